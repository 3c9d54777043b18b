/*
 * Constant BaseConfig profile that also switches on the inherited isBootLauncher and isEnableVideo
 * flags and sets getFakeGetMic, getPlayAgcLevel and getIPandPort. Every value is a literal, so
 * none depends on state.
 */
package com.galdetia.deviceconfig.device;

import com.galdetia.deviceconfig.common.BaseConfig;

public class PTT360Device extends BaseConfig {


    private static final String Commom = "PTT360";
    private static final String ProductInfo = "PTT360";

    @Override
    public String getProductInfo() {
        return "PTT360";
    }

    @Override
    public String getBrand() {
        return "PTT360";
    }

    @Override
    public String getModule() {
        return "PTT360";
    }

    @Override
    public String getManufacturer() {
        return "PTT360";
    }

    @Override
    public String getSolution() {
        return "PTT360";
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

    @Override
    public String getRecordCodec() {
        return "101";
    }

    @Override
    public String getRecordFop() {
        return "5";
    }

    @Override
    public String getStremType() {
        return "3";
    }

    @Override
    public String getFakeGetMic() {
        return "1";
    }

    /**
     * Host and port with no path, unlike MytetraV968SDevice, whose value ends with a path segment.
     */
    @Override
    public String getIPandPort() {
        return "203.0.113.20:6873";
    }

    /**
     * Like every audio setting here, the level is returned as a String, not a number.
     */
    @Override
    public String getPlayAgcLevel() {
        return "60000";
    }

    /**
     * Returns true unconditionally, replacing the BaseConfig default.
     */
    @Override
    public boolean isBootLauncher() {
        return true;
    }

    @Override
    public boolean isEnableVideo() {
        return true;
    }
}
