/*
 * Holds the application Context in a process-wide singleton so code without a Context can still
 * read string resources and the locale. init must run before any other call, since the Context
 * stays null until then.
 */
package com.galdetia.pocapi.common.helper;

import android.content.Context;
import android.support.annotation.StringRes;

import java.util.Locale;

public class ContextHelper {
    private static final ContextHelper instance = new ContextHelper();
    private Context context;

    private ContextHelper() { }

    public static ContextHelper get() {
        return instance;
    }

    public ContextHelper init(Context context) {
        // Keeping the application context rather than the caller's avoids holding on to a
        // short-lived component such as an Activity.
        this.context = context.getApplicationContext();
        return this;
    }

    public Context context() {
        return this.context;
    }

    public String get(@StringRes int stringRes) {
        return context.getString(stringRes);
    }

    public String get(@StringRes int stringRes, Object... formatArgs) {
        return context.getString(stringRes, formatArgs);
    }

    public boolean isChinese() {
        // Only an exact match with Locale.CHINA (zh_CN) counts; other Chinese locales such as
        // zh_TW return false.
        return context.getResources()
                .getConfiguration().locale.equals(Locale.CHINA);
    }
}
