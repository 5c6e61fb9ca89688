// Stand-in for play-services-places' Place.
package com.google.android.gms.location.places;

import com.google.android.gms.maps.model.LatLng;

/**
 * Unlike the Play services Place, this one holds only coordinates: it has no id, name or address.
 */
public class Place {

    private final LatLng mLatLng;

    Place(LatLng latLng) {
        mLatLng = latLng;
    }

    public LatLng getLatLng() {
        return mLatLng;
    }
}
