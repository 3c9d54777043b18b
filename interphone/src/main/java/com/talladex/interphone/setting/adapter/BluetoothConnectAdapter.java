/*
 * Binds BLE devices into rows of R.layout.item_bluetooth, each showing the device name and a
 * status label that also works as a connect/disconnect button. Both the label and the click action
 * ask BleManager for the live connection state, so the adapter keeps no connection state of its
 * own. It passes the device and row position to a registered OnItemClickListener, which does the
 * connecting or disconnecting.
 */
package com.talladex.interphone.setting.adapter;

import android.content.Context;
import android.view.View;

import com.clj.fastble.BleManager;
import com.clj.fastble.data.BleDevice;
import com.talladex.interphone.R;
import com.talladex.interphone.adapter.base.CommRecyclerViewAdapter;
import com.talladex.interphone.adapter.base.CommRecyclerViewHolder;
import com.talladex.interphone.config.loader.StringLoader;

import java.util.ArrayList;
import java.util.List;

public class BluetoothConnectAdapter extends CommRecyclerViewAdapter<BleDevice> {
    private OnItemClickListener clickListener;
    public BluetoothConnectAdapter(Context context , List<BleDevice> datas) {
        super(context, datas, R.layout.item_bluetooth);
    }

    public void convert(final CommRecyclerViewHolder holder, final BleDevice bleDevice) {
        if (bleDevice == null) {
            return;
        }
        holder.setText(R.id.tv_name, bleDevice.getName());
        // The label is chosen from BleManager's state at bind time, so it only changes when the
        // row is rebound, for example after setData.
        holder.setText(R.id.tv_connect_status, BleManager.getInstance().isConnected(bleDevice)?
                StringLoader.get().getString(R.string.bluetooth_status_dis,"bluetooth_status_dis"):
                StringLoader.get().getString(R.string.bluetooth_status_connect,"bluetooth_status_connect"));
        holder.setOnClickListener(R.id.tv_connect_status, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener == null) return;
                // The state is read again at click time instead of reusing the bind-time result,
                // so the chosen action matches the current connection even when the label is
                // stale.
                if (BleManager.getInstance().isConnected(bleDevice)) {
                    clickListener.disonnect(bleDevice, holder.getAdapterPosition());
                } else {
                    clickListener.connect(bleDevice, holder.getAdapterPosition());
                }

            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.clickListener = listener;
    }

    public interface OnItemClickListener {
        void connect(BleDevice bleDevice, int position);
        void disonnect(BleDevice bleDevice, int position);
    }

    public void setData(ArrayList<BleDevice> bleDevices) {
        // Replaces the inherited list reference with the caller's list and redraws every row.
        this.mDatas = bleDevices;
        notifyDataSetChanged();
    }

}
