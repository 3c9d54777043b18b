/*
 * Fixed device profile with video enabled, both audio engines set to "0", and public PTT and SOS
 * actions that this class does not read. No method has side effects.
 */
package com.galdetia.deviceconfig.device;

import com.galdetia.deviceconfig.common.BaseConfig;

public class XHWF100Device extends BaseConfig {
    public static final String ptt_down = "com.android.intent.ptt.down";
    public static final String ptt_up = "com.android.intent.ptt.up";
    
    public static final String sos_down = "com.android.intent.sos.down";
    public static final String sos_up = "com.android.intent.sos.up";

    @Override
    public String getModule() {
        // The two leading spaces mean this is not equal to getSolution's "F100Suitable" under
        // equals() unless trimmed.
        return "  F100Suitable";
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
    public String getPlayAgcenable() {
        return "0";
    }

    @Override
    public String getRecordAudioEngine() {
        return "0";
    }

    @Override
    public String getPlayAudioEngine() {
        // The only profile in this package that returns "0" for the play engine; every other
        // profile that overrides it returns "1".
        return "0";
    }

    @Override
    public String getStremType() {
        return "3";
    }

    @Override
    public String getProductInfo() {
        return "F100";
    }

    @Override
    public String getPlayAmpRate() {
        return "1";
    }

    @Override
    public String getBrand() {
        return "galdetia";
    }

    @Override
    public String getManufacturer() {
        return "XHW";
    }

    @Override
    public String getSolution() {
        return "F100Suitable";
    }

    @Override
    public boolean isEnableVideo() {
        return true;
    }

    @Override
    public String getIPandPort() {
        // A single space rather than an empty string, so isEmpty() returns false for it.
        return " ";
    }

}
