/*
 * Wires the part-load shipment screen's views into fields of a PartloadShipmentActivity and sends
 * clicks on ten views to its handler methods, using ButterKnife's lookup and listener helpers. The
 * two-argument constructor does all the lookups against one root view, which defaults to the
 * activity's window decor view. It keeps each clicked view in a private field of this binder.
 * unbind reverses that work: it clears the activity's 25 bound fields, detaches all ten click
 * listeners and drops the stored views. unbind may run only once per binder.
 */
package com.cydatec.androidconsumer.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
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

/**
 * Holds the activity only from construction until unbind, so a null target marks the binder as
 * spent.
 */
public class PartloadShipmentActivity_ViewBinding implements Unbinder {
  private PartloadShipmentActivity target;

  /**
   * These clickable views are kept so that unbind can remove their listeners. imgNoView has no
   * matching activity field and is reachable only through this binder.
   */
  private View llPickupDateTimeView;
  private View llSelectDimensionView;
  private View imgYesView;
  private View btnAddMoreItemView;
  private View edtMaterialTypeView;
  private View llPurposeTypeView;
  private View llTooltipInvoiceView;
  private View btnContinueView;
  private View edtNoOfItemView;
  private View imgNoView;

  /**
   * Uses the decor view as the root so that lookups search the whole window. The activity's
   * content view must already be set, or the required lookups below will fail.
   */
  @UiThread
  public PartloadShipmentActivity_ViewBinding(PartloadShipmentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PartloadShipmentActivity_ViewBinding(final PartloadShipmentActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.svMain = Utils.findRequiredViewAsType(source, R.id.svMain, "field 'svMain'", ScrollView.class);
    target.expandableListView = Utils.findRequiredViewAsType(source, R.id.expandableListView, "field 'expandableListView'", ExpandableListView.class);
    target.cvDateTime = Utils.findRequiredViewAsType(source, R.id.cvDateTime, "field 'cvDateTime'", CardView.class);
    target.cvPurpose = Utils.findRequiredViewAsType(source, R.id.cvPurpose, "field 'cvPurpose'", CardView.class);
    // The view is fetched as a plain View first so the same instance can take both the field cast
    // and the listener. castView throws if the view is not a LinearLayout.
    View view1 = Utils.findRequiredView(source, R.id.llPickupDateTime, "field 'llPickupDateTime' and method 'setLlPickupDateTime'");
    target.llPickupDateTime = Utils.castView(view1, R.id.llPickupDateTime, "field 'llPickupDateTime'", LinearLayout.class);
    llPickupDateTimeView = view1;
    // DebouncingOnClickListener ignores a tap that arrives before clicks are re-enabled after the
    // previous one. A quick double tap therefore calls setLlPickupDateTime only once.
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setLlPickupDateTime();
      }
    });
    target.txtPickupDateTime = Utils.findRequiredViewAsType(source, R.id.txtPickupDateTime, "field 'txtPickupDateTime'", TextView.class);
    target.txtItemList = Utils.findRequiredViewAsType(source, R.id.txtItemList, "field 'txtItemList'", TextView.class);
    target.txtDimentionValue = Utils.findRequiredViewAsType(source, R.id.txtDimentionValue, "field 'txtDimentionValue'", TextView.class);
    // view1 is reused for every clickable lookup, so the private field assigned just after each
    // one is the only lasting reference that unbind can use.
    view1 = Utils.findRequiredView(source, R.id.llSelectDimension, "field 'llSelectDimension' and method 'setLlSelectDimension'");
    target.llSelectDimension = Utils.castView(view1, R.id.llSelectDimension, "field 'llSelectDimension'", LinearLayout.class);
    llSelectDimensionView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setLlSelectDimension();
      }
    });
    view1 = Utils.findRequiredView(source, R.id.imgYes, "field 'imgYes' and method 'setImgYes'");
    target.imgYes = Utils.castView(view1, R.id.imgYes, "field 'imgYes'", ImageView.class);
    imgYesView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setImgYes();
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.llBottom, "field 'llBottom'", LinearLayout.class);
    target.cvItem = Utils.findRequiredViewAsType(source, R.id.cvItem, "field 'cvItem'", CardView.class);
    view1 = Utils.findRequiredView(source, R.id.btnAddMoreItem, "field 'btnAddMoreItem' and method 'setBtnAddMoreItem'");
    target.btnAddMoreItem = Utils.castView(view1, R.id.btnAddMoreItem, "field 'btnAddMoreItem'", Button.class);
    btnAddMoreItemView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBtnAddMoreItem();
      }
    });
    target.tilWeight = Utils.findRequiredViewAsType(source, R.id.tilWeight, "field 'tilWeight'", TextInputLayout.class);
    target.edtWeight = Utils.findRequiredViewAsType(source, R.id.edtWeight, "field 'edtWeight'", EditText.class);
    // edtMaterialType is an EditText that also takes a click handler, so tapping the input calls
    // setEdtMaterialType in addition to its usual focus behaviour.
    view1 = Utils.findRequiredView(source, R.id.edtMaterialType, "field 'edtMaterialType' and method 'setEdtMaterialType'");
    target.edtMaterialType = Utils.castView(view1, R.id.edtMaterialType, "field 'edtMaterialType'", EditText.class);
    edtMaterialTypeView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setEdtMaterialType();
      }
    });
    view1 = Utils.findRequiredView(source, R.id.llPurposeType, "field 'llPurposeType' and method 'setLlPurposeType'");
    target.llPurposeType = Utils.castView(view1, R.id.llPurposeType, "field 'llPurposeType'", LinearLayout.class);
    llPurposeTypeView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setLlPurposeType();
      }
    });
    target.txtPurposeType = Utils.findRequiredViewAsType(source, R.id.txtPurposeType, "field 'txtPurposeType'", TextView.class);
    target.llInvoiceDetails = Utils.findRequiredViewAsType(source, R.id.llInvoiceDetails, "field 'llInvoiceDetails'", LinearLayout.class);
    target.edtInvoiceValue = Utils.findRequiredViewAsType(source, R.id.edtInvoiceValue, "field 'edtInvoiceValue'", EditText.class);
    view1 = Utils.findRequiredView(source, R.id.llTooltipInvoice, "field 'llTooltipInvoice' and method 'setLlTooltipInvoice'");
    target.llTooltipInvoice = Utils.castView(view1, R.id.llTooltipInvoice, "field 'llTooltipInvoice'", LinearLayout.class);
    llTooltipInvoiceView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setLlTooltipInvoice();
      }
    });
    view1 = Utils.findRequiredView(source, R.id.btnContinue, "field 'btnContinue' and method 'setBtnContinue'");
    target.btnContinue = Utils.castView(view1, R.id.btnContinue, "field 'btnContinue'", Button.class);
    btnContinueView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBtnContinue();
      }
    });
    // As with the material-type field, a tap on this EditText is routed to setEdtNoOfItem.
    view1 = Utils.findRequiredView(source, R.id.edtNoOfItem, "field 'edtNoOfItem' and method 'setEdtNoOfItem'");
    target.edtNoOfItem = Utils.castView(view1, R.id.edtNoOfItem, "field 'edtNoOfItem'", EditText.class);
    edtNoOfItemView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setEdtNoOfItem();
      }
    });
    // vItem is bound as a bare View with no cast, so a widget of any type under this id is
    // accepted.
    target.vItem = Utils.findRequiredView(source, R.id.vItem, "field 'vItem'");
    // imgNo is only a click target. No activity field receives it, so unbind only detaches its
    // listener.
    view1 = Utils.findRequiredView(source, R.id.imgNo, "method 'setImgNo'");
    imgNoView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setImgNo();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local and nulled before anything is cleared. A second unbind call
    // then hits the null check and throws instead of running again.
    PartloadShipmentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields lets the view hierarchy be released even if the activity
    // object outlives it. Any activity code that reads these fields afterwards gets null.
    target.toolbar = null;
    target.svMain = null;
    target.expandableListView = null;
    target.cvDateTime = null;
    target.cvPurpose = null;
    target.llPickupDateTime = null;
    target.txtPickupDateTime = null;
    target.txtItemList = null;
    target.txtDimentionValue = null;
    target.llSelectDimension = null;
    target.imgYes = null;
    target.llBottom = null;
    target.cvItem = null;
    target.btnAddMoreItem = null;
    target.tilWeight = null;
    target.edtWeight = null;
    target.edtMaterialType = null;
    target.llPurposeType = null;
    target.txtPurposeType = null;
    target.llInvoiceDetails = null;
    target.edtInvoiceValue = null;
    target.llTooltipInvoice = null;
    target.btnContinue = null;
    target.edtNoOfItem = null;
    target.vItem = null;

    // Listeners are cleared through the stored views, because the target fields are already null
    // at this point. This also covers imgNo, which has no field.
    llPickupDateTimeView.setOnClickListener(null);
    llPickupDateTimeView = null;
    llSelectDimensionView.setOnClickListener(null);
    llSelectDimensionView = null;
    imgYesView.setOnClickListener(null);
    imgYesView = null;
    btnAddMoreItemView.setOnClickListener(null);
    btnAddMoreItemView = null;
    edtMaterialTypeView.setOnClickListener(null);
    edtMaterialTypeView = null;
    llPurposeTypeView.setOnClickListener(null);
    llPurposeTypeView = null;
    llTooltipInvoiceView.setOnClickListener(null);
    llTooltipInvoiceView = null;
    btnContinueView.setOnClickListener(null);
    btnContinueView = null;
    edtNoOfItemView.setOnClickListener(null);
    edtNoOfItemView = null;
    imgNoView.setOnClickListener(null);
    imgNoView = null;
  }
}
