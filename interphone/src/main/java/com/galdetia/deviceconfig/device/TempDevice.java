/*
 * Fixed device profile whose getters return constants, most of them shared with GaldeTiaDevice; it
 * holds no state and has no side effects.
 */
package com.galdetia.deviceconfig.device;

import com.galdetia.deviceconfig.common.BaseConfig;

/**
 * Same values as GaldeTiaDevice except brand, video and getIPandPort.
 */
public class TempDevice extends BaseConfig {
    /**
     * Feeds getModule, getBrand, getSolution and getManufacturer, so all four return the same
     * string and change together.
     */
    private static final String Commom = "SL";
    /**
     * Also "Phone", as in GaldeTiaDevice; getProductInfo is its only reader.
     */
    private static final String ProductInfo = "Phone";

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

    /**
     * AGC level "60000" matches GaldeTiaDevice, whereas TE580Device and TE590Device return an
     * empty string.
     */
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
        return Commom;
    }

    /**
     * Among the profiles in this package, only this one and GaldeTiaDevice override the fake-mic
     * value, both with "1".
     */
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
        // This is an empty string, where GaldeTiaDevice returns a host.
        return "";
    }
}
