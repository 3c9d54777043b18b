/*
 * Settings for the 3G build of the inrico T298S, with the same LED broadcasts and slide key
 * actions as the T298S class. It differs in identity strings, a record fop of 10 instead of 5, and
 * IMEI login turned on.
 */
package com.galdetia.deviceconfig.device;

import com.galdetia.deviceconfig.common.BaseConfig;

public class InricoT298S_3G extends BaseConfig {

    private static final String led_green_off = "com.intent.greenled.off";
    private static final String led_green_on = "com.intent.greenled.on";
    private static final String led_red_off = "com.intent.redled.off";
    private static final String led_red_on = "com.intent.redled.on";
    public static final String slide1_down = "android.intent.zrk.button1.down";
    public static final String slide1_up = "android.intent.zrk.button1.up";
    public static final String slide2_down = "android.intent.zrk.button2.down";
    public static final String slide2_up = "android.intent.zrk.button2.up";


    @Override
    public String getManufacturer() {
        return "inrico";
    }

    @Override
    public String getProductInfo() {
        return "T298S_3G";
    }

    @Override
    public String getModule() {
        return "MTK";
    }

    @Override
    public String getSolution() {
        return "inrico";
    }

    @Override
    public String getBrand() {
        return "pocstar";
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
        return "10";
    }


    @Override
    public boolean isBootLauncher() {
        return true;
    }

    @Override
    public boolean isImeiLogin() {
        return true;
    }

    /**
     * 0.1 is the highest tone value among these device classes; only the T298S shares it.
     */
    @Override
    public float getToneVaule() {
        return 0.1f;
    }

    /**
     * Three broadcasts in order: red off, green off, red on. Without the closeLed call, a lit
     * green would get no off action.
     */
    @Override
    public void showRedLed() {
        closeLed();
        sendBroad(led_red_on);
    }

    /**
     * Mirror of showRedLed with the colours swapped: red off, green off, then green on.
     */
    @Override
    public void showGreenLed() {
        closeLed();
        sendBroad(led_green_on);
    }

    /**
     * Sends both off actions on every call, so it also serves as the reset step for the two show
     * methods.
     */
    @Override
    public void closeLed() {
        sendBroad(led_red_off);
        sendBroad(led_green_off);
    }


}
