package com.cydatec.androidconsumer.api.tasks;

import android.content.Context;

import com.cydatec.androidconsumer.api.callbacks.APIListener;
import com.cydatec.androidconsumer.network.WebserviceTask;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Checks a coupon code and returns its amount. It shows no dialog.
 */
public class ApplyPromoTask<T> extends WebserviceTask<T> {


    public ApplyPromoTask(Context mContext, int method, HashMap<String, String> parameters,
                     HashMap<String, String> headers, APIListener<T> listener) {

        super(mContext, method, parameters, headers, listener);

    }



    /**
     * The raw JSONObject is returned as T, so the caller reads coupon_id and coupon_amount itself.
     */
    @Override
    public T doParsing(JSONObject jsonResponse) throws JSONException {

        return (T) jsonResponse;
    }




    @Override
    protected String getWebserviceURL() {
        return "https://www.freightbooking.example/api/v2/customer/apply-promo";
    }
}
