/*
 * Shows a one-to-one voice call invitation, incoming or outgoing, and ends it through acceptance,
 * refusal, hang-up or timeout. start() passes the NewCallInviteEntity as the "data" extra.
 * initView reads it and sets up buttons and tones. initData starts a once-per-second Timer whose
 * ticks go to timeHan on the main thread to enforce the timeout. The presenter reports results
 * through inviterHandle and callHandle. Apart from the missing-entity case, the closing paths here
 * end in finishSelf, which does its finishing work only once.
 */
package com.galdetia.pocstar.small.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.common.base.StdAdapterBaseActivity;
import com.galdetia.pocstar.common.bean.entity.NewCallInviteEntity;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.manager.CallManager;
import com.galdetia.pocstar.common.biz.wrapper.CoreUiWrapper;
import com.galdetia.pocstar.common.biz.wrapper.PlayToneWrapper;
import com.galdetia.pocstar.common.biz.wrapper.VoiceCallWrapper;
import com.galdetia.pocstar.common.utils.ScreenWakeLockUtils;
import com.galdetia.pocstar.common.utils.SmallToastUtil;
import com.galdetia.pocstar.small.R;
import com.galdetia.pocstar.small.databinding.SmallActivitySingleCallBinding;
import com.galdetia.pocstar.small.ui.contract.SingleCallContract;
import com.galdetia.pocstar.small.ui.presenter.SingleCallPresenter;

import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

public class SingleCallActivity extends StdAdapterBaseActivity<SingleCallPresenter, SmallActivitySingleCallBinding> implements SingleCallContract.View {
    private NewCallInviteEntity singleCallEntity;
    /**
     * Ticks on its own thread; cancelled and nulled in cancelTimer.
     */
    private Timer timer = new Timer();
    /**
     * Milliseconds since the timer started. It is incremented on the Timer thread and read by
     * timeHan on the main thread.
     */
    private long time;
    /**
     * Makes the confirm button act only once.
     */
    private boolean hasClick = false;
    /**
     * Set by finishSelf; once it is true, further finishSelf calls return immediately.
     */
    private boolean isBtnEvent = false;
    // 邀请超时时间（毫秒），超时后自动取消
    private int invitationSecs = 30 * 1000;
    /**
     * Bound to the looper of the constructing thread, which is the main thread for an activity, so
     * handleMessage may touch views.
     */
    private final Handler timeHan = new Handler(Objects.requireNonNull(Looper.myLooper())) {
        // 重写handleMessage()方法，此方法在UI线程运行
        @Override
        public void handleMessage(Message msg) {
            if (singleCallEntity != null) {
                if (singleCallEntity.isInComing()) {
                    // With a 30000 ms limit, time reaches 30000 on the 30th tick, about 29 s after
                    // initData, because the first tick runs without delay.
                    if (time >= invitationSecs) {
                        VoiceCallWrapper.instance().callInviteEnded(singleCallEntity.uuid);
                        // Clicking cancel goes through onReturnFinishActivity, which nulls
                        // singleCallEntity. Later queued ticks therefore do nothing, and the
                        // invite is ended only once.
                        viewBinding.singleCallCancel.performClick();
                    }
                } else {
                    // For an outgoing call the name field doubles as the elapsed-time display.
                    viewBinding.singleCallName.setText(TimeUtils.millis2String(time, "mm:ss"));
                    if (time >= invitationSecs) {
                        viewBinding.singleCallCancel.performClick();
                        SmallToastUtil.showToast(R.string.singlecall_noresponse);
                    }
                }
            }

        }
    };

    public static void start(NewCallInviteEntity entity) {
        Intent intent = new Intent(BaseApplication.context(), SingleCallActivity.class);
        intent.putExtra("data", entity);
        ActivityUtils.startActivity(intent);
    }
    @Override
    public SmallActivitySingleCallBinding initViewBinding(LayoutInflater inflater) {
        return SmallActivitySingleCallBinding.inflate(inflater);
    }

    @Override
    public SingleCallPresenter createPresenter() {
        return new SingleCallPresenter(this);
    }

    @Override
    public void initView() {
        singleCallEntity = (NewCallInviteEntity) getIntent().getSerializableExtra("data");
        if (singleCallEntity == null) {
            LogManger.print("LOG_TAG_COMM", "SingleCallActivity need NewCallInviteEntity ");
            finish();
            return;
        }
        // Full-duplex invitations wait 60 s; others wait 30 s.
        invitationSecs = singleCallEntity.isFullDuplexCall ? 60 * 1000 : 30 * 1000;

        // 先主动Reset
        CoreUiWrapper.resetNormalStatus();
        ScreenWakeLockUtils.acquireScreenWakeLock();
        // Cleared again in onDestroy.
        VoiceCallWrapper.instance().receiveInviting = true;
        hasClick = false;

        // Incoming: confirm is shown and focused, and the received-invite tone plays. Outgoing:
        // confirm is hidden but keeps its layout space, cancel takes focus, and the send tone
        // plays.
        if (singleCallEntity.isInComing()) {
            CoreUiWrapper.enterCustomIterator("new_call_in");
            viewBinding.singleCallConfirm.setVisibility(View.VISIBLE);
            viewBinding.singleCallCancel.setText(R.string.singlecall_cancel);
            PlayToneWrapper.receivedVoiceInvite();
            viewBinding.singleCallConfirm.setFocusable(true);
            viewBinding.singleCallConfirm.requestFocus();
        } else {
            CoreUiWrapper.enterCustomIterator("new_call_out");
            viewBinding.singleCallConfirm.setVisibility(View.INVISIBLE);
            viewBinding.singleCallCancel.setText(R.string.singlecall_cancel_host);
            viewBinding.singleCallCancel.setFocusable(true);
            viewBinding.singleCallCancel.requestFocus();
            PlayToneWrapper.sendVoiceInvite();

        }
        viewBinding.singleCallName.setAutoFocused(true);
        viewBinding.singleCallHint.setAutoFocused(true);
        viewBinding.singleCallConfirm.setOnClickListener(v -> {
            // hasClick is set before the null checks, so even a click that reaches no presenter
            // blocks later clicks.
            if (hasClick) {
                return;
            }
            hasClick = true;
            if (mPresenter == null) {
                return;
            }
            if (singleCallEntity == null) {
                return;
            }
            mPresenter.accept(singleCallEntity);
        });
        viewBinding.singleCallCancel.setOnClickListener(v -> {
            // 呼出时，是挂断
            onReturnFinishActivity();

        });
        setRecyclerInfo(true, true, false);
    }

