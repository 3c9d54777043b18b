/*
 * Shows the Bluetooth LE devices that the provider reports as connected, in a vertical
 * RecyclerView. The list is refreshed when the service connection is made and on the disConnected
 * and registrNotifySuccess bus events. The adapter's disconnect callback passes the device on to
 * provider.disconnect, and the add-device row opens AddDevicesActivity.
 */
package com.talladex.interphone.setting;

import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.clj.fastble.data.BleDevice;
import com.talladex.interphone.R;
import com.talladex.interphone.config.loader.StringLoader;
import com.talladex.interphone.home.BindActivity;
import com.talladex.interphone.setting.adapter.BluetoothConnectAdapter;
import com.talladex.interphone.setting.bean.BluetoothConnectStatus;
import com.talladex.interphone.utils.AppActivityManager;
import com.talladex.interphone.utils.RLog;

import java.util.ArrayList;
import java.util.Collection;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DeviceManagerActivity extends BindActivity implements BluetoothConnectAdapter.OnItemClickListener {
  private static final String TAG = DeviceManagerActivity.class.getSimpleName();

  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.tv_add)
  TextView tv_add;
  @BindView(R.id.tv_connected_device)
  TextView tv_connected_device;
  @BindView(R.id.iv_back)
  ImageView ivBack;
  @BindView(R.id.rcy_connected)
  RecyclerView recyConnected;
  @BindView(R.id.rl_add_device)
  LinearLayout rlAddDevice;
  private BluetoothConnectAdapter bluetoothConnectAdapter;
  /**
   * The adapter and refreshData share this one list: refreshData clears it and refills it in
   * place, then hands it to setData.
   */
  private ArrayList<BleDevice> connectedBles = new ArrayList<>();
  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_device_manager);
    ButterKnife.bind(this);
    StringLoader.get().setTextViewString(tvTitle, R.string.setting_device_manager, "setting_device_manager");
    StringLoader.get().setTextViewString(tv_connected_device, R.string.tv_connected_device, "tv_connected_device");
    StringLoader.get().setTextViewString(tv_add, R.string.add_device, "add_device");

    bluetoothConnectAdapter = new BluetoothConnectAdapter(this, connectedBles);
    bluetoothConnectAdapter.setOnItemClickListener(this);
    LinearLayoutManager manager = new LinearLayoutManager(this);
    manager.setOrientation(LinearLayoutManager.VERTICAL);
    recyConnected.setLayoutManager(manager);
    recyConnected.setAdapter(bluetoothConnectAdapter);

  }

  /**
   * The first load happens here instead of in onCreate because refreshData does nothing while
   * provider is null.
   */
  @Override
  public void onConnected(IBinder iBinder) {
    super.onConnected(iBinder);
    refreshData();
  }

  @OnClick({R.id.iv_back, R.id.rl_add_device})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_back:
        AppActivityManager.getAppActivityManager().finishActivity();
        break;
      case R.id.rl_add_device:
        startActivity(new Intent(this, AddDevicesActivity.class));
        break;
    }
  }

  /**
   * Returns true; onEvent below is the subscriber for BluetoothConnectStatus events.
   */
  @Override
  public boolean useBusEvent() {
    return true;
  }

  /**
   * Runs on the main thread, so it can update the adapter directly. Only the disConnected and
   * registrNotifySuccess statuses trigger a refresh, and every other status, including ones not
   * listed, is ignored.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(BluetoothConnectStatus event) {
    if (event != null) {
      switch (event.getStatus()) {
        case "startScan":
          break;
        case "startConnect":
          break;
        case "connectFail":
          break;
        case "disConnected":
          refreshData();
          break;
        case "connectSuccess":
          break;
        case "registrNotifySuccess":
          refreshData();
          break;
        case "registrNotifyFail":
          break;
      }
    }
  }

  /**
   * Does nothing unless both provider and adapter exist. The list is rebuilt from the values of
   * getConnectedBles, so the order of rows follows that collection's iteration order.
   */
  private void refreshData() {
    if (provider != null && bluetoothConnectAdapter != null) {
      Collection<BleDevice> connectedBleDevices = provider.getConnectedBles().values();
      connectedBles.clear();
      connectedBles.addAll(connectedBleDevices);
      RLog.d(TAG, "已连接的设备", connectedBles.size());
      bluetoothConnectAdapter.setData(connectedBles);
    }
  }

  @Override
  public void connect(BleDevice item, int pos) {
  }

  /**
   * The list is not changed here; it is refreshed when a disConnected event arrives.
   */
  @Override
  public void disonnect(BleDevice item, int pos) {
    if (provider != null) {
      provider.disconnect(item);
    }
  }
}
