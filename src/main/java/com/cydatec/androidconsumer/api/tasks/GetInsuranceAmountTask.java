/*
 * Requests the insurance amount from a fixed endpoint and returns the JSON reply as it is, leaving
 * field extraction to the listener.
 */
package com.cydatec.androidconsumer.api.tasks;

import android.content.Context;

import com.cydatec.androidconsumer.api.callbacks.APIListener;
import com.cydatec.androidconsumer.network.WebserviceTask;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class GetInsuranceAmountTask<T> extends WebserviceTask<T> {


    public GetInsuranceAmountTask(Context mContext, int method, HashMap<String, String> parameters,
                     HashMap<String, String> headers, APIListener<T> listener) {

        super(mContext, method, parameters, headers, listener);

    }



    @Override
    public T doParsing(JSONObject jsonResponse) throws JSONException {

        // This is an unchecked cast, so the task must be created with T as JSONObject or the
        // caller hits a ClassCastException.
        return (T) jsonResponse;
    }




    @Override
    protected String getWebserviceURL() {
        return "https://www.freightbooking.example/api/v2/customer/get-insurance-amount";
    }
}
