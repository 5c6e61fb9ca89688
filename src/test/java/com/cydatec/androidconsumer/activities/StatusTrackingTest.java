/*
 * Checks the full-load and part-load status timelines and the tracking screens their Track buttons
 * open. ongoingBooking logs the customer in, books through the test server, marks the booking
 * Ongoing, adds two location events and returns the server's record of it. Each status screen is
 * started with extras copied from that record. marker reads which drawable a TimelineView step was
 * built from by reflecting on its mMarker field. lines records which connector lines a row's
 * timeline draws by giving it a Canvas that only notes drawLine calls, and assertEvents expects
 * the two events newest first.
 */
package com.cydatec.androidconsumer.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cydatec.androidconsumer.AppTest;
import com.cydatec.androidconsumer.R;
import com.github.vipulasri.timelineview.TimelineView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** Tracking from the booking's status timeline: FLStatusTrackingActivity / PLStatusTrackingActivity and their Track button. */
public class StatusTrackingTest extends AppTest {

    /**
     * All bookings in this class are made for this customer.
     */
    private static final String MOBILE = "9876500019";

    /** The booking moved on as the operator and the carrier would: in transit, seen at two places. */
    private Map<String, Object> ongoingBooking(String service) {
        login(MOBILE);
        // The tests pass "2" for a full-load booking and "1" for a part-load one.
        String id = book(MOBILE, service);
        server.setBookingStatus(id, "Ongoing");
        // Lonavala is added before Pune, so Pune is the newer event and must head the list.
        server.addLocationEvent(id, 18.7557, 73.4091, "Lonavala", "TRANSIT");
        server.addLocationEvent(id, 18.5204, 73.8567, "Pune", "HUB");
        return server.booking(id);
    }

    /**
     * Values are cast to String, so a key holding another type would throw ClassCastException.
     */
    private static String s(Map<String, Object> booking, String key) {
        return (String) booking.get(key);
    }

