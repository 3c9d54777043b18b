package com.galdetia.pocstar.common.base;

import android.app.Activity;

import com.blankj.utilcode.util.SPStaticUtils;
import com.galdetia.pocstar.common.SpConstants;

import java.util.ArrayList;

/**
 * Application with an app-wide font scale: the scale is stored under FONT_SCALE, which
 * ScreenUtil.setCustomDensity applies to every screen it sets up.
 */
public class FontPocBaseApplication extends PocBaseApplication {

    /**
     * Stores the scale and recreates the open screens so they take it; isRecreateActivity() tells
     * the recreated home screen that it came back from a font change.
     */
    public static void setAppFontSize(FontPocBaseApplication application, float fontScale) {
        SPStaticUtils.put(SpConstants.FONT_SCALE, fontScale);
        application.setRecreateActivity(true);
        if (application.activities != null) {
            for (Activity activity : new ArrayList<>(application.activities)) {
                if (!activity.isFinishing()) {
                    activity.recreate();
                }
            }
        }
    }
}
