/*
 * Routes the app's audio among wired headset, Bluetooth SCO, phone earpiece and loudspeaker, and
 * manages audio focus and media-button input around that. open() registers a call-state listener,
 * headset-plug and Bluetooth receivers and a media-button receiver. The headset and Bluetooth
 * handlers, the call-end handler and public calls such as setPlayStype and releaseDelayed all post
 * the same message to RouteHandler. RouteHandler reads the shared flags isWiredOn and
 * isBluetoothConnected plus the custom channel and picks one changeTo* method. Those methods set
 * the AudioManager mode and speakerphone, start or stop SCO, and report the chosen route to the
 * AudioListener. close() undoes the registrations and SCO.
 */
package com.galdetia.pocapi.audio;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.galdetia.pocapi.audio.bean.BluetoothPTT;
import com.galdetia.pocapi.common.bean.PocApiMessage;
import com.galdetia.pocapi.common.config.PocApiCode;
import com.galdetia.pocapi.common.helper.ContextHelper;
import com.galdetia.pocapi.common.utils.AppUtils;
import com.galdetia.pocapi.log.RLog;

import org.greenrobot.eventbus.EventBus;

/**
 * An instance keeps one set of receivers and flags; open registers them only while isOpen is
 * false, and close nulls the receivers so a later open registers fresh ones.
 */
public class PocAudioManager {
    private static String TAG = "PocAudioManager";
    /**
     * 播放通道
     */
    public static final String CHANNEL_EARPIECE = "earpiece";
    public static final String CHANNEL_BLUETOOTH = "bluetooth";
    /**
     * The channel values are matched with String.equals in the route switch, so case matters:
     * "speaker" in lowercase matches none of the three cases, and on the Bluetooth path it leaves
     * the route unchanged.
     */
    public static final String CHANNEL_SPEAKER = "Speaker";

    /**
     * Set true only when requestAudioFocus is granted and cleared by releaseDelayed; the delayed
     * reset checks it to tell whether focus was taken again in the meantime.
     */
    private boolean isAcquired = false;
    /**
     * Holds the device check made in open and then the last headset-plug broadcast; the route
     * handler treats either this flag or a live device check as a wired headset being present.
     */
    public boolean isWiredOn = false;       // 是否连接了有线耳机
    /**
     * There is one use* callback per route, each fired after that route's mode and speakerphone
     * settings are applied; useBlueChannel fires only once SCO is actually on, which may come on a
     * later broadcast.
     */
    public interface AudioListener{
        void useEarChannel();
        void useHeadsetChannel();
        void useSpeakerChannel();
        void normalBluetoothButtonUp(int keyCode);
        void useBlueChannel();
    }

    private AudioListener audioListener;
    /**
     * Only checkScoConnectAndSpeak sets this, and only to true, so that method triggers a reroute
     * once while the flag stays true.
     */
    boolean isNormalScoConnect =false;//是否已经有普通的蓝牙连接状态，以此判断是否需要自动播放
    /**
     * Seeded from the headset profile state in open and then kept current by BTBroadcastReceiver;
     * connecting, disconnecting, adapter off and turning off all count as not connected.
     */
    private boolean isBluetoothConnected = false;

    // 是否打开了音频管理器
    private boolean isOpen = false;

    /**
     * Stream passed with each focus request; open overwrites it.
     */
    private int streamType = AudioManager.STREAM_MUSIC;

    /**
     * {@link AudioManager#setMode(int)}
     */
    private int playMode = AudioManager.MODE_NORMAL;

    private AudioManager mAudioManager;

    private TelephonyManager mTelephonyManager;

    // 用于播放声音的handler
    private final int REQUEST_PLAY_CODE = 0x1001;
    /**
     * Every routing decision goes through this handler. Because it uses the no-argument Handler
     * constructor, it runs on the looper of the thread that created this manager, and each queued
     * request re-evaluates the route in turn.
     */
    private RouteHandler mRouteHandler;

    private Context mContext;

    /**
     * Non-null only while registered; close sets it back to null.
     */
    private HSBroadcastReceiver mHSBroadcastReceiver;

    private BTBroadcastReceiver mBTBroadcastReceiver;

    /**
     * Fetched at most once, in the first open on a device that reports SCO available off call.
     */
    private BluetoothAdapter bluetoothAdapter;

