/*
 * Binds the views of a PlaceOrderActivity to its fields and wires its confirm button, then undoes
 * both when asked. The one-argument constructor passes the activity's window decor view to the
 * two-argument one. That constructor fills each field by id and installs a click listener that
 * calls setBtnConfirm on the activity. unbind may run only once after binding; it nulls every
 * bound field and removes the listener.
 */
package com.cydatec.androidconsumer.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydatec.androidconsumer.R;

public class PlaceOrderActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled. unbind sets it to null, which is how a second unbind call
     * is detected.
     */
    private PlaceOrderActivity target;

    /**
     * Keeps the confirm button so unbind can still remove its listener after the activity's
     * btnConfirm field has been nulled.
     */
    private View view2131296330;

    @UiThread
    public PlaceOrderActivity_ViewBinding(PlaceOrderActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PlaceOrderActivity_ViewBinding(final PlaceOrderActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws, naming the field in its message, when source has no view with that
        // id or the view has another type. A layout missing any of these ids therefore cannot be
        // bound.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.txtPickupLocation = Utils.findRequiredViewAsType(source, R.id.txtPickupLocation, "field 'txtPickupLocation'", TextView.class);
        target.txtDropLocation = Utils.findRequiredViewAsType(source, R.id.txtDropLocation, "field 'txtDropLocation'", TextView.class);
        target.txtDistance = Utils.findRequiredViewAsType(source, R.id.txtDistance, "field 'txtDistance'", TextView.class);
        target.txtServiceType = Utils.findRequiredViewAsType(source, R.id.txtServiceType, "field 'txtServiceType'", TextView.class);
        target.txtVehicle = Utils.findRequiredViewAsType(source, R.id.txtVehicle, "field 'txtVehicle'", TextView.class);
        target.txtDate = Utils.findRequiredViewAsType(source, R.id.txtDate, "field 'txtDate'", TextView.class);
        // Looked up untyped first, so the same view can be cast into btnConfirm and also receive
        // the listener.
        view = Utils.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm' and method 'setBtnConfirm'");
        target.btnConfirm = Utils.castView(view, R.id.btnConfirm, "field 'btnConfirm'", Button.class);
        view2131296330 = view;
        // The debouncing listener drops clicks that arrive in quick succession, so a double tap
        // runs setBtnConfirm once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setBtnConfirm();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PlaceOrderActivity target = this.target;
        // Nulling target before anything else makes a repeated call fail here instead of clearing
        // the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.txtPickupLocation = null;
        target.txtDropLocation = null;
        target.txtDistance = null;
        target.txtServiceType = null;
        target.txtVehicle = null;
        target.txtDate = null;
        target.btnConfirm = null;

        // The anonymous listener reaches the activity through the captured target, so removing it
        // releases that reference held by the button.
        view2131296330.setOnClickListener(null);
        view2131296330 = null;
    }
}
