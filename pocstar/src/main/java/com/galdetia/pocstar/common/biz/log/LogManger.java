/*
 * Static logging facade over Android logcat, daily log files and server reporting. The public
 * entry points funnel into print(int, String, String). When logging is on and the level meets the
 * threshold, it writes a possibly truncated message plus caller location to logcat and the full
 * message to today's file through LogFile; independently of that gate it passes the message to
 * printReport. initLogManager sets the switch and threshold and loads the persisted SDK-event
 * flag; until it runs, everything from V upward is logged. LogFile creates each day's file, writes
 * a device header into it and prunes expired files on a background thread.
 */
package com.galdetia.pocstar.common.biz.log;

import android.os.Build;
import android.util.Log;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.galdetia.pocstar.base.base.BaseActivity;
import com.galdetia.pocstar.base.base.BaseFragment;
import com.galdetia.pocstar.base.mvp.BasePresenter;
import com.galdetia.pocstar.common.bean.report.ReportEntity;
import com.galdetia.pocstar.common.biz.wrapper.ConfigWrapper;
import com.galdetia.pocstar.common.biz.wrapper.RWWrapper;
import com.galdetia.pocstar.common.biz.wrapper.SlReportWrapper;
import com.galdetia.pocstar.common.helper.BroadcastHelper;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 日志工具类
 */
public class LogManger {

    /**
     * Level values equal the android.util.Log priorities (VERBOSE 2 to ASSERT 7), so they pass
     * straight to Log.println and index LEVEL_CHARS as level - 2.
     */
    public static final int V = 2;
    public static final int D = 3;
    public static final int I = 4;
    public static final int W = 5;
    public static final int E = 6;
    public static final int A = 7;

    public static final String LOG_TAG_ACCOUNT = "LOG_TAG_ACCOUNT";
    public static final String LOG_TAG_COMMAND = "LOG_TAG_COMMAND";
    public static final String LOG_TAG_CONFIG = "LOG_TAG_CONFIG";
    public static final String LOG_TAG_LOGIN = "LOG_TAG_LOGIN";
    public static final String LOG_TAG_GROUP = "LOG_TAG_GROUP";
    public static final String LOG_TAG_MEMBER = "LOG_TAG_MEMBER";
    public static final String LOG_TAG_CUSTOM_GROUP = "LOG_TAG_CUSTOM_GROUP";
    public static final String LOG_TAG_TRANSMIT_MSG = "LOG_TAG_TRANSMIT_MSG";
    public static final String LOG_TAG_BLUETOOTH = "LOG_TAG_BLUETOOTH";
    public static final String LOG_TAG_LED = "LOG_TAG_LED";
    public static final String LOG_TAG_CALL = "LOG_TAG_CALL";
    public static final String LOG_TAG_CALL_INVITE_REMIND = "LOG_TAG_CALL_INVITE_REMIND";
    public static final String LOG_TAG_TALK = "LOG_TAG_TALK";
    public static final String LOG_TAG_RECORDER = "LOG_TAG_RECORDER";
    public static final String LOG_TAG_SPEAKING_STATUS = "LOG_TAG_SPEAKING_STATUS";
    public static final String LOG_TAG_HTTP = "LOG_TAG_HTTP";
    public static final String LOG_TAG_INPUT_JSON = "LOG_TAG_INPUT_JSON";
    public static final String LOG_TAG_MAP = "LOG_TAG_MAP";
    public static final String LOG_TAG_LOCATION = "LOG_TAG_LOCATION";
    public static final String LOG_TAG_MEDIA = "LOG_TAG_MEDIA";
    public static final String LOG_TAG_MEDIA_MSG = "LOG_TAG_MEDIA_MSG";
    public static final String LOG_TAG_NETTEST = "LOG_TAG_NETTEST";
    public static final String LOG_TAG_REPORT = "LOG_TAG_REPORT";
    public static final String LOG_TAG_MANDOWN = "LOG_TAG_MANDOWN";
    public static final String LOG_TAG_STDKEY = "LOG_TAG_STDKEY";
    public static final String LOG_TAG_COMM = "LOG_TAG_COMM";
    public static final String LOG_TAG_SLCLIENT = "LOG_TAG_CLIENT";
    public static final String LOG_TAG_UPGRADE = "LOG_TAG_UPGRADE";
    public static final String LOG_TAG_UPLOAD_LOG = "LOG_TAG_UPLOAD_LOG";
    public static final String LOG_TAG_VIDEO_CHAT = "LOG_TAG_VIDEO_CHAT";
    public static final String LOG_TAG_GROUP_BUILD = "LOG_TAG_GROUP_BUILD";
    public static final String LOG_TAG_PLATFORM = "LOG_TAG_PLATFORM";
    public static final String LOG_TAG_PATROL = "LOG_TAG_PATROL";
    public static final String LOG_TAG_THIRD_PATROL = "LOG_TAG_THIRD_PATROL";
    public static final String LOG_XIN_COM = "LOG_XIN_COM";
    public static final String LOG_XIN_HTTP = "LOG_XIN_HTTP";
    public static final String LOG_TAG_SDK_INRICO = "LOG_TAG_SDK_INTICO";
    public static final String LOG_TAG_VOICE_CALL_RECORD = "LOG_TAG_VOICE_CALL_RECORD";
    public static final String LOG_TAG_SOS = "LOG_TAG_SOS";
    public static final String LOG_TAG_SMALL_INSTALL = "LOG_TAG_SMALL_INSTALL";


