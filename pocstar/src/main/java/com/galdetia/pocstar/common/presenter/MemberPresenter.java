/*
 * Drives the member-list screen: it reads the current group, dispatches single and multi-party
 * voice calls, performs group-owner actions and reacts to SDK and UI events on the main thread.
 * loadDataBySdk caches three group flags (temp group, current user is creator, single group). The
 * call-button refresh reuses those flags when a service switch arrives. call() checks network,
 * selection and the user's own audio state, then hands off to singleCall or manyCall, which go
 * through VoiceCallWrapper. singleCall stores the callee uid in selectedInviteMemberId; the accept
 * and refuse handlers record outcomes against it, and hangUp or cancelInvite reset it to 0. The
 * setUiChooseType and setFragmentType values decide which events reload data and which error toast
 * is shown.
 */
package com.galdetia.pocstar.common.presenter;

import android.util.Log;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.galdetia.pocstar.common.ExtraConstants;
import com.galdetia.pocstar.common.R;
import com.galdetia.pocstar.common.bean.event.MemberCheckChangeEvent;
import com.galdetia.pocstar.common.bean.event.MemberInviteRemindEvent;
import com.galdetia.pocstar.common.bean.event.ServiceAvailableChangedEvent;
import com.galdetia.pocstar.common.bean.event.ServicePermissionSwitchEvent;
import com.galdetia.pocstar.common.bean.event.forward.CallEvent;
import com.galdetia.pocstar.common.bean.event.forward.GroupEvent;
import com.galdetia.pocstar.common.bean.event.forward.MemberEvent;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.wrapper.AccountPermissionWrapper;
import com.galdetia.pocstar.common.biz.wrapper.AccountWrapper;
import com.galdetia.pocstar.common.biz.wrapper.GroupWrapper;
import com.galdetia.pocstar.common.biz.wrapper.MemberWrapper;
import com.galdetia.pocstar.common.biz.wrapper.RWWrapper;
import com.galdetia.pocstar.common.biz.wrapper.ServiceAvailableWrapper;
import com.galdetia.pocstar.common.biz.wrapper.VoiceCallRecordWrapper;
import com.galdetia.pocstar.common.biz.wrapper.VoiceCallWrapper;
import com.galdetia.pocstar.common.contract.MemberContract;
import com.galdetia.pocstar.common.helper.DeviceAdapterHelper;
import com.galdetia.pocstar.common.lang.callback.SingleCallback;
import com.galdetia.pocstar.common.utils.BizUtil;
import com.galdetia.pocstar.network.callback.JsonCallback;
import com.ixlanex.slclient.SlEvent;
import com.ixlanex.slclient.Types;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MemberPresenter extends MemberContract.Presenter {

    /**
     * Compared only with ExtraConstants.Type.MEMBER_CONTACT, to pick the toast text when a whisper
     * call fails.
     */
    private int uiFragmentType;

    /**
     * Compared with the COMM, CONTACTS and VOICE_CALL_RECORD member types; it gates group-change
     * reloads and the failure toast text.
     */
    private int uiChooseType;
    /**
     * Uid of the last single-call target. The accept and refuse handlers log call records against
     * it, so it must be set before those events arrive; 0 means none.
     */
    public long selectedInviteMemberId;

    /**
     * 是否为多人通讯群组
     */
    private boolean isTempGroup = false;

    /**
     * True when the current group's creator equals the logged-in user's uid.
     */
    private boolean isLord = false;
    /**
     * Only evaluated for temp groups; stays false otherwise.
     */
    private boolean isSingeGroup = false;

    public MemberPresenter(MemberContract.View view) {
        super(view);
    }

    @Override
    public void setUiChooseType(int uiChooseType) {
        this.uiChooseType = uiChooseType;
    }

    @Override
    public void setFragmentType(int type) {
        uiFragmentType = type;
    }

    @Override
    public void loadDataBySdk() {
        // Clearing first means that with no current group all three flags stay false. The view is
        // then not refreshed, and later call-button refreshes use false values.
        resetState();
        Types.Group group = GroupWrapper.instance().getCurrentGroup();
        if (group == null) {
            return;
        }
        // 多人群组
        isTempGroup = GroupWrapper.instance().isTempGroup(group);
        isLord = group.creator == AccountWrapper.instance().getMyselfUid();
        if (isTempGroup) {
            // The single-group check and dialog dismissal only apply to temp groups.
            isSingeGroup = GroupWrapper.instance().isSingleGroup(group, false);
            // 关闭呼叫对话框
            mRootView.dismissCallDialog();
        }

        // Both view updates use the freshly computed flags; refreshCallBtn is called again with
        // the same cached flags when a permission switch event arrives.
        mRootView.setFgTypeData(isTempGroup);
        mRootView.refreshCallBtn(isTempGroup, isLord, isSingeGroup);
    }

    private void resetState() {
        isTempGroup = false;
        isSingeGroup = false;
        isLord = false;
    }

    @Override
    public void call(List<Types.Member> members) {
        if (!NetworkUtils.isConnected()) {
            mRootView.showToastById(R.string.network_err);
            return;
        }
        // Reads members.size(), so a null list would throw here before any check.
        LogManger.print(Log.DEBUG, "LOG_TAG_TALK", " call members.size=" + members.size());
        if (members.size() == 0) {
            mRootView.showToastById(R.string.member_list_warning);
            return;
        }

        if (!AccountWrapper.instance().getMyself().audio_enabled) {
            mRootView.showToastById(R.string.close_no_create);
            LogManger.print(Log.DEBUG, "LOG_TAG_TALK", " 当前用户被摇闭，摇闭中，无法创建单呼和临时群组");
            return;
        }

        // Takes the current user out of the caller's list itself, so the caller sees the change.
        // The remaining count picks the path: exactly one member goes to singleCall and any other
        // count goes to manyCall.
        members.remove(MemberWrapper.instance().getMemberByUserId(AccountWrapper.instance().getMyselfUid()));
        if (members.size() == 1) {
            singleCall(members);
        } else {
            manyCall(members);
        }
    }

    /**
     * 群主转让
     */
    public void masterTransfer(List<Types.Member> members) {
        if (members == null || members.isEmpty()) {
            return;
        }
        // Only the first selected member becomes the new owner; any others are ignored.
        Types.Member member = members.get(0);
        Types.Group group = GroupWrapper.instance().getCurrentGroup();
        GroupWrapper.instance().groupTransfer(group, member, new JsonCallback<String>() {
            @Override
            public void onSuccess(String responseData) {
                // Updates the cached group object right away, so local creator checks see the new
                // owner before syncGroupList(false) completes.
                group.creator = member.user.uid;
                GroupWrapper.instance().syncGroupList(false);

                ToastUtils.showShort(R.string.group_group_transfer_success);
                mRootView.onMasterTransferSuccess();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // The base failure handling runs first; the log then records the server code and
                // message, and the user only sees a generic toast.
                super.onFailure(errorCode, msg);
                LogManger.print("自建组：群主转让失败，后端给的参考code："
                        + "1002:参数错误, "
                        + "1003:名字重复, "
                        + "1004:邀请码错误, "
                        + "\ncode:"+errorCode+", message:"+msg);
                ToastUtils.showShort(R.string.group_group_transfer_failure);
            }
        });
    }

    public void addMember(List<Types.Member> members) {
        if (members == null || members.isEmpty()) {
            return;
        }
        // The target group is the current group at the moment of the call, not one captured
        // earlier.
        Types.Group group = GroupWrapper.instance().getCurrentGroup();
        GroupWrapper.instance().addMember(group, members, new JsonCallback<String>() {
            @Override
            public void onSuccess(String responseData) {
                mRootView.onAddMemberSuccess();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                LogManger.print("自建组：添加成员失败，后端给的参考code："
                        + "1002:参数错误, "
                        + "1003:名字重复, "
                        + "1004:邀请码错误, "
                        + "\ncode:"+errorCode+", message:"+msg);
                ToastUtils.showShort(R.string.group_add_member_failure);
            }
        });
    }

    public void removeMember(List<Types.Member> members) {
        if (members == null || members.isEmpty()) {
            return;
        }
        // Removal follows the same pattern as addMember; the view is told only on success.
        Types.Group group = GroupWrapper.instance().getCurrentGroup();
        GroupWrapper.instance().removeMemberByTypesMember(group, members, new JsonCallback<String>() {
            @Override
            public void onSuccess(String responseData) {
                mRootView.onRemoveMemberSuccess();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                LogManger.print("自建组：移除成员失败，后端给的参考code："
                        + "1002:参数错误, "
                        + "1003:名字重复, "
                        + "1004:邀请码错误, "
                        + "\ncode:"+errorCode+", message:"+msg);
                ToastUtils.showShort(R.string.group_remove_member_failure);
            }
        });
    }

    /**
     * Makes one single-call attempt. Full-duplex mode returns right after whisperCall. Otherwise
     * the service mode chooses between singleCall, with invite-reminder handling, and whisperCall,
     * and a shared failure check follows.
     */
    private void singleCall(List<Types.Member> members) {
        //查询单呼开关是否关闭
        if (!AccountPermissionWrapper.instance().isMemberCreateSingleEnable()) {
            mRootView.showToastById(R.string.single_call_failure_as_no_permission);
            LogManger.print(Log.DEBUG, "LOG_TAG_TALK", "单呼权限被关闭");
            return;
        }

        // Only the first member is used; a null user makes the method do nothing without showing
        // any message.
        Types.User user = members.get(0).user;
        LogManger.print(Log.DEBUG, "LOG_TAG_TALK", " 当前选择单人呼叫，执行单户逻辑 " + user);
        if (user != null) {
            selectedInviteMemberId = user.uid;
            if (user.audio_enabled) {
                boolean ret;
                if (RWWrapper.isFullDuplex()) {//全双工模式
                    // Runs before whisperCall in full-duplex mode. This branch shows the dialog
                    // only when whisperCall succeeds and returns either way, so it skips the
                    // inviting/receiveInviting check below.
                    DeviceAdapterHelper.beforeDuplex();
                    ret = VoiceCallWrapper.instance().whisperCall(selectedInviteMemberId);
                    if (ret) {
                        VoiceCallWrapper.instance().chatMemberName = user.name;
                        mRootView.showCallDialog();
                    }
                    return;
                }

                if (ServiceAvailableWrapper.instance().isSingleCallModeNoInvite()) {
                    // 单呼模式，全双工时不考虑非全双工的逻辑（如 回呼提醒）
                    // 在非全双工情况下才有回呼提醒功能
                    if (ServiceAvailableWrapper.instance().isCallInviteReminder()) {
                        // 非全双工时，开启回呼提醒功能后，点击单呼时，处理之前的邀请记录
                        Types.Invite invite = VoiceCallWrapper.instance().getUnproecessInvite(selectedInviteMemberId);
                        // 存在未处理的回呼，在点击单呼之前，先处理这些邀请记录
                        // 不同类型的邀请记录处理逻辑不同（来电时接受对方；去电时，取消未回应的邀请）
                        if (invite != null) {
                            // 当会话类型是来电时，单呼意味着接受该回呼
                            if (StringUtils.equals("incoming", invite.direct)) {
                                // An incoming pending invite is answered by accepting it, so no
                                // new call is placed.
                                ret = VoiceCallWrapper.instance().acceptUserLastCallInvite(selectedInviteMemberId);
                                LogManger.print("LOG_TAG_TALK","回呼提醒模式下：点击单呼时有接收到的未处理邀请记录，直接接受 用户uid="+selectedInviteMemberId+" 的邀请记录 ret="+ret+"  invite="+invite);
                            }
                            // 当会话类型是去电时，单呼意味着取消未回应的邀请并重新呼叫
                            else if (StringUtils.equals("outgoing", invite.direct)) {
                                // Cancels the stale outgoing invite before singleCall, so only the
                                // fresh invite stays pending.
                                VoiceCallWrapper.instance().cancelUserLastCallInvite(selectedInviteMemberId);
                                ret = VoiceCallWrapper.instance().singleCall(selectedInviteMemberId);
                                LogManger.print("LOG_TAG_TALK","回呼提醒模式下：点击单呼时有发出的未处理邀请记录， 直接取消，并调用singleCall呼叫 用户uid="+selectedInviteMemberId+" 的邀请记录 ret="+ret+"  invite="+invite);
                            }else{
                                // A pending invite whose direct value is neither "incoming" nor
                                // "outgoing" falls back to a plain single call.
                                ret = VoiceCallWrapper.instance().singleCall(selectedInviteMemberId);
                            }
                        } else {
                            // 没有未处理的邀请记录时，直接发起单呼
                            ret = VoiceCallWrapper.instance().singleCall(selectedInviteMemberId);
                        }
                    } else {
                        ret = VoiceCallWrapper.instance().singleCall(selectedInviteMemberId);
                    }
                } else {//半双工单次模式
                    // When the no-invite single-call mode is off, the call is a whisper call; only
                    // this path reaches the calling dialog below.
                    ret = VoiceCallWrapper.instance().whisperCall(selectedInviteMemberId);
                }

                // 单呼失败
                if (!ret || VoiceCallWrapper.instance().inviting || VoiceCallWrapper.instance().receiveInviting) {
                    // 单呼失败的情况下，不进行toast提示
                    LogManger.print(Log.WARN, "LOG_TAG_TALK", "单呼失败");
                    return;
                }

                // The calling dialog is shown only in the mode that used whisperCall; singleCall
                // paths show nothing here.
                if (!ServiceAvailableWrapper.instance().isSingleCallModeNoInvite()) {
                    // 正在呼叫的对话框，单次模式专用
                    mRootView.showCallDialog();
                }
            } else {
                // The selected member has audio disabled, so no call is attempted.
                mRootView.showToastById(R.string.audio_enable);
            }
        }
    }

    private void manyCall(List<Types.Member> members) {
        //查询多呼的开关是否关闭
        if (!AccountPermissionWrapper.instance().isMemberCreateTempEnable()) {
            mRootView.showToastById(R.string.multi_call_failure_as_no_permission);
            LogManger.print(Log.DEBUG, "LOG_TAG_TALK", "多呼权限被关闭");
            return;
        }

        LogManger.print(Log.DEBUG, "LOG_TAG_TALK", " 当前选择多人呼叫，执行单户逻辑");
        // Counts the valid uids written to ids. Null users and members with audio disabled are
        // skipped. Example: three members with the second muted give ids [a, c, 0] with size 2,
        // and copyOf passes [a, c].
        int size = 0;
        long[] ids = new long[members.size()];
        for (int i = 0; i < members.size(); i++) {
            Types.User user = members.get(i).user;
            if (user == null) {
                continue;
            }
            if (user.audio_enabled) {
                ids[size++] = user.uid;
            }
        }
        if (size > 0) {
            boolean ret = VoiceCallWrapper.instance().callMany(Arrays.copyOf(ids, size));
            if (ret) {
                // After the multi-party call starts, the screen is closed.
                mRootView.exitActivity();
            } else {
                LogManger.print(Log.WARN, "LOG_TAG_TALK", "多呼失败");
            }
        } else {
            // Reached when no selected member is callable, including an empty list; only a log
            // entry is written and no toast is shown.
            LogManger.print(Log.ERROR, "LOG_TAG_TALK", "多呼失败，所有选中成员均处于摇闭状态");
        }
    }

    @Override
    public boolean hangUp() {
        // The stored target is cleared only when the hang-up succeeds, so a failed hang-up keeps
        // the id for later accept or refuse records.
        boolean ret = VoiceCallWrapper.instance().hangUp();
        if (ret) {
            selectedInviteMemberId = 0;
        }
        return ret;
    }

    @Override
    public void cancelInvite() {
        // The stored target is cleared no matter what cancelWhisperCall returns.
        VoiceCallWrapper.instance().cancelWhisperCall(0);
        selectedInviteMemberId = 0;
    }

    @Override
    public void exitCall() {
        // Delegates straight to GroupWrapper; no presenter state is reset here.
        GroupWrapper.instance().leaveGroup();
    }

    ////////////////////////////// EVENT BUS BLOCK START //////////////////////////////

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVoiceCallSentResultEvent(CallEvent stickyEvent) {
        // The code comments name ids 64, 65 and 66; other ids are ignored.
        SlEvent event = stickyEvent.slEvent();
        switch (event.id()) {
            case 64: // WHISPER_CALL_ERROR
                LogManger.print(Log.DEBUG, "LOG_TAG_TALK", "WHISPER_CALL_ERROR " + BizUtil.convertSLEventJson(event));
                // Error toast: on the contact fragment or the CONTACTS choose type the message
                // says busy/offline, otherwise it says no response.
                mRootView.dismissCallDialog();
                // 当前页面的tab是联系人时
                if (isFragmentCurrentContact() || isContacts()) {
                    ToastUtils.showLong(R.string.call_busy_offline);
                } else {//语音呼叫tab，或者组成员tab时
                    ToastUtils.showLong(R.string.no_response);
                }
                break;
            case 65: // WHISPER_CALL_ACCEPT
                LogManger.print(Log.DEBUG, "LOG_TAG_TALK", "WHISPER_CALL_ACCEPT ");
                mRootView.dismissCallDialog();
                // Records acceptance against selectedInviteMemberId, which singleCall set when it
                // placed the call.
                VoiceCallRecordWrapper.instance().me_send_other_accept(selectedInviteMemberId);
                break;
            case 66: // WHISPER_CALL_REFUSE
                LogManger.print(Log.DEBUG, "LOG_TAG_TALK", "WHISPER_CALL_REFUSE = " + event.response());
                mRootView.dismissCallDialog();
                // Records refusal against the stored target before the toast.
                VoiceCallRecordWrapper.instance().me_send_other_refuse(selectedInviteMemberId);

                if (event.response() == 0x000A) {
                    ToastUtils.showShort(R.string.call_canceled_message);
                } else {
                    ToastUtils.showShort(R.string.call_canceled_message);
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void groupChangeEvent(GroupEvent stickyEvent) {
        // Only id 34 (current group changed) is handled, and only when the choose type is COMM,
        // VOICE_CALL_RECORD or CONTACTS; other screens ignore it.
        switch (stickyEvent.slEvent().id()) {
            case 34: // 当前群组变更
                if (!isCommMember() && !isVoiceCallRecord() && !isContacts()) {
                    return;
                }
                LogManger.print(Log.DEBUG, "LOG_TAG_MEMBER", "收到成员数据更新事件，刷新UI");
                // Reloading recomputes the cached group flags and refreshes the view.
                loadDataBySdk();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void memberChooseEvent(MemberCheckChangeEvent stickyEvent) {
        if (stickyEvent.code == ExtraConstants.EventCode.MEMBER_SELECTED) {
            LogManger.print(Log.DEBUG, "LOG_TAG_MEMBER", "收到选择成员 变更事件 MEMBER_SELECTED");
            // MEMBER_SELECTED only syncs the view's checked state. MEMBER_SELECT_SINGLE_CALL hands
            // a non-empty selection back to the view to start a call.
            mRootView.refreshCheckMember(stickyEvent.getCheckedMembers());
        } else if (stickyEvent.code == ExtraConstants.EventCode.MEMBER_SELECT_SINGLE_CALL) {
            List<Types.Member> members = stickyEvent.getCheckedMembers();
            if (members != null && members.size() > 0) {
                mRootView.callMember(members);
            }
        }
    }


    /**
     * 用户点击 回呼提醒按钮
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void memberInviteRemindEvent(MemberInviteRemindEvent stickyEvent) {
        //发起者是否可用（摇闭状态的用户，无法使用该功能）
        if (!AccountWrapper.instance().getMyself().audio_enabled) {
            // Both the sender's and the receiver's audio must be enabled before an invite reminder
            // is sent.
            mRootView.showToastById(R.string.audio_enable_unable_use_send_invite_remind);
            LogManger.print(Log.DEBUG, "LOG_TAG_TALK", " 当前用户被摇闭，摇闭中，无法发送回呼提醒");
            return;
        }

        Types.Member member = stickyEvent.getMember();
        if (member != null && member.user != null) {
            //接收者是否可用
            if (!member.user.audio_enabled) {
                mRootView.showToastById(R.string.audio_enable_unable_to_send_invite_remind);
                LogManger.print(Log.DEBUG, "LOG_TAG_TALK", " 其他用户向遥闭 ,无法发送回呼提醒" + member);
                return;
            }
            //回呼业务需要在单次模式下
            RWWrapper.setFullDuplex(false);
            // Switching to non-full-duplex here is global state, so later singleCall attempts go
            // through the non-full-duplex branch until something switches it back.
            VoiceCallWrapper.instance().sendCallInvite(member.user.uid);
        }
    }


    /**
     * 收到运营平台开关变更通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void serviceAvailableChangedEvent(ServicePermissionSwitchEvent event) {
        // Does not re-query the group; it reuses the flags cached by the last loadDataBySdk.
        LogManger.print(Log.DEBUG, "LOG_TAG_TRANSMIT_MSG", "运营平台的开关 ");
        //刷新呼叫按钮
        mRootView.refreshCallBtn(isTempGroup, isLord, isSingeGroup);
    }

    /**
     * 收到服务参数变更通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void serviceAvailableChangedEvent(ServiceAvailableChangedEvent event) {
        // Same method name as the handler above; EventBus tells them apart by parameter type.
        mRootView.userCreateGroupOnOff(ServiceAvailableWrapper.instance().isUserCreateGroupEnable());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callEvent(CallEvent stickyEvent) {
        // Also subscribes to CallEvent, so id 65 reaches both this handler and
        // onVoiceCallSentResultEvent; here it only clears the list's check marks.
        if (stickyEvent.slEvent().id() == 65) { // WHISPER_CALL_ACCEPT
            mRootView.clearRecyclerChecked();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void memberEvent(MemberEvent stickyEvent) {
        // Only id 36 triggers a member refresh in the view; other member events are ignored.
        if (stickyEvent.slEvent().id() == 36) {
            mRootView.onMemberUpdate();
        }
    }
    ////////////////////////////// EVENT BUS BLOCK END //////////////////////////////

    @Override
    protected boolean useEventBus() {
        // Returns true so that the @Subscribe methods in this class are meant to receive events.
        return true;
    }

    ////////////////////////////// 公共方法 START //////////////////////////////


    public void getGroupMember(SingleCallback<List<Types.Member>> callback) {
        // Loads the member list on a new thread, then posts the result to the main handler, so the
        // callback always runs on the UI thread.
        new Thread(() -> {
            final List<Types.Member> currentGroupMemberList = MemberWrapper.instance().getCurrentGroupMemberList(false);
            ThreadUtils.getMainHandler().post(() -> callback.invoke(currentGroupMemberList));
        }).start();
    }
    ////////////////////////////// 公共方法 END //////////////////////////////


    ////////////////////////////// 私有方法 START //////////////////////////////
    private boolean isCommMember() {
        return uiChooseType == ExtraConstants.MemberType.COMM;
    }

    private boolean isContacts() {
        return uiChooseType == ExtraConstants.MemberType.CONTACTS;
    }

    private boolean isVoiceCallRecord() {
        return uiChooseType == ExtraConstants.MemberType.VOICE_CALL_RECORD;
    }

    /**
     * Returns the temp-group flag from the most recent loadDataBySdk; it is false before the first
     * load or when there was no current group.
     */
    public boolean isShowingTempGroup() {
        return isTempGroup;
    }

    private boolean isFragmentCurrentContact() {
        return uiFragmentType == ExtraConstants.Type.MEMBER_CONTACT;
    }
    ////////////////////////////// 私有方法 END //////////////////////////////

}
