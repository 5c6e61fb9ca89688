/*
 * Binds LoginSignupActivity's login and sign-up buttons by id from a root view, stores them in the
 * activity's fields and routes their clicks to setBtnLogin and setBtnSignUp. The same views are
 * also kept here so unbind can later remove the click listeners. unbind may run only once, and
 * afterwards the activity's button fields are null.
 */
package com.cydatec.androidconsumer.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydatec.androidconsumer.R;

public class LoginSignupActivity_ViewBinding implements Unbinder {
    private LoginSignupActivity target;

    private View btnLoginView;
    private View btnSignUpView;

    @UiThread
    public LoginSignupActivity_ViewBinding(LoginSignupActivity target) {
        // Uses the window's decor view as the search root, so both buttons must be somewhere in
        // the activity's current content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginSignupActivity_ViewBinding(final LoginSignupActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an exception naming this field and method if the id is not under
        // source, so a layout without the button fails at bind time rather than later.
        view = Utils.findRequiredView(source, R.id.btnLogin, "field 'btnLogin' and method 'setBtnLogin'");
        target.btnLogin = Utils.castView(view, R.id.btnLogin, "field 'btnLogin'", Button.class);
        btnLoginView = view;
        // The debouncing listener drops a repeat click that arrives before the previous one is
        // handled, so a quick double tap calls setBtnLogin once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setBtnLogin();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnSignUp, "field 'btnSignUp' and method 'setBtnSignUp'");
        target.btnSignUp = Utils.castView(view, R.id.btnSignUp, "field 'btnSignUp'", Button.class);
        btnSignUpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setBtnSignUp();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginSignupActivity target = this.target;
        // target is cleared first, so a second unbind throws here instead of nulling the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnLogin = null;
        target.btnSignUp = null;

        // The listeners are removed because each anonymous listener holds the target; left on the
        // views, they would keep the activity reachable.
        btnLoginView.setOnClickListener(null);
        btnLoginView = null;
        btnSignUpView.setOnClickListener(null);
        btnSignUpView = null;
    }
}
