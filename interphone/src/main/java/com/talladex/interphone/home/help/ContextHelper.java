/*
 * Keeps one application Context in an eagerly created singleton so code without a Context can read
 * strings and check the locale; until init runs, context() returns null and the other methods
 * fail.
 */
package com.talladex.interphone.home.help;

import android.content.Context;
import android.support.annotation.StringRes;

import java.util.Locale;

/**
 * 上下文统一管理类
 */
public class ContextHelper {
    private static final ContextHelper instance = new ContextHelper();
    private Context context;

    private ContextHelper() {
    }

    public static ContextHelper get() {
        return instance;
    }

    public ContextHelper init(Context context) {
        // Keeping the application Context means an Activity passed in is not held by the static
        // instance.
        this.context = context.getApplicationContext();
        return this;
    }

    public Context context() {
        return context;
    }

    public String get(@StringRes int res) {
        return context.getString(res);
    }

    public String get(@StringRes int res, Object... args) {
        return context.getString(res, args);
    }

    public boolean isChinese() {
        // Compares the full locale, so only zh_CN matches; zh_TW or plain zh give false.
        return context.getResources().getConfiguration().locale.equals(Locale.CHINA);
    }

}
