/*
 * Static helpers shared across the app for formatting, ID lists, traffic counts, device actions
 * and app lifecycle. Most methods read app-wide state through BaseApplication.context(),
 * SPStaticUtils preferences and the RWWrapper config, and act through the wrapper singletons,
 * LogManger and BroadcastHelper. The ID helpers write lists as comma-joined strings, and
 * generateMembers turns such a string back into members. For logout and shutdown, loginOut clears
 * the session and stopAllAppService stops the SDK and services; exitApp then finishes every
 * activity and ends the process, and restartApp only schedules the relaunch. Traffic figures are
 * measured against the public initializeTraffic baseline, which other code can set.
 */
package com.galdetia.pocstar.common.utils;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.hardware.camera2.CameraManager;
import android.net.TrafficStats;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Vibrator;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.base.utils.StringUtil;
import com.galdetia.pocstar.common.R;
import com.galdetia.pocstar.common.SpConstants;
import com.galdetia.pocstar.common.bean.event.MsgMiscallEvent;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.manager.CallManager;
import com.galdetia.pocstar.common.biz.wrapper.AES256Wrapper;
import com.galdetia.pocstar.common.biz.wrapper.AccountWrapper;
import com.galdetia.pocstar.common.biz.wrapper.CachePathWrapper;
import com.galdetia.pocstar.common.biz.wrapper.ConfigWrapper;
import com.galdetia.pocstar.common.biz.wrapper.LoginWrapper;
import com.galdetia.pocstar.common.biz.wrapper.MediaWrapper;
import com.galdetia.pocstar.common.biz.wrapper.MemberWrapper;
import com.galdetia.pocstar.common.biz.wrapper.RWWrapper;
import com.galdetia.pocstar.common.biz.wrapper.SLPocWrapper;
import com.galdetia.pocstar.common.biz.wrapper.TtsWrapper;
import com.galdetia.pocstar.common.biz.wrapper.VideoWrapper;
import com.galdetia.pocstar.common.databinding.LayoutCommonTitleBinding;
import com.galdetia.pocstar.common.helper.BatteryHelper;
import com.galdetia.pocstar.common.helper.BroadcastHelper;
import com.galdetia.pocstar.common.ui.service.UploadLogService;
import com.galdetia.pocstar.common.ui.service.WatchDogService;
import com.galdetia.pocstar.common.ui.service.WhisperPassBackVideoService;
import com.galdetia.pocstar.db.model.MsgEntity;
import com.galdetia.pocstar.db.model.SessionEntity;
import com.ixlanex.slclient.Types;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 常用静态工具方法
 */
public class CommUtils implements SpConstants.SLCLIENT_JSON {
    /**
     * 起始统计流量
     */
    public static long initializeTraffic = 0;

    /**
     * 是否用户主动退出登录
     */
    public static boolean isLoginOutByUser = false;

    /**
     * Starts at -1 and is a public mutable field, so any class may change it.
     */
    public static int localStreamType = -1;

