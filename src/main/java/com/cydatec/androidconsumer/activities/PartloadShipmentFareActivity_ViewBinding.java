/*
 * Binds the views of a fare-selection layout to fields of PartloadShipmentFareActivity through
 * ButterKnife, and sends clicks on ten of those views to the activity's handler methods. The
 * constructor finds every view by resource id under one root view and stores it in the matching
 * activity field. For each clickable view it also keeps its own reference and installs a
 * debouncing click listener. unbind() undoes all of this by nulling the activity fields, detaching
 * each listener and dropping its own references, and it may run only once per binding. Because
 * every lookup is required, construction can succeed only after the layout holding all these ids
 * exists.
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
 * As an Unbinder, this object releases every binding it made through a single unbind() call.
 */
public class PartloadShipmentFareActivity_ViewBinding implements Unbinder {
  /**
   * The activity that receives the views; it is non-null from construction until unbind(), and a
   * null value here is how a second unbind() is detected.
   */
  private PartloadShipmentFareActivity target;

  /**
   * Clickable views are kept here rather than read back from the activity, because unbind() nulls
   * the activity fields first and still needs these references to detach the listeners.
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
  public PartloadShipmentFareActivity_ViewBinding(PartloadShipmentFareActivity target) {
    // The window's decor view is the lookup root, so each id below must appear somewhere in the
    // activity's whole window hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws, with the quoted description in its message, if the id is absent or the
   * view is not of the stated class, so a layout missing any of these views stops construction
   * part-way with some activity fields already set.
   */
  @UiThread
  public PartloadShipmentFareActivity_ViewBinding(final PartloadShipmentFareActivity target,
      View source) {
    this.target = target;

    // Temporary that holds each clickable view through the untyped lookup, the typed cast for the
    // field, and the listener setup.
    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.llGetFare = Utils.findRequiredViewAsType(source, R.id.llGetFare, "field 'llGetFare'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.llExpress, "field 'llExpress' and method 'setLlExpress'");
    target.llExpress = Utils.castView(view, R.id.llExpress, "field 'llExpress'", LinearLayout.class);
    llExpressView = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier click from any such
    // listener is still waiting for its re-enable on the main thread, so a fast double tap calls
    // setLlExpress() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setLlExpress();
      }
    });
    target.cvExpress = Utils.findRequiredViewAsType(source, R.id.cvExpress, "field 'cvExpress'", CardView.class);
    target.txtLabelExpress = Utils.findRequiredViewAsType(source, R.id.txtLabelExpress, "field 'txtLabelExpress'", TextView.class);
    // No class is given here, so lineExpress is bound as a plain View and any view type with this
    // id is accepted.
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
    // Despite its name, the view with id btnApplyPromo must be a LinearLayout or a subclass of it,
    // or this cast throws.
    target.btnApplyPromo = Utils.castView(view, R.id.btnApplyPromo, "field 'btnApplyPromo'", LinearLayout.class);
    btnApplyPromoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setBtnApplyPromo();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm' and method 'setBtnConfirm'");
    // btnConfirm, and btnCancel below, are cast to Button, so those ids must name Button views in
    // the layout.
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
    // This is the last clickable binding; a new clickable view needs a saved field like this one
    // and a matching detach step in unbind().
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
    PartloadShipmentFareActivity target = this.target;
    // A second call throws rather than passing quietly, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before any other step, so even if a later step throws, a repeated call
    // is still rejected.
    this.target = null;

    // Nulling these fields lets the views be collected while the activity lives on; afterwards,
    // any activity code that reads one of them without a null check throws NullPointerException.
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

    // Each anonymous listener captures target, so removing it breaks the
    // view-to-listener-to-activity reference chain.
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
