package com.cydatec.androidconsumer.gcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.cydatec.androidconsumer.activities.HomeActivity;
import com.cydatec.androidconsumer.prefs.AppPref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyGcmListenerServiceTest {

    private NotificationManager deliver() {
        Intent message = new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("from", "123456")
                .putExtra("title", "Booking confirmed")
                .putExtra("message", "Your truck arrives at 10 AM");
        Robolectric.buildService(MyGcmListenerService.class, message).create().startCommand(0, 1);
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void messageWhileLoggedInPostsANotificationThatOpensHome() {
        new AppPref(RuntimeEnvironment.getApplication()).setLoggedIn(true);
        NotificationManager manager = deliver();
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Your truck arrives at 10 AM", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(HomeActivity.class.getName(), tap.getComponent().getClassName());
    }

    @Test
    public void messageWhileLoggedOutPostsNothing() {
        assertTrue(shadowOf(deliver()).getAllNotifications().isEmpty());
    }
}
