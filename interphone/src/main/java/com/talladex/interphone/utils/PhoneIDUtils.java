/*
 * Reads the device IMEI and the SIM's ICCID through TelephonyManager, and each call first checks
 * READ_PHONE_STATE. Without that permission the result is an empty string instead of an exception.
 * getIMEI also returns an empty string when the telephony service is missing. Any exception it
 * meets is printed rather than thrown.
 */
package com.talladex.interphone.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;

import java.lang.reflect.Method;

/**
 * 获取硬件id（IMEI，ICCID），需要READ_PHONE_STATE权限
 */
public class PhoneIDUtils {
    /**
     * 获取 IMEI
     */
    @SuppressLint("HardwareIds")
    public static String getIMEI(Context context) {
        // Empty string is the result for a missing permission, a missing telephony service, or an
        // exception thrown before any value is assigned.
        String result = "";
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return result;
        }
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager == null) {
                return result;
            }
            // Below Oreo getDeviceId is called directly; from Oreo on getImei is looked up
            // by reflection.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                // Android 8.0以下，使用 getDeviceId()
                result = telephonyManager.getDeviceId();
            } else {
                // Android 8.0及以上，使用 getImei()
                Method method = telephonyManager.getClass().getMethod("getImei");
                // invoke returns Object, so the cast assumes getImei returns a String; a null from
                // the device is passed through as null, like getDeviceId above.
                result = (String) method.invoke(telephonyManager);
            }
        } catch (Exception e) {
            // Reflection lookup or invocation errors and security errors are only printed; the
            // method still returns whatever result held, normally empty.
            e.printStackTrace();
        }
        return result;
    }


    /**
     * 获取 ICCID
     */
    public static String getICCID(Context context) {
        //获取手机管理器
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // The empty default is kept only when the permission is missing.
        String iccid = "";
        //检查权限
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED) {
            // getSimSerialNumber can return null when no SIM value is available, so callers may
            // get null here rather than the empty default.
            iccid = tm.getSimSerialNumber();
        }
        return iccid;
    }
}
