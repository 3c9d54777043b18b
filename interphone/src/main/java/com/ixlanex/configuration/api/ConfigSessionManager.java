/*
 * Lazily built singleton that hands out the configuration session and its one
 * ConfigAccountManager. start refuses to run until ConfigurationApi.init has set isInited. On the
 * first call it creates the instance and the account manager, and later calls return the same
 * pair. reset and stop clear the account manager's listeners and drop both objects, so the next
 * start builds fresh ones. getConnection returns null before start and after reset.
 */
package com.ixlanex.configuration.api;

import android.annotation.SuppressLint;

import com.ixlanex.configuration.ConfigurationApi;
import com.ixlanex.configuration.core.ConfigStatusCode;
import com.ixlanex.configuration.core.GaldetiaConfiguration;

/**
 * 连接管理类
 */
@SuppressLint("DefaultLocale")
public class ConfigSessionManager {

    private static final String TAG = "ConfigSessionManager";
    private static volatile ConfigSessionManager mInstance;
    private static ConfigAccountManager accountManager;

    private ConfigSessionManager() {

    }

    /**
     * 启动
     */
    public static ConfigSessionManager start() throws ConfigConnectionException {

        if (!ConfigurationApi.isInited) {
            throw new ConfigConnectionException(ConfigStatusCode.UNINIT, "api 未初始化，请执行  CofigApi.Init()");
        }
        if (mInstance == null) {
            mInstance = new ConfigSessionManager();
        }
        if (accountManager == null) {
            // Building the account manager runs its init through BaseManager, which registers it
            // with ConfigurationHandler.
            accountManager = new ConfigAccountManager(mInstance);
        }
        return mInstance;
    }

    public void initConfig() {
        GaldetiaConfiguration.get().initIniConfig();
    }

    /**
     * 重置
     */
    public void reset() {
        if (accountManager != null) {
            accountManager.removeAll();
            accountManager = null;
            // Only start and reset assign these two statics, and start always sets both, so they
            // become null together here.
            mInstance = null;
        }
    }

    /**
     * 停止
     */
    public void stop() {
        reset();
    }

    /**
     * 获取连接
     */
    public static ConfigSessionManager getConnection() {
        return mInstance;
    }

    /**
     * 获取账号管理类
     */
    public ConfigAccountManager getConfigAccountManager() {
        return accountManager;
    }

}
