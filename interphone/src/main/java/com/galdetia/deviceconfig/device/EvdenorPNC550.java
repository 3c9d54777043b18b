package com.galdetia.deviceconfig.device;

import com.galdetia.deviceconfig.common.BaseConfig;

/**
 * The PNC550 radio. Its PTT key and the end of a call arrive as the vendor's broadcasts below,
 * and its call control runs through the vendor call service (com.evdenor.calljar). Only the
 * upgrade identity is set here; the audio values are BaseConfig's.
 */
public class EvdenorPNC550 extends BaseConfig {

    public static final String PTT_EVDENOR = "com.evdenor.action.EVDENOR_PTT_EVENT";
    public static final String PTT_EVDENOR_END_ALL_CALL = "com.evdenor.action.END_ALL_POC_CALL";

    @Override
    public String getManufacturer() {
        return "Evdenor";
    }

    @Override
    public String getModule() {
        return "PNC550";
    }

    @Override
    public String getProductInfo() {
        return "PNC550";
    }

    @Override
    public String getBrand() {
        return "SL";
    }

    @Override
    public String getSolution() {
        return "SL";
    }
}
