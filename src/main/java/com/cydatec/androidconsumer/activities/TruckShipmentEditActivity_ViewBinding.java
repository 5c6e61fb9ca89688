/*
 * Binds the shipment edit screen's views to fields of TruckShipmentEditActivity, including three
 * vehicle choices and an "all" option, and wires their clicks to the activity's handlers. The
 * constructor looks up each id under a single root view, writes the result into the activity and,
 * for clickable views, also keeps the raw view here with a debouncing listener attached. unbind
 * must be called at most once: it nulls every activity field set here, then detaches and forgets
 * each kept view.
 */
package com.cydatec.androidconsumer.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydatec.androidconsumer.R;

public class TruckShipmentEditActivity_ViewBinding implements Unbinder {
  /**
   * Stays non-null from construction until unbind; the null check in unbind relies on this.
   */
  private TruckShipmentEditActivity target;

  /**
   * The views kept in these fields are exactly the ones that received click listeners; views bound
   * only as fields are not kept here.
   */
  private View llVehicle1View;

  private View llVehicle2View;

  private View llVehicle3View;

  private View llAllView;

  private View llPickupDateTimeView;

  private View btnWeightSelectorView;

  private View edtMaterialTypeView;

  private View btnContinueView;

  private View llIndustryTypeView;

  @UiThread
  public TruckShipmentEditActivity_ViewBinding(TruckShipmentEditActivity target) {
    // Delegates with the decor view as root, which covers the whole window, including the toolbar
    // and the content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TruckShipmentEditActivity_ViewBinding(final TruckShipmentEditActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong class makes this call fail at once, naming the field in
    // the error, so a layout change that removes a view shows up at bind time.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.llVehicleBar = Utils.findRequiredViewAsType(source, R.id.llVehicleBar, "field 'llVehicleBar'", LinearLayout.class);
    target.txtNoData = Utils.findRequiredViewAsType(source, R.id.txtNoData, "field 'txtNoData'", TextView.class);
    // The description names both the field and the handler method, because this one view serves as
    // both.
    view = Utils.findRequiredView(source, R.id.llVehicle1, "field 'llVehicle1' and method 'setLlVehicle1'");
    target.llVehicle1 = Utils.castView(view, R.id.llVehicle1, "field 'llVehicle1'", LinearLayout.class);
    llVehicle1View = view;
    // Clicks are delivered through ButterKnife's DebouncingOnClickListener, which calls doClick,
    // and doClick forwards to the activity without passing the view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setLlVehicle1();
      }
    });
    // Each vehicle choice has a container, a label and an image; only the container is clickable,
    // while the label and image are bound only as fields.
    target.txtVehicle1 = Utils.findRequiredViewAsType(source, R.id.txtVehicle1, "field 'txtVehicle1'", TextView.class);
    target.imgVehicle1 = Utils.findRequiredViewAsType(source, R.id.imgVehicle1, "field 'imgVehicle1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.llVehicle2, "field 'llVehicle2' and method 'setLlVehicle2'");
    target.llVehicle2 = Utils.castView(view, R.id.llVehicle2, "field 'llVehicle2'", LinearLayout.class);
    llVehicle2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setLlVehicle2();
      }
    });
    target.txtVehicle2 = Utils.findRequiredViewAsType(source, R.id.txtVehicle2, "field 'txtVehicle2'", TextView.class);
    target.imgVehicle2 = Utils.findRequiredViewAsType(source, R.id.imgVehicle2, "field 'imgVehicle2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.llVehicle3, "field 'llVehicle3' and method 'setLlVehicle3'");
    target.llVehicle3 = Utils.castView(view, R.id.llVehicle3, "field 'llVehicle3'", LinearLayout.class);
    llVehicle3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setLlVehicle3();
      }
    });
    target.txtVehicle3 = Utils.findRequiredViewAsType(source, R.id.txtVehicle3, "field 'txtVehicle3'", TextView.class);
    target.imgVehicle3 = Utils.findRequiredViewAsType(source, R.id.imgVehicle3, "field 'imgVehicle3'", ImageView.class);
    // llAll follows the same pattern as the three vehicle containers: it is stored on the activity
    // and its click goes to setLlAll.
    view = Utils.findRequiredView(source, R.id.llAll, "field 'llAll' and method 'setLlAll'");
    target.llAll = Utils.castView(view, R.id.llAll, "field 'llAll'", LinearLayout.class);
    llAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setLlAll();
      }
    });
    // The controls from this point to the end of the constructor have the same ids and handlers as
    // on the plain shipment screen, so both layouts must define these ids.
    view = Utils.findRequiredView(source, R.id.llPickupDateTime, "field 'llPickupDateTime' and method 'setLlPickupDateTime'");
    target.llPickupDateTime = Utils.castView(view, R.id.llPickupDateTime, "field 'llPickupDateTime'", LinearLayout.class);
    llPickupDateTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setLlPickupDateTime();
      }
    });
    target.txtPickupDateTime = Utils.findRequiredViewAsType(source, R.id.txtPickupDateTime, "field 'txtPickupDateTime'", TextView.class);
    target.tilWeight = Utils.findRequiredViewAsType(source, R.id.tilWeight, "field 'tilWeight'", TextInputLayout.class);
    target.edtWeight = Utils.findRequiredViewAsType(source, R.id.edtWeight, "field 'edtWeight'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnWeightSelector, "field 'btnWeightSelector' and method 'setBtnWeightSelector'");
    target.btnWeightSelector = Utils.castView(view, R.id.btnWeightSelector, "field 'btnWeightSelector'", Button.class);
    btnWeightSelectorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setBtnWeightSelector();
      }
    });
    view = Utils.findRequiredView(source, R.id.edtMaterialType, "field 'edtMaterialType' and method 'setEdtMaterialType'");
    target.edtMaterialType = Utils.castView(view, R.id.edtMaterialType, "field 'edtMaterialType'", EditText.class);
    edtMaterialTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setEdtMaterialType();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnContinue, "field 'btnContinue' and method 'setBtnContinue'");
    target.btnContinue = Utils.castView(view, R.id.btnContinue, "field 'btnContinue'", Button.class);
    btnContinueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setBtnContinue();
      }
    });
    // No activity field is declared for llIndustryType; the view is looked up only to attach the
    // setLlIndustryType handler.
    view = Utils.findRequiredView(source, R.id.llIndustryType, "method 'setLlIndustryType'");
    llIndustryTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setLlIndustryType();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TruckShipmentEditActivity target = this.target;
    // Guards against a double unbind, because the second call would find target already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The activity is read into a local first, so the field can be cleared while the fields below
    // are still reset through the local.
    this.target = null;

    // Every activity field assigned in the constructor is reset here, from toolbar down to
    // btnContinue, so no view reference outlives the binding through the activity.
    target.toolbar = null;
    target.llVehicleBar = null;
    target.txtNoData = null;
    target.llVehicle1 = null;
    target.txtVehicle1 = null;
    target.imgVehicle1 = null;
    target.llVehicle2 = null;
    target.txtVehicle2 = null;
    target.imgVehicle2 = null;
    target.llVehicle3 = null;
    target.txtVehicle3 = null;
    target.imgVehicle3 = null;
    target.llAll = null;
    target.llPickupDateTime = null;
    target.txtPickupDateTime = null;
    target.tilWeight = null;
    target.edtWeight = null;
    target.btnWeightSelector = null;
    target.edtMaterialType = null;
    target.btnContinue = null;

    // Removing each listener breaks the chain from view to listener to activity that was created
    // when the listeners captured target.
    llVehicle1View.setOnClickListener(null);
    llVehicle1View = null;
    llVehicle2View.setOnClickListener(null);
    llVehicle2View = null;
    llVehicle3View.setOnClickListener(null);
    llVehicle3View = null;
    llAllView.setOnClickListener(null);
    llAllView = null;
    llPickupDateTimeView.setOnClickListener(null);
    llPickupDateTimeView = null;
    btnWeightSelectorView.setOnClickListener(null);
    btnWeightSelectorView = null;
    edtMaterialTypeView.setOnClickListener(null);
    edtMaterialTypeView = null;
    btnContinueView.setOnClickListener(null);
    btnContinueView = null;
    llIndustryTypeView.setOnClickListener(null);
    // After this line the binding holds no references, and any further unbind call fails at the
    // null check.
    llIndustryTypeView = null;
  }
}
