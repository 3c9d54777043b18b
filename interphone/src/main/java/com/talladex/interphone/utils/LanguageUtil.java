package com.talladex.interphone.utils;

import android.app.Activity;
import android.content.Intent;

import java.util.Locale;

/**
 * Restarts the app from its first screen when the system language changed since the last check,
 * so that every screen is built again in the new language.
 */
public class LanguageUtil {
    private static final String KEY_LANGUAGE = "key_language";

    /**
     * @return true when the language changed and the app was restarted
     */
    public static boolean isLanguageChanged(Activity activity, Class<?> firstScreen) {
        Locale locale = activity.getResources().getConfiguration().locale;
        String current = locale.getLanguage() + "_" + locale.getCountry();
        String saved = (String) SPUtils.get(KEY_LANGUAGE, "");
        if (saved.equals(current)) {
            return false;
        }
        SPUtils.put(KEY_LANGUAGE, current);
        if (saved.isEmpty()) {
            return false;
        }
        RLog.d("LanguageUtil", "language changed", saved, current);
        Intent intent = new Intent(activity, firstScreen);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        AppActivityManager.getAppActivityManager().finishAllActivity();
        return true;
    }
}
