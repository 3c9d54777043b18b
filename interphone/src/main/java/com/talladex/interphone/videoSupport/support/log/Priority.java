package com.talladex.interphone.videoSupport.support.log;

/**
 * Level of a log line, from DEBUG to FATAL; the ids are those of AbLogger.
 */
public class Priority {

    public static final Priority DEBUG = new Priority(10000, "DEBUG");
    public static final Priority INFO = new Priority(20000, "INFO");
    public static final Priority WARN = new Priority(30000, "WARN");
    public static final Priority ERROR = new Priority(40000, "ERROR");
    public static final Priority FATAL = new Priority(50000, "FATAL");

    private final int level;
    private final String name;

    private Priority(int level, String name) {
        this.level = level;
        this.name = name;
    }

    public int toInt() {
        return level;
    }

    /** The priority of an AbLogger id; an unknown id is DEBUG. */
    public static Priority toPriority(int level) {
        switch (level) {
            case 20000:
                return INFO;
            case 30000:
                return WARN;
            case 40000:
                return ERROR;
            case 50000:
                return FATAL;
            default:
                return DEBUG;
        }
    }

    @Override
    public String toString() {
        return name;
    }
}
