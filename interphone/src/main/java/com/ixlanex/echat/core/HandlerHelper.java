/*
 * Holds two Handlers made once in a static singleton: one on the main Looper and one on a
 * dedicated HandlerThread named echat-worker, so work posted to either runs one task at a time in
 * post order. The static UI and THREAD helpers post and return the instance, which lets posts be
 * chained.
 */
package com.ixlanex.echat.core;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

/**
 * Runs work on the UI thread or on the SDK's own worker thread.
 */
public final class HandlerHelper {

    private static final String TAG = "echat-worker";

    private static final HandlerHelper instance = new HandlerHelper();

    private final Handler uiHandler;
    private final Handler threadHandler;

    private HandlerHelper() {
        this.uiHandler = new Handler(Looper.getMainLooper());
        // The worker thread is started here and this class never quits it, so its Looper serves
        // every later THREAD post.
        HandlerThread handlerThread = new HandlerThread(TAG);
        handlerThread.start();
        this.threadHandler = new Handler(handlerThread.getLooper());
    }

    public static HandlerHelper get() {
        return instance;
    }

    public static Handler UI() {
        return get().uiHandler;
    }

    public static HandlerHelper UI(Runnable r) {
        UI().post(r);
        return get();
    }

    /**
     * The delay counts on the uptime clock from now: 500 runs the task about half a second later,
     * after any earlier messages already due.
     */
    public static HandlerHelper UI(Runnable r, long delayMillis) {
        UI().postDelayed(r, delayMillis);
        return get();
    }

    public static Handler THREAD() {
        return get().threadHandler;
    }

    /**
     * Tasks posted here run on the worker thread one after another, so a long task delays every
     * task posted after it.
     */
    public static HandlerHelper THREAD(Runnable r) {
        THREAD().post(r);
        return get();
    }
}
