/*
 * Drives login without a one-time password from the splash screen. An eight-digit number gets a
 * field error and opens no dialog. A ten-digit number then closes the login screen and leads to
 * the details-update screen. It also marks the app as logged in and stores the API token the
 * server holds for that number.
 */
package com.cydatec.androidconsumer.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cydatec.androidconsumer.AppTest;
import com.cydatec.androidconsumer.R;
import com.cydatec.androidconsumer.prefs.AppPref;
import com.cydatec.androidconsumer.prefs.UserPref;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class LoginWithoutOTPActivityTest extends AppTest {

    private static final String MOBILE = "9988776655";

    @Test
    public void logsInByMobileNumberAloneFromTheAppStart() {
        start(SplashActivity.class);
        click(follow(IntroActivity.class), R.id.btnLoginWithoutOTP);
        LoginWithoutOTPActivity login = follow(LoginWithoutOTPActivity.class);
        // Two digits short of MOBILE, so the form's check stops it before any dialog appears.
        type(login, R.id.etNumber, "99887766");
        click(login, R.id.btnVerify);
        assertEquals("Please enter a valid Mobile number.", LoginActivityTest.error(login, R.id.tilMobileNumber));
        assertNull(ShadowDialog.getLatestDialog());

        type(login, R.id.etNumber, MOBILE);
        click(login, R.id.btnVerify);
        waitFor("login", login::isFinishing);
        follow(UpdateDetailsActivity.class);
        assertTrue(new AppPref(login).isLoggedIn());
        assertEquals(server.user(MOBILE).get("api_token"), new UserPref(login).getApi_token());
    }
}
