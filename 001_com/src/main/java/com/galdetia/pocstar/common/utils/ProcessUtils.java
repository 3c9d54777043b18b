package com.galdetia.pocstar.common.utils;

import com.galdetia.pocstar.common.biz.log.LogManger;

/**
 * Runs shell commands (sysfs writes for LEDs and IR lights).
 */
public class ProcessUtils {

    /**
     * Runs the command with sh -c and waits for it. True when it exits with 0.
     */
    public static boolean shExec(String command) {
        try {
            Process process = new ProcessBuilder("sh", "-c", command).redirectErrorStream(true).start();
            int exitValue = process.waitFor();
            LogManger.print("LOG_TAG_COMM", "shExec " + command + " exit=" + exitValue);
            return exitValue == 0;
        } catch (Exception e) {
            LogManger.print("LOG_TAG_COMM", "shExec " + command + " failed: " + e);
            return false;
        }
    }
}
