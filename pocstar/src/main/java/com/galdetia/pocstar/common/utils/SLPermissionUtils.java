/*
 * Drives a startup permission chain for an activity: one batch of runtime permissions, then the
 * exact-alarm setting, then the overlay setting, then coarse location, and last a check that a
 * location provider is on, after which the registered finish callback runs. Steps that open a
 * settings screen use startActivityForResult with the request codes stored by
 * initNecessaryPermission and stop there. verifyAlarmPermission and verifyDrawOverlaysPermission
 * restart the chain from requestNecessaryPermission, so steps already satisfied are passed
 * straight through. All state is static and shared: the permission list, the three request codes,
 * the overlay rejection flag and the callback. initNecessaryPermission must run before
 * requestNecessaryPermission, or the batch list is empty.
 */
package com.galdetia.pocstar.common.utils;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.IntentUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.galdetia.pocstar.common.R;
import com.galdetia.pocstar.common.Switcher;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.wrapper.ConfigWrapper;
import com.galdetia.pocstar.common.lang.callback.Callback;

import java.util.ArrayList;
import java.util.List;

public class SLPermissionUtils {

    private static final int STATE_REQUESTING = 0;
    private static final int STATE_SUCCESS = 1;

    /**
     * Filled only by initNecessaryPermission and requested as one batch, so a refusal of any
     * single entry counts as a denial of the whole step.
     */
    private static final List<String> basePermission = new ArrayList<>();

