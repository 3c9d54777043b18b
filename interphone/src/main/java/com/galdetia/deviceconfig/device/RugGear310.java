/*
 * Device profile that overrides only the identity strings, codec and fop. The audio engines, amp
 * rate and stream type stay at their BaseConfig defaults.
 */
package com.galdetia.deviceconfig.device;

import com.galdetia.deviceconfig.common.BaseConfig;

public class RugGear310 extends BaseConfig {
    /**
     * Public key and action strings for outside code; none is read here.
     */
    public static final String ptt_key = " CUSTOMKEYE_KEYCODE_IS_Down";
    public static final String ptt_action = " cn.ruggear.customkey.MyAction";
    public static final String ptt_action_long = "cn.ruggear.customkey.CUSTOMKEY_LONGPRESS";

    public static final String action_sos = "android.intent.action.SOS_BUTTON";


    @Override
    public String getProductInfo() {
        return "RG310";
    }

    @Override
    public String getBrand() {
        return "pocstar";
    }

    @Override
    public String getModule() {
        return "RG310Suitable";
    }

    @Override
    public String getManufacturer() {
        return "RugGear";
    }

    /**
     * Solution differs from the module string, whereas RugGear730 returns the same value for both.
     */
    @Override
    public String getSolution() {
        return "MTK 6572M";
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
