/*
 * Supplies a fixed device profile to the BaseConfig framework. Each override returns a constant
 * string for product, brand, module, manufacturer, solution or an audio setting, so nothing here
 * depends on runtime state or call order.
 */
package com.galdetia.deviceconfig.device;

import com.galdetia.deviceconfig.common.BaseConfig;

public class LiShengDevice extends BaseConfig {


    /**
     * Public push-to-talk action names; nothing in this class reads them, so they are for code
     * outside it.
     */
    public static final String PTT_DOWN_Q878 = "com.sdream.ls.PTT.down";
    public static final String PTT_UP_Q878 = "com.sdream.ls.PTT.up";

    @Override
    public String getProductInfo() {
        return "Q878";
    }

    @Override
    public String getBrand() {
        return "SL";
    }

    @Override
    public String getModule() {
        return "SL";
    }

    @Override
    public String getManufacturer() {
        return "lisheng";
    }

    @Override
    public String getSolution() {
        return "SL";
    }

    @Override
    public String getPlayAudioEngine() {
        return "0";
    }

    @Override
    public String getRecordAudioEngine() {
        return "0";
    }

    @Override
    public String getPlayAgcenable() {
        return "0";
    }

    @Override
    public String getPlayAmpRate() {
        return "4";
    }

    @Override
    public String getRecordCodec() {
        return "103";
    }

    @Override
    public String getRecordFop() {
        return "10";
    }


}
