package com.baidu.mapapi.search.geocode;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.search.core.SearchResult;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the Baidu search SDK's GeoCoder (not served here). There is no Baidu search server:
 * a reverse geocode asks the platform's Geocoder on a worker thread and answers on the main thread,
 * RESULT_NOT_FOUND when it knows no address for the point, NETWORK_ERROR when it fails.
 */
public class GeoCoder {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;
    private boolean destroyed;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(final ReverseGeoCodeOption option) {
        if (destroyed) {
            throw new IllegalStateException("GeoCoder is null, please call newInstance() first.");
        }
        if (option == null || option.location == null) {
            throw new IllegalArgumentException("option or the location of option can not be null");
        }
        final Context context = SDKInitializer.getContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ReverseGeoCodeResult result = new ReverseGeoCodeResult();
                result.setLocation(option.location);
                if (context == null || !Geocoder.isPresent()) {
                    result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
                } else {
                    try {
                        List<Address> addresses = new Geocoder(context, Locale.getDefault())
                                .getFromLocation(option.location.latitude, option.location.longitude, 1);
                        if (addresses == null || addresses.isEmpty()) {
                            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
                        } else {
                            Address address = addresses.get(0);
                            StringBuilder text = new StringBuilder();
                            for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                                text.append(address.getAddressLine(i));
                            }
                            result.setAddress(text.toString());
                        }
                    } catch (IOException | IllegalArgumentException e) {
                        result.error = SearchResult.ERRORNO.NETWORK_ERROR;
                    }
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!destroyed && listener != null) {
                            listener.onGetReverseGeoCodeResult(result);
                        }
                    }
                });
            }
        }, "GeoCoder").start();
        // Always true here, since the lookup is never refused up front; the SDK's method gives
        // false when it could not send the search.
        return true;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
