/*
 * Fetches tracking for a single full-load booking and returns the reply's "last_location" array as
 * an ArrayList of LastLocation built by Gson. This class sets up no loading UI of its own.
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

public class FullloadTrackingSingleTask<T> extends WebserviceTask<T> {


    public FullloadTrackingSingleTask(Context mContext, int method, HashMap<String, String> parameters,
                     HashMap<String, String> headers, APIListener<T> listener) {

        super(mContext, method, parameters, headers, listener);

    }



    @Override
    public T doParsing(JSONObject jsonResponse) throws JSONException {

        Gson gson = new Gson();

        Type tableList = new TypeToken<List<LastLocation>>(){}.getType();
        // If "last_location" is missing or is not an array, getJSONArray throws JSONException, and
        // an empty array yields an empty list.
        List<LastLocation> list = gson.fromJson(jsonResponse.getJSONArray("last_location").toString(), tableList);


        // Copying into a new ArrayList fixes the concrete type the caller gets, whatever List
        // implementation Gson returned.
        return (T) new ArrayList<LastLocation>(list);
    }




    @Override
    protected String getWebserviceURL() {
        return "https://www.freightbooking.example/api/v2/customer/fullload-tracking-single";
    }
}
