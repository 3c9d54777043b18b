/*
 * Shows a voice call invitation, even over the lock screen. initView reads the
 * NewCallInviteEntity, plays the tone for its direction and wires the two buttons to
 * VoiceCallWrapper. VoiceCallWrapper.receiveInviting is set while the screen lives, and onDestroy
 * clears it and stops the tone. finishSelf belongs to the view contract that the presenter holds.
 */
package com.galdetia.pocstar.large.ui.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.blankj.utilcode.util.ActivityUtils;
import com.galdetia.pocstar.common.base.PocBaseActivity;
import com.galdetia.pocstar.common.bean.entity.NewCallInviteEntity;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.wrapper.PlayToneWrapper;
import com.galdetia.pocstar.common.biz.wrapper.VoiceCallWrapper;
import com.galdetia.pocstar.common.contract.VoiceCallInviteRemindContract;
import com.galdetia.pocstar.common.presenter.VoiceCallInviteRemindPresenter;
import com.galdetia.pocstar.large.databinding.LargeActivityVideoReceivedInviteBinding;

/**
 * A voice single-call invitation (route ConfigWrapper.voiceARouterUrl, extra "data" a
 * NewCallInviteEntity): an incoming one is answered (the call starts) or refused, an outgoing one
 * can be withdrawn. The screen closes when the inviter cancels.
 */
public class VoiceCallReceivedInviteActivity extends PocBaseActivity<VoiceCallInviteRemindPresenter, LargeActivityVideoReceivedInviteBinding>
        implements VoiceCallInviteRemindContract.View {

    /**
     * The invitation taken from the intent. It stays null only when the screen closes at once.
     */
    private NewCallInviteEntity entity;

    @Override
    public LargeActivityVideoReceivedInviteBinding initViewBinding(LayoutInflater layoutInflater) {
        return LargeActivityVideoReceivedInviteBinding.inflate(layoutInflater);
    }

    @Override
    public VoiceCallInviteRemindPresenter createPresenter() {
        return new VoiceCallInviteRemindPresenter(this);
    }

    @Override
    public void initView() {
        // Lets the screen wake the device, show above the lock and stay on while the invitation
        // rings.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        entity = (NewCallInviteEntity) getIntent().getSerializableExtra("data");
        // Without an entity there is nothing to show or answer, so the screen logs and closes
        // before setting receiveInviting.
        if (entity == null) {
            LogManger.print("LOG_TAG_TALK", "VoiceCallReceivedInviteActivity needs a NewCallInviteEntity");
            finish();
            return;
        }
        VoiceCallWrapper.instance().receiveInviting = true;
        viewBinding.tvUser.setText(entity.inviterName);
        // Only an incoming invitation can be accepted. An outgoing one hides the accept button and
        // leaves cancel, which withdraws it through the same refuseCallInvite.
        if (entity.isInComing()) {
            viewBinding.sureButton.setVisibility(View.VISIBLE);
            PlayToneWrapper.receivedVoiceInvite();
        } else {
            viewBinding.sureButton.setVisibility(View.GONE);
            PlayToneWrapper.sendVoiceInvite();
        }
        // Accept and refuse both close the screen right after telling VoiceCallWrapper, and
        // onDestroy then stops the tone.
        viewBinding.sureButton.setOnClickListener(v -> {
            VoiceCallWrapper.instance().acceptCallInvite(entity);
            finishSelf();
        });
        viewBinding.cancelButton.setOnClickListener(v -> {
            VoiceCallWrapper.instance().refuseCallInvite(entity);
            finishSelf();
        });
    }

    @Override
    public void initData() {
    }

    @Override
    public void finishSelf() {
        ActivityUtils.finishActivity(this);
    }

    @Override
    protected void onDestroy() {
        // Also runs when the screen closed for lack of an entity, where clearing the flag has no
        // effect.
        VoiceCallWrapper.instance().receiveInviting = false;
        PlayToneWrapper.stopPlay();
        super.onDestroy();
    }
}
