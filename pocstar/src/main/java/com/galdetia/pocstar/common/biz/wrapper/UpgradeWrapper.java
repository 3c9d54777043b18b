/*
 * Checks the upgrade server for a newer build of this app and downloads it. requestVersionUpdate
 * sends the package name and the installed version code. Its listener gets true, together with the
 * server's data, only when that data carries a higher version code and a download url. That data
 * is what download expects. download streams the file on an IO thread, posts each percent of
 * progress to the main thread, checks the md5, and then reports the file path or the failure
 * message.
 */
package com.galdetia.pocstar.common.biz.wrapper;

import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.galdetia.pocstar.common.bean.response.VersionUpgradeBean;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.network.api.HttpWrapper;
import com.galdetia.pocstar.network.callback.JsonCallback;
import com.lzy.okgo.model.HttpParams;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The app's own upgrade: asks the upgrade server (RWWrapper.getUpgradeUrl) for the newest
 * version of this package, and downloads its APK into the cache folder.
 */
public class UpgradeWrapper {

    public interface OnVersionListener {
        /** status: a newer version is there (data). */
        void onVersion(boolean status, VersionUpgradeBean.Data data);
    }

    public interface OnDownloadListener {
        void onDownloadSuccess(String filepathName);

        void onDownloading(int progress);

        void onDownloadFailed(String msg);
    }

    public static void requestVersionUpdate(OnVersionListener listener) {
        String url = RWWrapper.getUpgradeUrl();
        if (TextUtils.isEmpty(url)) {
            LogManger.print(Log.WARN, "LOG_TAG_UPGRADE", "no upgrade url");
            // Without a url the listener is answered synchronously, before this method returns,
            // and no request is sent.
            listener.onVersion(false, null);
            return;
        }
        HttpParams params = new HttpParams();
        params.put("packageName", AppUtils.getAppPackageName());
        params.put("versionCode", AppUtils.getAppVersionCode());
        HttpWrapper.get(url, params, new JsonCallback<VersionUpgradeBean.Data>() {
            @Override
            public void onSuccess(VersionUpgradeBean.Data data) {
                // For example, with version 40 installed: a server answer of 42 with a url gives
                // true; 42 with an empty url gives false; 40 gives false.
                boolean newer = data != null && data.versionCode > AppUtils.getAppVersionCode()
                        && !TextUtils.isEmpty(data.url);
                LogManger.print(Log.INFO, "LOG_TAG_UPGRADE", "version check newer=" + newer);
                // The data is handed on only when it is newer, so a false answer always comes with
                // null.
                listener.onVersion(newer, newer ? data : null);
            }

            @Override
            public void onFailure(int code, String message) {
                // JsonCallback's own failure handling runs first; afterwards the listener hears
                // false, just as when no url is set.
                super.onFailure(code, message);
                listener.onVersion(false, null);
            }
        });
    }

    /**
     * Downloads data.url to upgrade.apk in the cache folder; a given md5 must match. The
     * listener hears on the main thread.
     */
    public static void download(VersionUpgradeBean.Data data, OnDownloadListener listener) {
        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<String>() {
            @Override
            public String doInBackground() throws Throwable {
                // The file name is fixed, and FileOutputStream truncates the file, so each
                // download overwrites the previous APK.
                File file = new File(CachePathWrapper.getCacheDirectory(), "upgrade.apk");
                HttpURLConnection connection = (HttpURLConnection) new URL(data.url).openConnection();
                // Try-with-resources closes both streams before the md5 check reads the file.
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    // getContentLengthLong is -1 when the server sends no length; data.size is
                    // then used instead, and if neither is positive the progress stays 0.
                    long total = connection.getContentLengthLong() > 0 ? connection.getContentLengthLong() : data.size;
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    int lastProgress = -1;
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                        done += n;
                        // The multiplication is done in long, so large files don't overflow. For
                        // example, 2,500,000 of 10,000,000 bytes gives 25.
                        int progress = total > 0 ? (int) (done * 100 / total) : 0;
                        // The UI gets one post per percent step rather than one per 8 KB buffer.
                        if (progress != lastProgress) {
                            lastProgress = progress;
                            ThreadUtils.runOnUiThread(() -> listener.onDownloading(progress));
                        }
                    }
                } finally {
                    // The connection is released even when reading or writing throws.
                    connection.disconnect();
                }
                // An empty md5 skips the check; otherwise the hash is compared without regard to
                // case.
                if (!TextUtils.isEmpty(data.md5) && !data.md5.equalsIgnoreCase(EncryptUtils.encryptMD5File2String(file))) {
                    // This exception ends up in onFail, so the listener receives "md5 mismatch" as
                    // its message.
                    throw new IllegalStateException("md5 mismatch");
                }
                return file.getAbsolutePath();
            }

            @Override
            public void onSuccess(String path) {
                listener.onDownloadSuccess(path);
            }

            @Override
            public void onFail(Throwable t) {
                listener.onDownloadFailed(t.getMessage());
            }
        });
    }
}
