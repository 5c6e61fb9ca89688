/*
 * Sends an edited part-load booking through WebserviceTask and returns the reply as the raw
 * JSONObject. The progressDialog field ties onLoadingStarted, which opens a blocking dialog, to
 * onLoadingFinished, which closes it. Both must run on the same instance, and the same message is
 * used as in the full-load edit.
 */
package com.cydatec.androidconsumer.api.tasks;

import android.app.ProgressDialog;
import android.content.Context;

import com.cydatec.androidconsumer.api.callbacks.APIListener;
import com.cydatec.androidconsumer.network.WebserviceTask;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends an edited part-load booking and shows a modal progress dialog until the request finishes.
 */
public class EditPartloadBookingTask<T> extends WebserviceTask<T> {


    public EditPartloadBookingTask(Context mContext, int method, HashMap<String, String> parameters,
                     HashMap<String, String> headers, APIListener<T> listener) {

        super(mContext, method, parameters, headers, listener);

    }



    /**
     * The raw JSONObject is returned as T, so T must be JSONObject.
     */
    @Override
    public T doParsing(JSONObject jsonResponse) throws JSONException {

        return (T) jsonResponse;
    }


    ProgressDialog progressDialog;

    @Override
    protected void onLoadingStarted() {
        // The dialog needs an Activity context; the empty title leaves only the message.
        progressDialog = ProgressDialog.show(getContext(), "", "Booking Request ..");
        // Because it is not cancelable, back cannot close it, and only onLoadingFinished removes
        // it.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    protected void onLoadingFinished() {
        try {
            // A dialog that is null or fails to dismiss only prints its exception; nothing is
            // thrown to the caller.
            progressDialog.dismiss();
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    @Override
    protected String getWebserviceURL() {
        return "https://www.freightbooking.example/api/v2/customer/partload-booking-edit";
    }
}
