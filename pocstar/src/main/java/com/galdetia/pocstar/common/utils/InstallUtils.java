/*
 * Hands a downloaded APK to the system installer. It checks that the path names an existing file
 * and builds a content or file address for it, depending on the Android version. It then starts a
 * view intent, returning false only when there is no such file.
 */
package com.galdetia.pocstar.common.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.common.biz.log.LogManger;

import java.io.File;

/**
 * Hands a downloaded APK to the system installer (through the app's FileProvider from Android 7
 * on, where file:// addresses may not leave the app).
 */
public class InstallUtils {

    public static boolean installApk(String path) {
        File apk = path == null ? null : new File(path);
        // A null path, a missing file or a folder all return false before any intent is built.
        if (apk == null || !apk.isFile()) {
            LogManger.print("LOG_TAG_UPGRADE", "installApk: no file " + path);
            return false;
        }
        Context context = BaseApplication.context();
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // getUriForFile needs a provider registered under this authority, the package name
            // plus ".fileprovider".
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk);
        } else {
            uri = Uri.fromFile(apk);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK is needed because the application context has no activity task. The read grant
        // lets the installer open the content address.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
        return true;
    }
}
