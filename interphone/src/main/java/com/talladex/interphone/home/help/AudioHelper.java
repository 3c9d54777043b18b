/*
 * Central audio control for the intercom: it owns the AudioManager, follows phone calls, Bluetooth
 * headset state and volume broadcasts, and passes play-channel and volume changes on to the PocApi
 * audio manager and the EChat engine. One lazily built instance is shared; open() registers the
 * listeners and opens the PocApi audio manager, and close() undoes that and drops the instance, so
 * the next getInstance() builds a fresh one. Chosen play channels are saved through SPUtils under
 * two keys, one for while a headset is connected and one for without. Loudness is the configured
 * play stream's level plus, when amp adjustment is enabled, an amp rate kept in the EChat profile.
 */
package com.talladex.interphone.home.help;

import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.galdetia.pocapi.PocApi;
import com.galdetia.pocapi.audio.PocAudioManager;
import com.ixlanex.echat.EChat;
import com.talladex.interphone.base.AppKeys;
import com.talladex.interphone.bean.event.EventMessage;
import com.talladex.interphone.config.loader.ConfigLoader;
import com.talladex.interphone.setting.SelectAudioChannelActivitiy;
import com.talladex.interphone.utils.RLog;
import com.talladex.interphone.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 音频管理核心类
 *
 */
public class AudioHelper {
    private static String TAG = AudioHelper.class.getSimpleName();
    /**
     * Set by getInstance() and cleared by close(); there is no synchronization around it.
     */
    private static AudioHelper mInstance;
    /**
     * 音量广播
     */
    private static final String VOLUME_CHANGED_ACTION =
            "android.media.VOLUME_CHANGED_ACTION";
    /**
     * Extra key in the volume broadcast that tells which stream changed; compared against the
     * configured play stream type.
     */
    private static final String EXTRA_VOLUME_STREAM_TYPE =
            "android.media.EXTRA_VOLUME_STREAM_TYPE";
    /**
     * Replaced and registered on each successful open() and unregistered in close().
     */
    private VolumeBroadcastReceiver mVolumeBroadcastReceiver;

    // 声音通道的存储值
    private static final int CHANNEL_EARPIECE = 273;
    /**
     * These three codes are only saved and compared as opaque markers for the play channel; only
     * CHANNEL_SPEAKER and CHANNEL_EARPIECE are matched when restoring the no-headset channel in
     * open().
     */
    private static final int CHANNEL_SPEAKER = 546;
    private static final int CHANNEL_BLUETOOTH = 819;

    // EventBus 消息码
    private static final int EVENT_INCOME_CALL = 1020;
    /**
     * Posted sticky after any volume or amp change so subscribers can refresh their volume
     * display.
     */
    private static final int EVENT_AMPVOLUME_CHANGE = 1014;
    /**
     * Posted sticky by every PocApi channel callback alike, so subscribers learn that the channel
     * changed but not which one.
     */
    private static final int EVENT_SHOW_SPEAKER = 1045;

    // 音频管理相关------------------
    //播放音量相关
    private AudioManager mAudioManager = null;
    // 通话管理相关------------------
    private TelephonyManager mTelephonyManager = null;
    private Context mContext = null;

    private AudioHelper() {
        // Uses the context held by ContextHelper, so that helper must be set up before the first
        // getInstance() call.
        mContext = ContextHelper.get().context();
        mAudioManager = (AudioManager) mContext
                .getSystemService(Context.AUDIO_SERVICE);
        mTelephonyManager = (TelephonyManager) mContext
                .getSystemService(Context.TELEPHONY_SERVICE);
        // Each new instance, including the one built after close(), starts with speakerphone
        // switched on.
        mAudioManager.setSpeakerphoneOn(true);
    }

    // 音量控制类
    public AudioManager getmAudioManager() {
        return mAudioManager;
    }

    public static AudioHelper getInstance() {
        if (mInstance == null) {
            mInstance = new AudioHelper();
        }
        return mInstance;
    }

    /**
     * Guards open() against registering listeners twice; a new instance after close() starts as
     * false again.
     */
    private boolean isOpen = false;

