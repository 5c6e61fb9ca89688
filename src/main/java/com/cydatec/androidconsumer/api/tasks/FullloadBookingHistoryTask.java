/*
 * Fetches the full-load booking history. doParsing reads the "booking_list" array into
 * BookingHistory objects with Gson and copies them into an ArrayList, and getWebserviceURL names
 * the endpoint. The constructor is protected, so only subclasses or classes in this package can
 * create the task.
 */
package com.cydatec.androidconsumer.api.tasks;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cydatec.androidconsumer.api.callbacks.APIListener;
import com.cydatec.androidconsumer.api.models.BookingHistory;
import com.cydatec.androidconsumer.network.WebserviceTask;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FullloadBookingHistoryTask<T> extends WebserviceTask<T>{

    protected FullloadBookingHistoryTask(Context context, int method, HashMap<String, String> urlParams, HashMap<String, String> headers, APIListener<T> listener) {
        super(context, method, urlParams, headers, listener);
    }

    @Override
    public T doParsing(JSONObject response) throws JSONException {

        Gson gson = new Gson();

        // The TypeToken subclass keeps the List<BookingHistory> element type for Gson, which would
        // otherwise build untyped maps.
        Type listType = new TypeToken<List<BookingHistory>>() {
        }.getType();

        // "booking_list" must be present and be an array here; otherwise JSONException is thrown.
        List<BookingHistory> bookingHistories = (List) gson.fromJson(response.getJSONArray("booking_list").toString(), listType);

        // Copying into a new ArrayList gives callers a concrete ArrayList whatever List Gson
        // built; an empty array yields an empty list.
        return (T) new ArrayList<BookingHistory>(bookingHistories);
    }

    @Override
    protected String getWebserviceURL() {

         return "https://www.freightbooking.example/api/v2/customer/fullload-booking-history";

    }
}
