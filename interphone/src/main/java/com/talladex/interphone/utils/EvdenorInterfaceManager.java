/*
 * Wraps one CallManager so the app can report talk and activity status to it and ask whether a
 * call may be set up or an incoming call handled. Until init runs, every status call is skipped,
 * and the two permission queries both answer true. sendEvdenorStatus links a start and its
 * matching stop through the shared callFlag string.
 */
package com.talladex.interphone.utils;

import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.evdenor.calljar.callapi.CallManager;
import com.evdenor.calljar.callapi.HytCallApi;
import com.talladex.interphone.home.help.ContextHelper;

/**
 * Describe:海能达对接管理类
 */
public class EvdenorInterfaceManager {
    private static final String TAG = "com.talladex.interphone.utils.EvdenorInterfaceManager";
    private CallManager callManager;
    private static EvdenorInterfaceManager manager;
    /**
     * Identifier of the current talk. It stays empty until the first start, and the next stop
     * reuses it so both notifications carry the same value.
     */
    private String callFlag = "";

    /**
     * Creates the instance on the first call and returns that same object afterwards.
     */
    public static EvdenorInterfaceManager getInstance() {
        if (manager == null) {
            manager = new EvdenorInterfaceManager();
        }
        return manager;

    }

    public boolean isInit() {
        return callManager != null;
    }

    private EvdenorInterfaceManager() {
    }

    /**
     * Each call builds a new CallManager with the app context. The listener only logs connection
     * changes, so isInit becomes true as soon as the object exists, before any connection is
     * confirmed.
     */
    public void init() {
        callManager = new CallManager(ContextHelper.get().context(), new HytCallApi.HytCallApiConnectStateListener() {
            @Override
            public void onApiConnected() {
                Log.d(TAG, "onApiConnected");
            }

            @Override
            public void onApiConnectFailed() {
                Log.d(TAG, "onApiConnectFailed");
            }

            @Override
            public void onApiDisconnected() {
                Log.d(TAG, "onApiDisconnected");
            }
        });


    }

    /**
     * A start (false) stamps callFlag with the current time in milliseconds as text. A stop with
     * no earlier start is dropped because callFlag is still empty. A RemoteException is printed
     * and swallowed.
     */
    public void sendEvdenorStatus(boolean isStopSpeaking) {
        if (callManager == null) return;
        try {
            if (!isStopSpeaking) {
                callFlag = System.currentTimeMillis() + "";
            }
            if (isStopSpeaking && TextUtils.isEmpty(callFlag)) return;
            callManager.notifyPocCallStatus(callFlag, false, isStopSpeaking);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * With a CallManager, forwards the talk state and returns true only when it allows handling
     * the incoming call; otherwise returns false without notifying. Without a CallManager it
     * returns true and sends nothing.
     */
    public boolean isHandleIncomingCall(boolean isStopSpeaking) {
        if (callManager != null) {
            //询问是否允许poc处理来电
            if (callManager.isAllowedPocHandleIncomingCall(false)) {
                Log.d("setMute=3", "调用");
                Log.i(TAG, "关闭静音");
                getInstance().sendEvdenorStatus(isStopSpeaking);
                return true;
            } else {
                Log.d("setMute4", "调用");
                Log.i(TAG, "开启静音静音");
                return false;
            }
        }
        return true;
    }

    public void notifyPocActivityStatus(boolean inForeground) {
        if (callManager != null) {
            callManager.notifyPocActivityStatus(inForeground);
        }
    }

    /**
     * True when init has not run; otherwise the CallManager decides.
     */
    public boolean isAllowedPocSetupCall() {
        return callManager == null || callManager.isAllowedPocSetupCall(false);
    }

    public void enableNbPtt() {
        if (callManager != null) {
            callManager.enableNbPtt(9);
        }
    }
}
