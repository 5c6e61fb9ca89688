/*
 * Process-wide single instance that passes location updates and location-setting changes to
 * registered OnLocationListener objects. Listeners are added at most once each, compared with
 * equals, and are called in the order they were registered. All list access is synchronized on the
 * instance, so add and remove calls from another thread wait until a running dispatch finishes.
 */
package com.cydatec.androidconsumer.receivers;

import com.cydatec.androidconsumer.callbacks.OnLocationListener;

import java.util.ArrayList;

public class LocationReceiver {

    private ArrayList<OnLocationListener> locationListenerArrayList = new ArrayList<>();

    private LocationReceiver(){

    }

    private static LocationReceiver locationReceiver;
    /**
     * Creates the instance on the first call. Every later call returns that same object.
     */
    public static LocationReceiver getInstance(){
        if (locationReceiver == null)
            locationReceiver = new LocationReceiver();
        return locationReceiver;
    }

    /**
     * contains compares with equals, so registering an equal listener a second time has no effect.
     */
    public synchronized void addOnLocationListener(OnLocationListener locationListener){
        if (!locationListenerArrayList.contains(locationListener)){
            locationListenerArrayList.add(locationListener);
        }
    }

    public synchronized void removeOnLocationListener(OnLocationListener locationListener){
        if (locationListenerArrayList.contains(locationListener)){
            locationListenerArrayList.remove(locationListener);
        }
    }

    public synchronized void onLocationChanged(double lat, double lng){
        for(int i = 0; i < locationListenerArrayList.size(); i++)
            locationListenerArrayList.get(i).onLocationChanged(lat, lng);

    }

    public synchronized void onLocationSettingChanged(boolean isLocationOn){
        for(int i = 0; i < locationListenerArrayList.size(); i++)
            locationListenerArrayList.get(i).onLocationSettingChanged(isLocationOn);
    }
}
