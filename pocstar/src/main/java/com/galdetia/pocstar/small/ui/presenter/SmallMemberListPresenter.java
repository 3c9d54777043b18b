/*
 * Builds the member list of one group for a list screen and starts one-to-one full-duplex calls
 * from the members picked there. loadDataBySdk runs getMemberList as a background task and passes
 * the result to the view. It cancels any earlier load before starting a new one. The three
 * EventBus handlers run on the main thread and repeat that load when the SDK sends group, member
 * or user events with matching ids. fullDuplexCall filters the picked list and passes exactly one
 * member to singleFullDuplexCall, which uses the shared VoiceCallWrapper inviting flag.
 */
package com.galdetia.pocstar.small.ui.presenter;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.galdetia.pocstar.common.ExtraConstants;
import com.galdetia.pocstar.common.bean.event.forward.GroupEvent;
import com.galdetia.pocstar.common.bean.event.forward.MemberEvent;
import com.galdetia.pocstar.common.bean.event.forward.UserEvent;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.manager.CallManager;
import com.galdetia.pocstar.common.biz.wrapper.AccountPermissionWrapper;
import com.galdetia.pocstar.common.biz.wrapper.AccountWrapper;
import com.galdetia.pocstar.common.biz.wrapper.CoreUiWrapper;
import com.galdetia.pocstar.common.biz.wrapper.GroupWrapper;
import com.galdetia.pocstar.common.biz.wrapper.MemberWrapper;
import com.galdetia.pocstar.common.biz.wrapper.VariableWrapper;
import com.galdetia.pocstar.common.biz.wrapper.VoiceCallWrapper;
import com.galdetia.pocstar.common.utils.BizUtil;
import com.galdetia.pocstar.common.utils.SmallToastUtil;
import com.galdetia.pocstar.small.R;
import com.galdetia.pocstar.small.bean.entity.MyMember;
import com.galdetia.pocstar.small.ui.contract.SmallMemberListContract;
import com.ixlanex.slclient.SlEvent;
import com.ixlanex.slclient.Types;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SmallMemberListPresenter extends SmallMemberListContract.Presenter {

    /**
     * Pending load, replaced by each loadDataBySdk call and cleared by canceLoadDataBySdk; kept so
     * it can be cancelled on reload or on destroy.
     */
    private ThreadUtils.Task<List<MyMember>> loadTask = null;

    public SmallMemberListPresenter(SmallMemberListContract.View rootView) {
        super(rootView);
    }

    /**
     * Returns an empty list, never null, when group or view is missing. Otherwise it copies each
     * member of group.gid into a new MyMember. It skips null entries, members without a user, and
     * the member whose uid equals myId.
     */
    public List<MyMember> getMemberList(Types.Group group, long myId) {
        List<MyMember> result = new ArrayList<>();
        if (group == null || mRootView == null) {
            return result;
        }

        // 群组类型框选,临时组没有、、、默认不框选
        boolean isCheck = !GroupWrapper.instance().isTempGroup(group)
                && mRootView.getViewType() == ExtraConstants.Type.SmallMemberType.TYPE_CALL;
        String uid;
        List<Types.Member> memberList = MemberWrapper.instance().getMemberList(group.gid, false);
        if (memberList != null)
            for (Types.Member member : memberList) {
                if (member == null || member.user == null) {
                    continue;
                }
                if (member.user.uid == myId) {
                    // 移除自己
                    continue;
                }
                // 提取序列化对象 这里直接忽略掉 check 的属性值
                uid = "{}";
                // Gson builds an empty MyMember from the text {}. Only the four fields below come
                // from the SDK member, and check comes from isCheck.
                MyMember gsonMember = GsonUtils.fromJson(uid, MyMember.class);
                gsonMember.user = member.user;
                gsonMember.ingroup = member.ingroup;
                gsonMember.audio_enabled = member.audio_enabled;
                gsonMember.priority = member.priority;
                gsonMember.check = isCheck ? 1 : 0;
                result.add(gsonMember);
            }
        return result;
    }

    /**
     * Searches the list by user uid. A null or non-numeric uid such as abc throws inside the try
     * and returns null, as does an empty list or no match.
     */
    public MyMember getMyMemberById(final List<MyMember> list, final String uid) {
        if (ObjectUtils.isEmpty(list)) {
            return null;
        }
        try {
            long uidL = Long.parseLong(uid);
            for (MyMember member : list) {
                if (member.user != null && member.user.uid == uidL) {
                    return member;
                }
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }

    /**
     * Member-iteration mode and the TTS focus flag are set only for a TYPE_CALL screen outside the
     * current temporary group; every other case resets the core UI.
     */
    public void setCoreUiModel() {
        if (mRootView.getViewType() == ExtraConstants.Type.SmallMemberType.TYPE_CALL
                && !GroupWrapper.instance().isCurrentTempGroup(true)) {
            CoreUiWrapper.enterMemberIterator();
            VariableWrapper.setTtsFocusMemberClose(true);
        } else {
            CoreUiWrapper.resetNormalStatus();
        }
    }

    /**
     * 加载数据，默认顺序
     */
    public void loadDataBySdk(final Types.Group group, final long myId, final boolean isShowDialog) {
        // The earlier load is cancelled first, so only the newest request stays pending; the task
        // then runs on ThreadUtils' single-thread executor.
        canceLoadDataBySdk();
        if (isShowDialog) {
            mRootView.showProgressDialog();
        }
        loadTask = new ThreadUtils.Task<List<MyMember>>() {
            @Override
            public List<MyMember> doInBackground() {
                return getMemberList(group, myId);
            }

            @Override
            public void onSuccess(List<MyMember> result) {
                // The view may be gone when the result arrives, so the refresh and the dialog
                // dismissal are skipped when it is null.
                if (mRootView != null) {
                    mRootView.refreshRecyclerData(result);
                    mRootView.dismissProgressDialog();
                }
                LogManger.print("LOG_TAG_MEMBER", "loadDataBySdk 当前群组成员列表 数据更新 ");
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onFail(Throwable t) {
            }
        };
        ThreadUtils.executeBySingle(loadTask);
    }

    private void canceLoadDataBySdk() {
        if (loadTask != null) {
            ThreadUtils.cancel(loadTask);
            loadTask = null;
        }
    }

    /**
     * 发起全双工
     */
    public void fullDuplexCall(final List<MyMember> chooseList) {
        // The checks run in a fixed order, and any failure stops the call: no network, empty
        // selection, own audio disabled, an invitation already in progress, a call already
        // connected.
        if (!NetworkUtils.isConnected()) {
            SmallToastUtil.showToast(R.string.network_err);
            return;
        }
        LogManger.print(3, "LOG_TAG_TALK", " call members.size=" + chooseList.size());
        if (chooseList.size() == 0) {
            SmallToastUtil.showToast(R.string.member_list_warning);
        } else {
            Types.User me = AccountWrapper.instance().getMyself();
            if (!me.audio_enabled) {
                SmallToastUtil.showToast(R.string.close_no_create);
                LogManger.print(3, "LOG_TAG_TALK", " 当前用户被摇闭，摇闭中，无法创建单呼和临时群组");
                return;
            }

            if (VoiceCallWrapper.instance().inviting) {
                LogManger.print(3, "LOG_TAG_TALK", "正在发起全双工邀请或者通话中，无法开启新的通话");
                return;
            }
            if (CallManager.getInstance().getCallState() == CallManager.CallState.CONNECTED) {
                LogManger.print(3, "LOG_TAG_TALK", "正在全双工通话中，无法开启新的通话");
                return;
            }
            //全双工呼叫去掉自己
            long uid = AccountWrapper.instance().getMyselfUid();
            // Removes the caller's own entry from chooseList itself, so the caller sees the
            // shorter list. Example: picking yourself and one other leaves one member and a single
            // call; picking only yourself leaves zero, which is not 1, so the multi-person toast
            // is shown.
            Iterator<MyMember> iterator = chooseList.iterator();
            while (iterator.hasNext()) {
                MyMember u = iterator.next();
                if (u.user.uid == uid) {
                    iterator.remove();
                }
            }
            if (chooseList.size() == 1) {
                singleFullDuplexCall(chooseList);
            } else {
                SmallToastUtil.showToast(R.string.can_not_call_multi_person);
            }
        }
    }

    /**
     * Precondition: members holds at least one entry, because only the first is used. A member
     * with audio disabled gets a toast and no call.
     */
    public void singleFullDuplexCall(final List<MyMember> members) {
        if (!AccountPermissionWrapper.instance().isMemberCreateSingleEnable()) {
            mRootView.showToastById(com.galdetia.pocstar.common.R.string.single_call_failure_as_no_permission);
            LogManger.print(3, "LOG_TAG_TALK", "单呼权限被关闭");
            return;
        }
        Types.User user = members.get(0).user;
        LogManger.print(3, "LOG_TAG_TALK", " 当前选择单人呼叫，执行单户逻辑 " + user);
        if (user != null) {
            long uid = user.uid;
            if (user.audio_enabled) {
                // inviting is raised before whisperCall so that fullDuplexCall refuses a second
                // call in the meantime. It is lowered again if whisperCall returns false, and the
                // chat name is stored only on success.
                VoiceCallWrapper.instance().inviting = true;
                if (VoiceCallWrapper.instance().whisperCall(uid)) {
                    VoiceCallWrapper.instance().chatMemberName = user.name;
                } else {
                    VoiceCallWrapper.instance().inviting = false;
                }
            } else {
                mRootView.showToastById(com.galdetia.pocstar.common.R.string.audio_enable);
            }
        }
    }

    /**
     * Only event id 34 is handled. The view updates its group, the core UI mode is recalculated,
     * and the list reloads without a progress dialog, in that order.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void groupEvent(GroupEvent event) {
        SlEvent slEvent = event.slEvent();
        if (slEvent.id() == 34) {
            LogManger.print("LOG_TAG_MEMBER", "用户进组更新 by " + BizUtil.convertSLEventJson(slEvent));
            if (mRootView != null) {
                mRootView.updateGroup();
                setCoreUiModel();
                loadDataBySdk(mRootView.getGroup(), mRootView.getMyId(), false);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void memberEvent(MemberEvent event) {
        SlEvent slEvent = event.slEvent();
        if (slEvent.id() == 36) {
            LogManger.print("LOG_TAG_MEMBER", "用户成员更新 by " + BizUtil.convertSLEventJson(event.slEvent()));
            // 成员列表更新
            if (mRootView != null) {
                loadDataBySdk(mRootView.getGroup(), mRootView.getMyId(), false);
            }
        }
    }

    /**
     * For event id 32, an update that includes the own uid refreshes the view's own-user data.
     * Example: a list holding only the own uid stops there; the own uid plus one other id also
     * reloads the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userEvent(UserEvent event) {
        SlEvent slEvent = event.slEvent();
        if (slEvent.id() == 32) {
            LogManger.print("LOG_TAG_MEMBER", "用户数据更新 by " + BizUtil.convertSLEventJson(event.slEvent()));
            if (slEvent.update_id_list()
                    .contains(AccountWrapper.instance().getMyselfUidString(true))) {
                if (mRootView != null) {
                    mRootView.updateMySelf();
                }
                if (slEvent.update_id_list().size() == 1) {
                    return;
                }
            }

            if (mRootView != null) {
                loadDataBySdk(mRootView.getGroup(), mRootView.getMyId(), false);
            }
        }
    }

    /**
     * Clears the shared inviting flag and cancels any pending load before the base class handles
     * destruction.
     */
    @Override
    public void onActivityDestroy() {
        VoiceCallWrapper.instance().inviting = false;
        canceLoadDataBySdk();
        super.onActivityDestroy();
    }
}
