/*
 * Turns configured hardware-key broadcasts into app actions such as starting or stopping talk,
 * speaking the battery level or group, switching groups, sending SOS and opening screens.
 * register() reads the key table from KeyLoader, adds every configured broadcast action to one
 * filter and registers a single instance held in a static field. onReceive matches each incoming
 * intent against that table and passes the configured function number to DO. Some functions come
 * as separate down and up events, and the down and up timestamps plus a delayed Handler message
 * decide between a short press and a long hold.
 */
package com.talladex.interphone.config.receiver;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;

import com.talladex.interphone.config.bean.FunctionType;
import com.talladex.interphone.config.bean.KeyBean;
import com.talladex.interphone.config.loader.KeyLoader;
import com.talladex.interphone.home.help.ContextHelper;
import com.talladex.interphone.utils.KeyFunctionUtils;
import com.talladex.interphone.utils.RLog;

import java.util.List;

/**
 * 监听设置的键值， 执行相应的广播功能
 */
public class ConfigKeyReceiver extends BroadcastReceiver {
    private static final String TAG = ConfigKeyReceiver.class.getSimpleName();

    /**
     * These three values are Handler message codes for the actions a long hold triggers, not
     * FunctionType values.
     */
    public static final int gomedia = 1; //跳入多媒体界面
    public static final int gomember = 2; //跳入通讯录
    public static final int sos = 3; //发送SOS
    /**
     * A slide key released within this many milliseconds of being pressed counts as a short press.
     */
    public static final long delaytime = 600; //长按还是短按距离时间
    /**
     * An SOS key must stay held this many milliseconds before the long-hold SOS message fires.
     */
    public static final long sostTime = 3000; //长按还是短按距离时间


    /**
     * Holds the registered instance so unRegister can unregister exactly that object.
     */
    private static ConfigKeyReceiver configKeyReceiver;
    /**
     * Press and release timestamps in epoch milliseconds, one pair per key, written by the
     * matching down and up methods.
     */
    private long slide2DownTime;
    private long slide2UpTime;
    private long slide1DownTime;
    private long slide1UpTime;
    private long sosDownTime;
    private long sosUpTime;

    /**
     * Snapshot of the configured key entries taken once when the receiver is built, so later
     * changes in KeyLoader are not seen by this instance.
     */
    private List<KeyBean.KeyDataBean> keyData;

