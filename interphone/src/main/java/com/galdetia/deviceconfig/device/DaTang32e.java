/*
 * Fixed settings for the DATANG T32e handset: constant identity strings, audio settings, a float
 * tone level and a play mode. Each value comes from a BaseConfig override, and the class keeps no
 * state.
 */
package com.galdetia.deviceconfig.device;

import com.galdetia.deviceconfig.common.BaseConfig;

public class DaTang32e extends BaseConfig {

    /**
     * Overrides the inherited value with an empty string.
     */
    @Override
    public String getIPandPort() {
        return "";
    }

    @Override
    public String getBrand() {
        return "hngs";
    }

    @Override
    public String getModule() {
        return "T32eSuitable";
    }

    @Override
    public String getProductInfo() {
        return "T32e_hngs";
    }

    @Override
    public String getSolution() {
        return "T32eSuitable";
    }

    @Override
    public String getManufacturer() {
        return "DATANG";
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

    /**
     * A float rather than a digit string like the audio settings; 0.01 is the lowest tone value
     * set across these device classes.
     */
    @Override
    public float getToneVaule() {
        return 0.01f;
    }


    @Override
    public String getPlayMode() {
        return "0";
    }
}
