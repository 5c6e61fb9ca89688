/*
 * Tests the part-load fare screen on its own. fareScreen builds the intent the booking form would
 * send: purpose 1, tomorrow's date and one 150 kg machinery item worth 40000 with no dimensions.
 * It then starts the fare screen with that intent. rupees and priced read the rupee price text, so
 * the tests can do sums on the shown fare. One test covers the wallet, insurance and coupon
 * amounts; the others refuse the fare, confirm and insurance requests and check what the screen
 * keeps.
 */
package com.cydatec.androidconsumer.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cydatec.androidconsumer.R;
import com.cydatec.androidconsumer.api.models.BookingRequest;
import com.cydatec.androidconsumer.api.models.Economy;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class PartloadShipmentFareActivityTest extends PartloadSteps {

    /**
     * The fare screen as PartloadShipmentActivity's Continue opens it: purpose 1, tomorrow, one item of
     * machinery parts without dimensions, 150 kg, invoice value 40000.
     */
    PartloadShipmentFareActivity fareScreen(String mobile) {
        Intent intent = partload(mobile);
        BookingRequest request = (BookingRequest) intent.getSerializableExtra("PartloadBookingRequest");
        request.setPurpose_id("1");
        // Two-digit day, two-digit month and four-digit year, joined by dashes.
        request.setPickup_date(LocalDate.now().plusDays(1).format(DateTimeFormatter.ofPattern("dd-MM-yyyy")));
        // A JSON array with one item; no_dimension is true, so its sides and unit are empty.
        intent.putExtra("InvoiceValue", 40000).putExtra("Itemarray", "[{\"material\":\"Machinery Parts\",\"no_of_item\":\"1\","
                + "\"length\":\"\",\"width\":\"\",\"height\":\"\",\"unit\":\"\",\"weight\":\"150\",\"goods_amount\":\"40000\",\"no_dimension\":true}]");
        // setClass points the form's intent at the fare screen and keeps its extras.
        return start(PartloadShipmentFareActivity.class, intent.setClass(RuntimeEnvironment.getApplication(), PartloadShipmentFareActivity.class));
    }

    static int rupees(TextView view) {
        // Strips the rupee sign and the space after it; any other text, such as an error string,
        // makes parseInt throw.
        return Integer.parseInt(view.getText().toString().replace("\u20B9 ", ""));
    }

    static boolean priced(TextView view) {
        // True only once the view is shown and its text starts with the rupee sign, which rules
        // out the error texts.
        return view.getVisibility() == View.VISIBLE && view.getText().toString().startsWith("\u20B9");
    }

    @Test
    public void economyWithWalletInsuranceAndPromo() {
        PartloadShipmentFareActivity fare = fareScreen("9876500054");
        TextView economy = fare.findViewById(R.id.txtPriceEconomic);
        waitFor("the fares", () -> priced(economy));
        click(fare, R.id.llEconomic);
        // The fare before any change; every later amount is computed from it.
        int quoted = rupees(economy);

        click(fare, R.id.cbUseWallet);
        int wallet = quoted - rupees(economy);
        // The wallet takes the smaller of 100 and a tenth of the fare: a quote of 600 gives 60, a
        // quote of 1500 gives 100.
        assertEquals(Math.min(100, quoted / 10), wallet);

        click(fare, R.id.cbInsurance);
        waitFor("the insurance", () -> fare.findViewById(R.id.txtInsuranceValue).getVisibility() == View.VISIBLE);
        assertEquals("\u20B9 100", ((TextView) fare.findViewById(R.id.txtInsuranceValue)).getText().toString());
        // Insurance adds 100 on top of the fare already reduced by the wallet.
        assertEquals(quoted - wallet + 100, rupees(economy));

        click(fare, R.id.btnApplyPromo);
        AlertDialog promo = ShadowAlertDialog.getLatestAlertDialog();
        promo.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Confirming with no coupon chip selected only raises this toast.
        assertEquals("Select promo code.", ShadowToast.getTextOfLatestToast());
        ViewGroup chips = promo.findViewById(R.id.ccCoupon);
        // Child 1 is the coupon the toast below names; its 100 off cancels the insurance, so the
        // fare returns to quoted minus wallet.
        chips.getChildAt(1).performClick();
        promo.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor("the coupon", () -> rupees(economy) == quoted - wallet);
        assertEquals("Coupon SHIP100 applied. You save Rs 100.00.", ShadowToast.getTextOfLatestToast());

        click(fare, R.id.btnConfirm);
        Intent address = nextStarted();
        assertEquals(AddressActivity.class.getName(), address.getComponent().getClassName());
        assertEquals(fare.economyFare.getFinal_fare(), ((Economy) address.getSerializableExtra("PartloadFare")).getFinal_fare());
        Map<String, Object> booking = server.booking(address.getStringExtra("booking_id"));
        assertEquals(String.valueOf(rupees(economy)), booking.get("final_fare"));
        assertEquals("100", booking.get("insurance_amount"));
        assertEquals(String.valueOf(wallet), booking.get("used_wallet_balance"));
        assertEquals("4", booking.get("coupon_id"));
        assertEquals("2", booking.get("subservice_id"));
        assertEquals("Part Load - Economy", booking.get("sub_service_name"));
        // The user's wallet is left at 100 minus what this booking used.
        assertEquals(String.valueOf(100 - wallet), server.user("9876500054").get("wallet_balance"));
    }

    @Test
    public void serverErrorsShowOnTheFareScreen() {
        server.refuse("partload-booking-fare", "Fares are being updated. Please try again shortly.");
        PartloadShipmentFareActivity fare = fareScreen("9876500055");
        TextView express = fare.findViewById(R.id.txtPriceExpress);
        TextView economy = fare.findViewById(R.id.txtPriceEconomic);
        waitFor("the error", () -> snackbarShows(fare, "Fares are being updated. Please try again shortly."));
        // Both fare texts fall back to the server_error string, and the express retry icon shows.
        assertEquals(fare.getString(R.string.server_error), express.getText().toString());
        assertEquals(fare.getString(R.string.server_error), economy.getText().toString());
        assertEquals(View.VISIBLE, fare.findViewById(R.id.imgExpress).getVisibility());

        // Accepting the endpoint again before tapping the icon lets the reload price both services
        // and hide the icon.
        server.accept("partload-booking-fare");
        click(fare, R.id.imgExpress);
        waitFor("the fares", () -> priced(express) && priced(economy));
        assertEquals(View.GONE, fare.findViewById(R.id.imgExpress).getVisibility());

        // A refused confirm shows its message and starts no address screen.
        server.refuse("partload-booking-confirm", "Bookings are paused for maintenance.");
        click(fare, R.id.btnConfirm);
        waitFor("the error", () -> snackbarShows(fare, "Bookings are paused for maintenance."));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aRefusedInsuranceQuoteIsNotTakenOffAgain() {
        PartloadShipmentFareActivity fare = fareScreen("9876500056");
        TextView express = fare.findViewById(R.id.txtPriceExpress);
        waitFor("the fares", () -> priced(express));
        int quoted = rupees(express);
        click(fare, R.id.cbInsurance);
        // Ticking insurance adds exactly 100 to express; unticking takes it off again.
        waitFor("the insurance", () -> rupees(express) == quoted + 100);
        click(fare, R.id.cbInsurance);
        assertEquals(quoted, rupees(express));

        server.refuse("get-insurance-amount", "Insurance is not available right now.");
        click(fare, R.id.cbInsurance);
        waitFor("the error", () -> snackbarShows(fare, "Insurance is not available right now."));
        // After the refused quote, unticking must leave the quoted fare instead of taking off 100
        // that was never added.
        click(fare, R.id.cbInsurance);
        assertEquals(quoted, rupees(express));
    }

    @Test
    public void tapsAfterTheFareFailedKeepTheScreen() {
        server.refuse("partload-booking-fare", "Fares are being updated. Please try again shortly.");
        PartloadShipmentFareActivity fare = fareScreen("9876500057");
        waitFor("the error", () -> snackbarShows(fare, "Fares are being updated. Please try again shortly."));
        // After the shared taps, Confirm must still start no screen.
        tapsWithoutAFare(fare);
        click(fare, R.id.btnConfirm);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
