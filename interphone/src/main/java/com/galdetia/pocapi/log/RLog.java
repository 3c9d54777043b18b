/*
 * Formats each call's arguments into one message and writes it to logcat. When file logging is on
 * and a folder is set, it also appends the message as a line to that day's file for this process.
 * The static Config is shared by all callers and read on every call, so a change takes effect on
 * the next log. Appends from all threads of the process go through one lock, and each line opens,
 * writes and closes the file. The day in the file name starts a new file at midnight in the
 * default time zone.
 */
package com.galdetia.pocapi.log;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;
import android.util.Log;

import com.galdetia.pocapi.common.helper.ContextHelper;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

/**
 * pocapi's logger: console and, once PocApi.initRLog switches it on, a daily file
 * {@code <dir><prefix>-yyyy-MM-dd-<process>.txt} (the name UploadFilesApi zips). The contents of a
 * call are joined with spaces; calls without a tag use the global tag.
 */
public class RLog {
    /**
     * The single settings object, changed through the chained setters that getConfig exposes.
     */
    private static final Config CONFIG = new Config();
    private static final Object FILE_LOCK = new Object();

    public static Config getConfig() {
        return CONFIG;
    }

    public static void d(Object... contents) {
        log(Log.DEBUG, null, contents);
    }

    public static void dTag(String tag, Object... contents) {
        log(Log.DEBUG, tag, contents);
    }

    public static void i(Object... contents) {
        log(Log.INFO, null, contents);
    }

    public static void iTag(String tag, Object... contents) {
        log(Log.INFO, tag, contents);
    }

    public static void w(Object... contents) {
        log(Log.WARN, null, contents);
    }

    public static void wTag(String tag, Object... contents) {
        log(Log.WARN, tag, contents);
    }

    public static void e(Object... contents) {
        log(Log.ERROR, null, contents);
    }

    public static void eTag(String tag, Object... contents) {
        log(Log.ERROR, tag, contents);
    }

    private static void log(int priority, String tag, Object... contents) {
        // With the main switch off, nothing is written to logcat or to the file.
        if (!CONFIG.isLogSwitch()) {
            return;
        }
        String logTag = tag == null || tag.isEmpty() ? CONFIG.getGlobalTag() : tag;
        StringBuilder message = new StringBuilder();
        // contents is null only when a null array is passed, as in d((Object[]) null).
        if (contents == null) {
            message.append("null");
        } else {
            for (int i = 0; i < contents.length; i++) {
                if (i > 0) message.append(' ');
                Object content = contents[i];
                // Throwables expand to their full stack trace and arrays to their nested contents.
                // Other values, null included, go through append, so null prints as "null".
                if (content instanceof Throwable) {
                    message.append(Log.getStackTraceString((Throwable) content));
                } else if (content instanceof Object[]) {
                    message.append(Arrays.deepToString((Object[]) content));
                } else {
                    message.append(content);
                }
            }
        }
        Log.println(priority, logTag, message.toString());
        // A null folder keeps file logging off even when its switch is on.
        if (CONFIG.isLog2FileSwitch() && CONFIG.getDir() != null) {
            writeToFile(priority, logTag, message.toString());
        }
    }

    private static void writeToFile(int priority, String tag, String message) {
        Date now = new Date();
        // Fresh formatters are made per call because SimpleDateFormat isn't safe to share across
        // threads.
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(now);
        String time = new SimpleDateFormat("HH:mm:ss.SSS", Locale.getDefault()).format(now);
        // Dir "/logs/", prefix "pocapi" and process "main:remote" give
        // "/logs/pocapi-<yyyy-MM-dd>-main_remote.txt". Putting the process in the name gives each
        // process its own file.
        File file = new File(CONFIG.getDir() + CONFIG.getFilePrefix() + "-" + day + "-" + CONFIG.getProcessName() + ".txt");
        synchronized (FILE_LOCK) {
            File dir = file.getParentFile();
            // If the folder can't be made, the line is dropped without a report.
            if (dir != null && !dir.exists() && !dir.mkdirs()) {
                return;
            }
            try (FileWriter writer = new FileWriter(file, true)) {
                // Priority minus VERBOSE indexes the letter: DEBUG (3) minus 2 is 1, giving D, and
                // ASSERT (7) gives 5, which is A. Other values are clamped into 0..5.
                writer.write(time + " " + "VDIWEA".charAt(Math.max(0, Math.min(5, priority - Log.VERBOSE)))
                        + "/" + tag + ": " + message + "\n");
            } catch (IOException e) {
                // Failures go to logcat directly rather than through log, so a broken file can't
                // make logging call itself.
                Log.e("RLog", "log file " + file + ": " + e.getMessage());
            }
        }
    }

    public static final class Config {
        /**
         * Console logging is on and file logging is off until the setters change them.
         */
        private boolean logSwitch = true;
        private boolean log2FileSwitch = false;
        private String dir;
        private String globalTag = "PocApi";
        private String filePrefix = "pocapi";
        private String processName;

        private Config() {
        }

        public Config setLogSwitch(boolean logSwitch) {
            this.logSwitch = logSwitch;
            return this;
        }

        public Config setLog2FileSwitch(boolean log2FileSwitch) {
            this.log2FileSwitch = log2FileSwitch;
            return this;
        }

        /**
         * The folder of the log files; kept with a trailing separator.
         */
        public Config setDir(String dir) {
            // Null or empty clears the folder, which turns file output off.
            if (dir == null || dir.isEmpty()) {
                this.dir = null;
            } else {
                // The separator matters because writeToFile joins the folder and the name by plain
                // string concatenation.
                this.dir = dir.endsWith(File.separator) ? dir : dir + File.separator;
            }
            return this;
        }

        public Config setGlobalTag(String globalTag) {
            this.globalTag = globalTag;
            return this;
        }

        public Config setFilePrefix(String filePrefix) {
            this.filePrefix = filePrefix;
            return this;
        }

        public boolean isLogSwitch() {
            return logSwitch;
        }

        public boolean isLog2FileSwitch() {
            return log2FileSwitch;
        }

        public String getDir() {
            return dir;
        }

        public String getGlobalTag() {
            return globalTag;
        }

        public String getFilePrefix() {
            return filePrefix;
        }

        /**
         * This process's name with ':' replaced, a part of the file name.
         */
        public String getProcessName() {
            if (processName == null) {
                String name = null;
                Context context = ContextHelper.get().context();
                if (context != null) {
                    ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                    if (am != null && am.getRunningAppProcesses() != null) {
                        for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                            // Takes the running-process entry whose pid matches this process.
                            if (info.pid == Process.myPid()) {
                                name = info.processName;
                            }
                        }
                    }
                }
                // Nothing is cached on failure, so the next call looks again. Until then, file
                // names carry an empty process part.
                if (name == null) {
                    return "";
                }
                processName = name.replace(":", "_");
            }
            return processName;
        }
    }
}
