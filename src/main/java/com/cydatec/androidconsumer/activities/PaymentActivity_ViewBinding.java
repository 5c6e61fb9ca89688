/*
 * Connects each annotated field of the payments activity to the view with the matching id found
 * under a source view, and sets those fields back to null in unbind.
 */
package com.cydatec.androidconsumer.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydatec.androidconsumer.R;
import com.cydatec.androidconsumer.customviews.NoDataView;

public class PaymentActivity_ViewBinding implements Unbinder {
  private PaymentActivity target;

  @UiThread
  public PaymentActivity_ViewBinding(PaymentActivity target) {
    // Searches from the window's decor view, so the content view must already be set when this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentActivity_ViewBinding(PaymentActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view is of another class. The
    // quoted field name appears in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.flPaymentsList = Utils.findRequiredViewAsType(source, R.id.flPaymentsList, "field 'flPaymentsList'", FrameLayout.class);
    target.cNodataPayments = Utils.findRequiredViewAsType(source, R.id.cNodataPayments, "field 'cNodataPayments'", NoDataView.class);
    target.llPaymentsList = Utils.findRequiredViewAsType(source, R.id.llPaymentsList, "field 'llPaymentsList'", LinearLayout.class);
    target.rvPayments = Utils.findRequiredViewAsType(source, R.id.rvPayments, "field 'rvPayments'", RecyclerView.class);
    target.pbFooter = Utils.findRequiredViewAsType(source, R.id.pbFooter, "field 'pbFooter'", ProgressBar.class);
    target.pbCenter = Utils.findRequiredViewAsType(source, R.id.pbCenter, "field 'pbCenter'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentActivity target = this.target;
    // A second call to unbind throws, because target is cleared before the fields are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.flPaymentsList = null;
    target.cNodataPayments = null;
    target.llPaymentsList = null;
    target.rvPayments = null;
    target.pbFooter = null;
    target.pbCenter = null;
  }
}
