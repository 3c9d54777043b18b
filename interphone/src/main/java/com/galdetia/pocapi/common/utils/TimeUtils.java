package com.galdetia.pocapi.common.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Times for the log.
 */
public class TimeUtils {

    /**
     * A time in ms as "yyyy-MM-dd HH:mm:ss".
     */
    public static String getTime(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(time));
    }
}
