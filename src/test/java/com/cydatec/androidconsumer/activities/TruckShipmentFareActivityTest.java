/*
 * Checks TruckShipmentFareActivity, the fare screen of a full-truck booking, on its less common
 * paths. These are leaving by Back or Cancel, the payment option below the fare limit, promo codes
 * the server refuses, a fare call that fails and is retried, and insurance. Tests reach the screen
 * through fareScreen, which gives a screen already showing its quote. Alternatively they start it
 * with fareIntent after telling the server to refuse the fare call, so the screen is seen with no
 * fare at all. Outcomes are read from labels, toasts, snackbars and alerts, and from the concerns
 * and bookings the server records.
 */
package com.cydatec.androidconsumer.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.adroitandroid.chipcloud.ChipCloud;
import com.cydatec.androidconsumer.CydatecApp;
import com.cydatec.androidconsumer.R;
import com.cydatec.androidconsumer.api.models.FLCoupon;

import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

public class TruckShipmentFareActivityTest extends FullTruckSteps {

    /** Back on the fare screen, a reason, Submit; OKAY goes home. */
    @Test
    public void leaveAConcern() {
        TruckShipmentFareActivity fare = fareScreen("9876500011", ANDHERI, HINJAWADI);
        // Back on the fare screen does not leave at once; it opens a dialog asking why the
        // customer is going.
        fare.onBackPressed();
        idle();
        AlertDialog concern = ShadowAlertDialog.getLatestAlertDialog();
        // The Checking Rates button is stored on the server as the comment Checking Rates only,
        // added by Customer and tied to the booking created for the fare.
        concern.findViewById(R.id.rbCheckingRates).performClick();
        concern.findViewById(R.id.btnSubmit).performClick();
        // The thanks come as an alert once the server has recorded the concern; its OK then closes
        // the fare screen and opens Home.
        waitFor("the thanks", () -> "Thanks for submitting your concern.".equals(alertMessage()));
        Map<String, String> recorded = server.concerns().get(0);
        assertEquals("Checking Rates only", recorded.get("comment"));
        assertEquals("Customer", recorded.get("added_by"));
        assertEquals(server.bookings().get(0).get("booking_id"), recorded.get("booking_id"));
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        follow(HomeActivity.class);
        assertTrue(fare.isFinishing());
    }

    /**
     * Below the fare limit only 100% can be paid; a code the server no longer knows is refused and
     * leaves the fare; APPLY without a code asks for one; Cancel asks for a call back.
     */
    @Test
    public void paymentOptionPromoAndCallback() {
        // This coupon is unknown to the server; it is slipped into the app's cached list further
        // down.
        FLCoupon withdrawn = new FLCoupon();
        withdrawn.setName("OLDTRUCK");
        CydatecApp app = (CydatecApp) RuntimeEnvironment.getApplication();
        TruckShipmentFareActivity fare = fareScreen("9876500012", ANDHERI, HINJAWADI);
        TextView total = fare.findViewById(R.id.txtFinalFare);
        int quoted = rupees(total);
        // This route quotes 50000 or less, where only full payment is offered: 100% is checked and
        // the second button is disabled.
        assertTrue(quoted <= 50000);

        RadioGroup payment = fare.findViewById(R.id.sgPaymentType);
        RadioButton full = (RadioButton) payment.getChildAt(0), part = (RadioButton) payment.getChildAt(1);
        assertEquals("100%", full.getText().toString());
        assertTrue(full.isChecked());
        assertFalse(part.isEnabled());

        // Pressing apply with no chip chosen gives a toast, and the dialog is then dismissed by
        // hand before the next attempt.
        click(fare, R.id.btnApplyPromo);
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertToast("Select promo code.");
        ShadowAlertDialog.getLatestAlertDialog().dismiss();

        // the list cached at start-up still has a code the operator has withdrawn since
        app.getFlCouponArrayList().add(withdrawn);
        click(fare, R.id.btnApplyPromo);
        ChipCloud chips = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.ccCoupon);
        // The chips follow the cached list, so the last one is the code added just above.
        chips.getChildAt(chips.getChildCount() - 1).performClick();
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        // The server refuses the code with a snackbar, and the total stays at the quote.
        waitFor("the refusal", () -> "Invalid coupon code.".equals(snackbar(fare)));
        assertEquals(quoted, rupees(total));

