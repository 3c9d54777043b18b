/*
 * Eager singleton that boots the configuration API with default options and lazily opens one
 * ConfigSessionManager. init should run before the session is used. getManager caches the started
 * manager, tries start again on each call while the manager is still null, and returns null when
 * start throws ConfigConnectionException.
 */
package com.ixlanex.configuration.utils;

import android.app.Application;
import android.util.Log;

import com.ixlanex.configuration.ConfigurationApi;
import com.ixlanex.configuration.ConfigurationOption;
import com.ixlanex.configuration.api.ConfigConnectionException;
import com.ixlanex.configuration.api.ConfigSessionManager;

public class ConfigSDK {
    private static final String TAG = ConfigSDK.class.getSimpleName();

    private static ConfigSDK configSDk = new ConfigSDK();

    public static ConfigSDK get() {
        return configSDk;
    }

    private ConfigSDK() {

    }

    private ConfigSessionManager manager;

    public void init(Application application) {
        ConfigurationOption option = new ConfigurationOption();
        ConfigurationApi.init(application, option);

    }

    public ConfigSessionManager getManager() {
        try {
            if (manager == null)
                manager = ConfigSessionManager.start();
        } catch (ConfigConnectionException e) {
            Log.e(TAG, "getManager" + e.getMessage());
            e.printStackTrace();
            return null;
        }
        return manager;
    }

    public void initConfig() {
        try {
            // If getManager returned null, the NullPointerException is caught here along with any
            // initConfig failure, so this call only logs.
            getManager().initConfig();
        } catch (Exception e) {
            Log.e(TAG, "initConfig" + e.getMessage());
            e.printStackTrace();
        }
    }


}
