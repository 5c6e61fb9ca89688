/*
 * Fetches last-location entries from the single part-load tracking endpoint by mapping the
 * response's "last_location" array to LastLocation models with Gson and returning them as an
 * ArrayList cast to T.
 */
package com.cydatec.androidconsumer.api.tasks;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cydatec.androidconsumer.api.callbacks.APIListener;
import com.cydatec.androidconsumer.api.models.LastLocation;
import com.cydatec.androidconsumer.network.WebserviceTask;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PartloadTrackingSingleTask<T> extends WebserviceTask<T> {

    public PartloadTrackingSingleTask(Context context, int method, HashMap<String, String> urlParams, HashMap<String, String> bodyParams, APIListener<T> listener) {
        super(context, method, urlParams, bodyParams, listener);
    }

    @Override
    public T doParsing(JSONObject response) throws JSONException {

        Gson gson = new Gson();

        // The TypeToken keeps the element type LastLocation, which a plain List.class would lose.
        Type listType = new TypeToken<List<LastLocation>>() {
        }.getType();

        // Although the key is singular, it is read with getJSONArray, so the server must send an
        // array there; an object or a missing key throws JSONException.
        List<LastLocation> bookingHistories = (List) gson.fromJson(response.getJSONArray("last_location").toString(), listType);

        // For example, "last_location": [{...}, {...}] returns an ArrayList of two LastLocation
        // objects.
        return (T) new ArrayList<LastLocation>(bookingHistories);

    }

    @Override
    protected String getWebserviceURL() {

        return "https://www.freight-portal.example/api/v2/customer/partload-tracking-single";

    }
}
