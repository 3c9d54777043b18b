/*
 * Each level method passes a tag and its contents to one shared log path, which checks the
 * switches in the shared Config, joins the contents into one message and prints it to the console.
 * When file logging is on and a folder is set, the same line is appended to the day's file under a
 * lock, and old files are then cleared at most once per UTC day. Config is one static object whose
 * chained setters change the behaviour of every later call.
 */
package com.talladex.interphone.utils;

import android.os.Process;
import android.util.Log;

import com.talladex.interphone.home.help.ContextHelper;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The app's logger: console and, when switched on, a daily file per process in the log folder
 * ({@code <dir><prefix>-yyyy-MM-dd-<process>.txt}, the name that UploadLogService zips). Methods
 * without a tag use the global tag; the contents are joined with spaces.
 */
public final class RLog {

    /**
     * The one settings object read on every call, so a setter takes effect for all callers at
     * once.
     */
    private static final Config CONFIG = new Config();
    /**
     * Makes folder creation and appending happen one thread at a time, so two lines from this
     * process never mix inside the file.
     */
    private static final Object FILE_LOCK = new Object();

    private RLog() {
    }

    public static Config getConfig() {
        return CONFIG;
    }

    public static void v(Object... contents) {
        log(Log.VERBOSE, CONFIG.getGlobalTag(), contents);
    }

    public static void vTag(String tag, Object... contents) {
        log(Log.VERBOSE, tag, contents);
    }

    public static void d(Object... contents) {
        log(Log.DEBUG, CONFIG.getGlobalTag(), contents);
    }

    public static void dTag(String tag, Object... contents) {
        log(Log.DEBUG, tag, contents);
    }

    public static void i(Object... contents) {
        log(Log.INFO, CONFIG.getGlobalTag(), contents);
    }

    public static void iTag(String tag, Object... contents) {
        log(Log.INFO, tag, contents);
    }

    public static void w(Object... contents) {
        log(Log.WARN, CONFIG.getGlobalTag(), contents);
    }

    public static void wTag(String tag, Object... contents) {
        log(Log.WARN, tag, contents);
    }

    public static void e(Object... contents) {
        log(Log.ERROR, CONFIG.getGlobalTag(), contents);
    }

    public static void eTag(String tag, Object... contents) {
        log(Log.ERROR, tag, contents);
    }

    public static void a(Object... contents) {
        log(Log.ASSERT, CONFIG.getGlobalTag(), contents);
    }

    public static void aTag(String tag, Object... contents) {
        log(Log.ASSERT, tag, contents);
    }

    private static void log(int priority, String tag, Object... contents) {
        // With the master switch off, neither the console nor the file gets anything.
        if (!CONFIG.isLogSwitch()) {
            return;
        }
        String message = format(contents);
        // A null or empty tag falls back to the global tag, so dTag(null, "x") logs under "RLog"
        // by default.
        String logTag = tag == null || tag.isEmpty() ? CONFIG.getGlobalTag() : tag;
        Log.println(priority, logTag, message);
        // File output needs both the file switch and a folder; setDir(null) or setDir("") leaves
        // the folder null and so turns it off.
        if (CONFIG.isLog2FileSwitch() && CONFIG.getDir() != null) {
            writeToFile(priority, logTag, message);
        }
    }

    static String format(Object... contents) {
        // A null array, as from d((Object[]) null), becomes the text "null", while format("a", 3,
        // null) gives "a 3 null".
        if (contents == null) {
            return "null";
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < contents.length; i++) {
            if (i > 0) {
                builder.append(' ');
            }
            Object content = contents[i];
            if (content instanceof Throwable) {
                builder.append(Log.getStackTraceString((Throwable) content));
            } else if (content instanceof Object[]) {
                builder.append(java.util.Arrays.deepToString((Object[]) content));
            } else {
                builder.append(content);
            }
        }
        return builder.toString();
    }

