package com.galdetia.pocstar.common.ui.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.utils.LEDController;

/**
 * android.action.led.notify: shows an LED pattern through LEDController. Extras: "mode" (0 off,
 * 1 red, 2 green), "on" and "off" (blink times in ms; 0 = steady).
 */
public class NotifyLedReceiver extends BroadcastReceiver {

    public static final String ACTION = "android.action.led.notify";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ACTION.equals(intent.getAction())) {
            return;
        }
        int mode = intent.getIntExtra("mode", LEDController.MODE_OFF);
        int on = intent.getIntExtra("on", 0);
        int off = intent.getIntExtra("off", 0);
        LogManger.print("LOG_TAG_LED", "led notify mode=" + mode + " on=" + on + " off=" + off);
        LEDController.showLed(context, mode, on, off);
    }
}
