/*
 * Shows the prompt for an incoming callback invitation, read as a NewCallInviteEntity from the
 * "data" extra, over the lock screen. The user can accept it through VoiceCallWrapper, join the
 * queue through BusyWrapper, or refuse it, which also posts a sticky CallInviteRemindNewEvent with
 * the invite. A new invitation arriving while the prompt is open goes to onNewIntent and replaces
 * the shown one. The reminder tone plays only when no video invite or chat is in progress, and
 * onDestroy stops it and resets the status entered through CoreUiWrapper.
 */
package com.galdetia.pocstar.large.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.WindowManager;

import com.blankj.utilcode.util.ActivityUtils;
import com.galdetia.pocstar.base.utils.EventBusUtil;
import com.galdetia.pocstar.common.base.PocBaseActivity;
import com.galdetia.pocstar.common.bean.entity.NewCallInviteEntity;
import com.galdetia.pocstar.common.bean.event.CallInviteRemindNewEvent;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.wrapper.BusyWrapper;
import com.galdetia.pocstar.common.biz.wrapper.CoreUiWrapper;
import com.galdetia.pocstar.common.biz.wrapper.PlayToneWrapper;
import com.galdetia.pocstar.common.biz.wrapper.VideoWrapper;
import com.galdetia.pocstar.common.biz.wrapper.VoiceCallWrapper;
import com.galdetia.pocstar.common.contract.VoiceCallInviteRemindContract;
import com.galdetia.pocstar.common.presenter.VoiceCallInviteRemindPresenter;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.databinding.LargeActivityVoiceCallInviteRemindBinding;
import com.ixlanex.slclient.Types;

public class VoiceCallInviteRemindActivity extends PocBaseActivity<VoiceCallInviteRemindPresenter, LargeActivityVoiceCallInviteRemindBinding> implements VoiceCallInviteRemindContract.View {

    /**
     * Both are replaced together whenever an intent carries a non-null "data" entity; they stay
     * null until one does, and the buttons pass whatever they hold.
     */
    private NewCallInviteEntity newCallInviteEntity;
    private Types.Invite invite;

    @Override
    public void preInit() {
        super.preInit();
    }

    @Override
    public LargeActivityVoiceCallInviteRemindBinding initViewBinding(LayoutInflater layoutInflater) {
        return LargeActivityVoiceCallInviteRemindBinding.inflate(layoutInflater);
    }

    @Override
    public VoiceCallInviteRemindPresenter createPresenter() {
        return new VoiceCallInviteRemindPresenter(this);
    }

    @Override
    public void initView() {
        // Lets the prompt show over the lock screen, turns the display on and keeps it on.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // 答复回呼
        viewBinding.llInfo.setOnClickListener(view -> {
            // Accepts the latest invitation shown; finishing then runs onDestroy, which stops the
            // tone.
            VoiceCallWrapper.instance().acceptCallInvite(newCallInviteEntity);
            ActivityUtils.finishActivity(mActivity);
        });

        // 加入队列
        viewBinding.tvQueue.setOnClickListener(view -> {
            // Queueing neither accepts nor refuses the invitation here; it only activates
            // BusyWrapper and closes the prompt.
            BusyWrapper.active();
            ActivityUtils.finishActivity(mActivity);
        });

        // 拒绝回呼
        viewBinding.tvRefuse.setOnClickListener(view -> {
            VoiceCallWrapper.instance().refuseCallInvite(newCallInviteEntity);
            // Posted sticky, so a subscriber that registers after this post still receives the
            // refused invite.
            EventBusUtil.postStickyMainThread(new CallInviteRemindNewEvent(invite));
            ActivityUtils.finishActivity(mActivity);
        });
    }

    @Override
    public void initData() {
        refreshUserInfo(getIntent());
        // The tone is skipped while VideoWrapper is inviting or chatting, but the prompt is still
        // shown and filled in.
        if (!VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_INVITING) && !VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_CHATTING)) {
            PlayToneWrapper.receivedVoiceInviteReminder();
            LogManger.info("LOG_TAG_CALL_INVITE_REMIND", "收到回呼提醒并且弹出回呼提醒提示框");
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Only the labels and stored invitation are refreshed; the tone is not restarted, and
        // getIntent() still returns the first intent because setIntent is not called.
        super.onNewIntent(intent);
        LogManger.info("LOG_TAG_CALL_INVITE_REMIND", "正处在回呼提醒提示状态，又收到了一个新的回呼提醒，刷新UI，讲新的回呼提醒信息更新到UI");
        refreshUserInfo(intent);
    }

    private void refreshUserInfo(Intent intent) {
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // The extra is cast to NewCallInviteEntity; a Serializable of another type would
                // throw ClassCastException.
                newCallInviteEntity = (NewCallInviteEntity) bundle.getSerializable("data");
                LogManger.info("LOG_TAG_CALL_INVITE_REMIND", "收到邀请 数据信息： " + newCallInviteEntity);
                if (newCallInviteEntity != null) {
                    viewBinding.tvUsername.setText(String.format("%s:%s", getString(R.string.comm_name), newCallInviteEntity.inviterName));
                    invite = NewCallInviteEntity.toInvite(newCallInviteEntity);
                    // Entered for each valid invitation, and undone by resetNormalStatus in
                    // onDestroy.
                    CoreUiWrapper.enterCustomIterator("new_call_in", false);
                }
            }
        }
    }

    @Override
    public void finishSelf() {
        ActivityUtils.finishActivity(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        PlayToneWrapper.stopPlay();
        // Leaves the "new_call_in" state entered in refreshUserInfo, whichever button closed the
        // prompt.
        CoreUiWrapper.resetNormalStatus();
        LogManger.info("LOG_TAG_CALL_INVITE_REMIND", "UI onDestroy() 停止播放提示音 隐藏回呼提醒提示框");
        super.onDestroy();
    }
}
