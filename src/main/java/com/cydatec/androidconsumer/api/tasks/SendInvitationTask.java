/*
 * Sends an invitation request and returns the response JSONObject as T without parsing or showing
 * a dialog.
 */
package com.cydatec.androidconsumer.api.tasks;

import android.content.Context;

import com.cydatec.androidconsumer.api.callbacks.APIListener;
import com.cydatec.androidconsumer.network.WebserviceTask;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SendInvitationTask <T> extends WebserviceTask<T>{

    /**
     * The headerParams argument goes into the five-argument super constructor, in the position
     * other tasks use for bodyParams.
     */
    public SendInvitationTask(Context context, int method, HashMap<String, String> urlParams, HashMap<String, String> headerParams, APIListener<T> listener) {
        super(context, method, urlParams, headerParams, listener);
    }

    @Override
    public T doParsing(JSONObject response) throws JSONException {

        // The unchecked cast only fails later, at the caller, if T is not JSONObject-compatible.
        return (T) response;

    }

    @Override
    protected String getWebserviceURL() {

        return "https://www.freight-portal.example/api/v2/customer/send-invitation";

    }

}
