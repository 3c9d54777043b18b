/*
 * Installs itself once as the process-wide handler through init, remembering the handler that was
 * there. On an uncaught exception it logs, writes a text report with time, version, device facts,
 * thread name and stack trace, then calls that earlier handler.
 */
package com.talladex.interphone.utils;

import android.content.Context;
import android.os.Build;

import com.talladex.interphone.base.PathConfig;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Writes an uncaught exception with the device facts to the crash folder, then hands it on to the
 * handler that was installed before (the platform's, which ends the process).
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final String TAG = "CrashHandler";
    private static final CrashHandler INSTANCE = new CrashHandler();
    private Thread.UncaughtExceptionHandler defaultHandler;
    private Context context;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        // Keeps the application context rather than the one passed in, so a screen handed to init
        // isn't held by this static instance.
        this.context = context.getApplicationContext();
        // Guards a second init: without it defaultHandler would become this handler and
        // uncaughtException would call itself without end.
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        RLog.e(TAG, "uncaughtException", thread.getName(), ex);
        // Order matters: the report is written first so it exists before the earlier handler takes
        // over.
        saveCrashInfo(thread, ex);
        // When no handler was installed before, nothing follows the report.
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }

    /**
     * @return the file written, or null when it could not be written
     */
    File saveCrashInfo(Thread thread, Throwable ex) {
        try {
            File dir = new File(PathConfig.getCrashLogFile());
            if (!dir.exists() && !dir.mkdirs()) {
                return null;
            }
            // Names have one-second resolution, so two crashes in the same second write the same
            // file and the later one replaces it.
            String time = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.getDefault()).format(new Date());
            File file = new File(dir, "crash-" + time + ".txt");
            try (PrintWriter writer = new PrintWriter(new FileWriter(file))) {
                writer.println("time=" + time);
                writer.println("version=" + AppUtils.getVersionName(context));
                writer.println("model=" + Build.MODEL + " brand=" + Build.BRAND + " sdk=" + Build.VERSION.SDK_INT);
                writer.println("thread=" + thread.getName());
                ex.printStackTrace(writer);
            }
            return file;
        } catch (Exception e) {
            RLog.e(TAG, "saveCrashInfo", e);
            return null;
        }
    }
}
