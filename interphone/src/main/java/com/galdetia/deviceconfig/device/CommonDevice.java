/*
 * Fixed settings for a generic phone: each getter overrides a BaseConfig method with a constant.
 * The values cover identity strings, audio settings given as strings of digits, and a flag that
 * turns video on. The class keeps no state, so every instance returns the same values and the
 * order of calls does not matter.
 */
package com.galdetia.deviceconfig.device;

import com.galdetia.deviceconfig.common.BaseConfig;

/**
 * 通用配置
 */

public class CommonDevice extends BaseConfig {
    /**
     * Shared value returned by the manufacturer, brand, module and solution getters, so changing
     * it changes all four at once.
     */
    private static final String Commom = "SL";
    private static final String ProductInfo = "Phone";

    @Override
    public String getManufacturer() {
        return Commom;
    }

    @Override
    public String getBrand() {
        return Commom;
    }

    @Override
    public String getModule() {
        return Commom;
    }

    @Override
    public String getProductInfo() {
        return ProductInfo;
    }

    @Override
    public String getSolution() {
        return Commom;
    }

    /*********************Audio*************************/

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
    public String getPlayAgcLevel() {
        return "60000";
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


    @Override
    public String getFakeGetMic() {
        return "1";
    }


    @Override
    public boolean isEnableVideo() {
        return true;
    }


}
