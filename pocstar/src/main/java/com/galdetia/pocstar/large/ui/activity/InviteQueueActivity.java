/*
 * Lists pending call invitations and lets the user accept one. initData snapshots
 * VoiceCallRecordWrapper's invite list into a CommAdapter, whose convert shows the other party's
 * name and the invite time. A tap on an invitation sent by someone else asks VoiceCallWrapper to
 * accept that user's last invitation, and closes the screen when that succeeds.
 */
package com.galdetia.pocstar.large.ui.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ActivityUtils;
import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.base.biz.adapter.CommAdapter;
import com.galdetia.pocstar.base.mvp.IPresenter;
import com.galdetia.pocstar.base.utils.DateTimeUtil;
import com.galdetia.pocstar.common.base.PocBaseActivity;
import com.galdetia.pocstar.common.biz.wrapper.AccountWrapper;
import com.galdetia.pocstar.common.biz.wrapper.MemberWrapper;
import com.galdetia.pocstar.common.biz.wrapper.VoiceCallRecordWrapper;
import com.galdetia.pocstar.common.biz.wrapper.VoiceCallWrapper;
import com.galdetia.pocstar.common.utils.CommUtils;
import com.galdetia.pocstar.common.utils.RecyclerUtil;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.databinding.LargeActivityInviteQueueBinding;
import com.galdetia.pocstar.large.databinding.LargeItemCommonListDialogBinding;
import com.ixlanex.slclient.Types;

import java.util.ArrayList;

/**
 * The queue of call invitations that wait for an answer (the member screen's menu): who and when;
 * tapping an invitation from another user accepts it.
 */
public class InviteQueueActivity extends PocBaseActivity<IPresenter, LargeActivityInviteQueueBinding> {

    public static void start() {
        Intent intent = new Intent(BaseApplication.context(), InviteQueueActivity.class);
        ActivityUtils.startActivity(intent);
    }

    @Override
    public LargeActivityInviteQueueBinding initViewBinding(LayoutInflater inflater) {
        return LargeActivityInviteQueueBinding.inflate(inflater);
    }

    @Override
    public IPresenter createPresenter() {
        return null;
    }

    @Override
    public void initView() {
        CommUtils.initCommTitle(this, viewBinding.rlTitle, R.string.invite_queue_title);
    }

    @Override
    public void initData() {
        // The user's own id decides, for each invitation, which side is the peer and whether a tap
        // may accept it.
        long me = AccountWrapper.instance().getMyselfUid();
        // The invite list is copied once here, so invitations added or removed later are not
        // reflected in this adapter's list.
        CommAdapter<Types.Invite, LargeItemCommonListDialogBinding> adapter = new CommAdapter<Types.Invite, LargeItemCommonListDialogBinding>(this,
                new ArrayList<>(VoiceCallRecordWrapper.instance().getCallInviteRemindList())) {
            @Override
            public void convert(LargeItemCommonListDialogBinding binding, Types.Invite invite, int position) {
                long peer = invite.inviter == me ? invite.invitee : invite.inviter;
                Types.Member member = MemberWrapper.instance().getMemberByUserId(peer);
                // Falls back to the numeric user id when the member or its user record is not
                // found.
                String name = member != null && member.user != null ? member.user.name : String.valueOf(peer);
                // epoch is multiplied by 1000 before formatting with DATE_FORMAT_HHMM, so e.g.
                // epoch 90 becomes 90000.
                binding.tvcontent.setText(name + "  " + DateTimeUtil.getTime(invite.epoch * 1000, DateTimeUtil.DATE_FORMAT_HHMM));
            }

            @Override
            public LargeItemCommonListDialogBinding createViewBinding(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
                return LargeItemCommonListDialogBinding.inflate(inflater, parent, attachToParent);
            }
        };
        adapter.setOnItemClickListener((position, invite) -> {
            // Invitations the user sent are ignored. The screen closes only when the accept call
            // returns true; otherwise it stays open.
            if (invite.inviter != me && VoiceCallWrapper.instance().acceptUserLastCallInvite(invite.inviter)) {
                finish();
            }
        });
        viewBinding.recycler.setLayoutManager(new LinearLayoutManager(this));
        viewBinding.recycler.addItemDecoration(RecyclerUtil.getDefaultLine());
        viewBinding.recycler.setAdapter(adapter);
    }
}