    /**
     * Counts the camera IDs reported by CameraManager and returns 0 when the query throws, so
     * callers cannot tell a failure from a device with no camera.
     */
    public static int cameraNumbers(){
        CameraManager manager = (CameraManager) BaseApplication.context()
                .getSystemService(Context.CAMERA_SERVICE);
        try {
            return manager.getCameraIdList().length;
        }catch (Exception e){
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 时间转"00:00:00" 格式
     */
    public static String millis2FitTimeSpan(String precision, long millis, int fitLength) {
        // A non-positive fitLength returns null, not an empty string; a length above 5 is clamped
        // to 5 fields (day, hour, minute, second, millisecond).
        if (fitLength <= 0) return null;
        fitLength = Math.min(fitLength, 5);
        String[] UNIT = {"天", ":", ":", ":", ":"};
        // The caller's precision string replaces only the day separator; the other separators stay
        // ":".
        UNIT[0] = precision;
        // Zero takes a shortcut and skips padding, e.g. fitLength 4 gives "0:", not "00:00:00:00".
        if (millis == 0) return "0" + UNIT[fitLength - 1];
        StringBuilder sb = new StringBuilder();
        if (millis < 0) {
            sb.append("-");
            millis = -millis;
        }
        // Trace for 3723000 ms, fitLength 4, precision "天": 0 days -> "0天", 1 h -> "01:", 2 min ->
        // "02:", 3 s -> "03", giving "0天01:02:03". Any remainder smaller than the last field is
        // dropped.
        int[] unitLen = {86400000, 3600000, 60000, 1000, 1};
        for (int i = 0; i < fitLength; i++) {
            long mode = 0;
            if (millis >= unitLen[i]) {
                mode = millis / unitLen[i];
                millis -= mode * unitLen[i];
            }
            String str = String.valueOf(mode);
            // Only the hour and later fields are padded to two digits; the day field is not, and
            // values of three or more digits are kept in full.
            if (str.length() == 1 && i != 0) {
                str = "0" + str;
            }
            sb.append(str);
            if (i != fitLength - 1) {
                sb.append(UNIT[i]);
            }
        }
        return sb.toString();
    }

    /**
     * Binds the shared title layout inside rl, sets its text from a string resource, and makes the
     * back icon finish the given activity.
     */
    public static LayoutCommonTitleBinding initCommTitle(final Activity context, RelativeLayout rl, int resId) {
        LayoutCommonTitleBinding titleBind = LayoutCommonTitleBinding.bind(rl);
        titleBind.tvTitle.setText(resId);
        titleBind.imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.finish();
            }
        });
        return titleBind;
    }

    /**
     * member array 转 id string
     */
    public static String generateMemberIds(long[] memberIds) {
        if (memberIds == null || memberIds.length == 0) {
            return "";
        } else if (memberIds.length == 1) {
            return String.valueOf(memberIds[0]);
        } else {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < memberIds.length; i++) {
                sb.append(memberIds[i]);
                if (i != memberIds.length - 1) {
                    sb.append(",");
                }
            }
            return sb.toString();
        }
    }

    /**
     * string 转  member list
     */
    public static ArrayList<Types.Member> generateMembers(String memberIds) {
        ArrayList<Types.Member> members = new ArrayList<>();
        if (!StringUtils.isTrimEmpty(memberIds)) {
            for (String id : memberIds.split(",")) {
                Types.Member m = MemberWrapper.instance().getMemberByUserId(StringUtil.parse2Long(id));
                if (m != null && m.user != null) {
                    members.add(m);
                }
            }
        }
        return members;
    }

    /**
     * List<member> to  strings
     *
     * @param members List<member>
     * @return string
     */
    public static String generateMemberIds(List<Types.Member> members) {
        if (members != null && members.size() != 0) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < members.size(); i++) {
                sb.append(members.get(i).user.uid);
                if (i != members.size() - 1) {
                    sb.append(",");
                }
            }
            return sb.toString();
        } else {
            return "";
        }
    }

    /**
     * Joins group gids with commas in list order; null or empty input gives "".
     */
    public static String generateGroupIds(List<Types.Group> groups) {
        if (groups != null && groups.size() != 0) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < groups.size(); i++) {
                sb.append(groups.get(i).gid);
                if (i != groups.size() - 1) {
                    sb.append(",");
                }
            }
            return sb.toString();
        } else {
            return "";
        }
    }

    /**
     * group id 转成 string 数组
     */
    public static String[] generateGroupIdsArray(List<Types.Group> groups) {
        if (groups != null && groups.size() != 0) {
            String[] ids = new String[groups.size()];
            for (int i = 0; i < groups.size(); i++) {
                ids[i] = String.valueOf(groups.get(i).gid);
            }
            return ids;
        } else {
            return new String[0];
        }
    }

    /**
     * session id转为 string 数组
     */
    public static String[] generateSessionIdsArray(List<SessionEntity> sessionEntities) {
        if (sessionEntities != null && sessionEntities.size() != 0) {
            String[] ids = new String[sessionEntities.size()];
            for (int i = 0; i < sessionEntities.size(); i++) {
                ids[i] = String.valueOf(sessionEntities.get(i).sessionId);
            }
            return ids;
        } else {
            return new String[0];
        }
    }

    /**
     * 流量字节数转为带单位的字符串
     */
    public static String dataTrafficConvert(long traffic, String unit) {
        if (traffic < 1000L) {
            return traffic + "B" + unit;
        } else if (traffic < 1024000) {
            return String.format("%.2f K" + unit, traffic / 1024F);
        } else {
            // Shifting right by 10 divides by 1024 and drops the remainder, then the float divide
            // by 1024 gives megabytes to one decimal.
            return String.format("%.1f M" + unit, (traffic >> 10) / 1024F);
        }
    }

    /**
     * 获取某个uid（应用）的流量情况，减去起始统计流量
     */
    public static long getAppTrafficInfo(int uid) {
        // uid 0 is treated as "no data" and gives 0; getProcessUid also returns 0 when it cannot
        // find this package.
        if (uid != 0) {
            long totalTX = TrafficStats.getUidTxBytes(uid);
            long totalRX = TrafficStats.getUidRxBytes(uid);
            // Sends and receives are summed, then the baseline is subtracted, so the result can be
            // negative if the baseline is larger than the current counters.
            long received = totalTX + totalRX;
            return received - initializeTraffic;
        }
        return 0;
    }

    /**
     * 获取当前应用程序的UID
     */
    public static int getProcessUid() {
        // Finds this app's UID by scanning all installed packages for one whose name equals the
        // current package name. Returns 0 if none matches.
        PackageManager pm = BaseApplication.context().getPackageManager();
        List<PackageInfo> packageInfos = pm.getInstalledPackages(PackageManager.GET_PERMISSIONS);
        for (PackageInfo packageInfo : packageInfos) {
            String packageName = packageInfo.packageName;
            if (!TextUtils.isEmpty(packageName) && packageName.equals(BaseApplication.context().getPackageName())) {
                return packageInfo.applicationInfo.uid;
            }
        }
        return 0;
    }

    /**
     * 手机抖动触动效果
     *
     * @param milliseconds 震动持续时间
     */
    public static void vibrator(long milliseconds) {
        boolean confVibrator = false;
        // Recorder builds take the switch from RWWrapper; other builds use the "VIBRATOR_TOGGLE"
        // preference, which defaults to off.
        if (RWWrapper.getIsRecorderVersion()) {
            confVibrator = RWWrapper.getRecorderVibratorTips();
        } else {
            confVibrator = SPStaticUtils.getBoolean("VIBRATOR_TOGGLE", false);
        }
        if (confVibrator) {
            Vibrator vibrator = (Vibrator) BaseApplication.context().getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null) {
                vibrator.vibrate(milliseconds);
            }
        }
    }

    /**
     * 得到AMR录音时长(单位秒)
     */
    public static int getAmrDuration(String path) throws IOException {
        if (StringUtils.isTrimEmpty(path)) {
            return 0;
        }

        long duration;
        int[] packedSize = {12, 13, 15, 17, 19, 20, 26, 31, 5, 0, 0, 0, 0, 0, 0, 0};
        int frameCount = 0;

        File src = new File(path);
        RandomAccessFile file = null;
        try {
            file = new RandomAccessFile(src, "r");
            long length = src.length();
            int pos = 6;
            int packedPos;
            byte[] datas = new byte[1];// byte

            // The loop ends in one of two ways. If a step lands past the file length, the frames
            // do not tile the file and duration becomes -1. If the read at the current position
            // fails (normally pos == length), duration becomes (length - 6) / 650 in integer
            // division, which is added to the frame total.
            while (true) {
                if (pos > length) {
                    duration = -1;
                    break;
                }
                file.seek(pos);
                if (file.read(datas, 0, 1) != 1) {
                    duration = length > 0 ? (length - 6) / 650 : 0;
                    break;
                }
                packedPos = (datas[0] >> 3) & 0x0F;
                pos += packedSize[packedPos] + 1;
                frameCount++;
            }
        } catch (Throwable e) {
            if (file != null) {
                file.close();
            }
            throw e;
        }
        // 帧的个数 * 20 毫秒计入总时长
        long amrDuration = duration + frameCount * 20;
        file.close();
        // 毫秒转为秒后再加1秒
        return (int) (amrDuration / 1000 + 1);
    }

    /**
     * 执行退出登录清理，退出登录，并删除缓存
     */
    public static void loginOut() {
        // The flag is set before logout runs, so anything that reacts to the logout can see that
        // the user asked for it.
        isLoginOutByUser = true;
        RWWrapper.clearCache();
        LoginWrapper.instance().logout(false);
        MemberWrapper.instance().restart();
        AccountWrapper.instance().setOverStep(false);
        AES256Wrapper.INSTANCE.reset();
        WhisperPassBackVideoService.stopVideoUploadServer();
        VideoWrapper.instance().setIdle();

        // The call state is reset only when a call is connected; other call states are left as
        // they are.
        if (CallManager.getInstance().getCallState() == CallManager.CallState.CONNECTED) {
            CallManager.getInstance().reset();
        }
    }

    /**
     * 停止所有的前台服务
     */
    public static void stopAllAppService() {
        LogManger.debug("停止所有服务");
        // Destroys the client SDK first, then stops the watchdog, video upload and log upload
        // services.
        SLPocWrapper.destroyClientSdk(); // 停止 对讲SDK, 用于退出登录完全清理
        WatchDogService.stop();// 停止 app 守护服务
        WhisperPassBackVideoService.stopVideoUploadServer();
        UploadLogService.stop();// 停止 日志上传服务
    }

    /**
     * 退出所有的Activity并退出APP进程
     */
    public static void exitApp() {
        LogManger.debug("停止所有Activity,并关闭 APP");
        ActivityUtils.finishAllActivities();
        // System.exit ends the process right after the finish request, so code after exitApp never
        // runs.
        System.exit(0);
    }

    /**
     * 退出所有的Activity进程
     */
    public static void finishAllActivities() {
        LogManger.debug("停止所有Activity");
        ActivityUtils.finishAllActivities();
    }

    /**
     * 重启app
     */
    public static void restartApp() {
        // Only schedules the relaunch: an RTC alarm fires the splash activity about one second
        // later, in a fresh task that clears the old stack. This method does not end the current
        // process.
        Context context = BaseApplication.context();
        AlarmManager alarm = (AlarmManager) context.getApplicationContext().getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent();
        intent.setClassName(context.getPackageName(), "com.galdetia.pocstar.SplashActivity");//Start Entry Activity not Current Activity
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);// 清空原任务栈并在新任务中启动
        PendingIntent restartIntent;
        // From Android 12 (S), a PendingIntent must declare its mutability, so each branch passes
        // one of the mutability flags with request code 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            restartIntent = PendingIntent.getActivity(context.getApplicationContext(), 0, intent, PendingIntent.FLAG_MUTABLE);
        } else {
            restartIntent = PendingIntent.getActivity(context.getApplicationContext(), 0, intent, PendingIntent.FLAG_IMMUTABLE);
        }
        alarm.set(AlarmManager.RTC, System.currentTimeMillis() + 1000, restartIntent);
    }


    /**
     * 周期性自动清理缓存
     */
    public static void autoClearCacheAndDelMsgRecord() {
        LogManger.print(Log.DEBUG, "LOG_TAG_COMM", "开始周期性清理消息记录");

        // 满足条件时自动清空app缓存
        if (CachePathWrapper.isNeedAutoClearCache()) {
            LogManger.print(Log.DEBUG, "LOG_TAG_COMM", "开始周期性自动清理缓存");
            FileUtils.manualClearCache(false);
        }
    }

    /**
     * 低电量语音播报
     * 大屏不播报，电池等级为2时不播报
     * @param percent 电量百分比
     */
    public static void playLowBatteryTTS(int percent) {
        // Large-screen devices never speak. Otherwise the prompt is skipped only when
        // BatteryHelper reports level 2.
        if (!ConfigWrapper.instance().isScreenLarge()) {
            int level = BatteryHelper.INSTANCE.getLevel();
            LogManger.print(Log.DEBUG, "LOG_TAG_COMM", "playLowBatteryTTS " + level);
            if (level != 2) {
                String txt = StringUtils.getString(R.string.tts_battery_x, percent);
                // Speaks the localized battery text with percent substituted, passing 10 and true
                // through to TtsWrapper.
                TtsWrapper.instance().playTts(10, txt, true);
            }
        }
    }

    /**
     * 获取消息中的未接来电
     */
    public static List<MsgEntity> getMissCallList() {
        List<MsgEntity> list = new ArrayList<>();
        // Reads the last sticky MsgMiscallEvent without removing it. When one exists, its entities
        // list itself is returned, not a copy, so changes to the result also change the event.
        MsgMiscallEvent event = EventBus.getDefault().getStickyEvent(MsgMiscallEvent.class);
        if (event != null) {
            list = event.entities;
        }
        return list;
    }

    /**
     * 获取最近内容
     */
    public static List<MsgEntity> getRecordList() {
        List<MsgEntity> list = new ArrayList<>();
        // Takes up to 10 records from the online time to now, then fills the remaining slots with
        // records from before the online time. Example: 3 recent records leave room for 7 older
        // ones.
        list.addAll(MediaWrapper.instance().msgSmallRecordList(10, getOnlineTime(), System.currentTimeMillis()));
        int count = 10 - list.size();
        if (count > 0) {
            list.addAll(MediaWrapper.instance().msgSmallRecordList(count, 0, getOnlineTime()));
        }
        return list;
    }
    private static long getOnlineTime(){
        // Falls back to the current time when "onlineTime" was never stored, so the "since online"
        // window is almost empty.
        return SPStaticUtils.getLong("onlineTime",System.currentTimeMillis());
    }

    /***
     * 获取打开系统设置的Intent，配置为不可点击时返回null
     */
    public static Intent getSystemSetting() {
        // The default is the plain system settings screen started in a new task.
        Intent lasIntent = new Intent();
        lasIntent.setAction(Settings.ACTION_SETTINGS);
        lasIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // With "clickable" false, null is returned and callers must handle it.
        boolean clickable = RWWrapper.getConfigBool("system_setting", "clickable", true, false, false);
        if (!clickable) {
            return null;
        }

        // With "enable" true, the default intent is replaced entirely. The new intent carries only
        // the configured action, component, category and flag, so NEW_TASK is present only if the
        // configured flag includes it.
        boolean result = RWWrapper.getConfigBool("system_setting", "enable", false, false, false);
        if (result) {
            lasIntent = new Intent();
            String action = RWWrapper.getConfigString("system_setting", "action", false, false);
            String componentPkg = RWWrapper.getConfigString("system_setting", "component_pkg", false, false);
            String componentCls = RWWrapper.getConfigString("system_setting", "component_cls", false, false);
            String category = RWWrapper.getConfigString("system_setting", "category", false, false);
            int flag = (int) RWWrapper.getConfigNumber("system_setting", "flag", -1, false, false);

            if (StringUtil.isNotEmpty(action)) {
                lasIntent.setAction(action);
            }
            // A component is set only when both the package and the class name are non-empty.
            if (StringUtil.isNotEmpty(componentPkg, componentCls)) {
                ComponentName componentName = new ComponentName(componentPkg, componentCls);
                lasIntent.setComponent(componentName);
            }
            if (StringUtil.isNotEmpty(category)) {
                lasIntent.addCategory(category);
            }
            // The default of -1, and any value of 0 or below, adds no flags.
            if (flag > 0) {
                lasIntent.addFlags(flag);
            }

            // On E360 devices every configured value is dropped in favour of one fixed settings
            // component.
            if (DeviceUtils.isE360()) {
                Intent intent = new Intent();
                ComponentName comp = new ComponentName("com.caltta.settings", "com.caltta.settings.SettingsActivity");
                intent.setComponent(comp);
                lasIntent = intent;
            } else {
                LogManger.print(Log.DEBUG, "LOG_TAG_INPUT_JSON", "rom_setting \n/action=" + action + "\n/componentPkg=" + componentPkg + "\n/componentCls=" + componentCls + "\n/category=" + category + "\n/flag=" + flag);
            }

        }
        return lasIntent;
    }

    /**
     * 是否开机自启动
     */
    public static boolean isAutoBoot() {
        // An explicit user choice wins; otherwise the default comes from ConfigWrapper.
        return SPStaticUtils.getBoolean("AUTO_BOOT_TOGGLE", ConfigWrapper.instance().isDefaultAutoBoot());
    }

    /***
     * 是否开启暗黑模式
     */
    public static boolean isDarkMode() {
        // Off unless "DARK_MODE_TOGGLE" has been stored as true; setDarkMode writes the same key.
        return SPStaticUtils.getBoolean("DARK_MODE_TOGGLE", false);
    }
    /***
     * 设置暗黑模式
     */
    public static void setDarkMode(boolean isDarkMode) {
        SPStaticUtils.put("DARK_MODE_TOGGLE", isDarkMode);
    }


    /**
     * 设置app 是否开机自启动
     *
     * @param isAutoBoot 是否开机自启动
     */
    public static void setAutoBoot(boolean isAutoBoot) {
        SPStaticUtils.put("AUTO_BOOT_TOGGLE", isAutoBoot);
    }

    public static void encryptStr(String str) {
    }

    /**
     * 复制数据库到缓存目录下的 SlClientDb
     */
    public static void copyDBToSDCard() {
        // Does nothing unless external storage is mounted. Any earlier copy is deleted first, so
        // the folder holds only this snapshot.
        String state = Environment.getExternalStorageState();
        if (!Environment.MEDIA_MOUNTED.equals(state)) {
            return;
        }
        File fileSL = new File(CachePathWrapper.getApplicationRootDbDirectory());
        File fileSDCard = new File(CachePathWrapper.getCacheDirectory(), "SlClientDb");
        com.blankj.utilcode.util.FileUtils.delete(fileSDCard);
        com.blankj.utilcode.util.FileUtils.createOrExistsDir(fileSDCard);
        // Copies the parent of the database directory, not only the directory itself, into
        // SlClientDb.
        com.blankj.utilcode.util.FileUtils.copy(fileSL.getParentFile(), fileSDCard);
        ToastUtils.showShort("数据库保存到:" + fileSDCard.getAbsolutePath());
        LogManger.debug("slclient db file copy to " + fileSDCard.getAbsolutePath());
    }

    /**
     * 复制配置文件到缓存目录下的 SlClientConfig
     */
    public static void copySlConfigToSdcard() {
        String state = Environment.getExternalStorageState();
        if (!Environment.MEDIA_MOUNTED.equals(state)) {
            return;
        }
        File fileSL = new File(CachePathWrapper.getApplicationRootFileDirectory());
        File fileSDCard = new File(CachePathWrapper.getCacheDirectory(), "SlClientConfig");
        // Unlike the database copy, the target folder is not created here; FileUtils.copy is left
        // to create it.
        com.blankj.utilcode.util.FileUtils.delete(fileSDCard);
        com.blankj.utilcode.util.FileUtils.copy(fileSL, fileSDCard);
        ToastUtils.showShort("配置文件保存到:" + fileSDCard.getAbsolutePath());
        LogManger.debug("slclient config file copy to " + fileSDCard.getAbsolutePath());
    }

    /**
     * 小的主控退到后台的广播
     */
    public static boolean smallMainBackSendBroadcast(Context context) {
        boolean result = false;
        // Sends the "main_back" broadcast only when the configured action has more than one
        // character; returns true only if the broadcast was sent.
        String action = RWWrapper.getConfigString("main_back", "action", false, false);
        if (StringUtil.isNotEmpty(action) && action.length() > 1) {
            Intent intent = new Intent();
            intent.setAction(action);
            LogManger.print(Log.DEBUG, "LOG_TAG_INPUT_JSON", "main_back \n/action=" + action);
            BroadcastHelper.sendBroadcast(intent);
            result = true;
        }
        return result;
    }

    private static final String[] LOC_BASIC_PERMISSION = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    /**
     * 按 slclient.json 的 location_manual_open 配置发送GPS开关广播
     */
    public static void sendLocateBroadcast(Context context, boolean open) {
        // Only the "location_manual_open" object in the bundled slclient.json asset is read. Its
        // "open" or "close" child, chosen by the open flag, must have "enable" true and an
        // "action" for a broadcast to be sent.
        if (RWWrapper.isLocationManualOpen()) {
            LogManger.print(Log.DEBUG, "LOG_TAG_LOCATION", "GPS开关：\nslclient.json配置了location_manual_open来开关gps");
            String json = AssetUtils.loadFromAssets(BaseApplication.context(), "slclient.json");
            try {
                JSONObject jsonObject = new JSONObject(StringUtil.getStringValue(json, "location_manual_open"));
                LogManger.print(Log.DEBUG, "LOG_TAG_LOCATION", "GPS开关：\n" + "location_manual_open:\n" + jsonObject);

                Intent intent = new Intent();
                String openType = open ? "open" : "close";
                if (jsonObject.has(openType)) {
                    JSONObject typeJsonObject = jsonObject.getJSONObject(openType);
                    if (typeJsonObject.has("enable") && typeJsonObject.getBoolean("enable") && typeJsonObject.has("action")) {
                        intent.setAction(typeJsonObject.getString("action"));

                        if (typeJsonObject.has("extra")) {
                            JSONArray jsonArray = typeJsonObject.getJSONArray("extra");
                            // Each extra has a name, a type and a value. Type 1 is read as an int,
                            // 2 as a boolean and 3 as a string; any other type is ignored.
                            // Example: {"name":"gps","type":2,"value":true}.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject object = jsonArray.getJSONObject(i);
                                if (null != object) {
                                    String name = object.getString("name");
                                    int type = object.getInt("type");
                                    if (type == 1) {
                                        intent.putExtra(name, object.getInt("value"));
                                    } else if (type == 2) {
                                        intent.putExtra(name, object.getBoolean("value"));
                                    } else if (type == 3) {
                                        intent.putExtra(name, object.getString("value"));
                                    }
                                }
                            }
                        }

                        LogManger.print(Log.DEBUG, "LOG_TAG_LOCATION", "GPS开关：\n" + "发送GPS广播来开关GPS,intent=\n" + intent);

                        Bundle bundle = intent.getExtras();
                        if (bundle != null) {
                            for (String key : intent.getExtras().keySet()) {
                                LogManger.print(Log.DEBUG, "LOG_TAG_LOCATION", "intentExtras: key=" + key + ",value=" + bundle.get(key));
                            }
                        }
                        BroadcastHelper.sendBroadcast(intent);

                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

            // When opening, the location permission request runs 3 s later even if no broadcast
            // was sent. new Handler() binds to the calling thread's Looper, so this must be called
            // from a thread that has one.
            if (open) {
                new Handler().postDelayed(CommUtils::requestPermission, 3000);
            }

        } else {
            LogManger.print(Log.DEBUG, "LOG_TAG_LOCATION", "GPS开关：\nslclient.json未配置location_manual_open来开关gps");
        }
    }


    private static void requestPermission() {
        // Requests fine and coarse location together; the callbacks only log the result.
        PermissionUtils.permission(LOC_BASIC_PERMISSION)
                .callback(new PermissionUtils.SimpleCallback() {

                    @Override
                    public void onGranted() {
                        LogManger.debug("申请定位权限成功");
                    }

                    @Override
                    public void onDenied() {
                        LogManger.debug("申请定位权限失败");
                    }
                }).request();
    }

    /**
     * 获取intent action 和extra 信息
     */
    public static ArrayMap<String, Object> getIntentExtraInfo(Intent intent) {
        // A null intent gives an empty map. Otherwise "Action" holds the action and each extra is
        // added under its own key, so an extra named "Action" overwrites it.
        ArrayMap<String, Object> map = new ArrayMap<>();
        if (null != intent) {
            map.put("Action", intent.getAction());
            Bundle bundle = intent.getExtras();
            if (null != bundle) {
                Set<String> keys = bundle.keySet();
                if (ObjectUtils.isNotEmpty(keys)) {
                    for (String key : keys) {
                        map.put(key, bundle.get(key));
                    }
                }
            }
        }
        return map;
    }

    public static boolean isSDKSupportVideo(){
        // Video is reported as unsupported only on DS49 devices; every other device returns true.
        if (DeviceUtils.isDS49()){
            return false;
        }else {
            return true;
        }
    }
}
