/*
 * Tracks which server platform the app uses, as a type string stored under PLATFORM_TYPE through
 * SPStaticUtils and cached in the static currentPlatform. The is...Platform checks compare that
 * type, ignoring case, against fixed literals and return false when the type is empty.
 * autoChoosePlatform decides at startup whether a matching platform is already saved. If not, it
 * opens PlatformListActivity, creating the client SDK first when needed. setPlatform saves the
 * choice, applies its server options, logs out if needed, switches the map, and relaunches the app
 * in a new process after one second.
 */
package com.galdetia.pocstar.common.biz.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.StringUtils;
import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.base.utils.StringUtil;
import com.galdetia.pocstar.common.bean.entity.ServerPlatform;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.wrapper.AccountWrapper;
import com.galdetia.pocstar.common.biz.wrapper.ConfigWrapper;
import com.galdetia.pocstar.common.biz.wrapper.RWWrapper;
import com.galdetia.pocstar.common.biz.wrapper.SLPocWrapper;
import com.galdetia.pocstar.common.ui.activity.PlatformListActivity;
import com.galdetia.pocstar.common.utils.CommUtils;
import com.galdetia.pocstar.network.ServerOption;

import java.util.ArrayList;
import java.util.List;

public class SwiftPlatformManager {
    public final static String PLATFORM_TYPE = "PLATFORM_TYPE";

    private static volatile SwiftPlatformManager instance = null;

    private SwiftPlatformManager() {
    }

    /**
     * Double-checked locking. Because the field is volatile, other threads see the fully built
     * instance once it is assigned.
     */
    public static SwiftPlatformManager instance() {
        if (instance == null) {
            synchronized (ConfigWrapper.class) {
                if (instance == null) {
                    instance = new SwiftPlatformManager();
                }
            }
        }
        return instance;
    }

    /**
     * Loaded from ConfigWrapper on the first getCurrentPlatformName call while empty. Once it is
     * non-empty, it is not reloaded.
     */
    List<ServerPlatform> platformList = new ArrayList<>();
    /**
     * Once this holds a non-empty value, it is no longer read from preferences. A newly saved type
     * is picked up only in a new process, which is why setPlatform relaunches the app.
     */
    private static String currentPlatform = "";

    public String getPlatformType() {
        if (StringUtils.isEmpty(currentPlatform)) {
            // If nothing is stored, the cache stays empty and the next call reads preferences
            // again.
            currentPlatform = SPStaticUtils.getString(PLATFORM_TYPE);
        }
        return currentPlatform;
    }
    public String getCurrentPlatformName() {
        if (platformList == null || 0 == platformList.size()) {
            platformList = ConfigWrapper.getPlatformServerList();
        }
        String currentPlatform = getPlatformType();
        if (!TextUtils.isEmpty(currentPlatform)) {
            for (ServerPlatform platform : platformList) {
                // Returns the name of the first entry whose type matches, ignoring case. Returns
                // "" when no type is saved or no entry matches.
                if (currentPlatform.equalsIgnoreCase(platform.type)) {
                    return platform.getName();
                }
            }
        }
        return "";
    }

