package com.galdetia.pocstar.common.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.galdetia.pocstar.base.base.BaseApplication;

/**
 * The permission to draw over other apps, which the call window and the alarm dialogs need.
 */
public class FloatWindowUtils {
    private static final FloatWindowUtils INSTANCE = new FloatWindowUtils();

    private FloatWindowUtils() {
    }

    public static FloatWindowUtils getInstance() {
        return INSTANCE;
    }

    public boolean checkPermission() {
        return Settings.canDrawOverlays(BaseApplication.context());
    }

    /**
     * Opens the system page where the user grants it for this app.
     */
    public void gotoApplyPermission() {
        Context context = BaseApplication.context();
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
