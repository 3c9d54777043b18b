/*
 * Static helpers for the video call screens, built around an unanswered-call timeout. timerPause
 * ticks once a second on a shared Handler. When the given number of seconds is reached, it stops
 * the ringtone, sends a missed-call message, then closes the dialog and the call or meeting
 * activity. The media player, timer fields and click timestamps are static and shared by every
 * caller in the process. Other helpers reset Config call flags, color the status bar, hide the
 * keyboard, wake the screen, format dates and hash strings with MD5.
 */
package com.talladex.interphone.videoSupport.support.utils;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.media.MediaPlayer;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.PowerManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.lzy.okgo.model.Response;
import com.galdetia.pocapi.PocApi;
import com.galdetia.pocapi.common.listener.StringHttpListener;
import com.talladex.interphone.utils.AppStore;
import com.talladex.interphone.utils.LogUtil;
import com.talladex.interphone.utils.ServerUtils;
import com.talladex.interphone.videoSupport.contorl.VideoCallActivity;
import com.talladex.interphone.videoSupport.contorl.VideoMeetActivity;
import com.talladex.interphone.videoSupport.support.Config;
import com.talladex.interphone.videoSupport.support.dialog.VideoMsgDialog;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Utils {



    /**
     * 重置视频通话相关状态
     */
    public static void refreshVideoParameter() {
        // Clears the communication, comes-back and uploading flags in Config; the log line records
        // the comes-back value after the reset.
        Config.IS_COMMUNICATION = false;
        Config.IS_COMESBACK = false;
        LogUtil.d("VIDEO_CHAT_TAG", "刷新视频参数  停止回传 " + Config.IS_COMESBACK);
        Config.IS_UPLOADING = false;
    }

    public static void setWindowStatusBarColor(Activity activity,
                                               int colorResId) {
        try {
            // setStatusBarColor exists from API 21. Any exception, such as an unknown color
            // resource, is printed and ignored.
            if (Build.VERSION.SDK_INT >= 21) {
                Window window = activity.getWindow();
                //需要设置这个 flag 才能调用 setStatusBarColor 来设置状态栏颜色
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                //设置状态栏颜色
                window.setStatusBarColor(activity.getResources().getColor(colorResId));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * 隐藏软键盘
     *
     * @param context
     * @param view
     */
    public static void hintKeyBoard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        //隐藏软键盘
        if (imm.isActive()) {
            // Hiding needs a window token, so a null or detached view does nothing.
            if (view != null && view.getWindowToken() != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
//用于计时
    private static Handler mhandle = new Handler();
    /**
     * timeRunable keeps the latest runnable so that closeTimer and missForClose can remove it.
     * currentSecond counts milliseconds despite its name.
     */
    private static Runnable timeRunable = null;
    private static long currentSecond = 0;
    /**
     * Example with pause = 30: run() is called directly, so the first tick sets currentSecond to
     * 1000 at once. Later ticks come every second, and the 30th, about 29 seconds after the call,
     * reaches 30000 and starts the missed-call path. Because the test is equality, pause must be
     * positive to ever match.
     */
    public static void timerPause(final int pause, final String toUid, final VideoMsgDialog videoMsgDialog, final Activity activity, final String recodeId ) {
        timeRunable = new Runnable() {
            @Override
            public void run() {
                currentSecond += 1000;
                if (currentSecond == pause * 1000) {
                    closeTimer();
                    stopPlayRingTone();
                    missed(toUid, videoMsgDialog, activity, recodeId);
                }
                mhandle.postDelayed(this, 1000);//每一秒执行一次runnable.
            }
        };
        timeRunable.run();
    }

    public static void closeTimer() {
        // Resetting the counter lets the next timerPause count from scratch.
        currentSecond = 0 ;
        if (timeRunable ==null){
            return;
        }
        mhandle.removeCallbacks(timeRunable);
    }
    private static void missed(String toUid, final VideoMsgDialog videoMsgDialog, final Activity activity, String recordId) {
        // Reports the unanswered call to the video server with code "303", this user's uid, the
        // callee and the record id. Success and failure both close the UI the same way.
        PocApi.getVedioApi().rtcSend(ServerUtils.getVedioServerIP(), AppStore.getUid() + "", toUid, "303", recordId, new StringHttpListener() {
            @Override
            public void onSuccess(Response<String> response) {
                missForClose(activity,videoMsgDialog);
            }

            @Override
            public void onFailure(Response<String> response) {
                missForClose(activity,videoMsgDialog);
            }
        });
    }
   //未接通时停止计时、关闭对话框，标记红点并关闭视频通话/会议界面
    private static void missForClose(Activity activity, VideoMsgDialog videoMsgDialog) {
        mhandle.removeCallbacks(timeRunable);
        currentSecond = 0;
        videoMsgDialog.dismiss();
        // A red-point flag is saved through SPUtil for the call or meeting screen before it
        // finishes; for any other activity type only the dialog is closed.
        if (activity instanceof VideoCallActivity) {
            SPUtil.saveData(activity, "showCallRedPoint", true);
            activity.finish();
        }

        if (activity instanceof VideoMeetActivity) {
            SPUtil.saveData(activity, "showMeetRedPoint", true);
            activity.finish();
        }

    }
//时间转换
    public static String getDateToString(long l, String format) {
        Date d = new Date(l);
        // A new SimpleDateFormat is made on every call, using the default locale and time zone.
        SimpleDateFormat f = new SimpleDateFormat(format);

        return f.format(d);
    }
//锁屏相关设置
    public static void wakeUpAndUnlock(Context context) {
        //获取电源管理器对象
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        //点亮屏幕
        if (!pm.isScreenOn()) {
            // The wake lock is taken only when the screen is off, and it releases itself after
            // 10000 ms.
            PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "bright");
            //持续10秒的亮屏锁
            wl.acquire(10000);
        }
        // Below API 28 only the screen is woken; from 28 on, the keyguard lock is re-enabled and
        // then disabled.
        if (Build.VERSION.SDK_INT < 28) {
            return;
        }
        //锁屏特殊工具类
        KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        //设定一个新的解锁键盘的管理者KeyguardLock
        KeyguardManager.KeyguardLock keyguardLock = km.newKeyguardLock("unLock");

        keyguardLock.reenableKeyguard();

        //禁用显示键盘的锁
        keyguardLock.disableKeyguard();
    }
//MD5 摘要（十六进制字符串）
    public static String md5(String string) {
        byte[] hash;
        try {
            // MD5 and UTF-8 are required on the Java platform; the checked exceptions are rethrown
            // as RuntimeException.
            hash = MessageDigest.getInstance("MD5").digest(string.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("NoSuchAlgorithmException", e);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("UnsupportedEncodingException", e);
        }
        StringBuilder hex = new StringBuilder(hash.length * 2);
        for (byte b : hash) {
            // Bytes below 0x10 get a leading zero so that each byte is two hex digits: 0x0A
            // becomes "0a", and the 16-byte digest gives 32 characters.
            if ((b & 0xFF) < 0x10) {
                hex.append("0");
            }
            hex.append(Integer.toHexString(b & 0xFF));
        }
        return hex.toString();
    }

    private static Uri getDefaultRingtoneUri(Context context, int type) {
        return RingtoneManager.getActualDefaultRingtoneUri(context, type);
    }

    private Ringtone getDefaultRingtone(Context act, int type) {
        Ringtone defaultRt = RingtoneManager.getRingtone(
                act,
                RingtoneManager.getActualDefaultRingtoneUri(act, type));

        return defaultRt;
    }
//播放来电铃声
    private static MediaPlayer mMediaPlayer = null;
    public static void PlayRingTone(Context act, int type) {
        // Only one player exists at a time. A second call while one is held is ignored until
        // stopPlayRingTone releases it.
        if (mMediaPlayer != null) {
            return;
        }
        mMediaPlayer = MediaPlayer.create(act, getDefaultRingtoneUri(act, type));
        // MediaPlayer.create returns null when the URI can't be played, for example when no
        // default ringtone is set.
        if (mMediaPlayer == null) {
            return;
        }
        mMediaPlayer.setLooping(true);
        mMediaPlayer.start();
    }
    public static void stopPlayRingTone() {
        if (mMediaPlayer == null) {
            return;
        }
        if (mMediaPlayer.isPlaying()) {
            mMediaPlayer.stop();
        }
        // Releasing the player and nulling the field lets the next PlayRingTone create a new one.
        mMediaPlayer.release();
        mMediaPlayer = null;
    }


//限制快速点击
    private static long lastClickTime;
    private static final int MIN_CLICK_DELAY_TIME = 800;

    /**
     * Returns true only when at least 800 ms have passed since the previous call. Every call
     * updates the stamp, so calls 500 ms apart return false after the first.
     */
    public static boolean isFastClick() {
        boolean flag = false;
        long curClickTime = System.currentTimeMillis();
        if ((curClickTime - lastClickTime) >= MIN_CLICK_DELAY_TIME) {
            flag = true;
        }
        lastClickTime = curClickTime;
        return flag;
    }
    private static long intervalTime;
    private static final int INTERVAL_TIME = 2000;// 双击事件的间隔时间
    /**
     * Uses the same scheme with a 2000 ms gap. The first call returns true; a call 1500 ms later
     * returns false and restarts the 2000 ms wait.
     */
    public static boolean intervalRun(){
        boolean flag = false;
        long currentTime = System.currentTimeMillis();
        if (currentTime - intervalTime >= INTERVAL_TIME) {
            flag = true;
        }
        intervalTime = currentTime;
        return flag;
    }


}
