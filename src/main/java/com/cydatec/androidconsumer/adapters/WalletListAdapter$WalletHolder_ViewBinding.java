/*
 * Ties the seven views of one WalletHolder card to its fields by id, and releases them again.
 * Construction finds each required view under source and casts it, so a missing id or wrong view
 * type fails at bind time instead of on first use. unbind clears the stored target and every
 * field, so it can run only once, and a second call throws IllegalStateException.
 */
package com.cydatec.androidconsumer.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydatec.androidconsumer.R;

public class WalletListAdapter$WalletHolder_ViewBinding implements Unbinder {
  private WalletListAdapter.WalletHolder target;

  @UiThread
  public WalletListAdapter$WalletHolder_ViewBinding(WalletListAdapter.WalletHolder target,
      View source) {
    this.target = target;

    // The view with this id must be a CardView or a subclass, or the typed lookup fails.
    target.cvWalletTransaction = Utils.findRequiredViewAsType(source, R.id.cvWalletTransaction, "field 'cvWalletTransaction'", CardView.class);
    target.txt_wt_transaction_id = Utils.findRequiredViewAsType(source, R.id.txt_wt_transaction_id, "field 'txt_wt_transaction_id'", TextView.class);
    target.txt_wt_transaction_date = Utils.findRequiredViewAsType(source, R.id.txt_wt_transaction_date, "field 'txt_wt_transaction_date'", TextView.class);
    target.txt_wt_amount = Utils.findRequiredViewAsType(source, R.id.txt_wt_amount, "field 'txt_wt_amount'", TextView.class);
    target.txt_wt_transaction_time = Utils.findRequiredViewAsType(source, R.id.txt_wt_transaction_time, "field 'txt_wt_transaction_time'", TextView.class);
    // The transaction type and the transaction event name are two separate views, filled from
    // different getters by the adapter.
    target.txt_wt_transaction_event = Utils.findRequiredViewAsType(source, R.id.txt_wt_transaction_event, "field 'txt_wt_transaction_event'", TextView.class);
    target.txt_wt_transaction_event_name = Utils.findRequiredViewAsType(source, R.id.txt_wt_transaction_event_name, "field 'txt_wt_transaction_event_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletListAdapter.WalletHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so any later unbind call
    // stops at the check above.
    this.target = null;

    // Nulling each field lets the card's views be released even while the holder object is still
    // referenced.
    target.cvWalletTransaction = null;
    target.txt_wt_transaction_id = null;
    target.txt_wt_transaction_date = null;
    target.txt_wt_amount = null;
    target.txt_wt_transaction_time = null;
    target.txt_wt_transaction_event = null;
    target.txt_wt_transaction_event_name = null;
  }
}
