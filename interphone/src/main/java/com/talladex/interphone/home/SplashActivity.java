/*
 * Launch screen that obtains the nine runtime permissions in BASIC_PERMISSIONS, then starts
 * configuration loading and opens LoginActivity once loading reports it has stopped. On API 23 and
 * up the request goes through EasyPermissions, whose results return via onRequestPermissionsResult
 * into onPermissionsGranted and onPermissionsDenied; below 23 loading starts at once. If any
 * permission is refused, a toast is shown and after 800 ms the app's settings page opens and the
 * process exits. A launch that only brings an existing task to the front finishes immediately.
 */
package com.talladex.interphone.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.ImageView;

import com.ixlanex.configuration.api.listener.ConfigInitStatusListener;
import com.talladex.interphone.R;
import com.talladex.interphone.config.ConfigSDk;
import com.talladex.interphone.config.loader.StringLoader;
import com.talladex.interphone.utils.HandlerUtils;
import com.talladex.interphone.utils.RLog;
import com.talladex.interphone.utils.ToastUtils;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class SplashActivity extends AppCompatActivity implements pub.devrel.easypermissions.EasyPermissions.PermissionCallbacks {
    private static final String TAG = SplashActivity.class.getName();
    /**
     * Set true in the first onResume and never reset in this class.
     */
    public static boolean isOnResume = false;
    private ImageView gitIv;
    private final String[] BASIC_PERMISSIONS = {
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
            android.Manifest.permission.READ_EXTERNAL_STORAGE,
            android.Manifest.permission.CAMERA,
            //麦
            android.Manifest.permission.RECORD_AUDIO,
            //定位
            android.Manifest.permission.ACCESS_COARSE_LOCATION,
            android.Manifest.permission.ACCESS_FINE_LOCATION,
            android.Manifest.permission.MODIFY_AUDIO_SETTINGS,
            android.Manifest.permission.VIBRATE,
            android.Manifest.permission.READ_PHONE_STATE
    };
    private static final int PERMISSION_REQUEST_CODE = 10001;
    /**
     * Set when a partial grant has already scheduled the exit, so the denial callback for the same
     * request does not schedule it again.
     */
    private boolean isExistPermissGrant = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RLog.d(TAG, "onCreate");
        // This flag marks a launch that brought an existing task forward; finishing keeps a second
        // splash from redoing permissions and config loading.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            RLog.d(TAG, "onCreate直接finish");
            finish();
            return;
        }
        setContentView(R.layout.activity_splash);
        gitIv = (ImageView) findViewById(R.id.iv_git);
        //版本适配
        initPermission();
    }

    //6.0及以上申请权限，6.0以下会自动取得权限
    private void initPermission() {
        if (Build.VERSION.SDK_INT >= 23) {
            // All nine must be held to skip the request; if even one is missing, the whole array
            // is passed to the request.
            if (pub.devrel.easypermissions.EasyPermissions.hasPermissions(this, BASIC_PERMISSIONS)) {
                RLog.d(TAG, "已拥有权限");
                load();
            } else {
                RLog.d(TAG, "申请");
                pub.devrel.easypermissions.EasyPermissions.requestPermissions(this, getString(R.string.permissions_msg), PERMISSION_REQUEST_CODE, BASIC_PERMISSIONS);
            }
        } else {
            RLog.d(TAG, "版本小于6.0,已有权限");
            load();
        }
    }

    private void load() {
        // 初始化配置SDK，完成后进入登录页
        ConfigSDk.get().initConfig();

        ConfigSDk.get().getManager().getConfigAccountManager().addConfigInitStatusListener(new ConfigInitStatusListener() {
            @Override
            public void onInitStart() {
                Log.d(TAG, "开始初始化");
            }

            @Override
            public void onInitProgress(int i) {
                Log.d(TAG, "初始化进度" + i);
            }

            @Override
            public void onInitStop() {
                Log.d(TAG, "初始化结束");
                // startActivity and finish run on the UI thread. Finishing after the start keeps
                // the splash out of the back stack. The listener leaves there, after the manager's
                // loop over its listeners, so that a later splash's run does not reach this one.
                final ConfigInitStatusListener listener = this;
                HandlerUtils.UI(new Runnable() {
                    @Override
                    public void run() {
                        ConfigSDk.get().getManager().getConfigAccountManager().removeConfigInitStatusListener(listener);
                        startActivity(new Intent(SplashActivity.this, LoginActivity.class));
                        finish();
                    }
                });
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        isOnResume = true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions splits the results into granted and denied lists and calls the two
        // callbacks below on this activity.
        pub.devrel.easypermissions.EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        RLog.e(TAG, "onPermissionsGranted权限获取回调" + perms.toString(), perms.size());
        if (PERMISSION_REQUEST_CODE == requestCode) {
            // Fewer than 9 granted means some were refused. E.g. 7 of 9: this branch schedules the
            // exit and sets the flag, and the denial callback for the other 2 then skips its own.
            // With all 9 granted, loading starts.
            if (perms.size() < 9) {
                isExistPermissGrant = true;
                ToastUtils.showShort(StringLoader.get().getString(R.string.permission_fail, "permission_fail"));
                // The 800 ms delay leaves the toast on screen before the settings page opens and
                // System.exit ends the process.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getAppDetailSettingIntent();
                        finish();
                        System.exit(0);
                    }
                }, 800);
            } else {
                load();
            }
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        RLog.e(TAG, "onPermissionsDenied拒接回调" + perms.toString(), perms.size());
        if (PERMISSION_REQUEST_CODE == requestCode) {
            // The flag is still false when every permission was refused, e.g. 0 of 9, because no
            // grant callback ran; only then does this schedule the exit.
            if (!isExistPermissGrant) {
                ToastUtils.showShort(StringLoader.get().getString(R.string.permission_fail, "permission_fail"));
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getAppDetailSettingIntent();
                        finish();
                        System.exit(0);
                    }
                }, 800);
            }
        }
    }

    private void getAppDetailSettingIntent() {
        Intent localIntent = new Intent();
        // NEW_TASK starts settings in a task of its own, apart from this app's task, which the
        // caller then ends.
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // API 9 and up open the app details page by package URI; older versions address the
        // settings component directly, with the package name as an extra.
        if (Build.VERSION.SDK_INT >= 9) {
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(Uri.fromParts("package", getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= 8) {
            localIntent.setAction(Intent.ACTION_VIEW);
            localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            localIntent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
        }
        startActivity(localIntent);
    }

    @Override
    protected void onDestroy() {
        RLog.e(TAG, "onDestroy");
        super.onDestroy();
    }
}
