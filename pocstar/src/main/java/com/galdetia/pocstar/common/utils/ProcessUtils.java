package com.galdetia.pocstar.common.utils;

import com.galdetia.pocstar.common.biz.log.LogManger;

import java.io.InputStream;

/**
 * Runs shell commands (sysfs writes for LEDs and IR lights).
 */
public class ProcessUtils {

    /**
     * Runs the command with sh -c and waits for it. True when it exits with 0.
     */
    public static boolean shExec(String command) {
        Process process = null;
        try {
            process = new ProcessBuilder("sh", "-c", command).redirectErrorStream(true).start();
            process.getOutputStream().close();
            InputStream in = process.getInputStream();
            byte[] buf = new byte[1024];
            while (in.read(buf) != -1) {
                // discard output so the child never blocks on a full pipe
            }
            in.close();
            int exitValue = process.waitFor();
            LogManger.print("LOG_TAG_COMM", "shExec " + command + " exit=" + exitValue);
            return exitValue == 0;
        } catch (Exception e) {
            LogManger.print("LOG_TAG_COMM", "shExec " + command + " failed: " + e);
            return false;
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
    }
}
