/*
 * Handles incoming GCM messages for a logged-in user by posting a system notification built from
 * the payload's title and message keys. onMessageReceived checks the login flag in AppPref, logs
 * the payload, and hands title and message to showSmallNotification, which lets the full text
 * expand with a big-text style. sendNotification builds a similar notification with an inbox
 * style, a message category and public visibility. Both builders open HomeActivity on tap and take
 * each notification's id from the current time.
 */
package com.cydatec.androidconsumer.gcm;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.android.gms.gcm.GcmListenerService;
import com.cydatec.androidconsumer.R;
import com.cydatec.androidconsumer.activities.HomeActivity;
import com.cydatec.androidconsumer.prefs.AppPref;

public class MyGcmListenerService extends GcmListenerService {

    private static final String TAG = "MyGcmListenerService";

    @Override
    public void onMessageReceived(String from, Bundle data) {

        AppPref appPref = new AppPref(this);
        // Logged-out users get no notification, and nothing is logged for them.
        if(!appPref.isLoggedIn())
            return;

        String message = data.getString("message");
        Log.d(TAG, "data: "+data.toString());
        Log.d(TAG, "From: " + from);
        Log.d(TAG, "Message: " + message);

        if (from.startsWith("/topics/")) {
            // message received from some topic.
        } else {
            // normal downstream message.
        }

        // Any non-empty bundle passes; a missing title or message key makes getString return null,
        // and the notification is posted with that field null.
        if (data.size() > 0) {
            // Failures while building or posting are caught and printed, so one bad payload does
            // not end message handling.
            try {
                showSmallNotification(data.getString("title"),data.getString("message"));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }


    private void sendNotification(String title, String messageBody) {

        Bitmap icon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher_cus);

        Intent intent = new Intent(this, HomeActivity.class);
        // With CLEAR_TOP, a HomeActivity already in the task is brought forward and the activities
        // above it are closed.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 means every notification shares one PendingIntent slot; without
        // FLAG_ONE_SHOT it fires on every tap.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                0);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
        inboxStyle.addLine(messageBody);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setContentTitle(title)
                .setContentText(messageBody)
                .setCategory(Notification.CATEGORY_MESSAGE)
                .setVisibility(Notification.VISIBILITY_PUBLIC)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent)
                .setContentInfo(messageBody)
                .setStyle(inboxStyle)
                .setSmallIcon(R.mipmap.ic_launcher_cus)
                .setLargeIcon(icon)
                .setDefaults(Notification.DEFAULT_VIBRATE)
                ;

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // The millisecond clock cast to int keeps only its low 32 bits; messages in different
        // milliseconds get different ids and so stack instead of replacing each other.
        notificationManager.notify((int) System.currentTimeMillis() /* ID of notification */, notificationBuilder.build());
    }

    /**
     * Showing notification
     */
    private void showSmallNotification(String title, String message) {

        Bitmap icon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher_cus);
        Intent intent = new Intent(this, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Same request code 0, flags and intent as in sendNotification, so both builders resolve
        // to one shared PendingIntent.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                0);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(message);

        Notification notification = new NotificationCompat.Builder(this)
                .setAutoCancel(true)
                .setContentTitle(title)
                .setContentIntent(pendingIntent)
                .setSound(defaultSoundUri)
                .setStyle(bigTextStyle)
                .setSmallIcon(R.mipmap.ic_launcher_cus)
                .setLargeIcon(icon)
                .setContentText(message)
                .setDefaults(Notification.DEFAULT_VIBRATE)
                .build();

        NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify((int) System.currentTimeMillis(), notification);
    }
}
