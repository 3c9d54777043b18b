/*
 * Static actions that the device's keys trigger: spoken announcements of battery level, user name
 * and current group, sending SOS, starting and stopping push-to-talk, switching groups, and
 * opening screens. Each method fetches what it needs on every call from shared singletons:
 * ContextHelper for the Context, TTSHelper for speech, and PocHelper for group state. On API 21
 * and above the battery percentage is read from BatteryManager, and below that getSystemBattery
 * computes it from the sticky battery broadcast. Screen launches add FLAG_ACTIVITY_NEW_TASK
 * whenever the held Context is not an Activity.
 */
package com.talladex.interphone.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Build;

import com.blankj.utilcode.util.NetworkUtils;
import com.galdetia.pocapi.PocApi;
import com.ixlanex.echat.api.EChatGroupManager;
import com.ixlanex.echat.model.Group;
import com.talladex.interphone.R;
import com.talladex.interphone.config.loader.ConfigLoader;
import com.talladex.interphone.config.loader.StringLoader;
import com.talladex.interphone.group.GroupActivity;
import com.talladex.interphone.home.help.ContextHelper;
import com.talladex.interphone.home.help.LEDHelper;
import com.talladex.interphone.home.help.PocHelper;
import com.talladex.interphone.home.help.PttHelper;
import com.talladex.interphone.home.help.TTSHelper;
import com.talladex.interphone.media.GroupMediaActivity;
import com.talladex.interphone.member.MembersActivity;
import com.talladex.interphone.sos.SOSapi;
import com.talladex.interphone.videoSupport.contorl.VideoMainActivity1;

/**
 * 功能相同但是触发按键不一样的工具类
 */
public class KeyFunctionUtils {
    private static final String TAG = "KeyFunctionUtils";

