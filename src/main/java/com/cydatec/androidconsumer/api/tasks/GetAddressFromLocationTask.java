/*
 * Reverse-geocodes a latitude and longitude on a background thread with Android's Geocoder and
 * reports a comma-joined address to a listener. onPreExecute shows the optional progress bar and
 * hides the optional text view. doInBackground builds finalAddress and addressObj from the first
 * geocoder result. onPostExecute runs back on the UI thread, reverses the visibility and passes
 * finalAddress, together with the caller's requestId and requestObj, to the listener.
 */
package com.cydatec.androidconsumer.api.tasks;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cydatec.androidconsumer.api.callbacks.OnNewWsTaskCompleteListener;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class GetAddressFromLocationTask extends AsyncTask<Void, Void, Void> {

    private double latitude;
    private double longitude;
    Context mContext;

    /**
     * Starts empty, so the listener receives "" rather than null when geocoding fails or finds
     * nothing.
     */
    private String finalAddress = "";
    /**
     * Written on the background thread, and null when there is no result or the first result has
     * no address lines.
     */
    private Address addressObj;

    private ProgressBar progressBar;
    private TextView txtView;

    private long requestId;
    private OnNewWsTaskCompleteListener listener;
    private Object requestObj;

    public GetAddressFromLocationTask(Context mcontext, ProgressBar pb, TextView tv, long requestId,
                                      String latitude, String longitude, OnNewWsTaskCompleteListener listener, Object requestObj) {
        this.mContext = mcontext;
        this.progressBar = pb;
        this.txtView = tv;
        this.requestId = requestId;
        // Double.parseDouble throws NumberFormatException for non-numeric text and
        // NullPointerException for null, so bad coordinates fail at construction.
        this.latitude = Double.parseDouble(latitude);
        this.longitude = Double.parseDouble(longitude);
        this.listener = listener;
        this.requestObj = requestObj;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        if(progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
        if(txtView != null) {
            txtView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected Void doInBackground(Void... params) {
        Geocoder geocoder = new Geocoder(mContext, Locale.getDefault());
        List<Address> addresses = null;
        try {
            // Asks for at most five matches. An IOException leaves addresses null, which skips the
            // build below and leaves finalAddress empty.
            addresses = geocoder.getFromLocation(latitude, longitude, 5);
            Log.d("adress lat long", String.valueOf(latitude) + "," + String.valueOf(longitude));
            Log.d("adress return obj", addresses.toString());
        } catch (IOException e) {
            e.printStackTrace();
        }

        String addressText;

        // Every field below is taken from the first result. The output order is: address line,
        // city or else sub-admin area, state, country, postal code, with ", " between them.
        if (addresses != null && addresses.size() != 0) {
            StringBuilder sb = new StringBuilder();

            int maxLines1 = addresses.get(0).getMaxAddressLineIndex();
            // getMaxAddressLineIndex returns -1 when the result has no address lines, so the
            // address line is skipped and addressObj stays null.
            if (maxLines1 != -1) {
                addressObj = addresses.get(0);
            } else {
                addressObj = null;
            }
            String addressLine1 = null;
            if (maxLines1 != -1) {
                addressLine1 = addressObj.getAddressLine(0);
            }
            if (addressLine1 != null) {
                sb.append(addressLine1);
            }


            boolean hasCity = false;

            String city = addresses.get(0).getLocality();
            if (city != null) {
                hasCity = true;
                sb.append(", ").append(city);
            }

            // Fall back to the sub-admin area when no locality is known
            if(!hasCity) {
                String subAdminVal = addresses.get(0).getSubAdminArea();
                if (subAdminVal != null) {
                    sb.append(", ").append(subAdminVal);
                }
            }

            String state = addresses.get(0).getAdminArea();
            if (state != null) {
                sb.append(", ").append(state);
            }

            String country = addresses.get(0).getCountryName();
            if (country != null) {
                sb.append(", ").append(country);
            }

            String pinCode = addresses.get(0).getPostalCode();
            if (pinCode != null) {
                sb.append(", ").append(pinCode);
            }

            // Example: address line "12 Main St", no locality, sub-admin area "North District",
            // state "West", country "Land" and postal code "12345" give "12 Main St, North
            // District, West, Land, 12345". Without an address line the text starts with ", ".
            addressText = sb.toString();
            finalAddress = addressText;
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        if(progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        if(txtView != null) {
            txtView.setVisibility(View.VISIBLE);
        }

        // The first argument is always null here, and requestId and requestObj come back unchanged
        // so the caller can match the reply to its request.
        if(listener != null) {
            listener.onTaskCompleted(null, requestId, finalAddress, requestObj);
        }
    }

    public Address getAddressObj() {
        return addressObj;
    }
}
