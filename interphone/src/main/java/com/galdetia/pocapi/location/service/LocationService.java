/*
 * Wraps one Baidu location client whose lifetime the caller drives: register listeners, then
 * start, and later stop. The client gets the default options at construction. setLocationOption
 * swaps the options and stops a running client, so start must be called again for locations to
 * flow. A private lock serializes construction, start and stop, so start and stop calls from
 * different threads don't race on isStarted.
 */
package com.galdetia.pocapi.location.service;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * One Baidu LocationClient with its options: the default ones (high accuracy, bd09ll, a location
 * every 3 s, GPS, address) until setLocationOption gives others.
 */
public class LocationService {
    private LocationClient client;
    private LocationClientOption mOption;
    /**
     * Set only by setLocationOption; null means the defaults are in use.
     */
    private LocationClientOption DIYoption;
    private final Object objLock = new Object();

    public LocationService(Context locationContext) {
        synchronized (objLock) {
            client = new LocationClient(locationContext);
            client.setLocOption(getDefaultLocationClientOption());
        }
    }

    public boolean registerListener(BDAbstractLocationListener listener) {
        // A null listener is refused with false instead of being passed to the client.
        if (listener == null) {
            return false;
        }
        client.registerLocationListener(listener);
        return true;
    }

    public void unregisterListener(BDAbstractLocationListener listener) {
        if (listener != null) {
            client.unRegisterLocationListener(listener);
        }
    }

    /**
     * Uses these options from now on (a running client is stopped first).
     */
    public boolean setLocationOption(LocationClientOption option) {
        if (option == null) {
            return false;
        }
        if (client.isStarted()) {
            client.stop();
        }
        DIYoption = option;
        client.setLocOption(option);
        return true;
    }

    /**
     * The options in use: those given to setLocationOption, else the default ones.
     */
    public LocationClientOption getOption() {
        // Falls back to the cached default object, so changing the returned defaults also changes
        // what getDefaultLocationClientOption hands out.
        return DIYoption != null ? DIYoption : getDefaultLocationClientOption();
    }

    public LocationClientOption getDefaultLocationClientOption() {
        if (mOption == null) {
            mOption = new LocationClientOption();
            mOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
            mOption.setCoorType("bd09ll");
            // The scan span is in ms: a location every 3000 ms, that is every 3 s while the client
            // is started.
            mOption.setScanSpan(3000);
            mOption.setIsNeedAddress(true);
            mOption.setOpenGps(true);
        }
        return mOption;
    }

    public LocationClient getClient() {
        return client;
    }

    public void start() {
        synchronized (objLock) {
            // The isStarted check makes repeated start calls harmless.
            if (client != null && !client.isStarted()) {
                client.start();
            }
        }
    }

    public boolean isStart() {
        return client.isStarted();
    }

    public void stop() {
        synchronized (objLock) {
            if (client != null && client.isStarted()) {
                client.stop();
            }
        }
    }
}
