/*
 * Updates the customer profile, showing a modal dialog from onLoadingStarted until
 * onLoadingFinished. The response's "user_details" object is mapped to a User with Gson, and the
 * progressDialog field carries the dialog between the two hooks.
 */
package com.cydatec.androidconsumer.api.tasks;

import android.app.ProgressDialog;
import android.content.Context;

import com.google.gson.Gson;
import com.cydatec.androidconsumer.api.callbacks.APIListener;
import com.cydatec.androidconsumer.api.models.User;
import com.cydatec.androidconsumer.network.WebserviceTask;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfileUpdateTask <T> extends WebserviceTask<T>{
    /**
     * Set by onLoadingStarted and dismissed in onLoadingFinished; null until the first start.
     */
    ProgressDialog progressDialog ;

    /**
     * This is the only task here that passes headerParams, using the six-argument WebserviceTask
     * constructor alongside urlParams and bodyParams.
     */
    public ProfileUpdateTask(Context context, int method, HashMap<String, String> urlParams, HashMap<String, String> headerParams, HashMap<String, String> bodyParams, APIListener<T> listener) {
        super(context, method, urlParams,headerParams, bodyParams, listener);
    }

    @Override
    public T doParsing(JSONObject response) throws JSONException {

        JSONObject jsonProfile = null;

        // Absent "user_details" leaves jsonProfile null rather than throwing.
        if (response.has("user_details")) {
            jsonProfile = response.getJSONObject("user_details");
        }

        // Gson returns null for a null string, so a response without "user_details" gives a null
        // User instead of an exception.
        return (T) new Gson().fromJson(jsonProfile != null ? jsonProfile
                .toString() : null, User.class);
    }

    @Override
    protected void onLoadingStarted() {
        progressDialog = ProgressDialog.show(getContext(), "", "Profile updating..");
        // Non-cancelable, so the back key cannot close the dialog.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    protected void onLoadingFinished() {
        // An exception from dismiss, such as a null field when no start ran, is printed and
        // swallowed.
        try {
            progressDialog.dismiss();
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    protected String getWebserviceURL() {

        return "https://www.freight-portal.example/api/v2/customer/edit-profile";
    }
}
