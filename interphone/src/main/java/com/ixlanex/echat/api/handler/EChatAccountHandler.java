/*
 * Routes account notifications to listeners the app registers. handleEvent reads results and
 * remote settings from broadcast intent extras, while handleMMSResult, handleServerName and
 * handleLogReportEnable take their values as arguments. The listeners live in static fields shared
 * through the single instance from get(), so each setter replaces the previous listener and
 * passing null stops that callback. Every callback goes through HandlerHelper.UI. The media-server
 * address and the server name are saved to PocSDKStore before any listener is told, so the stored
 * values change even when nobody listens.
 */
package com.ixlanex.echat.api.handler;

import android.content.Intent;
import android.util.Log;

import com.ixlanex.echat.api.listener.EChatAccountConfigurationListener;
import com.ixlanex.echat.api.listener.EChatLogReportEnableListener;
import com.ixlanex.echat.api.listener.EChatResultListener;
import com.ixlanex.echat.core.HandlerHelper;
import com.ixlanex.echat.utils.PocSDKStore;
import com.ixlanex.echat.utils.SLSDKUtils;

public final class EChatAccountHandler implements EChatHandler {

    private static final String TAG = EChatAccountHandler.class.getName();

    private static final EChatAccountHandler instance = new EChatAccountHandler();

    public static EChatAccountHandler get() {
        return instance;
    }

    /**
     * These are static rather than per-instance fields and are set only through the singleton's
     * setters; a null field means the matching callback is skipped.
     */
    private static EChatResultListener mChangeNameResultListener = null;
    private static EChatResultListener mChangePasswordResultListener = null;
    private static EChatAccountConfigurationListener mRemoteSetListener = null;
    private static EChatLogReportEnableListener mLogReportListener = null;

    public void setLogReportListener(EChatLogReportEnableListener listener) {
        mLogReportListener = listener;
    }

    public void setChangeNameListener(EChatResultListener changeNameResultListener) {
        mChangeNameResultListener = changeNameResultListener;
    }

    public void setChangePasswordListener(EChatResultListener changePasswordResultListener) {
        mChangePasswordResultListener = changePasswordResultListener;
    }

    public void setRemoteSetListener(EChatAccountConfigurationListener remoteSetListener) {
        mRemoteSetListener = remoteSetListener;
    }

    @Override
    public void handleEvent(String event, Intent intent) {
        // Each case copies the field to a final local first, so the lambda calls the same listener
        // that passed the null check even if a setter replaces it meanwhile. A null event throws
        // NullPointerException when switched on, and unknown events are ignored.
        switch (event) {
            case "com.ixlanex.echat.notice.CHANGE_NAME": {
                final EChatResultListener listener = mChangeNameResultListener;
                if (listener != null) {
                    // The extra is read inside the lambda when HandlerHelper.UI runs it, and a
                    // missing CHANGE_NAME extra reports false.
                    HandlerHelper.UI(() -> listener.onResult(intent.getBooleanExtra("CHANGE_NAME", false)));
                }
                break;
            }
            case "com.ixlanex.echat.notice.CHANGE_PASSWORD": {
                final EChatResultListener listener = mChangePasswordResultListener;
                if (listener != null) {
                    // The key must match the sender's spelling exactly, CHANGE_PASSOWRD, or the
                    // result reads as false.
                    HandlerHelper.UI(() -> listener.onResult(intent.getBooleanExtra("CHANGE_PASSOWRD", false)));
                }
                break;
            }
            case "com.ixlanex.echat.notice.LOCATED": {
                final EChatAccountConfigurationListener listener = mRemoteSetListener;
                if (listener != null) {
                    // A missing LOCATE_PERIOD reads as 0, the same as an explicit zero, and a
                    // missing LOCATE_ENABLE reads as false.
                    HandlerHelper.UI(() -> listener.onLocated(intent.getBooleanExtra("LOCATE_ENABLE", false), intent.getIntExtra("LOCATE_PERIOD", 0)));
                }
                break;
            }
            case "com.ixlanex.echat.notice.AUDIO_ENABLED": {
                final EChatAccountConfigurationListener listener = mRemoteSetListener;
                if (listener != null) {
                    HandlerHelper.UI(() -> listener.onAudioEnabled(intent.getBooleanExtra("AUDIO_ENABLE", false)));
                }
                break;
            }
        }
    }

    public void handleMMSResult(int ip, int port) {
        Log.i(TAG, "notifyMMSResult ip=" + " " + ip + " /port=" + " " + port);

        final String str = SLSDKUtils.integterToIP(ip);
        final int mIntPort = SLSDKUtils.portToReal(port);

        PocSDKStore.setStoreLocalMMSIpPort(str + ":" + mIntPort);
        final EChatAccountConfigurationListener listener = mRemoteSetListener;
        if (listener != null) {
            HandlerHelper.UI(() -> listener.onMMSResult(str, mIntPort));
        } else {
            Log.i(TAG, "null");
        }
    }

    public void handleServerName(String name) {
        Log.i(TAG, "handleServerName name=" + " " + name);

        PocSDKStore.setStoreLocalServerName(name);
        final EChatAccountConfigurationListener listener = mRemoteSetListener;
        if (listener != null) {
            HandlerHelper.UI(() -> listener.onServerName(name));
        } else {
            Log.i(TAG, "handleServerName null");
        }
    }

    /**
     * Passes enable and level through unchanged. Unlike the two handlers above it stores nothing,
     * so with no listener the values remain only in the warning log.
     */
    public void handleLogReportEnable(int enable, int level) {
        final EChatLogReportEnableListener listener = mLogReportListener;
        if (listener != null) {
            HandlerHelper.UI(() -> listener.onLogReportEnableChanged(enable, level));
        } else {
            Log.w(TAG, "handleLogReportEnable: " + enable + " " + level);
        }
    }
}
