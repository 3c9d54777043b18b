/*
 * Eager singleton that owns a Handler on the main looper and a Handler on a dedicated
 * HandlerThread started in the constructor. Work posted through THREAD runs in order on that one
 * background thread, and work posted through UI runs on the main thread. The static UI and THREAD
 * overloads post either at once or after a delay, and return the singleton so posts can be
 * chained.
 */
package com.ixlanex.configuration.utils;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

public final class HandlerHelper {

    private static final String TAG = "";

    private static final HandlerHelper instance = new HandlerHelper();

    private Handler uiHandler;
    private Handler threadHandler;
    private HandlerThread handlerThread;

    private HandlerHelper() {
        this.uiHandler = new Handler(Looper.getMainLooper());

        // The thread is started before its looper is requested, because getLooper only yields a
        // looper once the thread is running. The thread is never quit here, so it lives for the
        // rest of the process.
        this.handlerThread = new HandlerThread(TAG);
        handlerThread.start();
        this.threadHandler = new Handler(handlerThread.getLooper());
    }

    public static HandlerHelper get() {
        return instance;
    }


    /**
     * UI Handler
     */
    public static Handler UI() {
        return get().uiHandler;
    }

    public static HandlerHelper UI(Runnable r) {
        UI().post(r);
        return get();
    }

    public static HandlerHelper UI(Runnable r, long delayMillis) {
        UI().postDelayed(r, delayMillis);
        return get();
    }

    /**
     * Thread Handler
     */
    public static Handler THREAD() {
        return get().threadHandler;
    }

    public static HandlerHelper THREAD(Runnable r) {
        THREAD().post(r);
        return get();
    }

    public static HandlerHelper THREAD(Runnable r, long delayMillis) {
        THREAD().postDelayed(r, delayMillis);
        return get();
    }

}
