/*
 * Runs the edit flow for a stored part-load booking on top of StoredBookingTest. Each test makes a
 * customer and a booking, then opens the edit screen with partloadExtras. Most tests wait for
 * checkRoute to be set before tapping anything. One test changes an item's weight and count,
 * confirms express on the edit fare screen, and checks both the server's booking and the success
 * dialog. The others reuse shared steps for coupons and typed materials, or refuse an endpoint to
 * check that taps keep the current screen.
 */
package com.cydatec.androidconsumer.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.cydatec.androidconsumer.R;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class PartloadShipmentEditActivityTest extends StoredBookingTest {

    @Test
    @SuppressWarnings("unchecked")
    public void editAnItemThenSave() {
        customer("9876500002");
        String id = book("9876500002", "1");
        String before = (String) server.booking(id).get("final_fare");
        PartloadShipmentEditActivity edit = start(PartloadShipmentEditActivity.class, partloadExtras(PartloadShipmentEditActivity.class, id));
        waitFor("the route check", () -> edit.checkRoute != null);

        ExpandableListView items = edit.findViewById(R.id.expandableListView);
        items.expandGroup(0);
        idle();
        // Child 1 is the first item's row under the expanded header; its weight shows the booked
        // "10".
        View row = items.getChildAt(1);
        assertEquals("10", ((EditText) row.findViewById(R.id.edtWeight)).getText().toString());
        ((EditText) row.findViewById(R.id.edtWeight)).setText("25");
        row.findViewById(R.id.edtNoOfItem).performClick();
        idle();
        AlertDialog wheel = ShadowAlertDialog.getLatestAlertDialog();
        ((ViewGroup) wheel.findViewById(R.id.wvItems)).getChildAt(2).performClick();
        wheel.findViewById(R.id.btnSave).performClick();
        idle();
        row.findViewById(R.id.imgYes).performClick();
        assertEquals("Electronics Saved ..", ShadowToast.getTextOfLatestToast());
        click(edit, R.id.btnContinue);

        PartloadShipmentFareEditActivity fare = follow(PartloadShipmentFareEditActivity.class);
        waitFor("the fares", () -> fare.findViewById(R.id.txtPriceExpress).getVisibility() == View.VISIBLE);
        click(fare, R.id.llExpress);
        click(fare, R.id.btnConfirm);
        // Success is known only once an alert exists and its message is this text, so the wait
        // checks both.
        waitFor("the edit", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "Booking Edited sucessfully.".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        Map<String, Object> b = server.booking(id);
        assertEquals("25", ((List<Map<String, Object>>) b.get("item_details")).get(0).get("weight"));
        assertEquals("3", ((List<Map<String, Object>>) b.get("item_details")).get(0).get("no_of_item"));
        assertEquals("Confirmed", b.get("booking_status"));
        assertEquals("1", b.get("purpose_id"));
        // With weight 25 and three items, the stored fare must differ from the one before the
        // edit, and the screen must show the new one.
        assertNotEquals(before, b.get("final_fare"));
        assertEquals("\u20B9 " + b.get("final_fare"), ((TextView) fare.findViewById(R.id.txtPriceExpress)).getText().toString());
        // The success dialog's positive button must lead to the home screen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        follow(HomeActivity.class);
    }

    @Test
    public void aSecondCouponReplacesTheFirst() {
        customer("9876500011");
        String id = book("9876500011", "1");
        PartloadShipmentEditActivity edit = start(PartloadShipmentEditActivity.class, partloadExtras(PartloadShipmentEditActivity.class, id));
        waitFor("the route check", () -> edit.checkRoute != null);
        secondCouponReplacesTheFirst(edit, PartloadShipmentFareEditActivity.class);
    }

    @Test
    public void aMaterialTypedForAnItemGoesIntoThatItem() {
        customer("9876500008");
        String id = book("9876500008", "1");
        PartloadShipmentEditActivity edit = start(PartloadShipmentEditActivity.class, partloadExtras(PartloadShipmentEditActivity.class, id));
        assertEquals("Printer parts Saved ..", typeMaterialForFirstItem(edit, "Printer parts"));
    }

    @Test
    public void continueStaysWhenTheBookingsPlacesDidNotLoad() {
        customer("9876500006");
        String id = book("9876500006", "1");
        Intent extras = partloadExtras(PartloadShipmentEditActivity.class, id);
        // Refused before the screen starts, so its load of the booking's pickup and drop details
        // fails.
        server.refuse("get-pickup-drop-details", "Under maintenance.");
        PartloadShipmentEditActivity edit = start(PartloadShipmentEditActivity.class, extras);
        waitFor("the refusal", () -> PartloadSteps.snackbarShows(edit, "Under maintenance."));
        click(edit, R.id.btnContinue);
        waitFor("the message", () -> PartloadSteps.snackbarShows(edit, "Servers Error. Please contact support team."));
        // After the failed load, Continue shows only the server-error snackbar and starts nothing.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void tapsAfterTheFareFailedKeepTheScreen() {
        customer("9876500014");
        String id = book("9876500014", "1");
        PartloadShipmentEditActivity edit = start(PartloadShipmentEditActivity.class, partloadExtras(PartloadShipmentEditActivity.class, id));
        waitFor("the route check", () -> edit.checkRoute != null);
        // Refused after the route check, so only the fare request on the next screen fails.
        server.refuse("partload-booking-fare", "Fares are being updated. Please try again shortly.");
        click(edit, R.id.btnContinue);

        PartloadShipmentFareEditActivity fare = follow(PartloadShipmentFareEditActivity.class);
        waitFor("the error", () -> PartloadSteps.snackbarShows(fare, "Fares are being updated. Please try again shortly."));
        PartloadSteps.tapsWithoutAFare(fare);
    }
}
