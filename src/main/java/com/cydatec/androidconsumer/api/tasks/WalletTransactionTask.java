/*
 * Loads wallet transactions by mapping the response's "transaction" array to Wallet models with
 * Gson and returning them as an ArrayList cast to T.
 */
package com.cydatec.androidconsumer.api.tasks;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cydatec.androidconsumer.api.callbacks.APIListener;
import com.cydatec.androidconsumer.api.models.Wallet;
import com.cydatec.androidconsumer.network.WebserviceTask;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WalletTransactionTask<T> extends WebserviceTask<T> {
    /**
     * Protected, so only same-package code or subclasses can construct it.
     */
    protected WalletTransactionTask(Context context, int method, HashMap<String, String> urlParams, HashMap<String, String> bodyParams, APIListener<T> listener) {
        super(context, method, urlParams, bodyParams, listener);
    }

    @Override
    public T doParsing(JSONObject response) throws JSONException {

        Gson gson = new Gson();

        Type listType = new TypeToken<List<Wallet>>() {
        }.getType();

        // A missing or non-array "transaction" throws JSONException; an empty array gives an empty
        // list.
        List<Wallet> wallet = (List) gson.fromJson(response.getJSONArray("transaction").toString(), listType);

        // The cast to T is unchecked, so a caller expecting anything but a list fails with
        // ClassCastException on use.
        return (T) new ArrayList<Wallet>(wallet);
    }

    @Override
    protected String getWebserviceURL() {

        return "https://www.freight-portal.example/api/v2/customer/wallet-transaction";
    }
}
