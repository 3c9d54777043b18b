/*
 * Full-screen voice call screen whose state lives in the CallManager singleton rather than in the
 * activity. preInit wakes and unlocks the screen, closes at once unless the current call type is
 * CALL, and when the "states" extra is true records the peer name and starts the call timer. The
 * mic and speaker checkboxes write into CallManager, and each CallTimeEvent redraws an HH:MM:SS
 * label from CallManager's second count. The hang-up button, a lost network and a CancelCallEvent
 * all end in disconnectCall, which resets CallManager and finishes. Leaving the screen mid-call
 * shrinks it to CallFloatWindow, and finish opens the main screen when MainActivity is not in the
 * stack.
 */
package com.galdetia.pocstar.large.ui.activity;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.galdetia.pocstar.common.base.PocBaseActivity;
import com.galdetia.pocstar.common.bean.event.CallTimeEvent;
import com.galdetia.pocstar.common.bean.event.CancelCallEvent;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.manager.CallManager;
import com.galdetia.pocstar.common.biz.widget.CallFloatWindow;
import com.galdetia.pocstar.common.biz.widget.NetworkStateView;
import com.galdetia.pocstar.common.biz.wrapper.RWWrapper;
import com.galdetia.pocstar.common.biz.wrapper.VoiceCallWrapper;
import com.galdetia.pocstar.common.contract.VoiceCallContract;
import com.galdetia.pocstar.common.presenter.VoiceCallPresenter;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.databinding.LargeActivityVoiceCallBinding;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 语音通话界面。
 */