    private static void writeToFile(int priority, String tag, String message) {
        // One Date feeds both the file's day and the line's time, so a line written at midnight
        // lands in the file of its own timestamp.
        Date now = new Date();
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(now);
        String time = new SimpleDateFormat("HH:mm:ss.SSS", Locale.getDefault()).format(now);
        // With folder "/x/logs/", the default prefix and process "com.talladex.interphone", the
        // name is "/x/logs/util-<yyyy-MM-dd>-com.talladex.interphone.txt"; an unknown process name
        // leaves "-.txt" at the end.
        File file = new File(CONFIG.getDir() + CONFIG.getFilePrefix() + "-" + day + "-"
                + CONFIG.getProcessName() + ".txt");
        synchronized (FILE_LOCK) {
            File dir = file.getParentFile();
            // When the folder cannot be made the line is dropped and this call also skips the
            // cleanup below.
            if (dir != null && !dir.exists() && !dir.mkdirs()) {
                return;
            }
            try (FileWriter writer = new FileWriter(file, true)) {
                // The letter is picked by priority minus VERBOSE: VERBOSE 2 gives index 0 'V',
                // DEBUG 3 gives 'D', ASSERT 7 gives index 5 'A'; values out of range are clamped
                // to 'V' or 'A'.
                writer.write(time + " " + "VDIWEA".charAt(Math.max(0, Math.min(5, priority - Log.VERBOSE)))
                        + "/" + tag + ": " + message + "\n");
            } catch (IOException e) {
                // Write errors go only to the console and are not thrown to the caller.
                Log.e("RLog", "log file " + file + ": " + e.getMessage());
            }
        }
        // Cleanup runs outside the lock, after the line is written.
        deleteOldFiles(file.getParentFile());
    }

    /**
     * Day number since the epoch of the last cleanup; -1 means no cleanup yet in this process.
     */
    private static long lastCleanDay = -1;

    /**
     * Once a day, removes the files of this prefix older than the days to keep.
     */
    private static void deleteOldFiles(File dir) {
        // Days are counted in UTC, so the once-a-day cleanup turns over at UTC midnight, not local
        // midnight.
        long today = System.currentTimeMillis() / (24L * 3600 * 1000);
        // A saveDays of zero or below, the default being -1, turns deletion off.
        if (CONFIG.getSaveDays() <= 0 || dir == null || lastCleanDay == today) {
            return;
        }
        lastCleanDay = today;
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        // With saveDays 7, any matching file last modified more than 7 × 24 hours ago is deleted.
        long oldest = System.currentTimeMillis() - CONFIG.getSaveDays() * 24L * 3600 * 1000;
        for (File file : files) {
            // Only names starting with the prefix and "-" are touched, so other files in the
            // folder stay, while files of other processes with the same prefix go too.
            if (file.getName().startsWith(CONFIG.getFilePrefix() + "-") && file.lastModified() < oldest) {
                file.delete();
            }
        }
    }

    /**
     * Defaults: console logging on, file logging off, no folder, tag "RLog", prefix "util", no
     * deletion.
     */
    public static final class Config {
        private boolean logSwitch = true;
        private boolean log2FileSwitch = false;
        private String dir;
        private String globalTag = "RLog";
        private String filePrefix = "util";
        private int saveDays = -1;
        private int stackDeep = 1;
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
            if (dir == null || dir.isEmpty()) {
                this.dir = null;
            } else {
                // "/a/logs" is stored as "/a/logs/", so the file name can be appended directly.
                this.dir = dir.endsWith(File.separator) ? dir : dir + File.separator;
            }
            return this;
        }

        public Config setGlobalTag(String globalTag) {
            // A null or empty tag resets it to "RLog" rather than storing it.
            this.globalTag = globalTag == null || globalTag.isEmpty() ? "RLog" : globalTag;
            return this;
        }

        public Config setFilePrefix(String filePrefix) {
            this.filePrefix = filePrefix == null || filePrefix.isEmpty() ? "util" : filePrefix;
            return this;
        }

        public Config setSaveDays(int saveDays) {
            this.saveDays = saveDays;
            return this;
        }

        public Config setStackDeep(int stackDeep) {
            this.stackDeep = stackDeep;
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

        public int getSaveDays() {
            return saveDays;
        }

        public int getStackDeep() {
            return stackDeep;
        }

        /**
         * The process name with ':' replaced (a file name part), e.g. "com.talladex.interphone".
         */
        public String getProcessName() {
            // The name is cached only once found; a failed lookup returns "" uncached, so later
            // calls try again.
            if (processName == null) {
                String name = null;
                if (ContextHelper.get().context() != null) {
                    android.app.ActivityManager am = (android.app.ActivityManager) ContextHelper.get().context()
                            .getSystemService(android.content.Context.ACTIVITY_SERVICE);
                    if (am != null && am.getRunningAppProcesses() != null) {
                        for (android.app.ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                            // Every running process is scanned and the last one with this pid
                            // wins.
                            if (info.pid == Process.myPid()) {
                                name = info.processName;
                            }
                        }
                    }
                }
                if (name == null) {
                    return "";
                }
                // A name like "com.x:push" becomes "com.x_push".
                processName = name.replace(":", "_");
            }
            return processName;
        }
    }
}
