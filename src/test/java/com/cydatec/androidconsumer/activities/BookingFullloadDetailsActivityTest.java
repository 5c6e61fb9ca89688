/*
 * Tests the full truck booking details screen reached through BookingDetailsSteps. Each test books
 * with one mobile number, optionally moves the booking to a status on the server, and opens it
 * from the matching history tab and list. Assertions compare the screen with the booking map the
 * server holds, read as bookings().get(0) or by booking_id, and follow the buttons each status
 * offers into the edit, rating, address and tracking screens. Result codes set on back press, and
 * results passed back with receiveResult, check what the screen reports to its caller.
 */
package com.cydatec.androidconsumer.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.cydatec.androidconsumer.R;

import java.util.Map;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Details, cancel, edit, rating, addresses and tracking of a full truck booking, opened from the history tab. */
public class BookingFullloadDetailsActivityTest extends BookingDetailsSteps {

    /**
     * Every test books with this number and reads the server's first booking.
     */
    private static final String MOBILE = "9876500011";

    /**
     * Service "2" selects full truck in BookingDetailsSteps.
     */
    private BookingFullloadDetailsActivity openBooking(String status, int tab, int list) {
        return openBooking(MOBILE, "2", status, tab, list, BookingFullloadDetailsActivity.class);
    }

    @Test
    public void rowOpensTheBookingWithTheServersValues() {
        // A null status leaves the booking as booked, listed in tab 0, the confirmed list.
        BookingFullloadDetailsActivity details = openBooking(null, 0, R.id.rvFullloadConfirmed);
        Map<String, Object> b = server.bookings().get(0);
        assertEquals("Confirmed", text(details, R.id.txtBookingStatus));
        assertEquals(b.get("booking_string_id"), text(details, R.id.txtBookingId));
        assertEquals("Tata 407", text(details, R.id.txtVehicleType));
        assertEquals(b.get("pickup_location"), text(details, R.id.txtPickupLocation));
        assertEquals(b.get("drop_location"), text(details, R.id.txtDropLocation));
        assertEquals(b.get("pickup_date"), text(details, R.id.txtDate));
        // Total Bill shows base_fare, and Final Fare shows final_fare.
        assertEquals(b.get("base_fare"), text(details, R.id.txtTotalBill));
        assertEquals(b.get("final_fare"), text(details, R.id.txtFinalFare));
        assertTrue(shown(details, R.id.btnEditBooking));
        assertTrue(shown(details, R.id.btnCancelBooking));
        assertTrue(shown(details, R.id.btnRating));
        // Track and the vehicle card appear only once the booking is ongoing; see the tracking
        // test.
        assertTrue(!shown(details, R.id.btnTrackBooking));
        assertTrue(!shown(details, R.id.cvVehicleDetails));
    }

    @Test
    public void detailsLoadWhenTheUserComesBackDuringTheirLoad() {
        // tapBooking stops at the row tap, so the started intent is taken with nextStarted and the
        // screen is driven step by step through its controller.
        tapBooking(MOBILE, "2", null, 0, R.id.rvFullloadConfirmed);
        ActivityController<BookingFullloadDetailsActivity> screen =
                Robolectric.buildActivity(BookingFullloadDetailsActivity.class, nextStarted());
        // setup, pause and stop all run before the latch that holdRequests returns is counted
        // down. The finally block counts it down even if a lifecycle step throws.
        CountDownLatch network = holdRequests();
        try {
            screen.setup();
            screen.pause().stop();
        } finally {
            network.countDown();
        }
        // Restart and resume bring the screen back; the wait then shows the details still arrive
        // after the user returns.
        screen.restart().resume();
        BookingFullloadDetailsActivity details = screen.get();
        waitFor("the booking details", () -> shown(details, R.id.llBookingDetails));
        assertEquals(server.bookings().get(0).get("booking_string_id"), text(details, R.id.txtBookingId));
    }

    @Test
    public void cancelYesCancelsTheBookingOnTheServer() {
        BookingFullloadDetailsActivity details = openBooking(null, 0, R.id.rvFullloadConfirmed);
        // booking_id is the server's key, while the screen shows booking_string_id.
        String id = (String) server.bookings().get(0).get("booking_id");
        click(details, R.id.btnCancelBooking);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure ? You want to cancel this booking ?", shadowOf(confirm).getMessage().toString());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The server's status is awaited first, then the screen's, because the screen changes only
        // after the answer arrives.
        waitFor("the cancellation", () -> "Cancelled".equals(server.booking(id).get("booking_status")));
        waitFor("the status shown", () -> text(details, R.id.txtBookingStatus).equals("Cancelled"));
        assertTrue(!shown(details, R.id.btnCancelBooking));
        assertTrue(!shown(details, R.id.btnEditBooking));
        assertTrue(!shown(details, R.id.cvPaymentDetails));
        details.onBackPressed();
        // After a cancel, back press reports result code 1; the refused case below reports 0.
        assertEquals(1, shadowOf(details).getResultCode());
    }

