/*
 * Binds the views of an edit-shipment screen into a PartloadShipmentEditActivity and sends clicks
 * on ten views to its handlers through ButterKnife helpers. It matches the part-load create
 * screen's binding except that it never looks up the item-list text, the weight input layout or
 * the item view, so this layout need not contain those ids. Construction performs every lookup and
 * listener registration. unbind clears the activity's 22 bound fields and the ten listeners, and
 * may run only once.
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

/**
 * Non-null only between construction and unbind, so this field doubles as the guard against a
 * repeated unbind.
 */
public class PartloadShipmentEditActivity_ViewBinding implements Unbinder {
  private PartloadShipmentEditActivity target;

  /**
   * Kept so that listeners can be detached after the activity's fields are nulled. imgNoView
   * exists only here, because imgNo is not stored on the activity.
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
   * The decor view is the default root, so setContentView must run before this constructor, or the
   * required lookups will throw.
   */
  @UiThread
  public PartloadShipmentEditActivity_ViewBinding(PartloadShipmentEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id or a wrong widget type makes the lookup throw IllegalStateException with the
   * quoted field or method name, so layout mismatches surface during binding.
   */
  @UiThread
  public PartloadShipmentEditActivity_ViewBinding(final PartloadShipmentEditActivity target,
      View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.svMain = Utils.findRequiredViewAsType(source, R.id.svMain, "field 'svMain'", ScrollView.class);
    target.expandableListView = Utils.findRequiredViewAsType(source, R.id.expandableListView, "field 'expandableListView'", ExpandableListView.class);
    target.cvDateTime = Utils.findRequiredViewAsType(source, R.id.cvDateTime, "field 'cvDateTime'", CardView.class);
    target.cvPurpose = Utils.findRequiredViewAsType(source, R.id.cvPurpose, "field 'cvPurpose'", CardView.class);
    // Looking up once and then casting lets one view instance serve as both the activity field and
    // the click source.
    View view1 = Utils.findRequiredView(source, R.id.llPickupDateTime, "field 'llPickupDateTime' and method 'setLlPickupDateTime'");
    target.llPickupDateTime = Utils.castView(view1, R.id.llPickupDateTime, "field 'llPickupDateTime'", LinearLayout.class);
    llPickupDateTimeView = view1;
    // The debounced listener drops a tap that follows another before clicks are re-enabled, so
    // setLlPickupDateTime does not run twice for one double tap.
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setLlPickupDateTime();
      }
    });
    target.txtPickupDateTime = Utils.findRequiredViewAsType(source, R.id.txtPickupDateTime, "field 'txtPickupDateTime'", TextView.class);
    // Unlike the create screen, there is no txtItemList lookup between these two lines, so the
    // edit activity's code must not depend on that field being set here.
    target.txtDimentionValue = Utils.findRequiredViewAsType(source, R.id.txtDimentionValue, "field 'txtDimentionValue'", TextView.class);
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
    // The weight EditText is bound directly, without the tilWeight input layout that the create
    // screen also binds.
    target.edtWeight = Utils.findRequiredViewAsType(source, R.id.edtWeight, "field 'edtWeight'", EditText.class);
    // A tap on this EditText is forwarded to setEdtMaterialType, so the field acts as a click
    // target as well as an input.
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
    // Like edtMaterialType, this input also forwards taps, in this case to setEdtNoOfItem.
    view1 = Utils.findRequiredView(source, R.id.edtNoOfItem, "field 'edtNoOfItem' and method 'setEdtNoOfItem'");
    target.edtNoOfItem = Utils.castView(view1, R.id.edtNoOfItem, "field 'edtNoOfItem'", EditText.class);
    edtNoOfItemView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setEdtNoOfItem();
      }
    });
    // The description names only a method, because imgNo is a pure click target with no activity
    // field, and no vItem lookup precedes it here.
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
    // The field is read into a local and cleared first, so a second unbind call throws
    // IllegalStateException rather than clearing listeners twice.
    PartloadShipmentEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing all 22 assigned fields drops the activity's references to the views. Any handler
    // that runs after this point sees null fields.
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

    // Detaching through the stored views works even though the activity fields are gone, and it
    // reaches imgNo, which was never stored on the activity.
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
