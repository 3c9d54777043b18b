package com.galdetia.pocstar.common.biz.wrapper;

import android.text.TextUtils;
import android.util.Log;

import com.galdetia.pocstar.common.biz.log.LogManger;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The app log upload: every file of the log folder (app log, report.log, man-down logs) goes to
 * the log server of setting log.upload_url as one multipart POST. UploadLogService calls it every
 * defaultUploadPeriodMinute minutes; the debug screen calls it directly.
 */
public class UploadLogWrapper {

    private static final String TAG = "LOG_TAG_COMM";

    private static class SingletonHolder {
        private static final UploadLogWrapper INSTANCE = new UploadLogWrapper();
    }

    public static UploadLogWrapper instance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Minutes between two uploads (setting log.app_log_upload_duration_minute, 60 by default).
     */
    public long defaultUploadPeriodMinute;

    private UploadLogWrapper() {
        defaultUploadPeriodMinute = RWWrapper.getAppLogUploadDurationMinute();
    }

    /**
     * Sends the log files; does nothing without an upload address or without log files.
     */
    public void uploadLogFile() {
        String url = RWWrapper.getConfigString("log", "upload_url", false, true);
        if (TextUtils.isEmpty(url)) {
            LogManger.print(Log.WARN, TAG, "uploadLogFile: no log.upload_url");
            return;
        }
        File[] files = new File(CachePathWrapper.getLogCacheDirectory()).listFiles();
        List<File> logs = new ArrayList<>();
        if (files != null) {
            for (File file : files) {
                if (file.isFile() && file.length() > 0) {
                    logs.add(file);
                }
            }
        }
        if (logs.isEmpty()) {
            LogManger.print(Log.INFO, TAG, "uploadLogFile: no log files");
            return;
        }
        OkGo.<String>post(url)
                .params("account", AccountWrapper.instance().getAccount())
                .addFileParams("file", logs)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogManger.print(Log.INFO, TAG, "uploadLogFile done: " + response.code());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        LogManger.print(Log.ERROR, TAG, "uploadLogFile failed: " + response.code());
                    }
                });
    }
}
