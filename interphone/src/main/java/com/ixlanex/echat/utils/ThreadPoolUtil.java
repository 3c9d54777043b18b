package com.ixlanex.echat.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs short background jobs of the SDK on a shared pool.
 */
public final class ThreadPoolUtil {

    private static final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "echat-pool");
        thread.setDaemon(true);
        return thread;
    });

    private ThreadPoolUtil() {
    }

    public static void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
