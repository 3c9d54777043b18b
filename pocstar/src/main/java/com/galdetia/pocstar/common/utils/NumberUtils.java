package com.galdetia.pocstar.common.utils;

import com.galdetia.pocstar.base.base.BaseApplication;

import java.util.Locale;

/**
 * Language checks of the running app.
 */
public class NumberUtils {

    /** The app runs in Chinese (its configuration's locale). */
    public static boolean isLaunchChinese() {
        Locale locale = BaseApplication.context().getResources().getConfiguration().getLocales().get(0);
        return Locale.CHINESE.getLanguage().equals(locale.getLanguage());
    }
}
