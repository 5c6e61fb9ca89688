/*
 * Fetches notifications and returns the reply's "notification" array as an ArrayList of
 * Notification objects built by Gson.
 */
package com.cydatec.androidconsumer.api.tasks;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cydatec.androidconsumer.api.callbacks.APIListener;
import com.cydatec.androidconsumer.api.models.Notification;
import com.cydatec.androidconsumer.network.WebserviceTask;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationTask<T> extends WebserviceTask<T> {


    /**
     * Protected, so only classes in this package or subclasses can construct it.
     */
    protected NotificationTask(Context mContext, int method, HashMap<String, String> parameters,
                     HashMap<String, String> headers, APIListener<T> listener) {

        super(mContext, method, parameters, headers, listener);

    }



    @Override
    public T doParsing(JSONObject jsonResponse) throws JSONException {

        Gson gson = new Gson();

        // The TypeToken keeps the List element type, so Gson creates Notification objects rather
        // than plain maps.
        Type tableList = new TypeToken<List<Notification>>(){}.getType();
        // A missing or non-array "notification" key makes getJSONArray throw JSONException.
        List<Notification> list = gson.fromJson(jsonResponse.getJSONArray("notification").toString(), tableList);


        return (T) new ArrayList<Notification>(list);
    }



    @Override
    protected String getWebserviceURL() {
        return "https://www.freightbooking.example/api/v2/customer/notification";
    }
}
