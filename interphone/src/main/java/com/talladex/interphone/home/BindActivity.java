/*
 * Abstract screen base that, on create, registers a Bluetooth broadcast receiver and binds
 * BleService through ServiceAttachManager, whose callbacks arrive in onConnected and
 * onDisconnected. The binder handed to onConnected is kept as provider and set up at once;
 * subclasses read provider, which is null before the bind completes and after a disconnect.
 * onDestroy lets BaseActivity tear down first, then unregisters the receiver and unbinds.
 * Event-bus registration is switched on for every subclass.
 */
package com.talladex.interphone.home;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;

import com.talladex.interphone.R;
import com.talladex.interphone.config.loader.StringLoader;
import com.talladex.interphone.home.help.ServiceAttachManager;
import com.talladex.interphone.setting.server.BleService;
import com.talladex.interphone.setting.server.Provider;
import com.talladex.interphone.utils.RLog;
import com.talladex.interphone.utils.ToastUtils;

public abstract class BindActivity extends BaseActivity implements ServiceAttachManager.IUserEvent {
    private static final String TAG = BindActivity.class.getSimpleName();
    /**
     * Created by setup and used by onDestroy to unbind; stays null if setup found a provider
     * already held.
     */
    private ServiceAttachManager attach;
    private BTBroadcastReceiver btBroadcastReceiver;
    private BluetoothAdapter bluetoothAdapter;
    /**
     * Set only by onConnected and cleared by onDisconnected, so check for null before use.
     */
    protected Provider provider;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // BaseActivity.onCreate runs first and already registers this activity with EventBus,
        // because useBusEvent returns true below.
        super.onCreate(savedInstanceState);
        //初始化蓝牙广播
        registerReceiver();
        //开启服务
        setup();
    }

    @Override
    public boolean useBusEvent() {
        return true;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    private void checkBle() {
        // Use this check to determine whether BLE is supported on the device.
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            ToastUtils.showShort(StringLoader.get().getString(R.string.ble_not_support, "ble_not_support"));
        }
        // Initializes a Bluetooth adapter.  For API level 18 and above, get a reference to
        // BluetoothAdapter through BluetoothManager.
        final BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        if (bluetoothManager == null) {
            ToastUtils.showShort(StringLoader.get().getString(R.string.ble_not_support, "ble_not_support"));
            return;
        } else {
            bluetoothAdapter = bluetoothManager.getAdapter();
        }
        // Checks if Bluetooth is supported on the device.
        if (bluetoothAdapter == null) {
            ToastUtils.showShort(StringLoader.get().getString(R.string.ble_not_support, "ble_not_support"));
            return;
        }
    }

    public void setup() {
        // Binding starts only when no provider is held, so calling setup after onConnected does
        // nothing.
        if (provider == null) {
            attach = new ServiceAttachManager(this);
            attach.setEvent(this);
            attach.bindService(BleService.class);
        }


    }

    @Override
    public void onConnected(IBinder service) {
        // The service's binder must implement Provider; any other IBinder fails this cast.
        provider = (Provider) service;
        RLog.d(TAG, "服务连接");
        if (provider != null) {
            provider.setup();
        }
    }

    @Override
    protected void onDestroy() {
        // BaseActivity tears down first (dialogs, EventBus), then the receiver and the service
        // binding are released.
        super.onDestroy();
        unRegisterReceiver();
        if (attach != null) {
            attach.unbindService();
        }
    }

    @Override
    public void onDisconnected(ComponentName name) {
        RLog.d(TAG, "服务断开");
        provider = null;
    }

    public void registerReceiver() {
        // The null check keeps repeat calls from registering a second receiver.
        if (btBroadcastReceiver == null) {
            IntentFilter intentFilter = new IntentFilter();
            //连接状态变化
            intentFilter.addAction("android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED");
            //蓝牙开关状态变化
            intentFilter.addAction("android.bluetooth.adapter.action.STATE_CHANGED");
            //实例化对象
            btBroadcastReceiver = new BTBroadcastReceiver();
            //注册广播
            registerReceiver(btBroadcastReceiver, intentFilter);
        }
    }

    public void unRegisterReceiver() {
        // btBroadcastReceiver stays set after this, so it must run once per registration;
        // onDestroy calls it once.
        if (btBroadcastReceiver != null)
            unregisterReceiver(btBroadcastReceiver);
    }

    /**
     * Inner non-static class, so it holds this activity; it only logs state changes and alters
     * nothing.
     */
    public class BTBroadcastReceiver extends BroadcastReceiver {
        @Override
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            RLog.i(TAG, "蓝牙act：" + action);
            if (action != null) {
                // This string is the headset profile's connection-state action, registered beside
                // the adapter's state action in registerReceiver.
                if (action.equals("android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED")) {
                    // A missing EXTRA_STATE reads as 0, which equals STATE_DISCONNECTED, so it is
                    // logged as a disconnect.
                    int state = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, 0);
                    switch (state) {
                        case BluetoothProfile.STATE_CONNECTING:
                            RLog.d(TAG, "蓝牙连接中");
                            break;
                        case BluetoothProfile.STATE_CONNECTED:
                            RLog.i(TAG, "蓝牙已连接");
                            break;
                        case BluetoothProfile.STATE_DISCONNECTED:
                            RLog.e(TAG, "蓝牙连接已断开");
                            break;
                        case BluetoothProfile.STATE_DISCONNECTING:
                            RLog.e(TAG, "蓝牙连接断开中");
                            break;
                    }
                } else if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                    // Adapter states run from 10 to 13, so a missing extra (0) matches no case and
                    // nothing is logged.
                    final int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                    switch (blueState) {
                        case BluetoothAdapter.STATE_OFF:
                            RLog.e(TAG, "蓝牙开关,已关闭");
                            break;
                        case BluetoothAdapter.STATE_TURNING_OFF:
                            RLog.e(TAG, "蓝牙开关,关闭中");
                            break;
                        case BluetoothAdapter.STATE_ON:
                            RLog.d(TAG, "蓝牙开关,已打开");
                            break;
                        case BluetoothAdapter.STATE_TURNING_ON:
                            RLog.d(TAG, "蓝牙开关,打开中");
                            break;
                    }
                }
            }
        }
    }
}
