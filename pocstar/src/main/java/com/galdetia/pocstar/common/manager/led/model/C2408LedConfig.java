/*
 * Supplies a fixed LedDeviceConfig. For each of five lights (jsd blue, jsd red, torchlight, IR and
 * IR cut) it returns a file path, an on value and an off value. Nothing is computed or stored, so
 * every call returns the same constant string.
 */
package com.galdetia.pocstar.common.manager.led.model;

import com.galdetia.pocstar.common.manager.led.LedDeviceConfig;

public class C2408LedConfig implements LedDeviceConfig {
    @Override
    public String getJsdBluePath() {
        return "/sys/light_if/jsd_blue";
    }

    @Override
    public String getJsdRedPath() {
        return "/sys/light_if/jsd_red";
    }

    /**
     * The torchlight is the only light whose path lies under /dev instead of /sys/light_if.
     */
    @Override
    public String getTorchlightPath() {
        return "/dev/torchlight";
    }

    @Override
    public String getIrLedPath() {
        return "/sys/light_if/ir";
    }

    @Override
    public String getIrCutLedPath() {
        return "/sys/light_if/cam_ir_cut";
    }

    /**
     * The on values are not uniform: the jsd lights and the torchlight use "6", while both IR
     * lights use "1". Every off value is "0".
     */
    @Override
    public String getJsdBlueOnValue() {
        return "6";
    }

    @Override
    public String getJsdBlueOffValue() {
        return "0";
    }

    @Override
    public String getJsdRedOnValue() {
        return "6";
    }

    @Override
    public String getJsdRedOffValue() {
        return "0";
    }

    @Override
    public String getTorchlightOnValue() {
        return "6";
    }

    @Override
    public String getTorchlightOffValue() {
        return "0";
    }

    @Override
    public String getIrLedOnValue() {
        return "1";
    }

    @Override
    public String getIrLedOffValue() {
        return "0";
    }

    @Override
    public String getIrCutLedOnValue() {
        return "1";
    }

    @Override
    public String getIrCutLedOffValue() {
        return "0";
    }
}
