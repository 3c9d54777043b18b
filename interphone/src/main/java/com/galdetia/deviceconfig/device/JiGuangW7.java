/*
 * Fixed settings for the jiguang W7 on MTK6737T from BaseConfig overrides. They cover constant
 * identity and audio strings, UI and flash flags, a tone value and a fixed video size. The class
 * also declares public intent action and key constants.
 */
package com.galdetia.deviceconfig.device;

import com.galdetia.deviceconfig.common.BaseConfig;

public class JiGuangW7 extends BaseConfig {

    /**
     * Neither constant is read in this class; ptt_key names the keycode extra that goes with this
     * action.
     */
    public static final String ptt_action = "android.intent.action.PTT";
    public static final String ptt_key = "keycode";

    @Override
    public String getManufacturer() {
        return "jiguang";
    }

    @Override
    public String getBrand() {
        return "pocstar";
    }

    @Override
    public String getModule() {
        return "W7Suitable";
    }

    @Override
    public String getProductInfo() {
        return "W7";
    }

    @Override
    public String getSolution() {
        return "MTK6737T";
    }

    @Override
    public String getStremType() {
        return "3";
    }

    @Override
    public String getRecordAudioEngine() {
        return "0";
    }

    @Override
    public String getPlayAudioEngine() {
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

    @Override
    public boolean isShowCustomPttButton() {
        return false;
    }


    @Override
    public boolean isChangeFlash() {
        return false;
    }

    @Override
    public float getToneVaule() {
        return 0.01f;
    }

    /**
     * Returns true alongside the width and height below, which give 240 wide by 320 tall, so the
     * height exceeds the width by 80.
     */
    @Override
    public boolean isNeedSetVedioSize() {
        return true;
    }

    @Override
    public int setVedioWith() {
        return 240;
    }

    @Override
    public int setVedioHeight() {
        return 320;
    }
}
