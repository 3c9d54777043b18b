/*
 * Fixed settings for the jiguang A19P. BaseConfig overrides return constant identity and audio
 * strings and a float tone value, and the class keeps no state.
 */
package com.galdetia.deviceconfig.device;

import com.galdetia.deviceconfig.common.BaseConfig;

public class JiGuangA19P extends BaseConfig {
    @Override
    public String getManufacturer() {
        return "jiguang";
    }

    @Override
    public String getProductInfo() {
        return "A19P";
    }

    /**
     * Module and solution return the same string, and the A19S class returns these same two
     * values.
     */
    @Override
    public String getModule() {
        return "A19PSuitable";
    }

    @Override
    public String getSolution() {
        return "A19PSuitable";
    }

    @Override
    public String getBrand() {
        return "pocstar";
    }

    @Override
    public String getStremType() {
        return "3";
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
     * 0.05 here against 0.01 on the A19S, one of the few differences between the two.
     */
    @Override
    public float getToneVaule() {
        return 0.05f;
    }




}
