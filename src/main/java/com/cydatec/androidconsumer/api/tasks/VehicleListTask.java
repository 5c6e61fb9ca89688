/*
 * Fetches sub-service entries by mapping the response's "sub-service-list" array to VehicleList
 * models with Gson and returning them as an ArrayList cast to T.
 */
package com.cydatec.androidconsumer.api.tasks;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cydatec.androidconsumer.api.callbacks.APIListener;
import com.cydatec.androidconsumer.api.models.VehicleList;
import com.cydatec.androidconsumer.network.WebserviceTask;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class VehicleListTask<T> extends WebserviceTask<T>  {

    public VehicleListTask(Context context, int method, HashMap<String, String> urlParams, HashMap<String, String> bodyParams, APIListener<T> listener) {
        super(context, method, urlParams, bodyParams, listener);
    }

    @Override
    public T doParsing(JSONObject response) throws JSONException {

        Gson gson = new Gson();

        // The anonymous TypeToken carries List<VehicleList> so Gson builds VehicleList objects.
        Type listType = new TypeToken<List<VehicleList>>() {
        }.getType();

        // The hyphenated "sub-service-list" key must match the response exactly; if it is missing
        // or not an array, getJSONArray throws JSONException.
        List<VehicleList> vehicleLists= (List) gson.fromJson(response.getJSONArray("sub-service-list").toString(), listType);

        // An empty array yields an empty ArrayList; T must be a compatible list type.
        return (T) new ArrayList<VehicleList>(vehicleLists);
    }

    @Override
    protected String getWebserviceURL() {

        return "https://www.freight-portal.example/api/v2/customer/sub-service-list";

    }
}
