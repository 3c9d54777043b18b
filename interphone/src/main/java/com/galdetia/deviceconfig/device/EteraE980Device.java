/*
 * Fixed settings for the eTera E980 on an MTK6739 solution. BaseConfig overrides return constant
 * identity and audio strings and two boolean UI flags.
 */
package com.galdetia.deviceconfig.device;

import com.galdetia.deviceconfig.common.BaseConfig;

/**
 * eTERA e980
 */

public class EteraE980Device extends BaseConfig {

    @Override
    public String getManufacturer() {
        return "eTera";
    }

    @Override
    public String getProductInfo() {
        return "E980";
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
        return "pocstar";
    }

    @Override
    public String getStremType() {
        return "0";
    }

    @Override
    public String getRecordAudioEngine() {
        return "0";
    }

    @Override
    public String getPlayAudioEngine() {
        return "0";
    }

    @Override
    public String getPlayAgcenable() {
        return "1";
    }

    /**
     * Returns an empty string. The play amp rate below is also empty here, while every other
     * device class gives a digit for it.
     */
    @Override
    public String getProbation() {
        return "";
    }

    @Override
    public String getPlayAmpRate() {
        return "";
    }

    @Override
    public String getPlayAgcLevel() {
        return "60000";
    }

    @Override
    public String getRecordCodec() {
        return "101";
    }

    @Override
    public String getRecordFop() {
        return "10";
    }

    /**
     * Set together with the status bar flag below, the same pairing the secured E980 class uses.
     */
    @Override
    public boolean isBootLauncher() {
        return true;
    }

    @Override
    public boolean changeStatusBarColor() {
        return false;
    }
}
