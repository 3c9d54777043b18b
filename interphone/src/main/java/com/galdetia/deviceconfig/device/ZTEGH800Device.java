/*
 * Holds fixed settings for a second ZTE handset model. It enables IMEI login and returns constant
 * identity and audio strings. It differs from ZTEGH700CDevice only in brand, module, product and
 * solution values, and shares the same SOS and PTT key action strings.
 */
package com.galdetia.deviceconfig.device;

import com.galdetia.deviceconfig.common.BaseConfig;

public class ZTEGH800Device extends BaseConfig {
    /**
     * This is the action that KeyFunctionBroadcast matches. There it only logs whether the
     * KeyAction extra reports a press or a release.
     */
    public static final String SOS_ZTE_GH800 = "com.ztegota.action.gotakey202";
    public static final String PTT_ZTE_GH800 = "com.ztegota.action.gotakey203";

    /**
     * true enables IMEI login for this model, as it does for ZTEGH700CDevice.
     */
    @Override
    public boolean isImeiLogin() {
        return true;
    }

    @Override
    public String getBrand() {
        return "pocstar";
    }

    @Override
    public String getModule() {
        return "GH800Suitable";
    }

    @Override
    public String getManufacturer() {
        return "ZTE";
    }

    @Override
    public String getProductInfo() {
        return "GH800";
    }

    @Override
    public String getSolution() {
        return "GH800Suitable";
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
