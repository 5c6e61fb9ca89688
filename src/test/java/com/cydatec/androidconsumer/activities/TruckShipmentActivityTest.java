/*
 * Drives the full-truck booking flow end to end under Robolectric against the test server, and
 * checks both what the screens show and what the server stores. Each test opens
 * TruckShipmentActivity with a start intent built by fullTruck. It fills step 1 through the date
 * picker, the material picker and the weight field, then answers the user-type dialog that
 * Continue raises before the fare screen opens. The material picker's result is handed back to the
 * truck screen with receiveResult before its field is read. Server replies arrive asynchronously,
 * so waitFor polls until they show on screen or in the server's records.
 */
package com.cydatec.androidconsumer.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.adroitandroid.chipcloud.ChipCloud;
import com.cydatec.androidconsumer.R;
import com.cydatec.androidconsumer.api.models.IndustryList;

import java.time.LocalDate;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class TruckShipmentActivityTest extends FullTruckSteps {

    /** Full truck booking: step 1, the new customer's user type, then promo, insurance, payment type and wallet on the fare screen. */
    @Test
    public void bookAFullTruck() {
        // The mobile number given here is also the key later used to read this customer's record
        // back from the server.
        TruckShipmentActivity truck = start(TruckShipmentActivity.class, fullTruck("9876500001", CONTAINER, ANDHERI, CONNAUGHT_PLACE));

        click(truck, R.id.llPickupDateTime);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog counts months from 0, so the one-based month from LocalDate is lowered
        // by one: for a pickup on 5 March, updateDate gets 2 as the month.
        LocalDate day = LocalDate.now().plusDays(1);
        picker.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The label is read only after idle, once the positive button's click has been processed.
        idle();
        assertEquals(TOMORROW, ((TextView) truck.findViewById(R.id.txtPickupDateTime)).getText().toString());

        click(truck, R.id.edtMaterialType);
        // The request is captured before the picker is followed, so its intent can be matched when
        // the result is passed back.
        ShadowActivity.IntentForResult forMaterial = shadowOf(truck).getNextStartedActivityForResult();
        SelectMaterialActivity material = follow(SelectMaterialActivity.class);
        type(material, R.id.edtMaterialType, "Fur");
        RecyclerView list = material.findViewById(R.id.rvMaterialResults);
        // Both counts are awaited because the adapter can hold the single match before its row is
        // laid out, and getChildAt(0) needs that laid-out row.
        waitFor("the matching material", () -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1);
        list.getChildAt(0).performClick();
        assertTrue(material.isFinishing());
        // Robolectric does not pass results between activities on its own, so the picker's result
        // code and intent are handed to the truck screen here; only after this does
        // edtMaterialType show the chosen name.
        shadowOf(truck).receiveResult(forMaterial.intent, shadowOf(material).getResultCode(), shadowOf(material).getResultIntent());
        assertEquals("Furniture", ((EditText) truck.findViewById(R.id.edtMaterialType)).getText().toString());

        type(truck, R.id.edtWeight, "10");
        click(truck, R.id.btnContinue);
        // For this new customer, Continue on a complete step 1 opens the user-type dialog rather
        // than the fare screen.
        AlertDialog userType = ShadowAlertDialog.getLatestAlertDialog();
        userType.findViewById(R.id.rbIndividual).performClick();
        userType.findViewById(R.id.btnSave).performClick();
        // The server stores 1 for the individual choice, and the fare screen is followed only
        // after that write has landed.
        waitFor("the user type", () -> "1".equals(server.user("9876500001").get("user_type")));
        TruckShipmentFareActivity fare = follow(TruckShipmentFareActivity.class);
        assertToast("User type updated successfully");

        TextView total = fare.findViewById(R.id.txtFinalFare);
        // The fare has arrived once the total starts with the rupee sign; rupees then reads the
        // label as a whole number.
        waitFor("the fare", () -> total.getText().toString().startsWith("₹"));
        int quoted = rupees(total);
        // A quote above 50000 is what enables the second payment button checked further down; the
        // fare test shows that button disabled at 50000 or less.
        assertTrue(quoted > 50000);

        click(fare, R.id.cbInsurance);
        ((EditText) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.etInsuranceValue)).setText("500000");
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        // An invoice value of 500000 adds 1000 to the fare, so a quote of 60000 becomes 61000.
        waitFor("the insurance", () -> rupees(total) == quoted + 1000);
        assertToast("Insurance secured ..");

        click(fare, R.id.btnApplyPromo);
        ChipCloud chips = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.ccCoupon);
        assertEquals("FIRSTTRUCK", ((TextView) chips.getChildAt(0)).getText().toString());
        chips.getChildAt(0).performClick();
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        // FIRSTTRUCK takes off 1000 and cancels the insurance charge, so the total returns to the
        // quote: 61000 - 1000 = 60000.
        waitFor("the promo", () -> rupees(total) == quoted + 1000 - 1000);
        assertEquals("Coupon FIRSTTRUCK applied. You save Rs 1000.00.", ShadowToast.getTextOfLatestToast());

        RadioGroup payment = fare.findViewById(R.id.sgPaymentType);
        // The second payment button is enabled here only because the quote exceeds 50000.
        assertTrue(payment.getChildAt(1).isEnabled());
        payment.getChildAt(1).performClick();
        click(fare, R.id.cbUseWallet);
        // Ticking the wallet takes 100 off at once, with no server wait; the booking stores that
        // reduced figure and the wallet balance ends at 0.
        assertEquals(quoted - 100, rupees(total));

        click(fare, R.id.btnConfirm);
        follow(AddressActivity.class);
        // Confirm has written the booking by the time the address screen opens, with the
        // wallet-reduced fare and the payment type stored for the second button.
        Map<String, Object> booking = server.bookings().get(0);
        assertTrue(String.valueOf(booking.get("booking_string_id")).contains("FL"));
        assertEquals(String.valueOf(quoted - 100), booking.get("final_fare"));
        assertEquals("8", booking.get("payment_type_id"));
        assertEquals("0", server.user("9876500001").get("wallet_balance"));
    }

    /** Step 1's checks in their order, free-text material, and a company customer without a company name. */
    @Test
    public void stepOneChecks() {
        TruckShipmentActivity truck = start(TruckShipmentActivity.class, fullTruck("9876500002", CONTAINER, ANDHERI, HINJAWADI));

        // Continue checks step 1 in a fixed order and shows a toast for the first gap only, so an
        // empty form reports just the missing date.
        click(truck, R.id.btnContinue);
        assertToast("Please select date.");
        // Accepting the picker without changing it keeps its preset day, which is enough to pass
        // the date check.
        click(truck, R.id.llPickupDateTime);
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        click(truck, R.id.btnContinue);
        assertToast("Enter material type.");

        click(truck, R.id.edtMaterialType);
        ShadowActivity.IntentForResult forMaterial = shadowOf(truck).getNextStartedActivityForResult();
        SelectMaterialActivity material = follow(SelectMaterialActivity.class);
        // An empty material is refused with a toast and the picker stays open; typed text that
        // matches no list entry is accepted as written.
        click(material, R.id.btnMaterialSubmit);
        assertToast("Material cannot be blank");
        type(material, R.id.edtMaterialType, "Steel coils");
        click(material, R.id.btnMaterialSubmit);
        shadowOf(truck).receiveResult(forMaterial.intent, shadowOf(material).getResultCode(), shadowOf(material).getResultIntent());
        assertEquals("Steel coils", ((EditText) truck.findViewById(R.id.edtMaterialType)).getText().toString());

        click(truck, R.id.llIndustryType);
        AlertDialog industries = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Select Industry Type", ((TextView) industries.findViewById(R.id.txtTitle)).getText().toString());
        // Row 1 of the industry list is Manufacturing; performItemClick with a null view still
        // selects it, and the dialog closes itself.
        assertEquals("Manufacturing", ((IndustryList) industries.getListView().getAdapter().getItem(1)).getName());
        industries.getListView().performItemClick(null, 1, 0);
        idle();
        assertFalse(industries.isShowing());

        click(truck, R.id.btnContinue);
        assertToast("Please select weight.");
        // For the CONTAINER choice the limit is 15.0 tonnes and inclusive: 15.5 is refused and 15
        // passes.
        type(truck, R.id.edtWeight, "15.5");
        click(truck, R.id.btnContinue);
        assertToast("Input weight below 15.0 TON");

        type(truck, R.id.edtWeight, "15");
        click(truck, R.id.btnContinue);
        AlertDialog userType = ShadowAlertDialog.getLatestAlertDialog();
        // The company-name row stays hidden until the company button is pressed.
        assertEquals(View.GONE, userType.findViewById(R.id.llCompanyName).getVisibility());
        userType.findViewById(R.id.rbCompany).performClick();
        assertEquals(View.VISIBLE, userType.findViewById(R.id.llCompanyName).getVisibility());
        // Saving as a company with an empty name sets an error on tilCompanyName and leaves the
        // dialog open so the name can be entered.
        userType.findViewById(R.id.btnSave).performClick();
        assertEquals("Plase enter company name",
                String.valueOf(((TextInputLayout) userType.findViewById(R.id.tilCompanyName)).getError()));
        ((EditText) userType.findViewById(R.id.etCompanyName)).setText("Shah Traders");
        userType.findViewById(R.id.btnSave).performClick();
        waitFor("the company", () -> "Shah Traders".equals(server.user("9876500002").get("company_name")));
        // A company customer is stored as type 2, against 1 for an individual.
        assertEquals("2", server.user("9876500002").get("user_type"));
        TruckShipmentFareActivity fare = follow(TruckShipmentFareActivity.class);
        waitFor("the fare", () -> fare.findViewById(R.id.txtFinalFare).getVisibility() == View.VISIBLE);
        // The fare request has already created a booking on the server, holding the free-text
        // material and the weight string exactly as typed.
        assertEquals("Steel coils", server.bookings().get(0).get("material"));
        assertEquals("15", server.bookings().get(0).get("goods_weight"));
    }
}
