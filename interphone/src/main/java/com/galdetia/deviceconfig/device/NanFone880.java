/*
 * Fixed BaseConfig profile in which each getter returns a constant and getToneVaule returns 0.08
 * as a float. The three LED methods are empty, so LED calls on this device do nothing, whatever
 * BaseConfig would otherwise do.
 */
package com.galdetia.deviceconfig.device;

import com.galdetia.deviceconfig.common.BaseConfig;

public class NanFone880 extends BaseConfig {

    /**
     * Public int key codes and an action string for code outside the class; they are not read
     * here.
     */
    public static final int KEYCODE_HS_PTT =  266;
    public static final int KEYCODE_PTT =  265;
    public static final int KEYCODE_DPAD_UP =  286;
    public static final int KEYCODE_DPAD_DOWN =  264;
    public static final String PTT_nanfone = "android.intent.action.GLOBAL_BUTTON";


    @Override
    public String getManufacturer() {
        return "nanfone";
    }

    @Override
    public String getProductInfo() {
        return "POC880";
    }

    @Override
    public String getModule() {
        return "POC880Suitable";
    }

    @Override
    public String getBrand() {
        return "SL";
    }

    /**
     * The cast turns the double literal into a float; 0.08f would give the same value.
     */
    @Override
    public float getToneVaule() {
        return (float) 0.08;
    }


    @Override
    public String getSolution() {
        return "POC880Suitable";
    }

    /**
     * Returns an empty string instead of inheriting BaseConfig's getIPandPort.
     */
    @Override
    public String getIPandPort() {
        return "";
    }

    @Override
    public String getStremType() {
        return "3";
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

    /**
     * Empty override, so no parent LED behaviour runs.
     */
    @Override
    public void showRedLed() {

    }

    @Override
    public void showGreenLed() {

    }

    @Override
    public void closeLed() {
    }
}
