package com.galdetia.pocstar.common.ui.service;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.base.base.BaseService;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.wrapper.UploadLogWrapper;

/**
 * Uploads the app log every UploadLogWrapper.defaultUploadPeriodMinute minutes while the app log
 * is on (LogManger). start() and stop() come from the home screens, the debug screen and logout.
 */
public class UploadLogService extends BaseService {

    private static volatile boolean running;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable uploadTask = new Runnable() {
        @Override
        public void run() {
            if (LogManger.isLogEnable()) {
                UploadLogWrapper.instance().uploadLogFile();
            }
            scheduleNext();
        }
    };

    public static boolean isRunning() {
        return running;
    }

    /**
     * Starts the service when the app log is on; a running service keeps its schedule.
     */
    public static void start() {
        if (!LogManger.isLogEnable() || running) {
            return;
        }
        try {
            BaseApplication.context().startService(new Intent(BaseApplication.context(), UploadLogService.class));
        } catch (IllegalStateException e) {
            // a background start is refused on Android 8 and newer
            LogManger.print("LOG_TAG_COMM", "UploadLogService start refused: " + e.getMessage());
        }
    }

    public static void stop() {
        if (running) {
            BaseApplication.context().stopService(new Intent(BaseApplication.context(), UploadLogService.class));
        }
    }

    @Override
    public void initService() {
        running = true;
        scheduleNext();
    }

    @Override
    public void loadIntent(Intent intent) {
    }

    @Override
    public void startCommand(int flags, int startId) {
    }

    private void scheduleNext() {
        long minutes = UploadLogWrapper.instance().defaultUploadPeriodMinute;
        if (minutes <= 0) {
            return;
        }
        handler.removeCallbacks(uploadTask);
        handler.postDelayed(uploadTask, minutes * 60_000L);
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(uploadTask);
        running = false;
        super.onDestroy();
    }
}
