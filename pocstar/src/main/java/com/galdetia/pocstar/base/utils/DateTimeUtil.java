package com.galdetia.pocstar.base.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Time texts shown on the screens: clock, call timers and record times.
 */
public class DateTimeUtil {
    public static final String DATE_FORMAT_HHMM = "HH:mm";
    public static final String DATE_FORMAT_YYMMDDHHMM = "yyyy-MM-dd HH:mm";
    public static final String DATE_FORMAT_MMDDHHMM = "MM-dd HH:mm";

    /**
     * The moment timeMillis in the given pattern, in the device's time zone.
     */
    public static String getTime(long timeMillis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(timeMillis));
    }

    /**
     * Elapsed call time as mm:ss, or HH:mm:ss from one hour on; e.g. 65 000 ms gives "01:05".
     */
    public static String formatVideoConnectedTime(long elapsedMillis) {
        long seconds = Math.max(0, elapsedMillis / 1000);
        long hours = seconds / 3600;
        long minutes = seconds % 3600 / 60;
        long rest = seconds % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, rest);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, rest);
    }

    /**
     * Whole seconds waited so far; the caller appends the unit.
     */
    public static String formatVideoWaitingForResponseTime(long elapsedMillis) {
        return String.valueOf(Math.max(0, elapsedMillis / 1000));
    }

    /**
     * A record's time: only HH:mm for today, MM-dd HH:mm for another day of this year, the full
     * date for earlier years.
     */
    public static String voiceRecordTime(long timeMillis) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(timeMillis);
        if (now.get(Calendar.YEAR) != then.get(Calendar.YEAR)) {
            return getTime(timeMillis, DATE_FORMAT_YYMMDDHHMM);
        }
        if (now.get(Calendar.DAY_OF_YEAR) != then.get(Calendar.DAY_OF_YEAR)) {
            return getTime(timeMillis, DATE_FORMAT_MMDDHHMM);
        }
        return getTime(timeMillis, DATE_FORMAT_HHMM);
    }
}
