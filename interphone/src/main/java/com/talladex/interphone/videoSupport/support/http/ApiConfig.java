/*
 * Global request settings shared as mutable statics: fixed 15-second timeouts in milliseconds and
 * the last cmd seen by ApiClient.getStringBuffer.
 */
package com.talladex.interphone.videoSupport.support.http;

public class ApiConfig {
    public static  String appid="";
    public static  String des_key="";
    public static  String des_iv="";
    public static final long READ_TIMEOUT=15*1000L;
    public static final long WRITE_TIMEOUT=15*1000L;
    public static final long CONN_TIMEOUT=15*1000L;
    /**
     * Written by ApiClient.getStringBuffer and read by the callbacks; it stays null until that
     * method sees a "cmd" key.
     */
    public static  String cmd;
}
