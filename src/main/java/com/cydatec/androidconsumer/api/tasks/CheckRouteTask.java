/*
 * Asks whether a pickup and drop pair is served. doParsing maps the whole response onto CheckRoute
 * with Gson, and the progressDialog field links onLoadingStarted, which blocks the screen, to
 * onLoadingFinished, which releases it. getWebserviceURL names the endpoint. The dialog methods
 * must run in pairs on the same instance.
 */
package com.cydatec.androidconsumer.api.tasks;

import android.app.ProgressDialog;
import android.content.Context;

import com.google.gson.Gson;
import com.cydatec.androidconsumer.api.callbacks.APIListener;
import com.cydatec.androidconsumer.api.models.CheckRoute;
import com.cydatec.androidconsumer.network.WebserviceTask;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Checks whether a pickup and drop pair is served and shows a modal "Checking route" dialog while
 * it runs.
 */
public class CheckRouteTask<T> extends WebserviceTask<T> {


    public CheckRouteTask(Context mContext, int method, HashMap<String, String> parameters,
                     HashMap<String, String> headers, APIListener<T> listener) {

        super(mContext, method, parameters, headers, listener);

    }



    /**
     * The whole response maps onto CheckRoute.
     */
    @Override
    public T doParsing(JSONObject jsonResponse) throws JSONException {

        Gson gson = new Gson();

        // Gson fills CheckRoute by matching JSON keys to field names. Keys with no matching field
        // are ignored, and fields with no key keep their defaults.
        return (T) gson.fromJson(jsonResponse.toString(), CheckRoute.class);
    }


    ProgressDialog progressDialog;

    @Override
    protected void onLoadingStarted() {
        progressDialog = ProgressDialog.show(getContext(), "", "Checking route..");
        // The dialog is not cancelable, so back cannot close it; only onLoadingFinished removes
        // it.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    protected void onLoadingFinished() {
        try {
            // A null dialog, or one that fails to dismiss, only prints its exception here and does
            // not propagate.
            progressDialog.dismiss();
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    @Override
    protected String getWebserviceURL() {
        return "https://www.freightbooking.example/api/v2/customer/check-route";
    }
}