    public static String APP_ERROR_PREFIX = "--------------------程序异常--------------------\n";

    /**
     * Indexed by level - 2, so only levels 2 to 7 are valid for file and report output; for
     * example E (6) maps to index 4, 'E'.
     */
    private static final char[] LEVEL_CHARS = {'V', 'D', 'I', 'W', 'E', 'A'};
    private static final String LINE_SEP = System.getProperty("line.separator");

    /**
     * Threshold compared with >= in print; it starts at V, so everything passes until setLevel or
     * initLogManager raises it.
     */
    private static int level = V;
    private static boolean logSwitch = true;
    private static boolean isPrintSDKEvent;
    /**
     * SharedPreferences key under which enablePrintSDKEvent persists the flag that initLogManager
     * reads back; an absent key reads as false.
     */
    private static String KEY_PRINT_SDK_EVENT = "print_sl_so";

    public static boolean isLogEnable() {
        return logSwitch;
    }

    /**
     * @param logSwitch logSwitch
     * @param level     level
     */
    public static void initLogManager(boolean logSwitch, int level) {
        LogManger.logSwitch = logSwitch;
        LogManger.level = level;
        // Reloads the persisted flag, so a choice made through enablePrintSDKEvent survives
        // restarts.
        isPrintSDKEvent = SPStaticUtils.getBoolean(KEY_PRINT_SDK_EVENT);
    }

    public static void enablePrintSDKEvent(boolean enable) {
        // Writes the preference first and then the in-memory copy, so both agree afterwards.
        SPStaticUtils.put(KEY_PRINT_SDK_EVENT, enable);
        isPrintSDKEvent = enable;
    }

    public static boolean isPrintSDKEvent() {
        return isPrintSDKEvent;
    }

    public static void toggle(boolean flag) {
        logSwitch = flag;
    }

    public static void setLevel(int level) {
        LogManger.level = level;
    }

    public static void verbose(String msg) {
        print(V, LOG_TAG_COMM, msg);
    }

    public static void debug(String msg) {
        print(D, LOG_TAG_COMM, msg);
    }

    public static void info(String msg) {
        print(I, LOG_TAG_COMM, msg);
    }

    public static void warn(String msg) {
        print(W, LOG_TAG_COMM, msg);
    }

    public static void error(String msg) {
        print(E, LOG_TAG_COMM, msg);
    }


    public static void verbose(@TAG String tag, String msg) {
        print(V, tag, msg);
    }

    public static void debug(@TAG String tag, String msg) {
        print(D, tag, msg);
    }

    public static void info(@TAG String tag, String msg) {
        print(I, tag, msg);
    }

    public static void warn(@TAG String tag, String msg) {
        print(W, tag, msg);
    }

    public static void error(@TAG String tag, String msg) {
        print(E, tag, msg);
    }

    public static void print(String msg) {
        print(LOG_TAG_COMM, msg);
    }

    public static void print(@TAG String tag, String msg) {
        print(D, tag, msg);
    }

    public static void print(int level, String msg) {
        print(level, LOG_TAG_COMM, msg);
    }

    public static void print(int level, @TAG String tag, Object object) {
        // A null object is logged as fixed placeholder text instead of failing on toString.
        print(level, tag, object != null ? object.toString() : "打印的对象为空");
    }

    public static void print(int level, @TAG String tag, String msg) {
        // Both the switch and the threshold must pass for logcat and file output; reporting below
        // runs regardless.
        if (logSwitch && level >= LogManger.level) {
            int len = 3072;
            String msgConnect = "\n---Intercepted as too long---";
            // Only logcat output is capped: a 5000-character message shows its first 3072
            // characters plus the marker, while the file still gets all 5000.
            String msgLog = msg.length() > len ? msg.substring(0, len) + msgConnect : msg;

            Log.println(level, tag,
                    msgLog + "\n" + getFunctionName()
            );
            LogFile.print2File(level, tag, msg);
        }
        // Outside the gate, so a message filtered out locally can still be reported when reporting
        // is enabled.
        printReport(level, tag, msg);
    }

