/*
 * Device profile whose getters return fixed strings and whose LED methods drive the lights by
 * passing action strings to the inherited sendBroad. showRedLed and showGreenLed each call
 * closeLed first, which sends both off actions, and only then send their one on action. The last
 * action sent therefore always lights a single colour.
 */
package com.galdetia.deviceconfig.device;

import com.galdetia.deviceconfig.common.BaseConfig;

public class MytetraV968SDevice extends BaseConfig {

    /**
     * Key and push-to-talk actions are public for code outside this class; none is read here.
     */
    public static final String m1_down = "com.android.extKey.one.down";
    public static final String m1_up = "com.android.extKey.one.up";

    public static final String m2_down = "com.android.extKey.two.down";
    public static final String m2_up = "com.android.extKey.two.up";

    public static final String ptt_up = "com.dfl.a9.camup";
    public static final String ptt_down = "com.dfl.a9.camdown";


    /**
     * Private LED action strings, used only by the three LED methods below.
     */
    private static final String led_red_on = "com.myt.redled.on";
    private static final String led_red_off = "com.myt.redled.off";
    private static final String led_green_on = "com.myt.greenled.on";
    private static final String led_green_off = "com.myt.greenled.off";


    @Override
    public String getProductInfo() {
        return "V968S";
    }

    @Override
    public String getBrand() {
        return "ptt360";
    }

    @Override
    public String getModule() {
        return "MYT";
    }

    @Override
    public String getManufacturer() {
        return "MYT";
    }

    @Override
    public String getSolution() {
        return "vanzo";
    }

    @Override
    public String getPlayAudioEngine() {
        return "1";
    }

    @Override
    public String getRecordAudioEngine() {
        return "0";
    }

    @Override
    public String getPlayAgcenable() {
        return "0";
    }

    @Override
    public String getPlayAmpRate() {
        return "1";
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
    public String getStremType() {
        return "3";
    }

    @Override
    public String getFakeGetMic() {
        return "1";
    }

    @Override
    public String getPlayAgcLevel() {
        return "60000";
    }


    @Override
    public void showRedLed() {
        closeLed();
        sendBroad(led_red_on);
    }

    @Override
    public void showGreenLed() {
        closeLed();
        sendBroad(led_green_on);
    }

    /**
     * Sends both off actions every time without tracking which light is lit, so the show methods
     * can call it without knowing the current state.
     */
    @Override
    public void closeLed() {
        sendBroad(led_red_off);
        sendBroad(led_green_off);
    }


    @Override
    public String getIPandPort() {
        return "203.0.113.10:7373/AppWeb";
    }

}
