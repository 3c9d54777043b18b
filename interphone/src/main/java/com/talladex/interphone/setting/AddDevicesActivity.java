/*
 * Screen for finding and connecting a Bluetooth LE device. The user first picks a connection type
 * from a popup, then taps the scan row to start or stop scanning through the inherited provider.
 * Scan results and connection progress come back as BluetoothConnectStatus events, delivered on
 * the main thread to onEvent, which updates the device list, the scan label and a progress dialog.
 * Tapping a listed device reaches connect, which disconnects all devices before connecting the
 * chosen one. The screen closes itself only once notification registration succeeds.
 */
package com.talladex.interphone.setting;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.clj.fastble.data.BleDevice;
import com.talladex.interphone.R;
import com.talladex.interphone.config.loader.StringLoader;
import com.talladex.interphone.home.BindActivity;
import com.talladex.interphone.setting.adapter.BluetoothConnectAdapter;
import com.talladex.interphone.setting.adapter.BluetoothScanTypeAdapter;
import com.talladex.interphone.setting.bean.BluetoothConnectStatus;
import com.talladex.interphone.setting.bean.BluetoothTypeBean;
import com.talladex.interphone.utils.AppActivityManager;
import com.talladex.interphone.utils.RLog;
import com.talladex.interphone.utils.ToastUtils;
import com.talladex.interphone.widget.CommonPopupWindow;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 添加设备界面
 */

public class AddDevicesActivity extends BindActivity implements CommonPopupWindow.ViewInterface, BluetoothConnectAdapter.OnItemClickListener {
    private final static String TAG = AddDevicesActivity.class.getSimpleName();
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Not bound by ButterKnife because it lives in the popup's layout, not the activity's; it is
     * assigned in getChildView.
     */
    private RecyclerView recyScanType;
    @BindView(R.id.tv_scan_device)
    TextView tv_scan_device;
    @BindView(R.id.rl_type)
    RelativeLayout rlType;
    @BindView(R.id.rl_scan_device)
    LinearLayout rlScanDevice;

    @BindView(R.id.tv_connected_device)
    TextView tvConnectedDevice;
    private CommonPopupWindow popupWindow;
    private BluetoothScanTypeAdapter bluetoothScanTypeAdapter;

    @BindView(R.id.rcy_scan)
    RecyclerView rcyScan;

    /**
     * Null until a type is chosen in the popup, and the scan row refuses to scan while it is null.
     */
    private BluetoothTypeBean selectBluetoothTypeBean;

