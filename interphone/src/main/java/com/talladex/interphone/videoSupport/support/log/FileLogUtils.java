/*
 * Static file-logging helpers. A static initializer puts a log file path under external storage
 * into config and builds one shared DefaultLogWriter. Each level method forwards to log, which
 * prefixes a timestamp and the caller's class, method and line before passing the text and
 * priority to that writer. The class also offers date formatting, lenient integer parsing, direct
 * appends to any file, and recursive deletion of the log folder.
 */
package com.talladex.interphone.videoSupport.support.log;

import android.os.Environment;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;

public class FileLogUtils {
    public static Properties config = new Properties();
    private static DefaultLogWriter logWriter;

    static {
        // If the storage lookup throws, the key stays unset and the writer is still built from
        // config without it.
        try {
            config.put("jvclogger.file", Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "vendorapp" + File.separator + "file_log/client.txt");
        } catch (Exception e) {
            e.printStackTrace();
        }
        logWriter = new DefaultLogWriter(new ConfigUtils(config));
    }

    public static void warn(String msg) {
        log(Priority.WARN, msg, null);
    }

    public static void fatal(String msg) {
        log(Priority.FATAL, msg, null);
    }

    public static void fatal(Throwable t) {
        log(Priority.FATAL, t.getMessage(), t);
    }

    public static void error(String msg) {
        log(Priority.ERROR, msg, null);
    }

    public static void error(Throwable t) {
        log(Priority.ERROR, t.getMessage(), t);
    }

    public static void error(String msg, Throwable t) {
        log(Priority.ERROR, msg, t);
    }

    public static void fatal(String msg, Throwable t) {
        log(Priority.FATAL, msg, t);
    }

    public static void debug(String msg) {
        log(Priority.DEBUG, msg, null);
    }

    public static void info(String msg) {
        log(Priority.INFO, msg, null);
    }

    public static void log(String msg) {
        log(Priority.INFO, msg, null);
    }

    public static String now() {
        return now("yyyy-MM-dd HH:mm:ss");
    }

    public static String now(String format) {
        Date dt = new Date();
        return (new SimpleDateFormat(format)).format(dt);
    }

    public static int toInt(String str) {
        return toInt(str, 0);
    }

    /**
     * Commas are stripped and everything from the first dot on is dropped, so " 1,234.9 " becomes
     * "1234" and returns 1234. Null, blank or unparsable text returns def, and so does ".5",
     * because a dot at index 0 is kept and parsing fails.
     */
    public static int toInt(String str, int def) {
        if (str == null)
            return def;
        try {
            if (String.valueOf(str).trim().length() == 0)
                return def;
            str = String.valueOf(str).replaceAll(",", "").trim();
            int pos = str.indexOf(".");
            String s = str;
            if (pos > 0) {
                s = str.substring(0, pos);
            }
            return Integer.parseInt(s);
        } catch (Exception e) {
            return def;
        }
    }

    public static void log(Priority level, String msg, Throwable e) {
        // A null msg is dropped silently, even when e is set.
        if (msg == null)
            return;
        StringBuffer sb = new StringBuffer();
        String timeStr = "[" + now() + "]";
        // In a fresh stack trace, index 0 is log and index 1 is the level method that called it,
        // so index 2 is the user's call site. Calling log directly therefore reports the caller's
        // caller.
        StackTraceElement[] tse = (new Throwable()).getStackTrace();
        sb.append(timeStr + " ");
        if (tse.length > 2)
            sb.append(tse[2].getClassName() + "." + tse[2].getMethodName() + "(" + tse[2].getLineNumber() + ")");
        sb.append(msg);

        logWriter.write(level, sb.toString(), e);
    }

    /**
     * Bypasses logWriter and priorities: it writes a bracketed timestamp, the text and a CRLF
     * ending straight to filepath.
     */
    public static void l(String filepath, String log) {
        String timeStr = "[" + now() + "]";
        String content = timeStr + log + "\r\n";
        appendWithFileWriter(filepath, content);
    }

    /**
     * Seeking to the current length makes the write append; writeBytes keeps only the low byte of
     * each char.
     */
    static void appendWithRandomAccessFile(String fileName, String content) {
        try {
            RandomAccessFile randomFile = new RandomAccessFile(fileName, "rw");
            long fileLength = randomFile.length();
            randomFile.seek(fileLength);
            randomFile.writeBytes(content);
            randomFile.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static void appendWithFileWriter(String fileName, String content) {
        try {
            // The true flag opens the file in append mode and creates it if it is absent. An
            // IOException is printed, not thrown.
            FileWriter writer = new FileWriter(fileName, true);
            writer.write(content);
            writer.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Prints every frame of the current stack, one per line, to standard output.
     */
    public static void test() {
        StringBuffer sb = new StringBuffer("");
        StackTraceElement[] tse = (new Throwable()).getStackTrace();
        for (int i = 0; i < tse.length; i++) {
            sb.append(tse[i].getClassName() + "." + tse[i].getMethodName() + "(" + tse[i].getLineNumber() + ")\r\n");
        }
        System.out.println(sb);
    }

    public static void main(String[] argv) {
        error("test");
    }

    /**
     * A null file means the default file_log folder under external storage. Children are deleted
     * depth-first so that each directory is empty before its own delete.
     */
    public static void RecursionDeleteFile(File file) {
        if (file == null) {
            file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "vendorapp" + File.separator + "file_log");
        }
        if (file.isFile()) {
            file.delete();
            return;
        }
        if (file.isDirectory()) {
            File[] childFile = file.listFiles();
            // listFiles returns null when the directory cannot be read, and the delete is still
            // attempted.
            if (childFile == null || childFile.length == 0) {
                file.delete();
                return;
            }
            for (File f : childFile) {
                RecursionDeleteFile(f);
            }
            file.delete();
        }
    }


}
