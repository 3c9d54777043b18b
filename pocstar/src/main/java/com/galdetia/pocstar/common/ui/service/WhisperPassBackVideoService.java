package com.galdetia.pocstar.common.ui.service;

import android.content.Intent;

import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.base.base.BaseService;
import com.galdetia.pocstar.common.biz.log.LogManger;

/**
 * Keeps a video pass-back (upload to the dispatcher during a whisper call) running while the app
 * is in the background. stopVideoUploadServer() ends it on logout and exit.
 */
public class WhisperPassBackVideoService extends BaseService {

    private static volatile boolean running;

    public static boolean isRunning() {
        return running;
    }

    public static void stopVideoUploadServer() {
        if (running) {
            BaseApplication.context().stopService(new Intent(BaseApplication.context(), WhisperPassBackVideoService.class));
        }
    }

    @Override
    public void initService() {
        running = true;
    }

    @Override
    public void loadIntent(Intent intent) {
    }

    @Override
    public void startCommand(int flags, int startId) {
        LogManger.print("LOG_TAG_VIDEO_CHAT", "WhisperPassBackVideoService start " + startId);
    }

    @Override
    public void onDestroy() {
        running = false;
        LogManger.print("LOG_TAG_VIDEO_CHAT", "WhisperPassBackVideoService stopped");
        super.onDestroy();
    }
}
