/*
 * Requests the wallet balance and passes the JSON reply through unparsed.
 */
package com.cydatec.androidconsumer.api.tasks;

import android.content.Context;

import com.cydatec.androidconsumer.api.callbacks.APIListener;
import com.cydatec.androidconsumer.network.WebserviceTask;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class GetWalletTask<T> extends WebserviceTask<T> {


    /**
     * The constructor is protected, so instances can only come from this package or a subclass.
     */
    protected GetWalletTask(Context mContext, int method, HashMap<String, String> parameters,
                     HashMap<String, String> headers, APIListener<T> listener) {

        super(mContext, method, parameters, headers, listener);

    }



    @Override
    public T doParsing(JSONObject jsonResponse) throws JSONException {

        // T must be JSONObject, because any other type fails with a ClassCastException when the
        // caller uses the result.
        return (T) jsonResponse;
    }




    @Override
    protected String getWebserviceURL() {
        return "https://www.freightbooking.example/api/v2/customer/wallet-balance";
    }
}
