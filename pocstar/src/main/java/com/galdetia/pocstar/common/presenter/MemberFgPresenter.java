/*
 * Loads the current group's members through the SDK wrapper on a single background thread, then
 * hands the group name, the online/total count string and the member list to the view. EventBus
 * handlers running on the main thread react to group, member, user, call and selection events by
 * reloading the list, clearing checked rows or refreshing the call-invite reminder. The choose
 * type set through setUiChooseType is shared state. It decides whether the group creator is
 * dropped from a loaded list and whether event-driven reloads are skipped, so it should be set
 * before the first load.
 */
package com.galdetia.pocstar.common.presenter;

import com.blankj.utilcode.util.ThreadUtils;
import com.galdetia.pocstar.common.ExtraConstants;
import com.galdetia.pocstar.common.bean.event.CallInviteRemindNewEvent;
import com.galdetia.pocstar.common.bean.event.MemberCheckChangeEvent;
import com.galdetia.pocstar.common.bean.event.forward.CallEvent;
import com.galdetia.pocstar.common.bean.event.forward.GroupEvent;
import com.galdetia.pocstar.common.bean.event.forward.MemberEvent;
import com.galdetia.pocstar.common.bean.event.forward.MemberUpdateCountEvent;
import com.galdetia.pocstar.common.bean.event.forward.UserEvent;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.wrapper.GroupWrapper;
import com.galdetia.pocstar.common.biz.wrapper.MemberWrapper;
import com.galdetia.pocstar.common.contract.MemberFgContract;
import com.galdetia.pocstar.common.utils.BizUtil;
import com.ixlanex.slclient.Types.Group;
import com.ixlanex.slclient.Types.Member;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MemberFgPresenter extends MemberFgContract.Presenter {
    public MemberFgPresenter(MemberFgContract.View view) {
        super(view);
    }

    /**
     * Compared against ExtraConstants.MemberType values and defaults to 0 until setUiChooseType
     * runs. It is read both inside the background task and on the main thread.
     */
    private int uiChooseType;

    @Override
    public void setUiChooseType(int type) {
        uiChooseType = type;
    }

    /**
     * 重新从sdk中加载群组成员列表
     */
    @Override
    public void loadDataBySdk(boolean showProgress) {
        Group currentGroup = GroupWrapper.instance().getCurrentGroup();
        // With no current group nothing is loaded and no progress dialog appears, so the view
        // keeps whatever list it already shows.
        if (currentGroup == null) {
            return;
        }
        if (showProgress) {
            mRootView.showProgressDialog();
        }
        LogManger.debug("LOG_TAG_MEMBER", "loadDataBySdk 当前群组成员列表开始重新加载成员 " + currentGroup);
        // The background step fetches and filters the members. The onSuccess step does all the
        // view updates.
        ThreadUtils.executeBySingle(new ThreadUtils.SimpleTask<List<Member>>() {
            @Override
            public List<Member> doInBackground() throws Throwable {
                List<Member> members = MemberWrapper.instance().getMemberList(currentGroup.gid, false);

                // 移除、添加成员或转让群主时，列表中去掉群组创建者
                if (members != null && !members.isEmpty() && (isGroupRemoveMemberChoose() || isGroupAddMemberChoose() || isMasterTransfer())) {
                    // Removal goes through the iterator so the list is not modified while it is
                    // being traversed. Null members and members without a user are kept.
                    Iterator<Member> iterator = members.iterator();
                    while (iterator.hasNext()) {
                        Member next = iterator.next();
                        boolean isRemove = next != null && next.user != null && next.user.uid == currentGroup.creator;
                        if (isRemove) {
                            iterator.remove();
                            // Only the first entry whose uid matches the creator is removed; if
                            // the creator appeared twice, the second entry would stay.
                            break;
                        }
                    }
                }
                return members;
            }

            @Override
            public void onSuccess(List<Member> result) {
                // The view always gets a fresh, non-null list, which is empty when the SDK
                // returned null or no members.
                List<Member> newRecyclerData = new ArrayList<>();
                if (result != null && !result.isEmpty()) {
                    newRecyclerData.addAll(result);
                }
                // The member count is recomputed before the count string is read, so the header
                // shows the recount. The progress dialog is dismissed even when none was shown.
                if (mRootView != null) {
                    LogManger.debug("LOG_TAG_MEMBER", "loadDataBySdk 当前群组成员列表加载成功，更新群组名称和在线人数");
                    MemberWrapper.instance().refreshCurrentGroupMemberCount();
                    mRootView.refreshGroupData(currentGroup.name, MemberWrapper.instance().currentGroupOnlineAndTotalMembersCountStr());
                    mRootView.refreshRecyclerData(newRecyclerData);
                    mRootView.dismissProgressDialog();
                    LogManger.print("LOG_TAG_MEMBER", "loadDataBySdk 当前群组成员列表加载成功 更新UI ");
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void groupEvent(GroupEvent event) {
        int code = event.slEvent().id();
        // Only event id 34 is handled. The checked rows are cleared at once, while the reload
        // started just before finishes later in the background task.
        if (code == 34) {
            LogManger.debug("LOG_TAG_MEMBER", "当前群组成员列表收到进组通知，更新一次成员列表数据");
            reloadData();
            LogManger.debug("LOG_TAG_MEMBER", "当前群组成员列表收到进组通知，讲选中的成员数据给清空");
            mRootView.clearRecyclerChecked();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void memberEvent(MemberEvent event) {
        int id = event.slEvent().id();
        if (id == 36) {
            LogManger.debug("LOG_TAG_MEMBER", "当前群组成员列表收到成员更新通知，更新一次成员列表数据");
            reloadData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void memberCountEvent(MemberUpdateCountEvent event) {
        // Updates only the header text; the member list itself is not reloaded.
        mRootView.refreshGroupData(GroupWrapper.instance().getCurrentGroupName(true), MemberWrapper.instance().currentGroupOnlineAndTotalMembersCountStr());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callEvent(CallEvent event) {
        int code = event.slEvent().id();
        switch (code) {
            // Falls through into the shared branch, so id 65 both clears the checked rows and
            // refreshes the call-invite reminder. Ids not listed are ignored.
            case 65:
                LogManger.debug("LOG_TAG_MEMBER", "单呼接通时，讲选中的成员数据给清空");
                mRootView.clearRecyclerChecked();
                // 继续执行下面的刷新
            case 43:
            case 63:
            case 64:
            case 66:
            case 67:
                LogManger.print("LOG_TAG_MEMBER", "呼叫事件 by " + BizUtil.convertSLEventJson(event.slEvent()));
                mRootView.refreshCallInviteRemind();
                break;
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userEvent(UserEvent event) {
        if (event.slEvent().id() == 32) {
            LogManger.print("LOG_TAG_MEMBER", "用户数据更新 by " + BizUtil.convertSLEventJson(event.slEvent()));
            reloadData();
        }
    }

    /**
     * Every event-driven reload goes through here without a progress dialog. In session-delete
     * mode reloads are skipped, so the list the user is selecting from is not replaced.
     */
    private void reloadData() {
        // 会话成员删除选择时不重新加载
        if (isSessionMemberDelChoose()) {
            return;
        }
        loadDataBySdk(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void memberEvent(MemberCheckChangeEvent event) {
        // MEMBER_SELECTED leaves the view untouched; only MEMBER_SELECT_CLEAR clears the checked
        // rows.
        if (event.code == ExtraConstants.EventCode.MEMBER_SELECTED) {
            // 此处不处理
        } else if (event.code == ExtraConstants.EventCode.MEMBER_SELECT_CLEAR) {
            LogManger.print(3, "LOG_TAG_MEMBER", "MemberEvent code= MEMBER_SELECT_CLEAR");
            mRootView.clearRecyclerChecked();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void cllInviteRemindNewEvent(CallInviteRemindNewEvent event) {
        // An event that carries no invite does not refresh the reminder.
        if (event.invite != null) {
            mRootView.refreshCallInviteRemind();
        }
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    private boolean isVideoChooseMember() {
        return uiChooseType == ExtraConstants.MemberType.VIDEO;
    }

    private boolean isSessionMemberDelChoose() {
        return uiChooseType == ExtraConstants.MemberType.SESSION_DELETE;
    }

    /**
     * Each predicate compares the choose type with a single constant. The remove, add and transfer
     * modes are the ones that drop the creator in loadDataBySdk.
     */
    private boolean isGroupRemoveMemberChoose() {
        return uiChooseType == ExtraConstants.MemberType.GROUP_REMOVE_MEMBER;
    }

    private boolean isGroupAddMemberChoose() {
        return uiChooseType == ExtraConstants.MemberType.GROUP_ADD_MEMBER;
    }

    private boolean isMasterTransfer() {
        return uiChooseType == ExtraConstants.MemberType.GROUP_MASTER_TRANSFER;
    }
}
