/*
 * Settings for the inrico T298S: constant identity and audio strings, launcher and IMEI login
 * flags, and a float tone value from BaseConfig overrides, with LED control through broadcasts.
 * The LED logic matches the T320 class: each show method clears both colours through closeLed
 * before it sends the chosen on action. The four LED actions are private, so only these methods
 * send them.
 */
package com.galdetia.deviceconfig.device;

import com.galdetia.deviceconfig.common.BaseConfig;

/**
 * inrico t298s 设备
 */

public class InricoT298S extends BaseConfig {

    private static final String led_green_off= "com.intent.greenled.off";
    private static final String led_green_on= "com.intent.greenled.on";
    private static final String led_red_off= "com.intent.redled.off";
    private static final String led_red_on= "com.intent.redled.on";
    public static final String slide1_down = "android.intent.zrk.button1.down";
    public static final String slide1_up = "android.intent.zrk.button1.up";
    /**
     * Unlike the T320, the second slide key here uses button2 names rather than SOS names.
     */
    public static final String slide2_down = "android.intent.zrk.button2.down";
    public static final String slide2_up = "android.intent.zrk.button2.up";

    @Override
    public String getManufacturer() {
        return "inrico";
    }

    @Override
    public String getBrand() {
        return "pocstar";
    }

    @Override
    public String getModule() {
        return "T298SSuitable";
    }

    @Override
    public String getProductInfo() {
        return "T298S";
    }

    @Override
    public String getSolution() {
        return "T298SSuitable";
    }

    @Override
    public String getStremType() {
        return "3";
    }

    @Override
    public String getRecordAudioEngine() {
        return "0";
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

    @Override
    public boolean isBootLauncher() {
        return true;
    }

    /**
     * IMEI login is off here but on in the 3G class, one of the few ways the two classes differ.
     */
    @Override
    public boolean isImeiLogin() {
      return false;
    }

    @Override
    public float getToneVaule() {
        return 0.1f;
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
     * Sends red off before green off, and sends both on every call, whichever LED is lit.
     */
    @Override
    public void closeLed() {
        sendBroad(led_red_off);
        sendBroad(led_green_off);
    }

}