    private ComponentName componentName;

    /**
     * Main-looper handler used only for the delayed focus release in releaseDelayed.
     */
    private Handler mHandler;

    /**
     * True once SCO audio is routed, either at once or when the SCO receiver sees the connected
     * state; closeSco clears it.
     */
    private boolean isUsingBlueSco;

    public AudioManager getmAudioManager() {
        return mAudioManager;
    }

    // 是否需要重新获取音频焦点
    private boolean isNeedAcquired;

    public int getStreamType() {
        return streamType;
    }

    public int getPlayMode() {
        return playMode;
    }

    /**
     * Takes the application context from ContextHelper and binds mHandler to the main looper.
     * Turning speakerphone on here makes the loudspeaker the starting route until open triggers
     * the first routing decision.
     */
    public PocAudioManager() {
        this.mContext = ContextHelper.get().context();
        this.mHandler = new Handler(mContext.getMainLooper());
        this.mRouteHandler = new RouteHandler();
        // 获取AudioManager
        this.mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        this.mTelephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        this.mAudioManager.setSpeakerphoneOn(true);
    }

    public void setStreamType(int streamType){
        this.streamType = streamType;
    }

    public void setPlayMode(int playMode){
        this.playMode = playMode;
    }

    public boolean isBluetoothConnected() {
        return isBluetoothConnected;
    }

