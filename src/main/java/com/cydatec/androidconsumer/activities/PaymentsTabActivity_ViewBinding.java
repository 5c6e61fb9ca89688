/*
 * Connects the tabbed payments activity's toolbar, TabLayout and ViewPager fields to the views
 * with matching ids, and sets them back to null in unbind.
 */
package com.cydatec.androidconsumer.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydatec.androidconsumer.R;

public class PaymentsTabActivity_ViewBinding implements Unbinder {
  private PaymentsTabActivity target;

  @UiThread
  public PaymentsTabActivity_ViewBinding(PaymentsTabActivity target) {
    // Searches from the decor view, so the layout must already be set on the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentsTabActivity_ViewBinding(PaymentsTabActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tab_payments = Utils.findRequiredViewAsType(source, R.id.tab_payments, "field 'tab_payments'", TabLayout.class);
    target.vpPayments = Utils.findRequiredViewAsType(source, R.id.vpPayments, "field 'vpPayments'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentsTabActivity target = this.target;
    // Guards against unbinding twice; the target reference is dropped before the fields are
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tab_payments = null;
    target.vpPayments = null;
  }
}
