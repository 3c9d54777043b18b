/*
 * Sends every task to one shared cached pool, which reuses idle threads and adds new threads
 * without a limit.
 */
package com.talladex.interphone.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Background work off the UI thread.
 */
public class ThreadPoolUtil {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public static void execute(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }
}
