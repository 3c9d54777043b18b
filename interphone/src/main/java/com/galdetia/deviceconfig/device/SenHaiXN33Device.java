/*
 * Fixed profile for one handset: constant audio settings and identity strings, with the custom PTT
 * button and the camera both hidden. There is no state and there are no broadcasts; each getter
 * returns its literal.
 */
package com.galdetia.deviceconfig.device;

import com.galdetia.deviceconfig.common.BaseConfig;

public class SenHaiXN33Device extends BaseConfig {

    @Override
    public String getModule() {
        return "高通MSM8916";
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
    public String getPlayAgcenable() {
        return "0";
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
    public String getStremType() {
        return "3";
    }

    @Override
    public String getProductInfo() {
        return "N33/3300";
    }

    @Override
    public String getPlayAmpRate() {
        return "1";
    }

    @Override
    public String getBrand() {
        return "pocstar";
    }

    @Override
    public String getManufacturer() {
        return "森海克斯";
    }

    @Override
    public String getSolution() {
        return "高通";
    }

    @Override
    public boolean isShowCustomPttButton() {
        return false;
    }


    /**
     * Returns false, so this profile hides the camera; it is the only profile in this package that
     * overrides isShowCamera.
     */
    @Override
    public boolean isShowCamera() {
        return false;
    }

}
