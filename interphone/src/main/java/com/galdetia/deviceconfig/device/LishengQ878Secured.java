/*
 * Constant BaseConfig profile that returns the same audio, codec, fop and stream-type values as
 * LishengQ878LYNNDevice. Only the product and brand strings differ, so a change to one profile's
 * audio settings is not picked up by the other.
 */
package com.galdetia.deviceconfig.device;

import com.galdetia.deviceconfig.common.BaseConfig;

public class LishengQ878Secured extends BaseConfig {


    /**
     * Public push-to-talk actions exposed for outside code; this class never reads them.
     */
    public static final String PTT_DOWN_Q878 = "com.sdream.ls.PTT.down";
    public static final String PTT_UP_Q878 = "com.sdream.ls.PTT.up";

    @Override
    public String getProductInfo() {
        return "Q878_secured";
    }

    @Override
    public String getBrand() {
        return "secured";
    }

    @Override
    public String getModule() {
        return "Q878Suitable";
    }

    @Override
    public String getManufacturer() {
        return "lisheng";
    }

    @Override
    public String getSolution() {
        return "Q878Suitable";
    }


    @Override
    public String getPlayAudioEngine() {
        return "1";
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
