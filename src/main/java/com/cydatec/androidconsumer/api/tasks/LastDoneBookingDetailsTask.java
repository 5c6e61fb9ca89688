/*
 * Fetches last-done-booking details from a fixed endpoint and returns the reply as a raw
 * JSONObject, with no loading UI of its own.
 */
package com.cydatec.androidconsumer.api.tasks;

import android.content.Context;

import com.cydatec.androidconsumer.api.callbacks.APIListener;
import com.cydatec.androidconsumer.network.WebserviceTask;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class LastDoneBookingDetailsTask<T> extends WebserviceTask<T> {


    public LastDoneBookingDetailsTask(Context mContext, int method, HashMap<String, String> parameters,
                     HashMap<String, String> headers, APIListener<T> listener) {

        super(mContext, method, parameters, headers, listener);

    }



    @Override
    public T doParsing(JSONObject jsonResponse) throws JSONException {

        // Returned without parsing, so T must be JSONObject and the listener reads the fields
        // itself.
        return (T) jsonResponse;
    }



    @Override
    protected String getWebserviceURL() {
        return "https://www.freightbooking.example/api/v2/customer/last-done-booking";
    }
}
