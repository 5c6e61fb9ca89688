/*
 * Binds the part-load booking details screen, with a pickup-status block, a change-status button,
 * a GST number field and an ExpandableListView. Lookups run against a root view, filling the
 * activity's fields in layout order. Nine buttons each get a debouncing listener that calls the
 * matching setBtn* method on the activity. Every clickable view is also kept privately, so unbind
 * can clear the activity's fields first and detach listeners afterwards. Construction must follow
 * layout inflation, and unbind must be called exactly once.
 */
package com.cydatec.androidconsumer.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydatec.androidconsumer.R;
import com.cydatec.androidconsumer.customviews.NoDataView;

public class BookingPartloadDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value means the bindings were already
   * released, and a further unbind throws.
   */
  private BookingPartloadDetailsActivity target;

  /**
   * Private copies of the nine clickable views, including btnChangeStatus, which the full-load
   * binder lacks. They outlive the activity's matching fields during unbind, so the listeners can
   * still be removed.
   */
  private View btnChangeStatusView;

  private View btnInvoiceView;

  private View btnRatingView;

  private View btnLrView;

  private View btnTrackBookingView;

  private View btnCancelBookingView;

  private View btnEditBookingView;

  private View btnAddAddressView;

  private View btnViewAddressView;

  /**
   * Searches under the window decor view, so this must run after the activity has set its content
   * view. Otherwise the first required view is not found and construction throws.
   */
  @UiThread
  public BookingPartloadDetailsActivity_ViewBinding(BookingPartloadDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id or mismatched widget class throws with the field name in the message. Views
   * assigned before the failure stay set, because there is no rollback.
   */
  @UiThread
  public BookingPartloadDetailsActivity_ViewBinding(final BookingPartloadDetailsActivity target,
      View source) {
    this.target = target;

    // Holds the current clickable view between its lookup, its cast into the activity, its private
    // copy and its listener registration.
    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txtBookingStatus = Utils.findRequiredViewAsType(source, R.id.txtBookingStatus, "field 'txtBookingStatus'", TextView.class);
    target.txtServiceType = Utils.findRequiredViewAsType(source, R.id.txtServiceType, "field 'txtServiceType'", TextView.class);
    target.txtVehicleType = Utils.findRequiredViewAsType(source, R.id.txtVehicleType, "field 'txtVehicleType'", TextView.class);
    target.txtBookingId = Utils.findRequiredViewAsType(source, R.id.txtBookingId, "field 'txtBookingId'", TextView.class);
    // The material pickup layout and its status text are bound just before btnChangeStatus, the
    // extra control this screen has over the full-load one.
    target.llMaterialPickupStatus = Utils.findRequiredViewAsType(source, R.id.llMaterialPickupStatus, "field 'llMaterialPickupStatus'", LinearLayout.class);
    target.txtPickupStatus = Utils.findRequiredViewAsType(source, R.id.txtPickupStatus, "field 'txtPickupStatus'", TextView.class);
    // Both the field and the handler name appear in the message, so one missing view reports both
    // bindings.
    view = Utils.findRequiredView(source, R.id.btnChangeStatus, "field 'btnChangeStatus' and method 'setBtnChangeStatus'");
    target.btnChangeStatus = Utils.castView(view, R.id.btnChangeStatus, "field 'btnChangeStatus'", Button.class);
    btnChangeStatusView = view;
    // Rapid repeat taps are suppressed before setBtnChangeStatus runs. The listener holds target,
    // so it stays attached, and the activity stays reachable, until unbind clears it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBtnChangeStatus();
      }
    });
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txtDate, "field 'txtDate'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txtTime, "field 'txtTime'", TextView.class);
    target.txtPickupLocation = Utils.findRequiredViewAsType(source, R.id.txtPickupLocation, "field 'txtPickupLocation'", TextView.class);
    target.txtDropLocation = Utils.findRequiredViewAsType(source, R.id.txtDropLocation, "field 'txtDropLocation'", TextView.class);
    target.cvPaymentDetails = Utils.findRequiredViewAsType(source, R.id.cvPaymentDetails, "field 'cvPaymentDetails'", CardView.class);
    // Invoice, rating, LR, tracking, cancel, edit and address buttons follow the same find, cast,
    // remember and listen sequence, each calling its own setBtn* method.
    view = Utils.findRequiredView(source, R.id.btnInvoice, "field 'btnInvoice' and method 'setBtnInvoice'");
    target.btnInvoice = Utils.castView(view, R.id.btnInvoice, "field 'btnInvoice'", Button.class);
    btnInvoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBtnInvoice();
      }
    });
    target.txtInvoiceMsg = Utils.findRequiredViewAsType(source, R.id.txtInvoiceMsg, "field 'txtInvoiceMsg'", TextView.class);
    target.txtTotalBill = Utils.findRequiredViewAsType(source, R.id.txtTotalBill, "field 'txtTotalBill'", TextView.class);
    target.txtDiscount = Utils.findRequiredViewAsType(source, R.id.txtDiscount, "field 'txtDiscount'", TextView.class);
    target.txtFinalFare = Utils.findRequiredViewAsType(source, R.id.txtFinalFare, "field 'txtFinalFare'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnRating, "field 'btnRating' and method 'setBtnRating'");
    target.btnRating = Utils.castView(view, R.id.btnRating, "field 'btnRating'", Button.class);
    btnRatingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBtnRating();
      }
    });
    target.rtbRating = Utils.findRequiredViewAsType(source, R.id.rtbRating, "field 'rtbRating'", RatingBar.class);
    view = Utils.findRequiredView(source, R.id.btnLr, "field 'btnLr' and method 'setBtnLr'");
    target.btnLr = Utils.castView(view, R.id.btnLr, "field 'btnLr'", Button.class);
    btnLrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBtnLr();
      }
    });
    target.txtLrMsg = Utils.findRequiredViewAsType(source, R.id.txtLrMsg, "field 'txtLrMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnTrackBooking, "field 'btnTrackBooking' and method 'setBtnTrackBooking'");
    target.btnTrackBooking = Utils.castView(view, R.id.btnTrackBooking, "field 'btnTrackBooking'", Button.class);
    btnTrackBookingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBtnTrackBooking();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCancelBooking, "field 'btnCancelBooking' and method 'setBtnCancelBooking'");
    target.btnCancelBooking = Utils.castView(view, R.id.btnCancelBooking, "field 'btnCancelBooking'", Button.class);
    btnCancelBookingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBtnCancelBooking();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnEditBooking, "field 'btnEditBooking' and method 'setBtnEditBooking'");
    target.btnEditBooking = Utils.castView(view, R.id.btnEditBooking, "field 'btnEditBooking'", Button.class);
    btnEditBookingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBtnEditBooking();
      }
    });
    // Containers, the no-data view and the centre progress bar receive fields only. No listeners
    // are attached, so unbind merely nulls them.
    target.flBookingDetails = Utils.findRequiredViewAsType(source, R.id.flBookingDetails, "field 'flBookingDetails'", FrameLayout.class);
    target.cNodataBookingDetails = Utils.findRequiredViewAsType(source, R.id.cNodataBookingDetails, "field 'cNodataBookingDetails'", NoDataView.class);
    target.llBookingDetails = Utils.findRequiredViewAsType(source, R.id.llBookingDetails, "field 'llBookingDetails'", LinearLayout.class);
    target.pbCenter = Utils.findRequiredViewAsType(source, R.id.pbCenter, "field 'pbCenter'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.btnAddAddress, "field 'btnAddAddress' and method 'setBtnAddAddress'");
    target.btnAddAddress = Utils.castView(view, R.id.btnAddAddress, "field 'btnAddAddress'", Button.class);
    btnAddAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBtnAddAddress();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnViewAddress, "field 'btnViewAddress' and method 'setBtnViewAddress'");
    target.btnViewAddress = Utils.castView(view, R.id.btnViewAddress, "field 'btnViewAddress'", Button.class);
    btnViewAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBtnViewAddress();
      }
    });
    // This screen binds txtGSTNumber between the vendor and driver names and has no
    // cvVehicleDetails card. The layout must match this set of ids exactly, or construction
    // throws.
    target.txtVendorName = Utils.findRequiredViewAsType(source, R.id.txtVendorName, "field 'txtVendorName'", TextView.class);
    target.txtGSTNumber = Utils.findRequiredViewAsType(source, R.id.txtGSTNumber, "field 'txtGSTNumber'", TextView.class);
    target.txtDriverName = Utils.findRequiredViewAsType(source, R.id.txtDriverName, "field 'txtDriverName'", TextView.class);
    target.txtVehicleNumber = Utils.findRequiredViewAsType(source, R.id.txtVehicleNumber, "field 'txtVehicleNumber'", TextView.class);
    target.txtDriverNumber = Utils.findRequiredViewAsType(source, R.id.txtDriverNumber, "field 'txtDriverNumber'", TextView.class);
    // The expandable list is bound last. Construction only assigns the field and attaches no
    // adapter.
    target.expandableListView = Utils.findRequiredViewAsType(source, R.id.expandableListView, "field 'expandableListView'", ExpandableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local and clearing this.target first makes a repeated call throw
    // IllegalStateException before any listener field is dereferenced.
    BookingPartloadDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field, including the part-load extras, is nulled so the detached view tree can
    // be collected. Stray later access then fails fast.
    target.toolbar = null;
    target.txtBookingStatus = null;
    target.txtServiceType = null;
    target.txtVehicleType = null;
    target.txtBookingId = null;
    target.llMaterialPickupStatus = null;
    target.txtPickupStatus = null;
    target.btnChangeStatus = null;
    target.txtDate = null;
    target.txtTime = null;
    target.txtPickupLocation = null;
    target.txtDropLocation = null;
    target.cvPaymentDetails = null;
    target.btnInvoice = null;
    target.txtInvoiceMsg = null;
    target.txtTotalBill = null;
    target.txtDiscount = null;
    target.txtFinalFare = null;
    target.btnRating = null;
    target.rtbRating = null;
    target.btnLr = null;
    target.txtLrMsg = null;
    target.btnTrackBooking = null;
    target.btnCancelBooking = null;
    target.btnEditBooking = null;
    target.flBookingDetails = null;
    target.cNodataBookingDetails = null;
    target.llBookingDetails = null;
    target.pbCenter = null;
    target.btnAddAddress = null;
    target.btnViewAddress = null;
    target.txtVendorName = null;
    target.txtGSTNumber = null;
    target.txtDriverName = null;
    target.txtVehicleNumber = null;
    target.txtDriverNumber = null;
    target.expandableListView = null;

    // Detachment uses the private copies because the activity fields above are already null. Each
    // removal drops the listener's captured reference to the activity.
    btnChangeStatusView.setOnClickListener(null);
    btnChangeStatusView = null;
    btnInvoiceView.setOnClickListener(null);
    btnInvoiceView = null;
    btnRatingView.setOnClickListener(null);
    btnRatingView = null;
    btnLrView.setOnClickListener(null);
    btnLrView = null;
    btnTrackBookingView.setOnClickListener(null);
    btnTrackBookingView = null;
    btnCancelBookingView.setOnClickListener(null);
    btnCancelBookingView = null;
    btnEditBookingView.setOnClickListener(null);
    btnEditBookingView = null;
    btnAddAddressView.setOnClickListener(null);
    btnAddAddressView = null;
    btnViewAddressView.setOnClickListener(null);
    // After this, every field of the binder is null, so the binder itself no longer refers to any
    // view or to the activity.
    btnViewAddressView = null;
  }
}
