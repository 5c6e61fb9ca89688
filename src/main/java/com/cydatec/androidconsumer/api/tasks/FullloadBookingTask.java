/*
 * Sends a full-load booking confirmation to a fixed endpoint and turns the reply's "booking_list"
 * object into a FullLoadBookingResponse with Gson. The progressDialog field is shared by the two
 * loading hooks. onLoadingStarted creates and shows the dialog, and onLoadingFinished dismisses
 * it, so the start hook must run first for the dismissal to reach a dialog.
 */
package com.cydatec.androidconsumer.api.tasks;

import android.app.ProgressDialog;
import android.content.Context;

import com.google.gson.Gson;
import com.cydatec.androidconsumer.api.callbacks.APIListener;
import com.cydatec.androidconsumer.api.models.FullLoadBookingResponse;
import com.cydatec.androidconsumer.network.WebserviceTask;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class FullloadBookingTask<T> extends WebserviceTask<T> {


    public FullloadBookingTask(Context mContext, int method, HashMap<String, String> parameters,
                     HashMap<String, String> headers, APIListener<T> listener) {

        super(mContext, method, parameters, headers, listener);

    }



    @Override
    public T doParsing(JSONObject jsonResponse) throws JSONException {

        JSONObject bookingJsonObj = null;

        // When the key is absent, bookingJsonObj stays null and Gson returns null for a null
        // string, so the caller receives null instead of an exception.
        if (jsonResponse.has("booking_list")) {
            bookingJsonObj = jsonResponse.getJSONObject("booking_list");
        }

        Gson gson = new Gson();

        return  (T) gson.fromJson(bookingJsonObj != null ? bookingJsonObj.toString() : null, FullLoadBookingResponse.class);
    }


    ProgressDialog progressDialog;

    @Override
    protected void onLoadingStarted() {
        progressDialog = ProgressDialog.show(getContext(), "", "Booking Request ..");
        // Not cancelable, so the back button cannot close it and only onLoadingFinished does.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    protected void onLoadingFinished() {
        try {
            progressDialog.dismiss();
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    @Override
    protected String getWebserviceURL() {
        return "https://www.freightbooking.example/api/v2/customer/fullload-booking-confirm";
    }
}
