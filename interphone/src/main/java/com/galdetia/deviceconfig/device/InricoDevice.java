/*
 * Settings for the Inrico T320 on MTK6737WM: constant identity and audio strings from BaseConfig
 * overrides, LED control through broadcasts, and public action strings for two slide keys. Each
 * show method first goes through closeLed, which broadcasts both off actions, so showing one
 * colour also clears the other.
 */
package com.galdetia.deviceconfig.device;

import com.galdetia.deviceconfig.common.BaseConfig;

/**
 * 中瑞科
 */

public class InricoDevice extends BaseConfig {
    @Override
    public String getManufacturer() {
        return "中瑞科";
    }

    @Override
    public String getProductInfo() {
        return "T320";
    }

    @Override
    public String getModule() {
        return "T320适用";
    }

    @Override
    public String getSolution() {
        return "MTK6737WM";
    }

    @Override
    public String getBrand() {
        return "中瑞科";
    }

    @Override
    public String getStremType() {
        return "3";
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

    /**
     * The four LED actions are private, so LED broadcasts come only from the three methods below.
     */
    private static final String led_green_off= "com.intent.greenled.off";
    private static final String led_green_on= "com.intent.greenled.on";
    private static final String led_red_off= "com.intent.redled.off";
    private static final String led_red_on= "com.intent.redled.on";
    public static final String slide1_down = "android.intent.zrk.button1.down";
    public static final String slide1_up = "android.intent.zrk.button1.up";
    /**
     * The second slide key uses the SOS action names, while the T298S classes use button2 names in
     * the same place.
     */
    public static final String slide2_down = "android.intent.action.SOS.down";
    public static final String slide2_up = "android.intent.action.SOS.up";
    /**
     * Sends red off, green off, then red on, three broadcasts in all; calling it while green is
     * lit still sends green off first.
     */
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

    @Override
    public void closeLed() {
        sendBroad(led_red_off);
        sendBroad(led_green_off);
    }

    @Override
    public boolean isShowCustomPttButton() {
        return false;
    }



}
