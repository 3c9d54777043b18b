/*
 * Binds to a call service and sends each request to it through IHytCallSrvApi. Events come back
 * through a single HytCallListenerStub that holds every app listener. When the service connects,
 * the binder is turned into the interface, the stub is registered with mFlag, and the
 * connect-state listener hears success or failure. Each request method first checks the interface
 * for null and returns a fixed default if it is missing. Most of them catch and print
 * RemoteException; ptt is the one that rethrows. Adding and removing listeners only changes the
 * stub. release unregisters the stub, clears the interface and unbinds, and nothing rebinds
 * afterwards.
 */
package com.evdenor.calljar.callapi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.evdenor.calljar.bean.EmgAlarm;
import com.evdenor.calljar.bean.OutgoingCallParam;
import com.evdenor.calljar.listener.HytCallListenerStub;
import com.evdenor.calljar.listener.IAudioModeListener;
import com.evdenor.calljar.listener.ICallListListener;
import com.evdenor.calljar.listener.IDmrCListener;
import com.evdenor.calljar.listener.IEmgAlarmListener;
import com.evdenor.calljar.listener.IPttEventListener;
import com.evdenor.calljar.listener.IPttStatusListener;
import com.evdenor.calljar.listener.IUiModeListener;

/**
 * 呼叫jar api类，通过绑定呼叫服务处理各类事物
 */
public class HytCallApi {

