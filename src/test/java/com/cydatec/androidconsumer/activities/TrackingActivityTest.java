/*
 * Checks the tracking lists and the screens their Track buttons open. Each test logs a customer
 * in, books through the test server and sets statuses and location events there. It then starts
 * TrackingActivity, FullloadTrackingListActivity or PartloadTrackingListActivity and polls until
 * the rows bind. row finds a row by its displayed id, so the combined list's order does not
 * matter, and track taps a row's Track button and follows the screen it starts. The last two tests
 * cover the empty and refusal messages in each screen's no-data view.
 */
package com.cydatec.androidconsumer.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cydatec.androidconsumer.AppTest;
import com.cydatec.androidconsumer.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Tracking from the tracking lists: TrackingActivity (both kinds), FullloadTrackingListActivity, PartloadTrackingListActivity. */
public class TrackingActivityTest extends AppTest {

    /**
     * The login and every booking in this class use this number.
     */
    private static final String MOBILE = "9876500091";

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Waits until the list shows this many rows. */
    private static RecyclerView rows(Activity activity, int listId, int count) {
        RecyclerView rv = activity.findViewById(listId);
        // Rows bind after the server replies, so the count is polled instead of read once.
        waitFor(count + " tracking rows", () -> rv.getChildCount() == count);
        return rv;
    }

    /** The row whose id text is this one. */
    private static View row(RecyclerView rv, String idText) {
        for (int i = 0; i < rv.getChildCount(); i++) {
            // Ids are shown with a ": " prefix, and in this list also with a CYFL or CYPL kind
            // prefix before the booking id.
            if (text(rv.getChildAt(i), R.id.txtId).equals(idText)) {
                return rv.getChildAt(i);
            }
        }
        // A missing row fails the test with the id it looked for, instead of returning null.
        throw new AssertionError("no row " + idText);
    }

    /** Taps the row's Track button and returns the screen it starts. */
    private static <T extends Activity> T track(View row, Class<T> screen) {
        row.findViewById(R.id.btnFlTrack).performClick();
        return follow(screen);
    }

    private static String message(Activity activity, int noDataId) {
        View noData = activity.findViewById(noDataId);
        // The no-data view becomes visible only after the server's answer, so it is polled.
        waitFor("the no-data message", () -> noData.getVisibility() == View.VISIBLE);
        return text(noData, R.id.txtMsg);
    }

    @Test
    public void listsBothKindsAndOpensTheScreenByTheDisplayId() {
        login(MOBILE);
        // Service "2" makes the full-load booking and "1" the part-load one, as the CYFL and CYPL
        // row prefixes show.
        String fl = book(MOBILE, "2"), pl = book(MOBILE, "1");
        server.setBookingStatus(fl, "Ongoing");
        server.setBookingStatus(pl, "Ongoing");
        // Only the full-load booking gets a location event, so its tracking screen lists exactly
        // one row.
        server.addLocationEvent(fl, 18.7557, 73.4091, "Lonavala", "TRANSIT");

        TrackingActivity tracking = start(TrackingActivity.class);
        RecyclerView rv = rows(tracking, R.id.rvTracking, 2);
        View flRow = row(rv, ": CYFL" + fl);
        assertEquals(": Mumbai", text(flRow, R.id.txtPickupCity));
        assertEquals(": Pune", text(flRow, R.id.txtDropCity));
        assertEquals(": In Transit", text(flRow, R.id.txtOrderStatus));

        // Earlier starts are cleared, so follow sees the screen this Track tap opens.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        FullloadTrackingActivity full = track(flRow, FullloadTrackingActivity.class);
        assertEquals(fl, full.getIntent().getStringExtra("booking_id"));
        assertEquals(server.booking(fl).get("pickup_location"), text(full.getWindow().getDecorView(), R.id.txtPickupLocation));
        assertEquals("Lonavala", text(rows(full, R.id.rvTracking, 1).getChildAt(0), R.id.txt_message));

        // The second Track tap comes from the same list after the first screen was followed, and
        // no clear is needed because follow has already taken the earlier start.
        PartloadTrackingNewActivity part = track(row(rv, ": CYPL" + pl), PartloadTrackingNewActivity.class);
        assertEquals(pl, part.getIntent().getStringExtra("booking_id"));
    }

    @Test
    public void fullAndPartLoadListsShowTheirOwnKind() {
        login(MOBILE);
        String fl = book(MOBILE, "2"), pl = book(MOBILE, "1");
        server.setBookingStatus(fl, "Ongoing");
        server.setBookingStatus(pl, "Ongoing");
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        FullloadTrackingListActivity fullList = start(FullloadTrackingListActivity.class);
        View flRow = rows(fullList, R.id.rvFLTracking, 1).getChildAt(0);
        // The full-load list shows the bare booking id after the colon, while the part-load list
        // keeps the CYPL prefix.
        assertEquals(": " + fl, text(flRow, R.id.txtId));
        assertEquals(": In Transit", text(flRow, R.id.txtOrderStatus));
        assertEquals(fl, track(flRow, FullloadTrackingActivity.class).getIntent().getStringExtra("booking_id"));

        PartloadTrackingListActivity partList = start(PartloadTrackingListActivity.class);
        View plRow = rows(partList, R.id.rvPLTracking, 1).getChildAt(0);
        assertEquals(": CYPL" + pl, text(plRow, R.id.txtId));
        assertEquals(pl, track(plRow, PartloadTrackingNewActivity.class).getIntent().getStringExtra("booking_id"));
    }

    @Test
    public void noBookingInTransitShowsNoTrackingAvailableUntilRefreshed() {
        login(MOBILE);
        // The booking is never set to Ongoing here, so none of the three lists has anything to
        // show.
        String fl = book(MOBILE, "2");

        TrackingActivity tracking = start(TrackingActivity.class);
        assertEquals("No Tracking available.", message(tracking, R.id.cNodataTracking));
        assertEquals("Refresh", text(tracking.findViewById(R.id.cNodataTracking), R.id.txtRetry));
        assertEquals("No Tracking available.", message(start(FullloadTrackingListActivity.class), R.id.cNodataFLTracking));
        assertEquals("No Tracking available.", message(start(PartloadTrackingListActivity.class), R.id.cNodataPLTracking));

        server.setBookingStatus(fl, "Ongoing");
        // Refresh reloads the list, and once the booking is Ongoing one row appears and the
        // no-data view is hidden.
        click(tracking, R.id.txtRetry);
        rows(tracking, R.id.rvTracking, 1);
        assertEquals(View.GONE, tracking.findViewById(R.id.cNodataTracking).getVisibility());

        // In transit but not yet seen anywhere by the carrier.
        FullloadTrackingActivity full = start(FullloadTrackingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FullloadTrackingActivity.class).putExtra("booking_id", fl));
        // No location events were added, so the per-booking screen shows its own, different empty
        // message.
        assertEquals("No Tracking details available.", message(full, R.id.cNodataTracking));
    }

    @Test
    public void serverErrorsShowTheirMessage() {
        login(MOBILE);
        // The refusal's own text must appear in the no-data view, not a fixed message.
        server.refuse("fullload-partload-tracking", "Tracking is under maintenance.");
        assertEquals("Tracking is under maintenance.", message(start(TrackingActivity.class), R.id.cNodataTracking));

        // A booking id the server does not know for this customer.
        PartloadTrackingNewActivity part = start(PartloadTrackingNewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PartloadTrackingNewActivity.class).putExtra("booking_id", "999"));
        // The server rejects id 999 for this customer, and the screen shows its message.
        assertEquals("Booking not found.", message(part, R.id.cNodataTracking));
    }
}
