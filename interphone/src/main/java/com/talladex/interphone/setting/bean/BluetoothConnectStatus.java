/*
 * Event object that Provider posts over EventBus for each Bluetooth step, carrying one status
 * string and, for scan results, the device found. The status values are plain strings. They are
 * limited to the listed constants only by a source-level StringDef check, and nothing enforces
 * this at runtime.
 */
package com.talladex.interphone.setting.bean;

import android.support.annotation.StringDef;

import com.clj.fastble.data.BleDevice;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class BluetoothConnectStatus {
    /**
     * SOURCE retention keeps this annotation for lint checks on the annotated field and
     * constructor parameters only; setStatus is unannotated and accepts any string.
     */
    @StringDef({startScan,Scan,scanFinish,startConnect,disConnected,connectFail,connectSuccess,registrNotifyFail,registrNotifySuccess})
    @Retention(RetentionPolicy.SOURCE)
    private @interface BluetoothStatus {}
    public static final String startScan = "startScan";
    public static final String Scan = "Scan";
    public static final String scanFinish = "scanFinish";
    public static final String startConnect = "startConnect";
    public static final String disConnected = "disConnected";
    public static final String connectFail = "connectFail";
    public static final String connectSuccess = "connectSuccess";
    public static final String registrNotifyFail = "registrNotifyFail";
    public static final String registrNotifySuccess = "registrNotifySuccess";
    private @BluetoothStatus String Status;
    /**
     * Stays null unless the two-argument constructor or the setter is used; in Provider only Scan
     * events fill it.
     */
    private BleDevice bleDevice;
    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public BleDevice getBleDevice() {
        return bleDevice;
    }

    public void setBleDevice(BleDevice bleDevice) {
        this.bleDevice = bleDevice;
    }

    public BluetoothConnectStatus(@BluetoothStatus String status) {
        Status = status;
    }

    public BluetoothConnectStatus(@BluetoothStatus String status, BleDevice bleDevice) {
        Status = status;
        this.bleDevice = bleDevice;
    }
}
