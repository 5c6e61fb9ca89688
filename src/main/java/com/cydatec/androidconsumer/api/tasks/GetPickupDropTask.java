/*
 * Fetches pickup and drop details and maps the whole JSON reply onto a PickupDrop through Gson,
 * with no progress UI of its own.
 */
package com.cydatec.androidconsumer.api.tasks;

import android.content.Context;

import com.google.gson.Gson;
import com.cydatec.androidconsumer.api.callbacks.APIListener;
import com.cydatec.androidconsumer.api.models.PickupDrop;
import com.cydatec.androidconsumer.network.WebserviceTask;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class GetPickupDropTask<T> extends WebserviceTask<T> {


    public GetPickupDropTask(Context mContext, int method, HashMap<String, String> parameters,
                     HashMap<String, String> headers, APIListener<T> listener) {

        super(mContext, method, parameters, headers, listener);

    }



    @Override
    public T doParsing(JSONObject jsonResponse) throws JSONException {

        Gson gson = new Gson();

        // The top-level fields of the reply must match PickupDrop directly. A null response
        // becomes a null string, for which Gson returns null instead of throwing.
        return (T) gson.fromJson(jsonResponse != null ? jsonResponse.toString() : null, PickupDrop.class);
    }



    @Override
    protected String getWebserviceURL() {
        return "https://www.freightbooking.example/api/v2/customer/get-pickup-drop-details";
    }
}
