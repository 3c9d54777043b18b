/*
 * Returns true only when the platform is older than API 23 or every named permission is granted,
 * checking them in order and stopping at the first one that is refused.
 */
package com.talladex.interphone.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * Runtime permission checks.
 */
public class PermissionUtils {

    /**
     * Whether every permission is granted (always true below API 23).
     */
    public static boolean checkPermissions(Context context, String... permissions) {
        if (Build.VERSION.SDK_INT < 23) {
            return true;
        }
        // An empty permission list skips the loop and counts as granted.
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
