/*
 * Drives the part load booking details screen under Robolectric. Each test opens a booking through
 * the inherited openBooking helper with one fixed mobile number. It then reads views, clicks
 * buttons and follows the activities those clicks start, and checks them against the first booking
 * record the fake server holds. Dialogs are reached through ShadowAlertDialog's latest dialog, so
 * each dialog step must come straight after the click that opens it; a later dialog would replace
 * it.
 */
package com.cydatec.androidconsumer.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.cydatec.androidconsumer.R;
import com.cydatec.androidconsumer.api.models.ItemTitle;

import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** Details, edit, LR documents and tracking of a part load booking, opened from the history tab. */
public class BookingPartloadDetailsActivityTest extends BookingDetailsSteps {

    private static final String MOBILE = "9876500021";

    /**
     * Passes the fixed mobile, "1", the status, a tab index and a list id to the shared helper.
     * With a null status the booking opens as Confirmed, as the first test checks; tab 0 pairs
     * with the confirmed list and tab 1 with the ongoing list.
     */
    private BookingPartloadDetailsActivity openBooking(String status, int tab, int list) {
        return openBooking(MOBILE, "1", status, tab, list, BookingPartloadDetailsActivity.class);
    }

    /**
     * A confirmed booking shows the server's stored values, one item group, the Generate LR label
     * on the status button, and both edit and cancel.
     */
    @Test
    public void rowOpensTheBookingWithItsItems() {
        BookingPartloadDetailsActivity details = openBooking(null, 0, R.id.rvPartloadConfirmed);
        Map<String, Object> b = server.bookings().get(0);
        assertEquals("Confirmed", text(details, R.id.txtBookingStatus));
        assertEquals(b.get("booking_string_id"), text(details, R.id.txtBookingId));
        assertEquals("Economy", text(details, R.id.txtVehicleType));
        assertEquals(b.get("pickup_location"), text(details, R.id.txtPickupLocation));
        assertEquals(b.get("final_fare"), text(details, R.id.txtFinalFare));
        ExpandableListView items = details.findViewById(R.id.expandableListView);
        assertEquals(1, items.getExpandableListAdapter().getGroupCount());
        assertEquals("Electronics", ((ItemTitle) items.getExpandableListAdapter().getGroup(0)).getTitle());
        assertEquals("Generate LR", text(details, R.id.btnChangeStatus));
        assertTrue(shown(details, R.id.btnEditBooking));
        assertTrue(shown(details, R.id.btnCancelBooking));
    }

    /** A count, dimensions and a material chosen on an item row stay on it when the row is drawn again. */
    @Test
    public void anItemRowKeepsWhatWasChosenOnIt() {
        BookingPartloadDetailsActivity details = openBooking(null, 0, R.id.rvPartloadConfirmed);
        ExpandableListView items = details.findViewById(R.id.expandableListView);
        items.expandGroup(0);
        idle();
        // In an expanded list, child 0 is the group header, so child 1 is the first item row of
        // group 0.
        View row = items.getChildAt(1);
        row.findViewById(R.id.edtNoOfItem).performClick();
        AlertDialog wheel = ShadowAlertDialog.getLatestAlertDialog();
        ((ViewGroup) wheel.findViewById(R.id.wvItems)).getChildAt(4).performClick();
        wheel.findViewById(R.id.btnSave).performClick();
        row.findViewById(R.id.llSelectDimension).performClick();
        AlertDialog sides = ShadowAlertDialog.getLatestAlertDialog();
        ((TextView) sides.findViewById(R.id.etLength)).setText("10");
        ((TextView) sides.findViewById(R.id.etWidth)).setText("20");
        ((TextView) sides.findViewById(R.id.etHeight)).setText("30");
        sides.findViewById(R.id.btnSave).performClick();
        // The shared material helper returns the click message, so the material is checked here,
        // before the row is redrawn.
        assertEquals("Printer parts Clicked ..", StoredBookingTest.typeMaterialForFirstItem(details, "Printer parts"));

        // Collapsing and expanding rebuilds the child views, so the row is looked up again; the
        // old view could still show what was typed and would prove nothing.
        items.collapseGroup(0);
        items.expandGroup(0);
        idle();
        row = items.getChildAt(1);
        assertEquals("5 Items", ((TextView) row.findViewById(R.id.edtNoOfItem)).getText().toString());
        // The typed 10, 20 and 30 come back as 10.0, 20.0 and 30.0 with L, W and H markers.
        assertEquals("10.0 L X 20.0 W X 30.0 H", ((TextView) row.findViewById(R.id.txtDimentionValue)).getText().toString());
        assertEquals("Printer parts", ((TextView) row.findViewById(R.id.edtMaterialType)).getText().toString());
    }

    @Test
    public void generateLrMakesTheLrAndDisplayLrOpensIt() {
        BookingPartloadDetailsActivity details = openBooking(null, 0, R.id.rvPartloadConfirmed);
        String id = (String) server.bookings().get(0).get("booking_id");
        click(details, R.id.btnChangeStatus);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Is your cargo picked up or dropped off?", shadowOf(confirm).getMessage().toString());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The label changes only after the server call returns, so the test waits for it instead
        // of asserting at once.
        waitFor("Display LR", () -> text(details, R.id.btnChangeStatus).equals("Display LR"));
        String lr = (String) server.booking(id).get("lr_url");
        // The LR address must end with /docs/lr/ and the booking id; the same string is then
        // expected as the data of the view intent.
        assertTrue(lr.endsWith("/docs/lr/" + id));
        click(details, R.id.btnChangeStatus);
        Intent view = nextStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(lr, view.getDataString());
    }

    @Test
    public void editOpensThePartloadEditScreenWithTheItems() {
        BookingPartloadDetailsActivity details = openBooking(null, 0, R.id.rvPartloadConfirmed);
        click(details, R.id.btnEditBooking);
        PartloadShipmentEditActivity edit = follow(PartloadShipmentEditActivity.class);
        Map<String, Object> b = server.bookings().get(0);
        assertEquals(b.get("booking_id"), edit.getIntent().getStringExtra("booking_id"));
        // The field may hold more after the date, so only its start is compared.
        assertTrue(text(edit, R.id.txtPickupDateTime).startsWith((String) b.get("pickup_date")));
        ExpandableListView items = edit.findViewById(R.id.expandableListView);
        ItemTitle item = (ItemTitle) items.getExpandableListAdapter().getGroup(0);
        assertEquals("Electronics", item.getTitle());
        // The item count arrives as the string "2", not a number.
        assertEquals("2", item.getItems().get(0).getNo_of_item());
    }

    @Test
    public void trackOnAnOngoingBookingOpensItsStatusTimeline() {
        BookingPartloadDetailsActivity details = openBooking("Ongoing", 1, R.id.rvPartloadOngoing);
        assertEquals("Ongoing", text(details, R.id.txtBookingStatus));
        // Edit is hidden once the booking is ongoing.
        assertTrue(!shown(details, R.id.btnEditBooking));
        click(details, R.id.btnTrackBooking);
        PLStatusTrackingActivity track = follow(PLStatusTrackingActivity.class);
        // An ongoing booking hands the tracking screen status "5" as a string extra, with its
        // booking id.
        assertEquals("5", track.getIntent().getStringExtra("status"));
        assertEquals(server.bookings().get(0).get("booking_id"), track.getIntent().getStringExtra("booking_id"));
    }
}
