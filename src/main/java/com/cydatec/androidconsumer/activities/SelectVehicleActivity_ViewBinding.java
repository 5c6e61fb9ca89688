/*
 * Looks up SelectVehicleActivity's toolbar, progress bar, no-data text, bottom card, fare row and
 * select button under a root view, stores them in the activity's fields, and routes clicks on the
 * select button to setBtnSelectVehicle. The two-argument constructor must run before any of those
 * fields are read. unbind undoes both the field assignments and the click listener.
 */
package com.cydatec.androidconsumer.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydatec.androidconsumer.R;

public class SelectVehicleActivity_ViewBinding implements Unbinder {
  private SelectVehicleActivity target;

  private View view7f090061;

  /**
   * Uses the window's decor view as the root, so every id is searched across the whole activity
   * layout.
   */
  @UiThread
  public SelectVehicleActivity_ViewBinding(SelectVehicleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectVehicleActivity_ViewBinding(final SelectVehicleActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.pBar = Utils.findRequiredViewAsType(source, R.id.pBar, "field 'pBar'", ProgressBar.class);
    target.txtNoData = Utils.findRequiredViewAsType(source, R.id.txtNoData, "field 'txtNoData'", TextView.class);
    // The button is found once as a plain View, so the same instance can be cast into the field
    // and also kept for removing its listener in unbind.
    view = Utils.findRequiredView(source, R.id.btnSelectVehicle, "field 'btnSelectVehicle' and method 'setBtnSelectVehicle'");
    target.btnSelectVehicle = Utils.castView(view, R.id.btnSelectVehicle, "field 'btnSelectVehicle'", Button.class);
    view7f090061 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBtnSelectVehicle();
      }
    });
    target.cvBottom = Utils.findRequiredViewAsType(source, R.id.cvBottom, "field 'cvBottom'", CardView.class);
    target.llGetFare = Utils.findRequiredViewAsType(source, R.id.llGetFare, "field 'llGetFare'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectVehicleActivity target = this.target;
    // Clearing target first makes a second unbind call throw here instead of nulling the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.pBar = null;
    target.txtNoData = null;
    target.btnSelectVehicle = null;
    target.cvBottom = null;
    target.llGetFare = null;

    view7f090061.setOnClickListener(null);
    view7f090061 = null;
  }
}
