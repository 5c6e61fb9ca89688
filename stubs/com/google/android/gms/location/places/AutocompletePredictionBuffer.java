// Stand-in for play-services-places' AutocompletePredictionBuffer.
package com.google.android.gms.location.places;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.AbstractDataBuffer;

import java.util.ArrayList;

/**
 * The predictions of one search with its status; release empties it.
 */
public class AutocompletePredictionBuffer extends AbstractDataBuffer<AutocompletePrediction> implements Result {

    private final Status mStatus;
    private final ArrayList<AutocompletePrediction> mPredictions;

    AutocompletePredictionBuffer(Status status, ArrayList<AutocompletePrediction> predictions) {
        // No data holder is passed to the base buffer, unlike in Play services; the predictions
        // live in the list instead.
        super(null);
        mStatus = status;
        mPredictions = predictions;
    }

    @Override
    public int getCount() {
        return mPredictions.size();
    }

    @Override
    public AutocompletePrediction get(int position) {
        return mPredictions.get(position);
    }

    @Override
    public void release() {
        mPredictions.clear();
    }

    @Override
    public Status getStatus() {
        return mStatus;
    }
}
