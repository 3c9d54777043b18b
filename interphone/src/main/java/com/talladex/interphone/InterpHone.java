/*
 * Application subclass that starts the app's libraries only in the main process. onCreate stores
 * the application context and initialises ContextHelper in every process, then returns early in
 * any other process before crash reporting, emoji, logging, dispatch, upgrade, store, device
 * config and map SDKs start. A lifecycle callback keeps the static count of started activities,
 * turning the fast net quality estimate on when an activity starts and off when none remain.
 * isBackground and getContext expose that state statically.
 */
package com.talladex.interphone;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.support.multidex.MultiDex;
import android.support.text.emoji.EmojiCompat;
import android.support.text.emoji.bundled.BundledEmojiCompatConfig;
import android.util.Log;

import com.baidu.mapapi.SDKInitializer;
import com.blankj.utilcode.util.Utils;
import com.llew.huawei.verifier.LoadedApkHuaWei;
import com.galdetia.deviceconfig.DevcieConfig;
import com.galdetia.pocapi.PocApi;
import com.galdetia.pocapi.common.config.PocApiOption;
import com.ixlanex.upgrade.Api.UpgradeSDKInitializer;
import com.talladex.interphone.base.PathConfig;
import com.talladex.interphone.config.ConfigSDk;
import com.talladex.interphone.home.help.ContextHelper;
import com.talladex.interphone.home.help.PocHelper;
import com.talladex.interphone.utils.AppStore;
import com.talladex.interphone.utils.CrashHandler;
import com.talladex.interphone.utils.LogUtil;
import com.talladex.interphone.utils.RLog;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.List;

/**
 * 用于初始化语音库,主要用于在Application初始化语音库
 */
public class InterpHone extends Application {
    private static final String TAG = InterpHone.class.getCanonicalName();

    /**
     * Assigned at the top of onCreate and read through getContext; null before that.
     */
    protected static Context context;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed here, ahead of onCreate, so classes in secondary dex files can load during the
        // rest of startup.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        ContextHelper.get().init(this);
        Log.i(TAG, "onCreate pid= " + android.os.Process.myPid());
        // Code above runs in every process of the app, including the :remote one; everything below
        // runs only when isCurrentAppProcess matches the main process name.
        if (!isCurrentAppProcess(android.os.Process.myPid())) {
            return;
        }
        Log.i(TAG, "PARAM_AUDIO_DNS=" + BuildConfig.PARAM_AUDIO_DNS);
        Utils.init(this);//utilsCode

        //Bugly捕获异常
        CrashHandler.getInstance().init(this);
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        setBackGroundListener();
        try {
            // Any exception from the hook is swallowed so startup continues without it.
            LoadedApkHuaWei.hookHuaWeiVerifier(this);
        } catch (Exception e) {
        }
        // getContext() reads the field set at the top of onCreate, so this depends on that
        // assignment running first.
        EmojiCompat.init(new BundledEmojiCompatConfig(getContext()));
        initRLog();
        //初始化调度台sdk
        initPocApi();
        //更新
        UpgradeSDKInitializer.initialize(getApplicationContext());
        //全局信息存储
        AppStore.init(this);
        DevcieConfig.init(getApplicationContext(),R.mipmap.inform,"1.0.0");

        //记录启动时间
        AppStore.setLauncherTime(System.currentTimeMillis());
        ConfigSDk.get().init(this);

        LogUtil.d("LOCATION_TAG", "百度地图 初始化");
        SDKInitializer.initialize(this);
    }

    /**
     * PathConfig.initFile runs before setDir reads the log path. Both switches follow
     * BuildConfig.DEBUG, so with DEBUG false, as parseBoolean(null) yields, file and console
     * output are off.
     */
    public static void initRLog() {
        PathConfig.initFile();
        RLog.getConfig()
                .setLog2FileSwitch(BuildConfig.DEBUG)// 打开/关闭日志写到 SD 卡的功能
                .setLogSwitch(BuildConfig.DEBUG) // 设置 log 总开关，包括输出到 SD 卡和打印到控制台
                .setDir(PathConfig.getLogFilePath())
                .setGlobalTag(BuildConfig.FLAVOR) // 设置全局标签
                .setFilePrefix("log") // 设置日志文件前缀
                .setSaveDays(3) // log 存活时间 3 天
                .setStackDeep(1); // log 堆栈深度

    }

    /**
     * 初始化调度台sdk
     */
    private void initPocApi() {
        PocApiOption option = new PocApiOption();
        option.setNotifyIcon(R.mipmap.inform);

        // The cast relies on ContextHelper having been given this Application earlier in onCreate.
        PocApi.init((Application) ContextHelper.get().context(), option);
    }

    private void setBackGroundListener() {
        this.registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {
                // count rises on each start and falls on each stop, so it equals the activities
                // started and not yet stopped; A started, B started, A stopped leaves 1.
                InterpHone.count++;
                if (InterpHone.count >= 1) {
                    PocHelper.get().startFastNetQualityEstimateOpen();
                    RLog.d(TAG, "前台");
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                InterpHone.count--;
                // The estimate stops only when the last started activity stops and count is back
                // to 0.
                if (InterpHone.isBackground() == true) {
                    PocHelper.get().stopFastNetQualityEstimateOpen();
                    RLog.e(TAG, "后台");
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }

    /**
     * Public and mutable, so any other writer changes what isBackground reports.
     */
    public static int count = 0;

    public static boolean isBackground() {
        return count == 0;
    }

    //是否为主进程
    private boolean isCurrentAppProcess(int pid) {
        // Finds the running process with this pid: the package name gives true, the :remote name
        // only logs and falls through, and no match or a null or empty list gives false.
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = am.getRunningAppProcesses();
        if (runningAppProcesses != null && !runningAppProcesses.isEmpty()) {
            for (ActivityManager.RunningAppProcessInfo info : runningAppProcesses) {
                if (info.pid == pid) {
                    if (info.processName.equals("com.talladex.interphone")) {
                        Log.e(TAG, "process name is " + info.processName);
                        return true;
                    } else if (info.processName.equals("com.talladex.interphone:remote")) {
                        Log.e(TAG, "remote process name is " + info.processName);
                    }
                }
            }
        }
        return false;
    }

    public static Context getContext() {
        return context;
    }
}
