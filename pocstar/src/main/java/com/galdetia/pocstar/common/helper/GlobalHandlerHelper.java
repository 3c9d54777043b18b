package com.galdetia.pocstar.common.helper;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

/**
 * The app's shared handlers: one on the main thread and one on a background thread that lives
 * as long as the process. init() starts the background thread once.
 */
public class GlobalHandlerHelper {
    private static Handler mainHandler;
    private static HandlerThread workThread;
    private static Handler workHandler;

    public static synchronized void init() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        if (workThread == null) {
            workThread = new HandlerThread("GlobalHandlerHelper");
            workThread.start();
            workHandler = new Handler(workThread.getLooper());
        }
    }

    public static Handler getMainHandler() {
        init();
        return mainHandler;
    }

    public static Handler getWorkHandler() {
        init();
        return workHandler;
    }
}
