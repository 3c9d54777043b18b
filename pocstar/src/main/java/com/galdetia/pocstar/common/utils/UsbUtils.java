/*
 * Holds two static helpers. One sets the USB configuration system property through a shell
 * command. The other finds a storage volume's path by calling StorageManager.getVolumeList and
 * StorageVolume methods through reflection.
 */
package com.galdetia.pocstar.common.utils;

import android.content.Context;
import android.os.storage.StorageManager;

import com.blankj.utilcode.util.ShellUtils;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Description: UsbUtils
 * 用于处理与Usb相关的工具类。
 */
public class UsbUtils {

    /**
     * 切换 USB 模式
     *
     * @param isOn true 切换为大容量存储模式，false 切换为默认模式
     */
    public static void switchUsbMode(boolean isOn) {
        String command;
        if (isOn) {// 大容量存储模式
           command = "setprop sys.usb.config 'mass_storage,adb'";
        } else {// 默认模式
            command = "setprop sys.usb.config 'diag,serial_cdev,rmnet,adb'";
        }
        // The command runs without root (false), and its result is ignored, so a failed switch
        // goes unreported.
        ShellUtils.execCmd(command, false);
    }

    /**
     * 获取可移除或不可移除存储卷的路径
     */
    public static String getStoragePath(Context context, boolean is_removale) {
        //获取StorageManager
        StorageManager mStorageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
        Class<?> storageVolumeClazz;
        String path = null;
        // Returns the path of the first volume whose isRemovable equals the flag. For example,
        // with an internal volume and then an SD card, passing true gives the second path. The
        // result is null when no volume matches or a caught reflection exception occurs, and other
        // exceptions such as ClassCastException propagate.
        try {
            storageVolumeClazz = Class.forName("android.os.storage.StorageVolume");
            Method getVolumeList = mStorageManager.getClass().getMethod("getVolumeList");
            Method getPath = storageVolumeClazz.getMethod("getPath");
            Method isRemovable = storageVolumeClazz.getMethod("isRemovable");
            Object result = getVolumeList.invoke(mStorageManager);
            int length = Array.getLength(result);
            for (int i = 0; i < length; i++) {
                Object storageVolumeElement = Array.get(result, i);
                path = (String) getPath.invoke(storageVolumeElement);
                boolean removable = (Boolean) isRemovable.invoke(storageVolumeElement);
                if (is_removale == removable) {
                    return path;
                }
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        return null;
    }


}
