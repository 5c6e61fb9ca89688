/*
 * Connects a PastPaymentsAdapter row holder to its inflated card. The constructor finds thirteen
 * views by id (nine texts, two layouts and two buttons) and stores each in the holder's field of
 * the same name. unbind sets all thirteen back to null.
 */
package com.cydatec.androidconsumer.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydatec.androidconsumer.R;

public class PastPaymentsAdapter$PaymentsHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder between construction and unbind, and is null once unbind has run.
   */
  private PastPaymentsAdapter.PaymentsHolder target;

  @UiThread
  public PastPaymentsAdapter$PaymentsHolder_ViewBinding(PastPaymentsAdapter.PaymentsHolder target,
      View source) {
    this.target = target;

    // Each view is required: a missing id or a view of another class stops the binding with an
    // error that quotes the field name. The card layout must therefore keep every one of these
    // ids, even where the adapter leaves a view hidden.
    target.txtBookingId = Utils.findRequiredViewAsType(source, R.id.txtBookingId, "field 'txtBookingId'", TextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txtDate, "field 'txtDate'", TextView.class);
    target.txtPickup = Utils.findRequiredViewAsType(source, R.id.txtPickup, "field 'txtPickup'", TextView.class);
    target.txtDrop = Utils.findRequiredViewAsType(source, R.id.txtDrop, "field 'txtDrop'", TextView.class);
    target.txtServiceType = Utils.findRequiredViewAsType(source, R.id.txtServiceType, "field 'txtServiceType'", TextView.class);
    target.txtTotalFare = Utils.findRequiredViewAsType(source, R.id.txtTotalFare, "field 'txtTotalFare'", TextView.class);
    target.llPaymentStatus = Utils.findRequiredViewAsType(source, R.id.llPaymentStatus, "field 'llPaymentStatus'", LinearLayout.class);
    target.txtPaymentStatus = Utils.findRequiredViewAsType(source, R.id.txtPaymentStatus, "field 'txtPaymentStatus'", TextView.class);
    target.llPaymentButtons = Utils.findRequiredViewAsType(source, R.id.llPaymentButtons, "field 'llPaymentButtons'", LinearLayout.class);
    target.txtAdvanceFare = Utils.findRequiredViewAsType(source, R.id.txtAdvanceFare, "field 'txtAdvanceFare'", TextView.class);
    target.txtRemainingFare = Utils.findRequiredViewAsType(source, R.id.txtRemainingFare, "field 'txtRemainingFare'", TextView.class);
    target.btnPayNow = Utils.findRequiredViewAsType(source, R.id.btnPayNow, "field 'btnPayNow'", Button.class);
    target.btnPayLater = Utils.findRequiredViewAsType(source, R.id.btnPayLater, "field 'btnPayLater'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PastPaymentsAdapter.PaymentsHolder target = this.target;
    // A second unbind finds target null and throws, so each binding object can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtBookingId = null;
    target.txtDate = null;
    target.txtPickup = null;
    target.txtDrop = null;
    target.txtServiceType = null;
    target.txtTotalFare = null;
    target.llPaymentStatus = null;
    target.txtPaymentStatus = null;
    target.llPaymentButtons = null;
    target.txtAdvanceFare = null;
    target.txtRemainingFare = null;
    target.btnPayNow = null;
    target.btnPayLater = null;
  }
}
