/*
 * Fixed device profile of constant audio settings and identity strings, with two public PTT
 * side-key actions that this class never reads. LED, camera and login behaviours are not
 * overridden, so they come from BaseConfig.
 */
package com.galdetia.deviceconfig.device;

import com.galdetia.deviceconfig.common.BaseConfig;

public class TLSJF243evice extends BaseConfig {

    public static final String ptt_down = "android.intent.action.side_key.keydown.PTT";
    public static final String ptt_up = "android.intent.action.side_key.keyup.PTT";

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
        return "L243";
    }

    @Override
    public String getBrand() {
        return "SL";
    }

    @Override
    public String getManufacturer() {
        return "TLSJ";
    }

    @Override
    public String getSolution() {
        return "SL";
    }

    @Override
    public String getIPandPort() {
        // An empty string, unlike the single space that some other profiles in this package
        // return; isEmpty() is true here and false for those.
        return "";
    }

    @Override
    public String getPlayAgcenable() {
        return "0";
    }

    @Override
    public String getRecordAudioEngine() {
        return "1";
    }

    @Override
    public String getPlayAudioEngine() {
        return "1";
    }

    @Override
    public String getStremType() {
        return "3";
    }

    @Override
    public String getPlayAmpRate() {
        return "1";
    }
}
