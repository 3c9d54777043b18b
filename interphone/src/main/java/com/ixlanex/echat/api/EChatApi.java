/*
 * Holds the SDK's global state: the application context, the current options, an init flag, and
 * the IMEI and ICCID strings. init() keeps the application context, applies the options, checks
 * the required manifest permissions (and throws if any are missing), and then looks up IMEI and
 * ICCID on a pool thread. Because that lookup runs in the background, the identifier fields can
 * still be empty strings right after init, and iccid can become null. Other classes in the package
 * read appContext directly, for example EChatAccountManager for its preferences, so init must run
 * before them.
 */
package com.ixlanex.echat.api;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.ixlanex.echat.utils.ImeiUtils;
import com.ixlanex.echat.utils.MyLog;
import com.ixlanex.echat.utils.PermissionUtils;
import com.ixlanex.echat.utils.PowerUtils;
import com.ixlanex.echat.utils.ThreadPoolUtil;

import java.util.List;

/**
 * API的功能管理类，可以进行API的一些初始化和赋予一些基本参数，以便调用所需的一些基本功能。
 */
public class EChatApi {

    /**
     * log打印标签tag
     */
    public static final String TAG = "echat-api";

    /**
     * 当前api版本名字
     */
    public static String VERSION_NAME = "2.2.0_20201211";

    /**
     * 全局APP上下文
     */
    static Context appContext;

    /**
     * Default options used by init(Context); setOptions replaces them.
     */
    static EChatOption appOption = new EChatOption();

    /**
     * Set only at the end of init(Context, EChatOption), so a permission failure leaves it false.
     */
    static boolean isInited = false;

    /**
     * Empty until the background lookup in initNativeSoParams finishes; getICCID may then store
     * null.
     */
    public static String iccid = "";

    public static String imei = "";

    public static String getImei() {
        Log.i(TAG, "imei=" + imei);
        return imei;
    }

    public static String getIccid() {
        Log.i(TAG, "iccid=" + iccid);
        return iccid;
    }

    /**
     * 必须在主类初始化时调用，进行初始化赋值操作。
     *
     * @param context
     */
    public static void init(Context context) {
        // Reuses the current options, or a fresh EChatOption if appOption has been set to null.
        if (appOption != null) {
            init(context, appOption);
        } else {
            init(context, new EChatOption());
        }
    }

    /**
     * 必须在主类初始化时调用，进行初始化赋值操作。
     *
     * @param context
     * @param options
     */
    public static void init(Context context, EChatOption options) {
        if (context == null) {
            return;
        }
        // The application context is kept instead of the given one, so no Activity is held by this
        // static field.
        appContext = context.getApplicationContext();
        setOptions(options);
        // Throws before initNativeSoParams and before isInited is set, so a missing permission
        // also means no IMEI or ICCID lookup.
        checkPermissions(appContext);
        Log.i("SDK_Version.SDK", "init: 2.2.0_20201211");
        initNativeSoParams();
        isInited = true;
    }

    public static void initNativeSoParams() {
        if (appContext == null) {
            Log.i(TAG, "initNativeSoParams: appContext null");
            return;
        }
        // The lookup runs on the thread pool, so init returns before imei and iccid are filled in.
        ThreadPoolUtil.execute(new Runnable() {
            @SuppressLint("MissingPermission")
            @Override
            public void run() {
                imei = ImeiUtils.getIMEI(appContext);
                iccid = getICCID(appContext);
                Log.i(TAG, "imei: " + imei + " iccid: " + iccid);
            }
        });

    }

    /**
     * 设置appOption参数对象
     *
     * @param options
     */
    public static void setOptions(EChatOption options) {
        appOption = options;
        // Copies the CPU-lock choice into the global PowerUtils flag when the options are applied.
        PowerUtils.ENABLE = appOption.useCPULock();
    }

    /**
     * 获取当前API的版本号字符串
     *
     * @return
     */
    public static String getApiVersion() {
        return VERSION_NAME;
    }

    /**
     * 获取app上下文对象
     *
     * @return
     */
    public static Context getAppContext() {
        return appContext;
    }

    /**
     * 设置调试开关
     *
     * @param debug 是否打开调试开关
     */
    public static void setDebug(boolean debug) {
        // Turns the global MyLog output on or off for the whole SDK.
        MyLog.ENABLE = debug;
    }

    /**
     * 获取{@link EChatOption}对象
     *
     * @return
     */
    public static EChatOption option() {
        return appOption;
    }

    /**
     * 检测SDK是否具备运行所需的操作权限和系统能力组件，如果权限未定义或者系统能力不满足，直接抛出异常。
     *
     * @param context
     */
    private static final void checkPermissions(Context context) {
        // PermissionUtils.check returns the permissions from this list that failed the check.
        List<String> fails = PermissionUtils.check(
                context,
                android.Manifest.permission.MODIFY_AUDIO_SETTINGS,
                android.Manifest.permission.INTERNET,
                android.Manifest.permission.READ_PHONE_STATE,
                android.Manifest.permission.BROADCAST_STICKY,
                android.Manifest.permission.RECORD_AUDIO,
                android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.SET_ALARM,
                android.Manifest.permission.VIBRATE
        );

        // The exception message lists each failed permission on its own line, prefixed with
        // "[fail]" and framed by separator lines.
        if (fails != null && fails.size() > 0) {
            StringBuffer sb = new StringBuffer();
            sb.append("\n\t======================================================================");
            for (String s : fails) {
                sb.append("\n\t");
                sb.append("[fail]").append(s);
            }
            sb.append("\n\t======================================================================");

            throw new RuntimeException(String.format("示例对讲必须权限未定义，请修改Manifast文件。\n 列表如下：%s", sb.toString()));
        }
    }

    private static TelephonyManager geTelephonyManager(Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    public static String getICCID(Context context) {
        String iccid = "";
        if (context != null) {
            // When both the app's target SDK and the device are at API 29 or higher, null is
            // returned at once without querying telephony.
            if (context.getApplicationInfo().targetSdkVersion >= 29 && Build.VERSION.SDK_INT >= 29) {
                return null;
            }
            // SubscriptionManager exists from API 22 on; older devices use TelephonyManager's SIM
            // serial directly.
            if (Build.VERSION.SDK_INT >= 22) {
                Log.i(TAG, "SDK_INT>5.1");
                SubscriptionManager sm = (SubscriptionManager) context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
                List<SubscriptionInfo> activeSubscriptionInfoList = sm.getActiveSubscriptionInfoList();
                int activeSubscriptionInfoCount = sm.getActiveSubscriptionInfoCount();
                // With two or more active subscriptions the first entry's ICCID is used and the
                // second is only logged. With exactly one, the TelephonyManager serial is used.
                // With none, iccid stays empty.
                if (activeSubscriptionInfoCount > 0) {
                    if (activeSubscriptionInfoCount > 1) {
                        iccid = activeSubscriptionInfoList.get(0).getIccId();
                        Log.i(TAG, "Iccid= " + iccid + " Iccid2= " + activeSubscriptionInfoList.get(1).getIccId());
                    } else {
                        TelephonyManager tm = geTelephonyManager(context);
                        iccid = tm.getSimSerialNumber();
                    }
                } else {
                    Log.d("broad", "无SIM卡");
                }
            } else {
                Log.i(TAG, "SDK_INT<5.1");
                TelephonyManager tm = geTelephonyManager(context);
                iccid = tm.getSimSerialNumber();
            }
        }

        // Empty results become null, so callers see null for "no ICCID" in every branch.
        return !TextUtils.isEmpty(iccid) ? iccid : null;
    }

}
