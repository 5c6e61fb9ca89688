/*
 * Fetches booking IDs and turns the reply's "booking_id_list" array into an ArrayList of
 * BookingIdList, using Gson with a TypeToken for the generic list type. This class sets up no
 * progress UI.
 */
package com.cydatec.androidconsumer.api.tasks;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cydatec.androidconsumer.api.callbacks.APIListener;
import com.cydatec.androidconsumer.api.models.BookingIdList;
import com.cydatec.androidconsumer.network.WebserviceTask;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GetBookingIdTask<T> extends WebserviceTask<T> {


    public GetBookingIdTask(Context mContext, int method, HashMap<String, String> parameters,
                     HashMap<String, String> headers, APIListener<T> listener) {

        super(mContext, method, parameters, headers, listener);

    }



    @Override
    public T doParsing(JSONObject jsonResponse) throws JSONException {

        Gson gson = new Gson();

        Type tableList = new TypeToken<List<BookingIdList>>(){}.getType();
        // getJSONArray throws JSONException if "booking_id_list" is absent or is not an array, and
        // an empty array yields an empty list.
        List<BookingIdList> list = gson.fromJson(jsonResponse.getJSONArray("booking_id_list").toString(), tableList);


        // Wrapped in a new ArrayList so the caller always gets that concrete type.
        return (T) new ArrayList<BookingIdList>(list);
    }




    @Override
    protected String getWebserviceURL() {
        return "https://www.freightbooking.example/api/v2/customer/get-booking-id";
    }
}
