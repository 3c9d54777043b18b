package com.galdetia.pocstar.common.ui.service;

import android.content.Intent;

import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.base.base.BaseService;
import com.galdetia.pocstar.common.biz.log.LogManger;

/**
 * Guard service started by the splash screen: a sticky started service keeps the app's process
 * up and is restarted by the system after it is killed, until stop() ends it (logout/exit).
 */
public class WatchDogService extends BaseService {

    private static volatile boolean running;

    public static boolean isRunning() {
        return running;
    }

    public static void stop() {
        if (running) {
            BaseApplication.context().stopService(new Intent(BaseApplication.context(), WatchDogService.class));
        }
    }

    @Override
    public void initService() {
        running = true;
        LogManger.print("LOG_TAG_COMM", "WatchDogService created");
    }

    @Override
    public void loadIntent(Intent intent) {
    }

    @Override
    public void startCommand(int flags, int startId) {
        LogManger.print("LOG_TAG_COMM", "WatchDogService start " + startId);
    }

    @Override
    public void onDestroy() {
        running = false;
        LogManger.print("LOG_TAG_COMM", "WatchDogService stopped");
        super.onDestroy();
    }
}
