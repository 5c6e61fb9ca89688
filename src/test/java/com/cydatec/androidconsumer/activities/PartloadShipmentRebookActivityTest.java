package com.cydatec.androidconsumer.activities;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.cydatec.androidconsumer.R;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.Test;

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
}
