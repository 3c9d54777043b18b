/*
 * Fixed BaseConfig profile whose getters each return a literal. Unlike LishengQ878Device, it
 * reports product Q878_LYNN, returns 0 for the record audio engine and overrides getStremType,
 * while brand, module, solution, codec and fop match.
 */
package com.galdetia.deviceconfig.device;

import com.galdetia.deviceconfig.common.BaseConfig;

public class LishengQ878LYNNDevice extends BaseConfig {


    /**
     * Public action strings for outside code; unused within this class.
     */
    public static final String PTT_DOWN_Q878 = "com.sdream.ls.PTT.down";
    public static final String PTT_UP_Q878 = "com.sdream.ls.PTT.up";

    @Override
    public String getProductInfo() {
        return "Q878_LYNN";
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

    /**
     * Overrides the inherited stream type; LishengQ878Device lacks this override and so keeps the
     * BaseConfig value.
     */
    @Override
    public String getStremType() {
        return "3";
    }


}
