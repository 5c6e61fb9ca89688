/*
 * Covers TruckShipmentRebookActivity, which starts a new full-truck booking from a stored one, and
 * its fare screen TruckShipmentFareRebookActivity. Each test stores a booking with book, opens the
 * rebook screen on it through fullloadExtras, and waits for checkRoute before acting. The full
 * path runs through the user-type dialog, the fare, AddressActivity and the PlaceOrderNewActivity
 * summary. It then checks that the server holds a second confirmed booking that copies the first
 * one's vehicle and weight. The other tests check a coupon applied twice, and how the vehicle
 * slots are first drawn and then tapped.
 */
package com.cydatec.androidconsumer.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.adroitandroid.chipcloud.ChipCloud;
import com.cydatec.androidconsumer.R;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class TruckShipmentRebookActivityTest extends StoredBookingTest {

    @Test
    public void rebookTheLastFullTruckBooking() {
        customer("9876500003");
        String first = book("9876500003", "2");
        TruckShipmentRebookActivity rebook = start(TruckShipmentRebookActivity.class, fullloadExtras(TruckShipmentRebookActivity.class, first));
        waitFor("the route check", () -> rebook.checkRoute != null);
        // Continue is pressed with the copied values untouched, but the user-type dialog still has
        // to be answered before the fare screen opens.
        click(rebook, R.id.btnContinue);
        AlertDialog userType = ShadowAlertDialog.getLatestAlertDialog();
        ((RadioButton) userType.findViewById(R.id.rbIndividual)).setChecked(true);
        userType.findViewById(R.id.btnSave).performClick();

        TruckShipmentFareRebookActivity fare = follow(TruckShipmentFareRebookActivity.class);
        waitFor("the fare", () -> fare.findViewById(R.id.txtFinalFare).getVisibility() == View.VISIBLE);
        click(fare, R.id.btnConfirm);
        AddressActivity address = follow(AddressActivity.class);

        // Back from the address screen leads to the order summary, which still shows the old
        // booking's pickup location.
        address.onBackPressed();
        PlaceOrderNewActivity summary = follow(PlaceOrderNewActivity.class);
        Map<String, Object> old = server.booking(first);
        assertEquals(old.get("pickup_location"), ((TextView) summary.findViewById(R.id.txtPickupLocation)).getText().toString());

        // The addresses are typed on the address activity kept from before; its Confirm opens a
        // fresh summary showing the copied vehicle.
        type(address, R.id.edtPickupAddress, "Plot 7, MIDC, Andheri East");
        type(address, R.id.edtDropAddress, "Phase 2, Hinjawadi");
        click(address, R.id.btnConfirm);
        summary = follow(PlaceOrderNewActivity.class);
        assertEquals("Tata 407", ((TextView) summary.findViewById(R.id.txtVehicle)).getText().toString());

        // Bookings still Pending are left out, and the first booking and the rebooked one are
        // expected to be the only two confirmed, in that order.
        List<Map<String, Object>> confirmed = server.bookings().stream()
                .filter(b -> !"Pending".equals(b.get("booking_status"))).collect(Collectors.toList());
        assertEquals(2, confirmed.size());
        Map<String, Object> second = confirmed.get(1);
        // The copy gets its own id and the new pickup address but keeps the first booking's
        // subservice and weight.
        assertNotEquals(first, second.get("booking_id"));
        assertEquals("Plot 7, MIDC, Andheri East", second.get("pickup_address"));
        assertEquals(old.get("subservice_id"), second.get("subservice_id"));
        assertEquals(old.get("goods_weight"), second.get("goods_weight"));
        click(summary, R.id.btnConfirm);
        follow(HomeActivity.class);
    }

    /** The same coupon applied again is taken off the fare once. */
    @Test
    public void couponAppliedTwiceIsTakenOffOnce() {
        customer("9876500006");
        String first = book("9876500006", "2");
        TruckShipmentRebookActivity rebook = start(TruckShipmentRebookActivity.class, fullloadExtras(TruckShipmentRebookActivity.class, first));
        waitFor("the route check", () -> rebook.checkRoute != null);
        click(rebook, R.id.btnContinue);
        AlertDialog userType = ShadowAlertDialog.getLatestAlertDialog();
        ((RadioButton) userType.findViewById(R.id.rbIndividual)).setChecked(true);
        userType.findViewById(R.id.btnSave).performClick();

        TruckShipmentFareRebookActivity fare = follow(TruckShipmentFareRebookActivity.class);
        TextView total = fare.findViewById(R.id.txtFinalFare);
        waitFor("the fare", () -> total.getVisibility() == View.VISIBLE);
        // The quote is taken before any coupon; coupon holds the saving measured after the first
        // pass only.
        int quoted = FullTruckSteps.rupees(total), coupon = 0;
        for (int i = 0; i < 2; i++) {
            // Each pass waits for a new toast, whatever its text, so the apply has finished before
            // the total is read.
            int toasts = ShadowToast.shownToastCount();
            click(fare, R.id.btnApplyPromo);
            ChipCloud chips = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.ccCoupon);
            chips.getChildAt(0).performClick();
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            waitFor("the coupon", () -> ShadowToast.shownToastCount() > toasts);
            // For a quote of 5000 and 500 off on the first pass, coupon is 500, and after the
            // second pass the total must still be 4500.
            coupon = i == 0 ? quoted - FullTruckSteps.rupees(total) : coupon;
        }
        assertNotEquals(0, coupon);
        assertEquals(quoted - coupon, FullTruckSteps.rupees(total));
    }

    /** Right after opening, a tap on slot 1 selects the first vehicle rather than redrawing the booked one. */
    @Test
    public void firstVehicleTappedAfterOpening() {
        customer("9876500004");
        String id = book("9876500004", "2");
        TruckShipmentRebookActivity rebook = start(TruckShipmentRebookActivity.class, fullloadExtras(TruckShipmentRebookActivity.class, id));
        waitFor("the route check", () -> rebook.checkRoute != null);
        // With the default vehicle list, the booked Tata 407 is drawn in slot 3 and highlighted.
        int highlight = rebook.getResources().getColor(R.color.colorPrimary);
        TextView first = rebook.findViewById(R.id.txtVehicle1), third = rebook.findViewById(R.id.txtVehicle3);
        assertEquals("Tata 407", third.getText().toString());
        assertEquals(highlight, third.getCurrentTextColor());

        // A tap on slot 1 straight after opening selects Tata Ace and moves the highlight off slot
        // 3.
        click(rebook, R.id.llVehicle1);
        assertEquals("Tata Ace", first.getText().toString());
        assertEquals(highlight, first.getCurrentTextColor());
        assertNotEquals(highlight, third.getCurrentTextColor());
    }

    /** The server offers two vehicles: the screen opens with them, and slot 1 picks the first. */
    @Test
    public void twoVehiclesOfferedAndTheFirstPicked() {
        // With two vehicles served, two slots are filled and slot 3 is hidden; a tap on slot 1
        // then shows Pickup and takes the highlight from slot 2.
        server.setData("vehicles", TWO_VEHICLES);
        customer("9876500006");
        String id = book("9876500006", "2");
        TruckShipmentRebookActivity rebook = start(TruckShipmentRebookActivity.class, fullloadExtras(TruckShipmentRebookActivity.class, id));
        waitFor("the route check", () -> rebook.checkRoute != null);
        int highlight = rebook.getResources().getColor(R.color.colorPrimary);
        TextView first = rebook.findViewById(R.id.txtVehicle1), second = rebook.findViewById(R.id.txtVehicle2);
        assertEquals(highlight, second.getCurrentTextColor());
        assertEquals(View.GONE, rebook.findViewById(R.id.llVehicle3).getVisibility());

        click(rebook, R.id.llVehicle1);
        assertEquals("Pickup", first.getText().toString());
        assertEquals(highlight, first.getCurrentTextColor());
        assertNotEquals(highlight, second.getCurrentTextColor());
    }
}
