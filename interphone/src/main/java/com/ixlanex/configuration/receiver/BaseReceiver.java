/*
 * Abstract broadcast-receiver base that supplies static helpers for reading the SIM's ICCID and
 * the device IMEI from Android telephony services, with no instance state. getICCID picks its
 * source by API level and by how many subscriptions are active, and turns an empty result into
 * null. getIMEI reaches getImei(int) through reflection and turns any failure into an empty
 * string.
 */
package com.ixlanex.configuration.receiver;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.os.Build;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import java.lang.reflect.Method;
import java.util.List;

public abstract class BaseReceiver extends BroadcastReceiver {

    protected static final String TAG = "BaseReceiver";

    public BaseReceiver() {
    }


    @SuppressLint("MissingPermission")
    public static String getICCID(Context context) {
        String iccid = "";
        if (context != null) {
            // On API 22 and above the ICCID comes from SubscriptionManager; below that only
            // TelephonyManager's SIM serial number is used.
            if (Build.VERSION.SDK_INT >= 22) {//android .5.1
                Log.i(TAG, "SDK_INT>5.1");
                SubscriptionManager sm = (SubscriptionManager) context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
                List<SubscriptionInfo> list = sm.getActiveSubscriptionInfoList();
                int activeSubscriptionInfoCount = sm.getActiveSubscriptionInfoCount();//如果不等于零，说明插卡成功
                if (activeSubscriptionInfoCount > 0) {
                    // With two or more active subscriptions, the ICCID of the first list entry is
                    // returned and the second one is only logged; with exactly one,
                    // getSimSerialNumber supplies the value instead.
                    if (activeSubscriptionInfoCount > 1) {//每个卡对应的对象中包含了iccid
                        SubscriptionInfo sim0 = list.get(0);
                        iccid = sim0.getIccId();
                        SubscriptionInfo sim1 = list.get(1);
                        Log.i(TAG, "Iccid= " + iccid + " Iccid2= " + sim1.getIccId());
                    } else {
                        iccid = geTelephonyManager(context).getSimSerialNumber();
                    }
                } else {
                    Log.d("broad", "无SIM卡");
                }
            } else {//android .5.1以下
                Log.i(TAG, "SDK_INT<5.1");
                //getSimSerialNumber返回的是iccid
                iccid = geTelephonyManager(context).getSimSerialNumber();
            }
        }

        // An empty string collapses to null, so callers check for null only. This covers a null
        // context, no active SIM, or a blank serial.
        if (!TextUtils.isEmpty(iccid)) {
            return iccid;
        }
        return null;
    }

    public static String getIMEI(Context context) {
        //实例化TelephonyManager对象
        String imei;
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

            // getImei(int) is looked up by reflection and invoked with slot 0; if the method is
            // absent or the call throws, the catch returns "".
            Method getImeiByIndex = telephonyManager.getClass().getMethod("getImei", int.class);
            imei = (String) getImeiByIndex.invoke(telephonyManager, 0);
            Log.i(TAG, " == " + imei);
        } catch (Exception e) {
            return "";
        }
        return imei;
    }

    /**
     * Shared lookup of the telephony system service, used by both SIM-serial paths in getICCID.
     */
    private static TelephonyManager geTelephonyManager(Context mContext) {
        return (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
    }

}
