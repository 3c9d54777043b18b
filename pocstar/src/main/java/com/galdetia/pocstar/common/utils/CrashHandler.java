package com.galdetia.pocstar.common.utils;

import android.util.Log;

import com.galdetia.pocstar.common.biz.log.LogManger;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Writes an uncaught exception with its stack to the app log before the default handler ends
 * the process.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final CrashHandler INSTANCE = new CrashHandler();
    private Thread.UncaughtExceptionHandler defaultHandler;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    /**
     * Installs itself once; the handler found before is kept and called after logging.
     */
    public void init() {
        if (Thread.getDefaultUncaughtExceptionHandler() == this) {
            return;
        }
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        try {
            StringWriter stack = new StringWriter();
            throwable.printStackTrace(new PrintWriter(stack));
            LogManger.print(Log.ERROR, "LOG_TAG_CRASH", "crash in thread " + thread.getName() + "\n" + stack);
        } catch (Throwable ignored) {
            // logging must never hide the original crash
        }
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, throwable);
        }
    }
}
