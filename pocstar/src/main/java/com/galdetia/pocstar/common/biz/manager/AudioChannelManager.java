/*
 * Chooses where call audio plays (wired headset, Bluetooth SCO, earpiece or loudspeaker) and keeps
 * that choice current as devices come and go. init registers receivers for headset plugging and
 * for Bluetooth headset and adapter state, plus a phone-state listener, seeds the wired and
 * Bluetooth flags, then calls autoChoosePlayMode. Later routing changes made by the receivers go
 * through setAudioPlayChannel, which stores the channel under "AUDIO_CHANNEL" and routes again.
 * Receivers and switch methods share the instance flags, and BTScoReceiver retries SCO on delayed
 * UI-thread tasks. unRegisterAudioReceivers undoes init so it can run again.
 */
package com.galdetia.pocstar.common.biz.manager;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Build;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.common.ExtraConstants;
import com.galdetia.pocstar.common.Switcher;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.wrapper.RWWrapper;
import com.galdetia.pocstar.common.ble.SppWrapper;
import com.galdetia.pocstar.common.helper.BroadcastHelper;
import com.galdetia.pocstar.common.utils.CommUtils;
import com.galdetia.pocstar.common.utils.DeviceUtils;
import com.galdetia.pocstar.common.utils.NotificationUtil;

/**
 * @Description 音频通道管理类
 */
public class AudioChannelManager {

    // Log TAG
    private static final String TAG = "LOG_TAG_MEDIA";

    /**
     * 自身实例
     */
    private static AudioChannelManager mInstance;

    /**
     * 音频管理
     */
    private final AudioManager mAudioManager;

    /**
     * 蓝牙
     */
    private BluetoothAdapter mBluetoothAdapter;
    /**
     * 是否初始化
     */
    private boolean isInit = false;
    /**
     * SCO重连次数
     */
    private int retryTimes = 0;
    // 耳机状态
    private boolean isWiredSet = false;
    // 蓝牙状态
    private boolean isBTConnected = false;
    // SCO状态
    private boolean isUsingSco = false;
    // 电话状态
    private boolean isPhoneState = false;
    // YSF有线耳机
    private boolean isYSFWiredSet = false;

    /**
     * 耳机广播接收器
     */
    private HSBroadcastReceiver mHSBroadcastReceiver;

    /**
     * 蓝牙广播接收器
     */
    private BTBroadcastReceiver mBTBroadcastReceiver;

    /**
     * 蓝牙SCO广播接收器
     */
    private BTScoReceiver btScoReceiver;

    /**
     * 音频通道: 0 蓝牙SCO, 1 听筒, 2 扬声器
     */
    private int audioPlayChannel = ExtraConstants.AUDIO_CHANNEL.LOUDSPEAKER;

    /**
     * 获取单例对象
     *
     * @return 单例对象
     */
    public static AudioChannelManager getInstance() {
        // The instance is created lazily on the first call and reused after that; the constructor
        // is also public, so other instances can still be built directly.
        if (null == mInstance) {
            mInstance = new AudioChannelManager();
        }
        return mInstance;
    }

