/*
 * Fixed BaseConfig profile that turns off isSetprofile and changeStatusBarColor and returns
 * constant audio settings. It does not override getPlayAgcenable, so that value comes from
 * BaseConfig, unlike in QingooD6Device and QingooD8Device.
 */
package com.galdetia.deviceconfig.device;

import com.galdetia.deviceconfig.common.BaseConfig;

public class Qingoo7SDevice extends BaseConfig {


    @Override
    public String getProductInfo() {
        return "7S+";
    }

    @Override
    public String getBrand() {
        return "pocstar";
    }

    @Override
    public String getModule() {
        // The module string contains non-ASCII characters.
        return "7S+适用";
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
     * Both boolean overrides return false unconditionally, replacing the BaseConfig defaults.
     */
    @Override
    public boolean isSetprofile() {
        return false;
    }

    @Override
    public boolean changeStatusBarColor() {
        return false;
    }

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
