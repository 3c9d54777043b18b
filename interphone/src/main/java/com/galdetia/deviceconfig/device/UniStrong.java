/*
 * Minimal device profile: only the recording codec and frame values plus identity strings are
 * overridden, and everything else comes from BaseConfig. The public action name and key-code
 * constant are exposed for other code; this class reads neither.
 */
package com.galdetia.deviceconfig.device;

import com.galdetia.deviceconfig.common.BaseConfig;

public class UniStrong extends BaseConfig {

    public static final String PTT_UNISTRONG = "android.intent.action.KEY_EVENT";
    public static final int KEYCODE_PTT_UNISTRONG =264 ;

    @Override
    public String getModule() {
        return "SL";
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
    public String getProductInfo() {
        return "UT10";
    }

    @Override
    public String getBrand() {
        return "pocstar";
    }

    @Override
    public String getManufacturer() {
        return "UniStrong";
    }

    @Override
    public String getSolution() {
        return "SL";
    }
}
