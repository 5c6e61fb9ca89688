/*
 * Tests OTP login: the mobile number form, the OTP card, verification against the fake server, and
 * the routing to the details or home screen afterwards. It also fills the OTP from an incoming SMS
 * broadcast. The fake server records each OTP it sends, so tests type server.lastOtp rather than a
 * fixed code. After login the app's preferences hold the logged in flag, the user id and the API
 * token, and tests compare these with the server's user record. Time is pushed forward on the main
 * looper to end the auto-verify wait.
 */
package com.cydatec.androidconsumer.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.TextView;

import com.cydatec.androidconsumer.AppTest;
import com.cydatec.androidconsumer.R;
import com.cydatec.androidconsumer.prefs.AppPref;
import com.cydatec.androidconsumer.prefs.PrefConst;
import com.cydatec.androidconsumer.prefs.PrefUtils;
import com.cydatec.androidconsumer.prefs.UserPref;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class LoginActivityTest extends AppTest {

    private static final String MOBILE = "9876543210";

    /**
     * Returns null when the layout shows no error, so tests can assert that an error was cleared.
     */
    static String error(Activity activity, int id) {
        CharSequence error = ((TextInputLayout) activity.findViewById(id)).getError();
        return error == null ? null : error.toString();
    }

    static int visibility(Activity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    private LoginActivity requestOtp(LoginActivity login, String mobile) {
        type(login, R.id.etNumber, mobile);
        click(login, R.id.btnOTP);
        // The card showing marks the request as sent; every caller reads lastOtp after this
        // returns.
        waitFor("the OTP card", () -> visibility(login, R.id.cvOTP) == View.VISIBLE);
        return login;
    }

    /** An SMS as the telephony stack broadcasts it: one GSM SMS-DELIVER PDU, text in UCS-2. */
    static void receiveSms(String text) {
        // UTF-16BE gives two bytes per character, matching the UCS-2 coding; the length byte
        // counts those bytes, so a 60-character text gives 120, and texts over 127 characters do
        // not fit that single byte.
        byte[] body = text.getBytes(StandardCharsets.UTF_16BE);
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        pdu.write(0x00);                                  // no SMSC address
        pdu.write(0x04);                                  // SMS-DELIVER
        pdu.write(4);                                     // sender "5556": 4 digits, unknown type
        pdu.write(0x81);
        pdu.write(0x55);
        pdu.write(0x65);
        pdu.write(0x00);                                  // protocol id
        pdu.write(0x08);                                  // UCS-2
        pdu.writeBytes(new byte[]{0x52, 0x10, 0x51, 0x01, 0x03, 0x00, 0x00}); // 2025-01-15 10:30:00
        pdu.write(body.length);
        pdu.writeBytes(body);
        // Sent as the platform's SMS received broadcast in 3gpp format, so the app's receiver
        // parses it like a real message.
        Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED");
        sms.putExtra("pdus", new Object[]{pdu.toByteArray()});
        sms.putExtra("format", "3gpp");
        RuntimeEnvironment.getApplication().sendBroadcast(sms);
    }

    @Test
    public void newUserFromTheAppStartVerifiesTheOtpAndIsAskedForDetails() {
        start(SplashActivity.class);
        click(follow(IntroActivity.class), R.id.btnGetStarted);
        LoginSignupActivity choice = follow(LoginSignupActivity.class);
        click(choice, R.id.btnLogin);
        LoginActivity login = follow(LoginActivity.class);
        // The choice screen is not finished when login opens.
        assertFalse(choice.isFinishing());
        assertEquals(View.GONE, visibility(login, R.id.cvOTP));
        assertEquals(View.GONE, visibility(login, R.id.btnVerify));

        requestOtp(login, MOBILE);
        assertEquals(View.GONE, visibility(login, R.id.btnOTP));
        assertEquals(View.VISIBLE, visibility(login, R.id.btnVerify));
        type(login, R.id.etOTP, server.lastOtp(MOBILE));
        click(login, R.id.btnVerify);

        // Login finishes itself on success, and a new user is sent on to the details screen.
        waitFor("login", login::isFinishing);
        follow(UpdateDetailsActivity.class);
        assertTrue(new AppPref(login).isLoggedIn());
        Map<String, String> user = server.user(MOBILE);
        assertEquals(user.get("id"), new UserPref(login).getUser_id());
        assertEquals(user.get("api_token"), new UserPref(login).getApi_token());
    }

    @Test
    public void userWithDetailsGoesStraightHome() {
        LoginActivity first = requestOtp(start(LoginActivity.class), MOBILE);
        type(first, R.id.etOTP, server.lastOtp(MOBILE));
        click(first, R.id.btnVerify);
        waitFor("login", first::isFinishing);
        UpdateDetailsActivity details = follow(UpdateDetailsActivity.class);
        type(details, R.id.etName, "Asha Rao");
        type(details, R.id.etEmail, "asha@example.com");
        click(details, R.id.btnLogin);
        waitFor("the details", details::isFinishing);
        follow(HomeActivity.class);
        // logged out as the profile screen does it, then in again
        new AppPref(details).setLoggedIn(false);
        // Clears the user-level preference file, so the name checked below can only come from the
        // server.
        PrefUtils.clearSharedPrefFile(details, PrefConst.FILE_USER_LEVEL);

        LoginActivity again = requestOtp(start(LoginActivity.class), MOBILE);
        type(again, R.id.etOTP, server.lastOtp(MOBILE));
        click(again, R.id.btnVerify);
        waitFor("login", again::isFinishing);
        follow(HomeActivity.class);
        // The name returns from the server on the second login, which shows the details were kept.
        assertEquals("Asha Rao", new UserPref(again).getUser_name());
    }

    @Test
    public void mobileAndOtpChecksAndAWrongOtp() {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.btnOTP);
        assertEquals("Mobile number cannot be blank.", error(login, R.id.tilMobileNumber));
        // Nine digits pass the blank check but fail the validity check.
        type(login, R.id.etNumber, "987654321");
        click(login, R.id.btnOTP);
        assertEquals("Please enter a valid Mobile number.", error(login, R.id.tilMobileNumber));
        // A rejected number opens no dialog and sends no request.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(View.GONE, visibility(login, R.id.cvOTP));

        requestOtp(login, MOBILE);
        assertNull(error(login, R.id.tilMobileNumber));
        click(login, R.id.btnVerify);
        assertEquals("OTP cannot be blank.", error(login, R.id.tilOTP));
        // Three digits is not a valid OTP.
        type(login, R.id.etOTP, "123");
        click(login, R.id.btnVerify);
        assertEquals("Please enter a valid OTP.", error(login, R.id.tilOTP));

        // Picks a code that is sure to differ from the real one: 4321 when the OTP is 1234,
        // otherwise 1234.
        type(login, R.id.etOTP, server.lastOtp(MOBILE).equals("1234") ? "4321" : "1234");
        click(login, R.id.btnVerify);
        waitFor("the server's message", () -> "Invalid OTP. Please enter the correct OTP.".equals(snackbar(login)));
        assertNull(error(login, R.id.tilOTP));
        assertFalse(new AppPref(login).isLoggedIn());
        // A failed verify creates no user on the server.
        assertNull(server.user(MOBILE));
    }

    @Test
    public void withoutTheSmsTheWaitEndsAndResendSendsAnotherOtp() {
        LoginActivity login = requestOtp(start(LoginActivity.class), MOBILE);
        assertEquals(View.VISIBLE, visibility(login, R.id.txtAutoVerify));
        // Running the looper 61 seconds ahead fires the auto-verify timeout, so that timeout must
        // be no longer than this.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(View.VISIBLE, visibility(login, R.id.txtAutoVerifyFailed));
        assertEquals(View.GONE, visibility(login, R.id.txtAutoVerify));
        assertEquals(View.VISIBLE, visibility(login, R.id.txtResendOTP));

        click(login, R.id.txtResendOTP);
        waitFor("the wait to start again", () -> visibility(login, R.id.txtAutoVerify) == View.VISIBLE);
        assertEquals(View.GONE, visibility(login, R.id.txtAutoVerifyFailed));
        assertEquals(View.GONE, visibility(login, R.id.txtResendOTP));
    }

    @Test
    public void theOtpSmsFillsTheFieldAndLogsIn() {
        LoginActivity login = requestOtp(start(LoginActivity.class), MOBILE);
        String otp = server.lastOtp(MOBILE);
        // The SMS starts with the code, followed by the usual text.
        receiveSms(otp + " is your OTP for Cydatec login. It is valid for 10 minutes.");
        waitFor("the OTP field", () -> otp.equals(((TextView) login.findViewById(R.id.etOTP)).getText().toString()));
        assertEquals(View.GONE, visibility(login, R.id.llAuto));

        // There is no Verify click: filling the field logs in by itself.
        waitFor("login", login::isFinishing);
        follow(UpdateDetailsActivity.class);
        assertTrue(new AppPref(login).isLoggedIn());
        assertEquals(server.user(MOBILE).get("api_token"), new UserPref(login).getApi_token());
    }

    @Test
    public void theOtpSmsIsReadAfterAnotherSms() {
        LoginActivity login = requestOtp(start(LoginActivity.class), MOBILE);
        String otp = server.lastOtp(MOBILE);
        // An SMS without an OTP comes first; it must not stop the receiver from reading the next
        // one.
        receiveSms("Your parcel is out for delivery today.");
        idle();
        receiveSms(otp + " is your OTP for Cydatec login. It is valid for 10 minutes.");
        waitFor("the OTP field", () -> otp.equals(((TextView) login.findViewById(R.id.etOTP)).getText().toString()));
        waitFor("login", login::isFinishing);
    }
}
