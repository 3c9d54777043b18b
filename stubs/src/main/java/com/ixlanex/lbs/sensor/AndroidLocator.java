/*
 * Stand-in for the Android locator of the slclient SDK's location library (shipped as a binary,
 * served by no registry): positions from the platform's LocationManager (GPS, or the network
 * provider in low power unless only GPS is allowed).
 */
package com.ixlanex.lbs.sensor;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;

public class AndroidLocator extends BaseLocator {
    private static final String TAG = "locator";
    private LocationListener updates;

    public AndroidLocator(Context context) {
        super(context);
    }

    /**
     * Only lowPower and onlyUseGPS choose the provider here; this stub never reads coorType or
     * gpsLocTimeOut, so positions come in the platform's own coordinates and no GPS timeout
     * switches the source.
     */
    protected String provider() {
        return lowPower && !onlyUseGPS ? LocationManager.NETWORK_PROVIDER : LocationManager.GPS_PROVIDER;
    }

    @Override
    public void start() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null || updates != null) {
            return;
        }
        updates = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                if (listener != null) {
                    listener.onLocation(location);
                }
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
        try {
            manager.requestLocationUpdates(provider(), Math.max(1, periodSeconds) * 1000L, minDistance, updates, Looper.getMainLooper());
        } catch (SecurityException | IllegalArgumentException e) {
            Log.w(TAG, "no location updates: " + e.getMessage());
            updates = null;
        }
    }

    @Override
    public void stop() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager != null && updates != null) {
            manager.removeUpdates(updates);
        }
        updates = null;
    }
}
