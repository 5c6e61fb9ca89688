package com.cydatec.androidconsumer.activities;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Base for screens that use Google APIs. The subclass builds mGoogleApiClient with the APIs it
 * needs; this class builds it in onCreate, connects it while the screen is started and
 * disconnects it in onStop. It sets no content view.
 */
public abstract class GoogleClientActivity extends BaseActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    public static final String TAG = "GoogleClientActivity";

    protected GoogleApiClient mGoogleApiClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        buildGoogleApiClient();
    }

    @Override
    protected void onStart() {
        super.onStart();
        mGoogleApiClient.connect();
    }

    @Override
    protected void onStop() {
        mGoogleApiClient.disconnect();
        super.onStop();
    }

    /**
     * Must assign mGoogleApiClient, with this activity as its connection callbacks and failure
     * listener.
     */
    public abstract void buildGoogleApiClient();

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        Log.d(TAG, "Google API client connected");
    }

    @Override
    public void onConnectionSuspended(int cause) {
        Log.d(TAG, "Google API client suspended: " + cause);
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        Log.e(TAG, "Google API client connection failed: " + connectionResult.getErrorCode());
    }
}
