/*
 * Wraps a configuration service library behind one eagerly created instance. init hands the
 * library the Application, getManager opens a ConfigSessionManager session, and the remaining
 * methods act through such a session. One account-write listener copies the account credentials
 * and server addresses pushed by the service into AppStore and shows a toast for each change.
 * addRegister attaches that listener and removeRegister detaches it. Every method that needs a
 * session calls getManager again, so each call starts a new session instead of reusing one.
 */
package com.talladex.interphone.config;

import android.app.Application;

import com.ixlanex.configuration.ConfigurationApi;
import com.ixlanex.configuration.ConfigurationOption;
import com.ixlanex.configuration.api.ConfigConnectionException;
import com.ixlanex.configuration.api.ConfigSessionManager;
import com.ixlanex.configuration.api.listener.ConfigAccountWriteListener;
import com.talladex.interphone.R;
import com.talladex.interphone.config.loader.StringLoader;
import com.talladex.interphone.utils.AppStore;
import com.talladex.interphone.utils.RLog;
import com.talladex.interphone.utils.ServerUtils;
import com.talladex.interphone.utils.ToastUtils;

public class ConfigSDk {

    private static final String TAG = "ConfigSDk";

    /**
     * Holds the session from the latest successful getManager call and is overwritten on each one.
     * When start fails it keeps its previous value, and no method here reads it back.
     */
    private ConfigSessionManager manager;

    /**
     * Created when the class loads; the private constructor makes this the only instance.
     */
    private static ConfigSDk configSDk = new ConfigSDk();

    public static ConfigSDk get() {
        return configSDk;
    }

    private ConfigSDk() {
    }

    /**
     * 初始化
     *
     * @param application 应用上下文
     */
    public void init(Application application) {
        ConfigurationApi.init(application, new ConfigurationOption());
    }

    public ConfigSessionManager getManager() {
        try {
            // On ConfigConnectionException the error is logged and null is returned, so callers
            // must check the result before using it.
            manager = ConfigSessionManager.start();
            return manager;
        } catch (ConfigConnectionException e) {
            RLog.e(TAG, "getManager",
                    e.getMessage());
            e.printStackTrace();
        }
        return null;
    }

    public void initConfig() {
        try {
            // When the connection fails the session is null and the next line throws. That
            // exception, like any other from initConfig, is caught and logged below and not passed
            // on.
            ConfigSessionManager sessionManager = getManager();
            sessionManager.initConfig();
        } catch (Exception e) {
            RLog.e(TAG, "initConfig",
                    e.getMessage());
            e.printStackTrace();
        }
    }

    private ConfigAccountWriteListener configAccountWriteListener = new ConfigAccountWriteListener() {
        @Override
        public void onNewAccountWrite(String cardId, String password) {
            RLog.d(TAG, "写入账号", cardId);
            ToastUtils.showLong(StringLoader.get().getString(R.string.writer_account, "writer_account"));
            // The written cardId and password replace the stored account. onClearAccount below
            // clears them by storing empty strings.
            AppStore.setUserAccount(cardId);
            AppStore.setPassword(password);
        }

        @Override
        public void onClearAccount() {
            RLog.d(TAG, "清除账号");
            ToastUtils.showLong(StringLoader.get().getString(R.string.clear_account, "clear_account"));
            AppStore.setUserAccount("");
            AppStore.setPassword("");
        }

        @Override
        public void onContextDNSIpWrite(String context, String dns, String upgradeIp,
                                        String mediaIpport, String sosIp, String gpsIp) {
            RLog.d(TAG, "写入ip", "context:" + context, "dns:" + dns, "Upgrade_IP:" + upgradeIp,
                    "Media_IP:" + mediaIpport,":SOS_IP" + sosIp,":GPS_IP" + gpsIp);
            ToastUtils.showLong(StringLoader.get().getString(R.string.writer_config, "writer_config"));
            // The six pushed values are copied one to one into AppStore, with no validation or
            // empty check.
            AppStore.setServerContext(context);
            AppStore.setServerDNS(dns);
            AppStore.setUpgradeServer(upgradeIp);
            AppStore.setMediaIpport(mediaIpport);
            AppStore.setSOSServer(sosIp);
            AppStore.setGpsServer(gpsIp);

        }

        @Override
        public void onContextDNSIpClear() {
            RLog.d(TAG, "清除ip");
            ToastUtils.showLong(StringLoader.get().getString(R.string.clear_all_config, "clear_all_config"));
            // Unlike the write handler, clearing goes through ServerUtils.clearIP instead of
            // resetting each AppStore value here.
            ServerUtils.clearIP();
        }
    };

    public void addRegister(){
        if(configAccountWriteListener != null){
            // Goes through a freshly started session. Nothing is registered if the
            // connection fails.
            ConfigSessionManager sessionManager = getManager();
            if (sessionManager == null) {
                return;
            }
            sessionManager.getConfigAccountManager().addAccountWriteListener(configAccountWriteListener);
        }
    }

    public void removeRegister(){
        if(configAccountWriteListener != null){
            // As in addRegister, this goes through a newly started session and does nothing when
            // the connection fails.
            ConfigSessionManager sessionManager = getManager();
            if (sessionManager == null) {
                return;
            }
            sessionManager.getConfigAccountManager().removeAccountWriteListener(configAccountWriteListener);
        }
    }
}
