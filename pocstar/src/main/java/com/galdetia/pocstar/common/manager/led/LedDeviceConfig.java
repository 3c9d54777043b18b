/*
 * Describes one model's LED hardware: for each of five lights, the file node path and the exact
 * strings written to it to switch that light on or off.
 */
package com.galdetia.pocstar.common.manager.led;

/**
 * 灯光设备配置接口
 * 封装不同机型的路径和亮灭值差异
 */
public interface LedDeviceConfig {

    // 灯光路径
    String getIrLedPath();

    String getJsdRedPath();

    String getJsdBluePath();

    String getIrCutLedPath();

    String getTorchlightPath();

    // 灯光亮灭值
    String getIrLedOnValue();

    String getIrLedOffValue();

    String getJsdRedOnValue();

    String getJsdRedOffValue();

    String getJsdBlueOnValue();

    String getJsdBlueOffValue();

    String getIrCutLedOnValue();

    String getIrCutLedOffValue();

    String getTorchlightOnValue();

    String getTorchlightOffValue();
}