    @Test
    public void cancelRefusedByTheServerShowsItsMessage() {
        BookingFullloadDetailsActivity details = openBooking(null, 0, R.id.rvFullloadConfirmed);
        String id = (String) server.bookings().get(0).get("booking_id");
        // The status changes on the server after the screen has loaded, so the screen still shows
        // Confirmed when the server refuses.
        server.setBookingStatus(id, "Picked Up");
        click(details, R.id.btnCancelBooking);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor("the server's answer", () -> snackbar(details) != null);
        assertEquals("This booking can no longer be cancelled.", snackbar(details));
        assertEquals("Confirmed", text(details, R.id.txtBookingStatus));
        assertTrue(shown(details, R.id.btnCancelBooking));
        details.onBackPressed();
        assertEquals(0, shadowOf(details).getResultCode());
    }

    @Test
    public void editOpensTheTruckEditScreenWithTheBookingsValues() {
        BookingFullloadDetailsActivity details = openBooking(null, 0, R.id.rvFullloadConfirmed);
        click(details, R.id.btnEditBooking);
        TruckShipmentEditActivity edit = follow(TruckShipmentEditActivity.class);
        // The edit screen receives the booking's id as an extra, and its fields are filled with
        // the material and weight that book stored.
        assertEquals(server.bookings().get(0).get("booking_id"), edit.getIntent().getStringExtra("booking_id"));
        assertEquals("Electronics", text(edit, R.id.edtMaterialType));
        assertEquals("2", text(edit, R.id.edtWeight));
    }

    @Test
    public void rateSendsTheRatingAndTheDetailsShowIt() {
        // A Completed booking is listed in tab 2, the completed list.
        BookingFullloadDetailsActivity details = openBooking("Completed", 2, R.id.rvFullloadCompleted);
        String id = (String) server.bookings().get(0).get("booking_id");
        click(details, R.id.btnRating);
        Intent started = nextStarted();
        RateBookingActivity rate = start(RateBookingActivity.class, started);
        click(rate, R.id.btnSubmit);
        // Submitting with no rating only shows a toast, and the rate screen stays open.
        assertEquals("Please select rating.", ShadowToast.getTextOfLatestToast());
        assertTrue(!rate.isFinishing());
        ((RatingBar) rate.findViewById(R.id.rtbRating)).setRating(4);
        click(rate, R.id.btnSubmit);
        waitFor("the rating sent", () -> rate.isFinishing());
        // A rating of 4 on the bar is stored on the server as the string "4".
        assertEquals("4", server.booking(id).get("customer_rating"));
        // The rate screen's result is passed to the details screen by hand, with the intent it was
        // started from; the details screen then shows 4 stars and hides Rate.
        shadowOf(details).receiveResult(started, shadowOf(rate).getResultCode(), shadowOf(rate).getResultIntent());
        assertEquals(4f, ((RatingBar) details.findViewById(R.id.rtbRating)).getRating(), 0f);
        assertTrue(shown(details, R.id.rtbRating));
        assertTrue(!shown(details, R.id.btnRating));
    }