    private static int marker(Activity activity, int id) {
        TimelineView view = activity.findViewById(id);
        // The marker drawable lives in the private mMarker field, and its Robolectric shadow
        // reports the resource id it was created from, so step states are compared by drawable id.
        return shadowOf((android.graphics.drawable.Drawable) ReflectionHelpers.getField(view, "mMarker")).getCreatedFromResId();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Waits for the tracking screen's rows and checks them: the newest event first, its city and status. */
    private static void assertEvents(Activity tracking) {
        RecyclerView rv = tracking.findViewById(R.id.rvTracking);
        // Rows bind after the tracking call returns, so the count is polled.
        waitFor("the two location events", () -> rv.getChildCount() == 2);
        assertEquals(View.VISIBLE, tracking.findViewById(R.id.llTrackingList).getVisibility());
        assertEquals("Pune", text(rv.getChildAt(0), R.id.txt_message));
        assertEquals("HUB", text(rv.getChildAt(0), R.id.txt_status));
        assertEquals("Lonavala", text(rv.getChildAt(1), R.id.txt_message));
        assertEquals("TRANSIT", text(rv.getChildAt(1), R.id.txt_status));
    }

    /** The lines the row's timeline draws: "above" its marker (from the row's top edge) or "below" it. */
    private static List<String> lines(View row) {
        TimelineView timeline = row.findViewById(R.id.time_marker);
        List<String> lines = new ArrayList<>();
        // The bitmap takes the view's laid-out size so the timeline draws within its own bounds;
        // nothing is painted, because drawLine is overridden.
        timeline.draw(new Canvas(Bitmap.createBitmap(timeline.getWidth(), timeline.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawLine(float startX, float startY, float stopX, float stopY, Paint paint) {
                // A line starting at y 0 runs from the row's top edge down to the marker, and any
                // other start is counted as the line below it.
                lines.add(startY == 0 ? "above" : "below");
            }
        });
        return lines;
    }

    /** The tracking timeline runs from the newest event down to the oldest, with no line past either end. */
    @Test
    public void trackingTimelineEndsAtTheFirstAndLastEvents() {
        Map<String, Object> b = ongoingBooking("2");
        FullloadTrackingActivity tracking = start(FullloadTrackingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FullloadTrackingActivity.class).putExtra("booking_id", s(b, "booking_id")));
        assertEvents(tracking);
        RecyclerView rv = tracking.findViewById(R.id.rvTracking);
        // The newest row draws only the line below its marker and the oldest only the line above,
        // so the timeline stops at both ends.
        assertEquals(Arrays.asList("below"), lines(rv.getChildAt(0)));
        assertEquals(Arrays.asList("above"), lines(rv.getChildAt(1)));
    }

    @Test
    public void fullTruckInTransitShowsItsStepAndTrackListsTheEvents() {
        Map<String, Object> b = ongoingBooking("2");
        // The extras BookingFullloadDetailsActivity puts from the booking's details.
        FLStatusTrackingActivity status = start(FLStatusTrackingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FLStatusTrackingActivity.class)
                        .putExtra("pickup_location", s(b, "pickup_location")).putExtra("drop_location", s(b, "drop_location"))
                        .putExtra("distance", s(b, "distance")).putExtra("vehicle", s(b, "vehicle"))
                        .putExtra("date", s(b, "pickup_date")).putExtra("pickup_lat", s(b, "pickup_lat"))
                        .putExtra("pickup_lng", s(b, "pickup_lng")).putExtra("drop_lat", s(b, "drop_lat"))
                        .putExtra("drop_lng", s(b, "drop_lng")).putExtra("status", s(b, "status"))
                        .putExtra("booking_id", s(b, "booking_id")));
        // The vehicle text comes from the vehicle extra.
        assertEquals("Tata 407", text(status.getWindow().getDecorView(), R.id.txtVehicle));
        // In-transit is step 4 of the full-load timeline: step 3 shows ic_marker, step 4 the
        // active green marker and step 5 the inactive green one.
        assertEquals("Intransit", text(status.getWindow().getDecorView(), R.id.txtStatus4));
        assertEquals(R.drawable.ic_marker, marker(status, R.id.tlv3));
        assertEquals(R.drawable.ic_marker_active_green, marker(status, R.id.tlv4));
        assertEquals(R.drawable.ic_marker_inactive_green, marker(status, R.id.tlv5));

        // Earlier starts are cleared, so the next started activity that follow checks is the one
        // Track opens.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        click(status, R.id.btnTrack);
        FullloadTrackingActivity tracking = follow(FullloadTrackingActivity.class);
        // The tracking screen must show the same pickup and drop places as the server's booking
        // record.
        assertEquals(s(b, "pickup_location"), text(tracking.getWindow().getDecorView(), R.id.txtPickupLocation));
        assertEquals(s(b, "drop_location"), text(tracking.getWindow().getDecorView(), R.id.txtDropLocation));
        assertEvents(tracking);
    }

    @Test
    public void partLoadInTransitShowsItsStepAndTrackListsTheEvents() {
        Map<String, Object> b = ongoingBooking("1");
        // The extras BookingPartloadDetailsActivity puts from the booking's details.
        PLStatusTrackingActivity status = start(PLStatusTrackingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PLStatusTrackingActivity.class)
                        .putExtra("booking_id", s(b, "booking_id"))
                        .putExtra("pickup_location", s(b, "pickup_location")).putExtra("drop_location", s(b, "drop_location"))
                        .putExtra("distance", s(b, "distance")).putExtra("vehicle", s(b, "vehicle"))
                        .putExtra("status", s(b, "status")).putExtra("date", s(b, "pickup_date")));
        // In-transit is step 5 on the part-load timeline, so each marker state sits one step later
        // than in the full-load test.
        assertEquals(s(b, "pickup_location"), text(status.getWindow().getDecorView(), R.id.txtPickupLocation));
        assertEquals("Intransit", text(status.getWindow().getDecorView(), R.id.txtStatus5));
        assertEquals(R.drawable.ic_marker, marker(status, R.id.tlv4));
        assertEquals(R.drawable.ic_marker_active_green, marker(status, R.id.tlv5));
        assertEquals(R.drawable.ic_marker_inactive_green, marker(status, R.id.tlv6));

        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        click(status, R.id.btnTrack);
        // The part-load Track button opens PartloadTrackingNewActivity, which must list the same
        // two events.
        assertEvents(follow(PartloadTrackingNewActivity.class));
    }
}
