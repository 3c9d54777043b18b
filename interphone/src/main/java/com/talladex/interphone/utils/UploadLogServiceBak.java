/*
 * Runs as a started Service with the same start/stop and Timer lifecycle as UploadLogService, but
 * each tick hands the whole upload to HttpUtils.get().uploadLogFile(). Every Exception from that
 * call is caught and logged. An uncaught exception would end the Timer's thread and so stop all
 * later ticks.
 */
package com.talladex.interphone.utils;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.talladex.interphone.base.AppKeys;
import com.talladex.interphone.home.help.ContextHelper;

import java.util.Timer;
import java.util.TimerTask;

public class UploadLogServiceBak extends Service {

    /**
     * Separate from UploadLogService.UPLOAD_PERIOD_MINUTE, so changing one does not change the
     * other.
     */
    public static int UPLOAD_PERIOD_MINUTE = 20;

    Timer timer;
    TimerTask task;

    private static Intent intent;

    /**
     * Copied once at class initialization; later changes to AppKeys.releaseVersionLogAllowed are not
     * seen here.
     */
    private static boolean isNeedUpload = AppKeys.releaseVersionLogAllowed;

    public static void start() {
        // Gated on the cached isNeedUpload, not on the live AppKeys flag.
        if (!isNeedUpload) {
            return;
        }
        if (intent != null) {
            ContextHelper.get().context().stopService(intent);
            intent = null;
        }
        intent = new Intent(ContextHelper.get().context(), UploadLogServiceBak.class);
        ContextHelper.get().context().startService(intent);
    }



    public static void stop() {
        if (intent == null) {
            return;
        }
        ContextHelper.get().context().stopService(intent);
        intent = null;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Logs under UploadLogService's tag and message, so both services' output reads as one
        // stream.
        LogUtil.i(UploadLogService.UPLOAD_LOG_TAG, "启动 UploadLogService 服务");
        timer = new Timer();
        task = new TimerTask() {
            @Override
            public void run() {
                try {
                    HttpUtils.get().uploadLogFile();
                } catch (Exception e) {
                    RLog.wTag(UploadLogService.UPLOAD_LOG_TAG, "upload log onFailure because  " + e.getMessage());
                    e.printStackTrace();
                }
            }
        };
        // First tick runs immediately, then once per period until onDestroy cancels the Timer.
        timer.schedule(task, 0, 60 * 1000L * UPLOAD_PERIOD_MINUTE);

    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        if (task != null) {
            task.cancel();
            task = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        LogUtil.i(UploadLogService.UPLOAD_LOG_TAG, "停止 UploadLogService 服务");
    }


}
