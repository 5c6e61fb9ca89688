package com.cydatec.androidconsumer.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.cydatec.androidconsumer.R;

import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class TruckShipmentEditActivityTest extends StoredBookingTest {

    /** Picks a vehicle by its short name on SelectVehicleActivity and hands the result back to the screen that asked. */
    static void pickVehicle(android.app.Activity from, String shortName) {
        android.content.Intent request = nextStarted();
        SelectVehicleActivity select = start(SelectVehicleActivity.class, request);
        GridView grid = select.findViewById(R.id.gvVehicles);
        waitFor("the vehicles", () -> grid.getAdapter() != null && grid.getChildCount() == grid.getAdapter().getCount());
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (((TextView) grid.getChildAt(i).findViewById(R.id.txtVehicleName)).getText().toString().equals(shortName)) {
                grid.performItemClick(grid.getChildAt(i), i, grid.getItemIdAtPosition(i));
            }
        }
        click(select, R.id.btnSelectVehicle);
        shadowOf(from).receiveResult(request, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        idle();
    }

    @Test
    public void editWeightAndVehicleThenSave() {
        customer("9876500001");
        String id = book("9876500001", "2");
        TruckShipmentEditActivity edit = start(TruckShipmentEditActivity.class, fullloadExtras(TruckShipmentEditActivity.class, id));
        waitFor("the route check", () -> edit.checkRoute != null);
        assertEquals("2", ((TextView) edit.findViewById(R.id.edtWeight)).getText().toString());

        type(edit, R.id.edtWeight, "3");
        click(edit, R.id.llAll);
        pickVehicle(edit, "14 ft");
        assertEquals(edit.getResources().getColor(R.color.colorPrimary), ((TextView) edit.findViewById(R.id.txtVehicle1)).getCurrentTextColor());
        click(edit, R.id.btnContinue);

        AlertDialog userType = ShadowAlertDialog.getLatestAlertDialog();
        ((RadioButton) userType.findViewById(R.id.rbIndividual)).setChecked(true);
        userType.findViewById(R.id.btnSave).performClick();
        TruckShipmentFareEditActivity fare = follow(TruckShipmentFareEditActivity.class);
        waitFor("the fare", () -> fare.findViewById(R.id.txtFinalFare).getVisibility() == View.VISIBLE);
        String shown = ((TextView) fare.findViewById(R.id.txtFinalFare)).getText().toString();

        click(fare, R.id.btnConfirm);
        waitFor("the edit", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage() != null
                && "Booking Edited sucessfully.".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
        Map<String, Object> b = server.booking(id);
        assertEquals("4", b.get("subservice_id"));
        assertEquals("3", b.get("goods_weight"));
        assertEquals("Confirmed", b.get("booking_status"));
        assertEquals("\u20B9 " + b.get("final_fare"), shown);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        follow(HomeActivity.class);
    }
}
