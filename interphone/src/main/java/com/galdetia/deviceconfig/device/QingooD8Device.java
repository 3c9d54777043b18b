/*
 * Constant BaseConfig profile that differs from QingooD6Device only in its product, in returning
 * false from isSetprofile and in a stream type of 0. A shared audio change therefore has to be
 * made in both classes.
 */
package com.galdetia.deviceconfig.device;

import com.galdetia.deviceconfig.common.BaseConfig;

public class QingooD8Device extends BaseConfig {


    @Override
    public String getProductInfo() {
        return "D8";
    }

    @Override
    public String getBrand() {
        return "pocstar";
    }

    @Override
    public String getModule() {
        return "SL";
    }

    @Override
    public String getManufacturer() {
        return "qingoo";
    }

    @Override
    public String getSolution() {
        return "SL";
    }

    /**
     * Returns false unconditionally, replacing the BaseConfig default, as Qingoo7SDevice also
     * does.
     */
    @Override
    public boolean isSetprofile() {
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

    /**
     * Returns 0 instead of leaving the inherited stream type.
     */
    @Override
    public String getStremType() {
        return "0";
    }

}