    /**
     * 打印 App 错误日志。
     *
     * @param message 错误日志信息。
     */
    public static void printAppError(String message) {
        print(E, LOG_TAG_COMM, APP_ERROR_PREFIX + message);
    }

    /**
     * 上报开启时，将日志上报到服务器。
     *
     * @param logLevel 日志级别，{@link #V}，{@link #D}，{@link #I}，
     *                 {@link #W}，{@link #E}。
     * @param tag      日志标签。
     * @param msg      日志信息。
     */
    public static void printReport(int logLevel, String tag, String msg) {
        // The reporting setting is read from ConfigWrapper on every call, so changing it takes
        // effect immediately.
        if (ConfigWrapper.instance().getReportEnable()) reportLog(logLevel, tag, msg);
    }

    /**
     * 上报到服务器。
     *
     * @param logLevel  日志级别，{@link #V}，{@link #D}，{@link #I}，
     *                  {@link #W}，{@link #E}。
     * @param logTag    日志标签。
     * @param logTagMsg 日志信息。
     */
    private static void reportLog(int logLevel, String logTag, String logTagMsg) {
        // A fresh formatter per call avoids sharing a SimpleDateFormat, which is not thread-safe,
        // between logging threads.
        String timeNow = new SimpleDateFormat("yyyyMMdd HH:mm:ss.SSS", Locale.getDefault()).format(new Date());

        // 去除 LOG_TAG_ 重复前缀，原 tag = LOG_TAG_COMM
        String tag = logTag;
        // Strips the prefix, e.g. LOG_TAG_COMM becomes COMM; tags without it pass unchanged.
        if (logTag.contains("LOG_TAG_")) tag = tag.replace("LOG_TAG_", "");

        StackTraceElement functionName = getReportFunctionName();
        ReportEntity reportEntity = new ReportEntity();
        reportEntity.level = LEVEL_CHARS[logLevel - 2];
        reportEntity.tag = tag;
        // Each percent sign is doubled, so "50%" is sent as "50%%".
        reportEntity.msg = logTagMsg.replace("%", "%%");
        reportEntity.timestamp = timeNow;
        // The caller fields, including the thread name, stay unset when every stack frame was
        // skipped.
        if (functionName != null) {
            // The class is taken from the source file name minus .java, so a nested class reports
            // its outer file's name.
            reportEntity.clazz = functionName.getFileName().replace(".java", "");
            reportEntity.method = functionName.getMethodName();
            reportEntity.line = functionName.getLineNumber();
            reportEntity.thread = Thread.currentThread().getName();
        }
        SlReportWrapper.reportData(reportEntity);
    }

    private static StackTraceElement getReportFunctionName() {
        // Frames of the capture call itself (native ones and those in Thread) are skipped along
        // with the logging and base classes, so the first remaining frame is taken as the caller.
        StackTraceElement[] traces = Thread.currentThread().getStackTrace();
        for (StackTraceElement trace : traces) {
            // 跳过本地方法及日志相关类
            if (trace.isNativeMethod()) continue;
            if (trace.getClassName().equals(Thread.class.getName())) continue;
            if (trace.getClassName().equals(LogManger.class.getName())) continue;
            if (trace.getClassName().equals(LogManger.LogFile.class.getName())) continue;
            if (trace.getClassName().equals(BasePresenter.class.getName())) continue;
            if (trace.getClassName().equals(BaseActivity.class.getName())) continue;
            if (trace.getClassName().equals(BaseFragment.class.getName())) continue;

            return trace;
        }
        return null;
    }

