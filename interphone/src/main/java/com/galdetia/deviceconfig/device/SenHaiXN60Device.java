/*
 * Fixed device profile made of constant audio settings and identity strings, with no LED, PTT or
 * network overrides, so those behaviours come from BaseConfig.
 */
package com.galdetia.deviceconfig.device;

import com.galdetia.deviceconfig.common.BaseConfig;

public class SenHaiXN60Device extends BaseConfig {
    @Override
    public String getModule() {
        return "SL";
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
    public String getPlayAmpRate() {
        return "1";
    }

    @Override
    public String getRecordAudioEngine() {
        // The record and play engines are both "1" here, while SenHaiXN33Device uses "0" for
        // recording.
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
        return "N60";
    }

    @Override
    public String getBrand() {
        return "SL";
    }

    @Override
    public String getManufacturer() {
        return "SenHaiX";
    }

    @Override
    public String getSolution() {
        // The solution differs from getModule and getBrand, which both return "SL".
        return "rinlink";
    }
}
