package com.cydatec.androidconsumer.callbacks;

/**
 * Gets the body of each SMS part that SmsReceiver decodes.
 */
public interface OnSmsReceivedListener {
    void onSmsReceived(String message);
}
