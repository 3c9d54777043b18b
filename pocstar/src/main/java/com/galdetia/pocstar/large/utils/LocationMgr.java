/*
 * Wraps the platform LocationManager as one process-wide instance with a single listener. start
 * replaces any earlier registration, subscribes to each enabled provider among GPS and network,
 * and passes on the newest last-known fix. Every later fix from the platform goes through deliver
 * to the current listener. stop drops the platform subscription and the listener.
 */
package com.galdetia.pocstar.large.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.galdetia.pocstar.common.biz.log.LogManger;

/**
 * The map page's own position: the platform's GPS and network fixes, each passed on as
 * (0, lat, lon); status 1 when no provider can be used. The last known fix is passed on at once.
 */
public class LocationMgr {

    public interface OnLocationListener {
        void onLocation(int status, double lat, double lon);
    }

    private static volatile LocationMgr instance;
    private LocationManager locationManager;
    private OnLocationListener listener;

    /**
     * The same listener object is registered with every provider, so a single removeUpdates in
     * stop unsubscribes all of them.
     */
    private final LocationListener platformListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            deliver(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    private LocationMgr() {
    }

    public static LocationMgr instance() {
        if (instance == null) {
            synchronized (LocationMgr.class) {
                if (instance == null) {
                    instance = new LocationMgr();
                }
            }
        }
        return instance;
    }

    @SuppressLint("MissingPermission")
    public synchronized void start(Context context, OnLocationListener listener) {
        // Stopping first means a second start never leaves the old platform registration in place
        // or the old listener called.
        stop();
        this.listener = listener;
        locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        boolean started = false;
        Location last = null;
        if (locationManager != null) {
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                try {
                    if (!locationManager.isProviderEnabled(provider)) continue;
                    // Updates come at most every 2000 ms, with no minimum distance, on the main
                    // thread.
                    locationManager.requestLocationUpdates(provider, 2000, 0, platformListener, Looper.getMainLooper());
                    started = true;
                    Location known = locationManager.getLastKnownLocation(provider);
                    // Keeps the newest known fix across providers: a GPS fix known at time 1000
                    // and a network fix at 1500 give the network fix.
                    if (known != null && (last == null || known.getTime() > last.getTime())) {
                        last = known;
                    }
                } catch (SecurityException | IllegalArgumentException e) {
                    // A provider that throws, for a missing permission or an unknown provider, is
                    // logged and skipped; the other one is still tried.
                    LogManger.print("LOG_TAG_LOCATION", "LocationMgr " + provider + ": " + e.getMessage());
                }
            }
        }
        if (!started) {
            // Status 1 with zero coordinates when neither provider could be subscribed.
            listener.onLocation(1, 0, 0);
        } else if (last != null) {
            deliver(last);
        }
    }

    private void deliver(Location location) {
        // Read once into a local because deliver is not synchronized, and stop can clear the field
        // between the check and the call.
        OnLocationListener current = listener;
        if (current != null && location != null) {
            current.onLocation(0, location.getLatitude(), location.getLongitude());
        }
    }

    public synchronized void stop() {
        if (locationManager != null) {
            locationManager.removeUpdates(platformListener);
            locationManager = null;
        }
        listener = null;
    }
}
