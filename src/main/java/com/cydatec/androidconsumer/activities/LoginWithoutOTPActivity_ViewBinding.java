/*
 * Binds LoginWithoutOTPActivity's mobile-number layout, number field and Verify button from a root
 * view into the activity's fields, and routes Verify clicks to setBtnLogin. Only the button's view
 * is kept here, since it is the only view with a listener for unbind to remove.
 */
package com.cydatec.androidconsumer.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydatec.androidconsumer.R;

public class LoginWithoutOTPActivity_ViewBinding implements Unbinder {
    private LoginWithoutOTPActivity target;

    private View btnVerifyView;

    @UiThread
    public LoginWithoutOTPActivity_ViewBinding(LoginWithoutOTPActivity target) {
        // The decor view is the search root, so all three views must be in the activity's content
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginWithoutOTPActivity_ViewBinding(final LoginWithoutOTPActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view is not of the given
        // class.
        target.tilMobileNumber = Utils.findRequiredViewAsType(source, R.id.tilMobileNumber, "field 'tilMobileNumber'", TextInputLayout.class);
        target.etNumber = Utils.findRequiredViewAsType(source, R.id.etNumber, "field 'etNumber'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btnVerify, "field 'btnVerify' and method 'setBtnLogin'");
        target.btnVerify = Utils.castView(view, R.id.btnVerify, "field 'btnVerify'", Button.class);
        btnVerifyView = view;
        // The debouncing listener drops a repeat tap that arrives before the previous one is
        // handled, so a quick double tap does not call setBtnLogin twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setBtnLogin();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginWithoutOTPActivity target = this.target;
        // A second unbind throws because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tilMobileNumber = null;
        target.etNumber = null;
        target.btnVerify = null;

        btnVerifyView.setOnClickListener(null);
        btnVerifyView = null;
    }
}
