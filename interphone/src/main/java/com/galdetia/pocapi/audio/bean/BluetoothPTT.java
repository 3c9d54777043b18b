package com.galdetia.pocapi.audio.bean;

/**
 * Event: a Bluetooth headset's PTT key, by its key code.
 */
public class BluetoothPTT {
    private int keyCode;

    public BluetoothPTT(int keyCode) {
        this.keyCode = keyCode;
    }

    public int getKeyCode() {
        return keyCode;
    }
}
