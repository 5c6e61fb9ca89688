/*
 * Connects a PartloadShipmentFareRebookActivity to the views of its window. The constructor looks
 * up each required view by resource id, casts it, stores it in an activity field, and attaches
 * click listeners that call the activity's handler methods. Views that carry a listener are also
 * kept in this object's own fields, so unbind can detach those listeners after the activity's
 * fields are cleared. Construction must run on the UI thread once the layout is in place, and
 * unbind may run only once per instance.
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

public class PartloadShipmentFareRebookActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is set in the constructor and nulled at the start of unbind, which is
   * how unbind detects a repeated call.
   */
  private PartloadShipmentFareRebookActivity target;

  /**
   * Each ...ClickView field holds the same view object that got a click listener in the
   * constructor. These are kept apart from the activity's fields because unbind nulls those first
   * and still needs these references to detach the ten listeners.
   */
  private View llExpressClickView;

  private View imgExpressClickView;

  private View llEconomicClickView;

  private View imgEconomicClickView;

  private View imgWalletRetryClickView;

  private View btnApplyPromoClickView;

  private View btnConfirmClickView;

  private View btnCancelClickView;

  private View llTooltipPaymentOptionClickView;

  private View llTooltipBookingCancelClickView;

  @UiThread
  public PartloadShipmentFareRebookActivity_ViewBinding(PartloadShipmentFareRebookActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set;
    // otherwise the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every id is looked up under source. A missing id, or a view whose type does not match its
   * cast, makes ButterKnife's Utils throw IllegalStateException, and any fields assigned before
   * that point stay set.
   */
  @UiThread
  public PartloadShipmentFareRebookActivity_ViewBinding(final PartloadShipmentFareRebookActivity target,
      View source) {
    this.target = target;

    // Temporary reused for each view that needs both a field and a listener. The view is found
    // once, cast into the activity field, and the uncast reference is saved for unbind.
    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.llGetFare = Utils.findRequiredViewAsType(source, R.id.llGetFare, "field 'llGetFare'", LinearLayout.class);
    // The description names both the field and the handler, so a failed lookup's error message
    // shows which binding broke.
    view = Utils.findRequiredView(source, R.id.llExpress, "field 'llExpress' and method 'setLlExpress'");
    target.llExpress = Utils.castView(view, R.id.llExpress, "field 'llExpress'", LinearLayout.class);
    llExpressClickView = view;
    // DebouncingOnClickListener ignores a repeat click that arrives before the main thread
    // re-enables clicks, so a quick double tap calls setLlExpress only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setLlExpress();
      }
    });
    target.cvExpress = Utils.findRequiredViewAsType(source, R.id.cvExpress, "field 'cvExpress'", CardView.class);
    target.txtLabelExpress = Utils.findRequiredViewAsType(source, R.id.txtLabelExpress, "field 'txtLabelExpress'", TextView.class);
    // lineExpress is bound with no cast, so the layout element with this id may be any View type;
    // lineEconomic below works the same way.
    target.lineExpress = Utils.findRequiredView(source, R.id.lineExpress, "field 'lineExpress'");
    target.txtDaysExpress = Utils.findRequiredViewAsType(source, R.id.txtDaysExpress, "field 'txtDaysExpress'", TextView.class);
    target.pBarExpress = Utils.findRequiredViewAsType(source, R.id.pBarExpress, "field 'pBarExpress'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.imgExpress, "field 'imgExpress' and method 'setImgExpress'");
    target.imgExpress = Utils.castView(view, R.id.imgExpress, "field 'imgExpress'", ImageView.class);
    imgExpressClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setImgExpress();
      }
    });
    target.txtPriceExpress = Utils.findRequiredViewAsType(source, R.id.txtPriceExpress, "field 'txtPriceExpress'", TextView.class);
    // The economic option repeats the express pattern: the container and its icon each get their
    // own listener and saved click view.
    view = Utils.findRequiredView(source, R.id.llEconomic, "field 'llEconomic' and method 'setLlEconomic'");
    target.llEconomic = Utils.castView(view, R.id.llEconomic, "field 'llEconomic'", LinearLayout.class);
    llEconomicClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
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
    imgEconomicClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setImgEconomic();
      }
    });
    target.txtPriceEconomic = Utils.findRequiredViewAsType(source, R.id.txtPriceEconomic, "field 'txtPriceEconomic'", TextView.class);
    target.llWallerError = Utils.findRequiredViewAsType(source, R.id.llWallerError, "field 'llWallerError'", LinearLayout.class);
    target.txtErrorWallet = Utils.findRequiredViewAsType(source, R.id.txtErrorWallet, "field 'txtErrorWallet'", TextView.class);
    // The retry icon only forwards the click to setImgWalletRetry; what the retry does is decided
    // by the activity.
    view = Utils.findRequiredView(source, R.id.imgWalletRetry, "field 'imgWalletRetry' and method 'setImgWalletRetry'");
    target.imgWalletRetry = Utils.castView(view, R.id.imgWalletRetry, "field 'imgWalletRetry'", ImageView.class);
    imgWalletRetryClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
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
    // btnApplyPromo is cast to LinearLayout, not Button, so the layout element with this id must
    // be a LinearLayout or the cast throws.
    target.btnApplyPromo = Utils.castView(view, R.id.btnApplyPromo, "field 'btnApplyPromo'", LinearLayout.class);
    btnApplyPromoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setBtnApplyPromo();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm' and method 'setBtnConfirm'");
    target.btnConfirm = Utils.castView(view, R.id.btnConfirm, "field 'btnConfirm'", Button.class);
    btnConfirmClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setBtnConfirm();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'setBtnCancel'");
    target.btnCancel = Utils.castView(view, R.id.btnCancel, "field 'btnCancel'", Button.class);
    btnCancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setBtnCancel();
      }
    });
    // The two tooltip containers are bound as LinearLayouts whose clicks go to their own handlers
    // on the activity.
    view = Utils.findRequiredView(source, R.id.llTooltipPaymentOption, "field 'llTooltipPaymentOption' and method 'setLlTooltipPaymentOption'");
    target.llTooltipPaymentOption = Utils.castView(view, R.id.llTooltipPaymentOption, "field 'llTooltipPaymentOption'", LinearLayout.class);
    llTooltipPaymentOptionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setLlTooltipPaymentOption();
      }
    });
    view = Utils.findRequiredView(source, R.id.llTooltipBookingCancel, "field 'llTooltipBookingCancel' and method 'setLlTooltipBookingCancel'");
    target.llTooltipBookingCancel = Utils.castView(view, R.id.llTooltipBookingCancel, "field 'llTooltipBookingCancel'", LinearLayout.class);
    llTooltipBookingCancelClickView = view;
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
    PartloadShipmentFareRebookActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the null check above fails on every call after the first.
    this.target = null;

    // Only the activity's references are dropped; the views themselves stay in the hierarchy.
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

    // Listeners are removed through the saved click views because the matching activity fields
    // were just nulled. This drops the anonymous listeners, which each hold the activity.
    llExpressClickView.setOnClickListener(null);
    llExpressClickView = null;
    imgExpressClickView.setOnClickListener(null);
    imgExpressClickView = null;
    llEconomicClickView.setOnClickListener(null);
    llEconomicClickView = null;
    imgEconomicClickView.setOnClickListener(null);
    imgEconomicClickView = null;
    imgWalletRetryClickView.setOnClickListener(null);
    imgWalletRetryClickView = null;
    btnApplyPromoClickView.setOnClickListener(null);
    btnApplyPromoClickView = null;
    btnConfirmClickView.setOnClickListener(null);
    btnConfirmClickView = null;
    btnCancelClickView.setOnClickListener(null);
    btnCancelClickView = null;
    llTooltipPaymentOptionClickView.setOnClickListener(null);
    llTooltipPaymentOptionClickView = null;
    llTooltipBookingCancelClickView.setOnClickListener(null);
    llTooltipBookingCancelClickView = null;
  }
}
