/*
 * Checks the notifications screen in two states. A customer with one fresh booking sees two rows,
 * with the booking's text and a formatted time on the first. With no active network, the screen
 * shows the offline message in its no-data panel. Once the saved network is restored, Retry shows
 * the server's refusal text in place of the list. Offline is made by clearing the active network
 * on the Robolectric connectivity shadow.
 */
package com.cydatec.androidconsumer.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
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
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class NotificationsActivityTest extends AppTest {

    /** The Notifications row lists the customer's notifications, newest first: a booking adds one. */
    @Test
    public void listsMyNotifications() {
        login("9876500041");
        String id = book("9876500041", "2");
        NotificationsActivity notifications = start(NotificationsActivity.class);
        RecyclerView list = notifications.findViewById(R.id.rvNotification);
        // Two rows are expected: the one this booking adds and one other.
        waitFor("the notifications", () -> list.getChildCount() == 2);
        assertEquals(Arrays.asList("Booking confirmed", "Welcome to Cydatec"), rowTexts(list, R.id.txt_notification_title));
        List<String> content = rowTexts(list, R.id.txt_notification_content);
        // The actual content is passed as the assertion message, so a mismatch prints what the row
        // really says.
        assertTrue(content.get(0), content.get(0).startsWith("Your booking " + server.booking(id).get("booking_string_id") + " from Mumbai to Pune"));
        // Two-digit day, a capitalised three-letter month, a comma, a four-digit year, then a
        // 12-hour time ending AM or PM.
        assertTrue(rowTexts(list, R.id.txt_notification_datetime).get(0).matches("\\d\\d [A-Z][a-z]{2}, \\d{4} \\d\\d:\\d\\d [AP]M"));
    }

    /** Rules: offline shows "No Internet Connection !!!"; a refusal of the server is shown in place of the list. */
    @Test
    public void offlineAndServerError() {
        login("9876500042");
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the same network can be put back before Retry; otherwise the retry would still
        // find no connection.
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        NotificationsActivity notifications = start(NotificationsActivity.class);
        TextView message = notifications.findViewById(R.id.cNodataNotification).findViewById(R.id.txtMsg);
        assertEquals(View.VISIBLE, notifications.findViewById(R.id.cNodataNotification).getVisibility());
        assertEquals("No Internet Connection !!!", message.getText().toString());

        shadowOf(cm).setActiveNetworkInfo(network);
        // Set before Retry, so the reload meets the refusal rather than the first load.
        server.refuse("notification", "Notifications are unavailable right now.");
        notifications.findViewById(R.id.cNodataNotification).findViewById(R.id.txtRetry).performClick();
        waitFor("the server's message", () -> "Notifications are unavailable right now.".equals(message.getText().toString()));
        assertEquals(View.GONE, notifications.findViewById(R.id.llNotificationList).getVisibility());
    }
}
