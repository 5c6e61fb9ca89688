/*
 * Looks up seven views of the past-payment layout inside a given root view and stores them in the
 * fragment's fields, then clears those fields again on unbind. The constructor must run on the UI
 * thread against an already inflated view, and unbind may run only once for each binding.
 */
package com.cydatec.androidconsumer.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydatec.androidconsumer.R;
import com.cydatec.androidconsumer.customviews.NoDataView;

public class PastPaymentFragment_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; null means the binding has been cleared.
   */
  private PastPaymentFragment target;

  @UiThread
  public PastPaymentFragment_ViewBinding(PastPaymentFragment target, View source) {
    this.target = target;

    // Each lookup throws, with a message quoting the field description, if the id is missing from
    // source or the view is not of the given class, so a layout change fails here rather than
    // later.
    target.flPastPaymentList = Utils.findRequiredViewAsType(source, R.id.flPastPaymentList, "field 'flPastPaymentList'", FrameLayout.class);
    target.cNodataPastPayment = Utils.findRequiredViewAsType(source, R.id.cNodataPastPayment, "field 'cNodataPastPayment'", NoDataView.class);
    target.llPastPaymentList = Utils.findRequiredViewAsType(source, R.id.llPastPaymentList, "field 'llPastPaymentList'", LinearLayout.class);
    target.srlPastPaymentList = Utils.findRequiredViewAsType(source, R.id.srlPastPaymentList, "field 'srlPastPaymentList'", SwipeRefreshLayout.class);
    target.rvPastPayment = Utils.findRequiredViewAsType(source, R.id.rvPastPayment, "field 'rvPastPayment'", RecyclerView.class);
    target.pbFooter = Utils.findRequiredViewAsType(source, R.id.pbFooter, "field 'pbFooter'", ProgressBar.class);
    target.pbCenter = Utils.findRequiredViewAsType(source, R.id.pbCenter, "field 'pbCenter'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PastPaymentFragment target = this.target;
    // A second call finds target already null and throws, so each binding is released once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the old views be collected while the fragment object
    // itself lives on.
    target.flPastPaymentList = null;
    target.cNodataPastPayment = null;
    target.llPastPaymentList = null;
    target.srlPastPaymentList = null;
    target.rvPastPayment = null;
    target.pbFooter = null;
    target.pbCenter = null;
  }
}
