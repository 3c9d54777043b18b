/*
 * Switches certain recorder devices into USB mass-storage mode, either by running setprop through
 * a shell process or by sending a custom broadcast. openUSBFlashDiskLink picks the route by device
 * type and does nothing on other devices. The broadcast route flips the in-memory isOpen flag, so
 * successive calls alternate between on and off.
 */
package com.galdetia.pocstar.common.utils;

import android.content.Intent;

import com.blankj.utilcode.util.ToastUtils;
import com.galdetia.pocstar.common.R;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.helper.BroadcastHelper;

import java.io.DataOutputStream;
import java.io.IOException;

/**
 * U盘模式
 */
public class USBFlashDiskUtils {

    /**
     * Tracks only the last state the broadcast route requested; it starts false at each process
     * start, so the first call sends "on".
     */
    private static boolean isOpen = false;

    /**
     * 开启U盘模式,仅限某些设备
     */
    public static void openUSBFlashDiskLink() {
        LogManger.info("U盘模式: 挂载U盘");
        if (DeviceUtils.isVTRecorder()) {
            // VT设备
            openUsbModeByShell();
        } else if (DeviceUtils.isTlsjRecorder()) {
            openUsbModeByBroadcast(!isOpen);
        }
    }

    // VT设备
    private static void openUsbModeByShell() {
        DataOutputStream os = null;
        try {
            // The commands are written to the shell's stdin and the shell ends on exit; the method
            // does not wait for the process, so the success log means only that the commands were
            // written.
            Process process = Runtime.getRuntime().exec("sh");
            os = new DataOutputStream(process.getOutputStream());
            // Sets the USB configuration to mass storage while keeping adb enabled.
            os.writeBytes("setprop   sys.usb.config  'mass_storage,adb'\n");
            os.writeBytes("exit\n");
            os.flush();
            LogManger.print("U盘模式: 打开成功");
        } catch (IOException e) {
            LogManger.error("U盘模式: 打开失败");
            e.printStackTrace();
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private static final String USB_ACTION_TLSJ = "com.android.intent.action.Cust_Interface";

    /**
     * The extras name the SetMSDC interface with "on" or "off", and the toast reports the
     * requested state, not a confirmed one.
     */
    private static void openUsbModeByBroadcast(boolean open) {
        isOpen = open;
        Intent intent = new Intent(USB_ACTION_TLSJ);
        intent.putExtra("cust_interface_action", "SetMSDC");
        intent.putExtra("cust_interface_data", open ? "on" : "off");
        BroadcastHelper.sendBroadcast(intent);

        if (open) {
            ToastUtils.showShort(R.string.recorder_usb_drive_open);
        } else {
            ToastUtils.showShort(R.string.recorder_usb_drive_off);
        }
    }
}
