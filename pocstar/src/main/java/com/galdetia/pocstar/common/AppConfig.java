package com.galdetia.pocstar.common;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.baidu.mapapi.SDKInitializer;
import com.blankj.utilcode.util.Utils;
import com.galdetia.pocstar.common.bean.entity.MapConfigEntity;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.wrapper.ConfigWrapper;
import com.galdetia.pocstar.common.biz.wrapper.PlayToneWrapper;
import com.galdetia.pocstar.common.ui.receiver.PocConfigReceiver;
import com.galdetia.pocstar.network.HttpSdk;

/**
 * Set-up of the app's libraries in two steps: what every start needs (initConfig, from the
 * Application), and what can wait until the first real screen (lazyInitConfig and
 * lazyInitServerConfig, from the login and home presenters) because it needs the engine's
 * configuration or takes time.
 */
public class AppConfig {
    private static boolean lazyInitDone;

    public static void initConfig(Application application) {
        Utils.init(application);
        // the adb configuration broadcasts (account, servers, launcher module, logs, audio)
        PocConfigReceiver.registerConfig();
        MapConfigEntity mapConfig = ConfigWrapper.instance().mapConfig();
        if ("baidu".equals(mapConfig.provider)) {
            initMap(application);
        }
    }

    /**
     * The Baidu map SDK, for the baidu map provider.
     */
    public static void initMap(Context context) {
        SDKInitializer.initialize(context.getApplicationContext());
        LogManger.print(Log.DEBUG, "LOG_TAG_COMM", "baidu map initialised");
    }

    /**
     * Once per process: puts the tones where the engine plays them from.
     */
    public static synchronized void lazyInitConfig(Context context) {
        if (lazyInitDone) {
            return;
        }
        lazyInitDone = true;
        PlayToneWrapper.copyAssertWavToSdcard();
    }

    /**
     * Points the HTTP APIs at the platform's effective servers (the dispatch server's list, else
     * the local configuration). Runs again on every call, as the servers may have changed.
     */
    public static void lazyInitServerConfig() {
        HttpSdk.instance().init(ConfigWrapper.instance().effectServer());
    }
}
