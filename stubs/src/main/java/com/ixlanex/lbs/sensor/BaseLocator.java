/*
 * Stand-in for the locators of the slclient SDK's location library (shipped as a binary, served
 * by no registry): the settings the SDK gives, and the listener that hears each position.
 */
package com.ixlanex.lbs.sensor;

import android.content.Context;
import android.location.Location;

public abstract class BaseLocator {

    public interface OnLocationListener {
        void onLocation(Location location);
    }

    protected final Context context;
    protected String coorType;
    protected int periodSeconds;
    protected float minDistance;
    protected boolean lowPower;
    protected int gpsLocTimeOut;
    protected boolean onlyUseGPS;
    protected OnLocationListener listener;

    protected BaseLocator(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setPeriod(int seconds) {
        this.periodSeconds = seconds;
    }

    public void setMinDistance(float meters) {
        this.minDistance = meters;
    }

    public void setLowPower(boolean lowPower) {
        this.lowPower = lowPower;
    }

    public void setGPSLocTimeOut(int millis) {
        this.gpsLocTimeOut = millis;
    }

    public void setOnlyUseGPS(boolean onlyUseGPS) {
        this.onlyUseGPS = onlyUseGPS;
    }

    public void setListener(OnLocationListener listener) {
        this.listener = listener;
    }

    public abstract void start();

    public abstract void stop();
}
