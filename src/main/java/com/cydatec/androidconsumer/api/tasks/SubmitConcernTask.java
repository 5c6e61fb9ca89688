/*
 * Submits a customer concern behind a modal progress dialog and returns the response JSONObject as
 * T. The dialog is created in onLoadingStarted, kept in progressDialog, and dismissed in
 * onLoadingFinished.
 */
package com.cydatec.androidconsumer.api.tasks;

import android.app.ProgressDialog;
import android.content.Context;

import com.cydatec.androidconsumer.api.callbacks.APIListener;
import com.cydatec.androidconsumer.network.WebserviceTask;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SubmitConcernTask<T> extends WebserviceTask<T> {
    /**
     * Holds the dialog between the start and finish hooks; null before the first start.
     */
    ProgressDialog progressDialog ;
    public SubmitConcernTask(Context context, int method, HashMap<String, String> urlParams, HashMap<String, String> bodyParams, APIListener<T> listener) {
        super(context, method, urlParams, bodyParams, listener);
    }
    @Override
    protected void onLoadingStarted() {
        progressDialog = ProgressDialog.show(getContext(), "", "Sending Callback Details..");
        // Non-cancelable, so the back key cannot dismiss the dialog.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }
    @Override
    protected void onLoadingFinished() {
        // Exceptions from dismiss, including the NullPointerException when the field is still
        // null, are printed rather than propagated.
        try {
            progressDialog.dismiss();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    @Override
    public T doParsing(JSONObject response) throws JSONException {
        // Raw passthrough: T must be JSONObject-compatible, or the caller gets a
        // ClassCastException.
        return (T) response;
    }
    @Override
    protected String getWebserviceURL() {

        return "https://www.freight-portal.example/api/v2/customer/submit-concern";


    }
}
