/*
 * Lists part-load tracking records by mapping the response's top-level "list" array to
 * PartloadTrackingList models with Gson and returning them as an ArrayList cast to T.
 * TrackingListTask reads the same key into a different model from another endpoint.
 */
package com.cydatec.androidconsumer.api.tasks;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cydatec.androidconsumer.api.callbacks.APIListener;
import com.cydatec.androidconsumer.api.models.PartloadTrackingList;
import com.cydatec.androidconsumer.network.WebserviceTask;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PartloadTrackingListTask<T> extends WebserviceTask<T> {

    public PartloadTrackingListTask(Context context, int method, HashMap<String, String> urlParams, HashMap<String, String> bodyParams, APIListener<T> listener) {
        super(context, method, urlParams, bodyParams, listener);
    }

    @Override
    public T doParsing(JSONObject response) throws JSONException {

        Gson gson = new Gson();

        Type listType = new TypeToken<List<PartloadTrackingList>>() {
        }.getType();

        // A missing or non-array "list" throws JSONException; "list": [] gives an empty result.
        List<PartloadTrackingList> bookingHistories = (List) gson.fromJson(response.getJSONArray("list").toString(), listType);

        // The new ArrayList gives callers a known concrete type to cast T to; the cast itself is
        // unchecked.
        return (T) new ArrayList<PartloadTrackingList>(bookingHistories);

    }

    @Override
    protected String getWebserviceURL() {

        return "https://www.freight-portal.example/api/v2/customer/partload-tracking";

    }
}
