/*
 * Empties the voice-message cache and the app's cache folder. manualClearCache adds up the byte
 * counts that clearChildren returns for both folders, logs the total and, when asked, shows a
 * short OK toast.
 */
package com.galdetia.pocstar.common.utils;

import android.util.Log;

import com.blankj.utilcode.util.ToastUtils;
import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.wrapper.CachePathWrapper;

import java.io.File;

/**
 * The app's own file chores (not blankj's FileUtils).
 */
public class FileUtils {

    /**
     * Empties the voice-message cache and the app's cache folder; the folders stay. showTip
     * reports the result to the user.
     */
    public static void manualClearCache(boolean showTip) {
        long freed = clearChildren(new File(CachePathWrapper.getAudioCacheDirectory()))
                + clearChildren(BaseApplication.context().getCacheDir());
        LogManger.print(Log.DEBUG, "LOG_TAG_COMM", "cache cleared, bytes freed=" + freed);
        if (showTip) {
            ToastUtils.showShort(android.R.string.ok);
        }
    }

    private static long clearChildren(File dir) {
        long freed = 0;
        // A null dir, or one that is not a readable folder, yields null from listFiles and so
        // frees 0 bytes.
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return 0;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                // The subfolder is emptied first because File.delete removes only empty folders.
                // Its returned size joins the total.
                freed += clearChildren(child);
            } else {
                // The size is added before the delete is tried, so the total counts files whether
                // or not their delete succeeds.
                freed += child.length();
            }
            if (!child.delete()) {
                LogManger.print(Log.WARN, "LOG_TAG_COMM", "cannot delete " + child);
            }
        }
        return freed;
    }
}
