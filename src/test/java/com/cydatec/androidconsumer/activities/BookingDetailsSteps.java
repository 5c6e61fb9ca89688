package com.cydatec.androidconsumer.activities;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.cydatec.androidconsumer.AppTest;
import com.cydatec.androidconsumer.R;

/** The steps to a booking's details screen: booked, moved on by the operator, opened from the history tab. */
abstract class BookingDetailsSteps extends AppTest {

    /**
     * Logs in, books (service "1" part load, "2" full truck), sets the booking's status when given,
     * and opens its row in the home screen's history tab: status tab {@code tab}, list {@code list}.
     */
    <T extends Activity> T openBooking(String mobile, String service, String status, int tab, int list, Class<T> details) {
        tapBooking(mobile, service, status, tab, list);
        T screen = follow(details);
        waitFor("the booking details", () -> screen.findViewById(R.id.llBookingDetails).isShown());
        return screen;
    }

    /** The steps of openBooking up to the tap on the booking's row, which starts its details screen. */
    void tapBooking(String mobile, String service, String status, int tab, int list) {
        boolean partload = "1".equals(service);
        login(mobile);
        String id = book(mobile, service);
        if (status != null) {
            server.setBookingStatus(id, status);
        }
        HomeActivity home = start(HomeActivity.class);
        ((TabLayout) home.findViewById(R.id.tabHome)).getTabAt(1).select();
        ((TabLayout) home.findViewById(R.id.tabHistory)).getTabAt(partload ? 1 : 0).select();
        ((TabLayout) home.findViewById(partload ? R.id.tab_partload_history : R.id.tab_fullload_history)).getTabAt(tab).select();
        waitFor("the booking in the list", () -> {
            RecyclerView rv = home.findViewById(list);
            return rv != null && rv.getChildCount() > 0;
        });
        ((RecyclerView) home.findViewById(list)).getChildAt(0).performClick();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).isShown();
    }
}
