/*
 * Starts and stops location reporting by broadcasting ACTION_LOCATE intents, and declares native
 * entry points that pass location fixes to native code. A start broadcast carries the offer flag
 * as true along with the report rate and mode; a stop broadcast carries the offer flag as false
 * and nothing else. Both return -1 without a context and 0 once the broadcast is sent, which does
 * not confirm that any receiver acted on it.
 */
package com.ixlanex.echat.hal;

import android.content.Intent;

import com.ixlanex.echat.utils.MyLog;

public class Location {
    private final static String TAG = "Location";
    public static class LOCATION_TYPE
    {
        public static final int WGS84 = 1; // WGS84
        public static final int GCJ02 = 2; // 国测局02（高德地图）
        public static final int XA80 = 3; // 西安80坐标
        public static final int BG54 = 4; // 北京54坐标
        public static final int BD09 = 5; // 百度地图
        public static final int BAIDU = 6; // 百度经纬度
    }
    public static class LOCATION_MODE
    {
        /**
         * startLocation forwards its mode argument without checking it against these values.
         */
        public static final int LOC_MODE_TRACK_GPS = 0x0;     //GPS定位
        public static final int LOC_MODE_TRACK_NETWORK = 0x1; //网络定位
    }
    public static final String ACTION_LOCATE = "com.ixlanex.echat.timer.locate";
    public static final String ACTION_LOCATE_KEY_OFFER = "com.ixlanex.echat.timer.locate.OFFER";
    public static final String ACTION_LOCATE_KEY_REPORTRATE = "com.ixlanex.echat.timer.locate.REPORTRATE";
    public static final String ACTION_LOCATE_KEY_MODE = "com.ixlanex.echat.timer.locate.MODE";

    public static int startLocation(int reportRate, int mode){
        if(Hal.getContext() == null){
            return -1;
        }
        Intent loactionIntent = new Intent(ACTION_LOCATE);
        loactionIntent.putExtra(ACTION_LOCATE_KEY_OFFER, true);
        loactionIntent.putExtra(ACTION_LOCATE_KEY_REPORTRATE, reportRate);
        loactionIntent.putExtra(ACTION_LOCATE_KEY_MODE, mode);
        Hal.getContext().sendBroadcast(loactionIntent);
        MyLog.d(TAG, "startLocation successfully! reportRate:" + reportRate + ",mode:" + mode);
        return  0;
    }

    public static int stopLocation(){
        if(Hal.getContext() == null){
            return -1;
        }
        // Uses the same action as startLocation, so only the offer extra tells a start from a
        // stop.
        Intent loactionIntent = new Intent(ACTION_LOCATE);
        loactionIntent.putExtra(ACTION_LOCATE_KEY_OFFER, false);
        Hal.getContext().sendBroadcast(loactionIntent);
        MyLog.d(TAG, "stopLocation successfully!");
        return 0;
    }

    /**
     * These are declared native, so the library implementing them must be loaded before either is
     * called, or an UnsatisfiedLinkError is thrown. The extended variant adds altitude, satellite
     * count and a timestamp, and places locType before accuracy.
     */
    public static final native void notityLocationsInfo(double longitude, double latitude,
	    						double accuracy, int locType);
    public static final native void notifyLocationsInfoExtend(double longitude, double latitude, double altitude, int locType,
    		double accuracy, int satellites, long timestamp);
}
