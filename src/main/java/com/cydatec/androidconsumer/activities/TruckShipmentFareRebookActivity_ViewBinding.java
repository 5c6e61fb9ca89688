/*
 * Binds the fare-rebook activity's views to its fields and sends clicks on eight views to the
 * activity's handler methods, with the same IDs and handler names as the edit screen. Construction
 * looks up 19 views under the window's decor view (or under a given root), checks their types and
 * assigns them. It also attaches click listeners and keeps a private reference to each clicked
 * view. unbind() must be called at most once: it nulls the activity's fields, removes the
 * listeners and clears the target.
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
 * The binding holds the activity only from construction until unbind(); a null target afterwards
 * makes any further unbind() call throw.
 */
public class TruckShipmentFareRebookActivity_ViewBinding implements Unbinder {
  private TruckShipmentFareRebookActivity target;

  /**
   * The eight clickable views are held separately from the activity's fields, so unbind() can
   * still reach them and remove their listeners after those fields have been nulled.
   */
  private View fareRetryView;
  private View walletRetryView;
  private View applyPromoView;
  private View confirmView;
  private View cancelView;
  private View paymentAftrLoadingView;
  private View paymentOptionView;
  private View bookingCancelView;

  /**
   * This delegates to the two-argument constructor with the decor view as the search root, so it
   * must run after the layout has been set on the window.
   */
  @UiThread
  public TruckShipmentFareRebookActivity_ViewBinding(TruckShipmentFareRebookActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The source parameter is the root that all 19 required lookups search under; every ID must
   * resolve there, or construction stops with an exception.
   */
  @UiThread
  public TruckShipmentFareRebookActivity_ViewBinding(final TruckShipmentFareRebookActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing ID or a view of another class causes an exception whose message includes the field
    // description.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txtFinalFare = Utils.findRequiredViewAsType(source, R.id.txtFinalFare, "field 'txtFinalFare'", TextView.class);
    target.txtErrorFare = Utils.findRequiredViewAsType(source, R.id.txtErrorFare, "field 'txtErrorFare'", TextView.class);
    target.pBarFare = Utils.findRequiredViewAsType(source, R.id.pBarFare, "field 'pBarFare'", ProgressBar.class);
    // The raw view is kept for the listener and the cast view goes to the field. The description
    // names the handler too, so a lookup failure points at both.
    view = Utils.findRequiredView(source, R.id.imgFareRetry, "field 'imgFareRetry' and method 'setImgFareRetry'");
    target.imgFareRetry = Utils.castView(view, R.id.imgFareRetry, "field 'imgFareRetry'", ImageView.class);
    fareRetryView = view;
    // The debouncing listener ignores a repeat click that arrives before the pending one has been
    // processed, so a handler such as the retry call runs once per tap burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    // The layout must declare a LinearLayout or subclass under this ID; any other view type makes
    // the cast throw.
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
    // Because the anonymous listener holds the final target, the confirm button keeps the activity
    // reachable until unbind() detaches it.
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
    TruckShipmentFareRebookActivity target = this.target;
    // A repeated unbind() throws instead of silently doing nothing, since the first call nulled
    // the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All 19 view fields set in the constructor are cleared, so the activity no longer refers to
    // any of the bound views.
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

    // Each listener is detached, then its reference is dropped. A listener left on the view would
    // keep the activity alive through its captured target.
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
