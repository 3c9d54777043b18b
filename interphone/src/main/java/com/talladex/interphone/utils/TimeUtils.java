/*
 * Formats millisecond timestamps with shared SimpleDateFormat instances in the default locale and
 * time zone. getShowTime picks a shorter form the closer the time is to the current day.
 */
package com.talladex.interphone.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Time stamps (milliseconds) as text.
 */
public class TimeUtils {
    public static final SimpleDateFormat DEFAULT_DATE_FORMAT =
            new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    public static final SimpleDateFormat DATE_FORMAT_HHMM =
            new SimpleDateFormat("HH:mm", Locale.getDefault());
    public static final SimpleDateFormat DATE_FORMAT_DATE =
            new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    public static String getTime(long timeInMillis, SimpleDateFormat dateFormat) {
        // SimpleDateFormat keeps internal state while it formats, so each shared format is locked
        // for the duration of one format call.
        synchronized (dateFormat) {
            return dateFormat.format(new Date(timeInMillis));
        }
    }

    public static String getTime(long timeInMillis) {
        return getTime(timeInMillis, DEFAULT_DATE_FORMAT);
    }

    public static long getCurrentTimeInLong() {
        return System.currentTimeMillis();
    }

    public static String getCurrentTimeInString() {
        return getTime(getCurrentTimeInLong());
    }

    /**
     * Time of a list entry: "HH:mm" today, "MM-dd HH:mm" earlier this year, else the date.
     */
    public static String getShowTime(long timeInMillis) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(timeInMillis);
        // The year is compared first because DAY_OF_YEAR numbers repeat every year, so the same
        // day number last year falls through to the full date. Later times within this year get
        // the same forms as earlier ones.
        if (now.get(Calendar.YEAR) == then.get(Calendar.YEAR)) {
            if (now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR)) {
                return getTime(timeInMillis, DATE_FORMAT_HHMM);
            }
            return getTime(timeInMillis, new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()));
        }
        return getTime(timeInMillis, DATE_FORMAT_DATE);
    }
}
