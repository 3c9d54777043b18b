/*
 * Reads an IMEI from TelephonyManager, picking the public getImei(int) call, reflection or a
 * fallback device id by Android release. The one-argument form always asks for slot 0, and the
 * slot-aware form uses it before Lollipop.
 */
package com.ixlanex.echat.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresPermission;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.ixlanex.echat.hal.Device;

import java.lang.reflect.Method;

public class ImeiUtils {
    private static final String TAG = "ImeiUtils";

    private ImeiUtils() {
    }

    private static TelephonyManager getTelephonyManager(Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    @SuppressLint("HardwareIds")
    @RequiresPermission(android.Manifest.permission.READ_PHONE_STATE)
    public static String getIMEI(Context context) {
        String imei = null;
        try {
            // Reflection lets this run where getImei(int) is not public; any lookup or invoke
            // exception goes to the fallback, but a null from getImei is returned as is.
            imei = (String) getTelephonyManager(context).getClass()
                    .getMethod("getImei", new Class[] {int.class})
                    .invoke(getTelephonyManager(context), new Object[] {0});
            Log.i(TAG, " == " + imei);
        } catch (Exception e) {
            imei = Device.getDeviceId();
        }
        return imei;
    }

    @SuppressLint("HardwareIds")
    @RequiresPermission(android.Manifest.permission.READ_PHONE_STATE)
    public static String getIMEI(Context context, int slotId) {
        TelephonyManager tm = getTelephonyManager(context);
        String imei = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From Oreo (API 26) getImei(int) is public, so it is called directly.
            imei = tm.getImei(slotId);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                // getDeclaredMethod sees only methods declared on the runtime class itself;
                // failures are swallowed and the null check below turns them into "".
                @SuppressLint("PrivateApi") Method method = tm.getClass()
                        .getDeclaredMethod("getImei", int.class);
                method.setAccessible(true);
                imei = (String) method.invoke(tm, slotId);
            } catch (Exception e) {
            }
            if (imei == null) {
                imei = "";
            }
        } else {
            // Here slotId is ignored and slot 0 is read.
            imei = getIMEI(context);
        }
        return imei;
    }
}
