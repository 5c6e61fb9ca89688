/*
 * Loads one full-load booking. doParsing picks the "booking_list" object out of the response and
 * maps it onto FullloadSingleBooking with Gson, and getWebserviceURL names the endpoint. No dialog
 * methods are overridden here.
 */
package com.cydatec.androidconsumer.api.tasks;

import android.content.Context;

import com.google.gson.Gson;
import com.cydatec.androidconsumer.api.callbacks.APIListener;
import com.cydatec.androidconsumer.api.models.FullloadSingleBooking;
import com.cydatec.androidconsumer.network.WebserviceTask;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class FullloadBookingHistorySingleTask<T> extends WebserviceTask<T> {

    public FullloadBookingHistorySingleTask(Context context, int method, HashMap<String, String> urlParams, HashMap<String, String> headers, APIListener<T> listener) {
        super(context, method, urlParams, headers, listener);
    }

    /**
     * Only the "booking_list" object is parsed. If that key is missing, the listener receives null.
     */
    @Override
    public T doParsing(JSONObject response) throws JSONException {

        JSONObject bookingJsonObj = null;

        if (response.has("booking_list")) {
            // getJSONObject throws JSONException when "booking_list" is present but is not an
            // object, for example an array.
            bookingJsonObj = response.getJSONObject("booking_list");
        }

        Gson gson = new Gson();

        // Gson.fromJson returns null for a null string, which is how a missing key becomes a null
        // result.
        return (T) gson.fromJson(bookingJsonObj != null ? bookingJsonObj.toString() : null, FullloadSingleBooking.class);
    }

    @Override
    protected String getWebserviceURL() {

        return "https://www.freightbooking.example/api/v2/customer/fullload-single-booking";

    }
}
