/*
 * Fixed settings for the jiguang A19S. It reuses the A19P module and solution strings and differs
 * from that class in product name, tone value and a flash flag.
 */
package com.galdetia.deviceconfig.device;

import com.galdetia.deviceconfig.common.BaseConfig;

public class JiGuangA19S extends BaseConfig {
    @Override
    public String getManufacturer() {
        return "jiguang";
    }

    @Override
    public String getBrand() {
        return "pocstar";
    }

    /**
     * Same A19PSuitable value as the A19P class; among the identity strings, only product info
     * tells the two apart.
     */
    @Override
    public String getModule() {
        return "A19PSuitable";
    }

    @Override
    public String getProductInfo() {
        return "A19S";
    }

    @Override
    public String getSolution() {
        return "A19PSuitable";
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

    @Override
    public float getToneVaule() {
        return 0.01f;
    }

    /**
     * Flash flag set to false, which the A19P class does not override.
     */
    @Override
    public boolean isChangeFlash() {
        return false;
    }

}
