/*
 * Fixed settings for the inrico i8 on MT6737. BaseConfig overrides return constant identity and
 * audio strings, and two public constants name an intent action and an extra key.
 */
package com.galdetia.deviceconfig.device;

import com.galdetia.deviceconfig.common.BaseConfig;

/**
 * inrico i8 设备
 */

public class InricoI8Device extends BaseConfig {

    /**
     * Neither constant is read in this class; the isDown key names an extra that goes with this
     * action.
     */
    public static final String ptt_action = "android.intent.action.ptyt.key";
    public static final String ptt_action_key = "isDown";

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
        return "i8Suitable";
    }

    @Override
    public String getProductInfo() {
        return "i8";
    }

    @Override
    public String getSolution() {
        return "MT6737";
    }

    @Override
    public String getStremType() {
        return "3";
    }

    /**
     * Both engines return 1, as on the T320, the F25 and the cyrus class.
     */
    @Override
    public String getRecordAudioEngine() {
        return "1";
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







}
