/*
 * Holds fixed settings for the zycomm device type. It turns video off, points upgrades at a fixed
 * host, and returns constant audio parameters, including a play AGC level and the fake-mic flag.
 * Brand, module, manufacturer and solution all return one shared constant; product info returns a
 * second constant that holds the same text.
 */
package com.galdetia.deviceconfig.device;

import com.galdetia.deviceconfig.common.BaseConfig;

public class ZYCOMMDevice extends BaseConfig {
    /**
     * Kept separate from Commom, so product info can change without changing the other four
     * identity values.
     */
    private static final String ProductInfo = "zycomm";

    private static final String Commom = "zycomm";

    /**
     * false turns video off for this device, as described by Function.isEnableVideo.
     */
    @Override
    public boolean isEnableVideo() {
        return false;
    }

    @Override
    public String getRecordFop() {
       return "5";
    }

    @Override
    public String getRecordCodec() {
        return "101";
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
    public String getManufacturer() {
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
    /**
     * Returns a bare host with no port, even though the method name mentions a port.
     */
    @Override
    public String getIPandPort() {
        return "update.vendor.example";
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
    public String getPlayAmpRate() {
        return "1";
    }

    @Override
    public String getStremType() {
        return "3";
    }

    /**
     * Only this device class overrides the play AGC level, which is carried as a numeric string.
     */
    @Override
    public String getPlayAgcLevel() {
        return "60000";
    }

    @Override
    public String getPlayAudioEngine() {
        return "1";
    }

    @Override
    public String getRecordAudioEngine() {
        return "0";
    }
}
