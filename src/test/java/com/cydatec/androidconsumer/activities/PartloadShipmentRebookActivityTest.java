package com.cydatec.androidconsumer.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.cydatec.androidconsumer.R;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class PartloadShipmentRebookActivityTest extends StoredBookingTest {

    @Test
    public void rebookTheLastPartLoadAndAddAddressesLater() {
        customer("9876500004");
        String first = book("9876500004", "1");
        PartloadShipmentRebookActivity rebook = start(PartloadShipmentRebookActivity.class, partloadExtras(PartloadShipmentRebookActivity.class, first));
        waitFor("the route check", () -> rebook.checkRoute != null);
        click(rebook, R.id.btnContinue);

        PartloadShipmentFareRebookActivity fare = follow(PartloadShipmentFareRebookActivity.class);
        waitFor("the fares", () -> fare.findViewById(R.id.txtPriceExpress).getVisibility() == View.VISIBLE);
        String shown = ((TextView) fare.findViewById(R.id.txtPriceExpress)).getText().toString();
        click(fare, R.id.llExpress);
        click(fare, R.id.btnConfirm);
        AddressActivity address = follow(AddressActivity.class);
        click(address, R.id.btnLater);
        PlaceOrderNewActivity summary = follow(PlaceOrderNewActivity.class);

        List<Map<String, Object>> confirmed = server.bookings().stream()
                .filter(b -> !"Pending".equals(b.get("booking_status"))).collect(Collectors.toList());
        assertEquals(2, confirmed.size());
        Map<String, Object> second = confirmed.get(1);
        assertEquals("\u20B9 " + second.get("final_fare"), shown);
        assertEquals("1", second.get("purpose_id"));
        assertEquals(((List<?>) server.booking(first).get("item_details")).size(), ((List<?>) second.get("item_details")).size());
        assertEquals(second.get("sub_service_name"), ((TextView) summary.findViewById(R.id.txtVehicle)).getText().toString());
        assertEquals(second.get("drop_location"), ((TextView) summary.findViewById(R.id.txtDropLocation)).getText().toString());
    }

    @Test
    public void aMaterialTypedForAnItemGoesIntoThatItem() {
        customer("9876500009");
        String first = book("9876500009", "1");
        PartloadShipmentRebookActivity rebook = start(PartloadShipmentRebookActivity.class, partloadExtras(PartloadShipmentRebookActivity.class, first));
        ExpandableListView items = rebook.findViewById(R.id.expandableListView);
        items.expandGroup(0);
        idle();
        View row = items.getChildAt(1);
        row.findViewById(R.id.edtMaterialType).performClick();
        Intent request = nextStarted();
        SelectMaterialActivity list = start(SelectMaterialActivity.class, request);
        type(list, R.id.edtMaterialType, "Printer parts");
        click(list, R.id.btnMaterialSubmit);
        shadowOf(rebook).receiveResult(request, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        idle();
        row.findViewById(R.id.imgYes).performClick();
        assertEquals("Printer parts Saved ..", ShadowToast.getTextOfLatestToast());
    }

    /** No splash screen ran in this process, so the lists are not cached yet; the server sends no promo texts. */
    @Test
    public void rebookWithoutCachedListsOrPromoTexts() {
        login("9876500007");
        idle();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        String first = book("9876500007", "1");
        server.setData("promo_texts", "null");
        PartloadShipmentRebookActivity rebook = start(PartloadShipmentRebookActivity.class, partloadExtras(PartloadShipmentRebookActivity.class, first));
        waitFor("the route check", () -> rebook.checkRoute != null);
        waitFor("the purpose", () -> "Business goods with invoice".equals(((TextView) rebook.findViewById(R.id.txtPurposeType)).getText().toString()));
        click(rebook, R.id.btnContinue);
        follow(PartloadShipmentFareRebookActivity.class);
    }
}
