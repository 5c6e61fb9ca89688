/*
 * Connects the fields of PlaceOrderRebookNewActivity to the views in its layout and attaches the
 * confirm button's click listener. unbind undoes both steps. The constructor looks up each view by
 * id under a root view, and each lookup fails if the id is missing or the view has the wrong type.
 * Both steps touch only the fields and the one listener named here.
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

public class PlaceOrderRebookNewActivity_ViewBinding implements Unbinder {
    private PlaceOrderRebookNewActivity target;

    /**
     * Keeps the confirm button view after binding so that unbind can remove its listener.
     */
    private View view2131296330;

    @UiThread
    public PlaceOrderRebookNewActivity_ViewBinding(PlaceOrderRebookNewActivity target) {
        // Uses the window's decor view as the search root, so it must be called after
        // setContentView has inflated the layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PlaceOrderRebookNewActivity_ViewBinding(final PlaceOrderRebookNewActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.txtPickupLocation = Utils.findRequiredViewAsType(source, R.id.txtPickupLocation, "field 'txtPickupLocation'", TextView.class);
        target.txtDropLocation = Utils.findRequiredViewAsType(source, R.id.txtDropLocation, "field 'txtDropLocation'", TextView.class);
        target.txtDistance = Utils.findRequiredViewAsType(source, R.id.txtDistance, "field 'txtDistance'", TextView.class);
        target.txtServiceType = Utils.findRequiredViewAsType(source, R.id.txtServiceType, "field 'txtServiceType'", TextView.class);
        target.txtVehicle = Utils.findRequiredViewAsType(source, R.id.txtVehicle, "field 'txtVehicle'", TextView.class);
        target.txtDate = Utils.findRequiredViewAsType(source, R.id.txtDate, "field 'txtDate'", TextView.class);
        // The button is looked up once as a plain View. That one reference is then cast into the
        // btnConfirm field, saved for unbind and given the click listener.
        view = Utils.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm' and method 'setBtnConfirm'");
        target.btnConfirm = Utils.castView(view, R.id.btnConfirm, "field 'btnConfirm'", Button.class);
        view2131296330 = view;
        // The debouncing listener ignores a second click that arrives before the first has been
        // handled, so a double tap runs setBtnConfirm only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setBtnConfirm();
            }
        });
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
        PlaceOrderRebookNewActivity target = this.target;
        // A second call to unbind throws instead of silently clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is dropped first, so this binding no longer holds the activity even
        // if a later step fails.
        this.target = null;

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

        // The anonymous listener captures the activity through target. Removing it keeps the
        // button from holding the activity after unbinding.
        view2131296330.setOnClickListener(null);
        view2131296330 = null;
    }
}
