/*
 * Fixed device profile whose getters return constant audio settings and identity strings; the LED,
 * video and network methods keep BaseConfig's behaviour.
 */
package com.galdetia.deviceconfig.device;

import com.galdetia.deviceconfig.common.BaseConfig;

public class YaAoXingH547Device extends BaseConfig {

    @Override
    public String getModule() {
        // Module and solution differ here ("H547Suitable" and "MT6739"), whereas many profiles in
        // this package return "SL" for both.
        return "H547Suitable";
    }

    @Override
    public String getRecordCodec() {
        return "101";
    }

    /**
     * In every profile in this package, codec "101" is paired with frame value "5". Codec "103" is
     * paired with "10", except in TE590Device_China, where it is paired with "5".
     */
    @Override
    public String getRecordFop() {
        return "5";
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
    public String getProductInfo() {
        return "H547";
    }

    @Override
    public String getPlayAmpRate() {
        return "1";
    }

    @Override
    public String getBrand() {
        return "pocstar";
    }

    @Override
    public String getManufacturer() {
        return "yaaoxing";
    }

    @Override
    public String getSolution() {
        return "MT6739";
    }
}
