/*
 * Stand-in for the BLE scanner of the slclient SDK's location library (shipped as a binary,
 * served by no registry): scans for BLE beacons and reports each one's signal strength.
 */
package com.ixlanex.lbs.sensor;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.util.Log;

public class BluetoothScanner {
    private static final String TAG = "locator";

    public interface OnRssiListener {
        void onRssi(String address, int rssi);
    }

    private final Context context;
    private final OnRssiListener listener;
    private volatile boolean recordSignal;
    private ScanCallback callback;

    public BluetoothScanner(Context context, OnRssiListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** Whether a beacon was heard since the scan started. */
    public boolean hasRecordSignal() {
        return recordSignal;
    }

    /**
     * This stub ignores reportSeconds: each scan result reaches the listener as it arrives, with
     * no grouping per period.
     */
    public void start(int reportSeconds) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothLeScanner scanner = adapter == null || !adapter.isEnabled() ? null : adapter.getBluetoothLeScanner();
        if (scanner == null || callback != null) {
            return;
        }
        recordSignal = false;
        callback = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                recordSignal = true;
                listener.onRssi(result.getDevice().getAddress(), result.getRssi());
            }
        };
        try {
            scanner.startScan(callback);
        } catch (SecurityException e) {
            Log.w(TAG, "no BLE scan: " + e.getMessage());
            callback = null;
        }
    }

    public void stop() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothLeScanner scanner = adapter == null || !adapter.isEnabled() ? null : adapter.getBluetoothLeScanner();
        if (scanner != null && callback != null) {
            try {
                scanner.stopScan(callback);
            } catch (SecurityException e) {
                Log.w(TAG, "stop BLE scan: " + e.getMessage());
            }
        }
        callback = null;
    }
}
