/*
 * Copy of the TE590Device profile with three changes: recording codec "103" instead of "101", a
 * different brand string, and a getIPandPort override that returns a host. The LEDs go through
 * LEDHelper's SENDING, RECEIVING and NORMAL states. IMEI login, boot launcher, status bar colour
 * and profile setting are all turned off.
 */
package com.galdetia.deviceconfig.device;

import com.galdetia.deviceconfig.common.BaseConfig;
import com.galdetia.deviceconfig.utils.LEDHelper;

public class TE590Device_China extends BaseConfig {
    /**
     * Identical to TE590Device's channel actions.
     */
    public static final String action_group_switch_right = "android.intent.action.CHANNELDOWN";
    public static final String action_group_switch_left = "android.intent.action.CHANNELUP";

    @Override
    public String getModule() {
        return "MTK";
    }

    @Override
    public boolean isImeiLogin() {
        return false;
    }

    @Override
    public String getStremType() {
        return "3";
    }

    @Override
    public String getRecordCodec() {
        // The codec is the only audio value that differs from TE590Device; the frame value stays
        // "5".
        return "103";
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

    @Override
    public float getToneVaule() {
        return 0.1f;
    }

    @Override
    public String getProductInfo() {
        return "TE590";
    }

    @Override
    public String getBrand() {
        return "galdetia";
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
    public String getIPandPort() {
        // A host string with no port part, the same literal that GaldeTiaDevice returns.
        return "upgrade.example";
    }


    @Override
    public boolean changeStatusBarColor() {
        return false;
    }

    @Override
    public boolean isBootLauncher() {
        return false;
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
    public boolean isSetprofile() {
        return false;
    }

    @Override
    public String getProbation() {
        return "";
    }
}
