/*
 * Shared base for the app's screens: onCreate sets up the window, registers the activity with
 * AppActivityManager and, when the subclass opts in through useBusEvent, with EventBus, then
 * chooses the stream the volume keys control. The volume keys double as a talk key, with onKeyDown
 * and onKeyUp posting sticky HotKeySpeak events whose true/false pair marks press and release. Two
 * independent loading dialogs exist: a CustomProgress made only in onCreate, and a LoadingDialog
 * made on demand. onDestroy closes both dialogs and undoes the registrations made in onCreate.
 */
package com.talladex.interphone.home;

import android.app.Activity;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.bumptech.glide.Glide;
import com.talladex.interphone.R;
import com.talladex.interphone.base.PathConfig;
import com.talladex.interphone.bean.event.EventBusUtils;
import com.talladex.interphone.bean.event.EventCode;
import com.talladex.interphone.bean.event.EventMessage;
import com.talladex.interphone.bean.event.eventBean.HotKeySpeak;
import com.talladex.interphone.config.loader.ConfigLoader;
import com.talladex.interphone.config.loader.ResourcesLoader;
import com.talladex.interphone.config.loader.StringLoader;
import com.talladex.interphone.home.help.AudioConfigHelper;
import com.talladex.interphone.home.help.AudioHelper;
import com.talladex.interphone.utils.AppActivityManager;
import com.talladex.interphone.utils.AppStore;
import com.talladex.interphone.utils.EvdenorInterfaceManager;
import com.talladex.interphone.utils.LanguageUtil;
import com.talladex.interphone.utils.RLog;
import com.talladex.interphone.utils.StatusBarUtil;
import com.talladex.interphone.utils.SystemUtils;
import com.talladex.interphone.utils.ViewUtil;
import com.talladex.interphone.videoSupport.support.dialog.LoadingDialog;
import com.talladex.interphone.videoSupport.support.utils.UIUtils;
import com.talladex.interphone.widget.CustomProgress;

import org.greenrobot.eventbus.EventBus;

public class BaseActivity extends AppCompatActivity {
    private static final String TAG = BaseActivity.class.getName();
    /**
     * Stays null unless useProgressDialog returned true during onCreate, so the show, message and
     * hide helpers do nothing otherwise.
     */
    private CustomProgress customProgress;
    /**
     * Set to this in onCreate, so it is null before that point.
     */
    public Activity activity;
    /**
     * Created on the first startProgressDialog call and reused after; stopProgressDialog only
     * dismisses it.
     */
    private LoadingDialog customProgressDialog;

