/*
 * Confirms a part-load booking by mapping the response's "booking_list" object to a
 * PartLoadBookingResponse with Gson. A modal progress dialog opens in onLoadingStarted and closes
 * in onLoadingFinished. Both methods share the dialog through the progressDialog field.
 */
package com.cydatec.androidconsumer.api.tasks;

import android.app.ProgressDialog;
import android.content.Context;

import com.google.gson.Gson;
import com.cydatec.androidconsumer.api.callbacks.APIListener;
import com.cydatec.androidconsumer.api.models.PartLoadBookingResponse;
import com.cydatec.androidconsumer.network.WebserviceTask;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class PartloadBookingTask<T> extends WebserviceTask<T>{
    /**
     * Stays null until onLoadingStarted runs, and is replaced by a new dialog on each start.
     */
    ProgressDialog progressDialog ;

    public PartloadBookingTask(Context context, int method, HashMap<String, String> urlParams, HashMap<String, String> bodyParams, APIListener<T> listener) {
        super(context, method, urlParams, bodyParams, listener);
    }

    @Override
    public T doParsing(JSONObject response) throws JSONException {

        JSONObject jsonPartloadBooking = null;

        // Here "booking_list" is read as an object, not an array; when the key is absent the value
        // stays null.
        if (response.has("booking_list")) {
            jsonPartloadBooking = response.getJSONObject("booking_list");
        }

        // Gson returns null for a null JSON string, so a response without "booking_list" yields a
        // null result rather than an exception.
        return (T) new Gson().fromJson(jsonPartloadBooking != null ? jsonPartloadBooking
                .toString() : null, PartLoadBookingResponse.class);
    }

    @Override
    protected void onLoadingStarted() {
        progressDialog = ProgressDialog.show(getContext(), "", "Booking Request ..");
        // A non-cancelable dialog cannot be closed with the back key.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    protected void onLoadingFinished() {
        // Any exception from dismiss, including a NullPointerException when the field was never
        // set, is printed and not rethrown.
        try {
            progressDialog.dismiss();
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    protected String getWebserviceURL() {

        return "https://www.freight-portal.example/api/v2/customer/partload-booking-confirm";


    }
}