    /**
     * 音频初始化进行操作
     */
    public void open() {
        if (isOpen) {
            return;
        }
        if (mTelephonyManager != null) {
            // From here on onCallStateChanged below drives muting and talk stopping during phone
            // calls.
            mTelephonyManager.listen(mPhoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
        // The Bluetooth receiver is registered at most once per instance; close() unregisters it.
        if (mBTBroadcastReceiver == null) {
            IntentFilter BTIntent = new IntentFilter();
            BTIntent.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
            BTIntent.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
            mBTBroadcastReceiver = new BTBroadcastReceiver();
            mContext.registerReceiver(mBTBroadcastReceiver, BTIntent);
        }
        // The adapter is looked up once per instance, so the start-up headset check runs only on
        // the first open().
        if (bluetoothAdapter == null) {
            try {
                bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                if (bluetoothAdapter != null) {
                    int profileConnectionState = bluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEADSET);
                    isBluetoothConnected =
                            (profileConnectionState == BluetoothProfile.STATE_CONNECTED);
                    RLog.d(TAG, "蓝牙是否连接", isBluetoothConnected);
                    // With a headset connected the Bluetooth channel is chosen and saved;
                    // otherwise the saved no-headset channel is reapplied, and a saved value other
                    // than speaker or earpiece leaves the channel untouched.
                    if (isBluetoothConnected) {
                        setCostumChannelBlue();
                    } else {
                        int costumChannelWithoutConnect = getCostumChannelWithoutConnect();
                        switch (costumChannelWithoutConnect) {
                            case CHANNEL_SPEAKER:
                                setCostumChannelLoudWithoutConnect();
                                break;
                            case CHANNEL_EARPIECE:
                                setCostumChannelEarWithoutConnect();
                                break;
                        }
                    }
                }
            } catch (RuntimeException e) {
                // Bluetooth queries can throw at runtime, for example a SecurityException without
                // the needed permission; that is logged and open() goes on without the initial
                // channel choice.
                RLog.e(TAG, e);
                e.printStackTrace();
            }

        }
        mVolumeBroadcastReceiver = new VolumeBroadcastReceiver();
        IntentFilter mIntent = new IntentFilter();
        mIntent.addAction(VOLUME_CHANGED_ACTION);
        mContext.registerReceiver(mVolumeBroadcastReceiver, mIntent);
        // 设置录音音量和播放类型
        PocApi.getPocAudioManager().open(Integer.parseInt(ConfigLoader.get().getParamsRecordVolume()), Integer.parseInt(ConfigLoader.get().getAudiomanagerPlayMode()), new PocAudioManager.AudioListener() {
            @Override
            public void useSpeakerChannel() {
                EventBus.getDefault().postSticky(new EventMessage<String>(EVENT_SHOW_SPEAKER));
            }

            @Override
            public void useBlueChannel() {
                EventBus.getDefault().postSticky(new EventMessage<String>(EVENT_SHOW_SPEAKER));
            }

            @Override
            public void useHeadsetChannel() {
                EventBus.getDefault().postSticky(new EventMessage<String>(EVENT_SHOW_SPEAKER));
            }

            @Override
            public void useEarChannel() {
                EventBus.getDefault().postSticky(new EventMessage<String>(EVENT_SHOW_SPEAKER));
            }

            @Override
            public void normalBluetoothButtonUp(int code) {
                if (PocHelper.get().isOnline()) {
                    if (!EChat.getInstance().isSpeaking()){
                        PttHelper.getPttHelper().startTalk("BluetoothSpeak");
                    }else {
                        PttHelper.getPttHelper().stopTalk("BluetoothSpeak");
                    }


                }
            }
        });

        // Set last, so a failure earlier in the method leaves open() able to run again.
        isOpen = true;
    }

    /**
     * 设置当前的播放状态
     *
     * @param style
     */
    public void setPlayStype(String style) {
        // Passes the label straight to the PocApi audio manager; the idle handler below sends its
        // own label this way after a call ends.
        PocApi.getPocAudioManager().setPlayStype(style);
    }

    /**
     * 音频关闭进行操作
     */
    public void close() {
        // Each listener or receiver that exists is released; the PocApi audio manager is closed
        // whether or not a context is held.
        if (mContext != null) {
            if (mTelephonyManager != null) {
                mTelephonyManager.listen(mPhoneStateListener,
                        PhoneStateListener.LISTEN_NONE);
            }
            if (mVolumeBroadcastReceiver != null) {
                mContext.unregisterReceiver(mVolumeBroadcastReceiver);
            }
            if (mBTBroadcastReceiver != null) {
                mContext.unregisterReceiver(mBTBroadcastReceiver);
            }
        }
        PocApi.getPocAudioManager().close();
        // Dropping the singleton makes the next getInstance() build a new helper with fresh
        // receivers and isOpen false.
        mInstance = null;
    }

    // 是否是接听状态
    public boolean isCall() {
        return isCall;
    }

    /**
     * True from ringing or off-hook until the line goes idle; read through isCall().
     */
    private boolean isCall = false;

    /**
     * 电话状态变更
     */
    public PhoneStateListener mPhoneStateListener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            RLog.i(TAG, "onCallStateChanged =" + state);
            // RINGING has no break, so it falls through into the OFFHOOK case: a ringing call
            // already posts the call event, mutes EChat and stops talking.
            switch (state) {
                // 响铃
                case TelephonyManager.CALL_STATE_RINGING:
                    RLog.d(TAG, "来电电话响铃");
                // 接通
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    RLog.i(TAG, "来电接通,去电,去电接通");
                    EventBus.getDefault().postSticky(new EventMessage<String>(EVENT_INCOME_CALL));
                    isCall = true;
                    /*静音*/
                    EChat.getInstance().setMute(true);
                    // 停止再来一个电话，对讲没有关闭
                    PttHelper.getPttHelper().stopTalk();
                    break;
                // 挂断
                case TelephonyManager.CALL_STATE_IDLE:
                    RLog.d(TAG, "电话挂断");
                    isCall = false;
                    /*取消静音*/
                    EChat.getInstance().setMute(false);
                    // Waits 2000 ms after hang-up before restoring the play style; the no-argument
                    // Handler posts to the looper of the thread running this callback.
                    new Handler().postDelayed(() -> PocApi.getPocAudioManager().setPlayStype("APP侧电话挂断"), 2000);
                    break;
                default:
                    break;
            }
            super.onCallStateChanged(state, incomingNumber);
        }
    };

    /**
     * 音量广播接收码
     */
    public class VolumeBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only changes to the configured play stream count, e.g. with play stream type "3" a
            // broadcast whose stream extra is 3 posts the event, while one for stream 2 or one
            // missing the extra (-1) is ignored.
            if (VOLUME_CHANGED_ACTION.equals(intent.getAction())//音量变化广播
                    && (intent.getIntExtra(EXTRA_VOLUME_STREAM_TYPE, -1) ==
                    Integer.valueOf(AudioConfigHelper.getInstance().getPlayStreamType()))) {
                EventBus.getDefault().postSticky(new EventMessage<String>(EVENT_AMPVOLUME_CHANGE));
                RLog.d(TAG, "音量变化监听", getCurrenVolume());
            }
        }

    }


    /**
     * Public and written from open() and the Bluetooth receiver; a disconnect only clears the flag
     * and does not switch the play channel.
     */
    public boolean isBluetoothConnected = false;
    private BluetoothAdapter bluetoothAdapter;
    private BTBroadcastReceiver mBTBroadcastReceiver;

    public class BTBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            RLog.i(TAG, "蓝牙act：" + action);
            if (action == null) {
                return;
            }
            if (action.equals(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED)) {
                //状态
                switch (intent.getIntExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_DISCONNECTED)) {
                    case BluetoothProfile.STATE_CONNECTED:
                        RLog.i(TAG, "蓝牙已连接");
                        isBluetoothConnected = true;
                        // A new headset connection selects and saves the Bluetooth channel and
                        // then opens the channel selection screen so the user can change it.
                        setCostumChannelBlue();
                        SelectAudioChannelActivitiy.start(mContext);
                        break;
                    case BluetoothProfile.STATE_CONNECTING:
                        RLog.d(TAG, "蓝牙连接中");
                        break;
                    case BluetoothProfile.STATE_DISCONNECTED:
                        isBluetoothConnected = false;
                        RLog.e(TAG, "蓝牙连接已断开");
                        break;
                    case BluetoothProfile.STATE_DISCONNECTING:
                        isBluetoothConnected = false;
                        RLog.e(TAG, "蓝牙连接断开中");
                        break;
                    default:
                        break;
                }

            } else if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                //开关
                switch (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)) {
                    // Switching the adapter off, or starting to, clears the connection flag, since
                    // no headset can stay connected.
                    case BluetoothAdapter.STATE_OFF:
                        isBluetoothConnected = false;
                        RLog.e(TAG, "蓝牙开关,已关闭");
                        break;
                    case BluetoothAdapter.STATE_ON:
                        RLog.d(TAG, "蓝牙开关,已打开");
                        break;
                    case BluetoothAdapter.STATE_TURNING_OFF:
                        isBluetoothConnected = false;
                        RLog.e(TAG, "蓝牙开关,关闭中");
                        break;
                    case BluetoothAdapter.STATE_TURNING_ON:
                        RLog.d(TAG, "蓝牙开关,打开中");
                        break;
                }
            }
        }
    }

    /**
     * Writes to the key used while a headset is connected, unlike the WithoutConnect setters
     * below, which write key_sound_channel.
     */
    public void setCostumChannelEar() {
        SPUtils.put(AppKeys.key_sound_channel_in_bluetooth, CHANNEL_EARPIECE);
        PocApi.getPocAudioManager().setCustomPlayChannel("earpiece");
    }


    public void setCostumChannelBlue() {
        SPUtils.put(AppKeys.key_sound_channel_in_bluetooth, CHANNEL_BLUETOOTH);
        PocApi.getPocAudioManager().setCustomPlayChannel("bluetooth");
    }

    public void setCostumChannelLoud() {
        SPUtils.put(AppKeys.key_sound_channel_in_bluetooth, CHANNEL_SPEAKER);
        PocApi.getPocAudioManager().setCustomPlayChannel("Speaker");
    }

    public int getCostumChannelWithConnect() {
        // Returns CHANNEL_BLUETOOTH when nothing has been saved under the headset key yet.
        return (int) SPUtils.get(AppKeys.key_sound_channel_in_bluetooth, CHANNEL_BLUETOOTH);
    }

    public int getCostumChannelWithoutConnect() {
        // Returns CHANNEL_SPEAKER when nothing has been saved under the no-headset key yet; open()
        // relies on this default.
        return (int) SPUtils.get(AppKeys.key_sound_channel, CHANNEL_SPEAKER);
    }

    public void setCostumChannelEarWithoutConnect() {
        SPUtils.put(AppKeys.key_sound_channel, CHANNEL_EARPIECE);
        PocApi.getPocAudioManager().setCustomPlayChannel("earpiece");
    }

    public void setCostumChannelLoudWithoutConnect() {
        SPUtils.put(AppKeys.key_sound_channel, CHANNEL_SPEAKER);
        PocApi.getPocAudioManager().setCustomPlayChannel("Speaker");
    }

    /**
     * 获取最大音量,包含AMP最大值
     */
    public int getMaxVolume() {
        // Adds the amp range to the stream maximum, e.g. a stream max of 15 with amp enabled gives
        // 25, and gives 15 with it disabled.
        return mAudioManager.
                getStreamMaxVolume(Integer.valueOf(AudioConfigHelper.getInstance().getPlayStreamType()))
                + getAmpRateMax();
    }


    /**
     * 获取系统最大音量,不含AMP,更改ampRate时使用
     */
    public int getSystemMaxVolume() {
        return mAudioManager.
                getStreamMaxVolume(Integer.valueOf(AudioConfigHelper.getInstance().getPlayStreamType()));
    }

    public int getCurrenVolume() {
        return mAudioManager.getStreamVolume(Integer.valueOf(AudioConfigHelper.getInstance().getPlayStreamType()));
    }

    /**
     * 设置当前音量
     *
     * @param index
     */
    public void setStreamVolume(int index) {
        // Flags 0 change the level silently, without showing the volume UI or playing a sound.
        mAudioManager.setStreamVolume(Integer.valueOf(AudioConfigHelper.getInstance().getPlayStreamType()), index, 0);
    }

    public void setMaxVolume() {
        // The value passed includes the amp range, so with amp enabled it is above the stream's
        // own maximum.
        mAudioManager.setStreamVolume(Integer.valueOf(AudioConfigHelper.getInstance().getPlayStreamType()), getMaxVolume(), 0);

    }

    public void setMinVolume() {
        mAudioManager.setStreamVolume(Integer.valueOf(AudioConfigHelper.getInstance().getPlayStreamType()), 0, 0);
    }

    public void adjustStreamVolumeUp() {
        // For stream type "1" at volume 0 raising is refused when do-not-disturb access is
        // missing; because of short-circuiting getDoNotDisturb(), which may open the settings
        // screen, runs only when the first two checks pass.
        if ( AudioConfigHelper.getInstance().getPlayStreamType().equals("1") && AudioHelper.getInstance().getCurrenVolume() == 0
                && !AudioHelper.getInstance().getDoNotDisturb())
            return;
        if (isEnableAdjustAmprate) {
            // Once the stream sits at its system maximum further presses raise the amp rate
            // instead, capped at 10, e.g. volume 15 of 15 with amp 3 gives amp 4.
            if (getCurrenVolume() == getSystemMaxVolume()) {
                int ampRate = getAmpRate() + 1;
                setAmpRate(ampRate >= 10 ? 10 : ampRate);
                EventBus.getDefault().postSticky(new EventMessage<String>(EVENT_AMPVOLUME_CHANGE));
            } else {
                // Flag value 5 is FLAG_SHOW_UI (1) plus FLAG_PLAY_SOUND (4), so each step shows
                // the volume panel and plays a feedback sound.
                mAudioManager.adjustStreamVolume(Integer.parseInt(AudioConfigHelper.getInstance().getPlayStreamType()),
                        AudioManager.ADJUST_RAISE,
                        5);

            }
        } else {
            mAudioManager.adjustStreamVolume(Integer.parseInt(AudioConfigHelper.getInstance().getPlayStreamType()),
                    AudioManager.ADJUST_RAISE,
                    5);

        }
    }

    public void adjustStreamVolumeDown() {
        // Mirrors the raise check but stops at volume 1, so stream type "1" is never lowered to 0
        // without do-not-disturb access.
        if (AudioConfigHelper.getInstance().getPlayStreamType().equals("1") && AudioHelper.getInstance().getCurrenVolume() <= 1
                && !AudioHelper.getInstance().getDoNotDisturb())
            return;
        if (isEnableAdjustAmprate) {
            // The amp rate is lowered first while it is above 1, and the stream is pinned to its
            // system maximum so it stays at the top until the amp reaches 1, e.g. amp 4 becomes 3
            // at full stream volume, and at amp 1 the stream itself is lowered.
            if (getAmpRate() > 1) {
                int ampRate = getAmpRate() - 1;
                setAmpRate(ampRate <= 1 ? 1 : ampRate);
                setStreamVolume(getSystemMaxVolume());
                EventBus.getDefault().postSticky(new EventMessage<String>(EVENT_AMPVOLUME_CHANGE));
            } else {
                mAudioManager.adjustStreamVolume(Integer.parseInt(AudioConfigHelper.getInstance().getPlayStreamType()),
                        AudioManager.ADJUST_LOWER, 5);
            }
        } else {
            mAudioManager.adjustStreamVolume(Integer.parseInt(AudioConfigHelper.getInstance().getPlayStreamType()),
                    AudioManager.ADJUST_LOWER, 5);
        }
    }


    /**
     * 判断是否有勿扰权限,没有则跳转到权限设置页
     */
    public boolean getDoNotDisturb() {
        boolean granted = true;
        // On API levels below 24, or with no NotificationManager, this returns true without
        // asking.
        if (Build.VERSION.SDK_INT >= 24) {
            NotificationManager n = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
            if (null != n) {
                granted = n.isNotificationPolicyAccessGranted();
                if (!granted) {
                    Intent intent = new Intent(
                            Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
                    // NEW_TASK is needed because the held context need not be an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                    RLog.e(TAG, "请求静音权限");
                }
            }
        }
        return granted;
    }


    /**
     * Static and false unless set elsewhere; while false, setAmpRate writes nothing, getAmpRateMax
     * returns 0 and isAdjustAmpRate returns false.
     */
    public static boolean isEnableAdjustAmprate;


    /**
     * 调节amp
     */
    public void setAmpRate(int ampRate) {
        if (isEnableAdjustAmprate) {
            // Saves the rate both in the EChat profile, which getAmpRate reads back, and in the
            // local config.
            EChat.getInstance().writePrivateProfileString("play", "amp_rate", ampRate + "");
            LocalConfigHelper.setPlayAmprate("" + ampRate);
            RLog.d(TAG, "调节amp", ampRate);
        }
    }

    /**
     * 获取amp
     */
    public int getAmpRate() {

        // Read even when amp adjustment is disabled; an empty value gives 1, and a non-numeric one
        // throws NumberFormatException.
        String privateProfileString = EChat.getInstance().getPrivateProfileString("play", "amp_rate");
        if (!TextUtils.isEmpty(privateProfileString)) {
            RLog.d(TAG, "获取调节amp", privateProfileString);
            return Integer.parseInt(privateProfileString);
        }
        RLog.e(TAG, "获取调节amp为空");
        return 1;
    }

    /**
     * amp最大音量
     */
    public int getAmpRateMax() {
        if (isEnableAdjustAmprate) {
            // 10 matches the cap applied in adjustStreamVolumeUp.
            return 10;
        }
        return 0;
    }

    /**
     * 是否可调节amp
     */
    public boolean isAdjustAmpRate() {
        // getAmpRate() runs before the enable check, so the profile is read even when amp
        // adjustment is off.
        return getAmpRate() > 1 && isEnableAdjustAmprate;
    }
}