    private final String tag = HytCallApi.class.getSimpleName();
    /**
     * One stub per instance carries all listener kinds. It is registered with the service on
     * connect and removed in release, so app listeners added at any time share that one
     * registration.
     */
    private HytCallListenerStub mHytCallListenerStub = new HytCallListenerStub();
    private String mFlag;
    /**
     * Set only when bindService succeeds. release uses it as the sign that there is a binding to
     * undo.
     */
    private Context mContext;
    private HytCallApiConnectStateListener mHytCallApiConnectStateListener;

    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.d(tag, "onServiceConnected");
            // If asInterface gives null, the else branch reports onApiConnectFailed and the
            // interface stays null.
            mHytCallSrvApi = IHytCallSrvApi.Stub.asInterface(service);
            if (mHytCallSrvApi != null) {
                try {
                    // The stub is registered before onApiConnected is reported, so listeners added
                    // earlier are wired up by the time the client hears of the connection.
                    mHytCallSrvApi.addHytCallListener(mHytCallListenerStub,mFlag);
                    if (mHytCallApiConnectStateListener != null) {
                        mHytCallApiConnectStateListener.onApiConnected();
                    }
                } catch (RemoteException e) {
                    // The interface field stays set even though failure is reported, so later
                    // requests are still sent to the service.
                    e.printStackTrace();
                    if (mHytCallApiConnectStateListener != null) {
                        mHytCallApiConnectStateListener.onApiConnectFailed();
                    }
                }
            } else {
                if (mHytCallApiConnectStateListener != null) {
                    mHytCallApiConnectStateListener.onApiConnectFailed();
                }
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // The interface field is not cleared here, so requests keep going to the disconnected
            // binder until release. Their RemoteException is caught by each method.
            Log.d(tag, "onServiceDisconnected");
            if (mHytCallApiConnectStateListener != null) {
                mHytCallApiConnectStateListener.onApiDisconnected();
            }
        }
    };

    /**
     * Null before connection and after release. Every request method tests it first.
     */
    private IHytCallSrvApi mHytCallSrvApi;

    public HytCallApi(Context context, HytCallApiConnectStateListener listener, String flag) {
        mHytCallApiConnectStateListener = listener;
        mFlag=flag;
        // 设置服务连接相关信息
        Intent intent = new Intent("com.evdenor.service.EVDENOR_CALL_SERVICE");
        intent.setPackage("com.evdenor.call");
        // If binding fails, no ServiceConnection callback is expected and mContext stays null, so
        // release will not try to unbind.
        if (context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            mContext = context;
        }
    }

    /**
     * 直接使用已有的服务接口实例化
     */
    public HytCallApi(Context context, IHytCallSrvApi srv) {
        // No binding here. mContext, mFlag and the connect-state listener stay null, and the stub
        // is registered with a null flag. srv must be non-null because it is used at once.
        mHytCallSrvApi = srv;
        try {
            mHytCallSrvApi.addHytCallListener(mHytCallListenerStub,null);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 发起呼叫
     */
    public boolean setupCall(OutgoingCallParam call) {
        Log.d(tag, "setupCall " + call);
        // The result is false both when not connected and when the remote call throws.
        boolean result = false;
        if (mHytCallSrvApi == null) {
            return result;
        }
        try {
            result = mHytCallSrvApi.setupCall(call);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 添加DMRC主控制台监听
     */
    public void addDmrCListener(IDmrCListener listener) {
        Log.d(tag, "addDmrCListener");
        mHytCallListenerStub.addDmrCListener(listener);
    }

    /**
     * 删除DMRC主控制台监听
     */
    public void removeDmrCListener(IDmrCListener listener) {
        Log.d(tag, "removeDmrCListener");
        mHytCallListenerStub.removeDmrCListener(listener);
    }

    /**
     * 添加呼叫记录监听
     */
    public void addCallListListener(ICallListListener listener) {
        Log.d(tag, "addCallListListener");
        mHytCallListenerStub.addCallListListener(listener);
    }

    /**
     * 删除呼叫记录监听
     */
    public void removeCallListListener(ICallListListener listener) {
        Log.d(tag, "removeCallListListener");
        mHytCallListenerStub.removeCallListListener(listener);
    }

    /**
     * 添加客户端所处界面监听
     */
    public void addUiModeListener(IUiModeListener listener) {
        Log.d(tag, "addUiModeListener");
        mHytCallListenerStub.addUiModeListener(listener);
    }

    /**
     * 删除客户端所处界面监听
     */
    public void removeUiModeListener(IUiModeListener listener) {
        Log.d(tag, "removeUiModeListener");
        mHytCallListenerStub.removeUiModeListener(listener);
    }

    /**
     * 添加紧急告警监听
     */
    public void addEmgAlarmListener(IEmgAlarmListener listener) {
        Log.d(tag, "addEmgAlarmListener");
        mHytCallListenerStub.addEmgAlarmListener(listener);
    }

    /**
     * 删除紧急告警监听
     */
    public void removeEmgAlarmListener(IEmgAlarmListener listener) {
        Log.d(tag, "removeEmgAlarmListener");
        mHytCallListenerStub.removeEmgAlarmListener(listener);
    }

    /**
     * 处理收到的紧急告警
     */
    public void removeReceiveEmgAlarm(EmgAlarm emgAlarm) {
        Log.d(tag, "removeReceiveEmgAlarm alarm:" + emgAlarm);
        if (mHytCallSrvApi == null) {
            return;
        }
        try {
            mHytCallSrvApi.removeReceiveEmgAlarm(emgAlarm);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 激活非一般呼叫模式
     */
    public boolean disableNbPtt(int priority, String tag) {
        Log.d(this.tag, "disableNbPtt level:"+priority+",tag:"+tag);
        boolean result = false;
        if (mHytCallSrvApi == null) {
            return result;
        }
        // Only priorities 1 through 9 inclusive reach the service. For example, 0 or 10 returns
        // false at once.
        if (priority < 1 || priority > 9) {
            return result;
        }
        try {
            result = mHytCallSrvApi.disableNbPtt(priority, tag);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 去激活非一般呼叫模式
     */
    public boolean enableNbPtt(int priority, String tag) {
        Log.d(this.tag, "enableNbPtt level:" + priority+",tag:" + tag);
        boolean result = false;
        if (mHytCallSrvApi == null) {
            return result;
        }
        if (priority < 1 || priority > 9) {
            return result;
        }
        try {
            result = mHytCallSrvApi.enableNbPtt(priority, tag);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 获取当前音频模式
     */
    public int getCurrentAudioMode() {
        Log.d(tag, "getCurrentAudioMode");
        // -1 stands for both "not connected" and "remote failure". The caller cannot tell which.
        int result = -1;
        if (mHytCallSrvApi == null) {
            return result;
        }
        try {
            result = mHytCallSrvApi.getCurrentAudioMode();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 获取可用的音频模式列表
     */
    public int[] getAvailableAudioModes() {
        Log.d(tag, "getAvailableAudioModes");
        // Null both when not connected and on remote failure. Callers must null-check before
        // reading modes.
        int[] result = null;
        if (mHytCallSrvApi == null) {
            return result;
        }
        try {
            result = mHytCallSrvApi.getAvailableAudioModes();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 音频模式设置
     */
    public void setAudioMode(int mode) {
        Log.d(tag, "setAudioMode " + mode);
        if (mHytCallSrvApi == null) {
            return;
        }
        try {
            mHytCallSrvApi.setAudioMode(mode);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * poc呼入判断,返回true则呼叫控制点允许呼入，否则拒绝
     */
    public boolean isAllowedPocHandleIncomingCall(boolean isGroup) {
        Log.d(tag, "isAllowedPocHandleIncomingCall " + isGroup);
        // Unlike setupCall, this defaults to true. When the service is missing or throws, the
        // incoming POC call is allowed.
        boolean result = true;
        if (mHytCallSrvApi == null) {
            return result;
        }
        try {
            // The second argument is fixed at 3 for the POC checks. isAllowedPhoneSetupCall sends
            // 1 to the same service method.
            result = mHytCallSrvApi.isAllowedHandleIncomingCall(isGroup, 3);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * poc呼叫判断,返回true则呼叫控制点允许呼叫，否则拒绝
     */
    public boolean isAllowedPocSetupCall(boolean isGroup) {
        Log.d(tag, "isAllowedPocSetupCall " + isGroup);
        boolean result = true;
        if (mHytCallSrvApi == null) {
            return result;
        }
        try {
            result = mHytCallSrvApi.isAllowedSetupCall(isGroup, 3);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 通知呼叫控制点POC呼叫状态
     */
    public void notifyPocCallStatus(String packageName,boolean isEmergency,boolean isEnd) throws RemoteException {
        // The exception is caught and printed below, so it does not reach the caller even though
        // the method declares it.
        Log.d(tag, "notifyPocCallStatus callFlag:" + packageName +",isEmergency:" +isEmergency+",isEnd:" + isEnd);
        if (mHytCallSrvApi == null) {
            return;
        }
        try {
            mHytCallSrvApi.notifyPocCallStatus(packageName,isEmergency, isEnd);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 通知呼叫控制点POC界面状态
     */
    public void notifyPocActivityStatus(boolean isResume) {
        Log.d(tag, "notifyPocActivityStatus isResume:" + isResume);
        if (mHytCallSrvApi == null) {
            return;
        }
        try {
            mHytCallSrvApi.notifyPocActivityStatus(isResume);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * APP呼叫判断,返回true则呼叫控制点允许呼叫，否则拒绝
     */
    public boolean isAllowedPhoneSetupCall(boolean isGroup) {
        Log.d(tag, "isAllowedPhoneSetupCall " + isGroup);
        // Defaults to true, as the POC checks do. Only the 1 passed to the service differs from
        // isAllowedPocSetupCall.
        boolean result = true;
        if (mHytCallSrvApi == null) {
            return result;
        }
        try {
            result = mHytCallSrvApi.isAllowedSetupCall(isGroup, 1);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 模拟物理按键按下和抬起操作
     */
    public void ptt(boolean isDown) throws RemoteException {
        Log.d(tag, "ptt:" + isDown);
        // When not connected, this returns silently without an exception. The caller then cannot
        // tell that the press was not sent.
        if (mHytCallSrvApi == null) {
            return;
        }
        try {
            mHytCallSrvApi.ptt(isDown);
        } catch (RemoteException e) {
            e.printStackTrace();
            // The only method that rethrows after printing, so the caller learns that the
            // simulated key press failed.
            throw e;
        }
    }

    /**
     * 注册按键监听
     */
    public void addPttEventListener(IPttEventListener listener) {
        Log.d(tag, "addPttEventListener");
        mHytCallListenerStub.addPttEventListener(listener);
    }

    /**
     * 解注按键监听
     */
    public void removePttEventListener(IPttEventListener listener) {
        Log.d(tag, "removePttEventListener");
        mHytCallListenerStub.removePttEventListener(listener);
    }

    /**
     * 添加物理按键状态监听
     */
    public void addPttStatusListener(IPttStatusListener listener) {
        Log.d(tag, "addPttStatusListener");
        mHytCallListenerStub.addPttStatusListener(listener);
    }

    /**
     * 删除物理按键状态监听
     */
    public void removePttStatusListener(IPttStatusListener listener) {
        Log.d(tag, "removePttStatusListener");
        mHytCallListenerStub.removePttStatusListener(listener);
    }

    /**
     * 添加音频模式变化监听
     */
    public void addAudioModeListener(IAudioModeListener listener) {
        Log.d(tag, "addAudioModeListener");
        mHytCallListenerStub.addAudioModeListener(listener);
    }

    /**
     * 删除音频模式变化监听
     */
    public void removeAudioModeListener(IAudioModeListener listener) {
        Log.d(tag, "removeAudioModeListener");
        mHytCallListenerStub.removeAudioModeListener(listener);
    }

    /**
     * The stub is removed first. If that removal throws, the interface and the connect-state
     * listener stay set, but unbinding still happens. After release, requests return their
     * defaults and no rebind is made.
     */
    public void release() {
        if (mHytCallSrvApi != null) {
            try {
                mHytCallSrvApi.removeHytCallListener(mHytCallListenerStub);
                mHytCallSrvApi = null;
                mHytCallApiConnectStateListener = null;
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        if (mContext != null) {
            // Reached only if bindService succeeded in the first constructor. Setting mContext to
            // null stops a second release from unbinding twice.
            mContext.unbindService(connection);
            mContext = null;
        }
    }

    /**
     * Receives the binding outcome. The ServiceConnection that calls it is run by Android on the
     * main thread.
     */
    public interface HytCallApiConnectStateListener {
        void onApiConnected();

        void onApiConnectFailed();

        void onApiDisconnected();
    }
}
