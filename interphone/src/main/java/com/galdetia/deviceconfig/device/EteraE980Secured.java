/*
 * Settings for the secured E980 build: constant identity and audio strings, flags for launcher,
 * status bar, profile and IMEI login, and LED control. Unlike the Inrico classes, which broadcast
 * separate on and off actions, each LED method here makes one call to the shared LEDHelper
 * instance with a single status, so switching colour needs no separate off step. The four public
 * channel action strings are not read in this class.
 */
package com.galdetia.deviceconfig.device;

import com.galdetia.deviceconfig.common.BaseConfig;
import com.galdetia.deviceconfig.utils.LEDHelper;

public class EteraE980Secured extends BaseConfig {

    /**
     * Each channel direction has a .down and a .up action, which gives four distinct strings, one
     * per direction and suffix.
     */
    public static final String action_group_switch_add_down = "android.intent.action.CHANNELUP.down";
    public static final String action_group_switch_add_up = "android.intent.action.CHANNELUP.up";
    public static final String action_group_switch_reduce_down = "android.intent.action.CHANNELDOWN.down";
    public static final String action_group_switch_reduce_up = "android.intent.action.CHANNELDOWN.up";
    @Override
    public String getManufacturer() {
        return "eTera";
    }

    @Override
    public String getProductInfo() {
        return "E980_secured";
    }

    @Override
    public String getModule() {
        return "MTK";
    }

    @Override
    public String getSolution() {
        return "MTK6739";
    }

    @Override
    public String getBrand() {
        return "secured";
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

    /**
     * Empty agc level, where the plain E980 class returns 60000.
     */
    @Override
    public String getPlayAgcLevel() {
        return "";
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

    @Override
    public boolean changeStatusBarColor() {
        return false;
    }

    @Override
    public boolean isSetprofile() {
        return false;
    }

    @Override
    public boolean isImeiLogin() {
        return true;
    }

    @Override
    public float getToneVaule() {
        return 0.05f;
    }

    @Override
    public String getProbation() {
        return "";
    }

    /**
     * Red maps to SENDING and green to RECEIVING, and closeLed sets NORMAL instead of turning one
     * colour off.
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
}
