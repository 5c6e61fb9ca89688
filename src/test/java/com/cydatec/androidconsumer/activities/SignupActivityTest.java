/*
 * Drives sign-up end to end through the screens and the test server. Each test starts
 * LoginSignupActivity, taps Sign Up, follows to SignupActivity and works with the shared MOBILE
 * number. It then compares what the server recorded for that number (its last OTP and its user)
 * with what the screens show and what the app stored in its preferences. One test checks the SMS
 * permission requests instead of the flow.
 */
package com.cydatec.androidconsumer.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.widget.TextView;

import com.cydatec.androidconsumer.AppTest;
import com.cydatec.androidconsumer.R;
import com.cydatec.androidconsumer.prefs.AppPref;
import com.cydatec.androidconsumer.prefs.UserPref;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class SignupActivityTest extends AppTest {

    /**
     * Every test types this number into etNumber, and server.lastOtp and server.user are looked up
     * by it, so the two must match.
     */
    private static final String MOBILE = "9123456780";

    @Test
    public void getOtpWaitsForTheTermsThenSignsUpANewUser() {
        click(start(LoginSignupActivity.class), R.id.btnSignUp);
        SignupActivity signup = follow(SignupActivity.class);
        type(signup, R.id.etNumber, MOBILE);
        click(signup, R.id.btnOTP);
        // With the terms box unticked, tapping Get OTP must only show this toast.
        assertEquals("Please agree to terms and conditions.", ShadowToast.getTextOfLatestToast());
        // Queued work runs first, so the null OTP shows that no request reached the server, not
        // just that it had not arrived yet.
        idle();
        assertNull(server.lastOtp(MOBILE));
        assertEquals(View.GONE, signup.findViewById(R.id.cvOTP).getVisibility());

        click(signup, R.id.cbTerms);
        click(signup, R.id.btnOTP);
        // The OTP card appears only after the server replies, so the test polls instead of
        // asserting at once.
        waitFor("the OTP card", () -> signup.findViewById(R.id.cvOTP).getVisibility() == View.VISIBLE);
        // The code typed is the one the server issued for this number, read back from its record.
        type(signup, R.id.etOTP, server.lastOtp(MOBILE));
        click(signup, R.id.btnVerify);

        // Verifying finishes the sign-up screen and opens UpdateDetailsActivity, and the login
        // flag and the server's api_token must then be in the preferences.
        waitFor("sign-up", signup::isFinishing);
        follow(UpdateDetailsActivity.class);
        assertTrue(new AppPref(signup).isLoggedIn());
        assertNotNull(server.user(MOBILE));
        assertEquals(server.user(MOBILE).get("api_token"), new UserPref(signup).getApi_token());
    }

    /** The entry and sign-up screens ask for all the permissions they miss in one request, as one pending at a time is served. */
    @Test
    public void missingPermissionsAreAskedForInOneRequest() {
        LoginSignupActivity choice = start(LoginSignupActivity.class);
        // The lists are compared in order, so the entry screen must ask for exactly these three,
        // in this order, in its last request.
        assertEquals(Arrays.asList(Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_SMS, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                Arrays.asList(shadowOf(choice).getLastRequestedPermission().requestedPermissions));
        click(choice, R.id.btnSignUp);
        SignupActivity signup = follow(SignupActivity.class);
        // The sign-up screen asks only for the two SMS permissions.
        assertEquals(Arrays.asList(Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_SMS),
                Arrays.asList(shadowOf(signup).getLastRequestedPermission().requestedPermissions));
    }

    @Test
    public void theOtpSmsIsReadAfterAnotherSms() {
        click(start(LoginSignupActivity.class), R.id.btnSignUp);
        SignupActivity signup = follow(SignupActivity.class);
        type(signup, R.id.etNumber, MOBILE);
        click(signup, R.id.cbTerms);
        click(signup, R.id.btnOTP);
        waitFor("the OTP card", () -> signup.findViewById(R.id.cvOTP).getVisibility() == View.VISIBLE);
        String otp = server.lastOtp(MOBILE);
        // An unrelated SMS arrives first, so the screen must keep listening after a message
        // without a code.
        LoginActivityTest.receiveSms("Your parcel is out for delivery today.");
        idle();
        // The code leads the message body, and the screen must pull it out into etOTP.
        LoginActivityTest.receiveSms(otp + " is your OTP for Cydatec login. It is valid for 10 minutes.");
        waitFor("the OTP field", () -> otp.equals(((TextView) signup.findViewById(R.id.etOTP)).getText().toString()));
        // Verify is never tapped here, so filling the field alone must carry sign-up through to
        // finishing the screen.
        waitFor("sign-up", signup::isFinishing);
    }
}
