/*
 * Reads the app's runtime settings, mostly from the packaged slclient.json asset, and turns the
 * configured launcher module into router paths for each screen layout. The single shared instance
 * caches several values in fields. Numeric caches use -1 to mean "not read yet", and
 * launcherModule uses an empty string. Every isScreen* check goes through launcherModule(), and
 * the *Url builders combine those checks into "<screenType>/module/<Page>" strings. Other values
 * come from shared preferences, a writable rw/slclient_rw.json file, RWWrapper, or the running
 * slclient reached through SLPocWrapper. loginARouterUrl clears the launcher-module cache, so the
 * layout is read again at login.
 */
package com.galdetia.pocstar.common.biz.wrapper;

import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.reflect.TypeToken;
import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.base.utils.StringUtil;
import com.galdetia.pocstar.common.Switcher;
import com.galdetia.pocstar.common.bean.entity.MapConfigEntity;
import com.galdetia.pocstar.common.bean.entity.ServerPlatform;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.manager.SwiftPlatformManager;
import com.galdetia.pocstar.common.utils.AssetUtils;
import com.galdetia.pocstar.network.ServerOption;
import com.ixlanex.slclient.SLPoc;
import com.ixlanex.slclient.Types;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 用来获取平台配置的信息, 主要来自 slclient.json
 *
 */
public class ConfigWrapper {
    /**
     * Double-checked locking needs this field to be volatile, so another thread never sees a
     * reference to an instance that is only partly built.
     */
    private static volatile ConfigWrapper instance;
    /**
     * Every isScreen* predicate reads this through launcherModule(). loginARouterUrl resets it to
     * empty, so the next check reads the files again.
     */
    private String launcherModule = "";
    /**
     * -1 marks these caches as unread. If the config itself yields -1, the getter reads the asset
     * again on every call; getDesignWidth is the exception, since it replaces negatives with 375.
     */
    private float middleScreenFontScale = -1;
    private float smallScreenFontScale = -1;
    /**
     * Has three states: -1 means unread, 1 means enabled, and 0 or any other stored value counts
     * as disabled.
     */
    private int enableAppLogTag = -1;
    private int isFoldingScreen = -1;
    private float designWidthDp = -1;

    private ConfigWrapper() {
    }

    public static ConfigWrapper instance() {
        if (instance == null) {
            synchronized (ConfigWrapper.class) {
                if (instance == null) {
                    instance = new ConfigWrapper();
                }
            }
        }
        return instance;
    }

    /**
     * 是否需要保存log功能
     */
    public boolean enableAppLog() {
        // The local preference "logEnable" takes precedence over the asset, which is read only
        // when the preference is absent. Once a value is cached it is kept for the life of the
        // process, so a later change to the preference is not seen.
        if (enableAppLogTag == -1) {
            enableAppLogTag = SPStaticUtils.getInt("logEnable", -1);
            Log.d("LOG_TAG_CONFIG", "enableAppLog from local: " + enableAppLogTag);
            if (enableAppLogTag == -1) {
                // Mapping the asset boolean to 1 or 0 moves the cache out of the -1 state, so the
                // asset is read only once.
                enableAppLogTag = StringUtil.getBooleanValue(AssetUtils.loadFromAssets(BaseApplication.context(), "slclient.json"), "app_log_enable", "log") ? 1 : 0;
                Log.d("LOG_TAG_CONFIG", "enableAppLog=[" + (enableAppLogTag == 1) + "]");
            }
        }
        return enableAppLogTag == 1;
    }

    public MapConfigEntity mapConfig() {
        // The asset is read again on every call, and all three values are looked up under the lbs
        // section name. Nothing is cached.
        String raw = AssetUtils.loadFromAssets(BaseApplication.context(), "slclient.json");
        String mapType = StringUtil.getStringValue(raw, "map_type", "lbs");
        String providerType = StringUtil.getStringValue(raw, "provider", "lbs");
        String coorType = StringUtil.getStringValue(raw, "coor", "lbs");
        return new MapConfigEntity(mapType, providerType, coorType);
    }

