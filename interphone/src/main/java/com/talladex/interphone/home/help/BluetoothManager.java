package com.talladex.interphone.home.help;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.support.annotation.RequiresApi;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;
import com.ixlanex.echat.EChat;
import com.talladex.interphone.utils.HandlerUtils;
import com.talladex.interphone.utils.PermissionUtils;
import com.talladex.interphone.utils.RLog;

import java.util.List;
import java.util.UUID;

/**
 * 功能：蓝牙管理类
 */
public class BluetoothManager {
    private static final String TAG = "BluetoothManager";
    /**
     * Created when the class is first loaded, so ContextHelper.init must already have run: the
     * constructor reads the context once and never again.
     */
    private static final BluetoothManager bluetoothManager = new BluetoothManager();
    private static final UUID UUID_Service = UUID.fromString("0000FFE0-0000-1000-8000-00805f9b34fb");
    private static final UUID UUID_character = UUID.fromString("0000FFE1-0000-1000-8000-00805f9b34fb");
    private final String[] BASIC_PERMISSIONS = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };
    private final BluetoothAdapter bluetoothAdapter;
    private final Context context;
    private BTBroadcastReceiver btBroadcastReceiver;//监听蓝牙变化
    private BleDevice mbleDevice;//连接的设备

    /**
     * Runs once for the whole process, so these BleManager settings apply to every scan and
     * connection made through this class.
     */
    private BluetoothManager() {
        //获取蓝牙适配器
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        this.context = ContextHelper.get().context();
        // The cast holds only because ContextHelper.init stores the application context; any other
        // Context stored there would throw ClassCastException.
        BleManager.getInstance().init((Application) context);
        // Up to 3 reconnects 5000 ms apart, writes split into 20-byte packets, a 10000 ms connect
        // timeout and a 5000 ms timeout per operation.
        BleManager.getInstance()
                .enableLog(true)
                .setReConnectCount(3, 5000)
                .setSplitWriteNum(20)
                .setConnectOverTime(10000)
                .setOperateTimeout(5000);
    }

    //单例
    public static BluetoothManager getInstance() {
        return bluetoothManager;
    }

    //注册蓝牙广播
    public void registerReceiver() {
        // Guards against registering a second receiver when this is called more than once.
        if (btBroadcastReceiver == null) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
            intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
            btBroadcastReceiver = new BTBroadcastReceiver();
            context.registerReceiver(btBroadcastReceiver, intentFilter);
        }
    }

    /**
     * 功能：注销广播
     */
    public void unRegisterReceiver() {
        if (btBroadcastReceiver != null) {
            context.unregisterReceiver(btBroadcastReceiver);
            btBroadcastReceiver = null;
        }
    }

    //开始扫描,扫描到设备后连接
    private void startScan() {
        // From Android M a BLE scan needs a location permission, so the scan is skipped without
        // one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!PermissionUtils.checkPermissions(context, BASIC_PERMISSIONS)) {
                RLog.e(TAG, "蓝牙扫描,权限不足");
                return;
            }
        }
        if (bluetoothAdapter == null || !bluetoothAdapter.isEnabled()) {
            RLog.e(TAG, "蓝牙关闭");
        }
        //设置扫描规则(服务UUID,超时时间)
        initScanRule();
        BleManager.getInstance().scan(new BleScanCallback() {
            @Override
            public void onScanStarted(boolean success) {
                RLog.d(TAG, "onScanStarted: 开始扫描");
            }

            // Only the first device that matches the rule is used: the scan stops and that device
            // is connected.
            @Override
            public void onScanning(BleDevice bleDevice) {
                //停止扫描
                stopScan();
                //开始连接
                connect(bleDevice);
            }

            @Override
            public void onScanFinished(List<BleDevice> scanResultList) {
                RLog.d(TAG, "onScanFinished: 扫描结束");
            }
        });
    }

    //断开连接
    private void disconnect() {
        RLog.d(TAG, "调用断开连接");
        if (mbleDevice != null) {
            BleManager.getInstance().disconnect(mbleDevice);
        }
    }

    //停止扫描(扫描到一个设备就停止)
    private void stopScan() {
        RLog.e(TAG, "调用停止扫描");
        BleManager.getInstance().cancelScan();
    }

    /**
     * 功能：连接蓝牙(连接成功注册蓝牙数据通知,连接失败延时重连)
     *
     * @param mbleDevice 扫描到的设备
     */
    public void connect(BleDevice mbleDevice) {
        // Stored before connecting so disconnect() can target the device even if the connection
        // never succeeds.
        this.mbleDevice = mbleDevice;
        // With the adapter off nothing is retried here. Scanning resumes only when the receiver
        // sees STATE_ON.
        if (bluetoothAdapter.isEnabled()) {
            BleManager.getInstance().connect(mbleDevice, new BleGattCallback() {
                @Override
                public void onStartConnect() {
                    RLog.d(TAG, "onStartConnect:开始连接 ");
                }

                @Override
                public void onConnectFail(BleDevice bleDevice, BleException exception) {
                    RLog.e(TAG, "onStartConnect:连接失败 ");
                    // Retries every 5000 ms on the UI thread, with no limit on attempts.
                    HandlerUtils.UI(new Runnable() {
                        @Override
                        public void run() {
                            RLog.e(TAG, "连接失败,重新连接");
                            connect(bleDevice);
                        }
                    }, 5000);
                }

                @Override
                public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
                    RLog.d(TAG, "onStartConnect:连接成功 ");
                    //打开通知操作
                    BleNotify(bleDevice);
                }

                @Override
                public void onDisConnected(boolean isActiveDisConnected, BleDevice bleDevice, BluetoothGatt gatt, int status) {
                    RLog.e(TAG, "onStartConnect:连接中断," + "isActiveDisConnected:" + isActiveDisConnected);
                    // Ends any talk in progress so the talk is not left open once the button
                    // device is gone.
                    if (EChat.getInstance().isSpeaking()) {
                        //停止对讲
                        RLog.e(TAG, "停止对讲");
                        PttHelper.getPttHelper().stopTalk();
                    }
                    //主动断开连接不重连,被动断开重连
                    if (!isActiveDisConnected) {
                        connect(bleDevice);
                    }
                }
            });
        } else {
            RLog.e(TAG, "连接时,发现蓝牙开关已关闭");
        }
    }

    //打开通知操作
    private void BleNotify(BleDevice bleDevice) {
        // Uses the same service UUID as the scan rule, plus the characteristic that carries the
        // button state.
        BleManager.getInstance().notify(
                bleDevice,
                UUID_Service.toString(),
                UUID_character.toString(),
                new BleNotifyCallback() {
                    @Override
                    public void onNotifySuccess() {
                        RLog.d(TAG, "onNotifySuccess: 打开通知操作成功");
                    }

                    @Override
                    public void onNotifyFailure(BleException exception) {
                        RLog.e(TAG, "onNotifyFailure: 打开通知操作失败");
                    }

                    @Override
                    public void onCharacteristicChanged(byte[] data) {
                        // Only the first byte equal to 0 or 1 counts: 0 stops talk, 1 starts it,
                        // and other bytes are skipped. Example: {5, 1, 0} starts talk.
                        for (byte datum : data) {
                            if (datum == 0) {
                                PttHelper.getPttHelper().stopTalk("BluetoothSpeak");
                                return;
                            }
                            if (datum == 1) {
                                PttHelper.getPttHelper().startTalk("BluetoothSpeak");
                                return;
                            }
                        }
                    }
                });
    }

    //设置扫描规则
    private void initScanRule() {
        // The service UUID filter means only devices advertising this service reach onScanning.
        BleScanRuleConfig scanRuleConfig = new BleScanRuleConfig.Builder()
                .setServiceUuids(new UUID[]{UUID_Service})
                .setScanTimeOut(10000)
                .build();
        BleManager.getInstance().initScanRule(scanRuleConfig);
    }

    public class BTBroadcastReceiver extends BroadcastReceiver {
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            RLog.i(TAG, "蓝牙act：" + action);
            if (action == null) {
                return;
            }
            switch (action) {
                case BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED:
                    // A missing extra defaults to 0, which is BluetoothProfile.STATE_DISCONNECTED.
                    // Headset state is only logged.
                    int blueState = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, 0);
                    switch (blueState) {
                        case BluetoothProfile.STATE_CONNECTED:
                            RLog.i(TAG, "蓝牙已连接");
                            break;
                        case BluetoothProfile.STATE_DISCONNECTED:
                            RLog.e(TAG, "蓝牙连接已断开");
                            break;
                        case BluetoothProfile.STATE_CONNECTING:
                            RLog.d(TAG, "蓝牙连接中");
                            break;
                        case BluetoothProfile.STATE_DISCONNECTING:
                            RLog.e(TAG, "蓝牙连接断开中");
                            break;
                        default:
                            break;
                    }
                    break;
                case BluetoothAdapter.ACTION_STATE_CHANGED:
                    // A missing extra defaults to 0, which matches no adapter state, so it is
                    // ignored.
                    int openState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                    switch (openState) {
                        case BluetoothAdapter.STATE_OFF:
                            RLog.e(TAG, "蓝牙开关,已关闭");
                            break;
                        case BluetoothAdapter.STATE_TURNING_ON:
                            RLog.d(TAG, "蓝牙开关,打开中");
                            break;
                        case BluetoothAdapter.STATE_ON:
                            RLog.d(TAG, "蓝牙开关,已打开");
                            // Turning the adapter on is the only event that starts a new scan.
                            startScan();
                            break;
                        case BluetoothAdapter.STATE_TURNING_OFF:
                            RLog.e(TAG, "蓝牙开关,关闭中");
                            break;
                    }
                    break;
            }
        }
    }
}
