/*
 * Fixed device profile of constant audio and identity strings, a single-space getIPandPort, and
 * profile setting turned off through isSetprofile. Unlike XHWF100Device, which shares its
 * manufacturer string, it uses "1" for both engines, does not enable video and exposes no key
 * actions.
 */
package com.galdetia.deviceconfig.device;

import com.galdetia.deviceconfig.common.BaseConfig;

public class XHWF101Device extends BaseConfig {

    @Override
    public String getModule() {
        return "SL";
    }

    @Override
    public String getRecordCodec() {
        return "103";
    }

    @Override
    public String getRecordFop() {
        return "10";
    }

    @Override
    public String getPlayAgcenable() {
        return "0";
    }

    @Override
    public String getRecordAudioEngine() {
        return "1";
    }

    @Override
    public String getPlayAudioEngine() {
        return "1";
    }

    @Override
    public String getStremType() {
        return "3";
    }

    @Override
    public String getProductInfo() {
        return "F101";
    }

    @Override
    public String getPlayAmpRate() {
        return "1";
    }

    @Override
    public String getBrand() {
        return "SL";
    }

    @Override
    public String getManufacturer() {
        return "XHW";
    }

    @Override
    public String getSolution() {
        return "SL";
    }

    @Override
    public String getIPandPort() {
        // One space, matching XHWF100Device, so isEmpty() is false for it.
        return " ";
    }

    @Override
    public boolean isSetprofile() {
        return false;
    }
}
