/*
 * Extracts the downloaded Ixlanex.zip into the download directory, then checks that the
 * configuration folder appeared, logging and returning early at each failed step. initialize
 * stores a context for getContext, which unZipConfigFile does not use, and versionNum is only
 * logged.
 */
package com.ixlanex.configuration.utils;

import android.content.Context;
import android.util.Log;

import com.ixlanex.configuration.core.Api;

import java.io.File;

public class UnZipUtils {
    private static final String TAG = UnZipUtils.class.getName();
    private static Context mContext;

    public static void initialize(Context context) {
        mContext = context;
    }

    private UnZipUtils() {
    }

    public static Context getContext() {
        return mContext;
    }

    public static void unZipConfigFile(final String versionNum) {

        File file = new File(Api.downLoadFilePath, "Ixlanex.zip");
        if (!file.exists()) {
            Log.i(TAG, "解压前的压缩包不存在");
            return;
        }
        try {
            // The archive is extracted into the same directory it sits in; any exception stops the
            // method before the folder check.
            ZipUtils.UnZipFolder(Api.downLoadFilePath + File.separator + "Ixlanex.zip", Api.downLoadFilePath);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // The only sign of success checked is that the config unzip folder exists, and nothing is
        // returned to the caller either way.
        file = new File(Api.configUnZipFolderPath);
        if (!file.exists()) {
            Log.i(TAG, "解压后的文件夹不存在");
            return;
        }
        Log.i(TAG, "下载解压完成，" + "versionNum= " + versionNum);

    }

}
