/*
 * Static entry point that must run once with the Application before ConfigSessionManager.start()
 * will succeed. init sets up the context helper, the database helper and the preference store,
 * keeps the option object, and registers a broadcast receiver for the config action. Only after
 * all of these steps does it raise isInited, which start() checks.
 */
package com.ixlanex.configuration;

import android.app.Application;
import android.content.IntentFilter;

import com.ixlanex.configuration.database.genHelper.DaoUtils;
import com.ixlanex.configuration.receiver.PocConfigReceiver;
import com.ixlanex.configuration.utils.ConfigSDKStore;
import com.ixlanex.configuration.utils.ContextHelper;

public class ConfigurationApi {
    public static boolean isInited = false;
    private static ConfigurationOption apiOption;
    private static PocConfigReceiver configReceiver;


    public static void init(Application context, ConfigurationOption option) {
        ContextHelper.get().init(context);
        DaoUtils.init(context);
        ConfigSDKStore.init(context);
        apiOption = option;
        register(context);
        // Set last, so if any earlier step throws, the flag stays false and start() keeps refusing
        // to run.
        isInited = true;
    }

    /**
     * 注册配置广播接收器
     */
    private static void register(Application context) {
        // Because of the null check, calling init again registers the receiver only once per
        // process.
        if (configReceiver == null) {
            configReceiver = new PocConfigReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.echat.config");
            context.registerReceiver(configReceiver, intentFilter);
        }
    }

    public static ConfigurationOption getApiOption() {
        return apiOption;
    }

    public static void setApiOption(ConfigurationOption apiOption) {
        ConfigurationApi.apiOption = apiOption;
    }

}
