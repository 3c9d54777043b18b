/*
 * Variant of RugGearDeviceRG760 that drives the LEDs by sending an Intent whose status extra
 * selects the light state. Each show method first sends statuses 2, 4 and 6 through closeLed, then
 * sends 1 for red or 3 for green.
 */
package com.galdetia.deviceconfig.device;

import android.content.Intent;

import com.galdetia.deviceconfig.utils.ContextHelper;

public class RugGearDeviceRG725 extends RugGearDeviceRG760 {

    private static final String LED = "android.intent.action.PTT.light";

    public static final String Knob_lower = "com.ruggear.intent.action.PTT.CHANNEL.prev";
    public static final String Knob_last = "com.ruggear.intent.action.PTT.CHANNEL.next";

    @Override
    public String getProductInfo() {
        return "RG725";
    }

    @Override
    public boolean isShowCustomPttButton() {
        return true;
    }

    @Override
    public void showRedLed() {
        closeLed();
        sendBroad(1);
    }

    @Override
    public void showGreenLed() {
        closeLed();
        sendBroad(3);
    }

    @Override
    public void closeLed() {
        sendBroad(2);
        sendBroad(4);
        sendBroad(6);
    }

    /**
     * Private static, so subclasses cannot override it. ContextHelper must already hold a context
     * before any LED method is called.
     */
    private static void sendBroad(int status) {
        Intent it = new Intent();
        it.setAction(LED);
        it.putExtra("status", status);
        ContextHelper.get().context().sendBroadcast(it);
    }

}
