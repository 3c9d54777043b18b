package com.galdetia.pocapi.common.utils;

import android.text.format.Formatter;

import com.galdetia.pocapi.common.helper.ContextHelper;

import java.io.File;

/**
 * Folder helpers for the cache.
 */
public class FileUtils {

    /**
     * Deletes everything inside the folder, keeping the folder; true when all went (or it is not
     * a folder with contents).
     */
    public static boolean deleteAllInDir(String dirPath) {
        File dir = new File(dirPath);
        if (!dir.exists()) return true;
        if (!dir.isDirectory()) return false;
        File[] files = dir.listFiles();
        if (files == null) return true;
        boolean result = true;
        for (File file : files) {
            result &= deleteFile(file);
        }
        return result;
    }

    private static boolean deleteFile(File file) {
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File child : files) {
                    deleteFile(child);
                }
            }
        }
        return file.delete();
    }

    /**
     * The size of everything in the folder, formatted (e.g. "1.2 MB").
     */
    public static String getDirSize(String dirPath) {
        return Formatter.formatFileSize(ContextHelper.get().context(), getDirLength(new File(dirPath)));
    }

    private static long getDirLength(File dir) {
        if (!dir.isDirectory()) return dir.length();
        long len = 0;
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                len += getDirLength(file);
            }
        }
        return len;
    }
}
