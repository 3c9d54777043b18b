/*
 * Fixed settings for the jiguang A18 on MTK6752. BaseConfig overrides return constant identity and
 * audio strings, and the class keeps no state.
 */
package com.galdetia.deviceconfig.device;

import com.galdetia.deviceconfig.common.BaseConfig;

public class JiGuangDevice extends BaseConfig {
    @Override
    public String getManufacturer() {
        return "jiguang";
    }

    @Override
    public String getProductInfo() {
        return "A18";
    }

    @Override
    public String getModule() {
        return "上海锐益";
    }

    @Override
    public String getSolution() {
        return "MTK6752";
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

    /**
     * Both engines are 0, as on the E980 and the F22+.
     */
    @Override
    public String getPlayAudioEngine() {
        return "0";
    }

    @Override
    public String getPlayAgcenable() {
        return "0";
    }

    /**
     * Amp rate 2 is the only value above 1 among these device classes; the others return 1 or an
     * empty string.
     */
    @Override
    public String getPlayAmpRate() {
        return "2";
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
