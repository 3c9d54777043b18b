package com.galdetia.pocstar.common.bean.report;

/**
 * One log line reported to the server (LogManger.reportLog fills it, SlReportWrapper sends it).
 */
public class ReportEntity {
    public char level;
    public String tag;
    public String msg;
    public String clazz;
    public String method;
    public int line;
    public String thread;
    public String timestamp;

    @Override
    public String toString() {
        return timestamp + " " + level + "/" + tag + " [" + thread + "] " + clazz + "." + method + ":" + line + " " + msg;
    }
}
