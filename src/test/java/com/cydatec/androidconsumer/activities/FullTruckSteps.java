/*
 * Shared setup for full truck tests. It builds the intents the app would pass from the home screen
 * to the truck shipment screen and then on to the fare screen, filling a booking request the way
 * the screens do. fullTruck logs in and replays the splash screen so the application holds its
 * vehicle list, then asks the fake server for the route and distance answers. fareIntent builds on
 * fullTruck and fareScreen builds on fareIntent. Small static helpers read rupee amounts, press
 * dialog buttons and read the latest toast or alert message.
 */
package com.cydatec.androidconsumer.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.cydatec.androidconsumer.AppTest;
import com.cydatec.androidconsumer.CydatecApp;
import com.cydatec.androidconsumer.R;
import com.cydatec.androidconsumer.api.models.BookingRequest;
import com.cydatec.androidconsumer.api.models.CheckRoute;
import com.cydatec.androidconsumer.api.models.VehicleList;
import com.cydatec.androidconsumer.prefs.UserPref;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The steps before and around the full-truck screens: booking, addresses, leaving a quote. */
abstract class FullTruckSteps extends AppTest {

    /** Places as the place search gives them: area, lat, lng, locality. */
    static final String[] ANDHERI = {"Andheri East, Mumbai, Maharashtra 400069, India", "19.1136", "72.8697", "Mumbai"};
    static final String[] BHIWANDI = {"Bhiwandi, Thane, Maharashtra 421302, India", "19.2813", "73.0483", "Bhiwandi"};
    static final String[] HINJAWADI = {"Hinjawadi, Pune, Maharashtra 411057, India", "18.5913", "73.7389", "Pune"};
    static final String[] CONNAUGHT_PLACE = {"Connaught Place, New Delhi, Delhi 110001, India", "28.6315", "77.2167", "New Delhi"};

    /** "32 ft Container (MXL)": 15000 kg. */
    static final String CONTAINER = "6";

    /**
     * Computed once when the class loads, so a run that crosses midnight keeps the earlier day.
     */
    static final String TOMORROW = LocalDate.now().plusDays(1).format(DateTimeFormatter.ofPattern("dd-MM-yyyy"));

    /**
     * Logs in, opens the app again (the splash screen loads the lists) and returns the intent
     * HomeFragment sends for a full truck of this vehicle on a served route: the request with
     * pickup, drop, vehicle and distance, and the check-route answer.
     */
    protected Intent fullTruck(String mobile, String vehicleId, String[] pickup, String[] drop) {
        login(mobile);
        // The splash screen fills the application's vehicle list that the loop below reads.
        start(SplashActivity.class);
        Intent next;
        // Drains started intents until the one for the home screen, skipping any that have no
        // component or target another screen.
        do {
            next = nextStarted();
        } while (next.getComponent() == null || !next.getComponent().getClassName().equals(HomeActivity.class.getName()));
        CydatecApp app = (CydatecApp) RuntimeEnvironment.getApplication();
        BookingRequest request = new BookingRequest();
        // "2" is the same service type the callback form sends for Full Truck.
        request.setService_type("2");
        // Only a matching vehicle sets the sub service and max load; an unknown id leaves both
        // unset without failing.
        for (VehicleList v : app.getVehicleTypeArrayList()) {
            if (v.getId().equals(vehicleId)) {
                request.setSub_service_id(v.getId());
                request.setMax_load(v.getMax_load_capacity());
            }
        }
        request.setPickup_area(pickup[0]);
        request.setPickup_lat(pickup[1]);
        request.setPickup_lng(pickup[2]);
        request.setPickup_locality(pickup[3]);
        request.setDrop_area(drop[0]);
        request.setDrop_lat(drop[1]);
        request.setDrop_lng(drop[2]);
        request.setDrop_locality(drop[3]);
        String token = new UserPref(app).getApi_token();
        // The route check is called directly with the same fields, and its data object becomes the
        // CheckRoute extra.
        JsonObject route = api("/api/v2/customer/check-route", token, "service_type", "2", "sub_service_id", vehicleId,
                "pickup_area", pickup[0], "pickup_lat", pickup[1], "pickup_lng", pickup[2], "pickup_locality", pickup[3],
                "drop_area", drop[0], "drop_lat", drop[1], "drop_lng", drop[2], "drop_locality", drop[3]).getAsJsonObject("data");
        // The distance comes from the fake distance matrix endpoint, called with no token.
        JsonObject matrix = api("/maps/api/distancematrix/json?key=k&origins=" + pickup[1] + "," + pickup[2]
                + "&destinations=" + drop[1] + "," + drop[2], null);
        // Stores the distance value of the first row's first element as a string, so a value of
        // 150000 becomes "150000".
        request.setDistance(matrix.getAsJsonArray("rows").get(0).getAsJsonObject().getAsJsonArray("elements").get(0)
                .getAsJsonObject().getAsJsonObject("distance").get("value").getAsString());
        return new Intent(app, TruckShipmentActivity.class)
                .putExtra("TruckBookingRequest", request)
                .putExtra("CheckrouteResponse", new Gson().fromJson(route, CheckRoute.class));
    }

    /** The intent TruckShipmentActivity's Continue sends: 10 Ton of Electronics in a container, tomorrow. */
    protected Intent fareIntent(String mobile, String[] pickup, String[] drop) {
        Intent intent = fullTruck(mobile, CONTAINER, pickup, drop);
        BookingRequest request = (BookingRequest) intent.getSerializableExtra("TruckBookingRequest");
        request.setWeight_type("2");
        request.setPickup_date(TOMORROW);
        request.setMaterial("Electronics");
        request.setGoods_weight("10");
        return intent.setClass(RuntimeEnvironment.getApplication(), TruckShipmentFareActivity.class);
    }

    /** The fare screen opened by fareIntent, with its fare shown. */
    protected TruckShipmentFareActivity fareScreen(String mobile, String[] pickup, String[] drop) {
        TruckShipmentFareActivity fare = start(TruckShipmentFareActivity.class, fareIntent(mobile, pickup, drop));
        // The final fare view becomes visible only once the fare has loaded.
        waitFor("the fare", () -> fare.findViewById(R.id.txtFinalFare).getVisibility() == View.VISIBLE);
        return fare;
    }

    /** The whole rupees the screen shows in "₹ n". */
    static int rupees(TextView view) {
        String text = view.getText().toString();
        // Text without the rupee sign and a space fails the test; the rest must parse as an int,
        // so "₹ 1250" gives 1250 and a grouped "₹ 1,250" would throw.
        if (!text.startsWith("₹ ")) {
            fail("no fare shown: " + text);
        }
        return Integer.parseInt(text.substring(2));
    }

    static void clickDialogButton(int which) {
        // Presses a button such as AlertDialog.BUTTON_POSITIVE on the latest dialog, then idles so
        // its handler runs.
        ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
        idle();
    }

    static void assertToast(String text) {
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    /** The message of the latest alert dialog, or null. */
    static String alertMessage() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // String.valueOf turns a null message into the text "null" rather than null.
        return dialog == null ? null : String.valueOf(shadowOf(dialog).getMessage());
    }
}
