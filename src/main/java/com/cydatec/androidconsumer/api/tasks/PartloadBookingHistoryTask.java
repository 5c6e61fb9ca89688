/*
 * Retrieves part-load booking history by mapping the response's "booking_list" array to
 * BookingHistory models with Gson and returning them as an ArrayList cast to T.
 * PartloadBookingTask reads the same key as an object instead.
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

public class PartloadBookingHistoryTask<T> extends WebserviceTask<T>{

    /**
     * Protected, so creation is limited to this package and subclasses.
     */
    protected PartloadBookingHistoryTask(Context context, int method, HashMap<String, String> urlParams, HashMap<String, String> bodyParams, APIListener<T> listener) {
        super(context, method, urlParams, bodyParams, listener);
    }

    @Override
    public T doParsing(JSONObject response) throws JSONException {

        Gson gson = new Gson();

        Type listType = new TypeToken<List<BookingHistory>>() {
        }.getType();

        // A missing "booking_list", or one that is not an array, makes getJSONArray throw
        // JSONException, so no partial list is returned.
        List<BookingHistory> bookingHistories = (List) gson.fromJson(response.getJSONArray("booking_list").toString(), listType);

        // Copying into a new ArrayList fixes the concrete list class that callers cast T to.
        return (T) new ArrayList<BookingHistory>(bookingHistories);
    }

    @Override
    protected String getWebserviceURL() {

         return "https://www.freight-portal.example/api/v2/customer/partload-booking-history";



    }
}
