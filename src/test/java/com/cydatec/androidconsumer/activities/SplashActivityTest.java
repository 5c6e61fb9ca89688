/*
 * Checks where the splash screen goes on startup and how it handles failures. A logged-out start
 * fills the application's vehicle, material, payment and company lists and moves to IntroActivity,
 * while a stored login flag sends it to HomeActivity. The failure tests either set the shadow
 * ConnectivityManager's active network to null or make the test server refuse the list call. They
 * then check the matching panel and its retry button.
 */
package com.cydatec.androidconsumer.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import com.cydatec.androidconsumer.AppTest;
import com.cydatec.androidconsumer.CydatecApp;
import com.cydatec.androidconsumer.R;
import com.cydatec.androidconsumer.prefs.AppPref;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class SplashActivityTest extends AppTest {

    /**
     * The splash screen caches the lists on the application object, so the assertions read them
     * from there.
     */
    private CydatecApp app() {
        return (CydatecApp) RuntimeEnvironment.getApplication();
    }

    @Test
    public void loggedOutLoadsTheListsAndOpensTheIntro() {
        start(SplashActivity.class);
        follow(IntroActivity.class);
        assertNotNull(app().getVehicleTypeArrayList());
        assertFalse(app().getVehicleTypeArrayList().isEmpty());
        assertFalse(app().getMaterialTypeArrayList().isEmpty());
        assertFalse(app().getPaymentTypeArrayList().isEmpty());
        // The server's list must yield exactly six company types.
        assertEquals(6, app().getCompanyTypeArrayList().size());
    }

    @Test
    public void loggedInOpensHome() {
        // The flag is set before the screen starts, because the splash screen reads it when
        // choosing where to go next.
        new AppPref(app()).setLoggedIn(true);
        start(SplashActivity.class);
        follow(HomeActivity.class);
    }

    @Test
    public void noNetworkShowsThePanelAndRefreshRetries() {
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is kept so it can be put back before Refresh, because Refresh leads
        // on only once a connection exists again.
        android.net.NetworkInfo network = cm.getActiveNetworkInfo();
        // A null active network is how the splash screen sees that there is no connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        SplashActivity splash = start(SplashActivity.class);
        waitFor("the no-internet panel", () -> splash.findViewById(R.id.llNoInternet).getVisibility() == View.VISIBLE);
        shadowOf(cm).setActiveNetworkInfo(network);
        click(splash, R.id.btnRefresh);
        follow(IntroActivity.class);
    }

    @Test
    public void serverRefusalShowsItsMessage() {
        // The refusal's message is the text the failure panel must show in txtMsg.
        server.refuse("get-list-type", "Under maintenance");
        SplashActivity splash = start(SplashActivity.class);
        waitFor("the failure panel", () -> splash.findViewById(R.id.llAPICallFailed).getVisibility() == View.VISIBLE);
        assertEquals("Under maintenance", ((TextView) splash.findViewById(R.id.txtMsg)).getText().toString());
    }

    @Test
    public void tryAgainThatFailsAgainShowsTheMessageAndTryAgain() {
        server.refuse("get-list-type", "Under maintenance");
        SplashActivity splash = start(SplashActivity.class);
        waitFor("the failure panel", () -> splash.findViewById(R.id.llAPICallFailed).getVisibility() == View.VISIBLE);
        click(splash, R.id.btnTryAgain);
        // isShown needs the view and every parent to be visible, so a retry that hides the panel's
        // container or its message and button would fail here.
        waitFor("the failure panel again", () -> splash.findViewById(R.id.llAPICallFailed).isShown());
        assertEquals("Under maintenance", ((TextView) splash.findViewById(R.id.txtMsg)).getText().toString());
        assertTrue(splash.findViewById(R.id.txtMsg).isShown());
        assertTrue(splash.findViewById(R.id.btnTryAgain).isShown());
    }
}
