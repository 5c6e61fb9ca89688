/*
 * Checks connectivity, reads a stream into a string, and opens a GET download; the two checks
 * return false instead of throwing on any failure.
 */
package com.cydatec.androidconsumer.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class WebInterface {

    public static boolean isOnline(Context context) {
        if (context == null) {
            return false;
        }
        try {
            ConnectivityManager connectivityManager =
                    (ConnectivityManager) context
                            .getSystemService(Context.CONNECTIVITY_SERVICE);
            // With no active network getActiveNetworkInfo returns null, the call on it throws, and
            // the empty catch turns that into false.
            boolean isOnline = connectivityManager != null
                    && connectivityManager.getActiveNetworkInfo().isConnected();
            return isOnline;
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Reports only whether the Wi-Fi network is connected; a null context throws inside the try
     * and yields false.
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

        // The bytes are collected in a buffer and the whole body is decoded as UTF-8.
        String data = "";
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        int ch = -1;
        try {
            // Reads one byte at a time; decoding the full buffer at once keeps multi-byte UTF-8
            // characters from being split, and the stream is closed even when a read throws.
            while ((ch = is.read()) != -1)
                buffer.write(ch);
        } finally {
            is.close();
        }
        data = buffer.toString("UTF-8");
        return data;
    }


    public static InputStream download(String urlStr) throws IOException {
        URL url = new URL(urlStr);
        HttpURLConnection urlConnection = (HttpURLConnection) url
                .openConnection();
        // On 200 the caller receives the open body stream and must close it, and the connection is
        // not disconnected on that path. Any other code closes the error stream, disconnects, and
        // returns null.
        int statuscode = urlConnection.getResponseCode();
        if (statuscode == 200) {  //success status code of server
            return urlConnection.getInputStream();
        }
        try {
            InputStream errorStream = urlConnection.getErrorStream();
            if (errorStream != null) {
                errorStream.close();
            }
        } finally {
            urlConnection.disconnect();
        }
        return null;
    }

}
