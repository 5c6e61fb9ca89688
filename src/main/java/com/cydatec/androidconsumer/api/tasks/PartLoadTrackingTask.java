/*
 * Loads part-load tracking entries by mapping the response's "tracking" array to Tracking models
 * with Gson and returning them as an ArrayList cast to T. PartloadTrackingListTask targets the
 * same endpoint address but reads a "list" array instead.
 */
package com.cydatec.androidconsumer.api.tasks;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cydatec.androidconsumer.api.callbacks.APIListener;
import com.cydatec.androidconsumer.api.models.Tracking;
import com.cydatec.androidconsumer.network.WebserviceTask;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PartLoadTrackingTask<T> extends WebserviceTask<T>{

    /**
     * Protected, so only same-package code or subclasses can construct it.
     */
    protected PartLoadTrackingTask(Context context, int method, HashMap<String, String> urlParams, HashMap<String, String> bodyParams, APIListener<T> listener) {
        super(context, method, urlParams, bodyParams, listener);
    }

    @Override
    public T doParsing(JSONObject response) throws JSONException {

        Gson gson = new Gson();

        Type listType = new TypeToken<List<Tracking>>() {
        }.getType();


        // A missing or non-array "tracking" value throws JSONException before Gson runs.
        List<Tracking> trackingResponses = (List) gson.fromJson(response.getJSONArray("tracking").toString(), listType);

        // The cast to T is unchecked and erased, so a caller whose T is not a list type fails with
        // ClassCastException where it uses the result.
        return (T) new ArrayList<Tracking>(trackingResponses);
    }

    @Override
    protected String getWebserviceURL() {

        return "https://www.freight-portal.example/api/v2/customer/partload-tracking";

    }
}
