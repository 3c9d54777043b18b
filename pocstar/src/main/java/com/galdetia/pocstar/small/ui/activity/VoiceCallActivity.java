/*
 * Runs the screen shown during a voice call. preInit wakes the device and shows the window over
 * the lock screen. When the "states" extra is true, it also stores the peer name in CallManager
 * and starts its call timer; initData then shows that name, and each CallTimeEvent redraws the
 * elapsed time. The hang-up button, the back action and a cancel event all go through
 * VoiceCallWrapper.hangUp, while disconnectCall resets CallManager before closing the screen.
 */
package com.galdetia.pocstar.small.ui.activity;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.galdetia.pocstar.common.base.StdAdapterBaseActivity;
import com.galdetia.pocstar.common.bean.event.CallTimeEvent;
import com.galdetia.pocstar.common.bean.event.CancelCallEvent;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.manager.CallManager;
import com.galdetia.pocstar.common.biz.widget.NetworkStateView;
import com.galdetia.pocstar.common.biz.wrapper.VoiceCallWrapper;
import com.galdetia.pocstar.common.contract.VoiceCallContract;
import com.galdetia.pocstar.common.presenter.VoiceCallPresenter;
import com.galdetia.pocstar.common.utils.DeviceUtils;
import com.galdetia.pocstar.common.utils.SmallToastUtil;
import com.galdetia.pocstar.small.R;
import com.galdetia.pocstar.small.databinding.SmallActivityVoiceCallBinding;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VoiceCallActivity extends StdAdapterBaseActivity<VoiceCallPresenter, SmallActivityVoiceCallBinding> implements VoiceCallContract.View, SensorEventListener {

    @Override
    public SmallActivityVoiceCallBinding initViewBinding(LayoutInflater layoutInflater) {
        return SmallActivityVoiceCallBinding.inflate(layoutInflater);
    }

    @Override
    public VoiceCallPresenter createPresenter() {
        return new VoiceCallPresenter(this);
    }

    @Override
    public void preInit() {
        super.preInit();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);

        // Only a launch with "states" set to true records the name and starts the timer; otherwise
        // initData shows whatever name CallManager already holds.
        boolean states = getIntent().getBooleanExtra("states", false);
        if (states) {
            String stringExtra = getIntent().getStringExtra("data");
            // An empty or missing "data" extra falls back to the name the call wrapper already
            // holds.
            if (TextUtils.isEmpty(stringExtra)) {
                stringExtra = VoiceCallWrapper.instance().chatMemberName;
            }
            CallManager.getInstance().setMemberName(stringExtra);
            CallManager.getInstance().startCallTime();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notifyEvent(NetworkStateView.NetworkStateEvent networkStateEvent) {
        // A lost connection closes the screen through finish() alone, without the
        // CallManager.reset() that disconnectCall performs.
        if (!networkStateEvent.isConnected) {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveCancelCallEvent(CancelCallEvent cancelCallEvent) {
        LogManger.print("LOG_TAG_CALL", "收到取消通话事件，接收类：VoiceCallActivity");
        // The guard skips hanging up when the screen is already closing, for example after
        // endCall's delayed disconnect has run.
        if (!this.isDestroyed() && !this.isFinishing()) {
            VoiceCallWrapper.instance().hangUp();
            disconnectCall();
        }
    }

    @Override
    public void initView() {
        viewBinding.textCallTime.setAutoFocused(true);
        viewBinding.textCallUsername.setAutoFocused(true);
        viewBinding.textCallState.setAutoFocused(true);
        viewBinding.voiceStates.setReturnEnable(true);
        viewBinding.voiceStates.setReturnText(R.string.hang_up);
        // The return button is relabelled as hang up, so pressing it ends the call instead of
        // simply leaving the screen.
        viewBinding.voiceStates.setReturnClickEvent(v -> {
            endCall();
        });
        if (DeviceUtils.isIP310()) {
            setRecyclerInfo(true, true, true);
        }
    }

    @Override
    public void initData() {
        viewBinding.textCallUsername.setText(CallManager.getInstance().getMemberName());
    }

    @Override
    public boolean useEvenBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(CallTimeEvent event) {
        refreshCallTime();
    }

    /**
     * Treats CallManager's call time as seconds and formats it as HH:MM:SS. For 3725 the steps
     * give temp 62, hour 1, minute 2 and second 5, shown as "01:02:05". Hours above 99 print all
     * their digits, so 360000 gives "100:00:00".
     */
    private void refreshCallTime() {
        int callTime = CallManager.getInstance().getCallTime();
        int temp = callTime / 60;
        int hour = temp / 60;
        int minute = temp % 60;
        int second = callTime % 60 % 60;
        String strTime = "";
        if (hour > 9) {
            strTime = strTime + hour;
        } else {
            strTime = strTime + "0" + hour;
        }
        if (minute > 9) {
            strTime = strTime + ":" + minute;
        } else {
            strTime = strTime + ":0" + minute;
        }
        if (second > 9)
            strTime = strTime + ":" + second;
        else {
            strTime = strTime + ":0" + second;
        }

        // The time text is revealed on the first tick rather than when the screen opens.
        if (!viewBinding.textCallTime.isShown()) {
            viewBinding.textCallTime.setVisibility(View.VISIBLE);
        }
        viewBinding.textCallTime.setText(strTime);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {

    }

    /**
     * 结束通话
     */
    protected void endCall() {
        // Without a network, the call keeps running and only a toast is shown.
        if (!NetworkUtils.isConnected()) {
            SmallToastUtil.showToast(R.string.network_err);
            return;
        }
        // When hangUp returns false, the screen closes itself after 3000 ms unless it is already
        // closing. When it returns true, nothing here closes it; that is left to disconnectCall or
        // a cancel event.
        boolean isCalling = VoiceCallWrapper.instance().hangUp();
        if (!isCalling) {
            ThreadUtils.runOnUiThreadDelayed(() -> {
                if (!isDestroyed() && !isFinishing()) {
                    disconnectCall();
                }
            }, 3000);
        }
    }

    @Override
    public void disconnectCall() {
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
    }

    @Override
    public void onReturnFinishActivity() {
        // Routes the back action through a click on the hang-up button, which initView bound to
        // endCall.
        viewBinding.voiceStates.getViewBinding().statesReturn.performClick();
    }

    @Override
    protected void onStdDown(String keyCode) {
        super.onStdDown(keyCode);
        // On IP310 devices the down and up keys move focus by hand to the nearest focusable view
        // below or above. Nothing happens when no view is focused or none lies in that direction.
        if (DeviceUtils.isIP310()) {
            View view = getCurrentFocus();
            if (view != null) {
                View nextView = view.focusSearch(View.FOCUS_DOWN);
                if (nextView != null) {
                    nextView.requestFocus();
                }
            }
        }
    }

    @Override
    protected void onStdUp(String keyCode) {
        super.onStdUp(keyCode);
        if (DeviceUtils.isIP310()) {
            View view = getCurrentFocus();
            if (view != null) {
                View nextView = view.focusSearch(View.FOCUS_UP);
                if (nextView != null) {
                    nextView.requestFocus();
                }
            }
        }
    }
}
