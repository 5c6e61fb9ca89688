/*
 * Exercises the screen that changes a stored full-truck booking. Each test stores a booking with
 * book and opens TruckShipmentEditActivity on it through fullloadExtras, then waits for checkRoute
 * to be set before touching the form. The customer can change weight, unit and vehicle, and the
 * screen hands on to TruckShipmentFareEditActivity, whose Confirm sends the change. Vehicle slots
 * show the selected vehicle in colorPrimary, and pickVehicle passes the vehicle picker's result
 * back by hand. The tests read the server's stored booking to see whether an edit landed or was
 * refused.
 */
package com.cydatec.androidconsumer.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.cydatec.androidconsumer.R;

import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class TruckShipmentEditActivityTest extends StoredBookingTest {

    /** Picks a vehicle by its short name on SelectVehicleActivity and hands the result back to the screen that asked. */
    private static void pickVehicle(Activity from, String shortName) {
        // nextStarted gives the intent the asking screen launched; the same intent starts the
        // picker and later matches the result handed back.
        Intent request = nextStarted();
        SelectVehicleActivity select = start(SelectVehicleActivity.class, request);
        GridView grid = select.findViewById(R.id.gvVehicles);
        // The grid fills only after its data arrives, so the loop waits until every adapter item
        // has a laid-out child; before that, getChildAt could return null for later cells.
        waitFor("the vehicles", () -> grid.getAdapter() != null && grid.getChildCount() == grid.getAdapter().getCount());
        // Every cell whose name equals shortName is clicked, using its own position and item id.
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (((TextView) grid.getChildAt(i).findViewById(R.id.txtVehicleName)).getText().toString().equals(shortName)) {
                grid.performItemClick(grid.getChildAt(i), i, grid.getItemIdAtPosition(i));
            }
        }
        // Select finishes the picker with the choice; its result is then delivered by hand, and
        // idle lets the asking screen redraw its slots.
        click(select, R.id.btnSelectVehicle);
        shadowOf(from).receiveResult(request, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        idle();
    }

    @Test
    public void editWeightAndVehicleThenSave() {
        // customer registers the number, and book stores a booking for it whose weight the edit
        // screen shows as 2.
        customer("9876500001");
        String id = book("9876500001", "2");
        TruckShipmentEditActivity edit = start(TruckShipmentEditActivity.class, fullloadExtras(TruckShipmentEditActivity.class, id));
        waitFor("the route check", () -> edit.checkRoute != null);
        assertEquals("2", ((TextView) edit.findViewById(R.id.edtWeight)).getText().toString());

        // A weight of 3 passes here because the vehicle is changed to 14 ft; on the booked
        // vehicle, the weight test below shows 3 refused against a 2.5 tonne limit.
        type(edit, R.id.edtWeight, "3");
        click(edit, R.id.llAll);
        pickVehicle(edit, "14 ft");
        TextView slot = edit.findViewById(R.id.txtVehicle1);
        assertEquals("14 ft", slot.getText().toString());
        // The picked vehicle goes into slot 1 and is drawn in colorPrimary.
        assertEquals(edit.getResources().getColor(R.color.colorPrimary), slot.getCurrentTextColor());
        click(edit, R.id.btnContinue);

        AlertDialog userType = ShadowAlertDialog.getLatestAlertDialog();
        ((RadioButton) userType.findViewById(R.id.rbIndividual)).setChecked(true);
        // The user-type dialog appears on an edit as well; setChecked is enough to select
        // individual before saving.
        userType.findViewById(R.id.btnSave).performClick();
        TruckShipmentFareEditActivity fare = follow(TruckShipmentFareEditActivity.class);
        waitFor("the fare", () -> fare.findViewById(R.id.txtFinalFare).getVisibility() == View.VISIBLE);
        // The shown fare is kept so it can be compared with the figure the server stores on
        // confirm.
        String shown = ((TextView) fare.findViewById(R.id.txtFinalFare)).getText().toString();

        click(fare, R.id.btnConfirm);
        // A successful edit ends in an alert rather than a toast, and the alert's message is read
        // through its shadow.
        waitFor("the edit", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "Booking Edited sucessfully.".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        Map<String, Object> b = server.booking(id);
        // The 14 ft choice is stored as subservice 4 and the booking is Confirmed; the fare label
        // turns out to be the rupee sign, a space, then final_fare.
        assertEquals("4", b.get("subservice_id"));
        assertEquals("3", b.get("goods_weight"));
        assertEquals("Confirmed", b.get("booking_status"));
        assertEquals("\u20B9 " + b.get("final_fare"), shown);
        // OK on the success alert takes the customer home.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        follow(HomeActivity.class);
    }

    /** The server offers two vehicles: the screen opens with the booked one highlighted, and slot 1 picks the first. */
    @Test
    public void twoVehiclesOfferedAndTheFirstPicked() {
        // With TWO_VEHICLES served, only two slots are filled and slot 3 is hidden; the booked
        // Tata 407 lands in slot 2 and starts highlighted.
        server.setData("vehicles", TWO_VEHICLES);
        customer("9876500006");
        String id = book("9876500006", "2");
        TruckShipmentEditActivity edit = start(TruckShipmentEditActivity.class, fullloadExtras(TruckShipmentEditActivity.class, id));
        waitFor("the route check", () -> edit.checkRoute != null);
        int highlight = edit.getResources().getColor(R.color.colorPrimary);
        TextView first = edit.findViewById(R.id.txtVehicle1), second = edit.findViewById(R.id.txtVehicle2);
        assertEquals("Tata 407", second.getText().toString());
        assertEquals(highlight, second.getCurrentTextColor());
        assertEquals(View.GONE, edit.findViewById(R.id.llVehicle3).getVisibility());

        // Slot 1 then shows Pickup and takes the highlight from slot 2, so only one slot is marked
        // at a time.
        click(edit, R.id.llVehicle1);
        assertEquals("Pickup", first.getText().toString());
        assertEquals(highlight, first.getCurrentTextColor());
        assertNotEquals(highlight, second.getCurrentTextColor());
    }

    @Test
    public void weightLimitsRefusedEditAndCancelConfirmation() {
        customer("9876500005");
        String id = book("9876500005", "2");
        TruckShipmentEditActivity edit = start(TruckShipmentEditActivity.class, fullloadExtras(TruckShipmentEditActivity.class, id));
        waitFor("the route check", () -> edit.checkRoute != null);
        // On the booked vehicle, 3 tonnes is over the 2.5 tonne limit.
        type(edit, R.id.edtWeight, "3");
        click(edit, R.id.btnContinue);
        assertEquals("Input weight below 2.5 TON", ShadowToast.getTextOfLatestToast());
        // Switching the unit to Kg changes the button text and restates the limit as 2500 KG: 2600
        // is refused and 1800 passes.
        click(edit, R.id.btnWeightSelector);
        AlertDialog unit = ShadowAlertDialog.getLatestAlertDialog();
        ((RadioButton) unit.findViewById(R.id.rbKg)).setChecked(true);
        unit.findViewById(R.id.btnSet).performClick();
        assertEquals("Kg   \u25BC", ((TextView) edit.findViewById(R.id.btnWeightSelector)).getText().toString());
        type(edit, R.id.edtWeight, "2600");
        click(edit, R.id.btnContinue);
        assertEquals("Input weight below 2500 KG", ShadowToast.getTextOfLatestToast());
        type(edit, R.id.edtWeight, "1800");
        click(edit, R.id.btnContinue);
        AlertDialog userType = ShadowAlertDialog.getLatestAlertDialog();
        ((RadioButton) userType.findViewById(R.id.rbIndividual)).setChecked(true);
        userType.findViewById(R.id.btnSave).performClick();
        TruckShipmentFareEditActivity fare = follow(TruckShipmentFareEditActivity.class);
        waitFor("the fare", () -> fare.findViewById(R.id.txtFinalFare).getVisibility() == View.VISIBLE);

        // The status is changed on the server after the fare has loaded, so the refusal shows the
        // check is made when Confirm is pressed; it comes back as a snackbar.
        server.setBookingStatus(id, "Picked Up");
        click(fare, R.id.btnConfirm);
        waitFor("the refusal", () -> "This booking can no longer be edited.".equals(snackbar(fare)));

        // Cancel asks first: the negative button keeps the fare screen open, while the positive
        // one finishes it and opens Home.
        click(fare, R.id.btnCancel);
        AlertDialog cancel = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure to cancel booking process ?", shadowOf(cancel).getMessage().toString());
        cancel.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(fare.isFinishing());
        click(fare, R.id.btnCancel);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        follow(HomeActivity.class);
        assertTrue(fare.isFinishing());
        // The refused edit left the stored weight at 2.
        assertEquals("2", server.booking(id).get("goods_weight"));
    }
}
