/*
 * Logs in, opens the third home tab, labelled Offers, waits until exactly three offer rows are
 * laid out, and compares their titles in order with the server's offers.
 */
package com.cydatec.androidconsumer.fragments;

import static org.junit.Assert.assertEquals;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;

import com.cydatec.androidconsumer.AppTest;
import com.cydatec.androidconsumer.R;
import com.cydatec.androidconsumer.activities.HomeActivity;

import java.util.Arrays;

import org.junit.Test;

public class OfferFragmentTest extends AppTest {

    /** Offers on the main screen: the Offers tab lists the server's offers. */
    @Test
    public void offersTabListsTheOffers() {
        HomeActivity home = login("9876500022");
        TabLayout tabs = home.findViewById(R.id.tabHome);
        assertEquals("Offers", tabs.getTabAt(2).getText().toString());
        tabs.getTabAt(2).select();
        waitFor("the offers", () -> {
            // The list is looked up inside the wait, with a null check, because it does not exist
            // until the tab's fragment has made its view.
            RecyclerView list = home.findViewById(R.id.rvOffers);
            return list != null && list.getChildCount() == 3;
        });
        assertEquals(Arrays.asList("10% off on your truck booking", "15% off on part loads", "Refer and earn"),
                rowTexts(home.findViewById(R.id.rvOffers), R.id.txt_offer_title));
    }
}
