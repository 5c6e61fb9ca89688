package com.cydatec.androidconsumer.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Static helpers for connectivity checks and simple HTTP downloads.
 */
public class WebInterface {

    public static boolean isOnline(Context context) {
        if (context == null) {
            return false;
        }
        try {
            ConnectivityManager connectivityManager =
                    (ConnectivityManager) context
                            .getSystemService(Context.CONNECTIVITY_SERVICE);
            // If there is no active network, getActiveNetworkInfo() returns null and the NPE is
            // caught below, so the result is false.
            boolean isOnline = connectivityManager != null
                    && connectivityManager.getActiveNetworkInfo().isConnected();
            return isOnline;
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * This is true only when the Wi-Fi network is connected; any error also gives false.
     */
    public static boolean wifiStatus(Context context) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            boolean wifi = false;

            NetworkInfo wifiInfo = connectivityManager != null ? connectivityManager
                    .getNetworkInfo(ConnectivityManager.TYPE_WIFI) : null;

            if (wifiInfo != null) {
                wifi = wifiInfo.isConnected();
            }
            return wifi;
        } catch (Exception e) {
            return false;
        }
    }

    // ---------- Get String From InputStream------------//
    public static String readStream(InputStream is) throws IOException {

        // Each byte becomes one char, so multi-byte UTF-8 text is not decoded, and the repeated
        // string concatenation is quadratic in the body length.
        String data = "";
        int ch = -1;
        while ((ch = is.read()) != -1)
            data = data + (char) ch;
        is.close();
        return data;
    }


    /**
     * This returns null for any status other than 200, so callers must null-check the result.
     */
    public static InputStream download(String urlStr) throws IOException {
        URL url = new URL(urlStr);
        HttpURLConnection urlConnection = (HttpURLConnection) url
                .openConnection();
        int statuscode = urlConnection.getResponseCode();
        if (statuscode == 200) {  //success status code of server
            return urlConnection.getInputStream();
        }
        return null;
    }

}
