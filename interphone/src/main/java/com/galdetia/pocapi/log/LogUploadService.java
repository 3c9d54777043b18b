/*
 * Runs a started Android service that owns a single-threaded scheduler while it lives. onCreate
 * builds the scheduler and schedules a periodic task that first runs at once and repeats every
 * Config.LOG_UPLOAD_INTERVAL minutes, and onDestroy stops it. Callers use start and stop, which go
 * through the application context from ContextHelper.
 */
package com.galdetia.pocapi.log;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.galdetia.pocapi.common.config.Config;
import com.galdetia.pocapi.common.helper.ContextHelper;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

public class LogUploadService extends Service {
    private static boolean isNeedUpload = false; // 是否需要上传日志

    /**
     * Created in onCreate and cleared in onDestroy, so it is null outside the service's lifetime.
     */
    private ScheduledExecutorService executorService = null;

    /**
     * A second start while the service is running does not call onCreate again, so no second
     * scheduler is made.
     */
    public static void start() {
        Intent intent = new Intent(ContextHelper.get().context(), LogUploadService.class);
        ContextHelper.get().context().startService(intent);
    }

    public static void stop() {
        Intent intent = new Intent(ContextHelper.get().context(), LogUploadService.class);
        ContextHelper.get().context().stopService(intent);
    }
    @Override
    public void onCreate() {
        super.onCreate();
        RLog.iTag("tagUploadLog", "启动 UploadLogService 服务");
        executorService = new ScheduledThreadPoolExecutor(1, new LonelyThreadFactory());
        executorService.scheduleAtFixedRate(
                new Runnable() {
                    @Override
                    public void run() {
                    }
                },
                0,  //延迟0
                Config.LOG_UPLOAD_INTERVAL,//定时20分钟
                TimeUnit.MINUTES//定时时间单位为分钟
        );
    }
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (executorService != null) {
            // shutdownNow interrupts a running task and drops pending runs; nulling the field
            // makes a repeated call skip this block.
            executorService.shutdownNow();
            executorService = null;
        }
        RLog.iTag("tagUploadLog", "停止 UploadLogService 服务");
    }

    private static class LonelyThreadFactory implements ThreadFactory {
        @Override
        public Thread newThread(@NonNull Runnable r) {
            return new Thread(r);
        }
    }
}
