/*
 * Binds the fare confirmation screen's views to fields of TruckShipmentFareActivity: fare and
 * wallet status views, retry icons, promo, wallet and insurance controls, confirm and cancel
 * buttons, and three tooltip containers. The constructor finds each id under one root, assigns it
 * to the activity and, for the eight clickable views, keeps the view and attaches a debouncing
 * listener that calls the matching activity method. unbind clears all nineteen activity fields,
 * detaches the eight listeners and throws if it is called again.
 */
package com.cydatec.androidconsumer.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydatec.androidconsumer.R;

public class TruckShipmentFareActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only while the bindings are active; unbind sets it to null and uses that to detect a
   * repeated call.
   */
  private TruckShipmentFareActivity target;

  /**
   * Kept so unbind can call setOnClickListener(null) on the fare retry icon without looking it up
   * again.
   */
  private View imgFareRetryView;

  private View imgWalletRetryView;

  private View btnApplyPromoView;

  private View btnConfirmView;

  private View btnCancelView;

  private View llTooltipPaymentAftrLoadingView;

  private View llTooltipPaymentOptionView;

  private View llTooltipBookingCancelView;

  @UiThread
  public TruckShipmentFareActivity_ViewBinding(TruckShipmentFareActivity target) {
    // This overload is for binding directly to the activity; the second constructor accepts any
    // root view that contains the same ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TruckShipmentFareActivity_ViewBinding(final TruckShipmentFareActivity target,
      View source) {
    this.target = target;

    View view;
    // Required lookups throw if the layout lacks the id or the view's class differs from the one
    // requested, so for example a TextView at pBarFare would fail here.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txtFinalFare = Utils.findRequiredViewAsType(source, R.id.txtFinalFare, "field 'txtFinalFare'", TextView.class);
    target.txtErrorFare = Utils.findRequiredViewAsType(source, R.id.txtErrorFare, "field 'txtErrorFare'", TextView.class);
    target.pBarFare = Utils.findRequiredViewAsType(source, R.id.pBarFare, "field 'pBarFare'", ProgressBar.class);
    // The fare retry icon is both a field and a click target, so it is found once and then used
    // twice: cast for the field and kept raw for the listener.
    view = Utils.findRequiredView(source, R.id.imgFareRetry, "field 'imgFareRetry' and method 'setImgFareRetry'");
    target.imgFareRetry = Utils.castView(view, R.id.imgFareRetry, "field 'imgFareRetry'", ImageView.class);
    imgFareRetryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setImgFareRetry();
      }
    });
    // Non-clickable views such as the wallet error container and the balance text are only
    // assigned to the activity, with no entry kept in this binding.
    target.llWallerError = Utils.findRequiredViewAsType(source, R.id.llWallerError, "field 'llWallerError'", LinearLayout.class);
    target.txtErrorWallet = Utils.findRequiredViewAsType(source, R.id.txtErrorWallet, "field 'txtErrorWallet'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgWalletRetry, "field 'imgWalletRetry' and method 'setImgWalletRetry'");
    target.imgWalletRetry = Utils.castView(view, R.id.imgWalletRetry, "field 'imgWalletRetry'", ImageView.class);
    imgWalletRetryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setImgWalletRetry();
      }
    });
    target.txtWalletBalance = Utils.findRequiredViewAsType(source, R.id.txtWalletBalance, "field 'txtWalletBalance'", TextView.class);
    target.pBarWallet = Utils.findRequiredViewAsType(source, R.id.pBarWallet, "field 'pBarWallet'", ProgressBar.class);
    target.txtInsuranceValue = Utils.findRequiredViewAsType(source, R.id.txtInsuranceValue, "field 'txtInsuranceValue'", TextView.class);
    // castView checks the view against LinearLayout, so the layout must declare btnApplyPromo as a
    // LinearLayout or a subclass of it, whatever its name suggests.
    view = Utils.findRequiredView(source, R.id.btnApplyPromo, "field 'btnApplyPromo' and method 'setBtnApplyPromo'");
    target.btnApplyPromo = Utils.castView(view, R.id.btnApplyPromo, "field 'btnApplyPromo'", LinearLayout.class);
    btnApplyPromoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setBtnApplyPromo();
      }
    });
    // Both checkboxes are bound as fields only, so this binding attaches no listener to them; any
    // change handling has to be attached elsewhere.
    target.cbUseWallet = Utils.findRequiredViewAsType(source, R.id.cbUseWallet, "field 'cbUseWallet'", CheckBox.class);
    target.cbInsurance = Utils.findRequiredViewAsType(source, R.id.cbInsurance, "field 'cbInsurance'", CheckBox.class);
    // A click on btnConfirm calls setBtnConfirm with no arguments, so the handler has to read any
    // state it needs from the other bound views.
    view = Utils.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm' and method 'setBtnConfirm'");
    target.btnConfirm = Utils.castView(view, R.id.btnConfirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setBtnConfirm();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'setBtnCancel'");
    target.btnCancel = Utils.castView(view, R.id.btnCancel, "field 'btnCancel'", Button.class);
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setBtnCancel();
      }
    });
    // The three tooltip containers follow the same find, cast, keep and listen sequence, each
    // forwarding to its own set method.
    view = Utils.findRequiredView(source, R.id.llTooltipPaymentAftrLoading, "field 'llTooltipPaymentAftrLoading' and method 'setLlTooltipPaymentAftrLoading'");
    target.llTooltipPaymentAftrLoading = Utils.castView(view, R.id.llTooltipPaymentAftrLoading, "field 'llTooltipPaymentAftrLoading'", LinearLayout.class);
    llTooltipPaymentAftrLoadingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setLlTooltipPaymentAftrLoading();
      }
    });
    view = Utils.findRequiredView(source, R.id.llTooltipPaymentOption, "field 'llTooltipPaymentOption' and method 'setLlTooltipPaymentOption'");
    target.llTooltipPaymentOption = Utils.castView(view, R.id.llTooltipPaymentOption, "field 'llTooltipPaymentOption'", LinearLayout.class);
    llTooltipPaymentOptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setLlTooltipPaymentOption();
      }
    });
    view = Utils.findRequiredView(source, R.id.llTooltipBookingCancel, "field 'llTooltipBookingCancel' and method 'setLlTooltipBookingCancel'");
    target.llTooltipBookingCancel = Utils.castView(view, R.id.llTooltipBookingCancel, "field 'llTooltipBookingCancel'", LinearLayout.class);
    llTooltipBookingCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setLlTooltipBookingCancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TruckShipmentFareActivity target = this.target;
    // Throws IllegalStateException on a second unbind because target was already cleared by the
    // first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Resets all nineteen activity fields that the constructor assigned, in the same order,
    // leaving the activity with no view references from this binding.
    target.toolbar = null;
    target.txtFinalFare = null;
    target.txtErrorFare = null;
    target.pBarFare = null;
    target.imgFareRetry = null;
    target.llWallerError = null;
    target.txtErrorWallet = null;
    target.imgWalletRetry = null;
    target.txtWalletBalance = null;
    target.pBarWallet = null;
    target.txtInsuranceValue = null;
    target.btnApplyPromo = null;
    target.cbUseWallet = null;
    target.cbInsurance = null;
    target.btnConfirm = null;
    target.btnCancel = null;
    target.llTooltipPaymentAftrLoading = null;
    target.llTooltipPaymentOption = null;
    target.llTooltipBookingCancel = null;

    // Eight listeners are detached, one for each kept view; clicks delivered after this reach no
    // handler.
    imgFareRetryView.setOnClickListener(null);
    imgFareRetryView = null;
    imgWalletRetryView.setOnClickListener(null);
    imgWalletRetryView = null;
    btnApplyPromoView.setOnClickListener(null);
    btnApplyPromoView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    llTooltipPaymentAftrLoadingView.setOnClickListener(null);
    llTooltipPaymentAftrLoadingView = null;
    llTooltipPaymentOptionView.setOnClickListener(null);
    llTooltipPaymentOptionView = null;
    llTooltipBookingCancelView.setOnClickListener(null);
    // Dropping the last kept view leaves this object empty, and it cannot be bound again, since
    // target is set only by the constructor.
    llTooltipBookingCancelView = null;
  }
}
