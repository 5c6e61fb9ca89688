/*
 * Sends a material pickup report to the send-pickup-report endpoint and returns the reply as an
 * unparsed JSONObject. A non-cancelable progress dialog stored in progressDialog spans the
 * request: onLoadingStarted creates it and onLoadingFinished dismisses it.
 */
package com.cydatec.androidconsumer.api.tasks;

import android.app.ProgressDialog;
import android.content.Context;

import com.cydatec.androidconsumer.api.callbacks.APIListener;
import com.cydatec.androidconsumer.network.WebserviceTask;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class MaterialPickupStatusChangeTask<T> extends WebserviceTask<T> {


    public MaterialPickupStatusChangeTask(Context mContext, int method, HashMap<String, String> parameters,
                     HashMap<String, String> headers, APIListener<T> listener) {

        super(mContext, method, parameters, headers, listener);

    }




    ProgressDialog progressDialog;

    @Override
    protected void onLoadingStarted() {
        progressDialog = ProgressDialog.show(getContext(), "", "Material Pickup Status changing ..");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    protected void onLoadingFinished() {
        try {
            // Errors from dismiss, for example a null dialog when the start hook did not run, are
            // caught and printed.
            progressDialog.dismiss();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public T doParsing(JSONObject jsonResponse) throws JSONException {

        // T must be JSONObject for this unchecked cast to hold at the caller.
        return (T) jsonResponse;
    }


    @Override
    protected String getWebserviceURL() {
        return "https://www.freightbooking.example/api/v2/customer/send-pickup-report";
    }
}
