/*
 * Hands out one shared AbLogger, creating and initialising a JvcLogger on the first call; conf and
 * cls passed on later calls are ignored.
 */
package com.talladex.interphone.videoSupport.support.log;

public class LogManager {
    private static AbLogger logger = null;

    public LogManager() {
    }

    public static AbLogger getLogger(ConfigUtils conf, String cls) {
        if (logger == null) {
            logger = new JvcLogger();
            logger.init(conf, cls);
        }
        return logger;
    }
}
