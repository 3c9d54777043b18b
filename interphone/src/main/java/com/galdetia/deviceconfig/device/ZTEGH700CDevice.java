/*
 * Holds fixed settings for one ZTE handset model. It turns on IMEI login and returns constant
 * identity strings for upgrades and constant audio parameter strings. The two constants are
 * broadcast action names. The SOS action also appears as a case in KeyFunctionBroadcast, which
 * only logs its KeyAction extra.
 */
package com.galdetia.deviceconfig.device;

import com.galdetia.deviceconfig.common.BaseConfig;

public class ZTEGH700CDevice extends BaseConfig {
    /**
     * These two strings are the same as SOS_ZTE_GH800 and PTT_ZTE_GH800, so both models send
     * identical key actions.
     */
    public static final String SOS_ZTE_GH700 = "com.ztegota.action.gotakey202";
    public static final String PTT_ZTE_GH700 = "com.ztegota.action.gotakey203";

    /**
     * Returning true makes this device use its IMEI for login, as the Function interface
     * describes.
     */
    @Override
    public boolean isImeiLogin() {
        return true;
    }

    @Override
    public String getBrand() {
        return "LYNN";
    }

    @Override
    public String getModule() {
        return "GH700CSuitable";
    }

    @Override
    public String getManufacturer() {
        return "ZTE";
    }

    @Override
    public String getProductInfo() {
        return "GH700C_LYNN";
    }

    @Override
    public String getSolution() {
        return "GH700CSuitable";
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
    public String getPlayAmpRate() {
        return "1";
    }

    @Override
    public String getStremType() {
        return "3";
    }

    @Override
    public String getPlayAudioEngine() {
        return "1";
    }

    @Override
    public String getRecordAudioEngine() {
        return "0";
    }
}