    /**
     * 获得当前调用 LogManger 打印的方法。
     *
     * @return 例如: [ Thread:main, at com.example.Foo.bar(Foo.java:55) ]
     */
    private static String getFunctionName() {
        // Uses the same frame skipping as getReportFunctionName plus BroadcastHelper and the
        // listed RWWrapper config accessors, so logs from those helpers are attributed to their
        // callers in logcat and file output but not in reports.
        StackTraceElement[] traces = Thread.currentThread().getStackTrace();
        if (traces == null) {
            return null;
        }
        for (StackTraceElement trace : traces) {
            // 跳过本地方法及日志相关类
            if (trace.isNativeMethod()) continue;
            if (trace.getClassName().equals(Thread.class.getName())) continue;
            if (trace.getClassName().equals(LogManger.class.getName())) continue;
            if (trace.getClassName().equals(LogManger.LogFile.class.getName())) continue;
            if (trace.getClassName().equals(BasePresenter.class.getName())) continue;
            if (trace.getClassName().equals(BaseActivity.class.getName())) continue;
            if (trace.getClassName().equals(BaseFragment.class.getName())) continue;
            if (trace.getClassName().equals(BroadcastHelper.class.getName())) continue;
            // Only these RWWrapper methods are skipped; any other RWWrapper method is shown as the
            // caller.
            if (trace.getClassName().equals(RWWrapper.class.getName())) {
                if (trace.getMethodName().equals("printGetLog")) continue;
                if (trace.getMethodName().equals("printSetLog")) continue;
                if (trace.getMethodName().equals("setConfigBoolean")) continue;
                if (trace.getMethodName().equals("setConfigNumber")) continue;
                if (trace.getMethodName().equals("setConfigStringList")) continue;
                if (trace.getMethodName().equals("setConfigString")) continue;
                if (trace.getMethodName().equals("getConfigStringList")) continue;
                if (trace.getMethodName().equals("getConfigNumber")) continue;
                if (trace.getMethodName().equals("getConfigBool")) continue;
                if (trace.getMethodName().equals("getConfigString")) continue;
            }

            // These three screen configurations get a shorter form without the thread name; all
            // others include it.
            if (ConfigWrapper.instance().isScreenXinDis()
                    || ConfigWrapper.instance().isScreenXinNone()
                    || ConfigWrapper.instance().isScreenSmallXin()) {
                return "[ " + trace.getClassName() + "." + trace.getMethodName() +
                        "(" + trace.getFileName() + ":" + trace.getLineNumber() + ") ]";
            } else {
                return "[ Thread:" + Thread.currentThread().getName() +
                        ", at " + trace.getClassName() + "." + trace.getMethodName() +
                        "(" + trace.getFileName() + ":" + trace.getLineNumber() + ") ]";
            }
        }
        // Null when every frame is skipped; string concatenation by the callers then appends the
        // text null.
        return null;
    }

    // ===== File 管理 =====

    public static String getLogPath(String date) {
        // The pieces are joined with no separator added, giving dir + prefix + "_" + yyyy_MM_dd +
        // "_" + process name + extension, so the configured dir must end with a separator;
        // isMatchLogFileName expects this same shape.
        return LogUtils.getConfig().getDir() +
                LogUtils.getConfig().getFilePrefix() + "_"
                + date + "_" + LogUtils.getConfig().getProcessName() + LogUtils.getConfig().getFileExtension();
    }

    /**
     * 日志文件写入。
     */
    static class LogFile {

        /**
         * A single thread deletes expired files one at a time, off the thread that is logging.
         */
        private static final ExecutorService DELETE_EXECUTOR = Executors.newSingleThreadExecutor();

        /**
         * 打印到文件
         *
         * @param type type
         * @param tag  tag
         * @param msg  msg
         */
        private static void print2File(int type, String tag, String msg) {
            // The pattern is fixed-width: characters 0 to 9 are the yyyy_MM_dd date, index 10 is
            // the space, and substring(11) keeps the time with a trailing space that separates it
            // from the level letter.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy_MM_dd HH:mm:ss.SSS ", Locale.getDefault());
            String format = simpleDateFormat.format(new Date());
            String date = format.substring(0, 10);
            String time = format.substring(11);

            // The date selects the file, so the first message after midnight starts a new daily
            // file.
            String logPath = LogManger.getLogPath(date);
            if (createOrExistsFile(logPath, date)) {
                // Line layout: time, level letter, slash, tag, caller location from
                // getFunctionName, then the untruncated message.
                input2File(logPath, time + LEVEL_CHARS[type - 2] + "/" + tag + getFunctionName() + msg + LINE_SEP);
                return;
            }
            // Falls back to logcat only; the message is not written anywhere else.
            Log.e("LogUtils", "create " + logPath + " failed!");
        }

