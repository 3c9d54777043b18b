/*
 * Fixed device profile that overrides only the recording codec and frame values plus identity
 * strings, so all other settings come from BaseConfig. The two public PTT action names are not
 * read in this class.
 */
package com.galdetia.deviceconfig.device;

import com.galdetia.deviceconfig.common.BaseConfig;

public class RunboDevice extends BaseConfig {

    public static final String PTT_RUNBO_DOWN = "com.runbo.poc.key.down";
    public static final String PTT_RUNBO_UP = "com.runbo.poc.key.up";

    @Override
    public String getModule() {
        return "SL";
    }

    @Override
    public String getRecordCodec() {
        return "103";
    }

    @Override
    public String getRecordFop() {
        return "10";
    }

    @Override
    public String getProductInfo() {
        return "K1";
    }

    @Override
    public String getBrand() {
        return "SL";
    }

    @Override
    public String getManufacturer() {
        return "Runbo";
    }

    @Override
    public String getSolution() {
        return "SL";
    }

}