    public static List<ServerPlatform> getPlatformServerList() {
        String raw = AssetUtils.loadFromAssets(BaseApplication.context(), "slclient.json");
        // The platform list is first extracted as JSON text and then parsed with Gson. The
        // TypeToken keeps the generic element type, so items come back as ServerPlatform objects
        // rather than maps.
        raw = StringUtil.getStringValue(raw, "list", "platform");
        Type type = new TypeToken<List<ServerPlatform>>() {
        }.getType();
        List<ServerPlatform> list = null;
        try {
            list = GsonUtils.fromJson(raw, type);
        } catch (Exception e) {
            // The cause's message is preferred because it usually carries the actual parse error.
            // The raw text is logged with it so the faulty config can be seen.
            String message = e.getMessage();
            if (e.getCause() != null) {
                message = e.getCause().getMessage();
            }
            LogManger.print(Log.ERROR, "LOG_TAG_CONFIG", "getPlatformListError: " + message + " \r\n" + raw);
        }
        // Never returns null. A missing or unparsable list gives an empty list, so callers can
        // iterate without a check.
        return list == null ? new ArrayList<>() : list;
    }

    public static boolean isPlatformEnable() {
        String raw = AssetUtils.loadFromAssets(BaseApplication.context(), "slclient.json");
        return StringUtil.getBooleanValue(raw, "enable", "platform");
    }

    public static String getDefaultPlatformType() {
        String raw = AssetUtils.loadFromAssets(BaseApplication.context(), "slclient.json");
        return StringUtil.getStringValue(raw, "defaultType", "platform");
    }

    public static boolean isNettestEnable() {
        String raw = AssetUtils.loadFromAssets(BaseApplication.context(), "slclient.json");
        // Unlike isPlatformEnable, this passes an explicit false default.
        return StringUtil.getBooleanValue(raw, "enable", false, "nettest");
    }

    public static String getDefaultLoginMode() {
        String raw = AssetUtils.loadFromAssets(BaseApplication.context(), "slclient.json");
        return StringUtil.getStringValue(raw, "login_mode", "profile");
    }

    public static long getNettestTimeout() {
        String raw = AssetUtils.loadFromAssets(BaseApplication.context(), "slclient.json");
        Long timeout = StringUtil.getLongValue(1000L, raw, "timeout", "nettest");
        // Both an absent value and 0 fall back to 1000. For example, 0 gives 1000 and 2500 gives
        // 2500.
        return timeout == null || timeout == 0 ? 1000 : timeout;
    }

    /**
     * Last answer from slclient, reused between queries.
     */
    private boolean reportEnable = false;
    /**
     * Time of the last query in milliseconds; starting at 0 makes the first call query at once.
     */
    private long lastGetReportEnableTime = 0;

