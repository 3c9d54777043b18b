/*
 * Supplies a fixed device profile by overriding BaseConfig getters with constant strings and
 * flags. Nothing is computed or stored per instance, so every call returns the same value, and any
 * getter not overridden here keeps BaseConfig's behaviour.
 */
package com.galdetia.deviceconfig.device;

import com.galdetia.deviceconfig.common.BaseConfig;

public class GaldeTiaDevice extends BaseConfig {
    /**
     * This one constant feeds getModule, getSolution and getManufacturer, so changing it changes
     * all three at once; getBrand does not use it.
     */
    private static final String Commom = "SL";
    private static final String ProductInfo = "Phone";

    @Override
    public boolean isEnableVideo() {
        return true;
    }

    @Override
    public String getStremType() {
        return "3";
    }

    @Override
    public String getModule() {
        return Commom;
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
    public String getPlayAmpRate() {
        return "1";
    }

    @Override
    public String getRecordAudioEngine() {
        return "0";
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
    public String getProductInfo() {
        return ProductInfo;
    }

    @Override
    public String getBrand() {
        return "galdetia2.0";
    }

    @Override
    public String getFakeGetMic() {
        return "1";
    }

    @Override
    public String getPlayAgcenable() {
        return "0";
    }

    @Override
    public String getSolution() {
        return Commom;
    }

    @Override
    public String getManufacturer() {
        return Commom;
    }

    @Override
    public String getIPandPort() {
        // Returns a bare host with no port part, unlike TempDevice, whose override returns an
        // empty string.
        return "upgrade.example";
    }

}
