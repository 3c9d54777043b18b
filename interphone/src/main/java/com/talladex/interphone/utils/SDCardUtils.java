package com.talladex.interphone.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * Card slots of the device.
 */
public class SDCardUtils {

    /**
     * Whether a SIM card is in the phone.
     */
    public static boolean ishasSimCard(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (manager == null) {
            return false;
        }
        int state = manager.getSimState();
        return state != TelephonyManager.SIM_STATE_ABSENT && state != TelephonyManager.SIM_STATE_UNKNOWN;
    }
}