    @Test
    public void addAddressStoresTheAddressesAndViewAddressShowsThem() {
        BookingFullloadDetailsActivity details = openBooking(null, 0, R.id.rvFullloadConfirmed);
        String id = (String) server.bookings().get(0).get("booking_id");
        // View Address is hidden until the booking has addresses.
        assertTrue(!shown(details, R.id.btnViewAddress));
        click(details, R.id.btnAddAddress);
        AddAddressActivity add = follow(AddAddressActivity.class);
        click(add, R.id.btnConfirm);
        assertEquals("Enter pickup address.", ShadowToast.getTextOfLatestToast());
        type(add, R.id.edtPickupAddress, "Gala 12, Marol Industrial Estate");
        click(add, R.id.btnConfirm);
        assertEquals("Enter drop address.", ShadowToast.getTextOfLatestToast());
        type(add, R.id.edtDropAddress, "Plot 7, Phase 1, Hinjawadi");
        // A four-digit pickup pincode is refused by the server, and nothing is stored.
        type(add, R.id.edtPickupPincode, "4000");
        click(add, R.id.btnConfirm);
        waitFor("the server's answer", () -> snackbar(add) != null);
        assertEquals("Please enter a valid pincode.", snackbar(add));
        assertEquals("", server.booking(id).get("pickup_address"));
        type(add, R.id.edtPickupPincode, "400059");
        type(add, R.id.edtPickupContact, "9820000001");
        type(add, R.id.edtDropPincode, "411057");
        click(add, R.id.btnConfirm);
        waitFor("the address saved", () -> add.isFinishing());
        Map<String, Object> b = server.booking(id);
        assertEquals("Gala 12, Marol Industrial Estate", b.get("pickup_address"));
        assertEquals("9820000001", b.get("pickup_contact"));
        assertEquals("411057", b.get("drop_pincode"));

        // The details screen loads once; opened again from the list it offers View Address.
        details.onBackPressed();
        // Only tabHome is switched; the other tabs keep their first positions, which are the
        // full-load list and its confirmed tab.
        HomeActivity home = start(HomeActivity.class);
        ((TabLayout) home.findViewById(R.id.tabHome)).getTabAt(1).select();
        waitFor("the list", () -> ((RecyclerView) home.findViewById(R.id.rvFullloadConfirmed)).getChildCount() > 0);
        ((RecyclerView) home.findViewById(R.id.rvFullloadConfirmed)).getChildAt(0).performClick();
        BookingFullloadDetailsActivity again = follow(BookingFullloadDetailsActivity.class);
        waitFor("View Address", () -> shown(again, R.id.btnViewAddress));
        click(again, R.id.btnViewAddress);
        AddressViewActivity view = follow(AddressViewActivity.class);
        assertEquals("Gala 12, Marol Industrial Estate", text(view, R.id.edtPickupAddress));
        assertEquals("400059", text(view, R.id.edtPickupPincode));
        assertEquals("Plot 7, Phase 1, Hinjawadi", text(view, R.id.edtDropAddress));
        assertEquals("411057", text(view, R.id.edtDropPincode));
    }

    @Test
    public void trackOnAnOngoingBookingOpensItsStatusTimeline() {
        // An Ongoing booking is listed in tab 1, the ongoing list, and shows the driver from the
        // server.
        BookingFullloadDetailsActivity details = openBooking("Ongoing", 1, R.id.rvFullloadOngoing);
        assertEquals("Ongoing", text(details, R.id.txtBookingStatus));
        assertTrue(shown(details, R.id.cvVehicleDetails));
        assertEquals(server.bookings().get(0).get("driver_name"), text(details, R.id.txtDriverName));
        assertTrue(!shown(details, R.id.btnEditBooking));
        click(details, R.id.btnTrackBooking);
        FLStatusTrackingActivity track = follow(FLStatusTrackingActivity.class);
        // The tracking screen receives status "4" for an Ongoing booking.
        assertEquals("4", track.getIntent().getStringExtra("status"));
        assertEquals(server.bookings().get(0).get("pickup_location"), text(track, R.id.txtPickupLocation));
        assertEquals("Intransit", text(track, R.id.txtStatus4));
    }

    @Test
    public void serverErrorOnDetailsShowsItsMessage() {
        // Only the single-booking request is refused, set before login, so the list still loads
        // and the failure shows on the details screen.
        server.refuse("fullload-single-booking", "Booking details are not available right now.");
        login(MOBILE);
        book(MOBILE, "2");
        HomeActivity home = start(HomeActivity.class);
        ((TabLayout) home.findViewById(R.id.tabHome)).getTabAt(1).select();
        waitFor("the list", () -> ((RecyclerView) home.findViewById(R.id.rvFullloadConfirmed)).getChildCount() > 0);
        ((RecyclerView) home.findViewById(R.id.rvFullloadConfirmed)).getChildAt(0).performClick();
        BookingFullloadDetailsActivity details = follow(BookingFullloadDetailsActivity.class);
        View noData = details.findViewById(R.id.cNodataBookingDetails);
        // The no-data panel shows the server's message, and the details container stays hidden.
        waitFor("the error", () -> noData.isShown());
        assertEquals("Booking details are not available right now.", ((TextView) noData.findViewById(R.id.txtMsg)).getText().toString());
        assertTrue(!shown(details, R.id.llBookingDetails));
    }
}