    /**
     * Calls that ring or go off-hook mark isPhoneState and give up audio focus. IDLE asks for
     * focus again only when a call was marked, so an IDLE that arrives before any call leaves
     * focus untouched.
     */
    PhoneStateListener mPhoneStateListener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE:
                    // isPhoneState starts false, so an IDLE reported before any ringing or
                    // off-hook state skips the focus request.
                    if (isPhoneState) {
                        isPhoneState = false;
                        LogManger.print(Log.DEBUG, TAG, "电话挂断");

                        requestAudioFocus();
                    }
                    break;
                case TelephonyManager.CALL_STATE_RINGING:
                    LogManger.print(Log.DEBUG, TAG, "来电响铃");
                    isPhoneState = true;
                    LogManger.print(Log.DEBUG, TAG, "来电接通/去电/去电接通");
                    releaseAudioFocus();
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    isPhoneState = true;
                    LogManger.print(Log.DEBUG, TAG, "来电接通/去电/去电接通");
                    releaseAudioFocus();
                    break;
                default:
                    break;
            }
            super.onCallStateChanged(state, incomingNumber);
        }
    };

    /**
     * Only a permanent loss abandons focus; transient losses and every kind of gain are just
     * logged, so no playback is paused or resumed here.
     */
    AudioManager.OnAudioFocusChangeListener mAudioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_LOSS:
                    LogManger.print(Log.INFO, TAG, "失去音频焦点....音频焦点被其他程序长期占用");
                    mAudioManager.abandonAudioFocus(this);
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    LogManger.print(Log.INFO, TAG, "短暂失去音频焦点....");
                    break;
                case AudioManager.AUDIOFOCUS_GAIN:
                    LogManger.print(Log.INFO, TAG, "重新获取失去音频焦点....");
                    break;
                case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT:
                    LogManger.print(Log.INFO, TAG, "重新获取失去音频焦点....AUDIOFOCUS_GAIN_TRANSIENT");
                    break;
                case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK:
                    LogManger.print(Log.INFO, TAG, "重新获取失去音频焦点....AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK");
                    break;
            }
        }
    };

    /**
     * 初始化
     */
    public AudioChannelManager() {
        // Both services come from BaseApplication.context(), so that context must exist before the
        // first getInstance call.
        mAudioManager = (AudioManager) BaseApplication.context().getSystemService(Context.AUDIO_SERVICE);
        mTelephonyManager = (TelephonyManager) BaseApplication.context().getSystemService(Context.TELEPHONY_SERVICE);
    }

    /**
     * 调大最大音量
     */
    public void setVoiceMax() {
        // Sets both the music and voice-call streams to their own maximum. Flag 0 changes the
        // level without showing the volume UI or playing a sound.
        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);
        mAudioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, mAudioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL), 0);
    }

    /**
     * getSystemService may return null on devices without telephony, which is why init and
     * unRegisterAudioReceivers check this field first.
     */
    private final TelephonyManager mTelephonyManager;

    /**
     * When this returns false, init and setAudioPlayChannel both return early, so no receivers are
     * registered and the channel is never changed by this class.
     */
    public boolean switchCommunicationDeviceEnable(){
            return RWWrapper.switchCommunicationDeviceEnable();
    }

    /**
     * 注册音频输出变化状态的接收器
     */
    public void init() {
        // isInit makes repeated calls do nothing. It is set only after the enable check passes, so
        // a disabled configuration leaves init free to be tried again later.
        if (isInit) return;

        if(!switchCommunicationDeviceEnable()){
            LogManger.print(Log.ERROR, TAG, "配置了设备不允许切换蓝牙/听筒/扬声器，所以不再初始化蓝牙和耳机等监听 mode="+ mAudioManager.getMode());
            return;
        }

        isInit = true;
        // 初始化的时候置为扬声器模式
        audioPlayChannel = ExtraConstants.AUDIO_CHANNEL.LOUDSPEAKER;
        // The stored value, not the field, is what getAudioPlayChannel returns, so both are reset
        // together here.
        SPStaticUtils.put("AUDIO_CHANNEL", ExtraConstants.AUDIO_CHANNEL.LOUDSPEAKER);

        if (mHSBroadcastReceiver == null) {
            mHSBroadcastReceiver = new HSBroadcastReceiver();

            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_HEADSET_PLUG);


            // ACTION_HEADSET_PLUG is a sticky broadcast, so HSBroadcastReceiver gets the current
            // plug state as soon as it is registered.
            BroadcastHelper.registerReceiver(mHSBroadcastReceiver,filter);
        }

        if (mTelephonyManager != null) {
            mTelephonyManager.listen(mPhoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }

        // The device list seeds isWiredSet, and through isWiredHeadSetOn also isYSFWiredSet, so
        // the autoChoosePlayMode call at the end has a value before any plug broadcast arrives.
        isWiredSet = isWiredHeadSetOn();

        if (mBluetoothAdapter == null) {
            mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        }

        // The Bluetooth state check and the Bluetooth receivers depend on off-call SCO support.
        // Without it, isBTConnected is never set true here, and autoChoosePlayMode falls back to
        // earpiece or speaker.
        if (mAudioManager.isBluetoothScoAvailableOffCall()) {
            if (mBluetoothAdapter != null) {
                // 检查蓝牙连接状态
                isBTConnected = mBluetoothAdapter.getProfileConnectionState(BluetoothHeadset.HEADSET) == BluetoothHeadset.STATE_CONNECTED;
                if (isBTConnected) {
                    // STREAM_VOICE_CALL serves as the channel value for Bluetooth SCO;
                    // autoChoosePlayMode compares against it to pick switchToBTSco.
                    audioPlayChannel = AudioManager.STREAM_VOICE_CALL;
                    // QminiA10 默认设置为听筒模式
                    if (Build.MODEL.equalsIgnoreCase("QminiA10")) {
                        LogManger.print(Log.DEBUG, TAG, "QminiA10连接蓝牙主动切换到听筒");
                        audioPlayChannel = ExtraConstants.AUDIO_CHANNEL.EARPIECE;
                    }
                    SPStaticUtils.put("AUDIO_CHANNEL", audioPlayChannel);

                }
            }

            // The null check keeps a second init after unRegisterAudioReceivers from registering a
            // duplicate receiver. The receiver acts only on headset connection-state and
            // adapter-state actions.
            if (mBTBroadcastReceiver == null) {
                // 注册监听蓝牙的广播
                IntentFilter bluetoothStateFilter = new IntentFilter();
                bluetoothStateFilter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
                bluetoothStateFilter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
                bluetoothStateFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
                mBTBroadcastReceiver = new BTBroadcastReceiver();
                BroadcastHelper.registerReceiver(mBTBroadcastReceiver,bluetoothStateFilter);

            }

        } else {
            LogManger.print(Log.ERROR, TAG, "当前设备非通话状态不支持sco");
        }

        // Runs with the seeded flags. For example, no wired headset and a connected Bluetooth
        // headset with the channel at STREAM_VOICE_CALL leads to switchToBTSco.
        autoChoosePlayMode();
    }

    /**
     * 设置音频播放通道
     *
     * @param audioPlayChannel 0 蓝牙SCO, 1 听筒, 2 扬声器
     */
    public void setAudioPlayChannel(int audioPlayChannel) {
        // Persists the channel, updates the field, then lets autoChoosePlayMode pick the route.
        // The stored channel is only a preference: with a wired headset plugged in, the route is
        // still the headset.
        if(!switchCommunicationDeviceEnable()){
            LogManger.print(Log.ERROR, TAG, "配置了设备不允许切换蓝牙/听筒/扬声器，所以不再切换");
            return;
        }
        SPStaticUtils.put("AUDIO_CHANNEL", audioPlayChannel);
        this.audioPlayChannel = audioPlayChannel;
        autoChoosePlayMode();
    }

    /**
     * 获取当前音频播放通道
     */
    public int getAudioPlayChannel() {
        // Reads the stored value rather than the field, with loudspeaker as the default when
        // nothing has been stored.
        return SPStaticUtils.getInt("AUDIO_CHANNEL", ExtraConstants.AUDIO_CHANNEL.LOUDSPEAKER);
    }

    /**
     * closeBTSco runs first because it switches to normal mode. Communication mode is set
     * afterward, and the speaker is turned off last, which on API 31+ selects the built-in
     * earpiece.
     */
    public void switchToEarpiece() {
        LogManger.print(Log.DEBUG, TAG, "switchToEarpiece");
        closeBTSco();
        toggleAudioManagerMode(false);
        setSpeakerPhoneOn(false);
    }

    /**
     * After SCO is closed, the mode returns to normal and the speaker is turned on, which on API
     * 31+ selects the built-in speaker device.
     */
    public void switchToSpeaker() {

        LogManger.print(Log.DEBUG, TAG, "switchToSpeaker mode" + mAudioManager.getMode());
        closeBTSco();
        toggleAudioManagerMode(true);
        setSpeakerPhoneOn(true);
    }

    /**
     * Leaves the audio mode as it is. The speaker is turned on when the YSF flag is set or the
     * channel is loudspeaker; otherwise it passes false, the same call switchToEarpiece makes.
     */
    public void switchToHeadset() {

        LogManger.print(Log.DEBUG, TAG, "switchToHeadset isYSFWiredSet: " + isYSFWiredSet + " audioPlayChannel: " + audioPlayChannel);
        closeBTSco();
        setSpeakerPhoneOn(isYSFWiredSet || audioPlayChannel == ExtraConstants.AUDIO_CHANNEL.LOUDSPEAKER);
    }

    /**
     * Communication mode is set before SCO starts. If the system already reports SCO on, routing
     * happens right away. Otherwise the route is applied later by BTScoReceiver, once SCO reports
     * connected.
     */
    public void switchToBTSco() {
        toggleAudioManagerMode(false);
        LogManger.print(Log.DEBUG, TAG, "switchToBTSco");

        boolean btScoOn = mAudioManager.isBluetoothScoOn();
        LogManger.print(Log.DEBUG, TAG, "音频通道切换为蓝牙SCO，蓝牙SCO是否已连接: " + btScoOn);

        if (btScoOn) {
            isUsingSco = true;
            mAudioManager.startBluetoothSco();
            routeToBTSco();
        } else {
            // The null check keeps one SCO receiver at a time; the receiver clears this field when
            // it unregisters itself, so the next attempt registers a new one.
            if (btScoReceiver == null) {
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED);

                btScoReceiver = new BTScoReceiver();
                BroadcastHelper.registerReceiver(btScoReceiver,intentFilter);
            }

            // 开启蓝牙SCO
            mAudioManager.stopBluetoothSco();
            mAudioManager.startBluetoothSco(); //开启服务就可以执行自动连接蓝牙SCO了
        }
    }

    public void setSpeakerPhoneOn(boolean on) {
        if (on) {
            // API 31 and above use the communication-device API, and older levels use
            // setSpeakerphoneOn. On 31+, off means selecting the built-in earpiece rather than
            // only turning the speaker off.
            if (Build.VERSION.SDK_INT >= 31) {
                setCommunicationDevice(AudioDeviceInfo.TYPE_BUILTIN_SPEAKER);
            } else {
                mAudioManager.setSpeakerphoneOn(true);
            }
        } else {
            if (Build.VERSION.SDK_INT >= 31) {
                setCommunicationDevice(AudioDeviceInfo.TYPE_BUILTIN_EARPIECE);
            } else {
                mAudioManager.setSpeakerphoneOn(false);
            }
        }
    }

    /**
     * From API 31 the SCO device is selected, since turning the speaker off would select the
     * earpiece there. Below 31 the speaker is turned off.
     */
    private void routeToBTSco() {
        if (Build.VERSION.SDK_INT >= 31) {
            setCommunicationDevice(AudioDeviceInfo.TYPE_BLUETOOTH_SCO);
        } else {
            setSpeakerPhoneOn(false);
        }
    }

    /**
     * Every available device whose type matches is set in turn, and the result is only logged. If
     * none matches, routing stays as it was. typeDevice is unboxed for the comparison, so it must
     * not be null. The available-devices call needs API 31, which is why the callers in this class
     * check the SDK level first.
     */
    public void setCommunicationDevice(Integer typeDevice) {
        for (AudioDeviceInfo device : mAudioManager.getAvailableCommunicationDevices()) {
            if (device.getType() == typeDevice){
                boolean result = mAudioManager.setCommunicationDevice(device);
                Log.d("result: ", String.valueOf(result));
            }
        }
    }

    /**
     * 关闭蓝牙SCO
     */
    private void closeBTSco() {
        // Acts when either this class started SCO or the system reports it on. Every switch method
        // calls this first, so leaving SCO always restores normal mode and turns the speaker off
        // before the new route is applied.
        if (isUsingSco || mAudioManager.isBluetoothScoOn()) {
            toggleAudioManagerMode(true);
            LogManger.print(Log.DEBUG, TAG, "关闭蓝牙SCO");
            setSpeakerPhoneOn(false);
            mAudioManager.stopBluetoothSco();
            isUsingSco = false;
        }
    }

    /**
     * Clearing isInit and nulling each receiver lets a later init register everything afresh.
     * closeBTSco runs even when the application context is null.
     */
    public void unRegisterAudioReceivers() {
        isInit = false;
        // 音频管理大管家释放资源
        if (BaseApplication.context() != null) {
            LogManger.print(Log.DEBUG, TAG, "音频通道管理器释放资源");

            if (mTelephonyManager != null) mTelephonyManager.listen(mPhoneStateListener, PhoneStateListener.LISTEN_NONE);

            if (mHSBroadcastReceiver != null) {
                BroadcastHelper.unregisterReceiver( mHSBroadcastReceiver);
                mHSBroadcastReceiver = null;
            }

            // 注销广播
            if (mBTBroadcastReceiver != null) {
                BroadcastHelper.unregisterReceiver( mBTBroadcastReceiver);
                mBTBroadcastReceiver = null;
            }
            // 注销广播
            if (btScoReceiver != null) {
                BroadcastHelper.unregisterReceiver( btScoReceiver);
                btScoReceiver = null;
            }
        }

        closeBTSco();
    }

    /**
     * A negative stream type returns -1 without asking AudioManager; any other value is passed
     * through unchecked.
     */
    public int getMaxVolumeLevel(int streamType) {
        if (streamType < 0) {
            return -1;
        }

        return mAudioManager.getStreamMaxVolume(streamType);
    }

    public int getCurrentVolumeLevel(int streamType) {
        return mAudioManager.getStreamVolume(streamType);
    }

    /**
     * Does nothing on devices matched by DeviceUtils.isT710A() or when
     * Switcher.followToggleAudioManagerMode is false, so mode changes in the switch methods are
     * skipped there.
     */
    public void toggleAudioManagerMode(boolean isNormalMode) {
        if(DeviceUtils.isT710A()) return;

        if(Switcher.followToggleAudioManagerMode) {
            if (isNormalMode) {
                mAudioManager.setMode(AudioManager.MODE_NORMAL);
            } else {
                mAudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            }
        }
    }

    /**
     * 检测是否插入耳机
     *
     * @return true:插入耳机
     */
    private boolean isWiredHeadSetOn() {
        // On API 23+ only the first wired headset or headphones entry counts. Its product name
        // decides the YSF flag, and the flag is cleared when no wired device is found. Below API
        // 23 the legacy check is used and the YSF flag is always cleared.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            AudioDeviceInfo[] audioDevices = mAudioManager.getDevices(AudioManager.GET_DEVICES_ALL);
            boolean isWiredHeadSetOn = false;
            for (AudioDeviceInfo deviceInfo : audioDevices) {
                if (deviceInfo.getType() == AudioDeviceInfo.TYPE_WIRED_HEADPHONES || deviceInfo.getType() == AudioDeviceInfo.TYPE_WIRED_HEADSET) {
                    if (deviceInfo.getProductName().toString().contains("YSF")) {
                        isYSFWiredSet = true;
                    }
                    isWiredHeadSetOn = true;
                    break;
                }
            }
            if (!isWiredHeadSetOn) {
                isYSFWiredSet = false;
            }
            return isWiredHeadSetOn;
        } else {
            isYSFWiredSet = false;
            return mAudioManager.isWiredHeadsetOn();
        }
    }

    private void requestAudioFocus() {
        // 获取音频焦点
        boolean focusResult = mAudioManager != null && mAudioManager.requestAudioFocus(mAudioFocusListener, getLocalVolumeType(), AudioManager.AUDIOFOCUS_GAIN_TRANSIENT) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
        LogManger.print(Log.INFO, TAG, "获取音频焦点: " + focusResult);
    }

    private void releaseAudioFocus() {
        // A null AudioManager gives false without calling anything; the result is only logged.
        boolean abandResult = mAudioManager != null && mAudioManager.abandonAudioFocus(mAudioFocusListener) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
        LogManger.print(Log.INFO, TAG, "释放音频焦点: " + abandResult);
    }

    /**
     * 自动调整音频播放模式
     */
    private void autoChoosePlayMode() {
        // The order of priority is wired headset, then Bluetooth, then the stored channel.
        // Bluetooth wins only when the adapter exists and is enabled, off-call SCO is supported
        // and isBTConnected is true.
        if (mBluetoothAdapter != null) {
            LogManger.print(Log.DEBUG, TAG, "是否插入耳机: " + isWiredSet + " 是否支持蓝牙SCO: " + mAudioManager.isBluetoothScoAvailableOffCall() + " 蓝牙是否已连接: " + isBTConnected + " 扬声器是否开启: " + mAudioManager.isSpeakerphoneOn() + " 蓝牙是否支持且打开: " + mBluetoothAdapter.isEnabled() + " 音频通道: " + audioPlayChannel);
        } else {
            // On this branch the adapter is null, so the log prints null instead of the enabled
            // state.
            LogManger.print(Log.DEBUG, TAG, "是否插入耳机: " + isWiredSet + " 是否支持蓝牙SCO: " + mAudioManager.isBluetoothScoAvailableOffCall() + " 蓝牙是否已连接: " + isBTConnected + " 扬声器是否开启: " + mAudioManager.isSpeakerphoneOn() + " 蓝牙是否支持且打开: " + mBluetoothAdapter + " 音频通道: " + audioPlayChannel);
        }

        // 存在耳机，走耳机模式(不管蓝牙有没有连接)
        if (isWiredSet) {
            switchToHeadset();
            return;
        }

        // 插入耳机不管，蓝牙DEVICE打开
        if (mBluetoothAdapter != null && mBluetoothAdapter.isEnabled() && mAudioManager.isBluetoothScoAvailableOffCall() && isBTConnected) {
            // 没有插入耳机，蓝牙DEVICE打开，蓝牙已连接，走音频通道选择控制走
            if (audioPlayChannel == ExtraConstants.AUDIO_CHANNEL.LOUDSPEAKER) {
                switchToSpeaker();
            }
            // 如果外面控制走接听模式下，则是听筒模式
            else if (audioPlayChannel == ExtraConstants.AUDIO_CHANNEL.EARPIECE) {
                switchToEarpiece();

            } else if (audioPlayChannel == AudioManager.STREAM_VOICE_CALL) {
                switchToBTSco();
            }
            return;
        }

        // 没有插入耳机，蓝牙未打开或未连接
        if (audioPlayChannel == ExtraConstants.AUDIO_CHANNEL.EARPIECE) {
            switchToEarpiece();
        } else {
            switchToSpeaker();
        }

    }

    /**
     * Skips the call when the level is already equal. Flag 0 sets it silently, without UI or
     * sound.
     */
    public void setLocalStreamVolume(int volume) {
        if (volume != getCurrentVolumeLevel(getLocalVolumeType())) {
            mAudioManager.setStreamVolume(getLocalVolumeType(), volume, 0);
        }
    }

    /**
     * On the notification stream, raising from 0 or lowering at 1 or below first asks
     * NotificationUtil whether do-not-disturb permission is needed, and returns without a change
     * when it is.
     */
    public void adjustStreamVolume(int direction) {
        int streamValue = getLocalVolumeType();

        if (streamValue == AudioManager.STREAM_NOTIFICATION) {
            if (direction == AudioManager.ADJUST_RAISE && getCurrentVolumeLevel(streamValue) == 0) {
                if (NotificationUtil.isNeedDoNotDisturbPermission(true)) {
                    return;
                }
            }
            else if (direction == AudioManager.ADJUST_LOWER && getCurrentVolumeLevel(streamValue) <= 1) {
                if (NotificationUtil.isNeedDoNotDisturbPermission(true)) {
                    return;
                }
            }
        }

        // Devices matched by DeviceUtils.isE360() or isE350G() adjust directly, skipping the check
        // below and the log line.
        if (DeviceUtils.isE360() || DeviceUtils.isE350G()) {
            mAudioManager.adjustStreamVolume(streamValue, direction, AudioManager.FLAG_PLAY_SOUND | AudioManager.FLAG_SHOW_UI);
            return;
        }

        // On devices matched by DeviceUtils.isPNC380(), lowering the notification or music stream
        // at level 1 or below becomes ADJUST_SAME when the permission helper says so. The volume
        // UI and sound still appear, but the level stays.
        if (DeviceUtils.isPNC380() && (streamValue == AudioManager.STREAM_NOTIFICATION || streamValue == AudioManager.STREAM_MUSIC)) {
            if (direction == AudioManager.ADJUST_LOWER && getCurrentVolumeLevel(streamValue) <= 1) {
                if (NotificationUtil.isNeedDoNotDisturbPermission(false)) {
                    mAudioManager.adjustStreamVolume(streamValue,AudioManager.ADJUST_SAME, AudioManager.FLAG_PLAY_SOUND | AudioManager.FLAG_SHOW_UI);
                    return;
                }
            }
        }

        LogManger.print(Log.INFO, TAG, "adjustStreamVolume  streamValue=" + streamValue + "/direction=" + direction);

        mAudioManager.adjustStreamVolume(streamValue, direction,AudioManager.FLAG_PLAY_SOUND | AudioManager.FLAG_SHOW_UI);
    }

    /**
     * Steps the local stream upward and wraps to 0 at the top. For example, with a maximum of 15,
     * level 15 becomes 0 and level 3 becomes 4. On the notification stream it returns early
     * whenever the permission helper says permission is needed, since a step can reach 0.
     */
    public void adjustStreamVolumeLoop() {
        int streamValue = getLocalVolumeType();

        if (streamValue == AudioManager.STREAM_NOTIFICATION) {
            if (NotificationUtil.isNeedDoNotDisturbPermission(true)) {
                return;
            }
        }

        // getMaxVolumeLevel gets a non-negative stream type from getLocalVolumeType, so -1 never
        // comes into this comparison.
        if (getCurrentVolumeLevel(streamValue) == getMaxVolumeLevel(streamValue)) {
            mAudioManager.setStreamVolume(streamValue, 0, AudioManager.FLAG_PLAY_SOUND | AudioManager.FLAG_SHOW_UI);
        } else {
            mAudioManager.adjustStreamVolume(streamValue, AudioManager.ADJUST_RAISE, AudioManager.FLAG_PLAY_SOUND | AudioManager.FLAG_SHOW_UI);
        }
    }

    public int getMusicVolume() {
        return mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    public int getMusicMaxVolume() {
        return mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    /**
     * Resolved once and cached in CommUtils.localStreamType, where a negative value means not yet
     * resolved. Later calls skip RWWrapper entirely.
     */
    public static int getLocalVolumeType() {
        if (CommUtils.localStreamType < 0) {
            String dspPlayStream = RWWrapper.getDspPlayStream();

            // Maps the configured name to a stream. For example, "ring" gives STREAM_RING, while
            // null or any unknown name gives STREAM_MUSIC.
            if ("music".equals(dspPlayStream) || "media".equals(dspPlayStream)) {
                CommUtils.localStreamType = AudioManager.STREAM_MUSIC;
            }
            else if ("voice".equals(dspPlayStream)) {
                CommUtils.localStreamType = AudioManager.STREAM_VOICE_CALL;
            }
            else if ("ring".equals(dspPlayStream)) {
                CommUtils.localStreamType = AudioManager.STREAM_RING;
            }
            else if ("system".equals(dspPlayStream)) {
                CommUtils.localStreamType = AudioManager.STREAM_SYSTEM;
            }
            else if ("notification".equals(dspPlayStream)) {
                CommUtils.localStreamType = AudioManager.STREAM_NOTIFICATION;
            }
            else {
                CommUtils.localStreamType = AudioManager.STREAM_MUSIC;
            }
        }
        return CommUtils.localStreamType;
    }

    /**
     * 监听耳机
     */
    public class HSBroadcastReceiver extends BroadcastReceiver {
        /**
         * Handles only plug events that carry a "state" extra. A state of 1 means plugged, and any
         * other value, or a missing extra, is treated as unplugged.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action != null) {
                if (Intent.ACTION_HEADSET_PLUG.equals(action)) {
                    if (intent.hasExtra("state")) {

                        // Name and microphone are only logged; routing depends on state and the
                        // YSF scan alone.
                        String name = intent.getStringExtra("name");
                        int hasMic = intent.getIntExtra("microphone", -1);
                        int state = intent.getIntExtra("state", -1);

                        isWiredSet = state == 1;

                        LogManger.print(Log.DEBUG, TAG, "插入耳机" +
                                "name: " + name + " 是否存在mic: " + (hasMic == 1) + " 是否插入: " + (state == 1));

                        // 插入耳机
                        if (state == 1) {
                            // This scan only ever sets the YSF flag. The flag is cleared on
                            // unplug, when the extra is missing, or below API 23.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                AudioDeviceInfo[] audioDevices = mAudioManager.getDevices(AudioManager.GET_DEVICES_ALL);
                                for (AudioDeviceInfo deviceInfo : audioDevices) {
                                    if (deviceInfo.getType() == AudioDeviceInfo.TYPE_WIRED_HEADPHONES || deviceInfo.getType() == AudioDeviceInfo.TYPE_WIRED_HEADSET) {
                                        if (deviceInfo.getProductName().toString().contains("YSF")) {
                                            isYSFWiredSet = true;
                                        }
                                    }
                                }
                            } else {
                                isYSFWiredSet = false;
                            }

                            // A YSF headset gets the loudspeaker channel and any other wired
                            // headset gets the earpiece channel. isWiredSet is already true, so
                            // autoChoosePlayMode sends both to switchToHeadset.
                            if (isYSFWiredSet) {
                                setAudioPlayChannel(ExtraConstants.AUDIO_CHANNEL.LOUDSPEAKER);
                            } else {
                                setAudioPlayChannel(ExtraConstants.AUDIO_CHANNEL.EARPIECE);
                            }

                        }
                        // The unplugged state that registration delivers again keeps the channel
                        // init chose (Bluetooth when a headset is connected) instead of the speaker.
                        else if (!isInitialStickyBroadcast()) {
                            isWiredSet = false;
                            isYSFWiredSet = false;
                            setAudioPlayChannel(ExtraConstants.AUDIO_CHANNEL.LOUDSPEAKER);
                        }
                    }
                    else {
                        // With no state extra, this resets to the loudspeaker without the
                        // sticky-broadcast check used above.
                        isWiredSet = false;
                        isYSFWiredSet = false;

                        setAudioPlayChannel(ExtraConstants.AUDIO_CHANNEL.LOUDSPEAKER);
                    }

                }
            }
        }
    }

    /**
     * 监听蓝牙连接state
     */
    public class BTBroadcastReceiver extends BroadcastReceiver {
        /**
         * Headset-profile connection changes and adapter on/off changes update isBTConnected and
         * route again through setAudioPlayChannel. Other actions are ignored.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action == null) return;

            if (BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED.equals(action)) {
                int connectionState = intent.getIntExtra(BluetoothHeadset.EXTRA_STATE, BluetoothHeadset.STATE_DISCONNECTED);
                switch (connectionState) {
                    case BluetoothHeadset.STATE_DISCONNECTING:
                        LogManger.print(Log.DEBUG, TAG, "蓝牙正在断开连接");
                        isBTConnected = false;
                        break;
                    case BluetoothHeadset.STATE_DISCONNECTED:
                        LogManger.print(Log.DEBUG, TAG, "蓝牙已断开连接");
                        isBTConnected = false;
                        // Dropping the SCO receiver also ends any pending retry, because the
                        // delayed check returns once btScoReceiver no longer points to that
                        // receiver.
                        if (btScoReceiver != null) {
                            BroadcastHelper.unregisterReceiver( btScoReceiver);
                            btScoReceiver = null;
                        }
                        SppWrapper.stopSppReceiver();
                        setAudioPlayChannel(ExtraConstants.AUDIO_CHANNEL.LOUDSPEAKER);
                        break;
                    case BluetoothHeadset.STATE_CONNECTING:
                        LogManger.print(Log.DEBUG, TAG, "蓝牙正在连接");
                        isBTConnected = false;
                        break;
                    case BluetoothHeadset.STATE_CONNECTED:
                        LogManger.print(Log.DEBUG, TAG, "蓝牙已连接");
                        isBTConnected = true;
                        // QminiA10 默认设置为听筒模式
                        if (Build.MODEL.equalsIgnoreCase("QminiA10")) {
                            setAudioPlayChannel(ExtraConstants.AUDIO_CHANNEL.EARPIECE);
                        } else {
                            ThreadUtils.runOnUiThreadDelayed(() -> setAudioPlayChannel(AudioManager.STREAM_VOICE_CALL), 2000);
                        }
                        break;
                }
            } else if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                // A missing extra defaults to 0, which matches no case, so nothing happens.
                // STATE_ON only logs, and routing to Bluetooth waits for the headset profile to
                // report connected.
                int bluetoothState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                switch (bluetoothState) {
                    case BluetoothAdapter.STATE_OFF:
                        LogManger.print(Log.DEBUG, TAG, "蓝牙开关已关闭");
                        isBTConnected = false;
                        setAudioPlayChannel(ExtraConstants.AUDIO_CHANNEL.LOUDSPEAKER);
                        break;
                    case BluetoothAdapter.STATE_TURNING_OFF:
                        LogManger.print(Log.DEBUG, TAG, "蓝牙开关正在关闭");
                        isBTConnected = false;
                        break;
                    case BluetoothAdapter.STATE_ON:
                        LogManger.print(Log.DEBUG, TAG, "蓝牙开关已打开");
                        break;
                    case BluetoothAdapter.STATE_TURNING_ON:
                        LogManger.print(Log.DEBUG, TAG, "蓝牙开关正在打开");
                        break;
                }

            }
        }
    }

    /**
     * 监听蓝牙SCO连接state
     */
    public class BTScoReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Disconnected and the -1 used when the extra is missing enter the retry branch;
            // connecting, and the last state that registration delivers again, leave SCO to run.
            int state = intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, -1);
            LogManger.print(Log.DEBUG, TAG, "BT SCO state: " + state + " mode: " + mAudioManager.getMode());
            // SCO已连接
            if (state == AudioManager.SCO_AUDIO_STATE_CONNECTED) {
                LogManger.print(Log.INFO, TAG, "蓝牙SCO已连接");
                isUsingSco = true;
                // Unregistering here and nulling the field means the next switchToBTSco registers
                // a fresh receiver. The retry counter is reset so a later failure gets a full set
                // of retries.
                BroadcastHelper.unregisterReceiver( this);
                btScoReceiver = null;
                retryTimes = 0;
                mAudioManager.setBluetoothScoOn(true);
                routeToBTSco();

                LogManger.print(Log.DEBUG, TAG, "BT SCO state: " + state + " mode: " + mAudioManager.getMode());
                // The SPP retry receiver starts only after SCO has connected and routing is done.
                SppWrapper.startRetrySppReceiver();

            }
            // SCO未连接，重试
            else if (state != AudioManager.SCO_AUDIO_STATE_CONNECTING && !isInitialStickyBroadcast()) {
                // The check runs about 1000 ms later on the UI thread, so the receiver thread is
                // not blocked. It does nothing once this receiver was unregistered in the meantime.
                ThreadUtils.runOnUiThreadDelayed(() -> {
                    if (btScoReceiver != this) return;

                    // At most 20 restarts happen, with retryTimes counting 0 to 19 before each one.
                    // The restart stops SCO and starts it again 500 ms later, also without blocking.
                    if (!mAudioManager.isBluetoothScoOn() && retryTimes < 20) {
                        LogManger.print(Log.DEBUG, TAG, "第: " + retryTimes + "次重新连接蓝牙SCO");
                        // 重新连一次
                        retryTimes++;
                        isUsingSco = false;
                        mAudioManager.stopBluetoothSco();
                        ThreadUtils.runOnUiThreadDelayed(mAudioManager::startBluetoothSco, 500);
                    }

                    // The run that makes the 20th restart also raises retryTimes to 20, so the
                    // receiver is unregistered before that restart can report back, and the
                    // counter is reset for the next attempt.
                    if (retryTimes >= 20) {
                        LogManger.print(Log.ERROR, TAG, "蓝牙SCO多次重连依然失败，注销广播停止重连");
                        BroadcastHelper.unregisterReceiver( this);
                        btScoReceiver = null;
                        // 重连次数用尽，停止
                        isUsingSco = false;
                        retryTimes = 0;

                    }
                }, 1000);

            }

        }
    }

    /**
     * Returns the live AudioManager mode, which toggleAudioManagerMode changes unless it is
     * skipped.
     */
    public int getMode() {
        return mAudioManager.getMode();
    }

    /**
     * Holds the last headset-profile state seen by init or BTBroadcastReceiver. It turns false on
     * disconnecting, disconnected or connecting, and when the adapter turns off.
     */
    public boolean isBluetoothConnected() {
        return isBTConnected;
    }
}
