/*
 * Holds the call audio state for one shared instance: mic mute, speaker or earpiece routing, call
 * type and state, the peer name, and a one-second call timer. init must run before any audio or
 * sensor method, because audioManager, mSensorManager and mSensor are set only there. init also
 * records whether the speakerphone was on, so that reset can restore that routing when a call
 * ends. setSpeakerPhoneOn routes output through AudioManager, with a Bluetooth check and, on newer
 * SDKs, a communication-device choice. startCallTime and stopCallTime drive a counter that a
 * TimerTask bumps each second, posting a CallTimeEvent on EventBus for each tick.
 */
package com.galdetia.pocstar.common.biz.manager;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Build;
import android.util.Log;

import com.galdetia.pocstar.common.Switcher;
import com.galdetia.pocstar.common.bean.event.CallTimeEvent;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.widget.CallFloatWindow;
import com.galdetia.pocstar.common.utils.DeviceUtils;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class CallManager {
    private static final String TAG = "CallManager";
    private AudioManager audioManager;
    // 通话时间
    private int callTime = 0;
    /**
     * Replaced on each startCallTime and set to null by stopCallTime. The old timer is cancelled
     * before a new one is created, so at most one counter runs at a time.
     */
    private Timer timer;
    //mic是否打开
    private boolean isOpenMic = true;
    // 扬声器是否打开
    private boolean isOpenSpeaker = false;
    // 初始化时扬声器状态 -1 未初始化 0 关闭 1 打开
    private int initSpeakerPhoneState = -1;

    // 保存之前处于什么状态，音视频/PTT(非idle状态)
    private CallType preCallType = CallType.NONE;
    // 当前是处于什么状态，音视频/PTT(非idle状态)
    private CallType currentCallType = CallType.NONE;

    private SensorManager mSensorManager;
    private Sensor mSensor;
    // 通话状态 有通话/无通话
    private CallState callState = CallState.DISCONNECTED;
    // 对端昵称
    private String memberName;

    public enum CallType {
        NONE, PTT, CALL
    }

    public enum CallState {
        CONNECTED, DISCONNECTED
    }

    private static CallManager instance;

    private CallManager() {
    }

    /**
     * Creates the instance on the first call only. Its audio and sensor fields stay null until
     * init is called.
     */
    public static CallManager getInstance() {
        if (instance == null) {
            instance = new CallManager();
        }
        return instance;
    }

    public void init(Context context) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // getDefaultSensor returns null when the hardware has no proximity sensor.
        mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        // 保存扬声器原有状态 0 关闭 1 打开
        if (audioManager.isSpeakerphoneOn()) {
            initSpeakerPhoneState = 1;
        } else {
            initSpeakerPhoneState = 0;
        }
        // The original speaker state is read above before these calls. Reading it after
        // setSpeakerPhoneOn(false) would always record it as off.
        openMic(true);
        setSpeakerPhoneOn(false);
    }

    /* ---------------------------------- 外部get/set ---------------------------------- */

    public CallType getPreCallType() {
        return preCallType;
    }

    public void setPreCallType(CallType preCallType) {
        this.preCallType = preCallType;
    }
    public void resetPreCallType() {
        this.preCallType = CallType.NONE;
    }

    public CallType getCurrentCallType() {
        return currentCallType;
    }

    public void setCurrentCallType(CallType currentCallType) {
        this.currentCallType = currentCallType;
    }

    // 监听距离传感器变化
    public void registerSensorListener(SensorEventListener sensorEventListener) {
        // The listener receives proximity readings at the normal rate until it is passed to
        // unregisterSensorListener.
        mSensorManager.registerListener(sensorEventListener, mSensor, SensorManager.SENSOR_DELAY_NORMAL);
    }
    public void unregisterSensorListener(SensorEventListener sensorEventListener) {
        mSensorManager.unregisterListener(sensorEventListener);
    }
    public float getMaximumRange() {
        return mSensor.getMaximumRange();
    }
    public int getCallTime() {
        // Locked because the TimerTask thread increments callTime while UI code reads it.
        synchronized (this) {
            return callTime;
        }
    }
    /**
     * isOpenSpeaker stores the requested state even when the Bluetooth branch returns early. It
     * therefore reflects what was asked for, not always the actual route.
     */
    public void setSpeakerPhoneOn(boolean on) {
        Log.d("isSpeakerphoneOn: ", audioManager.isSpeakerphoneOn() + "");
        // 保存扬声器切换状态
        isOpenSpeaker = on;
        if (on) {
            if (audioManager.isBluetoothA2dpOn() && audioManager.isBluetoothScoAvailableOffCall()) {
                // 蓝牙耳机可用时不切换到扬声器
                return;
            } else {
                // The speaker path switches to MODE_NORMAL, while both earpiece paths below switch
                // to an in-call or in-communication mode. Each change happens only when
                // Switcher.followToggleAudioManagerMode is set.
                if (Switcher.followToggleAudioManagerMode) {
                    audioManager.setMode(AudioManager.MODE_NORMAL);
                }
                // SDK>31需要使用setCommunicationDevice方法
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S) {
                    // TYPE_BUILTIN_SPEAKER = 2;
                    setCommunicationDevice(2);
                }
                audioManager.setSpeakerphoneOn(true);
            }
        } else {
            // When the speaker is turned off, the Bluetooth and non-Bluetooth branches run
            // identical steps.
            if (audioManager.isBluetoothA2dpOn() && audioManager.isBluetoothScoAvailableOffCall()) {
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S) {
                    // 切换到听筒 TYPE_BUILTIN_EARPIECE = 1
                    setCommunicationDevice(1);
                }
                audioManager.setSpeakerphoneOn(false);
                if (Switcher.followToggleAudioManagerMode) {
                    // Devices matched by either DeviceUtils check get MODE_IN_CALL, and every
                    // other device gets MODE_IN_COMMUNICATION.
                    if (DeviceUtils.isTE620G() || DeviceUtils.isTlsjRecorder()) {
                        audioManager.setMode(AudioManager.MODE_IN_CALL);
                    } else {
                        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                    }
                }
            } else {
                // 切换到听筒模式
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S) {
                    // 切换到听筒 TYPE_BUILTIN_EARPIECE = 1
                    setCommunicationDevice(1);
                }
                audioManager.setSpeakerphoneOn(false);
                if (Switcher.followToggleAudioManagerMode) {
                    if (DeviceUtils.isTE620G() || DeviceUtils.isTlsjRecorder()) {
                        audioManager.setMode(AudioManager.MODE_IN_CALL);
                    } else {
                        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                    }
                }
            }
        }
    }

    /**
     * 设置输入或输出设备
     */
    public void setCommunicationDevice(Integer communicationDevice) {
        // getAvailableCommunicationDevices needs API 31 or later, and the only callers in this
        // class guard with SDK > S. Each device whose type matches is passed to
        // setCommunicationDevice. If several match, the last call decides the route; if none
        // match, the route is left as it is.
        List<AudioDeviceInfo> mAudioDevices = audioManager.getAvailableCommunicationDevices();
        for (int i = 0; i < mAudioDevices.size(); i++) {
            if (mAudioDevices.get(i).getType() == communicationDevice) {
                boolean result = audioManager.setCommunicationDevice(mAudioDevices.get(i));
                Log.d("result: ", String.valueOf(result));
            }
        }
    }

    /**
     * @description 切换mic状态
     */
    public void openMic(boolean open) {
        LogManger.print(Log.DEBUG, TAG, "openMic:"+open+" isMicrophoneMute:"+audioManager.isMicrophoneMute());
        isOpenMic = open;
        // The mute setting is written only when it differs from the current state, so repeated
        // calls with the same value change nothing.
        if (open) {
            if (audioManager.isMicrophoneMute()) {
                audioManager.setMicrophoneMute(false);
            }
        } else {
            if (!audioManager.isMicrophoneMute()) {
                audioManager.setMicrophoneMute(true);
            }
        }
    }

    public void startCallTime() {
        // The same event object is posted once now and again on every tick. Nothing is set on it
        // here; the count itself lives in callTime and is read through getCallTime.
        CallTimeEvent callTimeEvent = new CallTimeEvent();
        EventBus.getDefault().post(callTimeEvent);
        // callTime is not cleared here, so calling start again without stopCallTime continues from
        // the previous count.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                synchronized (CallManager.this) {
                    callTime++;
                }
                EventBus.getDefault().post(callTimeEvent);
            }
        };
        // The first tick comes after 1000 ms and then every 1000 ms. For example, 5 seconds after
        // start, callTime is 5 and six events have been posted.
        timer.scheduleAtFixedRate(timerTask, 1000, 1000);
    }

    public void stopCallTime() {
        if (timer != null) {
            // Setting timer to null lets later stop calls and the next start skip the cancel step.
            timer.purge();
            timer.cancel();
            timer = null;
        }
        synchronized (this) {
            callTime = 0;
        }
    }

    /**
     * The call-level fields, the timer and the float window are cleared first. The audio route is
     * restored last, and only after init has set audioManager.
     */
    public void reset() {
        isOpenMic = true;
        isOpenSpeaker = false;
        memberName = "";
        stopCallTime();
        CallFloatWindow.getInstance().removeFloatWindow();
        setCallState(CallState.DISCONNECTED);
        setCurrentCallType(CallType.NONE);
        setPreCallType(CallType.NONE);
        if (audioManager != null) {
            // 存在蓝牙耳机时，不切换扬声器或听筒
            if (audioManager.isBluetoothA2dpOn()
                    && audioManager.isBluetoothScoAvailableOffCall()) {
                // 存在蓝牙耳机
            } else {
                // audioManager is assigned only in init, so by this point the state is 0 or 1. A
                // value of 1 turns the speaker back on.
                boolean isSpeakerMode = initSpeakerPhoneState != 0;
                if (isSpeakerMode) {
                    CallManager.getInstance().setSpeakerPhoneOn(true);
                } else {
                    CallManager.getInstance().setSpeakerPhoneOn(false);
                }
                // This runs after setSpeakerPhoneOn, so it overrides any in-call mode that
                // setSpeakerPhoneOn(false) may have just applied.
                audioManager.setMode(AudioManager.MODE_NORMAL);
            }
            // The mic is unmuted even when the Bluetooth branch skipped rerouting.
            openMic(true);
        }

    }

    public CallState getCallState() {
        return callState;
    }

    public void setCallState(CallState callState) {
        this.callState = callState;
    }

    public boolean isOpenMic() {
        return isOpenMic;
    }

    /**
     * Changes only the flag, with no routing change, unlike setSpeakerPhoneOn.
     */
    public void setOpenSpeakerOn(boolean on) {
        isOpenSpeaker = on;
    }

    /**
     * 查看是扬声器还是听筒
     * @return
     */
    public boolean isOpenSpeaker() {
        return isOpenSpeaker;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }
}
