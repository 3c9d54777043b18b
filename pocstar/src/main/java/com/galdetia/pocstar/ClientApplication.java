/*
 * Application subclass that, after the base initialization, sets up skin support on large or
 * middle screens, switching to the assets night.skin in dark mode. It starts Bugly crash reporting
 * when ConfigWrapper enables it.
 */
package com.galdetia.pocstar;

import com.galdetia.pocstar.common.base.FontPocBaseApplication;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.wrapper.ConfigWrapper;
import com.galdetia.pocstar.common.utils.CommUtils;
import com.tencent.bugly.crashreport.CrashReport;

import skin.support.SkinCompatManager;
import skin.support.app.SkinAppCompatViewInflater;
import skin.support.app.SkinCardViewInflater;

public class ClientApplication extends FontPocBaseApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        LogManger.print("启动APP:ClientApplication.onCreate");

        initANRWatchDog();

        // 启动换肤必要条件
        if (ConfigWrapper.instance().isScreenLarge() ||
                ConfigWrapper.instance().isScreenMiddle()) {
            // The skin manager is configured and the default skin loaded only for large and middle
            // screens, so smaller screens never touch the skin library.
            SkinCompatManager.withoutActivity(this)                          // 基础控件换肤初始化
                    .addInflater(new SkinAppCompatViewInflater())  // material design 控件换肤初始化[可选]
                    .addInflater(new SkinCardViewInflater())        // CardView 控件换肤初始化[可选]
                    .setSkinWindowBackgroundEnable(true)                      // windowBackground是否换肤
                    .loadSkin();
            if (CommUtils.isDarkMode()) {
                // Loaded after the base skin setup, this replaces the default skin with night.skin
                // read from the app assets.
                SkinCompatManager.getInstance().loadSkin("night.skin", SkinCompatManager.SKIN_LOADER_STRATEGY_ASSETS);
            }
        }

        // Crash reporting starts with the application context, and only when the configuration
        // turns it on.
        if (ConfigWrapper.instance().enableBugly()) {
            // 第三个参数为SDK调试模式开关
            CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);
        }
    }

    private void initANRWatchDog() {
    }
}