        // Cancel on this screen records a call-back request straight away, which the server stores
        // as a concern with the comment Callback.
        click(fare, R.id.btnCancel);
        waitFor("the call back", () -> alertMessage().startsWith("Your call back request is received"));
        assertEquals("Callback", server.concerns().get(0).get("comment"));
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        follow(HomeActivity.class);
    }

    /** A fare the server cannot give shows its message and the retry icon. */
    @Test
    public void fareErrorShowsRetry() {
        // refuse makes the fare call fail with this message; the screen shows it in txtErrorFare,
        // shows the retry icon and hides the total.
        server.refuse("fullload-booking-fare", "No trucks available on this route today.");
        TruckShipmentFareActivity fare = start(TruckShipmentFareActivity.class, fareIntent("9876500013", ANDHERI, HINJAWADI));
        TextView error = fare.findViewById(R.id.txtErrorFare);
        waitFor("the error", () -> error.getVisibility() == View.VISIBLE);
        assertEquals("No trucks available on this route today.", error.getText().toString());
        assertEquals(View.VISIBLE, fare.findViewById(R.id.imgFareRetry).getVisibility());
        assertEquals(View.GONE, fare.findViewById(R.id.txtFinalFare).getVisibility());
    }

    /** Before any fare has come, a chosen coupon or an invoice value asks to retry; nothing crashes. */
    @Test
    public void couponAndInsuranceBeforeTheFare() {
        server.refuse("fullload-booking-fare", "No trucks available on this route today.");
        TruckShipmentFareActivity fare = start(TruckShipmentFareActivity.class, fareIntent("9876500014", ANDHERI, HINJAWADI));
        waitFor("the error", () -> fare.findViewById(R.id.imgFareRetry).getVisibility() == View.VISIBLE);

        // With no fare yet, a chosen coupon and an insurance value are each stopped with the same
        // retry toast.
        click(fare, R.id.btnApplyPromo);
        ChipCloud chips = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.ccCoupon);
        chips.getChildAt(0).performClick();
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertToast("Fare is not available yet. Please retry.");

        click(fare, R.id.cbInsurance);
        ((EditText) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.etInsuranceValue)).setText("500000");
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertToast("Fare is not available yet. Please retry.");
        // The insurance box does not stay ticked when its value could not be priced.
        assertFalse(((CheckBox) fare.findViewById(R.id.cbInsurance)).isChecked());
    }

    /** The wallet ticked while the fare failed is taken off the fare that Retry then brings. */
    @Test
    public void walletTickedBeforeARetriedFare() {
        server.refuse("fullload-booking-fare", "No trucks available on this route today.");
        TruckShipmentFareActivity fare = start(TruckShipmentFareActivity.class, fareIntent("9876500015", ANDHERI, HINJAWADI));
        waitFor("the error", () -> fare.findViewById(R.id.imgFareRetry).getVisibility() == View.VISIBLE);
        // The wallet is ticked while no fare exists, and the test checks that the tick still
        // counts once a fare arrives.
        click(fare, R.id.cbUseWallet);

        // accept lets the next fare call through, so Retry loads a fare.
        server.accept("fullload-booking-fare");
        click(fare, R.id.imgFareRetry);
        TextView total = fare.findViewById(R.id.txtFinalFare);
        waitFor("the fare", () -> total.getVisibility() == View.VISIBLE);
        // The screen never shows the undiscounted fare, so the quote is read from the booking the
        // server stored; for a quote of 9000 the label shows 8900, and unticking brings it back to
        // 9000.
        int quoted = Integer.parseInt((String) server.bookings().get(0).get("final_fare"));
        assertEquals(quoted - 100, rupees(total));
        click(fare, R.id.cbUseWallet);
        assertEquals(quoted, rupees(total));
    }

    /** An invoice value the insurer refuses unticks the box, so the booking goes through without insurance. */
    @Test
    public void refusedInsuranceIsNotBooked() {
        TruckShipmentFareActivity fare = fareScreen("9876500016", ANDHERI, HINJAWADI);
        click(fare, R.id.cbInsurance);
        ((EditText) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.etInsuranceValue)).setText("20000000");
        // 20000000 is over the limit of 10000000, so the server refuses it with a snackbar and the
        // box is unticked.
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        waitFor("the refusal", () -> "Invoice value is above the insurable limit of Rs 10000000.".equals(snackbar(fare)));
        assertFalse(((CheckBox) fare.findViewById(R.id.cbInsurance)).isChecked());

        // Confirming now books without insurance, which is stored as is_insurance_apply 0.
        click(fare, R.id.btnConfirm);
        follow(AddressActivity.class);
        assertEquals("0", server.bookings().get(0).get("is_insurance_apply"));
    }
}
