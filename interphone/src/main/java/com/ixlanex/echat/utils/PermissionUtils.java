/*
 * Compares permission names with the list the app's package declares in its manifest, read from
 * the package manager on each call; it says nothing about whether a permission has been granted at
 * run time.
 */
package com.ixlanex.echat.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Checks the permissions the app's manifest asks for.
 */
public final class PermissionUtils {

    private PermissionUtils() {
    }

    /**
     * Gives an empty list when the manifest declares none or the package lookup fails, so callers
     * never get null.
     */
    private static List<String> requested(Context context) {
        try {
            PackageInfo info = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions != null) {
                return Arrays.asList(info.requestedPermissions);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return Collections.emptyList();
    }

    /**
     * @return the given permissions the manifest does not ask for
     */
    public static List<String> check(Context context, String... permissions) {
        List<String> requested = requested(context);
        List<String> fails = new ArrayList<>();
        // Keeps the caller's order, and a name that is passed twice and not declared is reported
        // twice.
        for (String permission : permissions) {
            if (!requested.contains(permission)) {
                fails.add(permission);
            }
        }
        return fails;
    }

    public static boolean has(Context context, String permission) {
        // A null context gives false without calling the package manager.
        return context != null && requested(context).contains(permission);
    }
}