    /**
     * requestLocationPermission requests only the first element.
     */
    private static final String[] LOC_PERMISSIONS = {
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    /**
     * These defaults stay in effect until initNecessaryPermission replaces them. With a negative
     * request code, startActivityForResult delivers no result, so the chain cannot resume from a
     * settings screen until real codes are set.
     */
    private static int requestCodeAlarm = -2;
    private static int requestCodeGPS = -3;
    private static int requestDrawOverlays = -4;

    /**
     * Set once the overlay screen returns without the permission; after that both overlay checks
     * in requestNecessaryPermission are skipped, so the chain moves on to location instead of
     * reopening the screen. Neither release nor initNecessaryPermission resets it.
     */
    private static boolean splashReject = false;

    /**
     * Run by finish() at the end of the chain; it may be null, in which case the chain ends
     * silently.
     */
    private static Callback finishCallback;

    /**
     * Stores the request codes and rebuilds the list for the running API level. For example, an
     * API 28 device gets 4 + 1 (battery) + 2 (storage) = 7 entries, and an API 34 device gets 4 +
     * 1 + 3 (Bluetooth) + 1 (notifications) + 3 (media) = 12.
     */
    public static void initNecessaryPermission(int requestCodeAlarm, int requestCodeGPS, int requestDrawOverlays) {
        SLPermissionUtils.requestCodeAlarm = requestCodeAlarm;
        SLPermissionUtils.requestCodeGPS = requestCodeGPS;
        SLPermissionUtils.requestDrawOverlays = requestDrawOverlays;

        // Clearing first keeps repeated calls from adding duplicate entries.
        basePermission.clear();
        // 1. 相机
        basePermission.add(Manifest.permission.CAMERA);
        // 2. 定位
        basePermission.add(Manifest.permission.ACCESS_FINE_LOCATION);
        // 3. 录音
        basePermission.add(Manifest.permission.RECORD_AUDIO);
        // 4. 读取设备信息
        basePermission.add(Manifest.permission.READ_PHONE_STATE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 5. 电池优化队列
            basePermission.add(Manifest.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // 6. 蓝牙扫描
            basePermission.add(Manifest.permission.BLUETOOTH_SCAN);
            // 7. 蓝牙广播
            basePermission.add(Manifest.permission.BLUETOOTH_ADVERTISE);
            // 8. 蓝牙连接
            basePermission.add(Manifest.permission.BLUETOOTH_CONNECT);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // 9. 通知
            basePermission.add(Manifest.permission.POST_NOTIFICATIONS);
        }
        // 33 is the same level as TIRAMISU, so the media read permissions come with the
        // notification permission; below it the two storage permissions are used instead.
        if (Build.VERSION.SDK_INT >= 33) {
            // 10. 图片视频音频权限
            basePermission.add(Manifest.permission.READ_MEDIA_IMAGES);
            basePermission.add(Manifest.permission.READ_MEDIA_VIDEO);
            basePermission.add(Manifest.permission.READ_MEDIA_AUDIO);
        } else {
            // 11.1 存储
            basePermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            // 11.2 存储
            basePermission.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }

    public static void initUnimportantPermission() {

    }

    /**
     * Replaces any earlier callback; only the most recent one is run by finish().
     */
    public static void setNecessaryFinishCallback(Callback finishCallback) {
        SLPermissionUtils.finishCallback = finishCallback;
    }

    /**
     * On grant, the remaining steps run in order, and each step that opens a settings screen
     * returns at once so only one screen is open at a time. Example: on a Q85 device with the
     * overlay missing, the first overlay block opens the settings screen. If the user comes back
     * without granting it, verifyDrawOverlaysPermission sets splashReject and calls this again;
     * both overlay blocks then pass, and location is requested.
     */
    public static void requestNecessaryPermission(Activity activity) {
        LogManger.print("权限：开始请求权限");

        PermissionUtils.permission(basePermission.toArray(new String[0]))
                .callback(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        LogManger.print("权限：请求基础权限成功");
                        LogManger.print("权限：开始请求精准闹钟权限");
                        // Below Android S hasAlarmPermission returns true, so this step falls
                        // through.
                        if (!hasAlarmPermission(activity)) {
                            requestUseExactAlarm(activity);
                            return;
                        }
                        // Q85 devices need the overlay whatever their screen size; other devices
                        // need it only when the screen is not small (next block).
                        if (DeviceUtils.isQ85()) {
                            if (!hasDrawOverlaysPermission(activity) && !splashReject) {
                                requestDrawOverlaysPermission(activity);
                                return;
                            }
                        }
                        LogManger.print("权限：开始请求悬浮窗权限");
                        if (!ConfigWrapper.instance().isScreenSmall()) {
                            if (!hasDrawOverlaysPermission(activity) && !splashReject) {
                                requestDrawOverlaysPermission(activity);
                                return;
                            }
                        }
                        LogManger.print("权限：开始请求定位权限");
                        requestLocationPermission(activity);
                    }

                    @Override
                    public void onDenied() {
                        LogManger.print("权限：请求基础权限失败");
                        // Logs each entry's current grant state, so the log shows which permission
                        // in the batch was refused.
                        for (String permission : basePermission) {
                            LogManger.print("权限：请求权限：" + permission + "，请求结果：" + PermissionUtils.isGranted(permission));
                        }
                        showPermissionDialog(activity);
                    }
                })
                .request();
    }

    /**
     * Uses the com.ixlanex.slclient PermissionUtils, not the blankj one, and is not part of the
     * chain; it does not reach finish().
     */
    public static void requestUnimportantPermission(Activity activity) {
        LogManger.print("权限：开始请求后台权限");
        com.ixlanex.slclient.PermissionUtils.checkBatteryOptimizations(activity);
    }

    /**
     * Last step of the chain. It finishes at once for the isScreenSmallXin or isScreenXinDis
     * configurations, or when Switcher.showGPSDialog is off. Otherwise it needs GPS or network
     * location to be enabled before it finishes.
     */
    private static void requestGPSPermission(Activity activity) {
        if (ConfigWrapper.instance().isScreenSmallXin() || ConfigWrapper.instance().isScreenXinDis()) {
            finish();
            return;
        }

        if (!Switcher.showGPSDialog) {
            finish();
            return;
        }

        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        // 判断 GPS 和网络定位是否已开启
        boolean isOpenGPS = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean isOpenNet = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        // Either provider is enough; the settings dialog appears only when both are off.
        if (!isOpenGPS && !isOpenNet) {
            showGPSSettingDialog(activity);
            return;
        }

        finish();
    }

    /**
     * canScheduleExactAlarms exists only from API 31, so earlier versions count as granted.
     */
    private static boolean hasAlarmPermission(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            AlarmManager mAlarmManager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
            return mAlarmManager.canScheduleExactAlarms();
        }
        return true;
    }

