/*
 * Binds the fare-edit activity's layout views to the activity's fields and routes clicks on eight
 * of those views to the activity's handler methods. The first constructor calls the second with
 * the window's decor view, which looks up all 19 views by ID, checks their types and stores each
 * one on the activity. For each clickable view, the second constructor also keeps its own
 * reference and attaches a listener that calls back into the activity. unbind() reverses all of
 * this: it clears the activity's fields, detaches the eight listeners and leaves the binding
 * unusable, so a second call throws.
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

/**
 * The target is non-null only between construction and unbind(); unbind() uses a null target as
 * the sign that the bindings are already gone.
 */
public class TruckShipmentFareEditActivity_ViewBinding implements Unbinder {
  private TruckShipmentFareEditActivity target;

  /**
   * These are the binding's own references to the eight views that get click listeners. unbind()
   * nulls the activity's fields before it detaches listeners, so it reaches the views through
   * these references rather than through the activity.
   */
  private View fareRetryView;
  private View walletRetryView;
  private View applyPromoView;
  private View confirmView;
  private View cancelView;
  private View paymentAftrLoadingView;
  private View paymentOptionView;
  private View bookingCancelView;

  @UiThread
  public TruckShipmentFareEditActivity_ViewBinding(TruckShipmentFareEditActivity target) {
    // The whole window is the search root, so the activity's layout must already be in the window.
    // If it is not, the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TruckShipmentFareEditActivity_ViewBinding(final TruckShipmentFareEditActivity target,
      View source) {
    this.target = target;

    // This is reused for each clickable view. The untyped view is what receives the listener and
    // is saved in the matching field above.
    View view;
    // If the ID is absent, or the view is not the requested class, Butter Knife throws, and the
    // description string names the field in the error message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txtFinalFare = Utils.findRequiredViewAsType(source, R.id.txtFinalFare, "field 'txtFinalFare'", TextView.class);
    target.txtErrorFare = Utils.findRequiredViewAsType(source, R.id.txtErrorFare, "field 'txtErrorFare'", TextView.class);
    target.pBarFare = Utils.findRequiredViewAsType(source, R.id.pBarFare, "field 'pBarFare'", ProgressBar.class);
    // A lookup is split into find and then cast when one view needs both a typed field and a
    // listener. The description names both the field and the handler method, so a missing view
    // reports both.
    view = Utils.findRequiredView(source, R.id.imgFareRetry, "field 'imgFareRetry' and method 'setImgFareRetry'");
    target.imgFareRetry = Utils.castView(view, R.id.imgFareRetry, "field 'imgFareRetry'", ImageView.class);
    fareRetryView = view;
    // DebouncingOnClickListener drops clicks that arrive before an earlier debounced click has
    // been handled on the main thread. This keeps a fast double tap from calling the handler
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The anonymous listener captures the final target, so the view keeps a reference to the
        // activity until unbind() removes the listener.
        target.setImgFareRetry();
      }
    });
    target.llWallerError = Utils.findRequiredViewAsType(source, R.id.llWallerError, "field 'llWallerError'", LinearLayout.class);
    target.txtErrorWallet = Utils.findRequiredViewAsType(source, R.id.txtErrorWallet, "field 'txtErrorWallet'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgWalletRetry, "field 'imgWalletRetry' and method 'setImgWalletRetry'");
    target.imgWalletRetry = Utils.castView(view, R.id.imgWalletRetry, "field 'imgWalletRetry'", ImageView.class);
    walletRetryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setImgWalletRetry();
      }
    });
    target.txtWalletBalance = Utils.findRequiredViewAsType(source, R.id.txtWalletBalance, "field 'txtWalletBalance'", TextView.class);
    target.pBarWallet = Utils.findRequiredViewAsType(source, R.id.pBarWallet, "field 'pBarWallet'", ProgressBar.class);
    target.txtInsuranceValue = Utils.findRequiredViewAsType(source, R.id.txtInsuranceValue, "field 'txtInsuranceValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnApplyPromo, "field 'btnApplyPromo' and method 'setBtnApplyPromo'");
    // The promo control is cast to LinearLayout, not Button, so the layout must declare a
    // LinearLayout (or a subclass) under this ID, or the cast throws.
    target.btnApplyPromo = Utils.castView(view, R.id.btnApplyPromo, "field 'btnApplyPromo'", LinearLayout.class);
    applyPromoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBtnApplyPromo();
      }
    });
    target.cbUseWallet = Utils.findRequiredViewAsType(source, R.id.cbUseWallet, "field 'cbUseWallet'", CheckBox.class);
    target.cbInsurance = Utils.findRequiredViewAsType(source, R.id.cbInsurance, "field 'cbInsurance'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm' and method 'setBtnConfirm'");
    target.btnConfirm = Utils.castView(view, R.id.btnConfirm, "field 'btnConfirm'", Button.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBtnConfirm();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'setBtnCancel'");
    target.btnCancel = Utils.castView(view, R.id.btnCancel, "field 'btnCancel'", Button.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBtnCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.llTooltipPaymentAftrLoading, "field 'llTooltipPaymentAftrLoading' and method 'setLlTooltipPaymentAftrLoading'");
    target.llTooltipPaymentAftrLoading = Utils.castView(view, R.id.llTooltipPaymentAftrLoading, "field 'llTooltipPaymentAftrLoading'", LinearLayout.class);
    paymentAftrLoadingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setLlTooltipPaymentAftrLoading();
      }
    });
    view = Utils.findRequiredView(source, R.id.llTooltipPaymentOption, "field 'llTooltipPaymentOption' and method 'setLlTooltipPaymentOption'");
    target.llTooltipPaymentOption = Utils.castView(view, R.id.llTooltipPaymentOption, "field 'llTooltipPaymentOption'", LinearLayout.class);
    paymentOptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setLlTooltipPaymentOption();
      }
    });
    view = Utils.findRequiredView(source, R.id.llTooltipBookingCancel, "field 'llTooltipBookingCancel' and method 'setLlTooltipBookingCancel'");
    target.llTooltipBookingCancel = Utils.castView(view, R.id.llTooltipBookingCancel, "field 'llTooltipBookingCancel'", LinearLayout.class);
    bookingCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setLlTooltipBookingCancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TruckShipmentFareEditActivity target = this.target;
    // Calling unbind() a second time fails fast, because the target was already nulled by the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before anything else, so the binding no longer refers to the activity
    // once unbind() completes.
    this.target = null;

    // Every view field set in the constructor is nulled here, so the activity keeps none of these
    // view references once unbind() finishes.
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

    // Each listener is removed before its reference is dropped, because a listener still attached
    // to a live view would keep the activity reachable through its captured target.
    fareRetryView.setOnClickListener(null);
    fareRetryView = null;
    walletRetryView.setOnClickListener(null);
    walletRetryView = null;
    applyPromoView.setOnClickListener(null);
    applyPromoView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    paymentAftrLoadingView.setOnClickListener(null);
    paymentAftrLoadingView = null;
    paymentOptionView.setOnClickListener(null);
    paymentOptionView = null;
    bookingCancelView.setOnClickListener(null);
    bookingCancelView = null;
  }
}
