/*
 * Fixed settings for the K-mobile E120. BaseConfig overrides return constant identity and audio
 * strings, a tone value and a fixed video size, and the class declares public SOS action strings
 * for key down and key up.
 */
package com.galdetia.deviceconfig.device;

import com.galdetia.deviceconfig.common.BaseConfig;

public class KmobileE120 extends BaseConfig {
    /**
     * Same action strings as the T320 slide2 constants; neither is read in this class.
     */
    public static final String action_sos_down = "android.intent.action.SOS.down";
    public static final String action_sos_up = "android.intent.action.SOS.up";


    @Override
    public String getManufacturer() {
        return "K-mobile";
    }

    @Override
    public String getBrand() {
        return "pocstar";
    }

    @Override
    public String getModule() {
        return "E120Suitable";
    }

    @Override
    public String getProductInfo() {
        return "E120";
    }

    @Override
    public String getSolution() {
        return "E120Suitable";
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
    public float getToneVaule() {
        return 0.04f;
    }

    /**
     * Returns true with a 720 by 1280 size: the width is three times and the height four times the
     * W7 values of 240 and 320.
     */
    @Override
    public boolean isNeedSetVedioSize() {
        return true;
    }

    @Override
    public int setVedioWith() {
        return 720;
    }

    @Override
    public int setVedioHeight() {
        return 1280;
    }
}
