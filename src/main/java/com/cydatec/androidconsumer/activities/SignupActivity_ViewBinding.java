/*
 * Binds SignupActivity's layout views to its fields by id, sends clicks on four of them to its
 * methods, and undoes both on unbind. The two-argument constructor looks up each id under the
 * given root view and assigns it to the matching activity field. For txtResendOTP, btnEnter,
 * btnOTP and btnVerify it also installs a debounced click listener and keeps the view, so unbind
 * can remove that listener later. unbind may run only once: it nulls every field it set on the
 * activity and detaches the four listeners.
 */
package com.cydatec.androidconsumer.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydatec.androidconsumer.R;

public class SignupActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which is how a second unbind call is detected.
   */
  private SignupActivity target;

  /**
   * Kept apart from the activity field so unbind can still detach the click listener after it has
   * cleared target.txtResendOTP.
   */
  private View txtResendOTPView;

  private View btnEnterView;

  private View btnOTPView;

  private View btnVerifyView;

  /**
   * Uses the window's decor view as the root, so any view in the activity's window can be found by
   * id.
   */
  @UiThread
  public SignupActivity_ViewBinding(SignupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignupActivity_ViewBinding(final SignupActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, if the id is missing under source or the view is of
    // another class. A layout change that drops or retypes one of these views therefore fails at
    // construction, not at first use.
    target.tilMobileNumber = Utils.findRequiredViewAsType(source, R.id.tilMobileNumber, "field 'tilMobileNumber'", TextInputLayout.class);
    target.etNumber = Utils.findRequiredViewAsType(source, R.id.etNumber, "field 'etNumber'", EditText.class);
    target.cvOTP = Utils.findRequiredViewAsType(source, R.id.cvOTP, "field 'cvOTP'", CardView.class);
    target.llOTP = Utils.findRequiredViewAsType(source, R.id.llOTP, "field 'llOTP'", LinearLayout.class);
    target.tilOTP = Utils.findRequiredViewAsType(source, R.id.tilOTP, "field 'tilOTP'", TextInputLayout.class);
    target.etOTP = Utils.findRequiredViewAsType(source, R.id.etOTP, "field 'etOTP'", EditText.class);
    target.llCheckBox = Utils.findRequiredViewAsType(source, R.id.llCheckBox, "field 'llCheckBox'", LinearLayout.class);
    target.cbTerms = Utils.findRequiredViewAsType(source, R.id.cbTerms, "field 'cbTerms'", CheckBox.class);
    target.txtTerms = Utils.findRequiredViewAsType(source, R.id.txtTerms, "field 'txtTerms'", TextView.class);
    target.llAuto = Utils.findRequiredViewAsType(source, R.id.llAuto, "field 'llAuto'", LinearLayout.class);
    target.txtAutoVerify = Utils.findRequiredViewAsType(source, R.id.txtAutoVerify, "field 'txtAutoVerify'", TextView.class);
    target.txtAutoVerifyFailed = Utils.findRequiredViewAsType(source, R.id.txtAutoVerifyFailed, "field 'txtAutoVerifyFailed'", TextView.class);
    target.pBar = Utils.findRequiredViewAsType(source, R.id.pBar, "field 'pBar'", ProgressBar.class);
    target.llOr = Utils.findRequiredViewAsType(source, R.id.llOr, "field 'llOr'", LinearLayout.class);
    // The description names both the field and the click method because this one view serves both.
    // The untyped lookup is cast separately so the same View can also receive the listener.
    view = Utils.findRequiredView(source, R.id.txtResendOTP, "field 'txtResendOTP' and method 'setTxtResendOTP'");
    target.txtResendOTP = Utils.castView(view, R.id.txtResendOTP, "field 'txtResendOTP'", Button.class);
    txtResendOTPView = view;
    // The listener captures target, so while it stays attached the view keeps the activity
    // reachable until unbind removes it. Debouncing keeps a quick double tap from calling the
    // handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setTxtResendOTP();
      }
    });
    target.llEnter = Utils.findRequiredViewAsType(source, R.id.llEnter, "field 'llEnter'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnEnter, "field 'btnEnter' and method 'setBtnEnter'");
    target.btnEnter = Utils.castView(view, R.id.btnEnter, "field 'btnEnter'", Button.class);
    btnEnterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBtnEnter();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnOTP, "field 'btnOTP' and method 'setBtnOTP'");
    target.btnOTP = Utils.castView(view, R.id.btnOTP, "field 'btnOTP'", Button.class);
    btnOTPView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBtnOTP();
      }
    });
    // Clicks on btnVerify go to setBtnLogin, not to a method named after the button.
    view = Utils.findRequiredView(source, R.id.btnVerify, "field 'btnVerify' and method 'setBtnLogin'");
    target.btnVerify = Utils.castView(view, R.id.btnVerify, "field 'btnVerify'", Button.class);
    btnVerifyView = view;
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
    SignupActivity target = this.target;
    // A second call finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tilMobileNumber = null;
    target.etNumber = null;
    target.cvOTP = null;
    target.llOTP = null;
    target.tilOTP = null;
    target.etOTP = null;
    target.llCheckBox = null;
    target.cbTerms = null;
    target.txtTerms = null;
    target.llAuto = null;
    target.txtAutoVerify = null;
    target.txtAutoVerifyFailed = null;
    target.pBar = null;
    target.llOr = null;
    target.txtResendOTP = null;
    target.llEnter = null;
    target.btnEnter = null;
    target.btnOTP = null;
    target.btnVerify = null;

    // Listeners are removed through the stored views because target's fields were nulled just
    // above.
    txtResendOTPView.setOnClickListener(null);
    txtResendOTPView = null;
    btnEnterView.setOnClickListener(null);
    btnEnterView = null;
    btnOTPView.setOnClickListener(null);
    btnOTPView = null;
    btnVerifyView.setOnClickListener(null);
    btnVerifyView = null;
  }
}
