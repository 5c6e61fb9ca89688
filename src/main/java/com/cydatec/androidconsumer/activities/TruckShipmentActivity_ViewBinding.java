/*
 * Binds the truck shipment screen's views to fields of TruckShipmentActivity and routes clicks on
 * five of them to the activity's handler methods. The constructor looks up each view by id under
 * one root view, stores it on the activity and attaches a debouncing click listener where a
 * handler exists. unbind reverses this: it clears the activity's fields, detaches every listener
 * and can run only once per instance.
 */
package com.cydatec.androidconsumer.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydatec.androidconsumer.R;

public class TruckShipmentActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and set to null by unbind; a null value means the bindings have already
   * been released.
   */
  private TruckShipmentActivity target;

  /**
   * Each of these View fields holds a view that got a click listener, so unbind can detach that
   * listener later.
   */
  private View llPickupDateTimeView;

  private View btnWeightSelectorView;

  private View edtMaterialTypeView;

  private View btnContinueView;

  private View llIndustryTypeView;

  @UiThread
  public TruckShipmentActivity_ViewBinding(TruckShipmentActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the
    // activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TruckShipmentActivity_ViewBinding(final TruckShipmentActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an error that includes the quoted description if the id is
    // absent or the view is not a Toolbar.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The view is fetched untyped first because the same instance is kept below for the listener
    // and cast separately for the activity field.
    view = Utils.findRequiredView(source, R.id.llPickupDateTime, "field 'llPickupDateTime' and method 'setLlPickupDateTime'");
    target.llPickupDateTime = Utils.castView(view, R.id.llPickupDateTime, "field 'llPickupDateTime'", LinearLayout.class);
    llPickupDateTimeView = view;
    // Because the listener is an anonymous class that captures target, the view holds a reference
    // to the activity until unbind detaches it.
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
    // llIndustryType is bound only for its click handler, so no activity field is set here and
    // unbind clears only the kept view.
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
    TruckShipmentActivity target = this.target;
    // A second call to unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this binding no longer points at
    // the activity.
    this.target = null;

    // After this point the activity's view fields are null, so activity code that runs after
    // unbind must not use them.
    target.toolbar = null;
    target.llPickupDateTime = null;
    target.txtPickupDateTime = null;
    target.tilWeight = null;
    target.edtWeight = null;
    target.btnWeightSelector = null;
    target.edtMaterialType = null;
    target.btnContinue = null;

    // Each listener is removed before its view reference is dropped, so the views stop calling
    // into the released activity.
    llPickupDateTimeView.setOnClickListener(null);
    llPickupDateTimeView = null;
    btnWeightSelectorView.setOnClickListener(null);
    btnWeightSelectorView = null;
    edtMaterialTypeView.setOnClickListener(null);
    edtMaterialTypeView = null;
    btnContinueView.setOnClickListener(null);
    btnContinueView = null;
    llIndustryTypeView.setOnClickListener(null);
    llIndustryTypeView = null;
  }
}
