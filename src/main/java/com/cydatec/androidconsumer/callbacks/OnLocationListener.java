package com.cydatec.androidconsumer.callbacks;

/**
 * Receives the events that LocationReceiver fans out.
 */
public interface OnLocationListener {
    void onLocationChanged(double lat, double lng);

    void onLocationSettingChanged(boolean isLocationOn);
}
