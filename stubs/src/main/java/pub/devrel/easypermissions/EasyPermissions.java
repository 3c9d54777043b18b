package pub.devrel.easypermissions;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for EasyPermissions (pub.devrel:easypermissions). The only version served here (3.0.0)
 * is built on androidx, whose core resources clash with the support library of the app that uses
 * it; this stand-in keeps the same calls on the platform's own permission API: check, request
 * (the rationale is not shown), and the split of the result into granted and denied lists.
 */
public class EasyPermissions {

    /**
     * Told which of the requested permissions were granted and which were denied.
     */
    public interface PermissionCallbacks {
        void onPermissionsGranted(int requestCode, List<String> perms);

        void onPermissionsDenied(int requestCode, List<String> perms);
    }

    public static boolean hasPermissions(Context context, String... perms) {
        if (Build.VERSION.SDK_INT < 23) {
            return true;
        }
        if (context == null) {
            throw new IllegalArgumentException("Can't check permissions for null context");
        }
        for (String perm : perms) {
            if (context.checkSelfPermission(perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Asks for the permissions that are not granted yet; when all are granted already, the host
     * (if it is a PermissionCallbacks) is told at once.
     */
    public static void requestPermissions(Activity host, String rationale, int requestCode, String... perms) {
        if (hasPermissions(host, perms)) {
            int[] results = new int[perms.length];
            onRequestPermissionsResult(requestCode, perms, results, host);
            return;
        }
        host.requestPermissions(perms, requestCode);
    }

    /**
     * Splits a permission result and tells each receiver that is a PermissionCallbacks: first the
     * granted list (when not empty), then the denied list (when not empty).
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults,
                                                  Object... receivers) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        for (Object receiver : receivers) {
            if (receiver instanceof PermissionCallbacks) {
                if (!granted.isEmpty()) {
                    ((PermissionCallbacks) receiver).onPermissionsGranted(requestCode, granted);
                }
                if (!denied.isEmpty()) {
                    ((PermissionCallbacks) receiver).onPermissionsDenied(requestCode, denied);
                }
            }
        }
    }
}
