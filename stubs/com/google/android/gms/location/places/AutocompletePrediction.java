// Stand-in for play-services-places' AutocompletePrediction.
package com.google.android.gms.location.places;

import android.text.style.CharacterStyle;

import com.google.android.gms.common.data.Freezable;

/**
 * One search match: primary text is the place's name, secondary text its address, full text both.
 * Predictions never change, so freeze returns the prediction itself. The style arguments are
 * unused: texts come back without highlighting.
 */
public class AutocompletePrediction implements Freezable<AutocompletePrediction> {

    private final String mPlaceId;
    private final String mName;
    private final String mAddress;

    AutocompletePrediction(String placeId, String name, String address) {
        mPlaceId = placeId;
        mName = name;
        mAddress = address;
    }

    public String getPlaceId() {
        return mPlaceId;
    }

    public CharSequence getPrimaryText(CharacterStyle matchStyle) {
        return mName;
    }

    public CharSequence getSecondaryText(CharacterStyle matchStyle) {
        return mAddress;
    }

    public CharSequence getFullText(CharacterStyle matchStyle) {
        return mName + ", " + mAddress;
    }

    @Override
    public AutocompletePrediction freeze() {
        return this;
    }

    @Override
    public boolean isDataValid() {
        return true;
    }
}