    /**
     * Copied from AppStore in onCreate and again in onResume, so a value saved while another
     * screen was in front is seen when this one returns.
     */
    public boolean isAutoVolume = false;

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // 半透明或浮动的 activity 在 Android 8.0 上设置方向会抛异常，此时不执行
        if (ViewUtil.isTranslucentOrFloating(this)) {
            RLog.d("android 8.0 26 ,avoid calling setRequestedOrientation when Oreo.");
            return;
        }
        super.setRequestedOrientation(requestedOrientation);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        //第一句代码
        ViewUtil.fixOrientation(this);
        super.onCreate(savedInstanceState);
        // Must come before any setContentView; subclasses call that after super.onCreate, so this
        // order holds.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //硬件加速开关
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP || !ConfigLoader.get().getGpsLocateType()) {
            // Acceleration is turned on above API 21 whatever the config says, and on API 21 or
            // lower only when getGpsLocateType() is false; e.g. API 21 with it true leaves the
            // flag unset.
            RLog.d(TAG, "开启硬件加速");
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        }
        // Paired with finishActivity in onDestroy.
        AppActivityManager.getAppActivityManager().addActivity(this);
        // Subclasses such as BindActivity return true here; onDestroy checks the same method to
        // unregister, so its answer must not change between the two calls.
        if (useBusEvent()) {
            EventBus.getDefault().register(this);
        }
        //语言切换
        LanguageUtil.isLanguageChanged(this, SplashActivity.class);
        activity = this;
        isAutoVolume = AppStore.getIsAutoVolume();
        setVolumeStream();

        //显示登录loading
        if (useProgressDialog()) {
            // Shown as soon as the activity is created; hideProgressDialog dismisses it.
            customProgress = CustomProgress.show(this, StringLoader.get().getString(R.string.logining, "logining"), false, null);
        }
    }

    /**
     * 显示loading
     */
    public void showProgressDialog() {
        if (customProgress != null) {
            customProgress.show();
        }
    }

    /**
     * 设置loading信息
     *
     * @param message
     */
    public void setProgressDialogMsg(String message) {
        if (customProgress != null) {
            customProgress.setMessage(message);
        }
    }

    /**
     * 隐藏loading
     */
    public void hideProgressDialog() {
        if (customProgress != null) {
            customProgress.dismiss();
        }
    }

    public boolean useBusEvent() {
        return false;
    }

    /**
     * 设置当前系统通道
     */
    public void setVolumeStream() {
        // Codes "0" to "5" map to voice call, system, ring, music, alarm and notification streams;
        // any other string leaves tag at -1 and no stream is set. E.g. "3" gives tag 3 and
        // STREAM_MUSIC.
        String playStreamType = AudioConfigHelper.getInstance().getPlayStreamType();
        int tag = -1;
        switch (playStreamType) {
            case "0":
                tag = 0;
                break;
            case "1":
                tag = 1;
                break;
            case "2":
                tag = 2;
                break;
            case "3":
                tag = 3;
                break;
            case "4":
                tag = 4;
                break;
            case "5":
                tag = 5;
                break;
        }
        switch (tag) {
            case 0:
                //AudioManager.STREAM_VOICE_CALL
                setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
                RLog.d(TAG, "STREAM_VOICE_CALL");
                break;
            case 1:
                //AudioManager.STREAM_SYSTEM
                setVolumeControlStream(AudioManager.STREAM_SYSTEM);
                RLog.d(TAG, "STREAM_SYSTEM");
                break;
            case 2:
                //AudioManager.STREAM_RING
                setVolumeControlStream(AudioManager.STREAM_RING);
                RLog.d(TAG, "STREAM_RING");
                break;
            case 3:
                //AudioManager.STREAM_MUSIC
                setVolumeControlStream(AudioManager.STREAM_MUSIC);
                RLog.d(TAG, "STREAM_MUSIC");
                break;
            case 4:
                //AudioManager.STREAM_ALARM
                setVolumeControlStream(AudioManager.STREAM_ALARM);
                break;
            case 5:
                //AudioManager.STREAM_NOTIFICATION
                setVolumeControlStream(AudioManager.STREAM_NOTIFICATION);
                break;
            case -1:
                //未匹配则不设置
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resumed screen replaces the context UIUtils holds, so it points at the most
        // recently resumed activity.
        UIUtils.setContext(this);
        PathConfig.initFile();
        if (ConfigLoader.get().getToolbarColorChangeEnable()) {
            StatusBarUtil.setColorNoTranslucent(this, getResources().getColor(R.color.title_bg));
        }
        isAutoVolume = AppStore.getIsAutoVolume();
        // Paired with notifyPocActivityStatus(false) in onPause, so the status is true only
        // between this activity's onResume and onPause.
        EvdenorInterfaceManager.getInstance().notifyPocActivityStatus(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        EvdenorInterfaceManager.getInstance().notifyPocActivityStatus(false);
        // The keyboard counts as shown when its measured height exceeds 100; see isSoftInputShow.
        if (isSoftInputShow()) {
            hideSoftInput();
        }
    }

    @Override
    protected void onDestroy() {
        // Both dialogs are closed before super.onDestroy so neither stays attached to the window
        // of a destroyed activity.
        hideProgressDialog();
        stopProgressDialog();
        super.onDestroy();
        if (useBusEvent()) {
            EventBusUtils.unregister(this);
        }
        AppActivityManager.getAppActivityManager().finishActivity(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // With a non-empty auto volume type, releasing volume down, or volume up with no repeat,
        // posts HotKeySpeak(false) and consumes the key; this ends the talk started in onKeyDown,
        // whichever key the type assigns to talking. An empty type passes the key to the default
        // handling.
        if (!TextUtils.isEmpty(AppStore.getAutoVolumeType()) && (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP && event.getRepeatCount() == 0)) {
            RLog.d("onKeyDown==松开音量键");
            EventBus.getDefault().postSticky(new EventMessage<HotKeySpeak>(EventCode.EVENT_ishotkeySpeak, new HotKeySpeak(false)));
            return true;
        } else {
            return super.onKeyUp(keyCode, event);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Type "0" makes volume up the talk key and "1" makes volume down the talk key; the other
        // key, and both keys for any other type, step the volume through AudioHelper. E.g. type
        // "1": pressing volume down posts HotKeySpeak(true), pressing volume up raises the volume.
        String autotype = AppStore.getAutoVolumeType();
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP: //音量加号 24
                if (autotype.equals("0")) {
                    // Holding the key repeats onKeyDown; only the first press (repeat count 0)
                    // posts, so one hold yields one start event.
                    if (event.getRepeatCount() == 0) {
                        RLog.d("onKeyDown==音加说话");
                        // postSticky keeps the last HotKeySpeak, so a subscriber that registers
                        // later still receives the current state.
                        EventBus.getDefault().postSticky(new EventMessage<HotKeySpeak>(EventCode.EVENT_ishotkeySpeak, new HotKeySpeak(true)));
                    }
                } else {
                    //上
                    AudioHelper.getInstance().adjustStreamVolumeUp();
                }
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN://音量减号 25
                if (autotype.equals("1")) {
                    //说话
                    if (event.getRepeatCount() == 0) {
                        RLog.d("onKeyDown==音量减说话");
                        EventBus.getDefault().postSticky(new EventMessage<HotKeySpeak>(EventCode.EVENT_ishotkeySpeak, new HotKeySpeak(true)));
                    }
                } else {
                    //下
                    AudioHelper.getInstance().adjustStreamVolumeDown();
                }
                break;
            default://其他功能按键
                return super.onKeyDown(keyCode, event);
        }
        // Both volume keys are consumed here so the system's own volume handling does not also act
        // on them.
        return true;
    }

    public void setBitmap(ImageView img, int resid) {
        // Skips the load once the activity is finishing; any exception from Glide is logged, not
        // rethrown.
        if (isFinishing()) {
            return;
        }
        try {
            Glide.with(this)
                    .load(resid)
                    .into(img);
        } catch (Exception e) {
            RLog.e(TAG, "Glide异常", e.getMessage());
            e.printStackTrace();
        }
    }

    public void setBitmap(ImageView img, String id, int resid) {
        if (isFinishing()) {
            return;
        }
        try {
            // Lookup by id is handed to ResourcesLoader together with resid; exceptions are logged
            // the same way as above.
            ResourcesLoader.get().setBitmap(img, id, resid);
        } catch (Exception e) {
            RLog.e(TAG, "Glide异常", e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 隐藏软键盘
     */
    public void hideSoftInput() {
        KeyboardUtils.hideSoftInput(BaseActivity.this);
    }

    /**
     * 返回软件盘的显示或隐藏
     *
     * @return true显示, 否则false
     */
    public boolean isSoftInputShow() {
        // Heights above 100 are taken as the keyboard being open; smaller values, including 0,
        // read as closed.
        return SystemUtils.getKeyBoardHeight(this) > 100;
    }

    /**
     * Subclasses return true to get the login loading dialog shown in onCreate.
     */
    public boolean useProgressDialog() {
        return false;
    }

    /**
     * 进度
     */
    public void startProgressDialog() {
        if (customProgressDialog == null)
            customProgressDialog = new LoadingDialog(this);
        // A message set before the first show is kept; the default loading text fills in only when
        // none is set.
        if (customProgressDialog.getMessage() == null) {
            customProgressDialog.setMessage(StringLoader.get().getString(R.string.loading, "loading"));
        }
        // Repeated calls while the dialog is open do nothing.
        if (!customProgressDialog.isShowing()) {
            customProgressDialog.show();
        }
    }

    public void stopProgressDialog() {
        // Null until startProgressDialog runs, so calling this first is a no-op; the instance is
        // kept for reuse.
        if (customProgressDialog != null) {
            if (customProgressDialog.isShowing()) {
                customProgressDialog.dismiss();
            }
        }
    }
}