public class VoiceCallActivity extends PocBaseActivity<VoiceCallPresenter, LargeActivityVoiceCallBinding> implements
        VoiceCallContract.View, View.OnClickListener, SensorEventListener {

    /**
     * View references copied from the binding in initView; initData and refreshCallTime read them,
     * so both must run after initView.
     */
    TextView usernameView;
    TextView callTimeView;
    TextView callStateView;
    ImageButton exitFullScreenBtn;
    CheckBox micSwitch;
    CheckBox speakerSwitch;
    ImageView endCallBtn;

    View rootView;

    @Override
    public boolean useEvenBus() {
        return true;
    }

    @Override
    public LargeActivityVoiceCallBinding initViewBinding(LayoutInflater layoutInflater) {
        return LargeActivityVoiceCallBinding.inflate(layoutInflater);
    }

    @Override
    public VoiceCallPresenter createPresenter() {
        return new VoiceCallPresenter(this);
    }

    @Override
    public void onReturnFinishActivity() {

    }

    @Override
    public void preInit() {
        super.preInit();
        // Lets the call screen appear over the lock screen, turns the display on and keeps it on
        // while this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Anything other than a voice call closes the screen; the return skips the timer start and
        // the float-window removal, and the finish override may still open the main screen.
        if (CallManager.getInstance().getCurrentCallType() != CallManager.CallType.CALL) {
            finish();
            return;
        }
        // "states" true marks entry for a live call; an empty or missing "data" name falls back to
        // VoiceCallWrapper's chatMemberName before the timer starts.
        if (getIntent().getBooleanExtra("states", false)) {
            String data = getIntent().getStringExtra("data");
            if (TextUtils.isEmpty(data)) {
                data = VoiceCallWrapper.instance().chatMemberName;
            }
            CallManager.getInstance().setMemberName(data);
            CallManager.getInstance().startCallTime();
        }
        // 主动进入语音电话界面 , 就收起语音电话悬浮窗
        CallFloatWindow.getInstance().removeFloatWindow();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notifyEvent(NetworkStateView.NetworkStateEvent event) {
        // Only disconnection is acted on; events reporting a connection are ignored.
        if (!event.isConnected) {
            // 网络断开、接入点断开语音电话直接退出
            disconnectCall();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveCancelCallEvent(CancelCallEvent event) {
        LogManger.print("LOG_TAG_CALL", "收到取消通话事件，接收类：VoiceCallActivity");
        // Skips the hang-up when the screen is already finishing or destroyed, for example after
        // disconnectCall has run.
        if (!isDestroyed() && !isFinishing()) {
            VoiceCallWrapper.instance().hangUp();
            disconnectCall();
        }
    }

    @Override
    public void initView() {
        rootView = viewBinding.layoutRoot;
        callStateView = viewBinding.textCallState;
        callTimeView = viewBinding.textCallTime;
        usernameView = viewBinding.textCallUsername;
        exitFullScreenBtn = viewBinding.btnExitFullScreen;
        micSwitch = viewBinding.cbVoiceMute;
        speakerSwitch = viewBinding.cbVoiceSpeaker;
        endCallBtn = viewBinding.btnVoiceHungUp;

        exitFullScreenBtn.setOnClickListener(this);
        // openMic receives the inverse of the checked state, true when unchecked; initData checks
        // the box as !isOpenMic(), so a checked box corresponds to the mic being off.
        micSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            onMicrophone(!isChecked);
        });
        speakerSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Each speaker change starts a new background thread, so the CallManager call runs off
            // the main thread.
            new Thread(() -> {
                onSpeaker(isChecked);
            }).start();
        });
        endCallBtn.setOnClickListener(this);
        // On speaker-only devices the toggle is hidden and the speaker is forced on.
        if (RWWrapper.isOnlySpeaker()) {
            speakerSwitch.setVisibility(View.GONE);
            onSpeaker(true);
        }
    }

    @Override
    public void initData() {
        usernameView.setText(CallManager.getInstance().getMemberName());
        // The listeners from initView are already attached, so a setChecked that changes the box
        // re-applies that state to CallManager.
        micSwitch.setChecked(!CallManager.getInstance().isOpenMic());
        speakerSwitch.setChecked(CallManager.getInstance().isOpenSpeaker());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(CallTimeEvent timeEvent) {
        refreshCallTime();
    }

    /**
     * Splits the total seconds into hours, minutes and seconds, zero-padded to two digits; 3725 s
     * gives second 5, minute 62, hour 1, minute 2, so "01:02:05". Hours above 99 print in full,
     * for example "100:00:00". tickMinute equals tickSecond because that is already below 60.
     */
    private void refreshCallTime() {
        String callTime;
        int second = CallManager.getInstance().getCallTime();
        int tickSecond = second % 60;
        int minute = second / 60;
        int hour = minute / 60;
        minute = minute % 60;
        int tickMinute = tickSecond % 60;
        if (hour > 9) {
            callTime = hour + "";
        } else {
            callTime = 0 + "" + hour;
        }
        if (minute > 9) {
            callTime += ":" + minute;
        } else {
            callTime += ":" + 0 + minute;
        }
        if (tickMinute > 9) {
            callTime += ":" + tickMinute;
        } else {
            callTime += ":" + 0 + tickMinute;
        }
        // The time label is revealed on the first update.
        if (!callTimeView.isShown()) {
            callTimeView.setVisibility(View.VISIBLE);
        }
        callTimeView.setText(callTime);
    }

    private void exitFullScreen() {
        // The screen closes only if the float window was added; when addFloatWindow returns false
        // it stays in full screen.
        if (CallFloatWindow.getInstance().addFloatWindow()) {
            finish();
        }
    }

    private void onMicrophone(boolean isMute) {
        CallManager.getInstance().openMic(isMute);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnExitFullScreen) {
            exitFullScreen();
        } else if (id == R.id.btnVoiceHungUp) {
            endCall();
        }
    }

    private void onSpeaker(boolean isOpen) {
        CallManager.getInstance().setSpeakerPhoneOn(isOpen);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 挂断。
     */
    protected void endCall() {
        // Offline, hang-up is refused with a toast and the call is left running.
        if (!NetworkUtils.isConnected()) {
            showToastById(R.string.network_err);
            return;
        }

        boolean flag = VoiceCallWrapper.instance().hangUp();
        // When hangUp returns false the screen closes itself after 3000 ms, provided it is still
        // alive; when it returns true nothing further happens here.
        if (!flag) {
            ThreadUtils.runOnUiThreadDelayed(() -> {
                if (!isDestroyed() && !isFinishing()) {
                    // 手动挂断延时关闭语音电话
                    disconnectCall();
                }
            }, 3000);
        }
    }

    @Override
    public void disconnectCall() {
        // The shared call state is cleared before finishing.
        CallManager.getInstance().reset();
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // 用户离开界面时，语音电话中缩到悬浮窗
        if (CallManager.getInstance().getCurrentCallType() == CallManager.CallType.CALL) {
            exitFullScreen();
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float distance = event.values[0];
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void finish() {
        // 主界面不在栈中时先进入主界面
        if (!ActivityUtils.isActivityExistsInStack(MainActivity.class)) {
            enterMainActivity();
        }

        super.finish();
    }

    private void enterMainActivity() {
        // RWWrapper decides whether the old or current main screen is started.
        if (RWWrapper.isPtt360OldVersion()) {
            MainOldActivity.start();
        } else {
            MainActivity.start();
        }
    }
}
