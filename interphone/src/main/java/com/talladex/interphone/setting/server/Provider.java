/*
 * Runs BLE scanning, connecting and notification subscription through BleManager and posts each
 * step as a BluetoothConnectStatus on EventBus. Call setup first so BleManager is initialized,
 * then startScan with a BluetoothTypeBean; scan stores that bean, and once a device connects its
 * ids are used to subscribe to notifications. Notification bytes 1 and 0 start and stop talking
 * through PttHelper. Failed connects and non-active disconnects trigger reconnects, with num
 * counting retries. A static map keyed by MAC tracks devices whose subscription succeeded.
 */
package com.talladex.interphone.setting.server;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.os.Binder;
import android.os.Build;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;
import com.ixlanex.echat.EChat;
import com.talladex.interphone.R;
import com.talladex.interphone.config.loader.StringLoader;
import com.talladex.interphone.home.help.PttHelper;
import com.talladex.interphone.setting.bean.BluetoothConnectStatus;
import com.talladex.interphone.setting.bean.BluetoothTypeBean;
import com.talladex.interphone.utils.HandlerUtils;
import com.talladex.interphone.utils.PermissionUtils;
import com.talladex.interphone.utils.RLog;
import com.talladex.interphone.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

public class Provider extends Binder {
    private static final String TAG = "Provider";
    /**
     * Counts retries after failed connects; it is reset on success, once the retry limit is
     * passed, or when connect finds the adapter off.
     */
    private int num = 0;
    private BluetoothAdapter bluetoothAdapter;
    private final Context ctx;
    /**
     * Holds the last bean passed to scan and is read in onConnectSuccess, so a device connected
     * before any scan gets no notification subscription.
     */
    private BluetoothTypeBean bluetoothTypeBean;
    private final String[] BASIC_PERMISSIONS = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };
    /**
     * Static, so every Provider shares it; entries are added only after notify succeeds and
     * removed on any disconnect.
     */
    private static HashMap<String, BleDevice> connectedBles = new HashMap<>();

    Provider(Context ctx) {
        this.ctx = ctx;
    }

    void active() {
        RLog.d(TAG, "初始化");
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // The cast requires ctx to be an Application, and BleService passes getApplication();
        // BleManager must be initialized here before scanning or connecting.
        BleManager.getInstance().init((Application) ctx);
    }

    public void setup() {
        active();
    }

    private void initScanRule(String serverUuid) {
        // For example, "abcd" becomes "0000abcd-0000-1000-8000-00805f9b34fb"; UUID.fromString
        // throws if the expanded text is not valid UUID form, such as for a non-hex id.
        UUID uuid = UUID.fromString(formatUuid(serverUuid));
        BleScanRuleConfig scanRuleConfig = new BleScanRuleConfig.Builder()
                .setServiceUuids(new UUID[]{uuid})      // 只扫描指定的服务的设备，可选
                .setScanTimeOut(10000)              // 扫描超时时间，可选
                .build();
        BleManager.getInstance().initScanRule(scanRuleConfig);
    }

    private String formatUuid(String uuid) {
        // Pads a short id with a fixed prefix and suffix into 128-bit UUID text; the input is not
        // checked.
        return  "0000"+uuid+ "-0000-1000-8000-00805f9b34fb";
    }

    public void connect(final BleDevice device) {
        // bluetoothAdapter is set only by setup or startScan, so before either of them every
        // connect call returns here.
        if (bluetoothAdapter == null || !bluetoothAdapter.isEnabled()) {
            num = 0;
            RLog.e(TAG, "连接时,发现蓝牙开关已关闭");
            return;
        }
        BleManager.getInstance().connect(device, new BleGattCallback() {
            @Override
            public void onStartConnect() {
                RLog.d(TAG, "onStartConnect:开始连接 ");
                // Posted sticky, unlike the other status events, so a subscriber that registers
                // later still gets it.
                EventBus.getDefault().postSticky(new BluetoothConnectStatus(BluetoothConnectStatus.startConnect));
            }

            @Override
            public void onConnectFail(final BleDevice bleDevice, BleException exception) {
                RLog.e(TAG, "onStartConnect:连接失败 ", bleDevice.getName());
                EventBus.getDefault().post(new BluetoothConnectStatus(BluetoothConnectStatus.connectFail));
                if (num > 60 || !BleManager.getInstance().isConnected(bleDevice)) {
                    ToastUtils.showShort(StringLoader.get().getString(R.string.bluetoothconnectfail,"bluetoothconnectfail"));
                }
                // The retry runs 5 seconds later on the UI thread and re-checks the state. While
                // num is at most 60 and the device is still not connected, num is incremented and
                // connect runs again. At num 60, a failure raises it to 61 and retries once more;
                // the next failure sees 61 and resets it, so 61 retries follow the first failure.
                HandlerUtils.UI(new Runnable() {
                    @Override
                    public void run() {
                        if (num <= 60 && !BleManager.getInstance().isConnected(bleDevice)) {
                            num++;
                            RLog.e(TAG, "设备已重新连接次数", num, bleDevice.getName());
                            connect(bleDevice);
                        } else {
                            RLog.e(TAG, "设备已连接,或连接超过10次");
                            num = 0;
                        }
                    }
                }, 5 * 1000);
            }

            @Override
            public void onConnectSuccess(BleDevice device, BluetoothGatt gatt, int status) {
                RLog.d(TAG, "onStartConnect:连接成功 ");
                num = 0;
                EventBus.getDefault().post(new BluetoothConnectStatus(BluetoothConnectStatus.connectSuccess));
                // Notification subscription needs a type chosen by an earlier scan; both ids are
                // expanded the same way as the scan filter.
                if (bluetoothTypeBean != null) {
                    BleNotify(device, formatUuid(bluetoothTypeBean.getServerUuid()),formatUuid(bluetoothTypeBean.getCharacterUuid()));
                }
            }

            @Override
            public void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status) {
                RLog.e(TAG, "onStartConnect:连接中断,isActiveDisConnected:"+isActiveDisConnected);
                // The device is removed before the event is posted, so subscribers that read
                // getConnectedBles no longer see it.
                connectedBles.remove(device.getMac());
                EventBus.getDefault().post(new BluetoothConnectStatus(BluetoothConnectStatus.disConnected));
                // Talking is stopped so push-to-talk does not stay active after the device's link
                // is gone.
                if (EChat.getInstance().isSpeaking()) {
                    RLog.e(TAG,"停止对讲");
                    PttHelper.getPttHelper().stopTalk();
                }
                // Only a disconnect not flagged as active reconnects, and it does so immediately
                // without changing num.
                if (!isActiveDisConnected) {
                    RLog.e(TAG,"设备非主动断开,重新连接");
                    connect(device);
                }

            }
        });
    }

    private void BleNotify(final BleDevice bleDevice, String uuid_service, String uuid_notify) {
        BleManager.getInstance().notify(
                bleDevice,
                uuid_service,
                uuid_notify,
                new BleNotifyCallback() {
                    @Override
                    public void onNotifySuccess() {
                        // A device counts as connected in getConnectedBles only from this point,
                        // after the subscription is in place, not at GATT connect.
                        connectedBles.put(bleDevice.getMac(), bleDevice);
                        EventBus.getDefault().post(new BluetoothConnectStatus(BluetoothConnectStatus.registrNotifySuccess));
                        RLog.d(TAG, "onNotifySuccess: 打开通知操作成功");
                    }

                    @Override
                    public void onNotifyFailure(BleException exception) {
                        EventBus.getDefault().post(new BluetoothConnectStatus(BluetoothConnectStatus.registrNotifyFail));
                        RLog.e(TAG, "onNotifyFailure: 打开通知操作失败");
                        ToastUtils.showShort(StringLoader.get().getString(R.string.bluetoothconnectfail,"bluetoothconnectfail"));
                    }

                    @Override
                    public void onCharacteristicChanged(byte[] data) {
                        // Acts on the first byte that is 0 or 1 and ignores the rest; for example
                        // {5, 1, 0} starts talking, while {2, 3} or an empty array does nothing.
                        for (byte b : data) {
                            if (b == 0) {
                                PttHelper.getPttHelper().stopTalk("BluetoothSpeak");
                                return;
                            } else if (b == 1) {
                                PttHelper.getPttHelper().startTalk("BluetoothSpeak");
                                return;
                            }
                        }
                    }
                });
    }

    public void startScan(BluetoothTypeBean bean) {
        // Location permissions are checked only on Android M and later; if they are missing, the
        // scan is skipped with only a log entry, no event or toast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                !PermissionUtils.checkPermissions(ctx, BASIC_PERMISSIONS)) {
            RLog.e(TAG, "蓝牙扫描,权限不足");
        } else {
            // Fetched again here, so a scan also sets the adapter that connect checks.
            bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            if (bluetoothAdapter == null || !bluetoothAdapter.isEnabled()) {
                RLog.e(TAG, "蓝牙关闭");
                ToastUtils.showShort(StringLoader.get().getString(R.string.bluetooth_open_tip,"bluetooth_open_tip"));
            } else {
                scan(bean);
            }
        }
    }

    private void scan(BluetoothTypeBean bluetoothTypeBean) {
        this.bluetoothTypeBean = bluetoothTypeBean;
        initScanRule(bluetoothTypeBean.getServerUuid());
        BleManager.getInstance().scan(new BleScanCallback() {
            @Override
            public void onScanStarted(boolean success) {
                RLog.d(TAG, "onScanStarted: 开始扫描");
                EventBus.getDefault().post(new BluetoothConnectStatus(BluetoothConnectStatus.startScan));
            }

            @Override
            public void onScanning(BleDevice bleDevice) {
                RLog.d(TAG, "onScanning", bleDevice.getName());
                EventBus.getDefault().post(new BluetoothConnectStatus(BluetoothConnectStatus.Scan, bleDevice));
            }

            @Override
            public void onScanFinished(List<BleDevice> scanResultList) {
                RLog.d(TAG, "onScanFinished: 扫描结束");
                EventBus.getDefault().post(new BluetoothConnectStatus(BluetoothConnectStatus.scanFinish));
                // The toast appears only for a non-null empty result; a null list gets none.
                if (scanResultList != null && scanResultList.isEmpty())
                    ToastUtils.showShort(StringLoader.get().getString(R.string.device_not_found,"device_not_found")
                    );
            }
        });
    }

    public void disconnect(BleDevice device) {
        RLog.d(TAG, "调用断开连接");
        BleManager.getInstance().disconnect(device);
    }

    public void stopScan() {
        RLog.e(TAG, "调用停止扫描");
        BleManager.getInstance().cancelScan();
    }

    public HashMap<String, BleDevice> getConnectedBles() {
        // Returns the shared static map itself, so callers see its live entries.
        return connectedBles;
    }

    public void disconnectAll(){
        RLog.d(TAG,"调用断开连接");
        // Only devices whose notify subscription succeeded are in the map, so other connected
        // devices are not disconnected here.
        for (BleDevice ble : connectedBles.values()) {
            BleManager.getInstance().disconnect(ble);
        }
    }
}