    public ConfigKeyReceiver() {
        KeyBean keyBean = KeyLoader.get().getKeyData();
        if (keyBean != null) {
            keyData = keyBean.getKeyData();
        }

    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        RLog.d(TAG, "action:" + action);
        if (action == null) {
            return;
        }

        try {
            // Entries are scanned in order, and the first entry whose broadcast name and extra
            // condition both match fires DO and ends the method. An entry whose condition fails
            // falls through to later entries with the same action.
            if (keyData != null && !keyData.isEmpty()) {
                for (KeyBean.KeyDataBean datum : keyData) {
                    if (datum.getBoradcastName().equals(action)) {
                        RLog.d(TAG, "datum:" + datum);
                        switch (datum.getType()) {
                            // Reads an int extra with -1 as the default, so a configured value of
                            // "-1" also matches an intent that lacks the extra. For example, name
                            // "keycode" and value "3" fire when the extra keycode is 3.
                            case "0"://整形key
                                if (!TextUtils.isEmpty(datum.getKeyName()) && !TextUtils.isEmpty(datum.getKeyVaue())) {
                                    int intkey = intent.getIntExtra(datum.getKeyName(), -1);
                                    RLog.d(TAG, "intkey:" + intkey);
                                    if (intkey == Integer.parseInt(datum.getKeyVaue())) {
                                        DO(Integer.parseInt(datum.getKeyFunction()));
                                        return;
                                    }
                                }
                                break;

                            case "1"://字符型key
                                // The KEY_EVENT extra name and the names "true" and "false" are
                                // excluded here because types 3 and 2 handle them.
                                if (!TextUtils.isEmpty(datum.getKeyName())
                                        && !TextUtils.isEmpty(datum.getKeyVaue())
                                        && !datum.getKeyName().equals("android.intent.extra.KEY_EVENT")
                                        && !datum.getKeyName().equals("true")
                                        && !datum.getKeyName().equals("false")) {

                                    String stringkey = intent.getStringExtra(datum.getKeyName());
                                    RLog.d(TAG, "stringkey:" + stringkey);
                                    if (!TextUtils.isEmpty(stringkey) && stringkey.equals(datum.getKeyVaue())) {
                                        DO(Integer.parseInt(datum.getKeyFunction()));
                                        return;
                                    }
                                }
                                break;
                            case "2": //布尔类型
                                // The extra's name itself must be "true" or "false". A missing
                                // extra reads as false, so a configured value of "false" matches
                                // when the extra is absent.
                                if (!TextUtils.isEmpty(datum.getKeyName())
                                        && !TextUtils.isEmpty(datum.getKeyVaue())
                                        && (datum.getKeyName().equals("true") || datum.getKeyName().equals("false"))) {

                                    boolean booleankey = intent.getBooleanExtra(datum.getKeyName(), false);
                                    RLog.d(TAG, "booleankey:" + booleankey);
                                    if (booleankey == Boolean.parseBoolean(datum.getKeyVaue())) {
                                        DO(Integer.parseInt(datum.getKeyFunction()));
                                        return;
                                    }
                                }
                                break;
                            case "3":
                                //按键事件类型
                                if (!TextUtils.isEmpty(datum.getKeyVaue())) {
                                    // Compares the KeyEvent action, for example ACTION_DOWN (0) or
                                    // ACTION_UP (1), with the configured value.
                                    KeyEvent key = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
                                    RLog.d(TAG, "KeyEventkey:" + key.getAction());
                                    if (key.getAction() == Integer.parseInt(datum.getKeyVaue())) {
                                        DO(Integer.parseInt(datum.getKeyFunction()));
                                        return;
                                    }
                                }
                                break;

                            case "4": //仅按键，直接判断
                                // Type 4 fires on the broadcast alone, but only when the entry
                                // configures neither a name nor a value.
                                if (TextUtils.isEmpty(datum.getKeyName()) && TextUtils.isEmpty(datum.getKeyVaue())) {
                                    RLog.d(TAG, "onlyKey:");
                                    DO(Integer.parseInt(datum.getKeyFunction()));
                                    return;
                                }
                                break;
                            default:
                                break;
                        }
                    } else {
                        continue;
                    }
                }
            } else {
                RLog.e(TAG, "配置keyData空了");
            }
        } catch (Exception e) {
            Log.e(TAG, "Ptt onReceive: " + e.getMessage() );
            e.printStackTrace();
        }
    }

    /**
     * 按键对应的功能
     */
    public void DO(int function) {
        // Function numbers that no case matches fall to the default branch and are ignored.
        RLog.d(TAG, "functionType:" + function);
        switch (function) {
            case FunctionType.pttDown://PTT
                KeyFunctionUtils.startTalk();
                break;
            case FunctionType.pttUp:// 放开ptt
                KeyFunctionUtils.stopTalk();
                break;
            case FunctionType.ttsBattery://播报电量
                KeyFunctionUtils.ttsBattery();
                break;
            case FunctionType.ttsGroup:         // 播报当前群组
                KeyFunctionUtils.ttsCurrentGroup();
                break;
            case FunctionType.lastGroup:
                KeyFunctionUtils.switchLastGrup();
                break;
            case FunctionType.nextGroup:
                KeyFunctionUtils.switchNextGrup();
                break;

            case FunctionType.SOS:
                KeyFunctionUtils.sendSOS(true);
                // 不跳出，继续执行 sosDown()
            case FunctionType.SOSdown:
                sosDown();
                break;
            case FunctionType.SOSup:
                sosUp();
                break;

            case FunctionType.goMedia:
                KeyFunctionUtils.goMediaActivity();
                break;
            case FunctionType.goMember:
                KeyFunctionUtils.goMemberActivity();
                break;
            case FunctionType.slide1down:
                slide1Down();
                break;
            case FunctionType.slide2down:
                slide2Down();
                break;
            case FunctionType.slide1up:
                slide1Up();
                break;
            case FunctionType.slide2up:
                slide2Up();
                break;
            case FunctionType.goGroupList:
                KeyFunctionUtils.goGrouplistActivity();
                break;
            case FunctionType.ttsUserAndBattery:
                KeyFunctionUtils.ttsUserNameAndBattery();
                break;
            case FunctionType.goVedio:
                KeyFunctionUtils.goVideoMainActivity();
                break;
            case FunctionType.goSystemSetting:
                KeyFunctionUtils.goSettingActivity();
                break;
            default:
                break;
        }


    }


