/*
 * Describes a device profile through BaseConfig overrides that each return a constant. It reports
 * the same product string as LiShengDevice but different brand, module, audio engine, amp rate,
 * codec and fop values, so code telling the two apart cannot rely on getProductInfo alone.
 */
package com.galdetia.deviceconfig.device;

import com.galdetia.deviceconfig.common.BaseConfig;

public class LishengQ878Device extends BaseConfig {


    /**
     * Same action strings as the other Q878 profiles; this class does not read them.
     */
    public static final String PTT_DOWN_Q878 = "com.sdream.ls.PTT.down";
    public static final String PTT_UP_Q878 = "com.sdream.ls.PTT.up";

    @Override
    public String getProductInfo() {
        return "Q878";
    }

    @Override
    public String getBrand() {
        return "pocstar";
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


    /**
     * Both audio engine getters return 1 here, where LiShengDevice returns 0.
     */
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


}
