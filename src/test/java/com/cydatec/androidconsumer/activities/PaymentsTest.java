/*
 * Checks the home screen's Payments tab against bookings stored on the test server. Ongoing and
 * completed bookings are split between the tab's two lists, and only ongoing rows offer Pay Now. A
 * second test holds network requests while the activity is stopped and checks that, after a
 * restart, the ongoing list still fills. Rows are read through rowTexts on the RecyclerView.
 */
package com.cydatec.androidconsumer.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;

import com.cydatec.androidconsumer.AppTest;
import com.cydatec.androidconsumer.R;

import java.util.Collections;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class PaymentsTest extends AppTest {

    /** The Payments tab lists an ongoing payment with Pay Now, and its Past tab a completed one, paid, without. */
    @Test
    public void listsOngoingAndPastPayments() {
        String mobile = "9876500321";
        HomeActivity home = login(mobile);
        // Service type "2" is the booking that later shows as Full Load; the "1" booking is moved
        // to Completed.
        String ongoing = book(mobile, "2"), past = book(mobile, "1");
        // Marking it Completed moves it from the ongoing list to the Past list.
        server.setBookingStatus(past, "Completed");

        TabLayout tabs = home.findViewById(R.id.tabHome);
        // The label is asserted first, so a change in tab order fails here and not later on an
        // unrelated page.
        assertEquals("Payments", tabs.getTabAt(3).getText().toString());
        tabs.getTabAt(3).select();
        waitFor("the ongoing payments", () -> {
            RecyclerView list = home.findViewById(R.id.rvOngoingPayment);
            // The list view exists only once the tab's page is created, hence the null check
            // inside the wait.
            return list != null && list.getChildCount() == 1;
        });
        RecyclerView list = home.findViewById(R.id.rvOngoingPayment);
        assertEquals(Collections.singletonList(String.valueOf(server.booking(ongoing).get("booking_string_id"))),
                rowTexts(list, R.id.txtBookingId));
        assertEquals("Full Load", rowTexts(list, R.id.txtServiceType).get(0));

        TabLayout paymentTabs = home.findViewById(R.id.tab_payments);
        assertEquals("Past", paymentTabs.getTabAt(1).getText().toString());
        paymentTabs.getTabAt(1).select();
        waitFor("the past payments", () -> {
            RecyclerView pastList = home.findViewById(R.id.rvPastPayment);
            return pastList != null && pastList.getChildCount() == 1;
        });
        RecyclerView pastList = home.findViewById(R.id.rvPastPayment);
        assertEquals(Collections.singletonList(String.valueOf(server.booking(past).get("booking_string_id"))),
                rowTexts(pastList, R.id.txtBookingId));
        assertEquals("Paid", rowTexts(pastList, R.id.txtPaymentStatus).get(0));
        // A paid past row hides Pay Now while the ongoing row shows it.
        assertFalse(pastList.getChildAt(0).findViewById(R.id.btnPayNow).isShown());
        assertTrue(list.getChildAt(0).findViewById(R.id.btnPayNow).isShown());
    }

    /** Leaving the app while the ongoing payments load and coming back shows them. */
    @Test
    public void ongoingPaymentsLoadWhenTheUserComesBackDuringTheirLoad() {
        String mobile = "9876500322";
        login(mobile);
        String ongoing = book(mobile, "2");
        ActivityController<HomeActivity> screen = Robolectric.buildActivity(HomeActivity.class);
        // The latch from holdRequests is counted down in the finally block, so it is released even
        // if setup or a wait throws.
        CountDownLatch network = holdRequests();
        try {
            screen.setup();
            ((TabLayout) screen.get().findViewById(R.id.tabHome)).getTabAt(3).select();
            // Only the list view is awaited here, not its rows, since the load is still held.
            waitFor("the list to load", () -> screen.get().findViewById(R.id.rvOngoingPayment) != null);
            // The activity is paused and stopped while the load is held, like a user leaving
            // mid-request.
            screen.pause().stop();
        } finally {
            network.countDown();
        }
        // Restarting after the release must still show the ongoing booking.
        screen.restart().resume();
        // The list is read from the restarted activity.
        RecyclerView list = screen.get().findViewById(R.id.rvOngoingPayment);
        waitFor("the ongoing payments", () -> list.getChildCount() == 1);
        assertEquals(Collections.singletonList(String.valueOf(server.booking(ongoing).get("booking_string_id"))),
                rowTexts(list, R.id.txtBookingId));
    }
}
