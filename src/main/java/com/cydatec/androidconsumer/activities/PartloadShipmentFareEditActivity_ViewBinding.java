/*
 * Attaches the views of a fare layout to fields of PartloadShipmentFareEditActivity using
 * ButterKnife, and forwards clicks on ten of them to that activity's handler methods. Construction
 * resolves every view by resource id beneath one root view and writes it into the activity. Each
 * clickable view is also stored here and given a debouncing click listener. unbind() clears the
 * activity fields, removes those listeners and forgets the stored views, and a binding allows it
 * only once. Every lookup is required, so the layout carrying all these ids must already be in
 * place when the constructor runs.
 */
package com.cydatec.androidconsumer.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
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
 * Implementing Unbinder lets a single unbind() call release everything this constructor attached.
 */
public class PartloadShipmentFareEditActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it stays non-null until unbind(), which sets it to null and so marks
   * the binding as spent.
   */
  private PartloadShipmentFareEditActivity target;

  /**
   * References to the ten clickable views, held separately because unbind() clears the matching
   * activity fields before it detaches their listeners and needs the views to do that.
   */
  private View llExpressView;
  private View imgExpressView;
  private View llEconomicView;
  private View imgEconomicView;
  private View imgWalletRetryView;
  private View btnApplyPromoView;
  private View btnConfirmView;
  private View btnCancelView;
  private View llTooltipPaymentOptionView;
  private View llTooltipBookingCancelView;

  @UiThread
  public PartloadShipmentFareEditActivity_ViewBinding(PartloadShipmentFareEditActivity target) {
    // Searches from the window's decor view, so an id anywhere in the activity's full view tree
    // satisfies the lookups below.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id, or a view whose class does not match the requested one, makes the lookup throw
   * with the quoted field text in the message; earlier fields keep the values already assigned to
   * them.
   */
  @UiThread
  public PartloadShipmentFareEditActivity_ViewBinding(final PartloadShipmentFareEditActivity target,
      View source) {
    this.target = target;

    // Scratch variable carrying each clickable view from its lookup to the typed cast and then to
    // listener registration.
    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.llGetFare = Utils.findRequiredViewAsType(source, R.id.llGetFare, "field 'llGetFare'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.llExpress, "field 'llExpress' and method 'setLlExpress'");
    target.llExpress = Utils.castView(view, R.id.llExpress, "field 'llExpress'", LinearLayout.class);
    llExpressView = view;
    // The debouncing listener shares one enabled state across all such listeners and restores it
    // only when a posted task runs on the main thread, so a second click in that gap, on this or
    // any other bound view, is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setLlExpress();
      }
    });
    target.cvExpress = Utils.findRequiredViewAsType(source, R.id.cvExpress, "field 'cvExpress'", CardView.class);
    target.txtLabelExpress = Utils.findRequiredViewAsType(source, R.id.txtLabelExpress, "field 'txtLabelExpress'", TextView.class);
    // Fetched without a target class, so this field and lineEconomic below accept a view of any
    // type.
    target.lineExpress = Utils.findRequiredView(source, R.id.lineExpress, "field 'lineExpress'");
    target.txtDaysExpress = Utils.findRequiredViewAsType(source, R.id.txtDaysExpress, "field 'txtDaysExpress'", TextView.class);
    target.pBarExpress = Utils.findRequiredViewAsType(source, R.id.pBarExpress, "field 'pBarExpress'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.imgExpress, "field 'imgExpress' and method 'setImgExpress'");
    target.imgExpress = Utils.castView(view, R.id.imgExpress, "field 'imgExpress'", ImageView.class);
    imgExpressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setImgExpress();
      }
    });
    target.txtPriceExpress = Utils.findRequiredViewAsType(source, R.id.txtPriceExpress, "field 'txtPriceExpress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llEconomic, "field 'llEconomic' and method 'setLlEconomic'");
    target.llEconomic = Utils.castView(view, R.id.llEconomic, "field 'llEconomic'", LinearLayout.class);
    llEconomicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setLlEconomic();
      }
    });
    target.cvEconomic = Utils.findRequiredViewAsType(source, R.id.cvEconomic, "field 'cvEconomic'", CardView.class);
    target.txtLabelEconomic = Utils.findRequiredViewAsType(source, R.id.txtLabelEconomic, "field 'txtLabelEconomic'", TextView.class);
    target.lineEconomic = Utils.findRequiredView(source, R.id.lineEconomic, "field 'lineEconomic'");
    target.txtDaysEconomic = Utils.findRequiredViewAsType(source, R.id.txtDaysEconomic, "field 'txtDaysEconomic'", TextView.class);
    target.pBarEconomic = Utils.findRequiredViewAsType(source, R.id.pBarEconomic, "field 'pBarEconomic'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.imgEconomic, "field 'imgEconomic' and method 'setImgEconomic'");
    target.imgEconomic = Utils.castView(view, R.id.imgEconomic, "field 'imgEconomic'", ImageView.class);
    imgEconomicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setImgEconomic();
      }
    });
    target.txtPriceEconomic = Utils.findRequiredViewAsType(source, R.id.txtPriceEconomic, "field 'txtPriceEconomic'", TextView.class);
    target.llWallerError = Utils.findRequiredViewAsType(source, R.id.llWallerError, "field 'llWallerError'", LinearLayout.class);
    target.txtErrorWallet = Utils.findRequiredViewAsType(source, R.id.txtErrorWallet, "field 'txtErrorWallet'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgWalletRetry, "field 'imgWalletRetry' and method 'setImgWalletRetry'");
    target.imgWalletRetry = Utils.castView(view, R.id.imgWalletRetry, "field 'imgWalletRetry'", ImageView.class);
    imgWalletRetryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setImgWalletRetry();
      }
    });
    target.txtWalletBalance = Utils.findRequiredViewAsType(source, R.id.txtWalletBalance, "field 'txtWalletBalance'", TextView.class);
    target.pBarWallet = Utils.findRequiredViewAsType(source, R.id.pBarWallet, "field 'pBarWallet'", ProgressBar.class);
    target.txtInsuranceValue = Utils.findRequiredViewAsType(source, R.id.txtInsuranceValue, "field 'txtInsuranceValue'", TextView.class);
    target.cbUseWallet = Utils.findRequiredViewAsType(source, R.id.cbUseWallet, "field 'cbUseWallet'", CheckBox.class);
    target.cbInsurance = Utils.findRequiredViewAsType(source, R.id.cbInsurance, "field 'cbInsurance'", CheckBox.class);
    target.llInsurance = Utils.findRequiredViewAsType(source, R.id.llInsurance, "field 'llInsurance'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnApplyPromo, "field 'btnApplyPromo' and method 'setBtnApplyPromo'");
    // The id btnApplyPromo has to resolve to a LinearLayout, or a subclass of it, for this cast to
    // succeed, whatever the name suggests.
    target.btnApplyPromo = Utils.castView(view, R.id.btnApplyPromo, "field 'btnApplyPromo'", LinearLayout.class);
    btnApplyPromoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setBtnApplyPromo();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm' and method 'setBtnConfirm'");
    // Both btnConfirm and btnCancel require real Button views; a view of another type under either
    // id throws here.
    target.btnConfirm = Utils.castView(view, R.id.btnConfirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setBtnConfirm();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'setBtnCancel'");
    target.btnCancel = Utils.castView(view, R.id.btnCancel, "field 'btnCancel'", Button.class);
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setBtnCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.llTooltipPaymentOption, "field 'llTooltipPaymentOption' and method 'setLlTooltipPaymentOption'");
    target.llTooltipPaymentOption = Utils.castView(view, R.id.llTooltipPaymentOption, "field 'llTooltipPaymentOption'", LinearLayout.class);
    llTooltipPaymentOptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setLlTooltipPaymentOption();
      }
    });
    // This is the final clickable view; adding another one means a new saved-view field, a
    // listener here and a detach line in unbind().
    view = Utils.findRequiredView(source, R.id.llTooltipBookingCancel, "field 'llTooltipBookingCancel' and method 'setLlTooltipBookingCancel'");
    target.llTooltipBookingCancel = Utils.castView(view, R.id.llTooltipBookingCancel, "field 'llTooltipBookingCancel'", LinearLayout.class);
    llTooltipBookingCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setLlTooltipBookingCancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PartloadShipmentFareEditActivity target = this.target;
    // Guards against double release: the first call nulls target, so any later call ends here with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // This happens before anything else, so a failure in the following steps still leaves the
    // binding marked as cleared.
    this.target = null;

    // After these assignments every bound field reads null, so activity code run after unbind()
    // must check for null before touching any of them.
    target.toolbar = null;
    target.llGetFare = null;
    target.llExpress = null;
    target.cvExpress = null;
    target.txtLabelExpress = null;
    target.lineExpress = null;
    target.txtDaysExpress = null;
    target.pBarExpress = null;
    target.imgExpress = null;
    target.txtPriceExpress = null;
    target.llEconomic = null;
    target.cvEconomic = null;
    target.txtLabelEconomic = null;
    target.lineEconomic = null;
    target.txtDaysEconomic = null;
    target.pBarEconomic = null;
    target.imgEconomic = null;
    target.txtPriceEconomic = null;
    target.llWallerError = null;
    target.txtErrorWallet = null;
    target.imgWalletRetry = null;
    target.txtWalletBalance = null;
    target.pBarWallet = null;
    target.txtInsuranceValue = null;
    target.cbUseWallet = null;
    target.cbInsurance = null;
    target.llInsurance = null;
    target.btnApplyPromo = null;
    target.btnConfirm = null;
    target.btnCancel = null;
    target.llTooltipPaymentOption = null;
    target.llTooltipBookingCancel = null;

    // Every listener above holds target, so clearing each one stops a live view from keeping the
    // unbound activity reachable.
    llExpressView.setOnClickListener(null);
    llExpressView = null;
    imgExpressView.setOnClickListener(null);
    imgExpressView = null;
    llEconomicView.setOnClickListener(null);
    llEconomicView = null;
    imgEconomicView.setOnClickListener(null);
    imgEconomicView = null;
    imgWalletRetryView.setOnClickListener(null);
    imgWalletRetryView = null;
    btnApplyPromoView.setOnClickListener(null);
    btnApplyPromoView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    llTooltipPaymentOptionView.setOnClickListener(null);
    llTooltipPaymentOptionView = null;
    llTooltipBookingCancelView.setOnClickListener(null);
    llTooltipBookingCancelView = null;
  }
}
