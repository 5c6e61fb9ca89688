package com.cydatec.androidconsumer.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.cydatec.androidconsumer.AppTest;
import com.cydatec.androidconsumer.R;
import com.cydatec.androidconsumer.api.models.ItemDetails;
import com.cydatec.androidconsumer.api.models.ItemTitle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Tests that start from a booking the logged-in customer already holds (made with AppTest.book through
 * the server's own endpoints); the screens are started with the extras their starters put.
 */
abstract class StoredBookingTest extends AppTest {

    /**
     * Starts the app as a user does (SplashActivity caches the lists the booking screens read), logs in, then drops what
     * the login screens left in the started-activities queue (SMS permission requests).
     */
    void customer(String mobile) {
        start(SplashActivity.class);
        follow(IntroActivity.class);
        login(mobile);
        idle();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /** The extras BookingFullloadDetailsActivity's Edit and HomeFragment's full-load rebook card put. */
    Intent fullloadExtras(Class<?> screen, String bookingId) {
        Map<String, Object> b = server.booking(bookingId);
        return new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("booking_id", bookingId)
                .putExtra("weight_type", (String) b.get("weight_type"))
                .putExtra("distance", (String) b.get("distance_mt"))
                .putExtra("sub_service_id", (String) b.get("subservice_id"))
                .putExtra("max_load_capacity", (String) b.get("max_load_capacity"))
                .putExtra("pickup_date", b.get("pickup_date") + " " + b.get("pickup_time"))
                .putExtra("goods_weight", (String) b.get("goods_weight"))
                .putExtra("material", (String) b.get("material"));
    }

    /** The extras BookingPartloadDetailsActivity's Edit and HomeFragment's part-load rebook card put (subservice_id from partload-single-booking). */
    @SuppressWarnings("unchecked")
    Intent partloadExtras(Class<?> screen, String bookingId) {
        Map<String, Object> b = server.booking(bookingId);
        ArrayList<ItemTitle> titles = new ArrayList<>();
        for (Map<String, Object> item : (List<Map<String, Object>>) b.get("item_details")) {
            ItemDetails d = new ItemDetails();
            d.setMaterial((String) item.get("material"));
            d.setNo_of_item((String) item.get("no_of_item"));
            d.setLength((String) item.get("length"));
            d.setWidth((String) item.get("width"));
            d.setHeight((String) item.get("height"));
            d.setUnit((String) item.get("unit"));
            d.setWeight((String) item.get("weight"));
            d.setGoods_amount((String) item.get("goods_amount"));
            d.setNo_dimension(d.getLength().isEmpty());
            ArrayList<ItemDetails> details = new ArrayList<>();
            details.add(d);
            ItemTitle title = new ItemTitle();
            title.setTitle(d.getMaterial());
            title.setItems(details);
            titles.add(title);
        }
        return new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("booking_id", bookingId)
                .putExtra("distance", (String) b.get("distance_mt"))
                .putExtra("pickup_date", b.get("pickup_date") + " " + b.get("pickup_time"))
                .putExtra("material", titles)
                .putExtra("subservice_id", api("/api/v2/customer/partload-single-booking", server.user((String) b.get("customer_mobile")).get("api_token"),
                        "booking_id", bookingId).getAsJsonObject("data").getAsJsonObject("booking_list").get("subservice_id").getAsString());
    }

    /** Opens the first item's row, types a material on the picker it starts, saves the row: the row's toast. */
    static String typeMaterialForFirstItem(Activity screen, String material) {
        ExpandableListView items = screen.findViewById(R.id.expandableListView);
        items.expandGroup(0);
        idle();
        View row = items.getChildAt(1);
        row.findViewById(R.id.edtMaterialType).performClick();
        Intent request = nextStarted();
        SelectMaterialActivity list = start(SelectMaterialActivity.class, request);
        type(list, R.id.edtMaterialType, material);
        click(list, R.id.btnMaterialSubmit);
        shadowOf(screen).receiveResult(request, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        idle();
        row.findViewById(R.id.imgYes).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    /** Gives the first item of an edit or rebook screen 150 kg (a base fare both part-load coupons accept) and continues to its fare screen. */
    static <T extends Activity> T fareForA150KgItem(Activity screen, Class<T> fareScreen) {
        ExpandableListView items = screen.findViewById(R.id.expandableListView);
        items.expandGroup(0);
        idle();
        View row = items.getChildAt(1);
        ((TextView) row.findViewById(R.id.edtWeight)).setText("150");
        row.findViewById(R.id.imgYes).performClick();
        click(screen, R.id.btnContinue);
        return follow(fareScreen);
    }

    /** On the fare screen after a 150 kg item, two coupons are applied: the second takes the place of the first on the Express total. */
    static void secondCouponReplacesTheFirst(Activity screen, Class<? extends Activity> fareScreen) {
        Activity fare = fareForA150KgItem(screen, fareScreen);
        TextView express = fare.findViewById(R.id.txtPriceExpress);
        waitFor("the fares", () -> express.getText().toString().startsWith("\u20B9"));
        String quoted = express.getText().toString();
        applyCoupon(fare, 0);
        waitFor("the first coupon", () -> !express.getText().toString().equals(quoted));
        ShadowToast.reset();
        applyCoupon(fare, 1);
        waitFor("the second coupon", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Coupon SHIP100 applied. You save Rs 100.00.", ShadowToast.getTextOfLatestToast());
        assertEquals("\u20B9 " + (Integer.parseInt(quoted.replace("\u20B9 ", "")) - 100), express.getText().toString());
    }

    /** Picks the coupon chip at this position in the promo dialog and applies it. */
    static void applyCoupon(Activity fare, int chip) {
        click(fare, R.id.btnApplyPromo);
        AlertDialog promo = ShadowAlertDialog.getLatestAlertDialog();
        ((ViewGroup) promo.findViewById(R.id.ccCoupon)).getChildAt(chip).performClick();
        promo.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }
}
