/*
 * Fixed settings for the cyrus CM17 handset. BaseConfig overrides return constant identity strings
 * and audio settings as digit strings, and the class publishes one intent action string for its
 * button.
 */
package com.galdetia.deviceconfig.device;

import com.galdetia.deviceconfig.common.BaseConfig;

/**
 * cyrus
 */

public class Cyrus extends BaseConfig {

    /**
     * Public and never read within this class, so any use of it comes from other code that matches
     * intent actions.
     */
    public static final String PTT_cyrus ="com.cyrus.intent.action.PTT_BUTTON";
    @Override
    public String getManufacturer() {
        return "cyrus";
    }

    @Override
    public String getProductInfo() {
        return "CM17";
    }

    @Override
    public String getModule() {
        return "SL";
    }

    @Override
    public String getSolution() {
        return "SL";
    }

    @Override
    public String getBrand() {
        return "pocstar";
    }

    @Override
    public String getStremType() {
        return "1";
    }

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
