/*
 * Resolves the app's storage folders, preferring the app-specific folders on external storage when
 * it is mounted and falling back to internal storage otherwise. getFilePath and getCachePath check
 * the storage state on every call, create the folder if it is absent, log it and return its
 * absolute path; the log and crash paths are built on top of them. Every lookup goes through the
 * context held by ContextHelper, so that context must be set before any call.
 */
package com.talladex.interphone.base;

import android.os.Environment;

import com.talladex.interphone.home.help.ContextHelper;
import com.talladex.interphone.utils.RLog;

import java.io.File;

import static android.os.Environment.MEDIA_MOUNTED;

public class PathConfig {

    public static String getFilePath() {
        String filePath;
        if (MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            // An empty type string asks for the root of the app's external files folder rather
            // than a typed subfolder.
            filePath = ContextHelper.get().context().getExternalFilesDir("").getAbsolutePath();
        } else {
            filePath = ContextHelper.get().context().getFilesDir().getAbsolutePath();
        }
        File file = new File(filePath);
        if (!file.exists()) {
            file.mkdirs();
        }
        RLog.i("filePath====>" + filePath);
        return filePath;
    }

    public static String getCachePath() {
        String cachePath;
        if (MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            cachePath = ContextHelper.get().context().getExternalCacheDir().getAbsolutePath();
        } else {
            cachePath = ContextHelper.get().context().getCacheDir().getAbsolutePath();
        }
        File file = new File(cachePath);
        if (!file.exists()) {
            file.mkdirs();
        }
        RLog.i("CachePath====>" + cachePath);
        return cachePath;
    }

    public static String getImageCacheDirectory() {
        // Unlike the other paths, this points under the shared storage root rather than an app
        // folder, and only initFile creates it.
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "galdetia_photos";
    }

    public static String getLogFilePath() {
        return getFilePath() + File.separator + "log";
    }

    public static String getCrashLogFile() {
        // Joined with a literal slash onto the cache folder; the Crash folder itself is not
        // created here.
        return getCachePath() + "/Crash";
    }

    public static void initFile() {
        File cacheDir = new File(getImageCacheDirectory());
        File logDaoDir = new File(getLogFilePath());
        if (!logDaoDir.exists()) {
            logDaoDir.mkdirs();
        }
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
    }
}
