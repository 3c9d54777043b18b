/*
 * Constant BaseConfig profile that matches Qingoo7SDevice in its audio, codec, fop and stream-type
 * values. It leaves isSetprofile and changeStatusBarColor at their BaseConfig defaults.
 */
package com.galdetia.deviceconfig.device;

import com.galdetia.deviceconfig.common.BaseConfig;

public class Qingoo8SDevice extends BaseConfig {


    @Override
    public String getProductInfo() {
        return "8S";
    }

    @Override
    public String getBrand() {
        return "pocstar";
    }

    @Override
    public String getModule() {
        // Non-ASCII module literal, like the one in Qingoo7SDevice.
        return "8S适用";
    }

    @Override
    public String getManufacturer() {
        return "qingoo";
    }

    @Override
    public String getSolution() {
        return "MTK";
    }


    /**
     * getPlayAgcenable is not overridden, so it keeps the BaseConfig value.
     */
    @Override
    public String getPlayAudioEngine() {
        return "1";
    }

    @Override
    public String getRecordAudioEngine() {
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
    public String getStremType() {
        return "3";
    }

}
