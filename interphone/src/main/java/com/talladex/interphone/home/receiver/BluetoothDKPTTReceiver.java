/*
 * Turns Bluetooth headset vendor-specific events into intercom actions; any other action is only
 * logged. The extra arguments array carries an event name in its first element and a value in its
 * second. A TALK value of "1" starts talking and "0" stops it. An SOS value of "1" sends an SOS. A
 * CALL value of "1" or "0" is passed on as an accept or reject broadcast.
 */
package com.talladex.interphone.home.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.galdetia.deviceconfig.utils.LogUtil;
import com.talladex.interphone.utils.KeyFunctionUtils;

import java.util.Arrays;

public class BluetoothDKPTTReceiver extends BroadcastReceiver {
    private final static String TAG = BluetoothDKPTTReceiver.class
            .getSimpleName();
    /**
     * These two actions appear only in log text in this file; talking is started and stopped by
     * direct calls, not by these intents.
     */
    public static final String PTT_TALK_DOWN_INTENT = "android.intent.action.PTT.down";
    public static final String PTT_TALK_UP_INTENT = "android.intent.action.PTT.up";
    public static final String CALL_ACCEPT_INTENT = "android.intent.action.CALL.accept";
    public static final String CALL_REJECT_INTENT = "android.intent.action.CALL.reject";
    public static final String SOSBUTTONINTENT = "android.intent.action.SOS_BUTTON";

    private static final String PTT_TALK_STRING = "TALK";
    private static final String CALL_STRING = "CALL";
    private static final String SOS_STRING = "SOS";

    @Override
    public void onReceive(final Context context, Intent intent) {
        String eventName = intent.getAction();
        LogUtil.v(TAG, "Acme Debug BT eventName: " + eventName);
        com.talladex.interphone.utils.LogUtil.d(intent);
        if ("android.bluetooth.headset.action.VENDOR_SPECIFIC_HEADSET_EVENT".equals(eventName)) {
            Bundle b = intent.getExtras();
            Object[] arg = (Object[]) b.get("android.bluetooth.headset.extra.VENDOR_SPECIFIC_HEADSET_EVENT_ARGS");
            com.talladex.interphone.utils.LogUtil.d(Arrays.toString(arg));
            // A null array, or one with fewer than two elements, is ignored. Elements after the
            // second are never read.
            if (null != arg && arg.length >= 2) {
                eventName = String.valueOf(arg[0]);
                // String concatenation turns any object into text, and a null element becomes
                // "null", which matches neither "1" nor "0", so the event does nothing.
                String eventValue = ("" + arg[1]);
                LogUtil.v(TAG, "Acme Debug BT eventName: " + eventName + "--eventValue: " + eventValue);
                // Only the exact upper-case names match. A TALK value other than "1" or "0" is
                // ignored.
                if (eventName.equals(PTT_TALK_STRING)) {
                    if ("1".equals(eventValue)) {
                        LogUtil.v(TAG, "Acme  BT PTT " + PTT_TALK_DOWN_INTENT);
                        KeyFunctionUtils.startTalk();
                    } else if ("0".equals(eventValue)) {
                        LogUtil.v(TAG, "Acme  BT PTT " + PTT_TALK_UP_INTENT);
                        KeyFunctionUtils.stopTalk();
                    }
                } else if (eventName.equals(SOS_STRING)) {
                    LogUtil.v(TAG, "Acme Debug BT SOS ");
                    if ("1".equals(eventValue)) {
                        KeyFunctionUtils.sendSOS(true);
                    }
                } else if (eventName.equals(CALL_STRING)) {
                    LogUtil.v(TAG, "Acme Debug BT CALL");
                    if ("1".equals(eventValue)) {
                        // The call is not answered here; the action is re-sent as a plain
                        // broadcast for whichever receiver handles CALL accept.
                        Intent intent1 = new Intent(CALL_ACCEPT_INTENT);
                        context.sendBroadcast(intent1);
                    } else if ("0".equals(eventValue)) {
                        Intent intent1 = new Intent(CALL_REJECT_INTENT);
                        context.sendBroadcast(intent1);
                    }
                }
            }
        }
    }
}