    /**
     * TTS播报电量
     *
     */
    public static void ttsBattery() {
        // BatteryManager.getIntProperty is only available from API 21, so older devices fall back
        // to getSystemBattery.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            BatteryManager batteryManager = (BatteryManager) ContextHelper.get().context().getSystemService(Context.BATTERY_SERVICE);
            int battery = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
            // The spoken text is the localized prefix with the number appended directly, such as
            // the prefix followed by 85. ttsFlush's boolean result is only logged.
            boolean speak = TTSHelper.get().ttsFlush(StringLoader.get().getString(R.string.current_battery, "current_battery") + battery);
            RLog.d(TAG, "播报电量", battery, speak);
        } else {
            int battery = getSystemBattery();
            boolean speak = TTSHelper.get().ttsFlush(StringLoader.get().getString(R.string.current_battery, "current_battery") + battery);
            RLog.d(TAG, "播报电量", battery, speak);
        }
    }

    /**
     * TTS播报当前用户名和电量
     */
    public static void ttsCurrentName(String username) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            BatteryManager batteryManager = (BatteryManager) ContextHelper.get().context().getSystemService(Context.BATTERY_SERVICE);
            int battery = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
            // Speaks the name prefix, the given username, the battery prefix and the percentage as
            // one string.
            boolean speak = TTSHelper.get().ttsFlush(StringLoader.get().getString(R.string.name, "name") + username + StringLoader.get().getString(R.string.current_battery, "current_battery") + battery);
            RLog.d(TAG, "播报用户名和电量", username, battery, speak);
        } else {
            int battery = getSystemBattery();
            boolean speak = TTSHelper.get().ttsFlush(StringLoader.get().getString(R.string.name, "name") + username + StringLoader.get().getString(R.string.current_battery, "current_battery") + battery);
            RLog.d(TAG, "播报用户名和电量", username, battery, speak);

        }
    }

    /**
     * TTS播报当前用户名和电量
     */
    public static void ttsUserNameAndBattery() {
        // Unlike ttsCurrentName, the stored user name is spoken with no name prefix before it.
        String username = AppStore.getUserName();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            BatteryManager batteryManager = (BatteryManager) ContextHelper.get().context().getSystemService(Context.BATTERY_SERVICE);
            int battery = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
            boolean speak = TTSHelper.get().ttsFlush(username + StringLoader.get().getString(R.string.current_battery, "current_battery") + battery);
            RLog.d(TAG, "播报电量", battery, speak);
        } else {
            int battery = getSystemBattery();
            boolean speak = TTSHelper.get().ttsFlush(username + StringLoader.get().getString(R.string.current_battery, "current_battery") + battery);
            RLog.d(TAG, "播报电量", battery, speak);

        }
    }

    /**
     * API < 21 获取当前电量
     */
    private static int getSystemBattery() {
        // Registering a null receiver for ACTION_BATTERY_CHANGED registers nothing and just
        // returns the last sticky battery intent.
        Intent batteryInfoIntent = ContextHelper.get().context().getApplicationContext().
                registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int level = batteryInfoIntent.getIntExtra("level", 0);
        int scale = batteryInfoIntent.getIntExtra("scale", 100);
        // Multiplying before dividing keeps the integer result correct: level 45 with scale 50
        // gives 4500 / 50 = 90, whereas 45 / 50 * 100 would give 0.
        int percent = level * 100 / scale;
        RLog.i(TAG, "level = " + level, "batterySum = " + scale, "percent is " + percent + "%");
        return percent;
    }


    /**
     * TTS 播报当前分组
     */
    public static void ttsCurrentGroup() {
        EChatGroupManager groupManager = PocHelper.get().groupManager();
        // Nothing is spoken when there is no group manager yet or no current group.
        if (groupManager != null) {
            Group group = groupManager.getCurrentGroup();
            if (group != null) {
                boolean speak = TTSHelper.get().ttsFlush(StringLoader.get().getString(R.string.tts_current_group, "tts_current_group") + group.getName());
                RLog.d(TAG, "播报群组1", speak);
            }
        }
    }


    public static void sendSOS(boolean longClick) {
        // Only a long press can send SOS; a short press always shows the failure LED and a toast
        // telling the user to hold the key for three seconds.
        if (longClick) {
            RLog.d(TAG, "发起sos", ConfigLoader.get().getSosEnable());
            // When SOS is disabled in config, a long press only logs. Without a network connection
            // it shows the failure LED and a network-error toast instead of calling SOSapi.
            if (ConfigLoader.get().getSosEnable()) {
                if (!NetworkUtils.isConnected()) {
                    LEDHelper.get().showLED(LEDHelper.LEDStatus.sendSOSFail);
                    ToastUtils.showShort(StringLoader.get().getString(R.string.network_err, "network_err"));
                } else {
                    SOSapi.getSapi().SendSOS();
                }
            }
        } else {
            LEDHelper.get().showLED(LEDHelper.LEDStatus.sendSOSFail);
            ToastUtils.showShort(StringLoader.get().getString(R.string.sending_failed_press_3s, "sending_failed_press_3s"));
        }
    }
    /**
     * 开始发言
     */
    public static void startTalk() {
        // startTalk and stopTalk pass the same "pttSpeak" tag to PttHelper, so a change to one
        // should be matched in the other.
        PttHelper.getPttHelper().startTalk("pttSpeak");
    }

    /**
     * 停止发言
     */
    public static void stopTalk() {
        PttHelper.getPttHelper().stopTalk("pttSpeak");
    }

    /**
     * 切换上一个分组
     */
    public static void switchLastGrup() {
        GroupControl.get().last();
    }

    /**
     * 切换下一个分组
     */
    public static void switchNextGrup() {
        GroupControl.get().next();
    }

    public static void goMemberActivity() {
        MembersActivity.start(ContextHelper.get().context());
    }

    public static void goGrouplistActivity() {
        Intent intent = new Intent(ContextHelper.get().context(), GroupActivity.class);
        // Starting an activity from a non-Activity Context, such as the application context,
        // requires FLAG_ACTIVITY_NEW_TASK, or Android refuses the start.
        if (!(ContextHelper.get().context() instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        ContextHelper.get().context().startActivity(intent);
    }

    public static void goVideoMainActivity() {
        Group group = PocHelper.get().getCurrentGroup();
        // The video screen opens only when there is a current group, and it receives the stored
        // uid and the group's name as extras.
        if (group != null) {
            Intent intent = new Intent(ContextHelper.get().context(), VideoMainActivity1.class);
            intent.putExtra("uid", AppStore.getUid());
            intent.putExtra("group", group.getName());
            if (!(ContextHelper.get().context() instanceof Activity)) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            ContextHelper.get().context().startActivity(intent);
        }
    }

    public static void goSettingActivity() {
        // Opens the system Settings screen rather than an app screen.
        Intent intent = new Intent(android.provider.Settings.ACTION_SETTINGS);
        if (!(ContextHelper.get().context() instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        ContextHelper.get().context().startActivity(intent);
    }

    public static void goMediaActivity() {
        Group group = PocHelper.get().getCurrentGroup();
        if (group != null) {
            // The media screen opens only when there is a current group and the POC service
            // reports media as enabled; it is given the group's id and name.
            if (PocApi.getPocManager().getAvailableService().isMedieaEnable()) {
                GroupMediaActivity.start(ContextHelper.get().context(), group.getGid(), group.getName());
            }
        }
    }
}
