/*
 * Drives the part-load booking form on top of PartloadSteps. Static helpers tap the date, purpose,
 * count and dimension controls and then idle, so the screen has settled before it is read.
 * Material choice spans two screens: openMaterials stores the launched intent in materialRequest,
 * and choose later hands the list's result back against it, so the two must run in that order. The
 * tests build items, continue to the fare screen and compare what the server stored. Others cover
 * the household purpose, a nameless household row and the field checks behind the item save icon.
 */
package com.cydatec.androidconsumer.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cydatec.androidconsumer.CydatecApp;
import com.cydatec.androidconsumer.R;
import com.cydatec.androidconsumer.api.models.MaterialHouseList;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class PartloadShipmentActivityTest extends PartloadSteps {

    /**
     * Starts the form with the intent partload builds for this mobile.
     */
    PartloadShipmentActivity open(String mobile) {
        return start(PartloadShipmentActivity.class, partload(mobile));
    }

    /** Picks tomorrow in the date picker. */
    static void pickDate(PartloadShipmentActivity screen) {
        click(screen, R.id.llPickupDateTime);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Tomorrow keeps the pickup in the future; the picker takes a zero-based month, so a
        // LocalDate month of 3 is passed as 2.
        LocalDate day = LocalDate.now().plusDays(1);
        picker.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the date callback run before the caller reads the screen.
        idle();
    }

    /** Picks the purpose at this row of the purpose dialog. */
    static void pickPurpose(PartloadShipmentActivity screen, int row) {
        click(screen, R.id.llPurposeType);
        // The row is a zero-based index into the purpose list; these tests use 0 for business
        // goods with invoice and 2 for household.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(row);
        idle();
    }

    /** Taps the material field and starts the list screen it asks for; the request is kept for {@link #choose}. */
    <T extends Activity> T openMaterials(PartloadShipmentActivity screen, Class<T> list) {
        // The field starts an activity, not a dialog. nextStarted takes that intent, the assert
        // checks it targets the expected list class, and the same intent starts the list so its
        // result can be matched later.
        click(screen, R.id.edtMaterialType);
        materialRequest = nextStarted();
        assertEquals(list.getName(), materialRequest.getComponent().getClassName());
        return start(list, materialRequest);
    }

    /**
     * Shared by openMaterials and choose, and also set directly by the item-row test; choose uses
     * whichever request was stored last.
     */
    private Intent materialRequest;

    /** Taps the named row on the material list and hands the list's result back to the screen. */
    void choose(PartloadShipmentActivity screen, Activity list, String name) {
        RecyclerView rows = list.findViewById(R.id.rvMaterialResults);
        // Rows load after the list starts, so at least one must be laid out before the scan.
        waitFor("the materials", () -> rows.getChildCount() > 0);
        // Every laid-out row whose name equals name is clicked; the assert below requires that the
        // click finished the list.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (((TextView) rows.getChildAt(i).findViewById(R.id.txtMaterialName)).getText().toString().equals(name)) {
                rows.getChildAt(i).performClick();
            }
        }
        assertTrue(list.isFinishing());
        // The result code and intent the list set are delivered to the form through receiveResult
        // as the reply to materialRequest.
        shadowOf(screen).receiveResult(materialRequest, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        idle();
    }

    /**
     * The usual path: the general material list, then the named row.
     */
    void pickMaterial(PartloadShipmentActivity screen, String name) {
        choose(screen, openMaterials(screen, SelectMaterialActivity.class), name);
    }

    /** Opens the item-count wheel, taps the row showing this count and saves. */
    static void pickCount(PartloadShipmentActivity screen, int count) {
        click(screen, R.id.edtNoOfItem);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ViewGroup wheel = dialog.findViewById(R.id.wvItems);
        // Wheel rows start at one item, so a count of 3 taps child 2 and the field then reads "3
        // Items".
        wheel.getChildAt(count - 1).performClick();
        dialog.findViewById(R.id.btnSave).performClick();
        idle();
    }

    /** Opens the dimension dialog, picks a unit (0 for none), types the three sides and saves; returns the dialog. */
    static AlertDialog dimensions(PartloadShipmentActivity screen, int unit, String length, String width, String height) {
        click(screen, R.id.llSelectDimension);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // A unit of 0 leaves both radio buttons untouched, which the field-check test uses to
        // raise the unit error.
        if (unit != 0) {
            ((RadioButton) dialog.findViewById(unit)).setChecked(true);
        }
        ((TextView) dialog.findViewById(R.id.etLength)).setText(length);
        ((TextView) dialog.findViewById(R.id.etWidth)).setText(width);
        ((TextView) dialog.findViewById(R.id.etHeight)).setText(height);
        dialog.findViewById(R.id.btnSave).performClick();
        idle();
        // Returned so callers can read its errors and whether it is still showing after Save.
        return dialog;
    }

    /**
     * The form reports each failed check as a toast; this reads the latest one.
     */
    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Books two items, electronics in centimetres and furniture in inches, then picks express with
     * the first payment option. It checks that the stored booking keeps each item's material,
     * count, weight and unit code in the order they were added.
     */
    @Test
    public void bookTwoItemsByExpress() {
        PartloadShipmentActivity screen = open("9876500051");
        pickDate(screen);
        pickPurpose(screen, 0);
        assertEquals("Business goods with invoice", ((TextView) screen.findViewById(R.id.txtPurposeType)).getText().toString());

        pickMaterial(screen, "Electronics");
        pickCount(screen, 3);
        assertEquals("3 Items", ((TextView) screen.findViewById(R.id.edtNoOfItem)).getText().toString());
        dimensions(screen, R.id.rbCm, "50", "40", "30");
        // Sides are shown as decimals, so "50" reads back as 50.0.
        assertEquals("50.0 L X 40.0 W X 30.0 H", ((TextView) screen.findViewById(R.id.txtDimentionValue)).getText().toString());
        type(screen, R.id.edtWeight, "12");
        type(screen, R.id.edtInvoiceValue, "15000");
        click(screen, R.id.imgYes);
        // Saving an item hides the input card; Add more item brings it back for the second item.
        assertEquals(View.GONE, screen.findViewById(R.id.cvItem).getVisibility());

        click(screen, R.id.btnAddMoreItem);
        pickMaterial(screen, "Furniture");
        pickCount(screen, 2);
        dimensions(screen, R.id.rbInch, "20", "10", "10");
        type(screen, R.id.edtWeight, "8");
        type(screen, R.id.edtInvoiceValue, "5000");
        click(screen, R.id.imgYes);
        ExpandableListView items = screen.findViewById(R.id.expandableListView);
        assertEquals(2, items.getExpandableListAdapter().getGroupCount());
        // Group 1 is the second saved item, so the list keeps the order of adding.
        assertEquals("Furniture", ((TextView) items.getExpandableListAdapter().getGroupView(1, false, null, items).findViewById(R.id.listTitle)).getText().toString());

        click(screen, R.id.btnContinue);
        PartloadShipmentFareActivity fare = follow(PartloadShipmentFareActivity.class);
        TextView express = fare.findViewById(R.id.txtPriceExpress);
        // Express counts as priced once it is visible and its text starts with the rupee sign.
        waitFor("the fares", () -> express.getVisibility() == View.VISIBLE && express.getText().toString().startsWith("\u20B9"));
        click(fare, R.id.llExpress);
        RadioGroup payment = fare.findViewById(R.id.sgPaymentType);
        payment.getChildAt(0).performClick();
        click(fare, R.id.btnConfirm);
        // Confirm books on the server and starts the address screen; its booking_id extra is the
        // key passed to server.booking.
        Intent address = nextStarted();
        assertEquals(AddressActivity.class.getName(), address.getComponent().getClassName());

        Map<String, Object> booking = server.booking(address.getStringExtra("booking_id"));
        assertEquals("Confirmed", booking.get("booking_status"));
        assertTrue(((String) booking.get("booking_string_id")).contains("PL"));
        assertEquals("1", booking.get("subservice_id"));
        // The price on screen must equal the stored final fare behind the rupee sign and a space.
        assertEquals("\u20B9 " + booking.get("final_fare"), express.getText().toString());
        @SuppressWarnings("unchecked")
        List<Map<String, Object>> stored = (List<Map<String, Object>>) booking.get("item_details");
        assertEquals(2, stored.size());
        assertEquals("Electronics", stored.get(0).get("material"));
        assertEquals("3", stored.get(0).get("no_of_item"));
        assertEquals("CM", stored.get(0).get("unit"));
        assertEquals("Furniture", stored.get(1).get("material"));
        assertEquals("8", stored.get(1).get("weight"));
        assertEquals("IN", stored.get(1).get("unit"));
        // Opens the address screen with the same intent, to check that it starts from these
        // extras.
        start(AddressActivity.class, address);
    }

    /**
     * The material field inside a saved item's row starts its own list; Furniture chosen there
     * must land in that row, and saving the row toasts the row's material.
     */
    @Test
    public void aMaterialPickedOnAnAddedItemGoesIntoThatItem() {
        PartloadShipmentActivity screen = open("9876500054");
        pickDate(screen);
        pickPurpose(screen, 0);
        pickMaterial(screen, "Electronics");
        pickCount(screen, 3);
        dimensions(screen, R.id.rbCm, "50", "40", "30");
        type(screen, R.id.edtWeight, "12");
        type(screen, R.id.edtInvoiceValue, "15000");
        click(screen, R.id.imgYes);

        ExpandableListView items = screen.findViewById(R.id.expandableListView);
        items.expandGroup(0);
        idle();
        // With group 0 expanded, child 0 is the group header and child 1 is the first item's
        // editable row.
        View row = items.getChildAt(1);
        row.findViewById(R.id.edtMaterialType).performClick();
        // Stored here by hand, because the row, not openMaterials, started the list.
        materialRequest = nextStarted();
        choose(screen, start(SelectMaterialActivity.class, materialRequest), "Furniture");
        assertEquals("Furniture", ((TextView) row.findViewById(R.id.edtMaterialType)).getText().toString());
        row.findViewById(R.id.imgYes).performClick();
        assertEquals("Furniture Saved ..", toast());
    }

    /**
     * Purpose row 2 hides the dimension, weight and invoice fields. The household list rejects
     * Submit with nothing chosen and with only typed text, but accepts a tapped row; the booking
     * then goes through to the fare screen and server.
     */
    @Test
    public void householdTakesItsMaterialsFromTheHouseholdListWithoutInvoice() {
        PartloadShipmentActivity screen = open("9876500052");
        pickDate(screen);
        pickPurpose(screen, 2);
        assertEquals(View.GONE, screen.findViewById(R.id.llSelectDimension).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.tilWeight).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.llInvoiceDetails).getVisibility());

        SelectMaterialHouseholdActivity list = openMaterials(screen, SelectMaterialHouseholdActivity.class);
        click(list, R.id.btnMaterialSubmit);
        assertEquals("Select Material", toast());
        type(list, R.id.edtMaterialType, "sofa");
        RecyclerView rows = list.findViewById(R.id.rvMaterialResults);
        // Typing "sofa" narrows the list to one entry; both the adapter count and the laid-out
        // rows must reach one before Submit.
        waitFor("the filtered list", () -> rows.getAdapter().getItemCount() == 1 && rows.getChildCount() == 1);
        click(list, R.id.btnMaterialSubmit);
        assertEquals("Select material from list", toast());
        choose(screen, list, "Sofa (3 Seater)");
        assertEquals("Sofa (3 Seater)", ((TextView) screen.findViewById(R.id.edtMaterialType)).getText().toString());
        pickCount(screen, 2);
        click(screen, R.id.imgYes);
        click(screen, R.id.btnContinue);

        PartloadShipmentFareActivity fare = follow(PartloadShipmentFareActivity.class);
        TextView express = fare.findViewById(R.id.txtPriceExpress);
        waitFor("the fares", () -> express.getVisibility() == View.VISIBLE && express.getText().toString().startsWith("\u20B9"));
        assertEquals(View.GONE, fare.findViewById(R.id.llInsurance).getVisibility());
        // the data file serves no economy rate for household goods: the server answers "0"
        assertEquals(fare.getString(R.string.service_not_avl), ((TextView) fare.findViewById(R.id.txtPriceEconomic)).getText().toString());
        click(fare, R.id.llEconomic);
        click(fare, R.id.btnConfirm);
        Intent address = nextStarted();
        Map<String, Object> booking = server.booking(address.getStringExtra("booking_id"));
        // Economy was tapped but had no rate, and the stored booking is express.
        assertEquals("Part Load - Express", booking.get("sub_service_name"));
        @SuppressWarnings("unchecked")
        Map<String, Object> item = ((List<Map<String, Object>>) booking.get("item_details")).get(0);
        assertEquals("Sofa (3 Seater)", item.get("material"));
        assertEquals("2", item.get("no_of_item"));
    }

    /** A household row without a name, tapped first, returns nothing: the list stays open. */
    @Test
    public void aNamelessHouseholdRowIsNotChosen() {
        MaterialHouseList nameless = new MaterialHouseList();
        nameless.setId("99");
        nameless.setName(null);
        ((CydatecApp) RuntimeEnvironment.getApplication()).setMaterialHouseTypeArrayList(new ArrayList<>(Arrays.asList(nameless)));
        SelectMaterialHouseholdActivity list = start(SelectMaterialHouseholdActivity.class);
        RecyclerView rows = list.findViewById(R.id.rvMaterialResults);
        waitFor("the row", () -> rows.getChildCount() == 1);
        rows.getChildAt(0).performClick();
        assertFalse(list.isFinishing());
    }

    /**
     * Taps the save icon after each field is filled in turn. Each toast names the next missing
     * field, in this order: date, purpose, material, count, dimensions, weight, invoice.
     */
    @Test
    public void itemChecksAndContinueWithoutItems() {
        PartloadShipmentActivity screen = open("9876500053");
        click(screen, R.id.imgYes);
        assertEquals("Please select date.", toast());
        pickDate(screen);
        click(screen, R.id.imgYes);
        assertEquals("Please select purpose.", toast());
        pickPurpose(screen, 0);
        click(screen, R.id.imgYes);
        assertEquals("Enter material type.", toast());
        pickMaterial(screen, "Electronics");
        click(screen, R.id.imgYes);
        assertEquals("Please select no of items..", toast());
        pickCount(screen, 1);
        // A count of one reads in the singular, unlike "3 Items".
        assertEquals("1 Item", ((TextView) screen.findViewById(R.id.edtNoOfItem)).getText().toString());
        click(screen, R.id.imgYes);
        assertEquals("Please select item dimension.", toast());

        // No unit and a zero length: saving shows the unit error first.
        AlertDialog dialog = dimensions(screen, 0, "0", "10", "10");
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.txtDimenError).getVisibility());
        ((RadioButton) dialog.findViewById(R.id.rbCm)).setChecked(true);
        // Picking a unit clears the unit error at once, before any second save.
        assertEquals(View.GONE, dialog.findViewById(R.id.txtDimenError).getVisibility());
        dialog.findViewById(R.id.btnSave).performClick();
        // With a unit set, the zero length is caught next and the dialog stays open.
        assertEquals("Please enter valid length", ((TextInputLayout) dialog.findViewById(R.id.tilLength)).getError().toString());
        assertTrue(dialog.isShowing());
        ((TextView) dialog.findViewById(R.id.etLength)).setText("10");
        dialog.findViewById(R.id.btnSave).performClick();
        idle();
        assertTrue(!dialog.isShowing());
        click(screen, R.id.imgYes);
        assertEquals("Please select weight.", toast());
        type(screen, R.id.edtWeight, "5");
        click(screen, R.id.imgYes);
        assertEquals("Enter invoice value.", toast());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.cvItem).getVisibility());

        // imgNo drops the half-filled item and hides the card, so Continue has no item and must
        // start no screen.
        click(screen, R.id.imgNo);
        assertEquals(View.GONE, screen.findViewById(R.id.cvItem).getVisibility());
        click(screen, R.id.btnContinue);
        assertEquals("Please add item.", toast());
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
