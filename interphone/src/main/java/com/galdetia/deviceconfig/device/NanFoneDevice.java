/*
 * Constant device profile whose LED methods map onto the LEDHelper singleton. Red shows the
 * SENDING status, green shows RECEIVING and closeLed shows NORMAL, so each LED change is a single
 * showLed call with no separate off step.
 */
package com.galdetia.deviceconfig.device;

import com.galdetia.deviceconfig.common.BaseConfig;
import com.galdetia.deviceconfig.utils.LEDHelper;

public class NanFoneDevice extends BaseConfig {

    /**
     * Same key codes and action as NanFone880, public for outside code and unused here.
     */
    public static final int KEYCODE_HS_PTT =  266;
    public static final int KEYCODE_PTT =  265;
    public static final int KEYCODE_DPAD_UP =  286;
    public static final int KEYCODE_DPAD_DOWN =  264;
    public static final String PTT_nanfone = "android.intent.action.GLOBAL_BUTTON";


    @Override
    public String getManufacturer() {
        return "nanfone";
    }

    @Override
    public String getProductInfo() {
        return "q881";
    }

    @Override
    public String getModule() {
        return "SL";
    }

    @Override
    public String getBrand() {
        return "pocstar";
    }


    @Override
    public String getSolution() {
        return "SL";
    }

    /**
     * Codec and fop are the only audio settings overridden; the rest come from BaseConfig.
     */
    @Override
    public String getRecordCodec() {
        return "101";
    }

    @Override
    public String getRecordFop() {
        return "5";
    }

    @Override
    public void showRedLed() {
        LEDHelper.get().showLed(LEDHelper.LEDStatus.SENDING);
    }

    @Override
    public void showGreenLed() {
        LEDHelper.get().showLed(LEDHelper.LEDStatus.RECEIVING);
    }

    @Override
    public void closeLed() {
        LEDHelper.get().showLed(LEDHelper.LEDStatus.NORMAL);
    }
}
