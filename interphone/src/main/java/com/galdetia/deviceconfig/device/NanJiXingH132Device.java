/*
 * Device profile built only from BaseConfig overrides that return constants. The manufacturer is a
 * non-ASCII literal, so code that compares or stores it must handle Unicode text.
 */
package com.galdetia.deviceconfig.device;

import com.galdetia.deviceconfig.common.BaseConfig;

public class NanJiXingH132Device extends BaseConfig {
    /**
     * Public action strings for outside code. Push-to-talk has down and up actions, while camera
     * and SOS each have a plain and a long-press action. This class never reads them.
     */
    public static final String PTT_DOWN_H132 = "com.android.PTT_KEY_DOWN";
    public static final String PTT_UP_H132 = "com.android.PTT_KEY_UP";
    public static final String CAMERA_H132 = "com.android.keycamera";
    public static final String CAMERA_LONG_H132 = "com.android.keycameralp";
    public static final String SOS_H132 = "com.android.keysos";
    public static final String SOS_LONG_H132 = "com.android.keysoslp";


    @Override
    public String getProductInfo() {
        return "H132";
    }

    @Override
    public String getBrand() {
        return "pocstar";
    }

    @Override
    public String getModule() {
        return "H132Suitable";
    }

    @Override
    public String getManufacturer() {
        return "南极星";
    }

    @Override
    public String getSolution() {
        return "H132Suitable";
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
     * Overrides the stream type; the other audio values match PTT360Device.
     */
    @Override
    public String getStremType() {
        return "3";
    }
}