        /**
         * 创建或存在的文件
         *
         * @param filePath filePath
         * @param date     date
         * @return {@code true} success, {@code false} fail
         */
        private static synchronized boolean createOrExistsFile(String filePath, String date) {
            // Synchronized so that concurrent first messages of a day create the file, prune and
            // write the header only once; an existing path returns at once, true for a file and
            // false for a directory.
            File file = new File(filePath);
            // 如果存在，是文件则返回 true，是目录则返回 false
            if (file.exists()) {
                return file.isFile();
            }
            if (!FileUtils.createOrExistsDir(file.getParentFile())) {
                return false;
            }
            try {
                // Pruning runs before creation, and only when a new daily file is about to be
                // made, so it happens once per new file rather than on every message.
                deleteDueLogs(filePath, date);
                boolean isCreate = file.createNewFile();
                if (isCreate) {
                    // The header is written only when this call actually created the file, so it
                    // is never appended twice.
                    printDeviceInfo(filePath, date);
                }
                return isCreate;
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
        }

        /**
         * 删除过期日志
         *
         * @param filePath filePath
         * @param date     date
         */
        private static void deleteDueLogs(String filePath, String date) {
            // A save-days value of zero or less keeps every log.
            boolean isDelete = LogUtils.getConfig().getSaveDays() > 0;
            if (!isDelete) {
                return;
            }
            File file = new File(filePath);
            File parentFile = file.getParentFile();
            File[] logFile = parentFile.listFiles(new FilenameFilter() {
                @Override
                public boolean accept(File dir, String name) {
                    // Only files shaped like getLogPath output are considered, with the configured
                    // prefix used as regular-expression text as it stands.
                    return isMatchLogFileName(name);
                }
            });
            if (logFile == null || logFile.length <= 0) {
                return;
            }
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy_MM_dd", Locale.getDefault());
            Date now;
            try {
                now = sdf.parse(date);
                // The cutoff is midnight of the given date minus saveDays days; with saveDays 3, a
                // file dated three days earlier equals the cutoff and is deleted, while one from
                // two days earlier is kept.
                long duration = now.getTime() - LogUtils.getConfig().getSaveDays() * 86400000L;
                for (final File aFile : logFile) {
                    String name = aFile.getName();
                    int length = name.length();
                    // findDate takes the first yyyy_MM_dd run in the name; a ParseException ends
                    // the whole scan and leaves later files untouched.
                    String time = findDate(name);
                    if (sdf.parse(time).getTime() <= duration) {
                        // Deletion is queued, so expired files may still exist briefly after the
                        // new file is created.
                        DELETE_EXECUTOR.execute(new Runnable() {
                            @Override
                            public void run() {
                                boolean delete = aFile.delete();
                                if (!delete) {
                                    Log.e("LogUtils", "delete " + aFile + " failed!");
                                }
                            }
                        });
                    }
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        /**
         * 判断是否匹配日志文件名
         *
         * @param str str
         * @return {@code true} yes, {@code false} no
         */
        private static boolean isMatchLogFileName(String str) {
            // Matches the prefix, an underscore, a yyyy_MM_dd date and another underscore, then
            // anything.
            return str.matches("^" + LogUtils.getConfig().getFilePrefix() + "_[0-9]{4}_[0-9]{2}_[0-9]{2}_.*$");
        }

        /**
         * 查找字符串中的日期
         *
         * @param str str
         * @return 日期，未找到时为空字符串
         */
        private static String findDate(String str) {
            Pattern pattern = Pattern.compile("[0-9]{4}_[0-9]{2}_[0-9]{2}");
            Matcher matcher = pattern.matcher(str);
            if (matcher.find()) {
                return matcher.group();
            }
            return "";
        }

        /**
         * 打印设备信息
         *
         * @param filePath filePath
         * @param date     date
         */
        private static void printDeviceInfo(String filePath, String date) {
            String versionName = AppUtils.getAppVersionName();
            int versionCode = AppUtils.getAppVersionCode();
            // Written as the first content of each newly created daily file.
            String head = "************* Log Head ****************" +
                    "\nDate of Log        : " + date +
                    "\nDevice Manufacturer: " + Build.MANUFACTURER +
                    "\nDevice Model       : " + Build.MODEL +
                    "\nAndroid Version    : " + Build.VERSION.RELEASE +
                    "\nAndroid SDK        : " + Build.VERSION.SDK_INT +
                    "\nApp VersionName    : " + versionName +
                    "\nApp VersionCode    : " + versionCode +
                    "\n************* Log Head ****************\n\n";
            input2File(filePath, head);
        }

        /**
         * 输入到文件
         *
         * @param filePath filePath
         * @param input    input
         */
        private static void input2File(String filePath, String input) {
            // Appends rather than overwrites, so the header and log lines accumulate in the order
            // they are written.
            FileIOUtils.writeFileFromString(filePath, input, true);
        }
    }


    /**
     * Source-retained marker with no members, placed on tag parameters as documentation; it
     * enforces nothing at compile or run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TAG {
    }

    /**
     * Also source-retained and memberless, so the compiler discards it.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TYPE {
    }


}   // end class
