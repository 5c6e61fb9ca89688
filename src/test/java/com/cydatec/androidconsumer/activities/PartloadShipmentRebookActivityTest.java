/*
 * Drives part-load rebooking end to end against the test server. Each test registers a customer,
 * stores one booking with book, opens PartloadShipmentRebookActivity on that booking's extras and
 * waits for the activity's checkRoute field before going further. It then goes on to
 * PartloadShipmentFareRebookActivity and, in one test, to the address and order-summary screens,
 * reaching each screen with follow after the tap that opens it. What the screens show is compared
 * with the booking records the server keeps, and those records are read after the flow ends.
 */
package com.cydatec.androidconsumer.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cydatec.androidconsumer.CydatecApp;
import com.cydatec.androidconsumer.R;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class PartloadShipmentRebookActivityTest extends StoredBookingTest {

    @Test
    public void rebookTheLastPartLoadAndAddAddressesLater() {
        customer("9876500004");
        String first = book("9876500004", "1");
        PartloadShipmentRebookActivity rebook = start(PartloadShipmentRebookActivity.class, partloadExtras(PartloadShipmentRebookActivity.class, first));
        // Continue is tapped only once checkRoute is non-null, so the tap acts on a loaded route
        // check instead of racing its request.
        waitFor("the route check", () -> rebook.checkRoute != null);
        click(rebook, R.id.btnContinue);

        PartloadShipmentFareRebookActivity fare = follow(PartloadShipmentFareRebookActivity.class);
        // The price text is read only after the express card is visible, because before then it
        // holds no fare.
        waitFor("the fares", () -> fare.findViewById(R.id.txtPriceExpress).getVisibility() == View.VISIBLE);
        String shown = ((TextView) fare.findViewById(R.id.txtPriceExpress)).getText().toString();
        click(fare, R.id.llExpress);
        click(fare, R.id.btnConfirm);
        AddressActivity address = follow(AddressActivity.class);
        click(address, R.id.btnLater);
        PlaceOrderNewActivity summary = follow(PlaceOrderNewActivity.class);

        // Bookings still marked Pending are dropped, so only confirmed ones are counted: the one
        // made by book and the rebooking this flow placed.
        List<Map<String, Object>> confirmed = server.bookings().stream()
                .filter(b -> !"Pending".equals(b.get("booking_status"))).collect(Collectors.toList());
        assertEquals(2, confirmed.size());
        // The rebooking is taken as the second confirmed booking in the server's order.
        Map<String, Object> second = confirmed.get(1);
        // The fare shown is the rupee sign, a space, then final_fare; a final_fare of 1450 must
        // have appeared as "₹ 1450".
        assertEquals("\u20B9 " + second.get("final_fare"), shown);
        assertEquals("1", second.get("purpose_id"));
        // The rebooking carries over as many items as the booking it was made from.
        assertEquals(((List<?>) server.booking(first).get("item_details")).size(), ((List<?>) second.get("item_details")).size());
        assertEquals(second.get("sub_service_name"), ((TextView) summary.findViewById(R.id.txtVehicle)).getText().toString());
        assertEquals(second.get("drop_location"), ((TextView) summary.findViewById(R.id.txtDropLocation)).getText().toString());
    }

    @Test
    public void aMaterialTypedForAnItemGoesIntoThatItem() {
        customer("9876500009");
        String first = book("9876500009", "1");
        PartloadShipmentRebookActivity rebook = start(PartloadShipmentRebookActivity.class, partloadExtras(PartloadShipmentRebookActivity.class, first));
        // The helper returns the confirmation text, which must repeat the typed material followed
        // by "Saved ..".
        assertEquals("Printer parts Saved ..", typeMaterialForFirstItem(rebook, "Printer parts"));
    }

    /** No splash screen ran in this process, so the lists are not cached yet; the server sends no promo texts. */
    @Test
    public void rebookWithoutCachedListsOrPromoTexts() {
        login("9876500007");
        idle();
        // Clears the activities queued by login, so the later follow sees only what the rebooking
        // flow starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        String first = book("9876500007", "1");
        // The promo_texts data becomes the string "null", so the screens must cope with no promo
        // texts.
        server.setData("promo_texts", "null");
        PartloadShipmentRebookActivity rebook = start(PartloadShipmentRebookActivity.class, partloadExtras(PartloadShipmentRebookActivity.class, first));
        waitFor("the route check", () -> rebook.checkRoute != null);
        // The purpose label must resolve for purpose_id "1" even though no list was cached
        // beforehand.
        waitFor("the purpose", () -> "Business goods with invoice".equals(((TextView) rebook.findViewById(R.id.txtPurposeType)).getText().toString()));
        click(rebook, R.id.btnContinue);
        follow(PartloadShipmentFareRebookActivity.class);
    }

    @Test
    public void applyWithoutAChipDoesNotTakeTheCouponOffAgain() {
        customer("9876500006");
        String first = book("9876500006", "1");
        PartloadShipmentRebookActivity rebook = start(PartloadShipmentRebookActivity.class, partloadExtras(PartloadShipmentRebookActivity.class, first));
        waitFor("the route check", () -> rebook.checkRoute != null);
        PartloadShipmentFareRebookActivity fare = fareForA150KgItem(rebook, PartloadShipmentFareRebookActivity.class);
        TextView express = fare.findViewById(R.id.txtPriceExpress);
        waitFor("the fares", () -> express.getVisibility() == View.VISIBLE && express.getText().toString().startsWith("\u20B9"));
        // Strips the "₹ " prefix, so "₹ 1450" becomes 1450, the fare before any coupon.
        int quoted = Integer.parseInt(express.getText().toString().replace("\u20B9 ", ""));
        applyCoupon(fare, 1);
        // The first coupon is expected to take exactly 100 off the quoted fare.
        waitFor("the coupon", () -> express.getText().toString().equals("\u20B9 " + (quoted - 100)));

        click(fare, R.id.btnApplyPromo);
        // Confirms the promo dialog with no chip chosen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("Select promo code.", ShadowToast.getTextOfLatestToast());
        // The fare still shows the coupon price, quoted minus 100, so the empty apply did not
        // remove the applied coupon.
        assertEquals("\u20B9 " + (quoted - 100), express.getText().toString());
    }

    @Test
    public void aSecondCouponReplacesTheFirst() {
        customer("9876500010");
        String first = book("9876500010", "1");
        PartloadShipmentRebookActivity rebook = start(PartloadShipmentRebookActivity.class, partloadExtras(PartloadShipmentRebookActivity.class, first));
        waitFor("the route check", () -> rebook.checkRoute != null);
        secondCouponReplacesTheFirst(rebook, PartloadShipmentFareRebookActivity.class);
    }

    @Test
    public void tapsAfterTheFareFailedKeepTheScreen() {
        customer("9876500008");
        String first = book("9876500008", "1");
        PartloadShipmentRebookActivity rebook = start(PartloadShipmentRebookActivity.class, partloadExtras(PartloadShipmentRebookActivity.class, first));
        waitFor("the route check", () -> rebook.checkRoute != null);
        // The refusal is set before Continue, so the fare screen's first fare request fails with
        // this message.
        server.refuse("partload-booking-fare", "Fares are being updated. Please try again shortly.");
        click(rebook, R.id.btnContinue);

        PartloadShipmentFareRebookActivity fare = follow(PartloadShipmentFareRebookActivity.class);
        waitFor("the error", () -> PartloadSteps.snackbarShows(fare, "Fares are being updated. Please try again shortly."));
        PartloadSteps.tapsWithoutAFare(fare);
        click(fare, R.id.btnConfirm);
        // No activity is queued after Confirm, so without a fare the screen stays where it is.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void paymentTypesFetchedOnTheFareScreenAreOffered() {
        customer("9876500009");
        String first = book("9876500009", "1");
        PartloadShipmentRebookActivity rebook = start(PartloadShipmentRebookActivity.class, partloadExtras(PartloadShipmentRebookActivity.class, first));
        waitFor("the route check", () -> rebook.checkRoute != null);
        ((CydatecApp) RuntimeEnvironment.getApplication()).setPaymentTypeArrayList(null);
        click(rebook, R.id.btnContinue);

        PartloadShipmentFareRebookActivity fare = follow(PartloadShipmentFareRebookActivity.class);
        ViewGroup paymentTypes = fare.findViewById(R.id.sgPaymentType);
        // Two payment options are expected once the fetch completes.
        waitFor("the payment types", () -> paymentTypes.getChildCount() == 2);
        waitFor("the fares", () -> ((TextView) fare.findViewById(R.id.txtPriceExpress)).getText().toString().startsWith("\u20B9"));
        // Insurance is tapped only after a fare is shown; its value must then appear.
        click(fare, R.id.cbInsurance);
        waitFor("the insurance", () -> fare.findViewById(R.id.txtInsuranceValue).getVisibility() == View.VISIBLE);
    }
}
