/*
 * Requests list-type data from a fixed endpoint and hands back the JSON reply unparsed.
 */
package com.cydatec.androidconsumer.api.tasks;

import android.content.Context;

import com.cydatec.androidconsumer.api.callbacks.APIListener;
import com.cydatec.androidconsumer.network.WebserviceTask;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class GetCommonListTask<T> extends WebserviceTask<T> {


    /**
     * Protected, so only classes in this package or subclasses can create it.
     */
    protected GetCommonListTask(Context mContext, int method, HashMap<String, String> parameters,
                     HashMap<String, String> headers, APIListener<T> listener) {

        super(mContext, method, parameters, headers, listener);

    }



    @Override
    public T doParsing(JSONObject jsonResponse) throws JSONException {

        // This is an unchecked cast, so T must be JSONObject or a ClassCastException appears where
        // the caller uses the result.
        return (T) jsonResponse;
    }



    @Override
    protected String getWebserviceURL() {
        return "https://www.freightbooking.example/api/v2/customer/get-list-type";
    }
}
