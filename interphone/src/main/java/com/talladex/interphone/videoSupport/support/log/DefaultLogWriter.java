package com.talladex.interphone.videoSupport.support.log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * Appends log lines to the file that the configuration names under "jvclogger.file" (its folder is
 * made when missing); with no file named nothing is written.
 */
public class DefaultLogWriter {

    private final String filePath;

    public DefaultLogWriter(ConfigUtils config) {
        filePath = config.getProperty("jvclogger.file");
    }

    public synchronized void write(Priority level, String msg, Throwable e) {
        if (filePath == null || filePath.isEmpty()) {
            return;
        }
        File file = new File(filePath);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            return;
        }
        try (PrintWriter writer = new PrintWriter(new FileWriter(file, true))) {
            writer.print(level + " " + msg + "\r\n");
            if (e != null) {
                e.printStackTrace(writer);
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }
}
