/*
 * Fetches customer offers by mapping the response's "offer" array to Offer models with Gson.
 * doParsing returns the list cast to T, and getWebserviceURL supplies the fixed endpoint address.
 */
package com.cydatec.androidconsumer.api.tasks;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cydatec.androidconsumer.api.callbacks.APIListener;
import com.cydatec.androidconsumer.api.models.Offer;
import com.cydatec.androidconsumer.network.WebserviceTask;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OfferTask<T> extends WebserviceTask<T> {
    /**
     * Protected, so only code in this package or a subclass can create the task.
     */
    protected OfferTask(Context context, int method, HashMap<String, String> urlParams, HashMap<String, String> bodyParams, APIListener<T> listener) {
        super(context, method, urlParams, bodyParams, listener);
    }

    @Override
    public T doParsing(JSONObject response) throws JSONException {

        Gson gson = new Gson();

        // The anonymous TypeToken subclass keeps List<Offer> past erasure, so Gson builds Offer
        // objects rather than generic maps.
        Type listType = new TypeToken<List<Offer>>() {
        }.getType();

        // getJSONArray throws JSONException if "offer" is missing or is not an array; "offer": []
        // yields an empty list.
        List<Offer> OfferResponse = (List) gson.fromJson(response.getJSONArray("offer").toString(), listType);

        return (T) new ArrayList<Offer>(OfferResponse);
    }

    @Override
    protected String getWebserviceURL() {
        return "https://www.freight-portal.example/api/v2/customer/offers";
    }
}
