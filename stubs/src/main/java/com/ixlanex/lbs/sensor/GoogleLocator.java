/*
 * Stand-in for the GoogleLocator of the slclient SDK's location library (shipped as a binary, served by no
 * registry). Its map vendor's location SDK is not served here either, so it takes its positions
 * from the platform's LocationManager like AndroidLocator.
 */
package com.ixlanex.lbs.sensor;

import android.content.Context;

public class GoogleLocator extends AndroidLocator {

    public GoogleLocator(Context context) {
        super(context);
    }
}
