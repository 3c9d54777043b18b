package com.talladex.interphone.videoSupport.support.log;

/**
 * The AbLogger that LogManager hands out: lines go, marked with the logger's name, to the file of
 * its configuration through a DefaultLogWriter.
 */
public class JvcLogger extends AbLogger {

    private DefaultLogWriter writer;
    private String name;

    @Override
    public void init(ConfigUtils conf, String name) {
        this.name = name;
        writer = new DefaultLogWriter(conf);
    }

    @Override
    public void log(int priority, String log) {
        log(priority, log, null);
    }

    @Override
    public void log(int priority, String log, Throwable ex) {
        if (writer == null || log == null) {
            return;
        }
        writer.write(Priority.toPriority(priority), "[" + name + "] " + log, ex);
    }
}
