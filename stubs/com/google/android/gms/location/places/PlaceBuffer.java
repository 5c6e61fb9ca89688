// Stand-in for play-services-places' PlaceBuffer.
package com.google.android.gms.location.places;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.AbstractDataBuffer;

import java.util.ArrayList;

/**
 * The places of one lookup with its status; release empties it.
 */
public class PlaceBuffer extends AbstractDataBuffer<Place> implements Result {

    private final Status mStatus;
    private final ArrayList<Place> mPlaces;

    PlaceBuffer(Status status, ArrayList<Place> places) {
        // No data holder is passed to the base buffer, unlike in Play services; the places live in
        // the list instead.
        super(null);
        mStatus = status;
        mPlaces = places;
    }

    @Override
    public int getCount() {
        return mPlaces.size();
    }

    @Override
    public Place get(int position) {
        return mPlaces.get(position);
    }

    @Override
    public void release() {
        mPlaces.clear();
    }

    @Override
    public Status getStatus() {
        return mStatus;
    }
}
