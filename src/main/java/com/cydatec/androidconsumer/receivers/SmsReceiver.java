/*
 * Turns each PDU in an incoming SMS broadcast into an SmsMessage and passes its display body to
 * the listener given at construction.
 */
package com.cydatec.androidconsumer.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.telephony.SmsMessage;

import com.cydatec.androidconsumer.callbacks.OnSmsReceivedListener;

/**
 * Broadcast receiver to handle SMS_RECEIVED intent broadcast from Android.
 */
public class SmsReceiver extends BroadcastReceiver {
    //Interface used to communicate messages received
    // between this receiver and its registrar.
    OnSmsReceivedListener smsReceivedListener;

    /**
     * The listener may be null. onReceive then still parses the PDUs but passes nothing on.
     */
    public SmsReceiver(OnSmsReceivedListener smsReceivedListener) {
        this.smsReceivedListener = smsReceivedListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        //Parse information from intent
        Bundle bundle = intent.getExtras();

        if (bundle != null) {
            try {
                Object[] pdusObjects = (Object[]) bundle.get("pdus");
                // A null "pdus" array is swapped for an empty one, so the loop does nothing. Each
                // PDU triggers its own listener call, so a message split across several PDUs
                // arrives as several separate bodies.
                for (Object obj : (pdusObjects != null) ? pdusObjects : new Object[0]) {
                    // From API 23 on, the "format" extra is passed to the two-argument
                    // createFromPdu. Older versions use the one-argument form.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        String format = bundle.getString("format");
                        currMessage = SmsMessage.createFromPdu((byte[]) obj, format);
                    } else {
                        currMessage = SmsMessage.createFromPdu((byte[]) obj);
                    }

                    String msgBody = currMessage.getDisplayMessageBody();

                    //Emit received message to interested registrar
                    if (smsReceivedListener != null)
                        smsReceivedListener.onSmsReceived(msgBody);
                }
            } catch (Exception e) {
                // A single catch covers the whole loop, so an exception on one PDU skips every PDU
                // after it.
                e.printStackTrace();
            }
        }
    }

    /**
     * Holds the most recently parsed message. It is shared by every onReceive call on this
     * instance.
     */
    SmsMessage currMessage;
}
