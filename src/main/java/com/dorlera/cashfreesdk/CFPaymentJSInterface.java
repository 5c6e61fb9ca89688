/*
 * Bridge object that a WebView's JavaScript calls with a payment result as JSON text.
 * paymentResponse flattens the top-level fields into a string map and passes it to the receiver
 * given at construction.
 */
package com.dorlera.cashfreesdk;

import android.content.Context;
import android.util.Log;
import android.webkit.JavascriptInterface;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class CFPaymentJSInterface {

    private static final String TAG = "CFPaymentJSInterface";
    private Context context;
    private CFResponseReceiver callback;

    public CFPaymentJSInterface(Context context, CFResponseReceiver callback) {
        this.context = context;
        this.callback = callback;
    }

    @JavascriptInterface
    public void paymentResponse(String message) {
        Map<String, String> responseMap = new HashMap<>();
        try {
            JSONObject json = new JSONObject(message);
            Iterator<String> it = json.keys();
            while (it.hasNext()) {
                String key = it.next();
                Log.d(TAG, "Key is " + key + ", Value is " + json.get(key));
                if (null != key) {
                    // Values are stored via toString, so nested objects or arrays arrive as JSON
                    // text.
                    responseMap.put(key, json.get(key) == null ? "" : json.get(key).toString());
                }
            }
        } catch (JSONException e) {
            Log.e(TAG, e.toString());
        }
        // Runs even after a parse error, passing whatever keys were read, possibly none.
        this.callback.onCFResponseReceived(responseMap);
    }

}
