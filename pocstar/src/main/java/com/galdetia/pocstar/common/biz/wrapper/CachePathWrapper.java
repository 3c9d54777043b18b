package com.galdetia.pocstar.common.biz.wrapper;

import android.content.Context;
import android.os.Environment;

import com.galdetia.pocstar.base.base.BaseApplication;

import java.io.File;

/**
 * Where the app keeps its files: the cache folders live in the app's external files folder (its
 * internal one when there is no external storage), the SDK's config and database in the app's
 * own folders.
 */
public class CachePathWrapper {

    private static String dir(File parent, String name) {
        File dir = new File(parent, name);
        if (!dir.isDirectory()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /** The app's cache root. */
    public static String getCacheDirectory() {
        Context context = BaseApplication.context();
        File external = context.getExternalFilesDir(null);
        return (external != null ? external : context.getFilesDir()).getAbsolutePath();
    }

    /** Voice files; ends with a separator, callers append the file name. */
    public static String getAudioCacheDirectory() {
        return dir(new File(getCacheDirectory()), "audio") + File.separator;
    }

    public static String getWavCacheDirectory() {
        return dir(new File(getCacheDirectory()), "wav");
    }

    public static String getLogCacheDirectory() {
        return dir(new File(getCacheDirectory()), "log");
    }

    public static String getRecorderDirectory() {
        return dir(new File(getCacheDirectory()), "recorder");
    }

    /** The root of the shared storage. */
    public static String getRootFileDirectory() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /** The folder of the SDK's databases. */
    public static String getApplicationRootDbDirectory() {
        return BaseApplication.context().getDatabasePath("slclient").getParentFile().getAbsolutePath();
    }

    /** The folder of the SDK's config files (slclient.json and rw/). */
    public static String getApplicationRootFileDirectory() {
        return BaseApplication.context().getFilesDir().getAbsolutePath();
    }

    public static boolean isNeedAutoClearCache() {
        return RWWrapper.getConfigBool("cache", "auto_clear", false, false, true);
    }
}