    public boolean getReportEnable() {
        // The global switch short-circuits everything, so neither slclient nor the asset is
        // consulted.
        if (!Switcher.reportSlclientEnable) {
            return false;
        }
        SLPoc sl = SLPocWrapper.instance().client();
        if (null != sl) {
            try {
                long now = System.currentTimeMillis();
                // 最多每 5 秒向 slclient 查询一次
                if (now - lastGetReportEnableTime > 5000) {
                    // The timestamp is stored before the remote call. Calls within the next 5
                    // seconds return the cached reportEnable, even if this query threw.
                    lastGetReportEnableTime = now;
                    reportEnable = sl.getConfigBool("report", "enabled", false, true);
                }
                return reportEnable;
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        // Reached when no client is connected or the remote call threw. It reads the same
        // report/enabled pair from the packaged asset.
        String raw = AssetUtils.loadFromAssets(BaseApplication.context(), "slclient.json");
        return StringUtil.getBooleanValue(raw, "enabled", "report");
    }

    /**
     * 获取app log 上传的持续时间
     */
    public long appLogUploadDurationMinute() {
        String raw = AssetUtils.loadFromAssets(BaseApplication.context(), "slclient.json");
        // Falls back to 60 when the key is absent.
        Long timeout = StringUtil.getLongValue(60L, raw, "app_log_upload_duration_minute", "log");
        Log.d("LOG_TAG_CONFIG", "appLogUploadDurationMinute=[" + timeout + "]");
        return timeout;
    }

    public String getLocalLoginMode() {
        String raw = AssetUtils.loadFromAssets(BaseApplication.context(), "slclient.json");
        String loginMode = StringUtil.getStringValue(raw, "login_mode", "profile");
        String simslot = StringUtil.getStringValue(raw, "sim_slot", "profile");
        String serialSlot = StringUtil.getStringValue(raw, "serial_slot", "profile");
        Log.d("LOG_TAG_CONFIG", "loginMode=[" + loginMode + "] simslot=[" + simslot + "] serialSlot=[" + serialSlot + "]");
        // The three parts are joined with no separators, so "a", "1" and "0" become "a10". A null
        // part appears as the text "null".
        return loginMode + simslot + serialSlot;
    }

    public int getLocalSlotId() {
        String raw = AssetUtils.loadFromAssets(BaseApplication.context(), "slclient.json");
        String simslot = StringUtil.getStringValue(raw, "sim_slot", "profile");
        Log.d("LOG_TAG_CONFIG", "simSlot=[" + simslot + "]");
        // An empty slot gives 0, while non-numeric text makes parseInt throw
        // NumberFormatException.
        return !StringUtils.isEmpty(simslot) ? Integer.parseInt(simslot) : 0;
    }

    public String launcherModule() {
        // An empty string means not loaded. If the files yield an empty value, they are read
        // again on each call.
        if (StringUtil.isEmpty(launcherModule)) {
            // the switch PocConfigReceiver keeps in rw/slclient_rw.json, else the packaged value
            String rw = FileIOUtils.readFile2String(new File(BaseApplication.context().getFilesDir(), "rw/slclient_rw.json"));
            // The rw file is checked first. The packaged asset is used only when the rw value is
            // empty.
            launcherModule = StringUtil.getStringValue(rw, "launcherModule", "ui");
            if (StringUtil.isEmpty(launcherModule)) {
                String raw = AssetUtils.loadFromAssets(BaseApplication.context(), "slclient.json");
                launcherModule = StringUtil.getStringValue(raw, "launcherModule", "ui");
            }
            if (launcherModule.equals("xin_dis_mini")) {
                //兼容旧配置 xin_dis_mini, xin_dis
                launcherModule = "xin_dis";
            }
            Log.d("LOG_TAG_CONFIG", "launcherModule=[" + launcherModule + "]");
        }
        return launcherModule;
    }

    public String getLoginMode() {
        String raw = AssetUtils.loadFromAssets(BaseApplication.context(), "slclient.json");
        String loginMode = StringUtil.getStringValue(raw, "login_mode", "profile");
        Log.d("LOG_TAG_CONFIG", "slc loginMode=" + loginMode);
        return loginMode;
    }

    /**
     * 小屏幕字体缩放 默认1.8
     */
    public float smallScreenFontScale() {
        // The value is cached after the first read, so a change to the asset takes effect only
        // after a restart.
        if (smallScreenFontScale == -1) {
            String raw = AssetUtils.loadFromAssets(BaseApplication.context(), "slclient.json");
            smallScreenFontScale = StringUtil.parse2Float(StringUtil.getStringValue(raw, "smallScreenFontScale", "ui"), 1.8F);
            Log.d("LOG_TAG_CONFIG", "smallScreenFontScale=" + smallScreenFontScale);
        }
        return smallScreenFontScale;
    }

    /**
     * 中等屏幕字体缩放 默认1.8
     */
    public float middleScreenFontScale() {
        if (middleScreenFontScale == -1) {
            String raw = AssetUtils.loadFromAssets(BaseApplication.context(), "slclient.json");
            middleScreenFontScale = StringUtil.parse2Float(StringUtil.getStringValue(raw, "middleScreenFontScale", "ui"), 1.8F);
            Log.d("LOG_TAG_CONFIG", "middleScreenFontScale=" + middleScreenFontScale);
        }
        return middleScreenFontScale;
    }

    public boolean isFoldingScreen() {
        if (isFoldingScreen == -1) {
            String raw = AssetUtils.loadFromAssets(BaseApplication.context(), "slclient.json");
            // Cached as 1 or 0, with false as the default when the key is absent.
            isFoldingScreen = StringUtil.getBooleanValue(raw, "is_folding_screen", false, "ui") ? 1 : 0;
            Log.d("LOG_TAG_CONFIG", "isFoldingScreen=" + isFoldingScreen);
        }
        return isFoldingScreen == 1;
    }

    public boolean isScreenLarge() {
        // The check is reversed: it is true when the module name is any substring of "/large". For
        // example, "large", "/large", "LARGE" (after lowercasing) and even an empty name all
        // match.
        return "/large".contains(launcherModule().toLowerCase());
    }

    public boolean isScreenMiddle() {
        // Uses the same reversed substring rule against "/middle", so "middle" matches, and so
        // does an empty name.
        return "/middle".contains(launcherModule().toLowerCase());
    }

    public boolean isScreenSmall() {
        // In hybrid mode the active platform decides, not the config text: the layout counts as
        // small only on the three POCSTARS platforms.
        if (isScreenSmallHybrid()) {
            return SwiftPlatformManager.instance().isPOCSTARSChinaPlatform()
                    || SwiftPlatformManager.instance().isPOCSTARSInternationalPlatform()
                    || SwiftPlatformManager.instance().isPOCSTARSTest();
        }
        // Otherwise the lowercased module must equal "small" exactly.
        return "small".equals(launcherModule().toLowerCase());
    }

    public boolean isPocstars() {
        // True for any of the four POCSTARS layouts. A hybrid module counts only when the platform
        // check in isScreenSmall passes.
        return isScreenSmall() || isScreenMiddle() || isScreenLarge() || isScreenNone();
    }

    public boolean isScreenNone() {
        // Uses the same reversed substring rule as isScreenLarge, here against "/none".
        return "/none".contains(launcherModule().toLowerCase());
    }

    public boolean isScreenSmallXin() {
        // A hybrid module counts as small_xin only when the platform manager reports a small-xin
        // platform. The same config can therefore route as small or small_xin depending on the
        // platform.
        if (isScreenSmallHybrid()) {
            return SwiftPlatformManager.instance().isSmallXinPlatform();
        }
        return "small_xin".equals(launcherModule().toLowerCase());
    }

    public boolean isScreenSmallHybrid() {
        // Compares without lowercasing, since equalsIgnoreCase already ignores case.
        return "small_hybrid".equalsIgnoreCase(launcherModule());
    }

    public boolean isScreenXinDis() {
        return "xin_dis".equals(launcherModule().toLowerCase());
    }

    public boolean isScreenXinNone() {
        return "xin_none".equals(launcherModule().toLowerCase());
    }

    /**
     * @return 登录路由地址
     */
    public String loginARouterUrl() {
        //计算 /screenType
        launcherModule = "";
        // Just above, the cache was cleared, so each predicate below reads the rw file and asset
        // again. "/large" is also the fallback when nothing matches.
        String screenType = "/large";

        // The recorder version takes precedence over any launcher module. The branch order
        // matters: large and middle come before small, and small is tested before small_xin for
        // hybrid modules.
        if (RWWrapper.getIsRecorderVersion()) {
            // 录像机
            screenType = "/recorder";
        } else if (isScreenLarge() || isScreenMiddle()) {
            // default
            screenType = "/large";

        } else if (isScreenSmall()) {
            screenType = "/small";

        } else if (isScreenNone()) {
            screenType = "/none";
        } else if (isScreenSmallXin()) {
            screenType =  "/small_xin";
        } else if (isScreenXinDis()) {
            // xin_dis routes to a separate rapid tree when the project value under xin is
            // "RAPID_NEW".
            String project = AssetUtils.getClientJson("project","xin");
            if (ObjectUtils.equals(project, "RAPID_NEW")) {
                screenType =  "/xin_dis_rapid";
            } else {
                screenType =  "/xin_dis";
            }
        } else if (isScreenXinNone()) {
            screenType =  "/xin_none";
        } else {
            // For an unrecognised module, a warning is logged and the route keeps "/large".
            LogManger.print(Log.WARN, "LOG_TAG_CONFIG", "屏幕类型配置错误 " + launcherModule());
        }
        // For example, "small" gives "/small/module/Main", and xin_dis with RAPID_NEW gives
        // "/xin_dis_rapid/module/Main".
        String routerPath = screenType + "/module/Main";
        LogManger.print(Log.INFO, "/screenType= " + screenType + "  /routerPath = " + routerPath);
        return routerPath;
    }

    public String upgradeARouterUrl() {
        // Only four layouts are handled here. small_xin, xin_dis and xin_none fall through to
        // "/large" with a warning.
        String screenType = "/large";
        if (isScreenLarge() || isScreenMiddle()) {
            screenType = "/large";
        } else if (isScreenSmall()) {
            screenType = "/small";
        } else if (isScreenNone()) {
            screenType = "/none";
        } else {
            LogManger.print(Log.WARN, "LOG_TAG_CONFIG", "屏幕类型配置错误 " + launcherModule());
        }
        String routePath = screenType + "/module/ACTIVITY_UPGRADE";
        LogManger.print(Log.INFO, "/screenType= " + screenType + "  /routerPath = " + routePath);
        return routePath;
    }

    /**
     * 收到视频单呼邀请, 该界面提供界面，其他模块通过路由就可以调用
     *
     * @return 路由地址
     */
    public String receiveVideoInviteARouterUrl() {
        // The layout choice is the same as in upgradeARouterUrl; only the page suffix differs.
        String screenType = "/large";
        if (isScreenLarge() || isScreenMiddle()) {
            screenType = "/large";
        } else if (isScreenSmall()) {
            screenType = "/small";
        } else if (isScreenNone()) {
            screenType = "/none";
        } else {
            LogManger.print(Log.WARN, "LOG_TAG_CONFIG", "屏幕类型配置错误 " + launcherModule());
        }
        String routePath = screenType + "/module/VideoReceivedInvite";
        LogManger.print(Log.INFO, "收到视频单呼邀请 = " + routePath);
        return routePath;
    }


    /**
     * 收到语音呼叫邀请, 该界面提供界面，其他模块通过路由就可以调用
     *
     * @return 路由地址
     */
    public String voiceARouterUrl() {
        // The same four-way choice applies; xin layouts fall back to "/large".
        String screenType = "/large";
        if (isScreenLarge() || isScreenMiddle()) {
            screenType = "/large";
        } else if (isScreenSmall()) {
            screenType = "/small";
        } else if (isScreenNone()) {
            screenType = "/none";
        } else {
            LogManger.print(Log.WARN, "LOG_TAG_CONFIG", "屏幕类型配置错误 " + launcherModule());
        }
        String routePath = screenType + "/module/VOICEReceivedInvite";
        LogManger.print(Log.INFO, "收到语音单呼邀请 = " + routePath);
        return routePath;
    }

    /**
     * 收到语音呼叫邀请回呼提醒, 该界面提供界面，其他模块通过路由就可以调用
     *
     * @return 路由地址
     */
    public String voiceInviteRemindARouterUrl() {
        String screenType = "/large";
        if (isScreenLarge() || isScreenMiddle()) {
            screenType = "/large";
        } else if (isScreenSmall()) {
            screenType = "/small";
        } else if (isScreenNone()) {
            screenType = "/none";
        } else {
            LogManger.print(Log.WARN, "LOG_TAG_CONFIG", "屏幕类型配置错误 " + launcherModule());
        }
        String routePath = screenType + "/module/VOICEInviteRemind";
        LogManger.print(Log.INFO, "收到语音 回呼提醒 = " + routePath);
        return routePath;
    }


    /**
     * 收到语音单呼电话提示
     *
     * @return 路由地址
     */
    public String voiceCallARouterUrl() {
        String screenType = "/large";
        if (isScreenLarge() || isScreenMiddle()) {
            screenType = "/large";
        } else if (isScreenSmall()) {
            screenType = "/small";
        } else if (isScreenNone()) {
            screenType = "/none";
        } else {
            LogManger.print(Log.WARN, "LOG_TAG_CONFIG", "屏幕类型配置错误 " + launcherModule());
        }
        String routePath = screenType + "/module/VOICECall";
        LogManger.print(Log.INFO, "收到语音 回呼提醒 = " + routePath);
        return routePath;
    }


    /**
     * 收到监控视频推送
     *
     * @return 路由地址
     */
    public String videoSteamingReceivedARouterUrl() {
        // The same four-way choice as the other call pages, with the streaming page suffix.
        String screenType = "/large";
        if (isScreenLarge() || isScreenMiddle()) {
            screenType = "/large";
        } else if (isScreenSmall()) {
            screenType = "/small";
        } else if (isScreenNone()) {
            screenType = "/none";
        } else {
            LogManger.print(Log.WARN, "LOG_TAG_CONFIG", "屏幕类型配置错误 " + launcherModule());
        }
        String routePath = screenType + "/module/VideoStreamingReceived";
        LogManger.print(Log.INFO, "收到监控视频推送 = " + routePath);
        return routePath;
    }

    public String groupARouterUrl() {
        String screenType = "/large";
        if (isScreenLarge() || isScreenMiddle()) {
            screenType = "/large";
        } else if (isScreenSmallXin()) {
            screenType = "/small_xin";
        } else if (isScreenSmall()) {
            screenType = "/small";
        } else if (isScreenNone()) {
            screenType = "/none";
        } else if (isScreenXinDis()) {
            // xin_dis 直接进入主界面
            String project = AssetUtils.getClientJson("project","xin");
            // xin_dis has no group page, so the xin main-screen route is returned directly and the
            // suffix below is skipped.
            if (ObjectUtils.equals(project, "RAPID_NEW")) {
                LogManger.print(Log.INFO, "ACTIVITY_INTENT_GROUP = /xin_dis_rapid/module/ACTIVITY_INTENT_XIN_MAIN");
                return "/xin_dis_rapid/module/ACTIVITY_INTENT_XIN_MAIN";
            }
            LogManger.print(Log.INFO, "ACTIVITY_INTENT_GROUP = /xin_dis/module/ACTIVITY_INTENT_XIN_MAIN");
            return "/xin_dis/module/ACTIVITY_INTENT_XIN_MAIN";
        } else {
            LogManger.print(Log.WARN, "LOG_TAG_CONFIG", "屏幕类型配置错误 " + launcherModule());
        }
        String routePath = screenType + "/module/ACTIVITY_INTENT_GROUP";
        LogManger.print(Log.INFO, "ACTIVITY_INTENT_GROUP = " + routePath);
        return routePath;
    }

    public String memberARouterUrl() {
        String screenType = "/large";
        if (isScreenLarge() || isScreenMiddle()) {
            screenType = "/large";
        } else if (isScreenSmallXin()) {
            screenType = "/small_xin";
        } else if (isScreenSmall()) {
            screenType = "/small";
        } else if (isScreenNone()) {
            screenType = "/none";
        } else if (isScreenXinDis()) {
            // xin_dis 直接进入主界面
            String project = AssetUtils.getClientJson("project", "xin");
            // Same as groupARouterUrl: xin_dis returns the main-screen route instead of a member
            // page.
            if (ObjectUtils.equals(project, "RAPID_NEW")) {
                LogManger.print(Log.INFO, "ACTIVITY_INTENT_GROUP = /xin_dis_rapid/module/ACTIVITY_INTENT_XIN_MAIN");
                return "/xin_dis_rapid/module/ACTIVITY_INTENT_XIN_MAIN";
            }
            LogManger.print(Log.INFO, "ACTIVITY_INTENT_MEMBER = /xin_dis/module/ACTIVITY_INTENT_XIN_MAIN");
            return "/xin_dis/module/ACTIVITY_INTENT_XIN_MAIN";
        } else {
            LogManger.print(Log.WARN, "LOG_TAG_CONFIG", "屏幕类型配置错误 " + launcherModule());
        }

        String routePath = screenType + "/module/ACTIVITY_INTENT_MEMBER";
        LogManger.print(Log.INFO, "ACTIVITY_INTENT_MEMBER = " + routePath);
        return routePath;
    }

    /**
     * Only the four layouts are handled; xin layouts fall back to "/large".
     */
    public String videoARouterUrl() {
        String screenType = "/large";
        if (isScreenLarge() || isScreenMiddle()) {
            screenType = "/large";
        } else if (isScreenSmall()) {
            screenType = "/small";
        } else if (isScreenNone()) {
            screenType = "/none";
        } else {
            LogManger.print(Log.WARN, "LOG_TAG_CONFIG", "屏幕类型配置错误 " + launcherModule());
        }
        String routePath = screenType + "/module/ACTIVITY_INTENT_VIDEO";
        LogManger.print(Log.INFO, "ACTIVITY_INTENT_VIDEO = " + routePath);
        return routePath;
    }

    public String accountInfoUrl() {
        String screenType = "/large";
        if (isScreenLarge() || isScreenMiddle()) {
            screenType = "/large";
        } else if (isScreenSmall()) {
            screenType = "/small";
        } else if (isScreenNone()) {
            screenType = "/none";
        } else {
            LogManger.print(Log.WARN, "LOG_TAG_CONFIG", "屏幕类型配置错误 " + launcherModule());
        }
        String routePath = screenType + "/module/ACTIVITY_INTENT_ACCOUNT";
        LogManger.print(Log.INFO, "ACTIVITY_INTENT_ACCOUNT = " + routePath);
        return routePath;
    }

    public String mainActivityUrl() {
        String screenType = "/large";
        // The xin layouts are checked before small and none, and xin_none gets its own tree here.
        if (isScreenLarge() || isScreenMiddle()) {
            screenType = "/large";
        } else if (isScreenSmallXin()) {
            screenType = "/small_xin";
        } else if (isScreenXinDis()) {
            String project = AssetUtils.getClientJson("project", "xin");
            if (ObjectUtils.equals(project, "RAPID_NEW")) {
                screenType = "/xin_dis_rapid";
            } else {
                screenType = "/xin_dis";
            }
        } else if (isScreenXinNone()) {
            screenType = "/xin_none";
        } else if (isScreenSmall()) {
            screenType = "/small";
        } else if (isScreenNone()) {
            screenType = "/none";
        } else {
            LogManger.print(Log.WARN, "LOG_TAG_CONFIG", "屏幕类型配置错误 " + launcherModule());
        }

        // ptt360 旧版本使用旧的主界面路由
        String routePath = screenType + "/module/ACTIVITY_INTENT_MAIN";
        // The old-version switch replaces the page suffix for every layout, including the xin
        // trees.
        if (RWWrapper.isPtt360OldVersion()) {
            routePath = screenType + "/module/ACTIVITY_INTENT_OLD_MAIN";
        }

        LogManger.print(Log.INFO, "ACTIVITY_INTENT_ACCOUNT = " + routePath);
        return routePath;
    }

    public String sessionListActivityUrl() {
        String screenType = "/large";
        if (isScreenLarge() || isScreenMiddle()) {
            screenType = "/large";
        } else if (isScreenSmall()) {
            screenType = "/small";
        } else if (isScreenNone()) {
            screenType = "/none";
        } else {
            LogManger.print(Log.WARN, "LOG_TAG_CONFIG", "屏幕类型配置错误 " + launcherModule());
        }
        String routePath = screenType + "/module/ACTIVITY_INTENT_SESSION_LIST";
        LogManger.print(Log.INFO, "ACTIVITY_INTENT_ACCOUNT = " + routePath);
        return routePath;
    }

    private List<Types.RemoteService> getRemoteServiceList() {
        // Returns null when no client is connected or the remote call throws. Callers treat null
        // the same as an empty list.
        if (SLPocWrapper.instance().client() == null) {
            return null;
        }
        List<Types.RemoteService> remoteServiceList = null;
        try {
            remoteServiceList = SLPocWrapper.instance().client().getRemoteServiceList(true);
        } catch (RemoteException e) {
            e.printStackTrace();
            LogManger.print("LOG_TAG_CLIENT", e.getMessage());
        }
        return remoteServiceList;
    }

    /**
     * 加载调度服务器配置
     *
     * @return 调度服务器配置
     */
    public ServerOption loadDispatchServer() {
        List<Types.RemoteService> remoteServiceList = getRemoteServiceList();
        if (remoteServiceList == null || remoteServiceList.size() == 0) {
            LogManger.print(Log.WARN, "LOG_TAG_COMM", "getRemoteServiceList() empty");
            return null;
        }
        ServerOption serverOption = new ServerOption();
        // Each entry is matched by name, ignoring case. A later entry with the same name
        // overwrites an earlier one, and unknown names and fence are ignored.
        for (Types.RemoteService remoteService : remoteServiceList) {
            LogManger.print("LOG_TAG_CLIENT", "ConfigWrapper.loadDispatchServer\n" +
                    "remoteService.name : " + remoteService.name
                    + ",\nremoteService.address.ip : " + remoteService.address.ip
                    + ",\nremoteService.address.port : " + remoteService.address.port
                    + ",\nremoteService.address.type : " + remoteService.address.type);
            // Builds host and port as one string. For example, ip X with port 9000 gives "X:9000".
            String server = remoteService.address.ip + ":" + remoteService.address.port;
            if (StringUtils.equalsIgnoreCase("mms", remoteService.name)) {
                serverOption.media = server;
            } else if (StringUtils.equalsIgnoreCase("sos", remoteService.name)) {
                serverOption.sos = server;
            } else if (StringUtils.equalsIgnoreCase("video", remoteService.name)) {
                serverOption.video = server;
            } else if (StringUtils.equalsIgnoreCase("gps", remoteService.name)) {
                serverOption.gps = server;
            } else if (StringUtils.equalsIgnoreCase("sgw", remoteService.name)) {
                serverOption.sgw = server;
            } else if (StringUtils.equalsIgnoreCase("fence", remoteService.name)) {
                // fence 不做处理
            } else if (StringUtils.equalsIgnoreCase("session", remoteService.name)) {
                serverOption.session = server;
            } else if (StringUtils.equalsIgnoreCase("newpatrol", remoteService.name)) {
                serverOption.newpatrol = server;
            } else if (StringUtils.equalsIgnoreCase("nettest", remoteService.name)) {
                serverOption.nettest = server;
            } else if (StringUtils.equalsIgnoreCase("xintoc", remoteService.name)) {
                serverOption.xintoc = server;
            }
        }
        LogManger.print(Log.INFO, "LOG_TAG_COMM", serverOption.toString());

        // Without an mms media address, the whole dispatch result is discarded, even if other
        // services were found. effectServer then falls back to the local config.
        if (TextUtils.isEmpty(serverOption.media)) {
            return null;
        }
        // The upgrade address never comes from the dispatch list; it is always taken from
        // RWWrapper.
        serverOption.upgrade = RWWrapper.getUpgradeUrl();
        return serverOption;
    }


    /**
     * @return 生效的服务器配置, 优先使用调度服务器配置, 否则使用本地配置
     */
    public ServerOption effectServer() {
        // The call goes through instance(), which is the same object as this.
        ServerOption serverOption = instance().loadDispatchServer();
        if (null == serverOption) {
            serverOption = RWWrapper.getServiceConfigOption();
            LogManger.print(Log.DEBUG, "LOG_TAG_COMM", "从本地配置中加载http相关的服务器地址配置并设置到httpSdk server=" + serverOption);
        } else {
            LogManger.print(Log.DEBUG, "LOG_TAG_COMM", "从调度服务器配置中获取http服务器地址配置并设置到httpSdk server=" + serverOption);
        }
        // Only newpatrol is back-filled from local config; other empty fields stay empty.
        if (TextUtils.isEmpty(serverOption.newpatrol)) {
            serverOption.newpatrol = RWWrapper.getNewPatrol();
        }
        return serverOption;
    }

    public static int getServiceDesk() {
        return (int) RWWrapper.getServiceDesk();
    }


    /**
     * slclient/input.json 中是否配置了组切换按键
     *
     * @return true 有配置
     */
    public static boolean hasConfigSwitchGroup() {
        try {
            // This is a plain substring test on the custom array text, so any entry containing
            // either name counts. Any failure, such as missing text, is caught and reported as
            // false.
            String raw = StringUtil.getStringArrayValue(AssetUtils.loadFromAssets(BaseApplication.context(), "slclient/input.json"), "custom");
            return raw.contains("join_next_group") || raw.contains("join_prev_group");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 是否开启 bugly 功能
     */
    public boolean enableBugly() {
        String raw = AssetUtils.loadFromAssets(BaseApplication.context(), "slclient.json");
        // 默认开启
        boolean buglyEnable = StringUtil.getBooleanValue(raw, "bugly_enable", true, "cloud");
        LogManger.print(Log.DEBUG, "LOG_TAG_COMM", "enableBugly buglyEnable=" + buglyEnable);
        return buglyEnable;
    }

    /**
     * 是否默认自动启动
     */
    public boolean isDefaultAutoBoot() {
        String raw = AssetUtils.loadFromAssets(BaseApplication.context(), "slclient.json");
        // 默认开启
        boolean buglyEnable = StringUtil.getBooleanValue(raw, "is_default_autoboot", true, "cloud");
        LogManger.print(Log.DEBUG, "LOG_TAG_COMM", "enableBugly buglyEnable=" + buglyEnable);
        return buglyEnable;
    }

    public float getDesignWidth() {
        if (designWidthDp == -1) {
            String raw = AssetUtils.loadFromAssets(BaseApplication.context(), "slclient.json");
            // The long value, 375 when the key is absent, is widened to float.
            designWidthDp = StringUtil.getLongValue(375L, raw, "design_width_dp", "ui");
            Log.d("LOG_TAG_CONFIG", "designWidthDp=" + designWidthDp);
        }
        // A negative value, including -1, is replaced by 375 and stored, so the cache leaves the
        // unread state after the first call. For example, -20 becomes 375, while 0 is kept as 0.
        if (designWidthDp < 0) {
            designWidthDp = 375;
        }
        return designWidthDp;
    }
}
