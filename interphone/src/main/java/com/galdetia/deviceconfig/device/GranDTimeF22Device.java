/*
 * Fixed settings for the GRAND TIME F22+ on an MTK solution. BaseConfig overrides return constant
 * identity and audio strings, plus a flag that turns off the custom push-to-talk button.
 */
package com.galdetia.deviceconfig.device;

import com.galdetia.deviceconfig.common.BaseConfig;

/**
 * Grand Time f22+
 */

public class GranDTimeF22Device extends BaseConfig {
    @Override
    public String getManufacturer() {
        return "GRAND TIME";
    }

    @Override
    public String getBrand() {
        return "pocstar";
    }

    @Override
    public String getModule() {
        return "F22+Suitable";
    }

    @Override
    public String getProductInfo() {
        return "F22+";
    }

    @Override
    public String getSolution() {
        return "MTK";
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
    public String getPlayAgcenable() {
        return "0";
    }

    /**
     * Both engines are 0 here, while the F25 returns 1 for both; apart from names, the two classes
     * differ in these engine values and the F25 profile flag.
     */
    @Override
    public String getPlayAudioEngine() {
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

    @Override
    public boolean isShowCustomPttButton() {
        return false;
    }
}