    private class RouteHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Priority is wired headset, then Bluetooth, then earpiece or speaker. With no wired
            // headset, the adapter enabled, SCO available, a headset connected and channel
            // "bluetooth", the result is changeToBlue. The same state with the default channel
            // "Speaker" gives changeToSpeaker even though a headset is connected.
            if (msg.what == REQUEST_PLAY_CODE) {
                RLog.dTag(TAG, String.format("耳机：%s 蓝牙SCO支持：%s 蓝牙链接：%s 扬声器：%s 蓝牙是否支持且打开：%s",
                        isWiredHeadSetOn(), mAudioManager.isBluetoothScoAvailableOffCall(), isBluetoothConnected,
                        mAudioManager.isSpeakerphoneOn(), bluetoothAdapter != null && bluetoothAdapter.isEnabled()));
                // 耳机播放
                if (isWiredHeadSetOn()|| isWiredOn) {
                    changeToHeadset();
                    return;
                }

                // 蓝牙播放
                if (bluetoothAdapter != null
                        && bluetoothAdapter.isEnabled()
                        && mAudioManager.isBluetoothScoAvailableOffCall()
                        && isBluetoothConnected) {
                    // 如果指定了播放规则
                    String customPlayChannel = getCustomPlayChannel();
                    // A channel matching none of the three constants falls through with no change,
                    // so the previous route stays in effect.
                    switch (customPlayChannel){
                        case CHANNEL_EARPIECE:
                            changeToEar();
                            break;
                        case CHANNEL_BLUETOOTH:
                            changeToBlue();
                            break;
                        case CHANNEL_SPEAKER:
                            changeToSpeaker();
                            break;
                    }

                } else {
                    // 手机播放
                    if (CHANNEL_EARPIECE.equals(getCustomPlayChannel())) {
                        // Without a usable Bluetooth headset, only an explicit earpiece choice
                        // avoids the loudspeaker; "bluetooth" or any other value ends in
                        // changeToSpeaker.
                        changeToEar();
                        return;
                    }
                    // 扬声器播放
                    changeToSpeaker();
                }
            }
        }
    }

    /**
     * 开启音频播放管理器
     * @param streamType
     * @param playMode
     */
    public void open (int streamType,int playMode,AudioListener listener) {
        // A second open while already open is ignored, including its new stream type, mode and
        // listener.
        if (isOpen) return;
        this.streamType = streamType;
        this.playMode = playMode;

        RLog.dTag(TAG, "streamType:" + streamType, "playMode:" + playMode);
        setAudioListener(listener);
        // 电话状态监听
        if (mTelephonyManager != null) {
            // Call-state updates drive focus: focus is released while ringing or off-hook, and
            // re-requested with a reroute when the call goes idle.
            mTelephonyManager.listen(mPhoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }

        // 注册耳机广播监听，确定是否用耳机播放
        if (mHSBroadcastReceiver == null) {
            mHSBroadcastReceiver = new HSBroadcastReceiver();
            mContext.registerReceiver(mHSBroadcastReceiver, new IntentFilter(Intent.ACTION_HEADSET_PLUG));
        }

        // 判断是否连接线耳机
        isWiredOn = isWiredHeadSetOn();
        RLog.dTag(TAG,"是否连接有线耳机",isWiredOn);
        // 首先确定是否可用
        if (mAudioManager.isBluetoothScoAvailableOffCall()) {
            // The adapter and the starting connection state are read only when SCO is available
            // off call. Otherwise bluetoothAdapter stays null and the route handler never takes
            // the Bluetooth branch.
            if (bluetoothAdapter == null) {
                try {
                    bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                    if (bluetoothAdapter != null) {
                        // This is only the starting value; later changes arrive through
                        // BTBroadcastReceiver.
                        isBluetoothConnected = bluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEADSET)
                                == BluetoothProfile.STATE_CONNECTED;
                        RLog.dTag(TAG,"蓝牙是否连接",isBluetoothConnected);
                    }
                } catch (RuntimeException re) {
                    // Any RuntimeException is logged and isBluetoothConnected keeps its value; if
                    // the adapter was already stored, later opens do not retry the read.
                    RLog.eTag(TAG, re);
                    re.printStackTrace();
                }
            }

            // 蓝牙广播注册
            if (mBTBroadcastReceiver == null) {
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
                intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
                mBTBroadcastReceiver = new BTBroadcastReceiver();
                // Listens for both headset-profile connection changes and adapter on/off, since
                // either can make the Bluetooth route unusable.
                mContext.registerReceiver(mBTBroadcastReceiver, intentFilter);
            }
        } else {
            RLog.eTag(TAG, "当前设备非通话状态不支持sco");
        }

        // 初始化播放
        mRouteHandler.sendEmptyMessage(REQUEST_PLAY_CODE);
        // 释放音频焦点
        boolean releaseResult = releaseAudioFocus();
        // Open starts without holding focus; focus is taken later through requestAudioFocus, when
        // a call goes idle or from isNeedAudioFocus.
        RLog.dTag(TAG, "请求音频焦点:"+releaseResult);
        // Created once and kept after close, so the same component is registered and unregistered.
        if (componentName == null) {
            componentName = new ComponentName(mContext, MusicIntentReceiver.class);
        }
        // *** 重要 *** 当我们的应用不是显示状态时,注册按钮监听器
        // 它将监听android.intent.action.MEDIA_BUTTON事件的广播
        mAudioManager.registerMediaButtonEventReceiver(componentName);
        // Set only after every registration call has returned, so an exception earlier leaves
        // isOpen false and a later open runs again.
        isOpen = true;
    }

    /**
     * 关闭音频播放管理器
     */
    public void close() {
        // close does not check isOpen. Each step has its own null check, so a second call only
        // repeats closeSco and the media-button unregistration.
        if (mContext != null) {
            // 取消电话监听
            if (mTelephonyManager != null) {
                mTelephonyManager.listen(mPhoneStateListener, PhoneStateListener.LISTEN_NONE);
            }

            // 取消耳机监听
            if (mHSBroadcastReceiver != null) {
                mContext.unregisterReceiver(mHSBroadcastReceiver);
                mHSBroadcastReceiver = null;
            }

            // 取消蓝牙监听
            if (mBTBroadcastReceiver != null) {
                mContext.unregisterReceiver(mBTBroadcastReceiver);
                mBTBroadcastReceiver = null;
            }
        }

        // 取消媒体按键监听
        if (mAudioManager != null && componentName != null) {
            mAudioManager.unregisterMediaButtonEventReceiver(componentName);
        }

        // closeSco also drops any pending SCO connect receiver, so no SCO retry runs after close.
        closeSco();
        isOpen = false;
    }

    /**
     * 获取当前蓝牙的播放状态
     *
     * @return true 使用蓝牙作为输入设备
     */
    private boolean isScoInput() {
        // With isWiredOn false and the headset profile connected this is true; plugging in a wired
        // headset makes it false even while Bluetooth stays connected.
        return !isWiredOn && isBluetoothConnected;
    }

    /**
     * 是否打开了耳机
     */
    private boolean isWiredHeadSetOn() {
        // On API 23 and later the device list is scanned for wired headphones or a wired headset;
        // older releases fall back to the deprecated isWiredHeadsetOn query.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            AudioDeviceInfo[] audioDevices = mAudioManager.getDevices(AudioManager.GET_DEVICES_ALL);
            for (AudioDeviceInfo deviceInfo : audioDevices) {
                if (deviceInfo.getType() == AudioDeviceInfo.TYPE_WIRED_HEADPHONES
                        || deviceInfo.getType() == AudioDeviceInfo.TYPE_WIRED_HEADSET)
                    return true;
            }
            return false;
        } else {
            return mAudioManager.isWiredHeadsetOn();
        }
    }

    /**
     * 检测当前蓝牙状态,如果不是播放状态,为其切换为播放状态
     */
    public void checkScoConnectAndSpeak() {
        RLog.iTag(TAG,"checkScoConnectAndSpeak="+"isNormalScoConnect="+isNormalScoConnect+"/isBluetoothConnected="+isBluetoothConnected);
        // Reroutes only on the first call that finds Bluetooth input available; later calls do
        // nothing while isNormalScoConnect stays true.
        if (!isNormalScoConnect && isScoInput()) {
            isNormalScoConnect =true;
            mRouteHandler.sendEmptyMessage(REQUEST_PLAY_CODE);
        }
    }

    /**
     * 延迟释放音频焦点
     */
    public void releaseDelayed(long time) {
        RLog.iTag(TAG,"releaseDelayed："+time);
        synchronized (this) {

            // The route is re-evaluated at once, whether or not a delayed release gets scheduled.
            mRouteHandler.sendEmptyMessage(REQUEST_PLAY_CODE);

            // The delayed task runs only if focus was granted since the last call. It re-checks
            // isAcquired when it fires, so a new grant before the delay ends cancels the reset.
            if (isAcquired) {
                isAcquired = false;
                // Example: releaseDelayed(2000) after a grant clears isAcquired. If
                // requestAudioFocus succeeds 500 ms later, the task finds isAcquired true at 2000
                // ms and leaves mode and focus alone.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isAcquired) {
                            // 恢复为普通模式
                            mAudioManager.setMode(AudioManager.MODE_NORMAL);
                            // 直接释放音频焦点
                            releaseAudioFocus();
                        }
                    }
                }, time);
            }
        }
    }

    /**
     * 手动检查是否连接对应外放设备,并且进行扬声器选择
     */
    public void setPlayStype(String playType) {
        // playType is only logged; the route is re-decided from the current flags and the custom
        // channel, so any string, including "", has the same effect.
        if (mRouteHandler != null) {
            RLog.dTag(TAG, "选择播放设备", playType);
            mRouteHandler.sendEmptyMessage(REQUEST_PLAY_CODE);
        }
    }

    private AudioManager.OnAudioFocusChangeListener mAudioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            // isNeedAcquired is set true on permanent loss and on plain gain, and cleared on
            // transient gains; transient losses change nothing. isNeedAudioFocus reads the flag to
            // decide whether to request again.
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK:
                    RLog.iTag(TAG, "重新获取失去音频焦点....AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK");
                    isNeedAcquired = false;
                    break;
                case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT:
                    RLog.iTag(TAG, "重新获取失去音频焦点....AUDIOFOCUS_GAIN_TRANSIENT");
                    isNeedAcquired = false;
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:// 短暂失去音频焦点
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    RLog.iTag(TAG, "短暂失去音频焦点....");
                    break;
                case AudioManager.AUDIOFOCUS_LOSS://音频焦点被其他程序长期占用
                    RLog.iTag(TAG, "失去音频焦点....音频焦点被其他程序长期占用");
                    // Focus is given up on permanent loss, and the flag marks that
                    // isNeedAudioFocus should request it again.
                    mAudioManager.abandonAudioFocus(this);// 放弃音频焦点
                    isNeedAcquired = true;
                    break;
                case AudioManager.AUDIOFOCUS_GAIN://重新获取焦点
                    RLog.iTag(TAG, "重新获取失去音频焦点....");
                    isNeedAcquired = true;
                    break;
            }
        }
    };

    /**
     * 电话状态监听
     */
    public PhoneStateListener mPhoneStateListener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            RLog.iTag(TAG,"onCallStateChanged ="+state);
            switch (state) {
                case TelephonyManager.CALL_STATE_OFFHOOK:// 来电接通 或者 去电，去电接通
                    RLog.iTag(TAG,"来电接通,去电,去电接通");
                    // Focus is dropped on both ringing and off-hook; only the idle state takes it
                    // back.
                    releaseAudioFocus();
                    break;
                case TelephonyManager.CALL_STATE_RINGING:// 来电电话响铃
                    RLog.dTag(TAG,"来电电话响铃");
                    RLog.iTag(TAG,"来电接通,去电,去电接通");
                    releaseAudioFocus();
                    break;
                case TelephonyManager.CALL_STATE_IDLE://电话挂断
                    RLog.dTag(TAG,"电话挂断");
                    // 通话结束要重新获取焦点
                    requestAudioFocus();
                    setPlayStype("电话挂断");
                    break;
            }
            super.onCallStateChanged(state, incomingNumber);
        }
    };


    /**
     * 获取音频焦点
     * @return
     */
    private boolean requestAudioFocus() {
        boolean result = false;
        if (mAudioManager != null) {
            // Cleared before the request, so a refused request is not retried by isNeedAudioFocus
            // until a focus callback sets the flag again.
            isNeedAcquired = false;
            // AUDIOFOCUS_GAIN_TRANSIENT：短暂的焦点获得，该模式意味着我们要暂时的占有某个音频焦点，并期望在短期把焦点还回来
            if (mAudioManager.requestAudioFocus(mAudioFocusListener, streamType,
                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                result = true;
                // Only a grant sets isAcquired; a refused request leaves it as it was.
                isAcquired = true;
            }
        }

        RLog.iTag(TAG, "去获取音频焦点=="+result);
        return result;
    }

    /**
     * 放弃音频焦点
     */
    private boolean releaseAudioFocus() {
        boolean result = false;
        // True only when the abandon call reports AUDIOFOCUS_REQUEST_GRANTED; a null manager gives
        // false.
        if (mAudioManager != null && mAudioManager.abandonAudioFocus(mAudioFocusListener) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            result = true;
        }

        RLog.dTag(TAG, "释放音频焦点: " + result);
        return result;
    }

    /**
     * Reroutes only when a new focus request is granted; if isNeedAcquired is false nothing
     * happens.
     */
    public void isNeedAudioFocus() {
        if (isNeedAcquired) {
            if (requestAudioFocus()) {
                setPlayStype("");
            }
        }
    }

    /**
     * 耳机广播监听
     */
    public class HSBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (Intent.ACTION_HEADSET_PLUG.equals(action)) {
                // Plug broadcasts without a "state" extra are ignored; state 1 means plugged in,
                // and any other value counts as unplugged.
                if (intent.hasExtra("state")) {
                    int state = intent.getIntExtra("state", 0);
                    if (state == 1) {
                        // 插入
                        isWiredOn = true;
                        String name = intent.getStringExtra("name");
                        int mic = intent.getIntExtra("microphone", 0);
                        RLog.dTag(TAG, "插入耳机|name:" + name + "|是否存在mic:" + (mic == 1));
                    } else {
                        isWiredOn = false;
                        RLog.dTag(TAG, "拔出耳机");
                    }
                    // Reroutes on both plug and unplug, so unplugging falls back to Bluetooth,
                    // earpiece or speaker as the route handler decides.
                    setPlayStype("插拔耳机");
                }
            }
        }
    }

    /**
     * 蓝牙广播接收器
     *
     */
    public class BTBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            RLog.iTag(TAG,"蓝牙act：" + action);
            if (BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED.equals(action)) {
                // A missing state extra defaults to STATE_DISCONNECTED, which clears the flag and
                // reroutes.
                int state = intent.getIntExtra(BluetoothHeadset.EXTRA_STATE,
                        BluetoothHeadset.STATE_DISCONNECTED);
                switch (state) {
                    case BluetoothHeadset.STATE_DISCONNECTED:
                        // 蓝牙连接已断开,需要更换播放的的资源
                        RLog.dTag(TAG, "蓝牙连接已断开");
                        isBluetoothConnected = false;
                        // 状态改变需要，更新扬声器播放状态
                        setPlayStype("蓝牙连接已断开");
                        break;
                    case BluetoothHeadset.STATE_CONNECTING:
                        // 蓝牙连接中
                        RLog.dTag(TAG, "蓝牙连接中");
                        // Transitional states clear the flag without a reroute; the reroute waits
                        // for the final connected or disconnected broadcast.
                        isBluetoothConnected = false;
                        break;
                    case BluetoothHeadset.STATE_CONNECTED:

                        // 已连接,需要提示切换播放的资源
                        RLog.iTag(TAG, "蓝牙已连接");
                        isBluetoothConnected = true;
                        // 状态改变需要，更新扬声器播放状态
                        setPlayStype("蓝牙已连接");
                        break;
                    case BluetoothHeadset.STATE_DISCONNECTING:
                        // 蓝牙连接断开中
                        RLog.dTag(TAG, "蓝牙连接断开中");
                        isBluetoothConnected = false;
                        break;
                }
            } else if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                switch (state) {
                    case BluetoothAdapter.STATE_OFF:
                        RLog.dTag(TAG, "蓝牙开关,已关闭");
                        isBluetoothConnected = false;
                        // 状态改变需要，更新扬声器播放状态
                        setPlayStype("蓝牙开关,已关闭");
                        break;
                    case BluetoothAdapter.STATE_ON:
                        // Turning the adapter on does not set the connected flag; it stays false
                        // until a headset-profile connected broadcast arrives.
                        RLog.dTag(TAG, "蓝牙开关,已打开");
                        break;
                    case BluetoothAdapter.STATE_TURNING_OFF:
                        RLog.dTag(TAG, "蓝牙开关,关闭中");
                        isBluetoothConnected = false;
                        break;
                    case BluetoothAdapter.STATE_TURNING_ON:
                        RLog.dTag(TAG, "蓝牙开关,打开中");
                        break;
                }
            }
        }
    }

    /**
     * 关闭SCO,关闭蓝牙语音'释放MODE和清除开关按钮'SCO=Synchronous Connection-Oriented
     */
    public void closeSco() {
        // Unregistering the pending SCO receiver ends any retry loop and clears isConnect, so a
        // later changeToBlue can start a fresh attempt.
        if (mScoReceiver != null) {
            mContext.unregisterReceiver(mScoReceiver);
            mScoReceiver = null;
            isConnect = false;
        }
        // SCO is stopped only when the manager reports it on.
        if (mAudioManager.isBluetoothScoOn()) {
            RLog.dTag(TAG, "关闭sco");
            mAudioManager.setBluetoothScoOn(false);
            mAudioManager.stopBluetoothSco();
        }
        isUsingBlueSco = false;
    }

    // SCO重连次数
    private int num = 0;

    public boolean isUsingBlueSco() {
        return isUsingBlueSco;
    }

    /**
     * True while a connect attempt's receiver is registered; changeToBlue starts no second attempt
     * while it is set.
     */
    private boolean isConnect = false;

    /**
     * Kept so closeSco can unregister the pending receiver; it is set to null wherever it is
     * unregistered, so nothing unregisters it twice.
     */
    private BroadcastReceiver mScoReceiver;

    /**
     * closeSco runs first so a wired route never keeps SCO or its receiver; communication mode
     * with speakerphone off is then applied.
     */
    private void changeToHeadset() {
        RLog.dTag(TAG, "使用耳机");

        // 释放SCO状态
        closeSco();

        // 设置模式为耳机播放
        mAudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);

        // 设置为非扬声器模式
        mAudioManager.setSpeakerphoneOn(false);
        isConnect = false;
        if (audioListener != null) {
            audioListener.useHeadsetChannel();
        }
    }

    /**
     * 蓝牙播放
     */
    private void changeToBlue() {
        AppUtils.PlayRingTone(mContext);

        // If SCO is already on, the SCO settings are re-applied and the listener is told at once.
        // Otherwise a connect attempt starts unless one is pending, and the listener waits for the
        // SCO receiver.
        boolean isScoOn = mAudioManager.isBluetoothScoOn();
        RLog.dTag(TAG, "是否正在使用SCO: " + isScoOn + " 是否正在连接sco: " + isConnect);
        if (isScoOn) {
            RLog.dTag(TAG, "关闭外放");
            // 设置SCO状态
            mAudioManager.setBluetoothScoOn(true);

            // 设置模式为SCO
            mAudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);

            // 设置为非扬声器模式（支持蓝牙播放）
            mAudioManager.setSpeakerphoneOn(false);
            isUsingBlueSco = true;
            if (audioListener != null) {
                audioListener.useBlueChannel();
            }
        } else if (!isConnect) {
            isConnect = true;
            isUsingBlueSco = false;

            num = 0;
            RLog.dTag(TAG, "开始sco连接");
            IntentFilter filter = new IntentFilter();
            filter.addAction(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED);
            BroadcastReceiver scoReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // A missing extra gives -1, which is not the connected state and so takes the
                    // retry branch.
                    int state = intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, -1);
                    RLog.dTag(TAG, "Audio SCO state: " + state);
                    if (AudioManager.SCO_AUDIO_STATE_CONNECTED == state) {
                        isConnect = false;
                        // 释放触发方法的注册,防止多次注册或者注册广播未注销
                        mContext.unregisterReceiver(this);
                        mScoReceiver = null;
                        mAudioManager.setBluetoothScoOn(true);
                        // 需要从蓝牙中获取语音（蓝牙耳机）时，修改Mode为MODE_IN_COMMUNICATION模式
                        mAudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);

                        // 如果是蓝牙连接可以不用耳机模式为蓝牙播放
                        mAudioManager.setSpeakerphoneOn(false);
                        RLog.dTag(TAG, "连接sco成功");
                        isUsingBlueSco = true;
                        num = 0;
                        if (audioListener != null) {
                            audioListener.useBlueChannel();
                        }
                    } else {
                        try {
                            // Each non-connected update waits one second on the broadcast thread
                            // before the retry check.
                            Thread.sleep(1000L);
                        } catch (InterruptedException e) {
                            RLog.eTag(TAG, "InterruptedException", e.getMessage());
                            e.printStackTrace();
                        }
                        // Five failing updates raise num from 0 to 5, with one restart each. The
                        // sixth failing update finds num at 5, unregisters the receiver and clears
                        // isConnect, and the num < 5 check below then skips any restart.
                        if (num == 5) {
                            RLog.eTag(TAG, "重连失败");
                            mContext.unregisterReceiver(this);
                            mScoReceiver = null;
                            isConnect = false;
                        }
                        RLog.dTag(TAG, "SCO是否已连接: " + mAudioManager.isBluetoothScoOn() + " 蓝牙是否连接: " + isBluetoothConnected + " 是否正在使用SCO: " + isUsingBlueSco + " 重连次数: " + num);
                        // A restart also needs the headset still connected and SCO still off;
                        // otherwise the update is only logged and num does not change.
                        if (isBluetoothConnected && !mAudioManager.isBluetoothScoOn() && num < 5) {
                            RLog.dTag(TAG, "第" + num + "次重新连接");
                            num++;
                            mAudioManager.stopBluetoothSco();
                            mAudioManager.setBluetoothScoOn(true);
                            mAudioManager.startBluetoothSco();
                        }

                    }
                }
            };
            // The receiver is registered before startBluetoothSco so state updates from this
            // attempt are not missed. Because this action is a sticky broadcast, the last known
            // SCO state may arrive right after registration.
            mContext.registerReceiver(scoReceiver, filter);
            mScoReceiver = scoReceiver;
            // Any earlier SCO session is stopped before the mode is set and a new one is started.
            mAudioManager.stopBluetoothSco();
            // 需要从蓝牙中获取语音（蓝牙耳机）时，修改Mode为MODE_IN_COMMUNICATION模式
            mAudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            mAudioManager.setBluetoothScoOn(true);
            mAudioManager.startBluetoothSco();

            // 如果是蓝牙连接可以不用耳机模式为蓝牙播放
            mAudioManager.setSpeakerphoneOn(false);
        }

    }

    /**
     * 手机听筒播放
     */
    private void changeToEar() {
        // Applies the same mode and speakerphone setting as changeToHeadset; the two differ in the
        // listener callback and this ringtone stop.
        AppUtils.stopPlayRingTone();
        RLog.dTag(TAG, "使用手机听筒");
        // 释放SCO状态
        closeSco();

        // 使用手机听筒模式
        mAudioManager.setSpeakerphoneOn(false);

        // 设置为通话模式
        mAudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        isConnect = false;
        if (audioListener != null) {
            audioListener.useEarChannel();
        }
    }

    /**
     * 扬声器播放
     */
    private void changeToSpeaker() {
        AppUtils.stopPlayRingTone();
        // With a Bluetooth headset connected the speaker path still uses communication mode;
        // otherwise the mode given to open, MODE_NORMAL by default, applies.
        RLog.dTag(TAG, "使用外放,播放模式="+getPlayMode(),isBluetoothConnected);
        // 释放SCO状态
        closeSco();

        // 蓝牙已连接时使用通话模式,否则使用指定的播放模式
        if (isBluetoothConnected) {
            mAudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        } else {
            mAudioManager.setMode(getPlayMode());
        }

        // 使用扬声器模式
        mAudioManager.setSpeakerphoneOn(true);
        isConnect = false;
        if (audioListener != null) {
            audioListener.useSpeakerChannel();
        }

    }

    /**
     * Static receiver registered by ComponentName in open; it holds no reference to a manager
     * instance and reports buttons only through EventBus.
     */
    public static class MusicIntentReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {

            // 如果不是MEDIA_BUTTON则不处理
            if (intent == null || TextUtils.isEmpty(intent.getAction())) {
                return;
            }

            if (Intent.ACTION_MEDIA_BUTTON.equals(intent.getAction())) {
                Bundle mBundle = intent.getExtras();
                if (mBundle == null) {
                    return;
                }
                // Only key-down events pass, so one press posts one event rather than one each for
                // down and up.
                KeyEvent mKeyEvent = (KeyEvent) mBundle.get(Intent.EXTRA_KEY_EVENT);
                if (mKeyEvent == null) {
                    return;
                }
                // 只处理按下状态事件
                if (mKeyEvent.getAction() != KeyEvent.ACTION_DOWN) {
                    return;
                }

                RLog.iTag(TAG,"普通蓝牙耳机按钮!",mKeyEvent.getKeyCode());
                // 播放/暂停键作为蓝牙PTT事件发送
                if (mKeyEvent.getKeyCode() == KeyEvent.KEYCODE_MEDIA_PLAY
                        || mKeyEvent.getKeyCode() == KeyEvent.KEYCODE_MEDIA_PAUSE) {
                    // Only play and pause become BluetoothPTT events; headset hook and other keys
                    // are logged and go no further.
                    EventBus.getDefault().post(new PocApiMessage<>(PocApiCode.EVENT_NormaBluetoothPTT, new BluetoothPTT(mKeyEvent.getKeyCode() )));

                }
                switch (mKeyEvent.getKeyCode()) {

                    case KeyEvent.KEYCODE_HEADSETHOOK:
                    case KeyEvent.KEYCODE_MEDIA_PLAY:
                    case KeyEvent.KEYCODE_MEDIA_PAUSE:
                        break;
                }
            }
        }
    }

    /**
     * open also replaces the listener; a null listener is allowed and simply skips the callbacks.
     */
    public void setAudioListener(AudioListener listener){
        this.audioListener = listener;
    }

    /**
     * Public and unchecked. It defaults to speaker, so a connected Bluetooth headset is not used
     * until the channel is set to "bluetooth".
     */
    public String customPlayChannel = CHANNEL_SPEAKER;

    /***
     * 设置自定义的播放通道,用于满足在巡听时，可以针对性的选择播放通道，比如在近距离的时候，不想影响到其他人，可以通过发言音频流自动切换成听筒模式
     * 如果没有外设，手机声音播放设备，将默认使用外放，不管设置的播放设备是什么，都会更具实际情况来选择设备
     * @param playChannel "earpiece"，"bluetooth"，"Speaker"
     */
    public void setCustomPlayChannel(String playChannel){
        // Values are not validated: any value other than the three constants leaves the Bluetooth
        // branch without a route change, and null makes that branch's String switch throw
        // NullPointerException.
        RLog.dTag(TAG,"设置音频通道:"+playChannel);
        this.customPlayChannel = playChannel;
    }

    /***
     * 获取当前提取设置的音频通道
     * @return
     */
    public String getCustomPlayChannel(){
        // Called on every routing decision, so each reroute logs the channel.
        RLog.dTag(TAG,"当前音频通道: "+customPlayChannel);
        return customPlayChannel;
    }


}
