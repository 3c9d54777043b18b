package com.clj.fastble;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for FastBle's BleManager (com.clj.fastble, not served here). No Bluetooth LE radio or
 * accessory exists where this runs: a scan reports its start and, when its time-out has passed, an
 * empty result; connecting fails with "no device"; nothing is ever connected. Callbacks come on
 * the main thread as in FastBle.
 */
public class BleManager {
    private static final BleManager INSTANCE = new BleManager();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Set<String> connected = new HashSet<>();
    private Application context;
    private BleScanRuleConfig scanRuleConfig = new BleScanRuleConfig.Builder().build();
    private Runnable scanEnd;
    /**
     * log, reConnectCount, reConnectInterval, splitWriteNum, connectOverTime and operateTimeout
     * are stored by their setters but never read in this stub, while FastBle uses them for
     * logging, reconnect attempts, write packet size and the connect and operation time-outs.
     */
    private boolean log;
    private int reConnectCount;
    private long reConnectInterval;
    private int splitWriteNum = 20;
    private long connectOverTime = 10000;
    private long operateTimeout = 5000;

    public static BleManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        this.context = application;
    }

    public Application getContext() {
        return context;
    }

    public BleManager enableLog(boolean enable) {
        this.log = enable;
        return this;
    }

    public BleManager setReConnectCount(int count, long interval) {
        this.reConnectCount = count;
        this.reConnectInterval = interval;
        return this;
    }

    public BleManager setSplitWriteNum(int num) {
        this.splitWriteNum = num;
        return this;
    }

    public BleManager setConnectOverTime(long time) {
        this.connectOverTime = time;
        return this;
    }

    public BleManager setOperateTimeout(long timeout) {
        this.operateTimeout = timeout;
        return this;
    }

    public void initScanRule(BleScanRuleConfig config) {
        this.scanRuleConfig = config;
    }

    public void scan(final BleScanCallback callback) {
        cancelScan();
        callback.onScanStarted(true);
        scanEnd = new Runnable() {
            @Override
            public void run() {
                scanEnd = null;
                callback.onScanFinished(new ArrayList<BleDevice>());
            }
        };
        // A time-out of zero or less ends the scan at once here, whereas FastBle then keeps
        // scanning until cancelScan.
        handler.postDelayed(scanEnd, scanRuleConfig.getScanTimeOut());
    }

    public void cancelScan() {
        if (scanEnd != null) {
            handler.removeCallbacks(scanEnd);
            Runnable end = scanEnd;
            scanEnd = null;
            end.run();
        }
    }

    public void connect(final BleDevice device, final BleGattCallback callback) {
        callback.onStartConnect();
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onConnectFail(device, new BleException(BleException.ERROR_CODE_OTHER, "no device"));
            }
        });
    }

    public void disconnect(BleDevice device) {
        if (device != null) {
            connected.remove(device.getMac());
        }
    }

    public boolean isConnected(BleDevice device) {
        return device != null && connected.contains(device.getMac());
    }

    public void notify(BleDevice device, String uuidService, String uuidNotify, final BleNotifyCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onNotifyFailure(new BleException(BleException.ERROR_CODE_OTHER, "device not connected"));
            }
        });
    }
}
