/*
 * Sends login parameters to the login endpoint and turns the reply's "user_details" object into a
 * User with Gson. A non-cancelable dialog held in progressDialog is created by onLoadingStarted
 * and dismissed by onLoadingFinished, so the start hook must run first.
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

public class LoginTask<T> extends WebserviceTask<T> {


    public LoginTask(Context mContext, int method, HashMap<String, String> parameters,
                     HashMap<String, String> headers, APIListener<T> listener) {

        super(mContext, method, parameters, headers, listener);

    }



    @Override
    public T doParsing(JSONObject jsonResponse) throws JSONException {

        JSONObject userJsonObj = null;

        // Without "user_details" the Gson input is null and the result is null, so callers must
        // treat null as a reply with no user.
        if (jsonResponse.has("user_details")) {
            userJsonObj = jsonResponse.getJSONObject("user_details");
        }

        Gson gson = new Gson();

        return  (T) gson.fromJson(userJsonObj != null ? userJsonObj.toString() : null, User.class);
    }


    ProgressDialog progressDialog;

    @Override
    protected void onLoadingStarted() {
        progressDialog = ProgressDialog.show(getContext(), "", "Logging In..");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    protected void onLoadingFinished() {
        try {
            // Any exception from dismissing, such as a null dialog, is caught and printed.
            progressDialog.dismiss();
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    @Override
    protected String getWebserviceURL() {
        return "https://www.freightbooking.example/api/v2/customer/login";
    }
}
