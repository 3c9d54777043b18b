/*
 * Contract for the device's indicator light: red on, green on, or off.
 */
package com.galdetia.deviceconfig.interfaces;

/**
 * 指示灯控制
 */
public interface LED {

    void showRedLed();

    void showGreenLed();

    void closeLed();
}
