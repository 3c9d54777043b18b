/*
 * Sets up global services at startup and, in the main process, tracks activity creation and
 * destruction. onCreate starts the handler, config, battery, crash, location and mandown helpers,
 * and loads the video library only on devices with a camera and video SDK support. A single static
 * lifecycle callback marks the app busy on each activity creation, keeps a list of live activities
 * on large screens, and removes each activity from that list when it is destroyed.
 */
package com.galdetia.pocstar.common.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ProcessUtils;
import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.common.AppConfig;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.manager.CommLocationManager;
import com.galdetia.pocstar.common.biz.wrapper.BusyWrapper;
import com.galdetia.pocstar.common.biz.wrapper.ConfigWrapper;
import com.galdetia.pocstar.common.biz.wrapper.falldown.MandownManager;
import com.galdetia.pocstar.common.helper.BatteryHelper;
import com.galdetia.pocstar.common.helper.GlobalHandlerHelper;
import com.galdetia.pocstar.common.utils.CommUtils;
import com.galdetia.pocstar.common.utils.CrashHandler;
import com.ixlanex.core.Rtc;

import java.util.ArrayList;
import java.util.List;

public class PocBaseApplication extends BaseApplication {
    /**
     * Static status read by PocBaseActivity.onCreate. It starts at 0, equal to APP_STATUS_KILLED,
     * and nothing in this class sets it.
     */
    public static int APP_STATUS;
    public static final int APP_STATUS_KILLED = 0;
    public static final int APP_STATUS_NORMAL = 1;
    /**
     * Created on the first activity creation. It only gains entries on large screens and loses
     * each one in onActivityDestroyed.
     */
    protected List<Activity> activities;
    /**
     * Static so that only one callback instance is built and kept across calls to onCreate.
     */
    static Application.ActivityLifecycleCallbacks callback;
    /**
     * Read and written only through the accessors below; nothing in this class sets it.
     */
    private boolean isRecreateActivity = false;

    public boolean isRecreateActivity() {
        return isRecreateActivity;
    }

    public void setRecreateActivity(boolean recreateActivity) {
        isRecreateActivity = recreateActivity;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        GlobalHandlerHelper.init();
        AppConfig.initConfig(this);
        BatteryHelper.INSTANCE.register();
        if (CommUtils.cameraNumbers() > 0 && CommUtils.isSDKSupportVideo()) {  // 普通话机器无摄像头，不初始化SO
            Rtc rtc = Rtc.getInstance();
            rtc.initSO(context());
        } else {
            LogManger.print("初始化视频库失败，原因：设备没有摄像头");
        }

        CrashHandler.getInstance().init();

        CommLocationManager.init(this);

        // Lifecycle tracking happens only in the main process; other processes skip it.
        if (ProcessUtils.isMainProcess()) {
            if (callback == null) {
                callback = new ActivityLifecycleCallbacks() {
                    @Override
                    public void onActivityCreated(@NonNull Activity activity,
                                                  @Nullable Bundle savedInstanceState) {
                        if (activities == null) {
                            activities = new ArrayList<>();
                        }
                        // 横屏才做多activity控制，竖屏每次都创建，也不主动销毁
                        if (ConfigWrapper.instance().isScreenLarge() && !activities.contains(activity)) {
                            activities.add(activity);
                        }
                        LogManger.print(2, "LOG_TAG_COMM", "created:::" + activity);

                        // Called for every created activity, whatever the screen size.
                        BusyWrapper.active();
                    }

                    @Override
                    public void onActivityResumed(@NonNull Activity activity) {
                    }

                    @Override
                    public void onActivityStarted(@NonNull Activity activity) {
                    }

                    @Override
                    public void onActivityPaused(@NonNull Activity activity) {
                    }

                    @Override
                    public void onActivityStopped(@NonNull Activity activity) {
                    }

                    @Override
                    public void onActivitySaveInstanceState(@NonNull Activity activity,
                                                            @NonNull Bundle outState) {
                    }

                    @Override
                    public void onActivityDestroyed(@NonNull Activity activity) {
                        if (activities != null) {
                            activities.remove(activity);
                        }
                        LogManger.print(2, "LOG_TAG_COMM", "destroyed:::" + activity);
                    }
                };

            }

            // Unregistering before registering keeps the same callback from being registered twice
            // if onCreate runs again.
            unregisterActivityLifecycleCallbacks(callback);
            registerActivityLifecycleCallbacks(callback);
        }

        MandownManager.getInstance().init(this);
    }
}
