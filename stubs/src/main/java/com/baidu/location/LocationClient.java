// Stand-in for the Baidu location SDK (com.baidu.lbsyun:BaiduMapSDK_Location, not served here):
// the client, over Android's own LocationManager (GPS and network providers). Positions are given
// as the platform reports them (WGS84), whatever coordinate type is asked for; the address, when asked
// for, is the platform Geocoder's, else the point as text.
package com.baidu.location;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Delivers locations to the registered listeners: every scan span (or once when the span is 0)
 * from the GPS provider (when openGps) and the network provider; a TypeCriteriaException result
 * when no provider can be used.
 */
public class LocationClient {
    private static boolean agreePrivacy;

    private final Context context;
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;
    private final LocationListener platformListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            BDLocation result = toBDLocation(location);
            if (option.isNeedAddress()) {
                result.setAddrStr(addressOf(result.getLatitude(), result.getLongitude()));
            }
            deliver(result);
            if (option.getScanSpan() < 1000) {
                removeUpdates();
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

    public LocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public LocationClient(Context context, LocationClientOption option) {
        this(context);
        setLocOption(option);
    }

    /**
     * The flag is stored but nothing in this stub reads it, so locating works whether or not
     * privacy was agreed; the SDK refuses to locate until it is.
     */
    public static void setAgreePrivacy(boolean agree) {
        agreePrivacy = agree;
    }

    public void setLocOption(LocationClientOption option) {
        this.option = new LocationClientOption(option);
        if (started) {
            removeUpdates();
            requestUpdates();
        }
    }

    public LocationClientOption getLocOption() {
        return option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        if (started) return;
        started = true;
        requestUpdates();
    }

    public void restart() {
        stop();
        start();
    }

    public void stop() {
        if (!started) return;
        started = false;
        removeUpdates();
    }

    public boolean isStarted() {
        return started;
    }

    public void requestLocation() {
        if (started) {
            removeUpdates();
            requestUpdates();
        }
    }

    /**
     * Empty in this stub: no foreground service is started and the notification is never shown,
     * unlike the SDK.
     */
    public void enableLocInForeground(int id, Notification notification) {
    }

    public void disableLocInForeground(boolean removeNotifications) {
    }

    @SuppressLint("MissingPermission")
    private void requestUpdates() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        long interval = Math.max(option.getScanSpan(), 1000);
        boolean requested = false;
        try {
            if (manager != null) {
                if (option.isOpenGps() && manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, interval, 0, platformListener, Looper.getMainLooper());
                    requested = true;
                }
                if (option.getLocationMode() != LocationClientOption.LocationMode.Device_Sensors
                        && manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                    manager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, interval, 0, platformListener, Looper.getMainLooper());
                    requested = true;
                }
            }
        } catch (SecurityException e) {
            requested = false;
        }
        if (!requested) {
            BDLocation failed = new BDLocation();
            failed.setLocType(BDLocation.TypeCriteriaException);
            failed.setCoorType(option.getCoorType());
            deliver(failed);
        }
    }

    private void removeUpdates() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager != null) {
            manager.removeUpdates(platformListener);
        }
    }

    private BDLocation toBDLocation(Location location) {
        BDLocation result = new BDLocation();
        boolean gps = LocationManager.GPS_PROVIDER.equals(location.getProvider());
        result.setLocType(gps ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation);
        // Every non-GPS fix is marked Wi-Fi here, even when the platform network provider used
        // cell towers; the SDK tells "wf" and "cl" apart.
        result.setNetworkLocationType(gps ? "ll" : "wf");
        // Positions are copied as the platform's WGS84 while the result is labelled with the
        // option's coordinate type (gcj02 by default); the SDK converts them to that type, so
        // points here can sit visibly off from the SDK's inside China.
        result.setLatitude(location.getLatitude());
        result.setLongitude(location.getLongitude());
        result.setAltitude(location.getAltitude());
        result.setRadius(location.getAccuracy());
        result.setSpeed(location.getSpeed() * 3.6f);
        result.setCoorType(option.getCoorType());
        result.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(location.getTime())));
        result.setDelayTime(Math.max(0, System.currentTimeMillis() - location.getTime()));
        return result;
    }

    /**
     * The platform geocoder's address of the point (its lines joined); when it knows none, the
     * point itself as text (there is no address service behind this stand-in).
     */
    private String addressOf(double latitude, double longitude) {
        String point = String.format(Locale.US, "%.6f, %.6f", latitude, longitude);
        if (!Geocoder.isPresent()) {
            return point;
        }
        try {
            List<Address> addresses = new Geocoder(context, Locale.getDefault()).getFromLocation(latitude, longitude, 1);
            if (addresses == null || addresses.isEmpty()) {
                return point;
            }
            StringBuilder text = new StringBuilder();
            for (int i = 0; i <= addresses.get(0).getMaxAddressLineIndex(); i++) {
                text.append(addresses.get(0).getAddressLine(i));
            }
            return text.toString();
        } catch (IOException | IllegalArgumentException e) {
            return point;
        }
    }

    private void deliver(BDLocation location) {
        for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
            listener.onReceiveLocation(location);
        }
    }
}
