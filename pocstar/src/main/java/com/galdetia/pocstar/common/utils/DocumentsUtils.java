package com.galdetia.pocstar.common.utils;

import android.content.Context;

import java.io.File;

/**
 * Folder helpers for the recorder's storage.
 */
public class DocumentsUtils {

    /**
     * Makes the folder and its parents. True when it exists afterwards.
     */
    public static boolean mkdirs(Context context, File dir) {
        if (dir.exists()) {
            return dir.isDirectory();
        }
        return dir.mkdirs() || dir.isDirectory();
    }
}
