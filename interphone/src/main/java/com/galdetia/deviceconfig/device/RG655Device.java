/*
 * Fixed BaseConfig profile whose getters each return a literal. Its product string combines the
 * model with the brand string. Its audio, codec, fop and stream-type values match
 * RugGear740BDevice, which also overrides getFakeGetMic, getIPandPort and getPlayAgcLevel.
 */
package com.galdetia.deviceconfig.device;

import com.galdetia.deviceconfig.common.BaseConfig;

public class RG655Device extends BaseConfig {

    @Override
    public String getProductInfo() {
        // Contains spaces, so it is not a single token.
        return "RG655_PTT 360 PRO";
    }

    @Override
    public String getBrand() {
        return "PTT 360 PRO";
    }

    @Override
    public String getModule() {
        return "RG655Suitable";
    }

    @Override
    public String getManufacturer() {
        return "RugGear";
    }

    @Override
    public String getSolution() {
        return "RG655Suitable";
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

}
