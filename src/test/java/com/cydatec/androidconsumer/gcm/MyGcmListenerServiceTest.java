/*
 * Robolectric tests that drive MyGcmListenerService with a GCM receive intent and check the
 * notifications it posts. deliver builds the intent with sender, title and message extras, creates
 * the service and starts it once, then returns the application's NotificationManager, whose shadow
 * keeps every posted notification. The first test sets the AppPref logged-in flag before
 * delivering and the second leaves it unset, so the flag is the only thing that differs between
 * them.
 */
package com.cydatec.androidconsumer.gcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import com.cydatec.androidconsumer.activities.HomeActivity;
import com.cydatec.androidconsumer.prefs.AppPref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyGcmListenerServiceTest {

    private NotificationManager deliver(String text) {
        Intent message = new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("from", "123456")
                .putExtra("title", "Booking confirmed")
                .putExtra("message", text);
        // A new service instance is built on every call; startCommand(0, 1) passes flags 0 and
        // start id 1, and GcmListenerService's onStartCommand drops the "from" extra and hands the
        // remaining extras to onMessageReceived.
        Robolectric.buildService(MyGcmListenerService.class, message).create().startCommand(0, 1);
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void eachMessageWhileLoggedInPostsANotificationWhoseTapOpensHome() throws Exception {
        new AppPref(RuntimeEnvironment.getApplication()).setLoggedIn(true);
        deliver("Your truck arrives at 10 AM");
        // Without this pause both messages could get the same id, so the second notification would
        // replace the first and the count below would be 1 instead of 2.
        Thread.sleep(5); // the notification id is the clock's millisecond
        NotificationManager manager = deliver("Your truck has arrived");
        assertEquals(2, shadowOf(manager).getAllNotifications().size());
        Set<String> texts = new HashSet<>();
        for (Notification notification : shadowOf(manager).getAllNotifications()) {
            texts.add(notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
            // Firing the content intent makes the shadow application record an activity start, and
            // getNextStartedActivity takes the start caused by this notification.
            notification.contentIntent.send();
            Intent tap = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(HomeActivity.class.getName(), tap.getComponent().getClassName());
        }
        // The texts are compared as a set, so the test does not depend on the order of
        // getAllNotifications.
        assertEquals(new HashSet<>(Arrays.asList("Your truck arrives at 10 AM", "Your truck has arrived")), texts);
    }

    @Test
    public void messageWhileLoggedOutPostsNothing() {
        // Robolectric gives each test a fresh application with empty preferences, so the logged-in
        // flag set in the other test does not carry over.
        assertTrue(shadowOf(deliver("Your truck arrives at 10 AM")).getAllNotifications().isEmpty());
    }
}
