/*
 * Starts SPP reception when a headset is connected. It asks for the HEADSET profile proxy, and for
 * each connected device whose name matches a dictionary entry it applies that config and opens an
 * SPP link through BluetoothSPP, feeding received text to BleConfigWrapper. isStart marks whether
 * reception is wanted, and onError uses it together with retryTimes to schedule reconnects;
 * stopSppReceiver clears the flag and tears the link down.
 */
package com.galdetia.pocstar.common.ble;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;

import com.blankj.utilcode.util.ThreadUtils;
import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.manager.AudioChannelManager;

import java.util.List;

public class SppWrapper {
    private static boolean isStart;
    /**
     * Reconnect attempts since the last received data or the last startRetrySppReceiver; both
     * reset it to 0.
     */
    public static int retryTimes = 0;

    public static void startRetrySppReceiver() {
        retryTimes = 0;
        stopSppReceiver();
        startSppReceiver();
    }

    public static void startSppReceiver() {
        isStart = true;
        LogManger.info("LOG_TAG_MEDIA", "startSppReceiver");
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // When the headset profile is not connected nothing more happens, and isStart stays true
        // until stopSppReceiver.
        int state = bluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEADSET);
        if (state == BluetoothProfile.STATE_CONNECTED) {
            LogManger.debug("LOG_TAG_MEDIA", "startSppReceiver onServiceConnected STATE_CONNECTED");
            registerBluetoothProfileListener(bluetoothAdapter);
        }
    }

    /**
     * 注册蓝牙配置文件监听器
     *
     * @param bluetoothAdapter 蓝牙适配器
     */
    private static void registerBluetoothProfileListener(BluetoothAdapter bluetoothAdapter) {
        BluetoothProfile.ServiceListener profileListener = new BluetoothProfile.ServiceListener() {
            @Override
            public void onServiceConnected(int profile, BluetoothProfile proxy) {
                if (proxy != null) {
                    List<BluetoothDevice> connectedDevices = proxy.getConnectedDevices();
                    LogManger.debug("LOG_TAG_MEDIA", "startSppReceiver onServiceConnected 获取 device 数量: " + connectedDevices.size());
                    // Each matching device calls BluetoothSPP.connect, which stops the previous
                    // task, so with several matches only the last one stays linked.
                    for (BluetoothDevice device : connectedDevices) {
                        handleConnectedDevice(device);
                    }
                    // Released once the device list is read; only that list is used from the
                    // proxy.
                    bluetoothAdapter.closeProfileProxy(profile, proxy);
                }
            }

            @Override
            public void onServiceDisconnected(int profile) {
                LogManger.debug("LOG_TAG_MEDIA", "startSppReceiver onServiceDisconnected");
            }
        };
        bluetoothAdapter.getProfileProxy(BaseApplication.context(), profileListener, BluetoothProfile.HEADSET);
        LogManger.info("LOG_TAG_MEDIA", "启动 spp 连接，并接受spp数据");
    }

    /**
     * 处理连接的蓝牙设备
     *
     * @param device 蓝牙设备对象
     */
    private static void handleConnectedDevice(BluetoothDevice device) {
        @SuppressLint("MissingPermission") String connectedName = device.getName();
        @SuppressLint("MissingPermission") String macAddress = device.getAddress();
        @SuppressLint("MissingPermission") BluetoothClass bluetoothClass = device.getBluetoothClass();
        int deviceType = device.getType();

        LogManger.debug("LOG_TAG_MEDIA", String.format("startSppReceiver 当前连接的蓝牙设备的关键信息 name:%s /mac:%s  /state:%s /type:%s", connectedName, macAddress, bluetoothClass, deviceType));

        ConfigEntity matchedItem = Utils.isConfigExists(connectedName);
        if (matchedItem == null) {
            return;
        }
        AudioChannelManager.getInstance().setVoiceMax();
        BleConfigWrapper.instance().applyConfig(matchedItem);

        BluetoothSPP.instance().connect(device, new BluetoothSPP.OnSppListener() {

            @Override
            public void onDataReceived(byte[] data, String message) {
                LogManger.info("LOG_TAG_MEDIA", "startSppReceiver 收到 spp 数据 :" + message);
                BleConfigWrapper.instance().parseProtocolSpp(data, message);
                retryTimes = 0;
            }

            @Override
            public void onError() {
                // Checked now and again after the 500 ms delay, since stopSppReceiver may run in
                // between.
                if (isStart) {
                    // 连接失败后延迟重连，最多重试 30 次
                    ThreadUtils.runOnUiThreadDelayed(() -> {
                        // stopSppReceiver clears isStart and startSppReceiver sets it again, so
                        // the flag is true after a restart. retryTimes grows after every error,
                        // even past the limit. Errors seen at counts 0 to 29 each restart and log
                        // that count; from 30 on they only increment until received data resets
                        // the count.
                        if (isStart && retryTimes < 30) {
                            stopSppReceiver();
                            startSppReceiver();

                            LogManger.info("LOG_TAG_MEDIA", "startSppReceiver 连接失败:第" + retryTimes + "次尝试");
                        }
                        retryTimes++;
                    }, 500);
                }
            }
        });

    }

    /**
     * 停止对 SPP 数据的接收
     */
    public static void stopSppReceiver() {
        LogManger.info("LOG_TAG_MEDIA", "停止当前的 spp 连接");
        // Cleared before disconnecting, so an onError callback already scheduled finds isStart
        // false and does not restart unless reception was started again.
        isStart = false;
        BluetoothSPP.instance().disconnect();
    }
}
