/*
 * Shows the members of the current group in a list and lets the user pick members to start voice
 * calls with, or return one picked member's uid to the caller. initView and initGroup read the
 * current group and the Types.Group state, then ask the presenter to load members, which come back
 * through refreshRecyclerData. The tap handler marks members as picked, and later a PTT press, a
 * MsgSingCall event or the connect button turns the current selection into a single, whisper,
 * multi-party or duplex call. The isTemplateGroup flag, refreshed by updateGroup, decides the
 * return button's label, the connect button's state and whether leaving the screen also leaves the
 * group.
 */
package com.galdetia.pocstar.small.ui.activity;

import android.content.Intent;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.common.ExtraConstants;
import com.galdetia.pocstar.common.base.StdAdapterBaseActivity;
import com.galdetia.pocstar.common.bean.entity.MsgSingCall;
import com.galdetia.pocstar.common.bean.event.forward.InputJsonEvent;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.wrapper.AccountPermissionWrapper;
import com.galdetia.pocstar.common.biz.wrapper.AccountWrapper;
import com.galdetia.pocstar.common.biz.wrapper.CoreUiWrapper;
import com.galdetia.pocstar.common.biz.wrapper.GroupWrapper;
import com.galdetia.pocstar.common.biz.wrapper.RWWrapper;
import com.galdetia.pocstar.common.biz.wrapper.ServiceAvailableWrapper;
import com.galdetia.pocstar.common.biz.wrapper.TalkWrapper;
import com.galdetia.pocstar.common.biz.wrapper.VoiceCallWrapper;
import com.galdetia.pocstar.common.utils.DeviceUtils;
import com.galdetia.pocstar.common.utils.RecyclerUtil;
import com.galdetia.pocstar.common.utils.SmallToastUtil;
import com.galdetia.pocstar.small.R;
import com.galdetia.pocstar.small.bean.entity.MyMember;
import com.galdetia.pocstar.small.databinding.SmallActivityMemberListBinding;
import com.galdetia.pocstar.small.ui.adapter.MemberListAdapter;
import com.galdetia.pocstar.small.ui.contract.SmallMemberListContract;
import com.galdetia.pocstar.small.ui.presenter.SmallMemberListPresenter;
import com.ixlanex.slclient.Types;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MemberListActivity extends StdAdapterBaseActivity<SmallMemberListPresenter, SmallActivityMemberListBinding> implements SmallMemberListContract.View {

    /**
     * Cached own account, filled by updateMySelf or lazily by getMyId; while it is null, PTT and
     * MsgSingCall handling do nothing.
     */
    private Types.User mySelf = null;
    private Types.Group currentGroup;
    private MemberListAdapter memberAdapter;
    /**
     * Mirrors GroupWrapper.isTempGroup for currentGroup and is recomputed on every initGroup call.
     */
    private Boolean isTemplateGroup = false;
    /**
     * Set only by initData, when the launching intent's type extra is 2; a tap then returns a uid
     * instead of toggling the selection.
     */
    private boolean isSelectMember = false;

    @Override
    public SmallActivityMemberListBinding initViewBinding(LayoutInflater layoutInflater) {
        return SmallActivityMemberListBinding.inflate(layoutInflater);
    }

    @Override
    public SmallMemberListPresenter createPresenter() {
        return new SmallMemberListPresenter(this);
    }


    /**
     * Starts the screen in group mode from the application context, so no calling activity is
     * needed.
     */
    public static void startFromGroup() {
        Intent intent = new Intent(BaseApplication.context(), MemberListActivity.class);
        intent.putExtra("type", ExtraConstants.Type.SmallMemberType.TYPE_GROUP);
        ActivityUtils.startActivity(intent);
    }

    /**
     * Builds, but does not start, a call-mode intent, so the caller can launch it however it
     * needs, for example for a result.
     */
    public static Intent getCallIntent() {
        Intent intent = new Intent(BaseApplication.context(), MemberListActivity.class);
        intent.putExtra("type", ExtraConstants.Type.SmallMemberType.TYPE_CALL);
        return intent;
    }

    @Override
    public void initView() {
        // Must run first, because the full-duplex view, the return label and the initial load
        // below all read currentGroup and isTemplateGroup.
        initGroup();
        memberAdapter = new MemberListAdapter(this, null);
        viewBinding.memberList.setLayoutManager(new LinearLayoutManager(this));
        memberAdapter.setOnItemClickListener((position, model) -> {
            // In selection mode, any member is returned, online or not, with its uid in the "data"
            // extra and RESULT_OK.
            if (isSelectMember) {
                Intent intent = new Intent();
                intent.putExtra("data", model.user.uid);
                setResult(RESULT_OK, intent);
                ActivityUtils.finishActivity(MemberListActivity.this, true);
            } else {
                // Offline members and members of a temp group cannot be picked; the tap is
                // ignored.
                if (!model.user.online) {
                    return;
                }
                if (GroupWrapper.instance().isTempGroup(currentGroup)) {
                    return;
                }
                // check: 1 = not selected, 2 = selected
                if (model.check == 1) {
                    model.check = 2;
                    memberAdapter.refreshByModel(model);

                } else if (model.check == 2) {

                    // On HYT50Pro, deselecting a picked member first simulates a tap on the states
                    // bar's action view, before the check flag changes.
                    if (DeviceUtils.HYT50Pro()){
                        viewBinding.memberStates.getViewBinding().statesAction.performClick();
                    }

                    model.check = 1;
                    memberAdapter.refreshByModel(model);
                }
            }
        });
        viewBinding.memberList.addItemDecoration(RecyclerUtil.getColorLine(R.color.pocstar_small_common_divider_list_item));
        viewBinding.memberList.setAdapter(memberAdapter);
        // The recycler setup differs only in the second flag, which is true only on IP310 devices.
        if (DeviceUtils.isIP310())
            setRecyclerInfo(true, true, true, viewBinding.memberList, memberAdapter);
        else
            setRecyclerInfo(true, false, true, viewBinding.memberList, memberAdapter);

        updateFullDuplexView();

        viewBinding.memberStates.setReturnClickEvent(view -> onReturnFinishActivity());
        updateReturnUI();
        mPresenter.loadDataBySdk(currentGroup, getMyId(), true);
        LogManger.print("LOG_TAG_MEMBER", "进入成员列表 " + (isCallModel() ? "Call 模式" : "Group模式"));
    }

    /**
     * The connect button is enabled in call mode when full-duplex single call is allowed and the
     * group is not temp. Otherwise it is disabled, except on Q85, where it is always enabled and
     * always starts the single-duplex path. For example, group mode on Q85 shows connect and calls
     * startSingleDuplexCall.
     */
    private void updateFullDuplexView(){
        boolean singleCallFullDuplexEnable = ServiceAvailableWrapper.instance().isSingleCallFullDuplexEnable();
        if (isCallModel() && singleCallFullDuplexEnable && !isTemplateGroup) {
            LogManger.print(3, "LOG_TAG_TALK", "单呼权限 全双工");
            viewBinding.memberStates.setActionEnable(true);
            viewBinding.memberStates.setActionText(StringUtils.getString(R.string.connect));
            viewBinding.memberStates.setActionClickEvent(v -> {
                if (DeviceUtils.isQ85()){
                    startSingleDuplexCall();
                }else {
                    startFullDuplexCall();
                }

            });
        } else {
            LogManger.print(3, "LOG_TAG_TALK", "单呼权限 半双工");
            viewBinding.memberStates.setActionEnable(false);
            if (DeviceUtils.isQ85()){
                viewBinding.memberStates.setActionEnable(true);
                viewBinding.memberStates.setActionText(StringUtils.getString(R.string.connect));
                viewBinding.memberStates.setActionClickEvent(v -> {
                    startSingleDuplexCall();
                });
            }
        }

    }

    private void startFullDuplexCall() {
        // The full-duplex flag is set before the presenter receives the selection, so the call it
        // starts sees the flag already on.
        RWWrapper.setFullDuplex(true);
        List<MyMember> list = memberAdapter.getSelectMember();
        mPresenter.fullDuplexCall(list);

    }

    private void startSingleDuplexCall() {
        // Clears the full-duplex flag before handing the selection to the presenter, the opposite
        // of startFullDuplexCall.
        RWWrapper.setFullDuplex(false);
        List<MyMember> selectMember = memberAdapter.getSelectMember();
        LogManger.print(3, "LOG_TAG_TALK", "selectUidList:" + selectMember);
        mPresenter.singleFullDuplexCall(selectMember);
    }

    /**
     * Runs on the main thread and follows the same decision path as onStdPttDown, without the
     * key-code check.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgSingCall(MsgSingCall bean) {
        LogManger.print(3, "LOG_TAG_TALK", "onMsgSingCall");
        if (null != memberAdapter) {
            if (null != mySelf && mySelf.audio_enabled) {
                List<MyMember> myMembers = memberAdapter.getSelectMember();
                if (ObjectUtils.isNotEmpty(myMembers)) {

                    // Keeps only the picked members whose audio is enabled; the count check below
                    // still uses the full selection size.
                    List<MyMember> canCallList = new ArrayList<>();
                    for (MyMember myMember : myMembers) {
                        if (myMember.user.audio_enabled) {
                            canCallList.add(myMember);
                        }
                    }
                    // One pick with audio off shows audio_enable. For example, three picks with
                    // one audio-enabled member call callMany with that one uid.
                    if (myMembers.size() == 1) {
                        if (canCallList.size() == 0) {
                            SmallToastUtil.showToast(R.string.audio_enable);
                            return;
                        }
                        if (!AccountPermissionWrapper.instance().isMemberCreateSingleEnable()) {
                            LogManger.print(3, "LOG_TAG_TALK", "单呼权限被关闭");
                            return;
                        }
                        long uid = myMembers.get(0).user.uid;
                        RWWrapper.setFullDuplex(false);
                        // Picks a direct single call or a whisper call depending on the service
                        // mode; both run with full duplex off.
                        if (ServiceAvailableWrapper.instance().isSingleCallModeNoInvite()) {
                            VoiceCallWrapper.instance().singleCall(uid);
                        } else {
                            VoiceCallWrapper.instance().whisperCall(uid);
                        }
                    } else {
                        if (canCallList.size() == 0) {
                            SmallToastUtil.showToast(R.string.group_cannot_call);
                            return;
                        }
                        if (!AccountPermissionWrapper.instance().isMemberCreateTempEnable()) {
                            LogManger.print(3, "LOG_TAG_TALK", "多呼权限被关闭");
                            return;
                        }
                        long[] uid = new long[canCallList.size()];
                        for (int i = 0; i < canCallList.size(); i++) {
                            uid[i] = canCallList.get(i).user.uid;
                        }
                        VoiceCallWrapper.instance().callMany(uid);
                    }
                } else {
                    // With nothing picked, PTT speaks to the group; onStdPttUp stops it.
                    TalkWrapper.instance().startSpeak("pttSpeak");
                }
            }
        }
    }

    @Override
    public void initData() {
        // A missing extra reads as -1 and keeps list mode.
        int intExtra = getIntent().getIntExtra("type", -1);
        if (intExtra == 2) {
            isSelectMember = true;
        }
    }

    private void initGroup() {
        // Resets the current group in GroupWrapper, then reads it back, so currentGroup always
        // comes from GroupWrapper rather than from a stored value.
        GroupWrapper.instance().setCurrentGroup(null);
        currentGroup = GroupWrapper.instance().getCurrentGroup();
        isTemplateGroup = GroupWrapper.instance().isTempGroup(currentGroup);
    }

    private void updateReturnUI() {
        // A temp group shows hang up, matching onReturnFinishActivity, which leaves the group on
        // return.
        if (isTemplateGroup) {
            viewBinding.memberStates.setReturnText(R.string.hang_up);
        } else {
            viewBinding.memberStates.setReturnText(R.string.back);
        }
    }

    @Override
    public void updateMySelf() {
        mySelf = AccountWrapper.instance().getMyself();
    }

    @Override
    public void updateGroup() {
        // Keeps the previous flag so the button and label are rebuilt only when the temp state
        // changes, for example false to true switches the return text to hang up.
        boolean oldTmpGroup = isTemplateGroup;
        initGroup();
        if (isTemplateGroup != oldTmpGroup) {
            updateFullDuplexView();
            updateReturnUI();
        }

    }

    @Override
    public long getMyId() {
        // Loads the account on first use; 0 is returned when no account is available.
        if (null == mySelf) {
            mySelf = AccountWrapper.instance().getMyself();
        }
        return null == mySelf ? 0 : mySelf.uid;
    }

    @Override
    public Types.Group getGroup() {
        return currentGroup;
    }

    @Override
    public int getViewType() {
        // A temp group always counts as group mode, whatever the intent says; otherwise the
        // intent's type extra is used, defaulting to call mode.
        if (isTemplateGroup) {
            return ExtraConstants.Type.SmallMemberType.TYPE_GROUP;
        } else {
            Intent intent = getIntent();
            if (null != intent) {
                return intent.getIntExtra("type", ExtraConstants.Type.SmallMemberType.TYPE_CALL);
            }
        }
        return ExtraConstants.Type.SmallMemberType.TYPE_CALL;
    }

    /**
     * Depends on getViewType, so it can change while the screen is open when updateGroup flips the
     * temp state.
     */
    public boolean isCallModel() {
        return getViewType() == ExtraConstants.Type.SmallMemberType.TYPE_CALL;
    }

    @Override
    public void showProgressDialog() {
        super.showProgressDialog();
    }

    @Override
    public void dismissProgressDialog() {
        super.dismissProgressDialog();
    }


    @Override
    protected void onStdPttDown(String code) {
        LogManger.print(3, "LOG_TAG_TALK", "currentIsMemberIterator:"+ CoreUiWrapper.currentIsMemberIterator(code));
        if (null == memberAdapter) {
            return;
        }
        // Only keys that CoreUiWrapper reports as the member-iterator context trigger a call;
        // others are ignored.
        if (!CoreUiWrapper.currentIsMemberIterator(code)) {
            return;
        }
        if (null != mySelf && mySelf.audio_enabled) {
            List<MyMember> myMembers = memberAdapter.getSelectMember();
            if (ObjectUtils.isNotEmpty(myMembers)) {

                List<MyMember> canCallList = new ArrayList<>();
                for (MyMember myMember : myMembers) {
                    if (myMember.user.audio_enabled) {
                        canCallList.add(myMember);
                    }
                }
                if (myMembers.size() == 1) {
                    if (canCallList.size() == 0) {
                        SmallToastUtil.showToast(R.string.audio_enable);
                        return;
                    }
                    // With the single-call permission off, the press only logs and no call or
                    // speech starts.
                    if (!AccountPermissionWrapper.instance().isMemberCreateSingleEnable()) {
                        LogManger.print(3, "LOG_TAG_TALK", "单呼权限被关闭");
                        return;
                    }
                    long uid = myMembers.get(0).user.uid;
                    RWWrapper.setFullDuplex(false);
                    if (ServiceAvailableWrapper.instance().isSingleCallModeNoInvite()) {
                        VoiceCallWrapper.instance().singleCall(uid);
                    } else {
                        VoiceCallWrapper.instance().whisperCall(uid);
                    }
                } else {
                    if (canCallList.size() == 0) {
                        SmallToastUtil.showToast(R.string.group_cannot_call);
                        return;
                    }
                    if (!AccountPermissionWrapper.instance().isMemberCreateTempEnable()) {
                        LogManger.print(3, "LOG_TAG_TALK", "多呼权限被关闭");
                        return;
                    }
                    // Only audio-enabled members' uids are collected, in selection order; the
                    // full-duplex flag is not changed on this path.
                    long[] uid = new long[canCallList.size()];
                    for (int i = 0; i < canCallList.size(); i++) {
                        uid[i] = canCallList.get(i).user.uid;
                    }
                    VoiceCallWrapper.instance().callMany(uid);
                }
            } else {
                TalkWrapper.instance().startSpeak("pttSpeak");
            }
        }
    }

    @Override
    protected void onStdPttUp(String code) {
        LogManger.print(3, "LOG_TAG_TALK", "testtest 004");
        // Always stops group speech, even when the press started a call instead.
        TalkWrapper.instance().stopSpeak("pttSpeak");
    }

    @Override
    public void onInputJsonEvent(InputJsonEvent event) {
        super.onInputJsonEvent(event);

        String key = event.event.name();
        // Any input event whose name contains "call_up" acts as a tap on the states bar's action
        // view.
        if (key.contains("call_up")) {
            viewBinding.memberStates.getViewBinding().statesAction.performClick();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Sets the inherited canDealStd flag after the base pause handling has run.
        canDealStd = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (null != mPresenter) {
            // Reapplies the presenter's core UI state on each return to the foreground; the null
            // check skips it when no presenter exists.
            mPresenter.setCoreUiModel();
        }
    }

    @Override
    protected void onDestroy() {
        // Logs the mode while the intent is still readable, then resets CoreUiWrapper to normal
        // status before the base teardown.
        LogManger.print("LOG_TAG_MEMBER", "退出组成员列表 " + (isCallModel() ? "Call 模式" : "Group模式"));
        CoreUiWrapper.resetNormalStatus();
        super.onDestroy();
    }

    @Override
    public void refreshRecyclerData(List<MyMember> models) {
        if (null != memberAdapter) {
            // Items are added to the adapter, and focus is restored 200 ms later on the main
            // handler, so the list has time to lay out the new rows.
            memberAdapter.addAllData(models);

            ThreadUtils.getMainHandler().postDelayed(() -> {
                resetFocusViewIndex(memberAdapter.lastFocusPosition);
            }, 200);
        }
    }

    @Override
    public void onReturnFinishActivity() {
        // Leaves a temp group before closing, so returning from a temp group also hangs it up.
        if (isTemplateGroup) {
            GroupWrapper.instance().leaveGroup();
        }
        super.onReturnFinishActivity();
    }
}
