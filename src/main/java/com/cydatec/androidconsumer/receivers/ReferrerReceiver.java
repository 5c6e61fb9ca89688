/*
 * Reads the "referrer" string extra from the received broadcast and prints it to standard output.
 * A missing extras bundle throws inside the try and is only printed as a stack trace.
 */
package com.cydatec.androidconsumer.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ReferrerReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            String referrerString = intent.getExtras().getString("referrer");
            System.out.println(referrerString);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
