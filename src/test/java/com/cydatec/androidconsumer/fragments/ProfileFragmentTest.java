/*
 * Opens the sixth home tab, Profile, and taps each menu row in turn, checking that it starts the
 * screen paired with its word by index. row searches the container around llProfile for a view
 * whose text equals the word and returns its parent only when that parent is clickable, since the
 * tap target is the row layout and not the label.
 */
package com.cydatec.androidconsumer.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cydatec.androidconsumer.AppTest;
import com.cydatec.androidconsumer.R;
import com.cydatec.androidconsumer.activities.AboutActivity;
import com.cydatec.androidconsumer.activities.BlogActivity;
import com.cydatec.androidconsumer.activities.CallSupportActivity;
import com.cydatec.androidconsumer.activities.CydatecCashActivity;
import com.cydatec.androidconsumer.activities.CydatecRatesActivity;
import com.cydatec.androidconsumer.activities.FullloadTrackingListActivity;
import com.cydatec.androidconsumer.activities.HomeActivity;
import com.cydatec.androidconsumer.activities.NotificationsActivity;
import com.cydatec.androidconsumer.activities.OffersActivity;
import com.cydatec.androidconsumer.activities.PartloadTrackingListActivity;
import com.cydatec.androidconsumer.activities.PaymentsTabActivity;
import com.cydatec.androidconsumer.activities.ProfileActivity;
import com.cydatec.androidconsumer.activities.ReferralNewActivity;
import com.cydatec.androidconsumer.activities.TrackingActivity;

import com.facebook.FacebookSdk;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ProfileFragmentTest extends AppTest {

    /** The Profile tab: each menu row, found by its word, opens its screen, which starts. */
    @Test
    public void eachRowOpensItsScreen() {
        HomeActivity home = login("9876500301");
        TabLayout tabs = home.findViewById(R.id.tabHome);
        assertEquals("Profile", tabs.getTabAt(5).getText().toString());
        tabs.getTabAt(5).select();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
        // An executor that does nothing drops every task the Facebook SDK submits, so screens that
        // touch the SDK run no background work during the test.
        FacebookSdk.setExecutor(task -> { });
        waitFor("the profile page", () -> home.findViewById(R.id.llRefer) != null);

        // words and screens are paired by index; both hold thirteen entries, and they must stay
        // the same length and order.
        String[] words = {"Profile", "Offers", "Payments", "Rates", "Cydatec Cash", "Refer", "Notifications",
                "Call support", "About", "Blog", "Tracking", "Full-load tracking", "Part-load tracking"};
        java.util.List<Class<? extends android.app.Activity>> screens = java.util.Arrays.asList(ProfileActivity.class, OffersActivity.class, PaymentsTabActivity.class,
                CydatecRatesActivity.class, CydatecCashActivity.class, ReferralNewActivity.class,
                NotificationsActivity.class, CallSupportActivity.class, AboutActivity.class, BlogActivity.class,
                TrackingActivity.class, FullloadTrackingListActivity.class, PartloadTrackingListActivity.class);
        ViewGroup menu = (ViewGroup) home.findViewById(R.id.llProfile).getParent();
        for (int i = 0; i < words.length; i++) {
            row(menu, words[i]).performClick();
            // idle lets the click's start go through before follow looks for the expected screen.
            idle();
            assertNotNull(follow(screens.get(i)).getWindow().getDecorView());
        }
    }

    /** The menu row that shows this word. */
    private static View row(ViewGroup menu, String word) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches text that contains the word, ignoring case, so "Tracking" also
        // finds "Full-load tracking"; the exact equality check below keeps only the true row.
        menu.findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT);
        for (View text : found) {
            if (((TextView) text).getText().toString().equals(word) && ((View) text.getParent()).isClickable()) {
                return (View) text.getParent();
            }
        }
        // A word that no clickable row shows fails the test.
        throw new AssertionError("no row shows " + word);
    }
}
