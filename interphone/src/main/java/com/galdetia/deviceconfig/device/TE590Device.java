/*
 * Follows the pattern of TE580Device: constant audio strings, LEDHelper states for the LEDs, and
 * public channel-key actions. Compared with TE580Device, it turns IMEI login and boot-launcher
 * mode off and uses a different brand. Every other override returns the same value as in
 * TE580Device.
 */
package com.galdetia.deviceconfig.device;

import com.galdetia.deviceconfig.common.BaseConfig;
import com.galdetia.deviceconfig.utils.LEDHelper;

public class TE590Device extends BaseConfig {
    /**
     * Right maps to the CHANNELDOWN action and left to CHANNELUP. Each key has one action, not
     * separate down and up actions as in TE580Device.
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
        return "pocstar";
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

    /**
     * False, so unlike TE580Device this profile does not turn on boot-launcher mode.
     */
    @Override
    public boolean isBootLauncher() {
        return false;
    }

    /**
     * Red is shown as LEDHelper's SENDING state; showGreenLed uses RECEIVING and closeLed uses
     * NORMAL.
     */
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
