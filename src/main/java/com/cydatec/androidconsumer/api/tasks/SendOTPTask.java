/*
 * Requests a one-time password behind a non-cancelable progress dialog. The dialog created in
 * onLoadingStarted is stored in progressDialog for onLoadingFinished to dismiss. doParsing yields
 * no data.
 */
package com.cydatec.androidconsumer.api.tasks;

import android.app.ProgressDialog;
import android.content.Context;

import com.cydatec.androidconsumer.api.callbacks.APIListener;
import com.cydatec.androidconsumer.network.WebserviceTask;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SendOTPTask<T> extends WebserviceTask<T> {
    /**
     * Null until onLoadingStarted runs; replaced on each start.
     */
    ProgressDialog progressDialog ;

    public SendOTPTask(Context context, int method, HashMap<String, String> urlParams, HashMap<String, String> bodyParams, APIListener<T> listener) {
        super(context, method, urlParams, bodyParams, listener);
    }

    @Override
    protected void onLoadingStarted() {
        progressDialog = ProgressDialog.show(getContext(), "", "Logging In..");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    protected void onLoadingFinished() {
        try {
            // An exception from dismiss, such as a null field when no start happened, is printed
            // and swallowed.
            progressDialog.dismiss();
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public T doParsing(JSONObject response) throws JSONException {
        // Returns null for every response, so nothing from the body is passed on through this
        // method.
        return null;
    }

    @Override
    protected String getWebserviceURL() {

        return "https://www.freight-portal.example/api/v2/customer/send-otp";


    }
}
