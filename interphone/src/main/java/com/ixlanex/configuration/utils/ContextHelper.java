/*
 * Eager singleton that holds the application context, so code without its own Context can reach
 * resources. init must run before context() or isChinese is used, because context starts out null.
 * isChinese compares the current locale with Locale.CHINA, so only that exact locale matches.
 */
package com.ixlanex.configuration.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

public class ContextHelper {

    private static final ContextHelper instance = new ContextHelper();

    private Context context;

    private ContextHelper() {
    }

    public static ContextHelper get() {
        return instance;
    }

    public ContextHelper init(Context context) {
        this.context = context.getApplicationContext();
        return this;
    }

    public Context context() {
        return context;
    }

    public boolean isChinese() {
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        Locale locale = configuration.locale;
        if (locale.equals(Locale.CHINA)) {
            return true;
        }
        return false;
    }

}
