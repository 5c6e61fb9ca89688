package com.cydatec.androidconsumer.activities;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.cydatec.androidconsumer.AppTest;
import com.cydatec.androidconsumer.R;
import com.cydatec.androidconsumer.api.models.BookingRequest;
import com.cydatec.androidconsumer.api.models.CheckRoute;
import com.cydatec.androidconsumer.prefs.UserPref;
import com.google.gson.Gson;
import com.google.gson.JsonObject;


import org.robolectric.RuntimeEnvironment;

/** The steps before the part-load screens: a logged-in customer and the intent HomeFragment sends. */
abstract class PartloadSteps extends AppTest {

    /**
     * Logs in, opens the app again (the splash screen loads the lists, household materials and
     * coupons included) and returns the intent HomeFragment sends for a part load from Andheri East
     * (Mumbai) to Hinjawadi (Pune): the request with places and distance, and the check-route answer.
     */
    Intent partload(String mobile) {
        login(mobile);
        start(SplashActivity.class);
        waitFor("the splash screen to open home", () -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return next != null && next.getComponent() != null && next.getComponent().getClassName().equals(HomeActivity.class.getName());
        });
        BookingRequest request = new BookingRequest();
        request.setService_type("1");
        request.setPickup_area("Andheri East, Mumbai, Maharashtra 400069, India");
        request.setPickup_lat("19.1136");
        request.setPickup_lng("72.8697");
        request.setPickup_locality("Mumbai");
        request.setDrop_area("Hinjawadi, Pune, Maharashtra 411057, India");
        request.setDrop_lat("18.5913");
        request.setDrop_lng("73.7389");
        request.setDrop_locality("Pune");
        JsonObject matrix = api("/maps/api/distancematrix/json?key=test&origins=19.1136,72.8697&destinations=18.5913,73.7389", null);
        request.setDistance(matrix.getAsJsonArray("rows").get(0).getAsJsonObject().getAsJsonArray("elements").get(0)
                .getAsJsonObject().getAsJsonObject("distance").get("value").getAsString());
        JsonObject route = api("/api/v2/customer/check-route", new UserPref(RuntimeEnvironment.getApplication()).getApi_token(), "service_type", "1", "sub_service_id", "",
                "pickup_area", request.getPickup_area(), "pickup_lat", request.getPickup_lat(), "pickup_lng", request.getPickup_lng(),
                "pickup_locality", request.getPickup_locality(), "drop_area", request.getDrop_area(), "drop_lat", request.getDrop_lat(),
                "drop_lng", request.getDrop_lng(), "drop_locality", request.getDrop_locality()).getAsJsonObject("data");
        return new Intent(RuntimeEnvironment.getApplication(), PartloadShipmentActivity.class)
                .putExtra("PartloadBookingRequest", request)
                .putExtra("CheckrouteResponse", new Gson().fromJson(route, CheckRoute.class));
    }

    /** On a fare screen whose fare failed: a tap on a fare card, the wallet and insurance leaves neither box ticked. */
    static void tapsWithoutAFare(Activity fare) {
        click(fare, R.id.llExpress);
        click(fare, R.id.cbUseWallet);
        click(fare, R.id.cbInsurance);
        assertFalse(((CheckBox) fare.findViewById(R.id.cbUseWallet)).isChecked());
        assertFalse(((CheckBox) fare.findViewById(R.id.cbInsurance)).isChecked());
    }

    /** Whether a snackbar on the screen shows this text. */
    static boolean snackbarShows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }

    private static boolean shows(View view, String text) {
        if (view.getId() == android.support.design.R.id.snackbar_text && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
