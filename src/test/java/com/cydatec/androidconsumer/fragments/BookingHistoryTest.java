/*
 * Drives the home screen's history tab under Robolectric against the test server that AppTest
 * exposes as server, and checks booking rows by status. Each test reaches the lists by switching
 * tabs with select, then waits for either an empty-list panel or rows. refresh taps that panel's
 * retry control, so a list that loaded empty before a booking existed is fetched again. The tests
 * cover rows moving from the confirmed list to the ongoing one, a screen stopped and restarted
 * while its request was held, and a refused part-load request whose message shows in the panel and
 * in a snackbar.
 */
package com.cydatec.androidconsumer.fragments;

import static org.junit.Assert.assertEquals;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cydatec.androidconsumer.AppTest;
import com.cydatec.androidconsumer.R;
import com.cydatec.androidconsumer.activities.HomeActivity;

import java.util.Collections;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The history tab of the home screen, full-load and part-load lists by status. */
public class BookingHistoryTest extends AppTest {

    private static final String MOBILE = "9876500031";

    /**
     * Selects the tab at this position in the TabLayout with this id, then runs idle so the tab's
     * fragment has done its pending work before the caller reads views.
     */
    private static void select(HomeActivity home, int tabs, int index) {
        ((TabLayout) home.findViewById(tabs)).getTabAt(index).select();
        idle();
    }

    /**
     * The message view is looked up inside the given no-data panel, so each list's own panel is
     * read even when several panels carry a txtMsg.
     */
    private static String message(HomeActivity home, int noData) {
        return ((TextView) home.findViewById(noData).findViewById(R.id.txtMsg)).getText().toString();
    }

    /** Taps Refresh on an empty list and returns the first row's booking id and status once rows show. */
    private static String refresh(HomeActivity home, int noData, int list) {
        // The retry view is found inside the panel for the same reason: each list's panel has its
        // own one.
        home.findViewById(noData).findViewById(R.id.txtRetry).performClick();
        // getChildCount counts laid-out row views, so this waits until at least one row is
        // actually on screen, not just in the adapter.
        waitFor("rows", () -> ((RecyclerView) home.findViewById(list)).getChildCount() > 0);
        View row = ((RecyclerView) home.findViewById(list)).getChildAt(0);
        // Id and status are joined by one space, e.g. "CYFL" plus the id plus " Confirmed", and
        // the test compares that whole string.
        return ((TextView) row.findViewById(R.id.txtBookingId)).getText() + " " + ((TextView) row.findViewById(R.id.txtBookingStatus)).getText();
    }

    @Test
    public void confirmedBookingsListUnderConfirmedAndOngoingOnesUnderOngoing() {
        HomeActivity home = login(MOBILE);
        // Tab 1 of the home tabs holds the history lists.
        select(home, R.id.tabHome, 1);
        waitFor("the empty list", () -> home.findViewById(R.id.cNodataFullloadConfirmed).isShown());
        assertEquals("No Booking History available.", message(home, R.id.cNodataFullloadConfirmed));
        assertEquals("Refresh", ((TextView) home.findViewById(R.id.cNodataFullloadConfirmed).findViewById(R.id.txtRetry)).getText().toString());

        // The bookings are made after the confirmed list first loaded empty, so only a refresh
        // shows them; service "2" lands in the full-load list as CYFL and "1" in the part-load
        // list as CYPL.
        String fl = book(MOBILE, "2");
        String pl = book(MOBILE, "1");
        assertEquals("CYFL" + fl + " Confirmed", refresh(home, R.id.cNodataFullloadConfirmed, R.id.rvFullloadConfirmed));
        select(home, R.id.tabHistory, 1);
        waitFor("the empty part-load list", () -> home.findViewById(R.id.cNodataPartloadConfirmed).isShown());
        assertEquals("CYPL" + pl + " Confirmed", refresh(home, R.id.cNodataPartloadConfirmed, R.id.rvPartloadConfirmed));

        // Changing the status on the server does not move the row by itself; the ongoing list
        // still loads empty at first and needs its own refresh.
        server.setBookingStatus(fl, "Ongoing");
        select(home, R.id.tabHistory, 0);
        // History tab 0 is the full-load side, and its inner tab 1 is the ongoing list.
        select(home, R.id.tab_fullload_history, 1);
        waitFor("the empty ongoing list", () -> home.findViewById(R.id.cNodataFullloadOngoing).isShown());
        assertEquals("CYFL" + fl + " Ongoing", refresh(home, R.id.cNodataFullloadOngoing, R.id.rvFullloadOngoing));
    }

    @Test
    public void listLoadsWhenTheUserComesBackDuringItsLoad() {
        login(MOBILE);
        String fl = book(MOBILE, "2");
        ActivityController<HomeActivity> screen = Robolectric.buildActivity(HomeActivity.class);
        // The latch is counted down in finally so held requests are released even when something
        // inside the try fails.
        CountDownLatch network = holdRequests();
        try {
            screen.setup();
            select(screen.get(), R.id.tabHome, 1);
            waitFor("the list to load", () -> screen.get().findViewById(R.id.rvFullloadConfirmed) != null);
            // The screen stops while the list's request is still held.
            screen.pause().stop();
        } finally {
            network.countDown();
        }
        // After the user comes back, the single booking is still expected as the list's only row.
        screen.restart().resume();
        RecyclerView list = screen.get().findViewById(R.id.rvFullloadConfirmed);
        waitFor("rows", () -> list.getChildCount() > 0);
        assertEquals(Collections.singletonList("CYFL" + fl), rowTexts(list, R.id.txtBookingId));
    }

    @Test
    public void serverErrorShowsItsMessage() {
        // The refusal is set before login so the first part-load history request already fails
        // with this message.
        server.refuse("partload-booking-history", "Booking history is under maintenance.");
        HomeActivity home = login(MOBILE);
        select(home, R.id.tabHome, 1);
        select(home, R.id.tabHistory, 1);
        waitFor("the error", () -> home.findViewById(R.id.cNodataPartloadConfirmed).isShown());
        assertEquals("Booking history is under maintenance.", message(home, R.id.cNodataPartloadConfirmed));
        TextView snackbar = home.getWindow().getDecorView().findViewById(android.support.design.R.id.snackbar_text);
        assertEquals("Booking history is under maintenance.", snackbar.getText().toString());
    }
}
