/*
 * Gives an app a call-control facade that hands every request to one HytCallApi, which it creates
 * and which starts binding to the call service. The context's package name is read once and used
 * twice: as the flag the listener stub is registered with on connect, and as the tag for the
 * non-normal PTT mode requests. Until the connect-state listener hears onApiConnected, the service
 * interface is still null. Requests then return HytCallApi's defaults, but listeners can already
 * be added.
 */
package com.evdenor.calljar.callapi;

import android.content.Context;
import android.os.RemoteException;
import android.util.Log;

import com.evdenor.calljar.bean.OutgoingCallParam;
import com.evdenor.calljar.listener.IAudioModeListener;
import com.evdenor.calljar.listener.IDmrCListener;
import com.evdenor.calljar.listener.IPttEventListener;
import com.evdenor.calljar.listener.IPttStatusListener;

/**
 * 呼叫管理类，委托HytCallApi处理呼叫相关操作
 */
public class CallManager {

    private final String tag = CallManager.class.getSimpleName();
    private HytCallApi mHytCallApi = null;
    /**
     * Fixed at construction. It is the caller's identity for disableNbPtt and enableNbPtt, and the
     * flag passed to HytCallApi.
     */
    private String contextPackage = null;
    
    public CallManager(Context context, HytCallApi.HytCallApiConnectStateListener listener) {
        contextPackage = context.getPackageName();
        // Binding is asynchronous. The listener passed in gets onApiConnected, onApiConnectFailed
        // or onApiDisconnected from HytCallApi's ServiceConnection.
        mHytCallApi = new HytCallApi(context, listener, contextPackage);
        Log.d(tag,"CallManager contextPackage:"+contextPackage);
    }

    /**
     * 发起呼叫
     */
    public boolean setupCall(OutgoingCallParam param) {
        return mHytCallApi.setupCall(param);
    }

    /**
     * 添加DMRC主控制台监听
     */
    public void addDmrCListener(IDmrCListener listener) {
        mHytCallApi.addDmrCListener(listener);
    }

    /**
     * 删除DMRC主控制台监听
     */
    public void removeDmrCListener(IDmrCListener listener) {
        mHytCallApi.removeDmrCListener(listener);
    }

    /**
     * 激活非一般呼叫模式
     */
    public boolean disableNbPtt(int priority) {
        // HytCallApi returns false for a priority outside 1 to 9 without contacting the service.
        // It also returns false when not yet connected.
        return mHytCallApi.disableNbPtt(priority,contextPackage);
    }

    /**
     * 去激活非一般呼叫模式
     */
    public boolean enableNbPtt(int priority) {
        return mHytCallApi.enableNbPtt(priority,contextPackage);
    }

    /**
     * 获取当前音频模式
     */
    public int getCurrentAudioMode() {
        return mHytCallApi.getCurrentAudioMode();
    }

    /**
     * 获取可用的音频模式列表
     */
    public int[] getAvailableAudioModes() {
        return mHytCallApi.getAvailableAudioModes();
    }

    /**
     * 设置音频模式
     */
    public void setAudioMode(int mode) {
        mHytCallApi.setAudioMode(mode);
    }

    /**
     * poc呼入判断,返回true则呼叫控制点允许呼入，否则拒绝
     */
    public boolean isAllowedPocHandleIncomingCall(boolean isEmergency) {
        // The boolean is passed on unchanged. When the service is not connected or the remote call
        // fails, the answer is true, so the call is allowed.
        return mHytCallApi.isAllowedPocHandleIncomingCall(isEmergency);
    }

    /**
     * poc呼叫判断,返回true则呼叫控制点允许呼叫，否则拒绝
     */
    public boolean isAllowedPocSetupCall(boolean isEmergency) {
        return mHytCallApi.isAllowedPocSetupCall(isEmergency);
    }

    /**
     * 通知呼叫控制点POC呼叫状态
     */
    public void notifyPocCallStatus(String callFlag, boolean isEmergency, boolean isEnd) throws RemoteException {
        // HytCallApi catches and prints the service's RemoteException itself, so this throws
        // clause is not reached from that path.
        mHytCallApi.notifyPocCallStatus(callFlag, isEmergency, isEnd);
    }

    /**
     * 通知呼叫控制点POC界面状态
     */
    public void notifyPocActivityStatus(boolean isResume) {
        mHytCallApi.notifyPocActivityStatus(isResume);
    }

    /**
     * 模拟物理按键按下和抬起操作
     */
    public void ptt(boolean isDown) throws RemoteException{
        // HytCallApi passes a failed remote call on as RemoteException.
        mHytCallApi.ptt(isDown);
    }

    /**
     * 添加物理按键状态监听
     */
    public void addPttStatusListener(IPttStatusListener listener) {
        // Listener registration only touches HytCallApi's local stub. It works before the service
        // connects and takes effect for events once the stub is registered.
        mHytCallApi.addPttStatusListener(listener);
    }

    /**
     * 删除物理按键状态监听
     */
    public void removePttStatusListener(IPttStatusListener listener) {
        mHytCallApi.removePttStatusListener(listener);
    }

    /**
     * 添加音频模式变化监听
     */
    public void addAudioModeListener(IAudioModeListener listener) {
        mHytCallApi.addAudioModeListener(listener);
    }

    /**
     * 删除音频模式变化监听
     */
    public void removeAudioModeListener(IAudioModeListener listener) {
        mHytCallApi.removeAudioModeListener(listener);
    }

    /**
     * 注册物理按键事件监听
     */
    public void addPttEventListener(IPttEventListener listener) {
        mHytCallApi.addPttEventListener(listener);
    }

    /**
     * 解注按键监听
     */
    public void removePttEventListener(IPttEventListener listener) {
        mHytCallApi.removePttEventListener(listener);
    }

}
