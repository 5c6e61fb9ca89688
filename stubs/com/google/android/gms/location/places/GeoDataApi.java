// Stand-in for play-services-places' GeoDataApi: searches the places listed in the class-path data
// file /server/data.json ({"places": [{"place_id", "name", "address", "lat", "lng"}, ...]}).
package com.google.android.gms.location.places;

import android.util.Log;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Answers at once: the returned results are already complete, so await() returns straight away and
 * a result callback is delivered through the main looper. The GoogleApiClient is not used and need
 * not be connected.
 */
public class GeoDataApi {

    private static final String TAG = "GeoDataApi";
    private static final String DATA_FILE = "/server/data.json";

    GeoDataApi() {
    }

    /**
     * Places whose name or address contains query (ignoring case), those inside bounds first.
     */
    public PendingResult<AutocompletePredictionBuffer> getAutocompletePredictions(GoogleApiClient client, String query,
                                                                                  LatLngBounds bounds, AutocompleteFilter filter) {
        // The filter argument is never read, so every match is returned; in Play services the
        // filter limits predictions by place type.
        ArrayList<AutocompletePrediction> inside = new ArrayList<>();
        ArrayList<AutocompletePrediction> outside = new ArrayList<>();
        Status status = Status.RESULT_SUCCESS;
        try {
            JSONArray places = readPlaces();
            String text = query.toLowerCase(Locale.ENGLISH);
            for (int i = 0; i < places.length(); i++) {
                JSONObject place = places.getJSONObject(i);
                String name = place.getString("name");
                String address = place.getString("address");
                if (name.toLowerCase(Locale.ENGLISH).contains(text) || address.toLowerCase(Locale.ENGLISH).contains(text)) {
                    AutocompletePrediction prediction = new AutocompletePrediction(place.getString("place_id"), name, address);
                    LatLng latLng = new LatLng(place.getDouble("lat"), place.getDouble("lng"));
                    if (bounds == null || bounds.contains(latLng)) {
                        inside.add(prediction);
                    } else {
                        outside.add(prediction);
                    }
                }
            }
        } catch (IOException | JSONException e) {
            Log.e(TAG, "Cannot read " + DATA_FILE, e);
            status = new Status(CommonStatusCodes.INTERNAL_ERROR, e.toString());
            inside.clear();
            outside.clear();
        }
        inside.addAll(outside);
        return PendingResults.immediatePendingResult(new AutocompletePredictionBuffer(status, inside));
    }

    /**
     * The places with the given ids, in the order of the ids; fails with status ERROR when none is
     * found.
     */
    public PendingResult<PlaceBuffer> getPlaceById(GoogleApiClient client, String... placeIds) {
        ArrayList<Place> found = new ArrayList<>();
        Status status;
        try {
            JSONArray places = readPlaces();
            for (String placeId : placeIds) {
                for (int i = 0; i < places.length(); i++) {
                    JSONObject place = places.getJSONObject(i);
                    if (place.getString("place_id").equals(placeId)) {
                        // This Place carries only coordinates, unlike the Play services Place,
                        // which also holds the place's id, name and address.
                        found.add(new Place(new LatLng(place.getDouble("lat"), place.getDouble("lng"))));
                        break;
                    }
                }
            }
            status = found.isEmpty() ? new Status(CommonStatusCodes.ERROR, "Place not found") : Status.RESULT_SUCCESS;
        } catch (IOException | JSONException e) {
            Log.e(TAG, "Cannot read " + DATA_FILE, e);
            status = new Status(CommonStatusCodes.INTERNAL_ERROR, e.toString());
            found.clear();
        }
        return PendingResults.immediatePendingResult(new PlaceBuffer(status, found));
    }

    private JSONArray readPlaces() throws IOException, JSONException {
        InputStream in = GeoDataApi.class.getResourceAsStream(DATA_FILE);
        if (in == null) {
            throw new IOException(DATA_FILE + " not found on the class path");
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return new JSONObject(out.toString("UTF-8")).getJSONArray("places");
        } finally {
            in.close();
        }
    }
}
