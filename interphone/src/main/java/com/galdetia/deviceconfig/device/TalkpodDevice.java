/*
 * Device profile that drives its LED through LEDHelper states and exposes PTT and channel-knob
 * actions. showRedLed, showGreenLed and closeLed each make one LEDHelper call with SENDING,
 * RECEIVING or NORMAL, with no clearing step like the broadcast-driven profiles have. The
 * remaining getters return constant audio and identity strings.
 */
package com.galdetia.deviceconfig.device;

import com.galdetia.deviceconfig.common.BaseConfig;
import com.galdetia.deviceconfig.utils.LEDHelper;

public class TalkpodDevice extends BaseConfig {

    /**
     * Separate actions for down, long and up PTT events, plus left and right knob turns; none of
     * them is read in this class.
     */
    public static final String ptt_down = "com.talkpod.ptt.down";
    public static final String ptt_long_down = "com.talkpod.ptt.long";
    public static final String ptt_up = "com.talkpod.ptt.up";

    public static final String Knob_left = "com.talkpod.channel.left";
    public static final String Knob_right = "com.talkpod.channel.right";

    @Override
    public boolean isShowCustomPttButton() {
        return false;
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

    @Override
    public String getModule() {
        // The module string mixes the product code with non-ASCII text, so it is not equal to
        // getProductInfo's value.
        return "N59使用";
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
        return "N59";
    }

    @Override
    public String getBrand() {
        return "pocstar";
    }

    @Override
    public String getManufacturer() {
        return "Talkpod";
    }

    @Override
    public String getSolution() {
        return "MTK6739";
    }
}
