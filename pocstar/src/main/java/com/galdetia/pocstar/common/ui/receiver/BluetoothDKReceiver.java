/*
 * Turns vendor-specific Bluetooth headset events into app actions. The event arguments carry a
 * name and a value. CALL with "1" or "0" is rebroadcast as an accept or reject intent, SOS with
 * "1" sends an SOS, and TALK with "1" or "0" starts or stops push-to-talk.
 */
package com.galdetia.pocstar.common.ui.receiver;

import android.bluetooth.BluetoothHeadset;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.wrapper.SOSWrapper;
import com.galdetia.pocstar.common.biz.wrapper.TalkWrapper;
import com.galdetia.pocstar.common.helper.BroadcastHelper;

import java.util.Arrays;

/**
 * 蓝牙广播dell king。
 */

public class BluetoothDKReceiver extends BroadcastReceiver {
    private static final String TAG = "LOG_TAG_BLUETOOTH";
    /**
     * To check HFP Command received or not.
     */
    public static boolean isHFPCommandReceived;
    private static final String CALL_ACCEPT_INTENT = "android.intent.action.CALL.accept";
    private static final String CALL_REJECT_INTENT = "android.intent.action.CALL.reject";
    private static final String CALL_STRING = "CALL";
    private static final String SOS_STRING = "SOS";
    private static final String PTT_TALK_STRING = "TALK";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        LogManger.print(3, TAG, "DellKing Debug BT action: " + action);

        if (BluetoothHeadset.ACTION_VENDOR_SPECIFIC_HEADSET_EVENT.equals(action)) {

            // Set as soon as the vendor action arrives, before the extras are checked, so it turns
            // true even for events without usable arguments; this receiver never resets it.
            isHFPCommandReceived = true;

            Bundle bundle = intent.getExtras();
            if (bundle == null) {
                return;
            }

            // The arguments are expected in the form [name, value, ...]. For example, ["TALK", 1]
            // gives eventName "TALK" and eventValue "1".
            Object[] args = (Object[]) bundle.get(BluetoothHeadset.EXTRA_VENDOR_SPECIFIC_HEADSET_EVENT_ARGS);
            LogManger.print(3, TAG, "reDellKing: " + Arrays.toString(args));

            if (args == null || args.length < 2) {
                return;
            }

            String eventName = String.valueOf(args[0]);
            // Concatenating with "" turns an Integer or a String argument into the same text, so
            // both 1 and "1" match below; a null argument becomes "null" and matches nothing.
            String eventValue = args[1] + "";
            LogManger.print(3, TAG, "DellKing BT eventName: " + eventName + "/eventValue: " + eventValue);

            // String.valueOf never returns null, so the switch cannot throw; names not listed fall
            // through and do nothing.
            switch (eventName) {
                case CALL_STRING:
                    // Values other than "1" and "0" are ignored.
                    if ("1".equals(eventValue)) {
                        //电话接听
                        BroadcastHelper.sendBroadcast(new Intent(CALL_ACCEPT_INTENT));
                    } else if ("0".equals(eventValue)) {
                        //电话挂断
                        BroadcastHelper.sendBroadcast(new Intent(CALL_REJECT_INTENT));
                    }
                    break;
                case SOS_STRING:
                    // Only the "1" value acts; a "0" for SOS is dropped.
                    if ("1".equals(eventValue)) {
                        //发送sos
                        SOSWrapper.instance().sendSOS();
                    }
                    break;
                case PTT_TALK_STRING:
                    // The same "noLimitSpeak" tag is passed to both startSpeak and stopSpeak.
                    if ("1".equals(eventValue)) {
                        //发起PTT说话
                        TalkWrapper.instance().startSpeak("noLimitSpeak");
                    } else if ("0".equals(eventValue)) {
                        //松开PTT停止说话
                        TalkWrapper.instance().stopSpeak("noLimitSpeak");
                    }
                    break;
            }
        }
    }
}
