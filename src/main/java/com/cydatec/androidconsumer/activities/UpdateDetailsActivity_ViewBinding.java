/*
 * Connects UpdateDetailsActivity's annotated fields to views in its layout and routes clicks on
 * the company-type row, the skip button and the login button to setLlCompanyType, setBtnSkip and
 * setBtnLogin. The constructor fills every field, failing on a missing id or a wrong type through
 * the required-view lookups. It also keeps the three clickable views so that unbind can detach
 * their listeners. unbind nulls the fields and listeners and can run only once per binding.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydatec.androidconsumer.R;

public class UpdateDetailsActivity_ViewBinding implements Unbinder {
  private UpdateDetailsActivity target;

  private View viewLlCompanyType;

  private View viewBtnSkip;

  private View viewBtnLogin;

  @UiThread
  public UpdateDetailsActivity_ViewBinding(UpdateDetailsActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set,
    // as onCreate does before calling ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateDetailsActivity_ViewBinding(final UpdateDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.rgUserType = Utils.findRequiredViewAsType(source, R.id.rgUserType, "field 'rgUserType'", RadioGroup.class);
    target.rbIndividual = Utils.findRequiredViewAsType(source, R.id.rbIndividual, "field 'rbIndividual'", RadioButton.class);
    target.rbCompany = Utils.findRequiredViewAsType(source, R.id.rbCompany, "field 'rbCompany'", RadioButton.class);
    target.tilName = Utils.findRequiredViewAsType(source, R.id.tilName, "field 'tilName'", TextInputLayout.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.tilEmail = Utils.findRequiredViewAsType(source, R.id.tilEmail, "field 'tilEmail'", TextInputLayout.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", EditText.class);
    target.cvCompanyName = Utils.findRequiredViewAsType(source, R.id.cvCompanyName, "field 'cvCompanyName'", CardView.class);
    target.tilCompanyName = Utils.findRequiredViewAsType(source, R.id.tilCompanyName, "field 'tilCompanyName'", TextInputLayout.class);
    target.etCompanyName = Utils.findRequiredViewAsType(source, R.id.etCompanyName, "field 'etCompanyName'", EditText.class);
    target.cvCompanyType = Utils.findRequiredViewAsType(source, R.id.cvCompanyType, "field 'cvCompanyType'", CardView.class);
    // A view that also has a click handler is looked up untyped first, so one reference can be
    // cast into the field and kept for removing its listener later.
    view = Utils.findRequiredView(source, R.id.llCompanyType, "field 'llCompanyType' and method 'setLlCompanyType'");
    target.llCompanyType = Utils.castView(view, R.id.llCompanyType, "field 'llCompanyType'", LinearLayout.class);
    viewLlCompanyType = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before it re-enables itself, so
    // a fast double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setLlCompanyType();
      }
    });
    target.txtCompanyType = Utils.findRequiredViewAsType(source, R.id.txtCompanyType, "field 'txtCompanyType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnSkip, "field 'btnSkip' and method 'setBtnSkip'");
    target.btnSkip = Utils.castView(view, R.id.btnSkip, "field 'btnSkip'", Button.class);
    viewBtnSkip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBtnSkip();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnLogin, "field 'btnLogin' and method 'setBtnLogin'");
    target.btnLogin = Utils.castView(view, R.id.btnLogin, "field 'btnLogin'", Button.class);
    viewBtnLogin = view;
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
    UpdateDetailsActivity target = this.target;
    // Clearing target before anything else makes a second unbind throw instead of nulling the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rgUserType = null;
    target.rbIndividual = null;
    target.rbCompany = null;
    target.tilName = null;
    target.etName = null;
    target.tilEmail = null;
    target.etEmail = null;
    target.cvCompanyName = null;
    target.tilCompanyName = null;
    target.etCompanyName = null;
    target.cvCompanyType = null;
    target.llCompanyType = null;
    target.txtCompanyType = null;
    target.btnSkip = null;
    target.btnLogin = null;

    // Detaching the listeners drops the views' references to the activity, which the anonymous
    // listener classes hold through target.
    viewLlCompanyType.setOnClickListener(null);
    viewLlCompanyType = null;
    viewBtnSkip.setOnClickListener(null);
    viewBtnSkip = null;
    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;
  }
}
