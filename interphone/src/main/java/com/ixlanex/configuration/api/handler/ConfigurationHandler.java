/*
 * Process-wide singleton that passes account, DNS and configuration-initialisation events to
 * whichever listeners are registered, posting each callback through HandlerHelper.UI. The two
 * listeners live in static fields, and each setter replaces the previous value. Every handle
 * method reads its listener once into a local before posting, so the queued callback uses that
 * listener even if the field changes in the meantime. An event that arrives while its listener is
 * null is only logged and dropped, so listeners must be set before events are raised.
 */
package com.ixlanex.configuration.api.handler;

import android.content.Intent;
import android.util.Log;

import com.ixlanex.configuration.api.listener.ConfigAccountWriteListener;
import com.ixlanex.configuration.api.listener.ConfigInitStatusListener;
import com.ixlanex.configuration.api.listener.EChatAccountConfigurationListener;
import com.ixlanex.configuration.utils.HandlerHelper;

public final class ConfigurationHandler implements BaseHandler {
    private static final String TAG = ConfigurationHandler.class.getName();

    /**
     * Created when the class loads, so get() needs no lock and always returns this same object.
     */
    private static final ConfigurationHandler instance = new ConfigurationHandler();

    public static ConfigurationHandler get() {
        return instance;
    }
    private static EChatAccountConfigurationListener accountConfigurationListener = null;
    /**
     * Stores the listener used by the four account and DNS handle methods; a later call replaces
     * it, and null makes those methods only log.
     */
    public void setAccountConfigurationListener(ConfigAccountWriteListener listener) {
        accountWriteListener = listener;
    }

    public void setRemoteSetListener(EChatAccountConfigurationListener listener) {
    }

    // account listener
    private static ConfigAccountWriteListener accountWriteListener = null;
    /**
     * Read by the three handleConfigInit methods and set by setConfigInitStatusListener.
     */
    private static ConfigInitStatusListener initStatusListener = null;

    @Override
    public void handleEvent(String action, Intent data) {
        switch (action) {

        }
    }

    // 处理自定义清除Account
    public void handleAccountClear() {
        Log.i(TAG, "handleClearAccount ");
        // The local copy keeps the null check and the posted lambda on the same listener, even if
        // the static field is reassigned before the lambda runs.
        final ConfigAccountWriteListener listener = accountWriteListener;
        if (listener != null) {
            HandlerHelper.UI(() -> {
                listener.onClearAccount();
            });
        } else {
            // The event is not kept for later, so a listener registered afterwards never sees it.
            Log.i(TAG, "handleClearAccount null");
        }
    }
    public void handleAccountWrite(String userName, String password) {
        Log.i(TAG, "handleAccountWrite ");
        final ConfigAccountWriteListener listener = accountWriteListener;
        if (listener != null) {
            HandlerHelper.UI(() -> {
                listener.onNewAccountWrite(userName,password);
            });
        } else {
            Log.i(TAG, "handleAccountWrite null");
        }
    }
    /**
     * The six addresses reach onContextDNSIpWrite in the same order they are received.
     */
    public void handldContextDNSIP(String ip1, String ip2, String ip3, String ip4, String ip5, String ip6) {
        Log.i(TAG, "handleAccountWrite ");
        final ConfigAccountWriteListener listener = accountWriteListener;
        if (listener != null) {
            HandlerHelper.UI(() -> {
                listener.onContextDNSIpWrite(ip1,ip2,ip3,ip4,ip5,ip6);
            });
        } else {
            Log.i(TAG, "handleAccountWrite null");
        }
    }
    public void handleContextDNSClear() {
        Log.i(TAG, "handleClearAccount ");
        final ConfigAccountWriteListener listener = accountWriteListener;
        if (listener != null) {
            HandlerHelper.UI(() -> {
                listener.onContextDNSIpClear();
            });
        } else {
            Log.i(TAG, "handleClearAccount null");
        }
    }
     //初始化值开始
    public void handleConfigInitStart() {
        Log.i(TAG,"handleConfigInitStart ");
        final ConfigInitStatusListener listener = initStatusListener;
        if (listener != null) {
            HandlerHelper.UI(() -> {
                listener.onInitStart();
            });
        } else {
            Log.i(TAG,"handleConfigInitStart null");
        }
    }

    //初始化状态
    public void handleConfigInitProgress(int status) {
        // As sent by GaldetiaConfiguration, status is one of the ConfigStatusCode step codes; for
        // example, a zip step that succeeds sends 1 and then 2.
        Log.i(TAG,"handleConfigInitProgress status= " + status);
        final ConfigInitStatusListener listener = initStatusListener;
        if (listener != null) {
            HandlerHelper.UI(() -> {
                listener.onInitProgress(status);
            });
        } else {
            Log.i(TAG,"handleConfigInitProgress null");
        }
    }

    //初始化完成
    public void handleConfigInitStop() {
        Log.i(TAG,"handleConfigInitStop ");
        final ConfigInitStatusListener listener = initStatusListener;
        if (listener != null) {
            HandlerHelper.UI(() -> {
                listener.onInitStop();
            });
        } else {
            Log.i(TAG,"handleConfigInitStop null");
        }
    }

    /**
     * 设置初始化结果监听
     *
     * @param accountConfigurationListener
     */
    public void setConfigInitStatusListener(ConfigInitStatusListener accountConfigurationListener) {
        // Replaces any earlier init listener; passing null makes the three init handle methods
        // only log.
        initStatusListener = accountConfigurationListener;
    }

}