    @Override
    public void initData() {
        if (singleCallEntity != null) {
            // Received invitations show the inviter's name and a hint that depends on full duplex.
            // Otherwise the name field starts with the elapsed time.
            if (singleCallEntity.isReceived()) {
                VoiceCallWrapper.instance().chatMemberName = singleCallEntity.inviterName;
                if (singleCallEntity.isFullDuplexCall) {
                    viewBinding.singleCallName.setText(singleCallEntity.inviterName);
                    viewBinding.singleCallHint.setText(R.string.join_voice_communication);
                } else {
                    viewBinding.singleCallName.setText(singleCallEntity.inviterName);
                    viewBinding.singleCallHint.setText(R.string.singlecall_callhint);
                }
            } else {
                viewBinding.singleCallName.setText(TimeUtils.millis2String(time, "mm:ss"));
                viewBinding.singleCallHint.setText(R.string.singlecall_waitinghint);
            }
        }
        // Delay 0 and period 1000 ms: the first tick sets time to 1000 at once.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                time += 1000L;
                timeHan.sendEmptyMessage(0);
            }
        }, 0, 1000);
    }

    @Override
    public void inviterHandle(boolean success, int errorCode) {
        // 仅处理主叫方的邀请结果
        if (singleCallEntity == null) {
            return;
        }
        if (singleCallEntity.isReceived()) {
            return;
        }
        // A failed invite resets CallManager before closing; a successful one closes without a
        // reset.
        if (!success) {
            CallManager.getInstance().reset();
        }
        finishSelf();
    }

    @Override
    public void callHandle() {
        if (singleCallEntity == null) {
            return;
        }
        // Only the received side reacts here: it resets CallManager and closes.
        if (singleCallEntity.isReceived()) {
            CallManager.getInstance().reset();
            finishSelf();
        }
    }

    @Override
    public boolean isfinishSelf() {
        return this.isBtnEvent;
    }

    @Override
    public void finishSelf() {
        // Guarded by isBtnEvent, so resetting the UI status and finishing happen once however many
        // callbacks arrive.
        if (isfinishSelf()) {
            return;
        }
        this.isBtnEvent = true;
        CoreUiWrapper.resetNormalStatus();
        ActivityUtils.finishActivity(this, true);
    }

    @Override
    public void cancelInviteCall() {
        // Ignored once the activity is finishing or destroyed.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        onReturnFinishActivity();
    }

    @Override
    public void onReturnFinishActivity() {
        VoiceCallWrapper.instance().inviting = false;
        // The refusal is sent at most once: the entity is nulled afterwards, so a second pass only
        // calls finishSelf. Full-duplex, unprocessed, outgoing invitations use mySelfRefuse; all
        // others use refuse with the entity.
        if (singleCallEntity != null && mPresenter != null) {
            CallManager.getInstance().reset();
            if (singleCallEntity.isFullDuplexCall && singleCallEntity.isUnProcess() && !singleCallEntity.isInComing()) {
                mPresenter.mySelfRefuse();
            } else {
                mPresenter.refuse(singleCallEntity);
            }
            singleCallEntity = null;
        }
        finishSelf();
    }

    @Override
    protected void onStdUp(String result) {
        // Up moves focus from confirm to cancel.
        if (viewBinding.singleCallConfirm.hasFocus()) {
            viewBinding.singleCallCancel.setFocusable(true);
            viewBinding.singleCallCancel.requestFocus();
        }
    }

    @Override
    protected void onStdDown(String result) {
        // Down moves focus from cancel to confirm only while confirm is visible, which initView
        // sets only for an incoming call.
        if (viewBinding.singleCallCancel.hasFocus() && viewBinding.singleCallConfirm.getVisibility() == View.VISIBLE) {
            viewBinding.singleCallConfirm.setFocusable(true);
            viewBinding.singleCallConfirm.requestFocus();
        }
    }

    @Override
    protected void onDestroy() {
        // The timer is stopped first, ending the ticks that drive timeHan before the tone stops
        // and the base teardown runs.
        cancelTimer();
        PlayToneWrapper.stopPlay();
        super.onDestroy();
        VoiceCallWrapper.instance().receiveInviting = false;
    }


    private void cancelTimer() {
        // Nulling the timer makes repeated calls skip the cancel.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

}
