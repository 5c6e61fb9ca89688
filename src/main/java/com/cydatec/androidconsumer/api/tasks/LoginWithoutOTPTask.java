/*
 * Logs in through the login-without-otp endpoint and maps the reply's "user_details" object to a
 * User through Gson, parsing it the same way LoginTask does. A non-cancelable dialog stored in
 * progressDialog is opened by onLoadingStarted and closed by onLoadingFinished.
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

public class LoginWithoutOTPTask<T> extends WebserviceTask<T> {


    public LoginWithoutOTPTask(Context mContext, int method, HashMap<String, String> parameters,
                               HashMap<String, String> headers, APIListener<T> listener) {

        super(mContext, method, parameters, headers, listener);

    }



    @Override
    public T doParsing(JSONObject jsonResponse) throws JSONException {

        JSONObject userJsonObj = null;

        // If the key is missing, Gson receives null and returns null, so the listener gets a null
        // User rather than an exception.
        if (jsonResponse.has("user_details")) {
            userJsonObj = jsonResponse.getJSONObject("user_details");
        }

        Gson gson = new Gson();

        return  (T) gson.fromJson(userJsonObj != null ? userJsonObj.toString() : null, User.class);
    }


    ProgressDialog progressDialog;

    @Override
    protected void onLoadingStarted() {
        // setCancelable(false) below stops the user from dismissing the dialog, leaving
        // onLoadingFinished as the only thing that closes it.
        progressDialog = ProgressDialog.show(getContext(), "", "Logging In..");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    protected void onLoadingFinished() {
        try {
            // The catch stops dismissal errors, such as a null dialog when onLoadingStarted did
            // not run, from leaving this hook.
            progressDialog.dismiss();
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    @Override
    protected String getWebserviceURL() {
        return "https://www.freightbooking.example/api/v2/customer/login-without-otp";
    }
}
