package com.galdetia.pocstar.common.ble;

/**
 * One entry of asset ble/dict.json: the accessory's device name (matched as a part of the
 * connected device's name) and the asset file holding its protocol config.
 */
public class ConfigEntity {
    public String name;
    public String config;

    @Override
    public String toString() {
        return "ConfigEntity{name=" + name + ", config=" + config + "}";
    }
}
