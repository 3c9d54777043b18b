/*
 * Keeps one application context in a static field for callers without their own, and checks
 * whether a context's locale language is Chinese.
 */
package com.ixlanex.echat.hal;

import android.content.Context;

import java.util.Locale;

/**
 * The application context the engine's hooks work with.
 */
public final class Hal {

    private static Context context;

    private Hal() {
    }

    public static void initialize(Context c) {
        // getContext returns null until this has run.
        context = c.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    public static boolean isChinese(Context c) {
        Locale locale = c.getResources().getConfiguration().locale;
        return locale != null && Locale.CHINESE.getLanguage().equals(locale.getLanguage());
    }
}
