/*
 * Fixed settings for the jiguang W5. BaseConfig overrides return constant identity and audio
 * strings, with no state and no flags or tone value of its own.
 */
package com.galdetia.deviceconfig.device;

import com.galdetia.deviceconfig.common.BaseConfig;

/**
 * jiguang W5设备
 */

public class JiGuangW5 extends BaseConfig {
    @Override
    public String getManufacturer() {
        return "jiguang";
    }

    @Override
    public String getProductInfo() {
        return "W5";
    }

    @Override
    public String getModule() {
        return "W5Suitable";
    }

    /**
     * Same string as the module getter above.
     */
    @Override
    public String getSolution() {
        return "W5Suitable";
    }

    @Override
    public String getBrand() {
        return "pocstar";
    }

    @Override
    public String getStremType() {
        return "3";
    }

    /**
     * Record engine 0 with play engine 1, the most common pairing in these classes.
     */
    @Override
    public String getRecordAudioEngine() {
        return "0";
    }

    @Override
    public String getPlayAudioEngine() {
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




}
