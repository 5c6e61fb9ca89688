/*
 * Binds the tab strip and view pager of the payment layout into the fragment's fields and releases
 * them on unbind, using the same lookup-then-clear steps as the other bindings here.
 */
package com.cydatec.androidconsumer.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydatec.androidconsumer.R;

public class PaymentFragment_ViewBinding implements Unbinder {
  private PaymentFragment target;

  @UiThread
  public PaymentFragment_ViewBinding(PaymentFragment target, View source) {
    this.target = target;

    // Both ids must exist in source with these types, or the lookup throws before the fragment can
    // use either field.
    target.tab_payments = Utils.findRequiredViewAsType(source, R.id.tab_payments, "field 'tab_payments'", TabLayout.class);
    target.vpPayments = Utils.findRequiredViewAsType(source, R.id.vpPayments, "field 'vpPayments'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab_payments = null;
    target.vpPayments = null;
  }
}
