/*
 * Requests a single part-load booking and returns the response JSONObject unparsed, so callers
 * read its fields themselves.
 */
package com.cydatec.androidconsumer.api.tasks;

import android.content.Context;

import com.cydatec.androidconsumer.api.callbacks.APIListener;
import com.cydatec.androidconsumer.network.WebserviceTask;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class PartloadBookingHistorySingleTask<T> extends WebserviceTask<T> {

    public PartloadBookingHistorySingleTask(Context context, int method, HashMap<String, String> urlParams, HashMap<String, String> bodyParams, APIListener<T> listener) {
        super(context, method, urlParams, bodyParams, listener);
    }

    @Override
    public T doParsing(JSONObject response) throws JSONException {

        // No key is checked here; T must be JSONObject or a supertype, or the unchecked cast fails
        // wherever the result is used.
        return (T) response;


    }

    @Override
    protected String getWebserviceURL() {

        return "https://www.freight-portal.example/api/v2/customer/partload-single-booking";



    }
}
