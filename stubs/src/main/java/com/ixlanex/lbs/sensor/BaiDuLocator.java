/*
 * Stand-in for the BaiDuLocator of the slclient SDK's location library (shipped as a binary, served by no
 * registry). Its map vendor's location SDK is not served here either, so it takes its positions
 * from the platform's LocationManager like AndroidLocator.
 */
package com.ixlanex.lbs.sensor;

import android.content.Context;

public class BaiDuLocator extends AndroidLocator {

    public BaiDuLocator(Context context) {
        super(context);
    }
}
