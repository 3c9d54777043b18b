/*
 * Holds one menu entry as two resource names and the Intent to start. All three values are fixed
 * at construction and only read back afterwards.
 */
package com.obsatra.ptt.bean;

import android.content.Intent;

import com.galdetia.pocstar.base.base.BaseApplication;

/**
 * A menu row: icon and title given by resource name, and the screen (or intent) it opens.
 */
public class CustomizeItem {
    private final String iconResName;
    private final String tittleResName;
    private final Intent actIntent;

    /**
     * Builds an explicit Intent for actClass using the application context from BaseApplication.
     */
    public CustomizeItem(String iconResName, String tittleResName, Class<?> actClass) {
        this(iconResName, tittleResName, new Intent(BaseApplication.context(), actClass));
    }

    public CustomizeItem(String iconResName, String tittleResName, Intent actIntent) {
        this.iconResName = iconResName;
        this.tittleResName = tittleResName;
        this.actIntent = actIntent;
    }

    public String getIconResName() {
        return iconResName;
    }

    public String getTittleResName() {
        return tittleResName;
    }

    /**
     * Returns the stored Intent itself, so extras a caller adds stay on it for every later caller.
     */
    public Intent getActIntent() {
        return actIntent;
    }
}
