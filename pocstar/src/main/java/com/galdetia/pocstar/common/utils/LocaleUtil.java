package com.galdetia.pocstar.common.utils;

import java.util.Locale;

/**
 * Runs code under the English default locale, e.g. SDK calls whose text must not take the
 * device's number or date format.
 */
public class LocaleUtil {

    public static synchronized void runOnEnglishLocale(Runnable runnable) {
        Locale old = Locale.getDefault();
        Locale.setDefault(Locale.ENGLISH);
        try {
            runnable.run();
        } finally {
            Locale.setDefault(old);
        }
    }
}
