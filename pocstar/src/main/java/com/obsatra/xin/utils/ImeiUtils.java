/*
 * Reads the device IMEI and the SIM ICCID by trying several platform sources in turn and logging
 * the source that supplied the value. getIMEI goes from the per-slot getImei API through a
 * reflected system property, then getDeviceId and a reflected getImei, accepting only values of at
 * least 15 characters. getICCID prefers the first active subscription and falls back to the SIM
 * serial number. Both return an empty string from Android Q on, and when no source gives a usable
 * value.
 */
package com.obsatra.xin.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.ObjectUtils;
import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.common.biz.log.LogManger;

import java.lang.reflect.Method;
import java.util.List;

public class ImeiUtils {

    private static final String TAG = "ImeiUtils";

    private static TelephonyManager getTelephonyManager() {
        Context context = BaseApplication.context().getApplicationContext();
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    public static String getIMEI() {
        // Android Q and later restrict reading device identifiers, so no source is tried and an
        // empty string is returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            return "";

        TelephonyManager telephonyManager = getTelephonyManager();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String imei1 = telephonyManager.getImei(0);
            String imei2 = telephonyManager.getImei(1);
            // getMinOne takes the first non-empty value, so slot 0's IMEI wins whenever it is
            // present and slot 1 is used only when slot 0 is empty.
            String imei = getMinOne(imei1, imei2);
            // An IMEI has 15 digits, so a shorter value is treated as unusable and the next source
            // is tried.
            if (imei != null && imei.length() >= 15) {
                LogManger.print(Log.INFO, TAG, "26--getImei:" + imei);
                return imei;
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The property may list one IMEI per slot separated by commas; an unset property or a
            // reflection failure gives an empty string and skips this block.
            String ril = getSystemPropertyByReflect("ril.gsm.imei");
            if (!TextUtils.isEmpty(ril)) {
                String[] realRil = ril.split(",");
                String realIMEI;
                if (realRil.length == 2) {
                    realIMEI = getMinOne(realRil[0], realRil[1]);
                } else {
                    // With one entry, or with more than two, only the first is used; for example
                    // "a,b,c" gives "a".
                    realIMEI = realRil[0];
                }
                if (realIMEI != null && realIMEI.length() >= 15) {
                    LogManger.print(Log.INFO, TAG, "21-- ril.gsm.imei :" + realIMEI);
                    return realIMEI;
                }
            }
            String imei1 = telephonyManager.getDeviceId();
            String imei2 = "";
            try {
                // The slot-indexed getDeviceId(int) is reached by reflection; any failure leaves
                // imei2 empty.
                Method method = telephonyManager.getClass().getMethod("getDeviceId", int.class);
                imei2 = (String) method.invoke(telephonyManager, 1);
            } catch (Exception ignored) {
            }
            // Short values are blanked so getMinOne falls through to the other slot: slot 0
            // "12345" and a 15-digit slot 1 give slot 1's value instead of the short one.
            if (imei1 != null && imei1.length() < 15) {
                imei1 = "";
            }
            if (imei2 != null && imei2.length() < 15) {
                imei2 = "";
            }
            String imei = getMinOne(imei1, imei2);
            if (imei != null && imei.length() >= 15) {
                LogManger.print(Log.INFO, TAG, "21-- getDeviceId :" + imei);
                return imei;
            }
            try {
                // getDeclaredMethod only finds a method declared on the runtime class itself; this
                // is the last attempt before the plain getDeviceId fallback.
                Method m1 = telephonyManager.getClass().getDeclaredMethod("getImei");
                m1.setAccessible(true);
                imei1 = (String) m1.invoke(telephonyManager);
                if (imei1 != null && imei1.length() >= 15) {
                    LogManger.print(Log.INFO, TAG, "21-- getImei :" + imei1);
                    return imei1;
                }
            } catch (Exception ignored) {
            }
        }
        // Reached on devices older than Lollipop, or when every earlier source failed; a null or
        // short result becomes an empty string.
        String imei = telephonyManager.getDeviceId();
        LogManger.print(Log.INFO, TAG, "none -- getDeviceId :" + imei);
        if (imei != null && imei.length() >= 15) {
            return imei;
        } else {
            return "";
        }
    }

    public static String getICCID() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            return "";

        String simICCID = "";
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                SubscriptionManager subscriptionManager = (SubscriptionManager) BaseApplication.context().getApplicationContext()
                        .getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
                @SuppressLint("MissingPermission")
                List<SubscriptionInfo> subscriptionInfos = subscriptionManager.getActiveSubscriptionInfoList();
                int count = subscriptionManager.getActiveSubscriptionInfoCount();
                // The count is checked before taking the first entry, so with no active SIM the
                // empty default stays.
                if (count > 0) {
                    simICCID = subscriptionInfos.get(0).getIccId();
                }
                try {
                    LogManger.print(Log.INFO, TAG, "5.1 simICCID:" + simICCID);
                } catch (Exception ignored) {
                }
            }
        } catch (Exception ignored) {
        }
        try {
            // A null value or one shorter than 19 characters triggers the SIM serial fallback; if
            // that call throws, the earlier value is kept.
            if (simICCID == null || simICCID.length() < 19) {
                TelephonyManager tm = getTelephonyManager();
                simICCID = tm.getSimSerialNumber();
                LogManger.print(Log.INFO, TAG, "SerialNumber:" + simICCID);
            }
        } catch (Exception ignored) {
        }

        LogManger.print(Log.INFO, TAG, "real iccid:" + simICCID);
        // A non-empty result is upper-cased and a null one becomes "", so the caller never gets
        // null.
        if (ObjectUtils.isNotEmpty(simICCID)) {
            simICCID = simICCID.toUpperCase();
        } else {
            simICCID = "";
        }
        return simICCID;
    }

    /**
     * Returns the first argument if non-empty, else the second if non-empty, else "", never null.
     */
    private static String getMinOne(String imei1, String imei2) {
        if (ObjectUtils.isNotEmpty(imei1))
            return imei1;
        else {
            if (ObjectUtils.isNotEmpty(imei2))
                return imei2;
            else
                return "";
        }
    }

    /**
     * SystemProperties is reached by reflection and its two-argument get is called with "" as the
     * default, so an unset key and any reflection failure both give an empty string.
     */
    private static String getSystemPropertyByReflect(String key) {
        try {
            Class<?> clz = Class.forName("android.os.SystemProperties");
            Method getMethod = clz.getMethod("get", new Class<?>[]{String.class, String.class});
            return (String) getMethod.invoke(clz, key, "");
        } catch (Exception e) {
            return "";
        }

    }
}
