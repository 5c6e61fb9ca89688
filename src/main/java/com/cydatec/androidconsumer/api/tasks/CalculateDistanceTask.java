package com.cydatec.androidconsumer.api.tasks;

import android.content.Context;
import android.util.Log;

import com.cydatec.androidconsumer.api.callbacks.OnWsTaskCompleteListener;
import com.cydatec.androidconsumer.network.WebserviceTaskOld;

import java.util.HashMap;

/**
 * Calls the Google distance matrix endpoint through the older task base class; 1 is passed as the
 * method code with no headers.
 */
public class CalculateDistanceTask extends WebserviceTaskOld {
    Context mContext;
    private OnWsTaskCompleteListener listener;
    private long requestId;


    public CalculateDistanceTask(Context mContext, long requestId, OnWsTaskCompleteListener listener, HashMap<String, String> parameters) {
        super(1, parameters, null);

        this.mContext = mContext;
        this.requestId = requestId;
        this.listener = listener;
    }


    @Override
    public void onLoadingStarted() {

    }

    /**
     * Logs the raw response, then hands it to the listener unparsed, using the URL as the tag.
     */
    @Override
    public void onLoadingFinished(String result) {
        try {
            Log.d("WebserviceTask", "response : " + result);

        }catch (Exception e){
            e.printStackTrace();
        }

        if(listener != null) {
            // The listener tells this result from a geocode one by this exact tag.
            listener.onTaskCompleted("https://maps.googleapis.com/maps/api/distancematrix/json?", requestId, result);
        }
    }

    @Override
    public String getWebserviceURL() {
        return "https://maps.googleapis.com/maps/api/distancematrix/json?";
    }
}
