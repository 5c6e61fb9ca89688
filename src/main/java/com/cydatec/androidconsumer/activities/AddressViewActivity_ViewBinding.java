/*
 * Binds the toolbar and the pickup and drop address and pincode fields of AddressViewActivity to
 * views under a root, defaulting to the window's decor view, and nulls them in unbind. No click
 * listeners are attached, so unbind only clears fields. Calling unbind twice throws
 * IllegalStateException.
 */
package com.cydatec.androidconsumer.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydatec.androidconsumer.R;

public class AddressViewActivity_ViewBinding implements Unbinder {
    private AddressViewActivity target;

    @UiThread
    public AddressViewActivity_ViewBinding(AddressViewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddressViewActivity_ViewBinding(AddressViewActivity target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, if the layout lacks the id or holds another view
        // type.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);

        target.edtPickupAddress = Utils.findRequiredViewAsType(source, R.id.edtPickupAddress, "field 'edtPickupAddress'", EditText.class);
        target.edtPickupPincode = Utils.findRequiredViewAsType(source, R.id.edtPickupPincode, "field 'edtPickupPincode'", EditText.class);

        target.edtDropAddress = Utils.findRequiredViewAsType(source, R.id.edtDropAddress, "field 'edtDropAddress'", EditText.class);
        target.edtDropPincode = Utils.findRequiredViewAsType(source, R.id.edtDropPincode, "field 'edtDropPincode'", EditText.class);

    }

    @CallSuper
    @Override
    public void unbind() {
        AddressViewActivity target = this.target;
        // Clearing target first makes a repeated unbind fail here rather than silently succeed.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;

        target.edtPickupAddress = null;
        target.edtPickupPincode = null;

        target.edtDropAddress = null;
        target.edtDropPincode = null;
    }
}
