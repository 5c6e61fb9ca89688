/*
 * Asks for the fare of a full-load route and maps the whole JSON reply onto FullLoadFare through
 * Gson. The progressDialog field links the two loading hooks: onLoadingStarted creates and shows a
 * non-cancelable dialog, and onLoadingFinished dismisses it.
 */
package com.cydatec.androidconsumer.api.tasks;

import android.app.ProgressDialog;
import android.content.Context;

import com.google.gson.Gson;
import com.cydatec.androidconsumer.api.callbacks.APIListener;
import com.cydatec.androidconsumer.api.models.FullLoadFare;
import com.cydatec.androidconsumer.network.WebserviceTask;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class FullloadFareTask<T> extends WebserviceTask<T> {


    public FullloadFareTask(Context mContext, int method, HashMap<String, String> parameters,
                     HashMap<String, String> headers, APIListener<T> listener) {

        super(mContext, method, parameters, headers, listener);

    }



    @Override
    public T doParsing(JSONObject jsonResponse) throws JSONException {

        Gson gson = new Gson();

        // No wrapping key is unwrapped here, so the top-level fields of the reply must match
        // FullLoadFare directly.
        return (T) gson.fromJson(jsonResponse.toString(), FullLoadFare.class);
    }


    ProgressDialog progressDialog;

    @Override
    protected void onLoadingStarted() {
        progressDialog = ProgressDialog.show(getContext(), "", "Checking route..");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    protected void onLoadingFinished() {
        // The catch keeps dismissal errors, such as a null dialog when the start hook never ran,
        // from leaving this hook.
        try {
            progressDialog.dismiss();
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    @Override
    protected String getWebserviceURL() {
        return "https://www.freightbooking.example/api/v2/customer/fullload-booking-fare";
    }
}
