/*
 * Wires AddressActivity's annotated fields and its two click handlers to views under a given root,
 * and releases them in unbind. The one-argument constructor uses the activity window's decor view
 * as that root. Each lookup fails with an exception naming the field when the id is absent or the
 * view has the wrong type. The two button views are kept in their own fields so unbind can detach
 * their listeners; a second unbind throws IllegalStateException.
 */
package com.cydatec.androidconsumer.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydatec.androidconsumer.R;

public class AddressActivity_ViewBinding implements Unbinder {
    private AddressActivity target;

    private View viewBtnLater;
    private View viewBtnConfirm;

    @UiThread
    public AddressActivity_ViewBinding(AddressActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddressActivity_ViewBinding(final AddressActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);

        target.edtPickupAddress = Utils.findRequiredViewAsType(source, R.id.edtPickupAddress, "field 'edtPickupAddress'", EditText.class);
        target.edtPickupPincode = Utils.findRequiredViewAsType(source, R.id.edtPickupPincode, "field 'edtPickupPincode'", EditText.class);
        target.edtPickupContact = Utils.findRequiredViewAsType(source, R.id.edtPickupContact, "field 'edtPickupContact'", EditText.class);

        target.edtDropAddress = Utils.findRequiredViewAsType(source, R.id.edtDropAddress, "field 'edtDropAddress'", EditText.class);
        target.edtDropPincode = Utils.findRequiredViewAsType(source, R.id.edtDropPincode, "field 'edtDropPincode'", EditText.class);
        target.edtDropContact = Utils.findRequiredViewAsType(source, R.id.edtDropContact, "field 'edtDropContact'", EditText.class);

        View view;
        // The description string names both the field and the click method, so a missing btnLater
        // is reported against both.
        view = Utils.findRequiredView(source, R.id.btnLater, "field 'btnLater' and method 'setBtnLater'");
        target.btnLater = Utils.castView(view, R.id.btnLater, "field 'btnLater'", Button.class);
        viewBtnLater = view;
        // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
        // handled, which helps stop a quick double tap from running the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.setBtnLater();
            }
        });

        view = Utils.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm' and method 'setBtnConfirm'");
        target.btnConfirm = Utils.castView(view, R.id.btnConfirm, "field 'btnConfirm'", Button.class);
        viewBtnConfirm = view;
        // Each accepted tap on Confirm runs validation and, if it passes, sends one update
        // request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.setBtnConfirm();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        AddressActivity target = this.target;
        // target is cleared before the fields, so a repeated unbind fails here instead of working
        // on released views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;

        target.edtPickupAddress = null;
        target.edtPickupPincode = null;
        target.edtPickupContact = null;

        target.edtDropAddress = null;
        target.edtDropPincode = null;
        target.edtDropContact = null;

        target.btnLater = null;
        target.btnConfirm = null;

        // Listeners are removed through the saved views, not through target, because the target's
        // button fields were already nulled above.
        viewBtnLater.setOnClickListener(null);
        viewBtnLater = null;
        viewBtnConfirm.setOnClickListener(null);
        viewBtnConfirm = null;
    }
}
