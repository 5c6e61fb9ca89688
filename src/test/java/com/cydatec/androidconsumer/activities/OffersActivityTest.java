/*
 * Checks the offers screen. A logged-in user sees the server's three offers, each with title, text
 * and date, and the no-data panel stays hidden. Offline, that panel shows the offline message
 * instead. Back online with an empty offers list, Retry swaps in the no-offers message, relabels
 * the button Refresh and hides the list. Offline is made by clearing the active network on the
 * connectivity shadow and restoring the saved one later.
 */
package com.cydatec.androidconsumer.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cydatec.androidconsumer.AppTest;
import com.cydatec.androidconsumer.R;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class OffersActivityTest extends AppTest {

    /** The Offers row lists the server's offers, each with its title, text and date. */
    @Test
    public void listsTheOffers() {
        login("9876500020");
        OffersActivity offers = start(OffersActivity.class);
        RecyclerView list = offers.findViewById(R.id.rvOffers);
        // Waits until all three rows are laid out before their texts are read.
        waitFor("the offers", () -> list.getChildCount() == 3);
        assertEquals(Arrays.asList("10% off on your truck booking", "15% off on part loads", "Refer and earn"),
                rowTexts(list, R.id.txt_offer_title));
        // Index 1 is the second offer, whose content text is checked in full.
        assertEquals("Apply PARCEL15 and save up to Rs 300 on a part load or parcel booking.", rowTexts(list, R.id.txt_offer_content).get(1));
        assertEquals("01-02-2024", rowTexts(list, R.id.txt_offer_datetime).get(2));
        assertEquals(View.GONE, offers.findViewById(R.id.cNodataOffers).getVisibility());
    }

    /** Rules: offline shows "No Internet Connection !!!" and Retry loads once back online; no offers shows its message. */
    @Test
    public void offlineAndNoOffers() {
        login("9876500021");
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        OffersActivity offers = start(OffersActivity.class);
        View noData = offers.findViewById(R.id.cNodataOffers);
        assertEquals(View.VISIBLE, noData.getVisibility());
        assertEquals("No Internet Connection !!!", ((TextView) noData.findViewById(R.id.txtMsg)).getText().toString());

        shadowOf(cm).setActiveNetworkInfo(network);
        // An empty JSON array makes the reload succeed with no items, which is the case the
        // message below covers.
        server.setData("offers", "[]");
        noData.findViewById(R.id.txtRetry).performClick();
        // The message view is looked up on every poll, inside the no-data panel that stays on
        // screen.
        waitFor("the empty answer", () -> "No Offers available.".equals(((TextView) noData.findViewById(R.id.txtMsg)).getText().toString()));
        assertEquals(View.VISIBLE, noData.getVisibility());
        assertEquals("Refresh", ((TextView) noData.findViewById(R.id.txtRetry)).getText().toString());
        assertEquals(View.GONE, offers.findViewById(R.id.llOffersList).getVisibility());
    }
}
