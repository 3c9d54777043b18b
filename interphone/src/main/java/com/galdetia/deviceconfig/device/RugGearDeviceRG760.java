/*
 * Describes one handset with constant audio and identity strings and LED control. The LEDs are
 * driven by broadcast intents whose int "status" extra selects the lamp state. Before lighting a
 * colour, each LED method turns all lamps off through closeLed, which sends three broadcasts, and
 * the red or green method then sends one more. Of the public action strings, only LED is read
 * inside this class.
 */
package com.galdetia.deviceconfig.device;

import android.content.Intent;

import com.galdetia.deviceconfig.common.BaseConfig;
import com.galdetia.deviceconfig.utils.ContextHelper;

public class RugGearDeviceRG760 extends BaseConfig {
    private static final String TAG = "RugGearDeviceRG760";

    public static final String sos_action = "com.ruggear.intent.action.SOS";

    public static final String ptt_action = "cn.ruggear.customkey.MyAction";
    public static final String ptt_key = "CUSTOMKEYE_KEYCODE_IS_Down";
    public static final String ptt_action_long = "cn.ruggear.customkey.CUSTOMKEY_LONGPRESS";


    public static final String LED = "com.ruggear.intent.action.PTT.light";//闪灯广播

    public static final String Knob_lower = "com.ruggear.intent.action.PTT.CHANNEL";//切换广播
    public static final String Knob_last = "com.kodiak.intent.action.PTT.CHANNEL";//切换广播

    @Override
    public boolean isShowCustomPttButton() {
        return false;
    }

    @Override
    public void showRedLed() {
        // Order matters: clearing first switches off a green lamp left on by showGreenLed before
        // red (status 1) is sent.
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
     * Static helper shared by all three LED methods; it needs ContextHelper.get().context() to
     * yield a Context before any LED call.
     */
    private static void sendBroad(int status) {
        Intent intent = new Intent();
        intent.setAction(LED);
        intent.putExtra("status", status);
        ContextHelper.get().context().sendBroadcast(intent);
    }

    @Override
    public String getModule() {
        return "PTT360";
    }

    @Override
    public String getRecordCodec() {
        return "101";
    }

    @Override
    public String getRecordFop() {
        return "5";
    }

    @Override
    public String getPlayAgcenable() {
        return "0";
    }

    @Override
    public String getRecordAudioEngine() {
        return "1";
    }

    @Override
    public String getPlayAudioEngine() {
        return "1";
    }

    @Override
    public String getStremType() {
        return "3";
    }

    @Override
    public String getProductInfo() {
        return "RG760";
    }

    @Override
    public String getPlayAmpRate() {
        return "1";
    }

    @Override
    public String getBrand() {
        return "PTT 360 PRO";
    }

    @Override
    public String getIPandPort() {
        // A single space, not an empty string, so a caller's isEmpty() check sees a non-empty
        // value.
        return " ";
    }

    @Override
    public String getManufacturer() {
        return "RugGear";
    }

    @Override
    public String getSolution() {
        return "PTT360";
    }

}
