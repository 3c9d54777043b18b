/*
 * Checks whether this app holds every permission in a given list.
 */
package com.galdetia.deviceconfig.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 权限检查
 */
public class PermissionUtils {

    /**
     * True only when every permission is granted.
     */
    public static boolean checkPermissions(Context context, String[] permissions) {
        // The loop stops at the first permission that is not granted. An empty array skips the
        // loop and returns true.
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
