/*
 * Base logger whose level methods each map to a fixed numeric priority and forward to the abstract
 * log overloads that subclasses implement. Instances come from getLogger, which hands the request
 * to LogManager.
 */
package com.talladex.interphone.videoSupport.support.log;

public abstract class AbLogger {
    /**
     * Priorities rise by 10000 with severity, from debug at 10000 to fatal at 50000.
     */
    private static final int FATAL_ID = 50000;
    private static final int ERROR_ID = 40000;
    private static final int WARN_ID = 30000;
    private static final int INFO_ID = 20000;
    private static final int DEBUG_ID = 10000;

    public AbLogger() {
    }

    public static AbLogger getLogger(ConfigUtils conf, String name) {
        return LogManager.getLogger(conf, name);
    }

    public void debug(String log) {
        log(DEBUG_ID, log);
    }

    public void info(String log) {
        log(INFO_ID, log);
    }

    public void warn(String log) {
        log(WARN_ID, log);
    }

    public void error(String log) {
        log(ERROR_ID, log);
    }

    public void error(String log, Throwable ex) {
        log(ERROR_ID, log, ex);
    }

    /**
     * The exception's message becomes the log text, so a null ex throws NullPointerException
     * before anything is logged.
     */
    public void error(Throwable ex) {
        log(ERROR_ID, ex.getMessage(), ex);
    }

    public void fatal(String log) {
        log(FATAL_ID, log);
    }

    public void fatal(String log, Throwable ex) {
        log(ERROR_ID, log, ex);
    }

    public void fatal(Throwable ex) {
        log(ERROR_ID, ex.getMessage(), ex);
    }

    public abstract void init(ConfigUtils conf, String name);

    public abstract void log(int priority, String log);

    public abstract void log(int priority, String log, Throwable ex);
}
