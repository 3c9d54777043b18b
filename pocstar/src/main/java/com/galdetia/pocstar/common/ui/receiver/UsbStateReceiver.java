/*
 * Reacts to USB state broadcasts. On connect it acts once per connection: on the DSJHECC7A1 device
 * it turns airplane mode on, and on the VT recorder it opens the USB flash-disk link. On
 * disconnect it re-arms that once-only flag and, on the DSJHECC7A1 device, turns airplane mode off
 * with a toast.
 */
package com.galdetia.pocstar.common.ui.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.util.Log;

import com.blankj.utilcode.util.ToastUtils;
import com.galdetia.pocstar.common.utils.DeviceUtils;
import com.galdetia.pocstar.common.utils.USBFlashDiskUtils;

public class UsbStateReceiver extends BroadcastReceiver {
    public static final String ACTION_USB_STATE = "android.hardware.usb.action.USB_STATE";
    private static final String TAG = "UsbStateReceiver";

    /**
     * Static, so repeated connected=true broadcasts act only once, even across receiver instances,
     * until a disconnected broadcast clears it.
     */
    private static boolean isUsbProcessed = false; // 防止重复处理

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ACTION_USB_STATE.equals(intent.getAction())) {
            handleUsbStateChange(context, intent);
        }
    }

    private void handleUsbStateChange(Context context, Intent intent) {
        // A missing extra is treated as disconnected.
        boolean connected = intent.getBooleanExtra("connected", false);
        Log.d(TAG, "USB状态变化: connected=" + connected);

        if (connected) {
            Log.d(TAG, "USB 已连接");
            if (isUsbProcessed) {
                return;
            }
            if (DeviceUtils.isDSJHECC7A1()) {
                // Airplane mode is only switched on when it is off. On disconnect it is switched
                // off whenever it is on, even if it was already on before the cable was plugged
                // in.
                if (!isAirplaneModeOn(context)) {
                    setAirplaneMode(context, true);
                }
            }
            if (DeviceUtils.isVTRecorder()) {
                USBFlashDiskUtils.openUSBFlashDiskLink();
            }
            // Marked handled even on devices where neither model check matched.
            isUsbProcessed = true; // 标记已处理
        } else {
            isUsbProcessed = false; // 重置处理标记
            if (DeviceUtils.isDSJHECC7A1()) {
                if (isAirplaneModeOn(context)) {
                    ToastUtils.showShort("已断开USB，关闭飞行模式");
                    setAirplaneMode(context, false);
                }
            }
        }
    }

    /**
     * 检查飞行模式是否开启
     */
    private boolean isAirplaneModeOn(Context context) {
        // An unset setting reads as 0, meaning airplane mode is off.
        return Settings.Global.getInt(
                context.getContentResolver(),
                Settings.Global.AIRPLANE_MODE_ON,
                0) != 0;
    }

    /**
     * 设置飞行模式
     */
    private void setAirplaneMode(Context context, boolean enable) {
        try {
            // Writing Settings.Global needs a system-level permission; without it the write
            // throws. That exception is caught and logged, and the change broadcast is then
            // skipped because it sits in the same try block.
            Settings.Global.putInt(
                    context.getContentResolver(),
                    Settings.Global.AIRPLANE_MODE_ON,
                    enable ? 1 : 0);
            // 发广播通知飞行模式变化
            Intent intent = new Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED);
            intent.putExtra("state", enable);
            context.sendBroadcast(intent);
        } catch (Exception e) {
            Log.e(TAG, "设置飞行模式失败: " + e.getMessage());
        }
    }
}
