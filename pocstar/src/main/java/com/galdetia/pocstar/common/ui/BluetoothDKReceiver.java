/*
 * Turns vendor-specific Bluetooth headset events into push-to-talk, call and SOS actions.
 * onReceive ignores every other action and reads the event args from the extras, taking the first
 * arg as the event name and the second as a value string. TALK starts speaking on 1 and stops on
 * 0. CALL broadcasts accept on 1 and reject on 0, and SOS sends an alert on 1. Any other name or
 * value does nothing.
 */
package com.galdetia.pocstar.common.ui;

import android.bluetooth.BluetoothHeadset;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.wrapper.SOSWrapper;
import com.galdetia.pocstar.common.biz.wrapper.TalkWrapper;

import java.util.Arrays;

public class BluetoothDKReceiver extends BroadcastReceiver {
    private static final String TAG = BluetoothDKReceiver.class.getCanonicalName();
    private static final String SOS_STRING = "SOS";
    private static final String PTT_TALK_STRING = "TALK";
    private static final String CALL_STRING = "CALL";
    /**
     * Actions of the broadcasts sent for CALL events.
     */
    private static final String CALL_ACCEPT_INTENT = "android.intent.action.CALL.accept";
    private static final String CALL_REJECT_INTENT = "android.intent.action.CALL.reject";

    @Override
    public void onReceive(Context context, Intent intent) {

        final String action = intent.getAction();
        LogManger.print(Log.DEBUG, TAG, "DellKing Debug BT action: " + action);

        if (BluetoothHeadset.ACTION_VENDOR_SPECIFIC_HEADSET_EVENT.equals(action)) {
            Bundle actionBundles = intent.getExtras();
            if (null == actionBundles) {return;}
            // A missing args extra gives null here, which the next check handles.
            Object[] objs = (Object[]) actionBundles.get(BluetoothHeadset.EXTRA_VENDOR_SPECIFIC_HEADSET_EVENT_ARGS);
            LogManger.print(Log.DEBUG, TAG, "receive args: " + Arrays.toString(objs));
            // Fewer than two args means there is no name and value pair, so the event is dropped.
            if (objs == null || objs.length < 2) {return;}
            String eventName = String.valueOf(objs[0]);
            // Concatenation turns the value into a string, so both an Integer 1 and the String "1"
            // match "1" below; a null value becomes "null" and matches nothing.
            String eventValue = objs[1] + "";
            LogManger.print(Log.DEBUG, TAG, "DellKing BT eventName: " + eventName + "/eventValue: " + eventValue);
            // eventName is never null, because String.valueOf turns null into "null", so the
            // String switch cannot throw.
            switch (eventName) {
                //按下为1，拿起为0
                case PTT_TALK_STRING:
                    if("1".equals(eventValue)){
                        //说话
                        TalkWrapper.instance().startSpeak("bluetoothSpeak");
                    }else if("0".equals(eventValue)){
                        //释放
                        TalkWrapper.instance().stopSpeak("bluetoothSpeak");
                    }
                    break;
                case CALL_STRING:
                    if("1".equals(eventValue)){
                        //接听
                        context.sendBroadcast(new Intent(CALL_ACCEPT_INTENT));
                    }else if("0".equals(eventValue)){
                        //挂断
                        context.sendBroadcast(new Intent(CALL_REJECT_INTENT));
                    }
                    break;
                case SOS_STRING:
                    // A release (0) is ignored, so only a press sends SOS.
                    if("1".equals(eventValue)){
                        SOSWrapper.instance().sendSOS();
                    }
                    break;
            }
        }
    }
}
