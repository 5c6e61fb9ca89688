/*
 * Checks UpdateDetailsActivity, the profile form a new user reaches after the first OTP login, for
 * what it saves on the server and in the local preferences. firstLogin drives LoginActivity with
 * the OTP the server recorded and follows on to the form. submit presses the save button, waits
 * for the form to finish, and follows on to Home. The tests cover an individual profile followed
 * by a company profile, the field checks and Skip, and a session that has expired on the server.
 */
package com.cydatec.androidconsumer.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.cydatec.androidconsumer.AppTest;
import com.cydatec.androidconsumer.R;
import com.cydatec.androidconsumer.prefs.AppPref;
import com.cydatec.androidconsumer.prefs.UserPref;

import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class UpdateDetailsActivityTest extends AppTest {

    /**
     * Used for every login and every server lookup in these tests.
     */
    private static final String MOBILE = "9012345678";

    /** A first login, as LoginActivity leads a new user to this screen. */
    private UpdateDetailsActivity firstLogin() {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.etNumber, MOBILE);
        click(login, R.id.btnOTP);
        // The OTP is read back from the server once it has been sent, then typed into the login
        // screen.
        waitFor("the OTP", () -> server.lastOtp(MOBILE) != null);
        type(login, R.id.etOTP, server.lastOtp(MOBILE));
        click(login, R.id.btnVerify);
        // Verify finishes the login screen, and the details form is the next screen opened.
        waitFor("login", login::isFinishing);
        return follow(UpdateDetailsActivity.class);
    }

    private void submit(UpdateDetailsActivity details) {
        click(details, R.id.btnLogin);
        // A save that passes finishes the form and opens Home; a failed check would leave the form
        // open.
        waitFor("the profile update", details::isFinishing);
        follow(HomeActivity.class);
    }

    @Test
    public void savesIndividualThenCompanyDetails() {
        UpdateDetailsActivity details = firstLogin();
        // The company fields stay hidden until the company button is chosen.
        assertEquals(View.GONE, details.findViewById(R.id.cvCompanyName).getVisibility());
        type(details, R.id.etName, "Asha Rao");
        type(details, R.id.etEmail, "asha@example.com");
        submit(details);
        Map<String, String> user = server.user(MOBILE);
        assertEquals("1", user.get("user_type"));
        assertEquals("Asha Rao", user.get("name"));
        assertEquals("asha@example.com", user.get("email"));
        // The saved name is also written to UserPref.
        assertEquals("Asha Rao", new UserPref(details).getUser_name());

        // Starting the form again edits the same logged-in user; choosing company shows both the
        // name and type cards.
        UpdateDetailsActivity company = start(UpdateDetailsActivity.class);
        click(company, R.id.rbCompany);
        assertEquals(View.VISIBLE, company.findViewById(R.id.cvCompanyName).getVisibility());
        assertEquals(View.VISIBLE, company.findViewById(R.id.cvCompanyType).getVisibility());
        type(company, R.id.etName, "Asha Rao");
        type(company, R.id.etEmail, "accounts@raotraders.example");
        type(company, R.id.etCompanyName, "Rao Traders");
        click(company, R.id.llCompanyType);
        // The third item of the company-type list is LLP, and the server stores it as entity type
        // 3.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        idle();
        assertEquals("LLP", ((TextView) company.findViewById(R.id.txtCompanyType)).getText().toString());
        submit(company);
        user = server.user(MOBILE);
        assertEquals("2", user.get("user_type"));
        assertEquals("Rao Traders", user.get("company_name"));
        assertEquals("3", user.get("entity_type"));
        assertEquals("accounts@raotraders.example", user.get("email"));
        assertEquals("Rao Traders", new UserPref(company).getUser_company_name());
    }

    @Test
    public void nameAndEmailChecksThenSkip() {
        UpdateDetailsActivity details = firstLogin();
        // Name is checked before email: each save shows one field error, and a field that passes
        // has its own error cleared.
        click(details, R.id.btnLogin);
        assertEquals("Please enter Name.", LoginActivityTest.error(details, R.id.tilName));
        // A two-letter name is refused as invalid, and three letters pass.
        type(details, R.id.etName, "Al");
        click(details, R.id.btnLogin);
        assertEquals("Please enter a valid Name.", LoginActivityTest.error(details, R.id.tilName));
        type(details, R.id.etName, "Ali");
        click(details, R.id.btnLogin);
        assertNull(LoginActivityTest.error(details, R.id.tilName));
        assertEquals("Please enter Email address.", LoginActivityTest.error(details, R.id.tilEmail));
        type(details, R.id.etEmail, "ali@example");
        click(details, R.id.btnLogin);
        assertEquals("Please enter a valid Email address.", LoginActivityTest.error(details, R.id.tilEmail));
        type(details, R.id.etEmail, "ali@example.com");
        click(details, R.id.rbCompany);
        type(details, R.id.etCompanyName, "Ali Exports");
        // As a company with a name but no type, the save is stopped with a toast instead of a
        // field error, and the form stays open.
        click(details, R.id.btnLogin);
        assertNull(LoginActivityTest.error(details, R.id.tilEmail));
        assertEquals("Please select company type", ShadowToast.getTextOfLatestToast());
        assertFalse(details.isFinishing());

        // Skip leaves the server record as it was: an empty name and user type 0.
        click(details, R.id.btnSkip);
        follow(HomeActivity.class);
        assertEquals("", server.user(MOBILE).get("name"));
        assertEquals("0", server.user(MOBILE).get("user_type"));
    }

    @Test
    public void anExpiredSessionLogsOutAndOpensLogin() {
        UpdateDetailsActivity details = firstLogin();
        // The session is expired after login, so it is the save that meets the expired session.
        server.expireSession(MOBILE);
        type(details, R.id.etName, "Asha Rao");
        type(details, R.id.etEmail, "asha@example.com");
        click(details, R.id.btnLogin);
        waitFor("the session alert", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "Session Expired. Please login.".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        // Before the alert is answered, the app has already logged out and cleared the token and
        // user id.
        assertFalse(new AppPref(details).isLoggedIn());
        assertEquals("", new UserPref(details).getApi_token());
        assertEquals("", new UserPref(details).getUser_id());

        // OK on the alert finishes the form and opens LoginActivity, and the name was never saved.
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        follow(LoginActivity.class);
        assertTrue(details.isFinishing());
        assertEquals("", server.user(MOBILE).get("name"));
    }
}
