/*
 * Connects a BookingPartloadDetailsActivity to its views and sends nine button clicks to that
 * activity's setBtn* methods. Each id is looked up under a root view and the cast result is
 * written into the activity's field. Buttons also get a debouncing listener whose doClick calls
 * the matching method. The binder keeps its own reference to every clicked view, so a single
 * unbind can detach the listeners after the activity's fields are cleared. The layout must exist
 * before binding, and unbind may run only once.
 */
package com.cydatec.androidconsumer.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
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

public class BookingFullloadDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity receiving the views. The constructor sets it, and unbind nulls it, using null as
   * the sign that bindings were already released.
   */
  private BookingFullloadDetailsActivity target;

  /**
   * Clickable views are kept here as well as in the activity. unbind nulls the activity's fields
   * before detaching listeners, so it still needs these references. Each one is non-null from the
   * end of construction until unbind.
   */
  private View btnInvoiceView;

  private View btnRatingView;

  private View btnLrView;

  private View btnTrackBookingView;

  private View btnCancelBookingView;

  private View btnEditBookingView;

  private View btnAddAddressView;

  private View btnViewAddressView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set. If it is not, the first required lookup throws.
   */
  @UiThread
  public BookingFullloadDetailsActivity_ViewBinding(BookingFullloadDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing id, or a view of the wrong widget type, throws with the
   * field name in the message. Fields are assigned one by one, so a failure part way leaves the
   * earlier fields set and the later ones untouched.
   */
  @UiThread
  public BookingFullloadDetailsActivity_ViewBinding(final BookingFullloadDetailsActivity target,
      View source) {
    this.target = target;

    // Reused for each clickable view. It is found once, cast into the activity's field, remembered
    // for unbind, then given a listener.
    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txtBookingStatus = Utils.findRequiredViewAsType(source, R.id.txtBookingStatus, "field 'txtBookingStatus'", TextView.class);
    target.txtServiceType = Utils.findRequiredViewAsType(source, R.id.txtServiceType, "field 'txtServiceType'", TextView.class);
    target.txtVehicleType = Utils.findRequiredViewAsType(source, R.id.txtVehicleType, "field 'txtVehicleType'", TextView.class);
    target.txtBookingId = Utils.findRequiredViewAsType(source, R.id.txtBookingId, "field 'txtBookingId'", TextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txtDate, "field 'txtDate'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txtTime, "field 'txtTime'", TextView.class);
    target.txtPickupLocation = Utils.findRequiredViewAsType(source, R.id.txtPickupLocation, "field 'txtPickupLocation'", TextView.class);
    target.txtDropLocation = Utils.findRequiredViewAsType(source, R.id.txtDropLocation, "field 'txtDropLocation'", TextView.class);
    target.cvPaymentDetails = Utils.findRequiredViewAsType(source, R.id.cvPaymentDetails, "field 'cvPaymentDetails'", CardView.class);
    // The description names both the field and the handler, so an absent btnInvoice is reported
    // against both bindings at once.
    view = Utils.findRequiredView(source, R.id.btnInvoice, "field 'btnInvoice' and method 'setBtnInvoice'");
    target.btnInvoice = Utils.castView(view, R.id.btnInvoice, "field 'btnInvoice'", Button.class);
    btnInvoiceView = view;
    // DebouncingOnClickListener suppresses rapid repeat taps before calling the handler. The
    // anonymous listener captures target, so the button keeps the activity reachable until unbind
    // removes the listener.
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
    // rtbRating and txtLrMsg are plain fields next to their buttons. They get no listener, so
    // unbind only nulls them.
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
    // These containers, the no-data view and the progress bar are bound as fields only. Any
    // switching between them is left to the activity.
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
    // The vehicle card and its vendor, driver and vehicle text views close the bindings. Any one
    // of them missing from the layout still aborts construction.
    target.cvVehicleDetails = Utils.findRequiredViewAsType(source, R.id.cvVehicleDetails, "field 'cvVehicleDetails'", CardView.class);
    target.txtVendorName = Utils.findRequiredViewAsType(source, R.id.txtVendorName, "field 'txtVendorName'", TextView.class);
    target.txtDriverName = Utils.findRequiredViewAsType(source, R.id.txtDriverName, "field 'txtDriverName'", TextView.class);
    target.txtVehicleNumber = Utils.findRequiredViewAsType(source, R.id.txtVehicleNumber, "field 'txtVehicleNumber'", TextView.class);
    target.txtDriverNumber = Utils.findRequiredViewAsType(source, R.id.txtDriverNumber, "field 'txtDriverNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // this.target is cleared before any other work. A second call then hits the null check and
    // throws, instead of touching already nulled listener fields.
    BookingFullloadDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the old view tree be collected while the activity object
    // survives. Later use of a field fails with a NullPointerException rather than acting on
    // detached views.
    target.toolbar = null;
    target.txtBookingStatus = null;
    target.txtServiceType = null;
    target.txtVehicleType = null;
    target.txtBookingId = null;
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
    target.cvVehicleDetails = null;
    target.txtVendorName = null;
    target.txtDriverName = null;
    target.txtVehicleNumber = null;
    target.txtDriverNumber = null;

    // Listeners are detached through the binder's own references because the activity fields were
    // just nulled. Without this step, each button would keep a listener that still refers to the
    // activity.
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
    btnViewAddressView = null;
  }
}
