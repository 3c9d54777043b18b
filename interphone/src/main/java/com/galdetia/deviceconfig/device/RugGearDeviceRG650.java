/*
 * Variant of RugGearDeviceRG760 that changes the product, audio and stream-type values and returns
 * true from isShowCustomPttButton. It silences the LED methods with empty overrides, and
 * everything else is inherited from RugGearDeviceRG760.
 */
package com.galdetia.deviceconfig.device;

public class RugGearDeviceRG650 extends RugGearDeviceRG760 {

    @Override
    public String getProductInfo() {
        return "RG650";
    }

    @Override
    public String getPlayAudioEngine() {
        return "1";
    }

    @Override
    public String getRecordAudioEngine() {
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
    public String getStremType() {
        return "1";
    }

    @Override
    public boolean isShowCustomPttButton() {
        return true;
    }

    /**
     * Empty, so the parent's LED behaviour never runs.
     */
    @Override
    public void showRedLed() {

    }

    @Override
    public void showGreenLed() {

    }

    @Override
    public void closeLed() {

    }

}
