package com.talladex.interphone.utils;

import java.util.Locale;

/**
 * Coordinates for display.
 */
public class DoubleClickUtils {

    /**
     * A latitude or longitude with six decimals.
     */
    public static String dblToLocation(double value) {
        return String.format(Locale.US, "%.6f", value);
    }
}
