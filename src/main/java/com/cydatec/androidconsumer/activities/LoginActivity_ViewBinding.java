/*
 * Connects LoginActivity's @BindView fields and @OnClick handlers to the views of its layout. The
 * constructor looks up each id under a root view, casts the view and assigns it straight into the
 * activity's fields. It then attaches click listeners that call setTxtResendOTP, setBtnEnter,
 * setBtnOTP and setBtnLogin. unbind reverses this by nulling the fields and removing those
 * listeners. It must be built after the content view is set, because the lookups run against views
 * that already exist.
 */
package com.cydatec.androidconsumer.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydatec.androidconsumer.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Nulled in unbind; a null target marks the binding as already released.
   */
  private LoginActivity target;

  /**
   * The four clicked views are kept so unbind can detach their listeners after the activity's
   * fields are cleared.
   */
  private View txtResendOTPClickView;

  private View btnEnterClickView;

  private View btnOTPClickView;

  private View btnVerifyClickView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches the activity's whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, when the id is missing or the view has
    // another type, so a layout change shows up at bind time.
    target.tilMobileNumber = Utils.findRequiredViewAsType(source, R.id.tilMobileNumber, "field 'tilMobileNumber'", TextInputLayout.class);
    target.etNumber = Utils.findRequiredViewAsType(source, R.id.etNumber, "field 'etNumber'", EditText.class);
    target.cvOTP = Utils.findRequiredViewAsType(source, R.id.cvOTP, "field 'cvOTP'", CardView.class);
    target.llOTP = Utils.findRequiredViewAsType(source, R.id.llOTP, "field 'llOTP'", LinearLayout.class);
    target.tilOTP = Utils.findRequiredViewAsType(source, R.id.tilOTP, "field 'tilOTP'", TextInputLayout.class);
    target.etOTP = Utils.findRequiredViewAsType(source, R.id.etOTP, "field 'etOTP'", EditText.class);
    target.llAuto = Utils.findRequiredViewAsType(source, R.id.llAuto, "field 'llAuto'", LinearLayout.class);
    target.txtAutoVerify = Utils.findRequiredViewAsType(source, R.id.txtAutoVerify, "field 'txtAutoVerify'", TextView.class);
    target.txtAutoVerifyFailed = Utils.findRequiredViewAsType(source, R.id.txtAutoVerifyFailed, "field 'txtAutoVerifyFailed'", TextView.class);
    target.pBar = Utils.findRequiredViewAsType(source, R.id.pBar, "field 'pBar'", ProgressBar.class);
    target.llOr = Utils.findRequiredViewAsType(source, R.id.llOr, "field 'llOr'", LinearLayout.class);
    // Views with handlers are looked up once and used for both the field and the listener; the
    // description names both, so an error points at either use.
    view = Utils.findRequiredView(source, R.id.txtResendOTP, "field 'txtResendOTP' and method 'setTxtResendOTP'");
    target.txtResendOTP = Utils.castView(view, R.id.txtResendOTP, "field 'txtResendOTP'", Button.class);
    txtResendOTPClickView = view;
    // DebouncingOnClickListener ignores repeat clicks that land before it re-enables itself on the
    // main thread, so a double tap does not send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setTxtResendOTP();
      }
    });
    target.llEnter = Utils.findRequiredViewAsType(source, R.id.llEnter, "field 'llEnter'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnEnter, "field 'btnEnter' and method 'setBtnEnter'");
    target.btnEnter = Utils.castView(view, R.id.btnEnter, "field 'btnEnter'", Button.class);
    btnEnterClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBtnEnter();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnOTP, "field 'btnOTP' and method 'setBtnOTP'");
    target.btnOTP = Utils.castView(view, R.id.btnOTP, "field 'btnOTP'", Button.class);
    btnOTPClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBtnOTP();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnVerify, "field 'btnVerify' and method 'setBtnLogin'");
    target.btnVerify = Utils.castView(view, R.id.btnVerify, "field 'btnVerify'", Button.class);
    btnVerifyClickView = view;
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
    LoginActivity target = this.target;
    // A second unbind throws instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views even while the activity object is still referenced.
    target.tilMobileNumber = null;
    target.etNumber = null;
    target.cvOTP = null;
    target.llOTP = null;
    target.tilOTP = null;
    target.etOTP = null;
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

    // Removing the listeners breaks their link back to target.
    txtResendOTPClickView.setOnClickListener(null);
    txtResendOTPClickView = null;
    btnEnterClickView.setOnClickListener(null);
    btnEnterClickView = null;
    btnOTPClickView.setOnClickListener(null);
    btnOTPClickView = null;
    btnVerifyClickView.setOnClickListener(null);
    btnVerifyClickView = null;
  }
}
