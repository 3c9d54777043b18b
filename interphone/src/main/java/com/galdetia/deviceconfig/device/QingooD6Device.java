/*
 * Fixed BaseConfig profile with the same module, solution and audio values as QingooD8Device
 * except the stream type, and without QingooD8Device's isSetprofile override.
 */
package com.galdetia.deviceconfig.device;

import com.galdetia.deviceconfig.common.BaseConfig;

public class QingooD6Device extends BaseConfig {


    @Override
    public String getProductInfo() {
        return "D6";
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
     * Stream type 1 here, versus 0 in QingooD8Device and 3 in many other profiles; the value is
     * passed on as a string and is not interpreted in this class.
     */
    @Override
    public String getStremType() {
        return "1";
    }

}
