/*
 * Device profile for a handset with channel keys and an LED run through LEDHelper: the red, green
 * and off methods map to the SENDING, RECEIVING and NORMAL states instead of sending broadcasts
 * directly. It also turns on IMEI login and boot-launcher mode, turns off status bar colour
 * changes and profile setting, and fixes the audio values below.
 */
package com.galdetia.deviceconfig.device;

import com.galdetia.deviceconfig.common.BaseConfig;
import com.galdetia.deviceconfig.utils.LEDHelper;

public class TE580Device extends BaseConfig {
    /**
     * Four public action names, one for each press and release of each channel key; this class
     * reads none of them.
     */
    public static final String action_group_switch_reduce_up = "android.intent.action.CHANNELDOWN.up";
    public static final String action_group_switch_add_down = "android.intent.action.CHANNELUP.down";
    public static final String action_group_switch_add_up = "android.intent.action.CHANNELUP.up";
    public static final String action_group_switch_reduce_down = "android.intent.action.CHANNELDOWN.down";

    @Override
    public String getModule() {
        return "MTK";
    }

    /**
     * True here but false in TE590Device; this is one of only three overrides that differ between
     * the two profiles, with getBrand and isBootLauncher.
     */
    @Override
    public boolean isImeiLogin() {
        return true;
    }

    @Override
    public String getStremType() {
        return "3";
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
        return "0";
    }

    @Override
    public String getPlayAudioEngine() {
        return "1";
    }

    @Override
    public String getPlayAgcLevel() {
        return "";
    }

    @Override
    public String getPlayAmpRate() {
        return "1";
    }

    /**
     * Returns a float, unlike the string getters; the same 0.1f is used by both TE590 profiles.
     */
    @Override
    public float getToneVaule() {
        return 0.1f;
    }

    @Override
    public String getProductInfo() {
        return "TE580";
    }

    @Override
    public String getBrand() {
        return "secured";
    }

    @Override
    public String getManufacturer() {
        return "Telo";
    }

    @Override
    public String getSolution() {
        return "SL";
    }

    @Override
    public boolean changeStatusBarColor() {
        return false;
    }

    @Override
    public boolean isBootLauncher() {
        return true;
    }

    @Override
    public void showRedLed() {
        LEDHelper.get().showLed(LEDHelper.LEDStatus.SENDING);
    }

    @Override
    public void showGreenLed() {
        LEDHelper.get().showLed(LEDHelper.LEDStatus.RECEIVING);
    }

    @Override
    public void closeLed() {
        LEDHelper.get().showLed(LEDHelper.LEDStatus.NORMAL);
    }

    @Override
    public String getProbation() {
        return "";
    }

    @Override
    public boolean isSetprofile() {
        return false;
    }
}
