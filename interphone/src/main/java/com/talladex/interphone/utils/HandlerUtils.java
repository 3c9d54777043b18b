/*
 * Singleton holding one Handler on the main looper, so runnables posted through UI run on the main
 * thread, either at once or after a delay. The returned instance lets calls be chained.
 */
package com.talladex.interphone.utils;

import android.os.Handler;
import android.os.Looper;

public class HandlerUtils {
    private static final HandlerUtils ourInstance = new HandlerUtils();
    private Handler uiHandler = new Handler(Looper.getMainLooper());


    public static HandlerUtils get() {
        return ourInstance;
    }

    private HandlerUtils() {
    }

    public static HandlerUtils UI(Runnable runnable) {
        HandlerUtils.get().uiHandler.post(runnable);
        return get();
    }

    /**
     * The runnable runs on the main thread no earlier than delayMillis after posting.
     */
    public static HandlerUtils UI(Runnable runnable, long delayMillis) {
        HandlerUtils.get().uiHandler.postDelayed(runnable, delayMillis);
        return get();
    }

    public static Handler handler() {
        return get().uiHandler;
    }
}
