/*
 * Resolves the addresses of the app's servers, each time preferring the locally stored value from
 * AppStore and otherwise the dispatch value, which comes from AppStore or, for media, from EChat.
 * The media lookup alone has a fixed last-resort address. It also has small helpers that lowercase
 * a string, clamp a video length and turn a long into a String. clearIP blanks the locally stored
 * addresses on logout.
 */
package com.talladex.interphone.utils;

import android.text.TextUtils;

import com.ixlanex.echat.EChat;

public class ServerUtils {
    
    public static final String TAG = "ServerUtils";

    public static String getAlpha(String str) {
        // toString() on a String returns the same string; a null str throws NullPointerException.
        return str.toString().toLowerCase();
    }

    /**
     * Converts milliseconds to whole seconds and clamps the result to 1..10. For example, 4500 ms
     * gives 4, 15000 gives 10, and both 800 and exactly 1000 give 1, because the first branch
     * needs more than 1.
     */
    public static long getVideoTime(long videoTime) {
        RLog.e(TAG,"videoTime:"+videoTime);
        // Integer division drops the fraction, so 9999 ms becomes 9 seconds.
        videoTime = (int)(videoTime/1000);
        if (videoTime < 10&&videoTime>1) {
            return videoTime;
        } else if (videoTime >= 10) {
            return 10;
        }else {
            return 1;
        }
    }

    public static String longToStr(long longNum){
        return longNum+"";
    }

    /**
     * 获取语音服务器
     */
    public static String getMediaIpAndPort(){
        // Both sources are read before the checks, so EChat is queried even when a local value
        // exists.
        String localMediaIpport = AppStore.getMediaIpport();
        String dispatchMediaIpport = EChat.getInstance().getMMSIpPort();
        if (!TextUtils.isEmpty(localMediaIpport)){
            return localMediaIpport;
        } else if (!TextUtils.isEmpty(dispatchMediaIpport)){
            return dispatchMediaIpport;
        } else {
            // Fixed fallback used only when both the local and the dispatch values are empty or
            // null.
            return "203.0.113.10:7171";
        }
    }

    /**
     * 获取SOS服务器
     */
    public static String getSOSServerIP() {
        String localSOSServer = AppStore.getSOSServer();
        String dispatchSOSServer = AppStore.getDispatchSOSServer();
        if (!TextUtils.isEmpty(localSOSServer)) {
            return localSOSServer;
        } else {
            // The dispatch value is returned unchecked, so the result can be empty or null when
            // neither source is set; the video, GPS and session lookups below do the same.
            return dispatchSOSServer;
        }
    }

    /**
     * 获取视频服务器
     */
    public static String getVedioServerIP() {
        String localVedioServer = AppStore.getVedioServer();
        String dispatchVedioServer = AppStore.getDispatchVedioServer();
        if (!TextUtils.isEmpty(localVedioServer)) {
            return localVedioServer;
        } else {
            return dispatchVedioServer;
        }
    }

    /**
     * 获取GPS服务器
     */
    public static String getGpsServerIP() {
        String gpsServerIP = AppStore.getGpsServer();
        String dispatchGPSip = AppStore.getDispatchGpsServer();
        if (!TextUtils.isEmpty(gpsServerIP)) {
            return gpsServerIP;
        }else{
            return dispatchGPSip;
        }
    }

    /**
     * 获取消息 , 联系人 服务器
     */
    public static String getSessionIpAndPort() {
        String actualSConnSer = AppStore.getSessionServer();
        String dispatchSessionServer = AppStore.getDispatchSessionServer();
        if (!TextUtils.isEmpty(actualSConnSer)) {
            return actualSConnSer;
        }else{
            return dispatchSessionServer;
        }
    }

    /**
     * 退出登录清除IP
     */
    public static void clearIP() {
        // Only the local entries are blanked; the dispatch values that the getters fall back on
        // are not touched here.
        AppStore.setServerContext("");
        AppStore.setServerDNS("");
        AppStore.setSOSServer("");
        AppStore.setGpsServer("");
        AppStore.setVedioServer("");
        AppStore.setMediaIpport("");
        AppStore.setUpgradeServer("");
        AppStore.setSessionServer("");
    }

}
