/*
 * Fetches the full-load tracking list and turns the reply's "list" array into an ArrayList of
 * FullloadTrackingList through Gson. This class sets up no loading dialog of its own.
 */
package com.cydatec.androidconsumer.api.tasks;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cydatec.androidconsumer.api.callbacks.APIListener;
import com.cydatec.androidconsumer.api.models.FullloadTrackingList;
import com.cydatec.androidconsumer.network.WebserviceTask;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FullloadTrackingListTask<T> extends WebserviceTask<T> {


    public FullloadTrackingListTask(Context mContext, int method, HashMap<String, String> parameters,
                     HashMap<String, String> headers, APIListener<T> listener) {

        super(mContext, method, parameters, headers, listener);

    }



    @Override
    public T doParsing(JSONObject jsonResponse) throws JSONException {

        Gson gson = new Gson();

        // The TypeToken keeps the element type that erasure would drop, so Gson builds
        // FullloadTrackingList objects rather than plain maps.
        Type tableList = new TypeToken<List<FullloadTrackingList>>(){}.getType();
        // getJSONArray throws JSONException if "list" is missing or is not an array, and an empty
        // array gives an empty list.
        List<FullloadTrackingList> list = gson.fromJson(jsonResponse.getJSONArray("list").toString(), tableList);


        return (T) new ArrayList<FullloadTrackingList>(list);
    }




    @Override
    protected String getWebserviceURL() {
        return "https://www.freightbooking.example/api/v2/customer/fullload-tracking";
    }
}
