/*
 * Fetches dynamic content from a fixed endpoint and returns the reply as a raw JSONObject. While
 * the request is loading, a non-cancelable dialog held in progressDialog is shown.
 * onLoadingStarted creates it and onLoadingFinished dismisses it.
 */
package com.cydatec.androidconsumer.api.tasks;

import android.app.ProgressDialog;
import android.content.Context;

import com.cydatec.androidconsumer.api.callbacks.APIListener;
import com.cydatec.androidconsumer.network.WebserviceTask;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class GetDynamicContentTask<T> extends WebserviceTask<T> {


    public GetDynamicContentTask(Context mContext, int method, HashMap<String, String> parameters,
                     HashMap<String, String> headers, APIListener<T> listener) {

        super(mContext, method, parameters, headers, listener);

    }


    ProgressDialog progressDialog;

    @Override
    protected void onLoadingStarted() {
        progressDialog = ProgressDialog.show(getContext(), "", "Getting details..");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    protected void onLoadingFinished() {
        try {
            // Dismiss errors, including a null dialog if the start hook never ran, are caught and
            // printed so they do not leave this hook.
            progressDialog.dismiss();
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    @Override
    public T doParsing(JSONObject jsonResponse) throws JSONException {

        // No parsing is done, so T must be JSONObject for the caller's use of the result to
        // succeed.
        return (T) jsonResponse;
    }




    @Override
    protected String getWebserviceURL() {
        return "https://www.freightbooking.example/api/v2/customer/dynamic-content";
    }
}
