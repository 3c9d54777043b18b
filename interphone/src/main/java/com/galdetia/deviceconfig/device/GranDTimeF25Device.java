/*
 * Fixed settings for the GRAND TIME F25 on an MTK solution. BaseConfig overrides return constant
 * identity and audio strings and two boolean flags, and the class keeps no state.
 */
package com.galdetia.deviceconfig.device;

import com.galdetia.deviceconfig.common.BaseConfig;

/**
 * grand time f25
 */

public class GranDTimeF25Device extends BaseConfig {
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
        return "F25Suitable";
    }

    @Override
    public String getProductInfo() {
        return "F25";
    }

    @Override
    public String getSolution() {
        return "MTK";
    }

    @Override
    public String getStremType() {
        return "3";
    }

    /**
     * Record and play engines are both 1, where the F22+ returns 0 for both.
     */
    @Override
    public String getRecordAudioEngine() {
        return "1";
    }

    @Override
    public String getPlayAgcenable() {
        return "0";
    }

    @Override
    public String getPlayAudioEngine() {
        return "1";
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

    /**
     * Profile flag set to false; the F22+ class does not override this method, so it keeps the
     * inherited value.
     */
    @Override
    public boolean isSetprofile() {
        return false;
    }
}