    /**
     * Nothing is registered when KeyLoader has no key data, and entries that are null or have no
     * broadcast name are skipped. The receiver is built after the filter, so its own snapshot of
     * the key table is read from KeyLoader again.
     */
    public static void register() {
        IntentFilter intentFilter = new IntentFilter();
        KeyBean keyData = KeyLoader.get().getKeyData();
        if (keyData != null) {
            for (KeyBean.KeyDataBean keyDataBean : keyData.getKeyData()) {
                if (keyDataBean != null) {
                    if (keyDataBean.getBoradcastName() != null) {
                        intentFilter.addAction(keyDataBean.getBoradcastName());
                    }
                }
            }
            configKeyReceiver = new ConfigKeyReceiver();
            ContextHelper.get().context().
                    registerReceiver(configKeyReceiver, intentFilter);
        }

    }



    /**
     * Only the instance kept in the static field is unregistered, and clearing it makes a repeated
     * call a no-op.
     */
    public static void unRegister() {
        if (configKeyReceiver != null){
            ContextHelper.get().context().unregisterReceiver(configKeyReceiver);
            configKeyReceiver = null;
        }
    }


    /**
     * Any pending long-press message is cancelled first, so a repeated down event restarts the 600
     * ms window instead of stacking two messages.
     */
    public void slide1Down(){

        handler.removeMessages(ConfigKeyReceiver.gomember);

        //获取时间
        slide1DownTime = System.currentTimeMillis();
        handler.sendEmptyMessageDelayed(ConfigKeyReceiver.gomember, ConfigKeyReceiver.delaytime);
    }

    /**
     * Example: down at t=0 posts gomember for t=600. An up at t=400 gives 400 < 600, so the
     * message is removed and the group is spoken instead. An up at t=800 does nothing here,
     * because the member screen already opened at t=600.
     */
    public void slide1Up(){
        //获取时间
        slide1UpTime = System.currentTimeMillis();
        if (slide1UpTime - slide1DownTime < ConfigKeyReceiver.delaytime) {
            //播报群组
            handler.removeMessages(ConfigKeyReceiver.gomember);
            Log.d(TAG, "播报群组");
            KeyFunctionUtils.ttsCurrentGroup();
        }
    }


    /**
     * When a SOS function comes in, sendSOS(true) has already run before this, and this method
     * then schedules a second sendSOS(true) for when the key stays held 3000 ms.
     */
    public void sosDown(){
        Log.d(TAG, "ptt sos ACTION_Down");

        handler.removeMessages(ConfigKeyReceiver.sos);
        //获取时间
        sosDownTime = System.currentTimeMillis();

        //长按
        handler.sendEmptyMessageDelayed(ConfigKeyReceiver.sos, ConfigKeyReceiver.sostTime);
    }

    /**
     * A release before 3000 ms sends sendSOS(false) and cancels the pending long-hold message. A
     * later release leaves the already sent long-hold SOS in place.
     */
    public void sosUp(){
        Log.d(TAG, "ptt sos ACTION_up");
        sosUpTime = System.currentTimeMillis();
        if (sosUpTime - sosDownTime < ConfigKeyReceiver.sostTime) {
            KeyFunctionUtils.sendSOS(false);
            handler.removeMessages(ConfigKeyReceiver.sos);
        }
    }

    /**
     * Works the same way as slide1Down, but the long hold opens the media screen.
     */
    public void slide2Down(){
        handler.removeMessages(ConfigKeyReceiver.gomedia);

        slide2DownTime = System.currentTimeMillis();

        handler.sendEmptyMessageDelayed(ConfigKeyReceiver.gomedia, ConfigKeyReceiver.delaytime);
    }

    /**
     * A release under 600 ms speaks the battery level and cancels the pending media-screen
     * message.
     */
    public void slide2Up(){
        slide2UpTime = System.currentTimeMillis();
        if (slide2UpTime - slide2DownTime < ConfigKeyReceiver.delaytime) {
            handler.removeMessages(ConfigKeyReceiver.gomedia);
            Log.d(TAG, "播报电量");
            KeyFunctionUtils.ttsBattery();
        }
    }


    /**
     * Created without an explicit Looper, so it binds to the Looper of the thread that constructs
     * the receiver, and long-press actions run on that thread.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case ConfigKeyReceiver.gomedia:
                    KeyFunctionUtils.goMediaActivity();
                    break;
                case ConfigKeyReceiver.gomember:
                    KeyFunctionUtils.goMemberActivity();
                    break;

                case ConfigKeyReceiver.sos:
                    KeyFunctionUtils.sendSOS(true);
                    break;
            }
        }
    };
}
