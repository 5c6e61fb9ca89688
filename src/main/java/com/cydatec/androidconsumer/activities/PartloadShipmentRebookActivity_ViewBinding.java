/*
 * Connects a PartloadShipmentRebookActivity to the views of its window. Each required view is
 * found by id and cast into an activity field, and ten views get debounced click listeners that
 * forward to the activity's set... handlers. The same views are kept in this object's fields so
 * unbind can detach their listeners after clearing the activity's fields. Construction must run on
 * the UI thread once the layout is set, and unbind may run only once.
 */
package com.cydatec.androidconsumer.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydatec.androidconsumer.R;

public class PartloadShipmentRebookActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is nulled at the start of unbind, so a repeated call can be detected.
   */
  private PartloadShipmentRebookActivity target;

  /**
   * Saved references to every view given a listener, one field per listener. unbind needs them
   * because it nulls the activity's fields before it removes listeners.
   */
  private View llPickupDateTimeClickView;

  private View llSelectDimensionClickView;

  private View imgYesClickView;

  private View btnAddMoreItemClickView;

  private View edtMaterialTypeClickView;

  private View llPurposeTypeClickView;

  private View llTooltipInvoiceClickView;

  private View btnContinueClickView;

  private View edtNoOfItemClickView;

  private View imgNoClickView;

  @UiThread
  public PartloadShipmentRebookActivity_ViewBinding(PartloadShipmentRebookActivity target) {
    // Uses the window's decor view, so the content view must already be set or the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PartloadShipmentRebookActivity_ViewBinding(final PartloadShipmentRebookActivity target,
      View source) {
    this.target = target;

    // Temporary for views that need both a field and a listener: found once, cast into the field,
    // and the raw reference saved for unbind.
    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.svMain = Utils.findRequiredViewAsType(source, R.id.svMain, "field 'svMain'", ScrollView.class);
    target.expandableListView = Utils.findRequiredViewAsType(source, R.id.expandableListView, "field 'expandableListView'", ExpandableListView.class);
    target.cvDateTime = Utils.findRequiredViewAsType(source, R.id.cvDateTime, "field 'cvDateTime'", CardView.class);
    target.cvPurpose = Utils.findRequiredViewAsType(source, R.id.cvPurpose, "field 'cvPurpose'", CardView.class);
    view = Utils.findRequiredView(source, R.id.llPickupDateTime, "field 'llPickupDateTime' and method 'setLlPickupDateTime'");
    target.llPickupDateTime = Utils.castView(view, R.id.llPickupDateTime, "field 'llPickupDateTime'", LinearLayout.class);
    llPickupDateTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setLlPickupDateTime();
      }
    });
    target.txtPickupDateTime = Utils.findRequiredViewAsType(source, R.id.txtPickupDateTime, "field 'txtPickupDateTime'", TextView.class);
    // txtDimentionValue keeps the activity field's spelling; lookup is by R.id, so the layout must
    // declare exactly this id.
    target.txtDimentionValue = Utils.findRequiredViewAsType(source, R.id.txtDimentionValue, "field 'txtDimentionValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llSelectDimension, "field 'llSelectDimension' and method 'setLlSelectDimension'");
    target.llSelectDimension = Utils.castView(view, R.id.llSelectDimension, "field 'llSelectDimension'", LinearLayout.class);
    llSelectDimensionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setLlSelectDimension();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgYes, "field 'imgYes' and method 'setImgYes'");
    target.imgYes = Utils.castView(view, R.id.imgYes, "field 'imgYes'", ImageView.class);
    imgYesClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setImgYes();
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.llBottom, "field 'llBottom'", LinearLayout.class);
    target.cvItem = Utils.findRequiredViewAsType(source, R.id.cvItem, "field 'cvItem'", CardView.class);
    view = Utils.findRequiredView(source, R.id.btnAddMoreItem, "field 'btnAddMoreItem' and method 'setBtnAddMoreItem'");
    target.btnAddMoreItem = Utils.castView(view, R.id.btnAddMoreItem, "field 'btnAddMoreItem'", Button.class);
    btnAddMoreItemClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setBtnAddMoreItem();
      }
    });
    target.edtWeight = Utils.findRequiredViewAsType(source, R.id.edtWeight, "field 'edtWeight'", EditText.class);
    // edtMaterialType and edtNoOfItem are EditTexts that also get click listeners, so a tap on
    // either field calls its handler on the activity.
    view = Utils.findRequiredView(source, R.id.edtMaterialType, "field 'edtMaterialType' and method 'setEdtMaterialType'");
    target.edtMaterialType = Utils.castView(view, R.id.edtMaterialType, "field 'edtMaterialType'", EditText.class);
    edtMaterialTypeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setEdtMaterialType();
      }
    });
    view = Utils.findRequiredView(source, R.id.llPurposeType, "field 'llPurposeType' and method 'setLlPurposeType'");
    target.llPurposeType = Utils.castView(view, R.id.llPurposeType, "field 'llPurposeType'", LinearLayout.class);
    llPurposeTypeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setLlPurposeType();
      }
    });
    target.txtPurposeType = Utils.findRequiredViewAsType(source, R.id.txtPurposeType, "field 'txtPurposeType'", TextView.class);
    target.llInvoiceDetails = Utils.findRequiredViewAsType(source, R.id.llInvoiceDetails, "field 'llInvoiceDetails'", LinearLayout.class);
    // Invoice value is bound only as a field; no listener is attached, so changes to its text are
    // not reported through this binding.
    target.edtInvoiceValue = Utils.findRequiredViewAsType(source, R.id.edtInvoiceValue, "field 'edtInvoiceValue'", EditText.class);
    view = Utils.findRequiredView(source, R.id.llTooltipInvoice, "field 'llTooltipInvoice' and method 'setLlTooltipInvoice'");
    target.llTooltipInvoice = Utils.castView(view, R.id.llTooltipInvoice, "field 'llTooltipInvoice'", LinearLayout.class);
    llTooltipInvoiceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setLlTooltipInvoice();
      }
    });
    // Clicks on continue go to setBtnContinue; because of debouncing, a rapid double tap calls it
    // once.
    view = Utils.findRequiredView(source, R.id.btnContinue, "field 'btnContinue' and method 'setBtnContinue'");
    target.btnContinue = Utils.castView(view, R.id.btnContinue, "field 'btnContinue'", Button.class);
    btnContinueClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setBtnContinue();
      }
    });
    view = Utils.findRequiredView(source, R.id.edtNoOfItem, "field 'edtNoOfItem' and method 'setEdtNoOfItem'");
    target.edtNoOfItem = Utils.castView(view, R.id.edtNoOfItem, "field 'edtNoOfItem'", EditText.class);
    edtNoOfItemClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setEdtNoOfItem();
      }
    });
    // imgNo is bound for its click only: no activity field is assigned, so unbind has no field to
    // null for it, but it still has a saved click view.
    view = Utils.findRequiredView(source, R.id.imgNo, "method 'setImgNo'");
    imgNoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setImgNo();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PartloadShipmentRebookActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The 22 fields nulled here match those assigned in the constructor; imgNo has none.
    target.toolbar = null;
    target.svMain = null;
    target.expandableListView = null;
    target.cvDateTime = null;
    target.cvPurpose = null;
    target.llPickupDateTime = null;
    target.txtPickupDateTime = null;
    target.txtDimentionValue = null;
    target.llSelectDimension = null;
    target.imgYes = null;
    target.llBottom = null;
    target.cvItem = null;
    target.btnAddMoreItem = null;
    target.edtWeight = null;
    target.edtMaterialType = null;
    target.llPurposeType = null;
    target.txtPurposeType = null;
    target.llInvoiceDetails = null;
    target.edtInvoiceValue = null;
    target.llTooltipInvoice = null;
    target.btnContinue = null;
    target.edtNoOfItem = null;

    // Listeners are detached through the saved views, since the activity fields are already null.
    // This removes the anonymous listeners that hold the activity.
    llPickupDateTimeClickView.setOnClickListener(null);
    llPickupDateTimeClickView = null;
    llSelectDimensionClickView.setOnClickListener(null);
    llSelectDimensionClickView = null;
    imgYesClickView.setOnClickListener(null);
    imgYesClickView = null;
    btnAddMoreItemClickView.setOnClickListener(null);
    btnAddMoreItemClickView = null;
    edtMaterialTypeClickView.setOnClickListener(null);
    edtMaterialTypeClickView = null;
    llPurposeTypeClickView.setOnClickListener(null);
    llPurposeTypeClickView = null;
    llTooltipInvoiceClickView.setOnClickListener(null);
    llTooltipInvoiceClickView = null;
    btnContinueClickView.setOnClickListener(null);
    btnContinueClickView = null;
    edtNoOfItemClickView.setOnClickListener(null);
    edtNoOfItemClickView = null;
    // imgNo's listener is removed here even though it never had an activity field.
    imgNoClickView.setOnClickListener(null);
    imgNoClickView = null;
  }
}
