/*
 * Binds the views of a PlaceOrderRebookActivity to its fields and wires its confirm button to
 * setBtnConfirm, then undoes both in unbind. The one-argument constructor binds against the
 * activity window's decor view and delegates to the two-argument one. unbind may be called only
 * once after binding; a second call throws.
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

public class PlaceOrderRebookActivity_ViewBinding implements Unbinder {
    /**
     * Activity receiving the views. It is set to null on unbind, which marks the binding as
     * cleared.
     */
    private PlaceOrderRebookActivity target;

    /**
     * Keeps the button reference so unbind can detach its listener after the activity's btnConfirm
     * field is cleared.
     */
    private View view2131296330;

    @UiThread
    public PlaceOrderRebookActivity_ViewBinding(PlaceOrderRebookActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PlaceOrderRebookActivity_ViewBinding(final PlaceOrderRebookActivity target, View source) {
        this.target = target;

        View view;
        // A missing id or a view of the wrong type makes this throw with the quoted field name, so
        // the rebook layout must contain every id bound here.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.txtPickupLocation = Utils.findRequiredViewAsType(source, R.id.txtPickupLocation, "field 'txtPickupLocation'", TextView.class);
        target.txtDropLocation = Utils.findRequiredViewAsType(source, R.id.txtDropLocation, "field 'txtDropLocation'", TextView.class);
        target.txtDistance = Utils.findRequiredViewAsType(source, R.id.txtDistance, "field 'txtDistance'", TextView.class);
        target.txtServiceType = Utils.findRequiredViewAsType(source, R.id.txtServiceType, "field 'txtServiceType'", TextView.class);
        target.txtVehicle = Utils.findRequiredViewAsType(source, R.id.txtVehicle, "field 'txtVehicle'", TextView.class);
        target.txtDate = Utils.findRequiredViewAsType(source, R.id.txtDate, "field 'txtDate'", TextView.class);
        // One lookup serves both the btnConfirm field and the click listener, which is why the
        // description names both.
        view = Utils.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm' and method 'setBtnConfirm'");
        target.btnConfirm = Utils.castView(view, R.id.btnConfirm, "field 'btnConfirm'", Button.class);
        view2131296330 = view;
        // Repeated clicks in quick succession are dropped, so setBtnConfirm runs once per burst of
        // taps.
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
        PlaceOrderRebookActivity target = this.target;
        // Nulling target before clearing fields turns a repeated unbind into this exception.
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

        // Detaching the listener releases the activity, which the listener holds through the
        // captured target.
        view2131296330.setOnClickListener(null);
        view2131296330 = null;
    }
}
