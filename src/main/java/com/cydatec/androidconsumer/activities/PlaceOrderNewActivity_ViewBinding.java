/*
 * Binds the views of a PlaceOrderNewActivity to its fields, including six status labels and the
 * row of the sixth step, and wires the confirm button to setBtnConfirm. unbind reverses all of
 * this. The one-argument constructor binds against the activity window's decor view. unbind may
 * run only once after a binding.
 */
package com.cydatec.androidconsumer.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydatec.androidconsumer.R;

public class PlaceOrderNewActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound. unbind sets it to null to detect a repeated call.
     */
    private PlaceOrderNewActivity target;

    /**
     * Holds the confirm button so its listener can be removed in unbind after the activity's field
     * is nulled.
     */
    private View view2131296330;

    @UiThread
    public PlaceOrderNewActivity_ViewBinding(PlaceOrderNewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PlaceOrderNewActivity_ViewBinding(final PlaceOrderNewActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws, naming the field, if source lacks the id or the view has
        // another type, so every id here must exist in the layout.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.txtPickupLocation = Utils.findRequiredViewAsType(source, R.id.txtPickupLocation, "field 'txtPickupLocation'", TextView.class);
        target.txtDropLocation = Utils.findRequiredViewAsType(source, R.id.txtDropLocation, "field 'txtDropLocation'", TextView.class);
        target.txtDistance = Utils.findRequiredViewAsType(source, R.id.txtDistance, "field 'txtDistance'", TextView.class);
        target.txtServiceType = Utils.findRequiredViewAsType(source, R.id.txtServiceType, "field 'txtServiceType'", TextView.class);
        target.txtVehicle = Utils.findRequiredViewAsType(source, R.id.txtVehicle, "field 'txtVehicle'", TextView.class);
        target.txtDate = Utils.findRequiredViewAsType(source, R.id.txtDate, "field 'txtDate'", TextView.class);
        // The description names both the field and the method, because this single view serves
        // both the btnConfirm field and the click handler.
        view = Utils.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm' and method 'setBtnConfirm'");
        target.btnConfirm = Utils.castView(view, R.id.btnConfirm, "field 'btnConfirm'", Button.class);
        view2131296330 = view;
        // Debouncing ignores clicks that arrive in quick succession, so a fast double tap starts
        // HomeActivity once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setBtnConfirm();
            }
        });
        // These lookups run after the listener is set. If one of these ids is missing, the
        // constructor throws with the button already wired.
        target.txtStatus1 = Utils.findRequiredViewAsType(source, R.id.txtStatus1, "field 'txtStatus1'", TextView.class);
        target.txtStatus2 = Utils.findRequiredViewAsType(source, R.id.txtStatus2, "field 'txtStatus2'", TextView.class);
        target.txtStatus3 = Utils.findRequiredViewAsType(source, R.id.txtStatus3, "field 'txtStatus3'", TextView.class);
        target.txtStatus4 = Utils.findRequiredViewAsType(source, R.id.txtStatus4, "field 'txtStatus4'", TextView.class);
        target.txtStatus5 = Utils.findRequiredViewAsType(source, R.id.txtStatus5, "field 'txtStatus5'", TextView.class);
        target.txtStatus6 = Utils.findRequiredViewAsType(source, R.id.txtStatus6, "field 'txtStatus6'", TextView.class);
        target.llStatus6 = Utils.findRequiredViewAsType(source, R.id.llStatus6, "field 'llStatus6'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PlaceOrderNewActivity target = this.target;
        // Clearing target first makes a second call fail here instead of working on fields that
        // are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping these references lets the view hierarchy be collected even while the activity
        // object is still referenced elsewhere.
        target.toolbar = null;
        target.txtPickupLocation = null;
        target.txtDropLocation = null;
        target.txtDistance = null;
        target.txtServiceType = null;
        target.txtVehicle = null;
        target.txtDate = null;
        target.btnConfirm = null;
        target.txtStatus1 = null;
        target.txtStatus2 = null;
        target.txtStatus3 = null;
        target.txtStatus4 = null;
        target.txtStatus5 = null;
        target.txtStatus6 = null;
        target.llStatus6 = null;

        // The listener holds the activity through the captured target, so detaching it releases
        // that reference from the button.
        view2131296330.setOnClickListener(null);
        view2131296330 = null;
    }
}
