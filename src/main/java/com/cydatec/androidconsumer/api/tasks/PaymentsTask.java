/*
 * Loads payment history by mapping the response's "payment_details" array to Payment models with
 * Gson and returning them as an ArrayList cast to T.
 */
package com.cydatec.androidconsumer.api.tasks;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cydatec.androidconsumer.api.callbacks.APIListener;
import com.cydatec.androidconsumer.api.models.Payment;
import com.cydatec.androidconsumer.network.WebserviceTask;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentsTask<T> extends WebserviceTask<T> {

    public PaymentsTask(Context context, int method, HashMap<String, String> urlParams, HashMap<String, String> bodyParams, APIListener<T> listener) {
        super(context, method, urlParams, bodyParams, listener);
    }

    @Override
    public T doParsing(JSONObject response) throws JSONException {

        Gson gson = new Gson();

        // The anonymous TypeToken captures List<Payment>, so Gson builds Payment instances for
        // each element.
        Type listType = new TypeToken<List<Payment>>() {
        }.getType();

        // A missing "payment_details" or a non-array value throws JSONException; an empty array
        // produces an empty list.
        List<Payment> payments = (List) gson.fromJson(response.getJSONArray("payment_details").toString(), listType);

        // T is expected to be a list of Payment; any other T surfaces as a ClassCastException in
        // the caller.
        return (T) new ArrayList<Payment>(payments);
    }

    @Override
    protected String getWebserviceURL() {

        return "https://www.freight-portal.example/api/v2/customer/payment-history";
    }
}
