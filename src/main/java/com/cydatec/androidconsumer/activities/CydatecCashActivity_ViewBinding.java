/*
 * Connects CydatecCashActivity's fields to views looked up by id under a source view. It routes
 * clicks on the retry icon to setImgRetryWallet and clicks on the recent-transactions row to
 * setLlRecentTransaction. unbind reverses both steps, clearing the fields and detaching the
 * listeners.
 */
package com.cydatec.androidconsumer.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydatec.androidconsumer.R;

/**
 * Binds CydatecCashActivity's views and click handlers and releases them in unbind(); one instance
 * serves one bind/unbind cycle.
 */
public class CydatecCashActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks this binding as already released.
   */
  private CydatecCashActivity target;

  /**
   * Keeps the retry icon view so unbind can remove its click listener.
   */
  private View view2131296565;

  /**
   * Keeps the recent-transactions row so unbind can remove its click listener.
   */
  private View view2131296675;

  @UiThread
  public CydatecCashActivity_ViewBinding(CydatecCashActivity target) {
    // Uses the decor view, so these ids must exist in activity_cydatec_cash.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CydatecCashActivity_ViewBinding(final CydatecCashActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent under source or the view is not a Toolbar, so a layout mismatch
    // fails at bind time, not later.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txtCydatecWalletUnlocked = Utils.findRequiredViewAsType(source, R.id.txtCydatecWalletUnlocked, "field 'txtCydatecWalletUnlocked'", TextView.class);
    target.pBar = Utils.findRequiredViewAsType(source, R.id.pBar, "field 'pBar'", ProgressBar.class);
    // The description names both the field and the click method, so a missing view reports both
    // uses in the error.
    view = Utils.findRequiredView(source, R.id.imgRetryWallet, "field 'imgRetryWallet' and method 'setImgRetryWallet'");
    target.imgRetryWallet = Utils.castView(view, R.id.imgRetryWallet, "field 'imgRetryWallet'", ImageView.class);
    view2131296565 = view;
    // The debouncing listener ignores a click that follows another too closely, so a quick double
    // tap starts only one wallet request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setImgRetryWallet();
      }
    });
    view = Utils.findRequiredView(source, R.id.llRecentTransaction, "field 'llRecentTransaction' and method 'setLlRecentTransaction'");
    target.llRecentTransaction = Utils.castView(view, R.id.llRecentTransaction, "field 'llRecentTransaction'", LinearLayout.class);
    view2131296675 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setLlRecentTransaction();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CydatecCashActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.txtCydatecWalletUnlocked = null;
    target.pBar = null;
    target.imgRetryWallet = null;
    target.llRecentTransaction = null;

    // Detaching the listeners stops the kept views from calling back into the released activity.
    view2131296565.setOnClickListener(null);
    view2131296565 = null;
    view2131296675.setOnClickListener(null);
    view2131296675 = null;
  }
}
