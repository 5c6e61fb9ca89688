/*
 * Looks up the wallet transaction screen's views by resource ID, stores them in the activity's
 * fields, and clears those fields again on unbind. The one-argument constructor uses the window's
 * decor view as the search root and passes it to the two-argument constructor. Unbind must come
 * after binding and can run only once, because a second call throws.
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

public class WalletTransactionActivity_ViewBinding implements Unbinder {
  private WalletTransactionActivity target;

  @UiThread
  public WalletTransactionActivity_ViewBinding(WalletTransactionActivity target) {
    // Searches the whole window content, so the activity's layout must already be set before this
    // runs; otherwise the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletTransactionActivity_ViewBinding(WalletTransactionActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing ID, or a view of a different class, makes it throw with
    // the field name in the message, so the layout and these fields must stay in step.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.flWalletTransactionList = Utils.findRequiredViewAsType(source, R.id.flWalletTransactionList, "field 'flWalletTransactionList'", FrameLayout.class);
    target.cNodataWalletTransaction = Utils.findRequiredViewAsType(source, R.id.cNodataWalletTransaction, "field 'cNodataWalletTransaction'", NoDataView.class);
    target.llWalletTransactionList = Utils.findRequiredViewAsType(source, R.id.llWalletTransactionList, "field 'llWalletTransactionList'", LinearLayout.class);
    target.rvWalletTransaction = Utils.findRequiredViewAsType(source, R.id.rvWalletTransaction, "field 'rvWalletTransaction'", RecyclerView.class);
    target.pbFooter = Utils.findRequiredViewAsType(source, R.id.pbFooter, "field 'pbFooter'", ProgressBar.class);
    target.pbCenter = Utils.findRequiredViewAsType(source, R.id.pbCenter, "field 'pbCenter'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletTransactionActivity target = this.target;
    // Reading target into a local and then nulling the field makes unbind one-shot; a repeat call
    // finds null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind the activity no longer holds its views, and any code that reads these fields
    // afterwards gets null.
    target.toolbar = null;
    target.flWalletTransactionList = null;
    target.cNodataWalletTransaction = null;
    target.llWalletTransactionList = null;
    target.rvWalletTransaction = null;
    target.pbFooter = null;
    target.pbCenter = null;
  }
}
