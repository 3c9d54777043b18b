/*
 * Chooses the directory for device configuration files and makes sure that it exists.
 */
package com.galdetia.deviceconfig.utils;

import android.os.Environment;

import java.io.File;

import static android.os.Environment.MEDIA_MOUNTED;

/**
 * 设备配置文件目录
 */
public class PathConfig {

    /**
     * The app's external files directory when storage is mounted, otherwise internal storage;
     * created when absent.
     */
    public static String getFilePath() {
        String filePath;
        // getExternalFilesDir can itself return null, so both an unmounted card and a null result
        // fall back to internal storage.
        File external = MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                ? ContextHelper.get().context().getExternalFilesDir("") : null;
        if (external != null) {
            filePath = external.getAbsolutePath();
        } else {
            filePath = ContextHelper.get().context().getFilesDir().getAbsolutePath();
        }
        File file = new File(filePath);
        if (!file.exists()) {
            file.mkdirs();
        }
        return filePath;
    }
}
