/*
 * Connects TruckShipmentRebookActivity's view fields to views looked up by id under a source view.
 * It gives nine views click listeners that call the matching handler on the activity, and keeps
 * each of those views in its own field. unbind nulls every bound activity field and then detaches
 * and drops the nine listeners. Binding must happen once before unbind, and unbind may run only
 * once.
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

public class TruckShipmentRebookActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as released and makes later unbind calls
   * throw.
   */
  private TruckShipmentRebookActivity target;

  /**
   * This field and the eight View fields after it hold the clicked views, one per listener, so
   * unbind can remove each listener.
   */
  private View view2131296695;

  private View view2131296696;

  private View view2131296697;

  private View view2131296600;

  private View view2131296670;

  private View view2131296366;

  private View view2131296469;

  private View view2131296331;

  private View view2131296637;

  @UiThread
  public TruckShipmentRebookActivity_ViewBinding(TruckShipmentRebookActivity target) {
    // Uses the window's decor view as the root, so every id bound below must be present in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TruckShipmentRebookActivity_ViewBinding(final TruckShipmentRebookActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has a different type; in that
    // case no later field in this constructor gets bound.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.llVehicleBar = Utils.findRequiredViewAsType(source, R.id.llVehicleBar, "field 'llVehicleBar'", LinearLayout.class);
    target.txtNoData = Utils.findRequiredViewAsType(source, R.id.txtNoData, "field 'txtNoData'", TextView.class);
    // Views that need both a field and a click handler are found once, cast for the field and then
    // given a listener, so both uses share the same view.
    view = Utils.findRequiredView(source, R.id.llVehicle1, "field 'llVehicle1' and method 'setLlVehicle1'");
    target.llVehicle1 = Utils.castView(view, R.id.llVehicle1, "field 'llVehicle1'", LinearLayout.class);
    view2131296695 = view;
    // The debouncing listener drops clicks that come too close to an earlier one, so a fast double
    // tap calls setLlVehicle1 once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setLlVehicle1();
      }
    });
    target.txtVehicle1 = Utils.findRequiredViewAsType(source, R.id.txtVehicle1, "field 'txtVehicle1'", TextView.class);
    target.imgVehicle1 = Utils.findRequiredViewAsType(source, R.id.imgVehicle1, "field 'imgVehicle1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.llVehicle2, "field 'llVehicle2' and method 'setLlVehicle2'");
    target.llVehicle2 = Utils.castView(view, R.id.llVehicle2, "field 'llVehicle2'", LinearLayout.class);
    view2131296696 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setLlVehicle2();
      }
    });
    target.txtVehicle2 = Utils.findRequiredViewAsType(source, R.id.txtVehicle2, "field 'txtVehicle2'", TextView.class);
    target.imgVehicle2 = Utils.findRequiredViewAsType(source, R.id.imgVehicle2, "field 'imgVehicle2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.llVehicle3, "field 'llVehicle3' and method 'setLlVehicle3'");
    target.llVehicle3 = Utils.castView(view, R.id.llVehicle3, "field 'llVehicle3'", LinearLayout.class);
    view2131296697 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setLlVehicle3();
      }
    });
    target.txtVehicle3 = Utils.findRequiredViewAsType(source, R.id.txtVehicle3, "field 'txtVehicle3'", TextView.class);
    target.imgVehicle3 = Utils.findRequiredViewAsType(source, R.id.imgVehicle3, "field 'imgVehicle3'", ImageView.class);
    // llAll gets the same field-plus-listener treatment as the three vehicle rows.
    view = Utils.findRequiredView(source, R.id.llAll, "field 'llAll' and method 'setLlAll'");
    target.llAll = Utils.castView(view, R.id.llAll, "field 'llAll'", LinearLayout.class);
    view2131296600 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setLlAll();
      }
    });
    // Only the row has a listener; txtPickupDateTime, bound next, is a plain field with no click
    // handling.
    view = Utils.findRequiredView(source, R.id.llPickupDateTime, "field 'llPickupDateTime' and method 'setLlPickupDateTime'");
    target.llPickupDateTime = Utils.castView(view, R.id.llPickupDateTime, "field 'llPickupDateTime'", LinearLayout.class);
    view2131296670 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setLlPickupDateTime();
      }
    });
    target.txtPickupDateTime = Utils.findRequiredViewAsType(source, R.id.txtPickupDateTime, "field 'txtPickupDateTime'", TextView.class);
    // The weight input layout and its edit text are plain fields; only btnWeightSelector beside
    // them reacts to clicks.
    target.tilWeight = Utils.findRequiredViewAsType(source, R.id.tilWeight, "field 'tilWeight'", TextInputLayout.class);
    target.edtWeight = Utils.findRequiredViewAsType(source, R.id.edtWeight, "field 'edtWeight'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnWeightSelector, "field 'btnWeightSelector' and method 'setBtnWeightSelector'");
    target.btnWeightSelector = Utils.castView(view, R.id.btnWeightSelector, "field 'btnWeightSelector'", Button.class);
    view2131296366 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBtnWeightSelector();
      }
    });
    // This EditText gets a click listener that calls setEdtMaterialType, so a tap runs the
    // activity's handler.
    view = Utils.findRequiredView(source, R.id.edtMaterialType, "field 'edtMaterialType' and method 'setEdtMaterialType'");
    target.edtMaterialType = Utils.castView(view, R.id.edtMaterialType, "field 'edtMaterialType'", EditText.class);
    view2131296469 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setEdtMaterialType();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnContinue, "field 'btnContinue' and method 'setBtnContinue'");
    target.btnContinue = Utils.castView(view, R.id.btnContinue, "field 'btnContinue'", Button.class);
    view2131296331 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBtnContinue();
      }
    });
    // Bound only for its click: no activity field is assigned, so unbind has no field to clear for
    // it, only this listener.
    view = Utils.findRequiredView(source, R.id.llIndustryType, "method 'setLlIndustryType'");
    view2131296637 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setLlIndustryType();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied into a local before the field is nulled, so the views can still be cleared after the
    // binding is marked released.
    TruckShipmentRebookActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views from the activity, so code that reads them after
    // unbind sees null.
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

    // Listeners are removed only after the fields are cleared; each kept view then stops calling
    // its handler on the released activity.
    view2131296695.setOnClickListener(null);
    view2131296695 = null;
    view2131296696.setOnClickListener(null);
    view2131296696 = null;
    view2131296697.setOnClickListener(null);
    view2131296697 = null;
    view2131296600.setOnClickListener(null);
    view2131296600 = null;
    view2131296670.setOnClickListener(null);
    view2131296670 = null;
    view2131296366.setOnClickListener(null);
    view2131296366 = null;
    view2131296469.setOnClickListener(null);
    view2131296469 = null;
    view2131296331.setOnClickListener(null);
    view2131296331 = null;
    // llIndustryType's listener is removed here even though it has no activity field to null.
    view2131296637.setOnClickListener(null);
    view2131296637 = null;
  }
}
