/*
 * Constant BaseConfig profile with the same action constants, brand, manufacturer, codec and fop
 * as RugGear310. Only product, module and solution differ, and all other settings fall back to
 * BaseConfig.
 */
package com.galdetia.deviceconfig.device;

import com.galdetia.deviceconfig.common.BaseConfig;

public class RugGear730 extends BaseConfig {
    /**
     * Public strings for outside code to use; nothing in this class reads them.
     */
    public static final String ptt_key = " CUSTOMKEYE_KEYCODE_IS_Down";
    public static final String ptt_action = " cn.ruggear.customkey.MyAction";
    public static final String ptt_action_long = "cn.ruggear.customkey.CUSTOMKEY_LONGPRESS";

    public static final String action_sos = "android.intent.action.SOS_BUTTON";


    @Override
    public String getProductInfo() {
        return "RG730";
    }

    @Override
    public String getBrand() {
        return "pocstar";
    }

    @Override
    public String getModule() {
        return "RG730Suitable";
    }

    @Override
    public String getManufacturer() {
        return "RugGear";
    }

    @Override
    public String getSolution() {
        return "RG730Suitable";
    }

    /**
     * Codec and fop are the only audio settings overridden.
     */
    @Override
    public String getRecordCodec() {
        return "101";
    }

    @Override
    public String getRecordFop() {
        return "5";
    }
}