    /**
    * 是否为小信专网平台
    *
    * @return boolean
    */
    public boolean isSmallXinPlatform() {
        String currentPlatform = getPlatformType();
        if (!TextUtils.isEmpty(currentPlatform)) {
            if (StringUtils.equalsIgnoreCase("small_xin", currentPlatform)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Follows the same pattern as isSmallXinPlatform, and so do the three checks below: the result
     * is true only when the saved type equals the literal, ignoring case.
     */
    public boolean isPOCSTARSPlatform() {
        String currentPlatform = getPlatformType();
        if (!TextUtils.isEmpty(currentPlatform)) {
            if (StringUtils.equalsIgnoreCase("POCSTARS", currentPlatform)) {
                return true;
            }
        }
        return false;
    }

    public boolean isPOCSTARSChinaPlatform() {
        String currentPlatform = getPlatformType();
        if (!TextUtils.isEmpty(currentPlatform)) {
            if (StringUtils.equalsIgnoreCase("pocstars_china", currentPlatform)) {
                return true;
            }
        }
        return false;
    }

    public boolean isPOCSTARSInternationalPlatform() {
        String currentPlatform = getPlatformType();
        if (!TextUtils.isEmpty(currentPlatform)) {
            if (StringUtils.equalsIgnoreCase("pocstars_international", currentPlatform)) {
                return true;
            }
        }
        return false;
    }

    public boolean isPOCSTARSTest() {
        String currentPlatform = getPlatformType();
        if (!TextUtils.isEmpty(currentPlatform)) {
            if (StringUtils.equalsIgnoreCase("pocstars_test", currentPlatform)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 自动选择平台，如果当前未选择平台，拉起平台列表页面
     * @return true 无需选择平台，false 需要选择平台
     */
    public boolean autoChoosePlatform(Activity activity) {
        // Only the isScreenSmallHybrid configuration goes through platform selection; any other
        // configuration reaches the final return true.
        if (ConfigWrapper.instance().isScreenSmallHybrid()) {
            if (!ConfigWrapper.isPlatformEnable()) {
                // 未启用平台选择时使用默认平台
                SPStaticUtils.put(PLATFORM_TYPE, ConfigWrapper.getDefaultPlatformType());
                return true;
            }
            String currentPlatform = getPlatformType();
            if (!TextUtils.isEmpty(currentPlatform)) {
                List<ServerPlatform> platformServerList = ConfigWrapper.getPlatformServerList();
                if (platformServerList != null) {
                    for (ServerPlatform serverPlatform : platformServerList) {
                        // This comparison is case-sensitive, unlike the ignore-case match in
                        // getCurrentPlatformName.
                        if (StringUtils.equals(serverPlatform.type, currentPlatform)) {
                            LogManger.print("LOG_TAG_PLATFORM", "已经选择" + currentPlatform + "平台了");
                            return true;
                        }
                    }
                }
                LogManger.print("LOG_TAG_PLATFORM", currentPlatform + "平台无法和slclient.json匹配，可能是以前选中平台和当前配置文件中的所有平台不一致，需要重新选择平台");
            }
            // With a null activity no page is opened, but the method still returns false.
            if (activity != null) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("backEnable", false);
                // If no client exists yet, the config is copied and a one-shot callback is
                // registered before initClientSdk, so the first callback is not missed. That
                // callback removes itself and opens the list whatever the online value is.
                if (SLPocWrapper.instance().client() == null) {
                    SLPocWrapper.copyConfig(BaseApplication.context(), false);
                    SLPocWrapper.setClientCallback(online -> {
                        SLPocWrapper.removeClientCallback();
                        ActivityUtils.startActivity(bundle, PlatformListActivity.class);
                    });
                    SLPocWrapper.initClientSdk(activity);
                } else {
                    ActivityUtils.startActivity(bundle, PlatformListActivity.class);
                }
            }
            return false;
        }
        return true;
    }

    /**
     * 设置当前平台，重启app
     *
     * @param platform
     */
    public void setPlatform(ServerPlatform platform) {
        // platform must be non-null. Its type is saved before anything else, so the relaunched
        // process reads it from preferences.
        SPStaticUtils.put(PLATFORM_TYPE, platform.type);
        ServerOption serverOption = new ServerOption();
        serverOption.brand = platform.context;
        // The DNS entries are joined with commas; for example, entries x and y become "x,y".
        serverOption.dns = StringUtil.join(platform.dns, ",");
        // The upgrade address is set only when the platform provides one. Otherwise the field
        // keeps the value from a new ServerOption.
        if (!TextUtils.isEmpty(platform.upgrade_url)) {
            serverOption.upgrade = platform.upgrade_url;
        }
        // 如果已登录，先退出登录
        boolean isLogined = AccountWrapper.instance().isLogined(false);
        // Logout happens before the new server options are applied.
        if (isLogined) {
            CommUtils.loginOut();
        }
        RWWrapper.updateServiceConfigOption(serverOption);
        MapManager.instance().switchMapByPlatform(platform);
        // 重启app 切换平台
        Handler handler = new Handler();
        // After 1000 ms this starts SplashActivity in a cleared new task and then kills this
        // process. The relaunch runs in a fresh process, where the static currentPlatform cache
        // starts empty.
        handler.postDelayed(() -> {
            Context ctx = BaseApplication.context();
            Intent LaunchIntent = new Intent();
            LaunchIntent.setClassName(ctx.getPackageName(), "com.galdetia.pocstar.SplashActivity");
            LaunchIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            ctx.startActivity(LaunchIntent);
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        }, 1000);
    }
}
