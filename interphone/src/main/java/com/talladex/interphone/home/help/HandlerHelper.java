/*
 * Eagerly created singleton pairing a main-thread Handler with a shared thread pool, so callers
 * can move work between the UI and background threads; the post methods return the instance for
 * chaining.
 */
package com.talladex.interphone.home.help;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 *功能：管理线程池和获取主线程的Handler
 */
public final class HandlerHelper {
    private static final String TAG = "HandlerHelper";
    private static final HandlerHelper instance = new HandlerHelper();
    //主线程的Handler
    private Handler uiHandler;
    //线程池
    private volatile Executor sPool;

    private HandlerHelper() {
        // Bound to the main Looper, so posted tasks run on the UI thread whichever thread posts
        // them.
        this.uiHandler = new Handler(Looper.getMainLooper());
        // A cached pool starts threads on demand with no upper limit and reuses idle ones.
        this.sPool = Executors.newCachedThreadPool();
    }

    public static HandlerHelper get(){
        return instance;
    }

    public HandlerHelper postUI (Runnable task) {
        uiHandler.post(task);
        return this;
    }

    public HandlerHelper postThread(Runnable task){
        sPool.execute(task);
        return this;
    }

    public static Executor getExecutor() {
        return get().sPool;
    }

    public static Handler uiHandler() {
        return get().uiHandler;
    }

}
