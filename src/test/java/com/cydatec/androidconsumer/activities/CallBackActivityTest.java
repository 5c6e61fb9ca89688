/*
 * Exercises the callback request form reached from the Support tab of the home screen. Tests log
 * in, sometimes make a booking, open the form and fill it through radio buttons, selector dialogs
 * and text fields. They then check either the record the fake server stored or the toast that each
 * failed check raises. The booking id list fills in the background, so tests wait for it before
 * picking from it. A last test checks the dialer intent of the Call button.
 */
package com.cydatec.androidconsumer.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.cydatec.androidconsumer.AppTest;
import com.cydatec.androidconsumer.R;

import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class CallBackActivityTest extends AppTest {

    /** The main screen's Support tab. */
    private static HomeActivity support(HomeActivity home) {
        // The tab is checked by its title before it is selected, so a reordered tab bar fails here
        // rather than on a missing view.
        TabLayout tabs = home.findViewById(R.id.tabHome);
        assertEquals("Support", tabs.getTabAt(4).getText().toString());
        tabs.getTabAt(4).select();
        // The support page's views exist only after the tab's content loads, so the helper waits
        // for the call button.
        waitFor("the support page", () -> home.findViewById(R.id.btbCall) != null);
        return home;
    }

    /**
     * Clicks each radio button whose label matches; an unknown name clicks nothing and later shows
     * up as the service type toast.
     */
    private static void chooseServiceType(CallBackActivity screen, String name) {
        android.view.ViewGroup group = screen.findViewById(R.id.sgServiceType);
        for (int i = 0; i < group.getChildCount(); i++) {
            RadioButton button = (RadioButton) group.getChildAt(i);
            if (button.getText().toString().equals(name)) {
                button.performClick();
            }
        }
    }

    /** Picks the row at {@code which} of the selector dialog a click on {@code id} opens. */
    private static void pick(CallBackActivity screen, int id, int which) {
        click(screen, id);
        ShadowAlertDialog.getLatestAlertDialog();
        // clickOnItem picks by position, so index 0 is the first entry; for the concern list that
        // is Booking Issue.
        org.robolectric.Shadows.shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(which);
        // Lets the item click's handlers run before the caller reads the chosen text.
        idle();
    }

    /** Callback request: service type, concern "Booking Issue", a current booking, remarks, Submit: recorded and confirmed. */
    @Test
    public void requestsACallbackAboutACurrentBooking() {
        String mobile = "9876500331";
        HomeActivity home = login(mobile);
        String id = book(mobile, "2");
        // The form shows and the server records the readable string id, not the internal booking
        // id.
        String shown = String.valueOf(server.booking(id).get("booking_string_id"));
        click(support(home), R.id.btbRequestCallback);
        CallBackActivity screen = follow(CallBackActivity.class);

        chooseServiceType(screen, "Full Truck");
        pick(screen, R.id.llYourConcern, 0);
        assertEquals("Booking Issue", ((TextView) screen.findViewById(R.id.txtConcern)).getText().toString());
        click(screen, R.id.rbCurrent);
        // Choosing Current loads the user's bookings; one booking was made above, so the list must
        // reach one entry.
        waitFor("the booking ids", () -> screen.bookingIdList.size() == 1);
        pick(screen, R.id.llBookingId, 0);
        assertEquals(shown, ((TextView) screen.findViewById(R.id.txtBookingId)).getText().toString());
        type(screen, R.id.edtRemarks, "Please share the driver's number");
        click(screen, R.id.btnSubmit);

        // The dialog appears only after the request returns, so the test waits for it and matches
        // only the start of its message.
        waitFor("the confirmation", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && String.valueOf(org.robolectric.Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())
                .startsWith("Your call back request is received"));
        assertEquals(1, server.callbacks().size());
        Map<String, String> record = server.callbacks().get(0);
        // Full Truck is sent as service type "2".
        assertEquals("2", record.get("service_type"));
        assertEquals("Booking Issue", record.get("concern"));
        assertEquals(shown, record.get("booking_id"));
        assertEquals("Please share the driver's number", record.get("remarks"));
    }

    /** The form's checks, in order: service type, concern, booking id, remarks; nothing reaches the server. */
    @Test
    public void submitChecksEachField() {
        String mobile = "9876500332";
        HomeActivity home = login(mobile);
        book(mobile, "1");
        click(support(home), R.id.btbRequestCallback);
        CallBackActivity screen = follow(CallBackActivity.class);

        // Each Submit stops at the first empty field, so the fields are filled one at a time in
        // the form's order to reach each message.
        click(screen, R.id.btnSubmit);
        assertEquals("Please select service type.", ShadowToast.getTextOfLatestToast());
        chooseServiceType(screen, "Part Load");
        click(screen, R.id.btnSubmit);
        assertEquals("Select Your concern.", ShadowToast.getTextOfLatestToast());
        pick(screen, R.id.llYourConcern, 0);
        click(screen, R.id.rbCurrent);
        click(screen, R.id.btnSubmit);
        // The booking id check is reached before any id is picked; the wait for the list comes
        // afterwards.
        assertEquals("Select booking Id.", ShadowToast.getTextOfLatestToast());
        waitFor("the booking ids", () -> screen.bookingIdList.size() == 1);
        pick(screen, R.id.llBookingId, 0);
        click(screen, R.id.btnSubmit);
        assertEquals("Plese enter your remarks.", ShadowToast.getTextOfLatestToast());
        // None of the failed submits reached the server.
        assertTrue(server.callbacks().isEmpty());
    }

    /** After a request is sent and the form reset, a new Booking Issue asks again for the booking type. */
    @Test
    public void nextBookingIssueAsksForTheBookingTypeAgain() {
        HomeActivity home = login("9876500334");
        click(support(home), R.id.btbRequestCallback);
        CallBackActivity screen = follow(CallBackActivity.class);
        chooseServiceType(screen, "Full Truck");
        pick(screen, R.id.llYourConcern, 0);
        // New needs no booking id, so this request goes straight on to the remarks.
        click(screen, R.id.rbNew);
        type(screen, R.id.edtRemarks, "Need a truck next week");
        click(screen, R.id.btnSubmit);
        waitFor("the confirmation", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && String.valueOf(org.robolectric.Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())
                .startsWith("Your call back request is received"));
        // Closing the confirmation resets the form and clears the booking type with it, so the
        // second request stops at that choice.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();

        pick(screen, R.id.llYourConcern, 0);
        type(screen, R.id.edtRemarks, "Need a truck next week");
        click(screen, R.id.btnSubmit);
        assertEquals("Choose booking type.", ShadowToast.getTextOfLatestToast());
    }

    /** Call opens the dialer with the support number. */
    @Test
    public void callOpensTheDialer() {
        HomeActivity home = support(login("9876500333"));
        click(home, R.id.btbCall);
        Intent dial = nextStarted();
        // ACTION_DIAL only opens the dialer with the number filled in; no call is placed.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+910000000000", dial.getDataString());
    }
}
