package com.dorlera.cashfreesdk;

import java.util.Map;

/**
 * Gets the payment page's response fields, as parsed by CFPaymentJSInterface.
 */
public interface CFResponseReceiver {
    void onCFResponseReceived(Map<String, String> response);
}