    /**
     * 精准闹钟权限
     */
    private static void requestUseExactAlarm(Activity activity) {
        // The package: URI opens the exact-alarm page for this app rather than the global list.
        Intent intent = new Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM);
        intent.setData(Uri.parse("package:" + activity.getPackageName()));
        activity.startActivityForResult(intent, requestCodeAlarm);
    }

    /**
     * Restarts the chain whatever the outcome. If the permission is still missing, onGranted opens
     * the alarm screen again, so a user who keeps refusing is sent back each time, unlike the
     * overlay step.
     */
    public static void verifyAlarmPermission(Activity activity) {
        if (hasAlarmPermission(activity)) {
            LogManger.print("权限：android33精准闹钟权限打开了");
        } else {
            LogManger.print("权限：android33精准闹钟权限打开失败,重新去请求精准闹钟权限");
        }
        requestNecessaryPermission(activity);
    }

    /**
     * Only isPocstars configurations check the overlay permission; for the rest it counts as
     * granted, so both overlay blocks pass.
     */
    private static boolean hasDrawOverlaysPermission(Activity activity) {
        if (ConfigWrapper.instance().isPocstars()) {
            return FloatWindowUtils.getInstance().checkPermission();
        }
        return true;
    }

    /**
     * 悬浮窗权限
     */
    private static void requestDrawOverlaysPermission(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
        intent.setData(Uri.parse("package:" + AppUtils.getAppPackageName()));
        activity.startActivityForResult(intent, requestDrawOverlays);
    }

    /**
     * A refusal sets splashReject before restarting, so the overlay screen is not shown again and
     * the chain continues to location.
     */
    public static void verifyDrawOverlaysPermission(Activity activity) {
        if (hasDrawOverlaysPermission(activity)) {
            LogManger.print("权限：悬浮窗权限打开了");
        } else {
            LogManger.print("权限：悬浮窗权限打开失败,重新去请求悬浮窗权限");
            splashReject = true;
        }
        requestNecessaryPermission(activity);
    }


    /**
     * 请求定位权限
     */
    private static void requestLocationPermission(Activity activity) {
        // On grant, control goes on to the provider check. On denial, the shared retry dialog
        // appears, and it restarts from the full batch, not from this step.
        PermissionUtils.permission(LOC_PERMISSIONS[0]).callback(new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {
                requestGPSPermission(activity);
            }

            @Override
            public void onDenied() {
                LogManger.print("权限：请求定位权限失败");
                showPermissionDialog(activity);
            }
        }).request();
    }

    /**
     * Ends the chain without checking the providers again.
     */
    public static void verifyLocationPermission(Activity activity) {
        finish();
    }

    /**
     * The dialog cannot be cancelled, so the user must pick. Confirm reruns the whole chain;
     * cancel closes every activity.
     */
    private static void showPermissionDialog(Activity activity) {
        String message = StringUtils.getString(R.string.permissions_msg);
        String confirm = StringUtils.getString(R.string.confirm);
        String cancel = StringUtils.getString(R.string.cancel);
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(confirm, (dialog, which) -> {
                    requestNecessaryPermission(activity);
                    dialog.dismiss();
                }).setNegativeButton(cancel, (dialog, which) -> {
                    dialog.dismiss();
                    ActivityUtils.finishAllActivities();
                }).show();
    }

    /**
     * Confirm opens this app's details settings. Both buttons then call finishActivity with
     * Activity.class.
     */
    private static void showLocPermissionDialog(Activity activity) {
        String message = StringUtils.getString(R.string.permissions_loc_msg);
        String confirm = StringUtils.getString(R.string.confirm);
        String cancel = StringUtils.getString(R.string.cancel);
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(confirm, (dialog, which) -> {
                    ActivityUtils.startActivity(IntentUtils.getLaunchAppDetailsSettingsIntent(activity.getPackageName()));
                    dialog.dismiss();
                    ActivityUtils.finishActivity(Activity.class);
                }).setNegativeButton(cancel, (dialog, which) -> {
                    dialog.dismiss();
                    ActivityUtils.finishActivity(Activity.class);
                }).show();
    }

    /**
     * Confirm opens the system location settings under requestCodeGPS; cancel closes every
     * activity.
     */
    private static void showGPSSettingDialog(Activity activity) {
        String message = StringUtils.getString(R.string.permissions_locsetting_msg);
        String confirm = StringUtils.getString(R.string.confirm);
        String cancel = StringUtils.getString(R.string.cancel);
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(confirm, (dialog, which) -> {
                    dialog.dismiss();
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    activity.startActivityForResult(intent, requestCodeGPS);
                }).setNegativeButton(cancel, (dialog, which) -> {
                    dialog.dismiss();
                    ActivityUtils.finishAllActivities();
                }).show();
    }

    /**
     * A null callback means there is nothing to notify.
     */
    private static void finish() {
        if (finishCallback != null) {
            finishCallback.invoke();
        }
    }

    /**
     * Request codes and splashReject are kept. The list is emptied, so initNecessaryPermission
     * must run again before the next requestNecessaryPermission.
     */
    public static void release() {
        basePermission.clear();
        finishCallback = null;
    }
}
