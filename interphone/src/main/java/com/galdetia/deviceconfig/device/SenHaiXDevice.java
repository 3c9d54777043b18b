/*
 * Device profile that also holds a process-wide PTT switch and drives two LEDs through on and off
 * broadcasts. The switch is static and gated by ConfigType.getType(): writes take effect only when
 * the type equals "SenHaiX", and reads report true for any other type. The LED methods clear both
 * colours before lighting one.
 */
package com.galdetia.deviceconfig.device;

import com.galdetia.deviceconfig.ConfigType;
import com.galdetia.deviceconfig.common.BaseConfig;

public class SenHaiXDevice extends BaseConfig {

    /**
     * Static, so the flag is shared by every instance and lasts for the life of the process.
     */
    public static boolean pttEnable = true;

    public static void setPttEnable(boolean enable) {
        if (ConfigType.getType().equals("SenHaiX")) {
            pttEnable = enable;
        }
    }

    public static boolean getPttEnable() {
        // Example: with type "TE580", setPttEnable(false) changes nothing and this still returns
        // true.
        return ConfigType.getType().equals("SenHaiX") ? pttEnable : true;
    }

    private static final String led_red_on = "com.intent.redled.on";
    private static final String led_red_off = "com.intent.redled.off";
    private static final String led_green_on = "com.intent.greenled.on";
    private static final String led_green_off = "com.intent.greenled.off";
    public static final String ptt_down = "unipro.hotkey.ptt.down";
    public static final String ptt_up = "unipro.hotkey.ptt.up";


    @Override
    public boolean isShowCustomPttButton() {
        return false;
    }

    @Override
    public void showRedLed() {
        closeLed();
        // closeLed sends both off broadcasts first, so the green lamp is switched off before red
        // is turned on.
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
    public String getModule() {
        return "SL";
    }

    @Override
    public String getRecordCodec() {
        return "103";
    }

    @Override
    public String getRecordFop() {
        return "10";
    }

    @Override
    public String getProductInfo() {
        return "3300";
    }

    @Override
    public String getBrand() {
        return "SL";
    }

    @Override
    public String getManufacturer() {
        return "SenHaiX";
    }

    @Override
    public String getSolution() {
        return "aleka";
    }
}
