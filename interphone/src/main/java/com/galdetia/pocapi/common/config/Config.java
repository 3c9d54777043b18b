/*
 * Static constants used across the library; being final, none can change at run time.
 */
package com.galdetia.pocapi.common.config;

public class Config {

    public static final String DEVICE_TYPE = "large";

    public static final long DB_NAME_DISPATCH = 123456789;
    /**
     * Evaluates to 10,485,760, computed in int and widened to long.
     */
    public static final long autoClearLevel = 1024 * 1024 * 10;

    public static final int quality = 60;

    public static final int AVAILABLE_SERVICE_REQUEST_COUNT = 3;

    public static final  int LOG_UPLOAD_INTERVAL = 20;
}