    /**
     * This is the same list object the device adapter was created with; onEvent rebuilds its
     * contents from deviceHashMap on each scan result.
     */
    private ArrayList<BleDevice> bleDevices = new ArrayList<>();
    private BluetoothConnectAdapter bluetoothScanDeviceAdapter;
    /**
     * Keyed by MAC address, so a device reported many times during a scan appears once, with its
     * latest BleDevice. Because this is a HashMap, the list order may change between updates.
     */
    private HashMap<String, BleDevice> deviceHashMap = new HashMap();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_device);
        ButterKnife.bind(this);
        StringLoader.get().setTextViewString(tvTitle, R.string.add_device, "add_device");
        StringLoader.get().setTextViewString(tvConnectedDevice, R.string.connect_type, "connect_type");
        StringLoader.get().setTextViewString(tv_scan_device, R.string.scan_device, "scan_device");
        // This activity is the popup's ViewInterface, so the popup's content is wired up in
        // getChildView, which receives the layout id given here.
        popupWindow = new CommonPopupWindow.Builder(this)//弹出
                .setView(R.layout.pop_bluetooth_scan_type)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setViewOnclickListener(this)
                .setOutsideTouchable(true)
                .create();


        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rcyScan.setLayoutManager(layoutManager);
        bluetoothScanDeviceAdapter = new BluetoothConnectAdapter(this, bleDevices);
        rcyScan.setAdapter(bluetoothScanDeviceAdapter);
        bluetoothScanDeviceAdapter.setOnItemClickListener(this);

        // Sets the message of the progress dialog that onEvent shows on startConnect.
        setProgressDialogMsg(StringLoader.get().getString(R.string.bluetooth_connecting, "bluetooth_connecting"));
    }

    @OnClick({R.id.iv_back, R.id.rl_scan_device, R.id.rl_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                AppActivityManager.getAppActivityManager().finishActivity();
                break;
            case R.id.rl_type:
                popupWindow.showAsDropDown(rlType);
                RLog.d(TAG, "点击");
                break;
            case R.id.rl_scan_device:
                // Scanning needs a chosen type; without one, a toast asks the user to pick it.
                if (selectBluetoothTypeBean != null) {
                    RLog.d(TAG, "开始扫描2");
                    // Whether a scan is running is read from the label: if it still shows the
                    // scan_device text, scanning is started, otherwise it is stopped. The label
                    // only switches to the stop text when the startScan event arrives, so if
                    // provider is null or the scan never starts, every tap tries to start again.
                    if (tv_scan_device.getText().toString().equals(StringLoader.get().getString(R.string.scan_device, "scan_device"))) {
                        RLog.d(TAG, "开始扫描3");
                        startScan(selectBluetoothTypeBean);
                    } else {
                        stopScan();
                    }
                } else {

                    ToastUtils.showShort(StringLoader.get().getString(R.string.bluetooth_connect_type, "bluetooth_connect_type"));
                }
                break;
        }
    }


    /**
     * Unlike starting, stopping resets the label at once without waiting for a scanFinish event,
     * and does so even when provider is null.
     */
    private void stopScan() {
        if (provider != null) {
            provider.stopScan();
            RLog.d(TAG, "停止扫描");
        }
        setScanText(false);

    }

    /**
     * A single type is hard-coded, so the popup list always has exactly one entry. Picking it
     * stores the bean, shows its name in tvConnectedDevice and closes the popup.
     */
    @Override
    public void getChildView(View view, int layoutResId) {
        switch (layoutResId) {
            case R.layout.pop_bluetooth_scan_type:
                RLog.d(TAG, "初始化");
                recyScanType = view.findViewById(R.id.recy_scan_type);
                ArrayList<BluetoothTypeBean> bluetoothTypeBeans = new ArrayList<>();
                bluetoothTypeBeans.add(new BluetoothTypeBean("PTT-Z-L0", "FFE0", "FFE1"));
                LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                recyScanType.setLayoutManager(layoutManager);
                bluetoothScanTypeAdapter = new BluetoothScanTypeAdapter(this, bluetoothTypeBeans, R.layout.item_bluetooth_scan_type);
                recyScanType.setAdapter(bluetoothScanTypeAdapter);
                bluetoothScanTypeAdapter.setOnItemClickListener(new BluetoothScanTypeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BluetoothTypeBean bluetoothTypeBean, int position) {
                        selectBluetoothTypeBean = bluetoothTypeBean;
                        tvConnectedDevice.setText(bluetoothTypeBean.getTypeName());
                        popupWindow.dismiss();
                    }
                });
                break;
        }
    }

    /**
     * Only asks the provider to scan; the label changes later, when the startScan status event is
     * received.
     */
    public void startScan(BluetoothTypeBean bluetoothTypeBean) {
        if (provider != null) {
            RLog.d(TAG, "开始扫描");
            provider.startScan(bluetoothTypeBean);
        }
    }

    /**
     * true shows the stop text and false shows the scan text; onViewClicked compares the label
     * against the scan text, so the two strings must differ.
     */
    private void setScanText(boolean status) {
        if (tv_scan_device != null) {
            tv_scan_device.setText(status ? StringLoader.get().getString(R.string.scan_device_stop, "scan_device_stop") : StringLoader.get().getString(R.string.scan_device, "scan_device"));
        }
    }

    /**
     * Called through connect(BleDevice, int) when a list item is tapped. disconnectAll runs before
     * connect, and nothing happens when provider is null.
     */
    public void connect(BleDevice bleDevice) {
        if (provider != null) {
            provider.disconnectAll();
            provider.connect(bleDevice);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BluetoothConnectStatus bluetoothConnectStatus) {
        if (bluetoothConnectStatus != null) {
            switch (bluetoothConnectStatus.getStatus()) {
                case "startScan": {
                    setScanText(true);
                }
                break;
                case "Scan": {
                    BleDevice bleDevice = bluetoothConnectStatus.getBleDevice();
                    // Example: events for MAC A, then A again, then B leave two map entries, so
                    // the list holds two devices, with the second A replacing the first.
                    deviceHashMap.put(bleDevice.getMac(), bleDevice);

                    Collection<BleDevice> values = deviceHashMap.values();
                    bleDevices.clear();
                    bleDevices.addAll(values);
                    RLog.d(TAG, "扫描到的设备", bleDevices.size());
                    if (bluetoothScanDeviceAdapter != null) {
                        bluetoothScanDeviceAdapter.setData(bleDevices);
                    }
                }
                break;
                case "scanFinish": {
                    setScanText(false);
                }
                break;
                case "startConnect": {
                  // The dialog opened here is hidden by each of the failure, disconnect and
                  // success statuses below.
                  showProgressDialog();
                }
                break;
                case "connectFail": {
                  hideProgressDialog();
                }
                break;
                case "disConnected": {
                 hideProgressDialog();
                }
                break;
                case "connectSuccess": {
                    hideProgressDialog();
                }
                break;
                // Only this status finishes the screen; connectSuccess alone hides the dialog but
                // keeps the user here until notifications are registered.
                case "registrNotifySuccess": {
                    hideProgressDialog();
                    AppActivityManager.getAppActivityManager().finishActivity();
                }
                break;
                case "registrNotifyFail": {
                    hideProgressDialog();
                }
                break;
            }
        }
    }


    @Override
    public void connect(BleDevice bleDevice, int position) {
        connect(bleDevice);
    }

    @Override
    public void disonnect(BleDevice bleDevice, int position) {

    }

    @Override
    public boolean useProgressDialog() {
        return true;
    }
}
