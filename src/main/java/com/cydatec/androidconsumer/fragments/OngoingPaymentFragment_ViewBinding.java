/*
 * Wires OngoingPaymentFragment's view fields to the views of an inflated layout and later clears
 * them. The constructor looks up each id in the source view and assigns it after a type check;
 * unbind nulls every field and can run only once.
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

public class OngoingPaymentFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private OngoingPaymentFragment target;

  @UiThread
  public OngoingPaymentFragment_ViewBinding(OngoingPaymentFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // given class. The quoted text names the field in that error.
    target.flOngoingPaymentList = Utils.findRequiredViewAsType(source, R.id.flOngoingPaymentList, "field 'flOngoingPaymentList'", FrameLayout.class);
    target.cNodataOngoingPayment = Utils.findRequiredViewAsType(source, R.id.cNodataOngoingPayment, "field 'cNodataOngoingPayment'", NoDataView.class);
    target.llOngoingPaymentList = Utils.findRequiredViewAsType(source, R.id.llOngoingPaymentList, "field 'llOngoingPaymentList'", LinearLayout.class);
    target.srlOngoingPaymentList = Utils.findRequiredViewAsType(source, R.id.srlOngoingPaymentList, "field 'srlOngoingPaymentList'", SwipeRefreshLayout.class);
    target.rvOngoingPayment = Utils.findRequiredViewAsType(source, R.id.rvOngoingPayment, "field 'rvOngoingPayment'", RecyclerView.class);
    target.pbFooter = Utils.findRequiredViewAsType(source, R.id.pbFooter, "field 'pbFooter'", ProgressBar.class);
    target.pbCenter = Utils.findRequiredViewAsType(source, R.id.pbCenter, "field 'pbCenter'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OngoingPaymentFragment target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so even a failure while nulling the fields below leaves the binding marked as
    // cleared.
    this.target = null;

    target.flOngoingPaymentList = null;
    target.cNodataOngoingPayment = null;
    target.llOngoingPaymentList = null;
    target.srlOngoingPaymentList = null;
    target.rvOngoingPayment = null;
    target.pbFooter = null;
    target.pbCenter = null;
  }
}
