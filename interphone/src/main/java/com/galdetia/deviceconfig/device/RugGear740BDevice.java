/*
 * Constant BaseConfig profile that, beyond identity strings and audio values, returns 1 from
 * getFakeGetMic, 60000 from getPlayAgcLevel and an empty string from getIPandPort. None of these
 * reads any state.
 */
package com.galdetia.deviceconfig.device;

import com.galdetia.deviceconfig.common.BaseConfig;

public class RugGear740BDevice extends BaseConfig {


    @Override
    public String getProductInfo() {
        // The product string embeds the string returned by getBrand.
        return "RG740B_PTT 360 PRO";
    }

    @Override
    public String getBrand() {
        return "PTT 360 PRO";
    }

    @Override
    public String getModule() {
        return "RG740BSuitable";
    }

    @Override
    public String getManufacturer() {
        return "RugGear";
    }

    @Override
    public String getSolution() {
        return "RG740BSuitable";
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
     * Empty string instead of the inherited value; MytetraV968SDevice and PTT360Device return a
     * host and port here.
     */
    @Override
    public String getIPandPort() {
        return "";
    }

    /**
     * Same level string as MytetraV968SDevice and PTT360Device.
     */
    @Override
    public String getPlayAgcLevel() {
        return "60000";
    }

}
