/*
 * Stand-in for the network sensor of the slclient SDK's location library (shipped as a binary,
 * served by no registry): keeps the connectivity service to tell whether the device is online.
 */
package com.ixlanex.lbs.sensor;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkSensor {
    private static ConnectivityManager connectivity;

    public static void init(Context context) {
        connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public static boolean isConnected() {
        NetworkInfo info = connectivity == null ? null : connectivity.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
