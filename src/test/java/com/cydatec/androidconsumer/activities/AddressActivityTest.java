/*
 * Drives the full-truck booking from the fare screen's Confirm through the address screen to the
 * order summary. It checks what the server stores on the booking and what each screen shows. Both
 * tests start from fareScreen in FullTruckSteps, which also supplies the route arrays and
 * TOMORROW. The booking is read as server.bookings().get(0), so each test's booking must be the
 * first one stored.
 */
package com.cydatec.androidconsumer.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.adroitandroid.chipcloud.ChipCloud;
import com.cydatec.androidconsumer.R;

import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class AddressActivityTest extends FullTruckSteps {

    /** The screen the fare screen's Confirm opens, for a confirmed booking. */
    private AddressActivity addressScreen(String mobile) {
        // Andheri to Hinjawadi is the route used when the fare itself is not under test.
        TruckShipmentFareActivity fare = fareScreen(mobile, ANDHERI, HINJAWADI);
        click(fare, R.id.btnConfirm);
        return follow(AddressActivity.class);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The full-truck fare screen's Confirm with FIRSTTRUCK applied (10 % of a 9128 base fare: 912.80) books the fare shown;
     * Addresses stored on the booking, the summary shown, its Confirm goes home.
     */
    @Test
    public void addAddressesAndSeeTheSummary() {
        TruckShipmentFareActivity fare = fareScreen("9876500021", BHIWANDI, HINJAWADI);
        click(fare, R.id.btnApplyPromo);
        ((ChipCloud) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.ccCoupon)).getChildAt(0).performClick();
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        waitFor("the coupon", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Coupon FIRSTTRUCK"));
        // Drops the first two characters of the fare text, so the remaining amount can be compared
        // with the final_fare string the server stored.
        String shown = text(fare, R.id.txtFinalFare).substring(2);
        click(fare, R.id.btnConfirm);
        AddressActivity address = follow(AddressActivity.class);
        type(address, R.id.edtPickupAddress, "Gala 12, Sai Industrial Estate, Bhiwandi");
        type(address, R.id.edtPickupPincode, "421302");
        type(address, R.id.edtPickupContact, "9820000001");
        type(address, R.id.edtDropAddress, "Plot 7, Phase 1, Hinjawadi");
        type(address, R.id.edtDropPincode, "411057");
        click(address, R.id.btnConfirm);
        PlaceOrderNewActivity summary = follow(PlaceOrderNewActivity.class);

        // The booking that the fare screen's Confirm created now also carries the typed addresses,
        // so both screens write to one record.
        Map<String, Object> booking = server.bookings().get(0);
        assertEquals(shown, booking.get("final_fare"));
        assertEquals("Gala 12, Sai Industrial Estate, Bhiwandi", booking.get("pickup_address"));
        assertEquals("421302", booking.get("pickup_pincode"));
        assertEquals("9820000001", booking.get("pickup_contact"));
        assertEquals("Plot 7, Phase 1, Hinjawadi", booking.get("drop_address"));
        assertEquals("411057", booking.get("drop_pincode"));

        assertEquals(BHIWANDI[0], text(summary, R.id.txtPickupLocation));
        assertEquals(HINJAWADI[0], text(summary, R.id.txtDropLocation));
        assertEquals("32 ft Container (MXL)", text(summary, R.id.txtVehicle));
        assertEquals(TOMORROW, text(summary, R.id.txtDate));
        // The summary shows the server's stored distance string as is.
        assertEquals(booking.get("distance"), text(summary, R.id.txtDistance));
        assertEquals("TRUCK TYPE", text(summary, R.id.txtServiceType));
        assertEquals(View.GONE, summary.findViewById(R.id.llStatus6).getVisibility());
        click(summary, R.id.btnConfirm);
        follow(HomeActivity.class);
        // The summary's Confirm both starts the home screen and finishes itself.
        assertTrue(summary.isFinishing());
    }

    /** Both addresses are required, the server's check of a pincode is shown, Later skips saving. */
    @Test
    public void addressChecks() {
        AddressActivity address = addressScreen("9876500022");
        // Empty fields are checked in order, pickup before drop, so a blank form gives the pickup
        // toast first.
        click(address, R.id.btnConfirm);
        assertToast("Enter pickup address.");
        type(address, R.id.edtPickupAddress, "Gala 12, Andheri East");
        click(address, R.id.btnConfirm);
        assertToast("Enter drop address.");
        type(address, R.id.edtDropAddress, "Plot 7, Hinjawadi");
        // The four-digit pincode passes the screen's own checks and is refused only in the
        // server's answer, shown as a snackbar.
        type(address, R.id.edtDropPincode, "4110");
        click(address, R.id.btnConfirm);
        waitFor("the refusal", () -> "Please enter a valid pincode.".equals(snackbar(address)));
        // The refused save stored nothing, not even the valid pickup address typed earlier.
        assertEquals("", server.bookings().get(0).get("pickup_address"));

        // Later moves on with the booking's address fields still empty; the summary then shows the
        // route's pickup location.
        click(address, R.id.btnLater);
        PlaceOrderNewActivity summary = follow(PlaceOrderNewActivity.class);
        assertEquals(ANDHERI[0], text(summary, R.id.txtPickupLocation));
        assertEquals("", server.bookings().get(0).get("pickup_address"));
    }
}
