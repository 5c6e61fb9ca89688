/*
 * Lists full-load and part-load tracking records by mapping the response's "list" array to
 * TrackingList models with Gson and returning them as an ArrayList cast to T.
 * PartloadTrackingListTask reads the same key into PartloadTrackingList instead.
 */
package com.cydatec.androidconsumer.api.tasks;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cydatec.androidconsumer.api.callbacks.APIListener;
import com.cydatec.androidconsumer.api.models.TrackingList;
import com.cydatec.androidconsumer.network.WebserviceTask;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TrackingListTask<T> extends WebserviceTask<T> {

    public TrackingListTask(Context context, int method, HashMap<String, String> urlParams, HashMap<String, String> bodyParams, APIListener<T> listener) {
        super(context, method, urlParams, bodyParams, listener);
    }

    @Override
    public T doParsing(JSONObject response) throws JSONException {

        Gson gson = new Gson();

        // The TypeToken keeps TrackingList as the element type, so Gson does not fall back to
        // generic maps.
        Type listType = new TypeToken<List<TrackingList>>() {
        }.getType();

        // A missing or non-array "list" throws JSONException; "list": [] returns an empty list.
        List<TrackingList> bookingHistories = (List) gson.fromJson(response.getJSONArray("list").toString(), listType);

        // The copy fixes ArrayList as the concrete type; the cast to T is unchecked.
        return (T) new ArrayList<TrackingList>(bookingHistories);
    }

    @Override
    protected String getWebserviceURL() {

        return "https://www.freight-portal.example/api/v2/customer/fullload-partload-tracking";

    }

}
