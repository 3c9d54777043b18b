package com.obsatra.ptt.ui.presenter;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.obsatra.ptt.bean.MyMember;
import com.obsatra.ptt.ui.contract.XinMemberContract;
import com.galdetia.pocstar.common.bean.event.forward.GroupEvent;
import com.galdetia.pocstar.common.bean.event.forward.MemberEvent;
import com.galdetia.pocstar.common.bean.event.forward.UserEvent;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.wrapper.AccountWrapper;
import com.galdetia.pocstar.common.biz.wrapper.CoreUiWrapper;
import com.galdetia.pocstar.common.biz.wrapper.GroupWrapper;
import com.galdetia.pocstar.common.biz.wrapper.MemberWrapper;
import com.galdetia.pocstar.common.biz.wrapper.SLPocWrapper;
import com.galdetia.pocstar.common.biz.wrapper.SpeakingStatusWrapper;
import com.galdetia.pocstar.common.biz.wrapper.VariableWrapper;
import com.galdetia.pocstar.common.utils.BizUtil;
import com.ixlanex.slclient.SlEvent;
import com.ixlanex.slclient.Types;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class XinMemberPresenter extends XinMemberContract.Presenter {
    /**
     * Holds the pending member load; cancelLoadDataBySdk cancels and clears it, and each new load
     * replaces it.
     */
    private ThreadUtils.Task<List<MyMember>> loadTask = null;

    public XinMemberPresenter(XinMemberContract.View view) {
        super(view);
    }

    /**
     * Runs on the background thread started by loadDataBySdk; a null group or view yields an empty
     * list rather than null.
     */
    public List<MyMember> getMemberList(Types.Group group, long meUid) {
        List<MyMember> myContacts = new ArrayList<>();
        if (group == null || mRootView == null) return myContacts;

        // check is 1 for ordinary groups and 0 for temporary ones, and the same value is given to
        // every member returned.
        int check = 1;
        if (GroupWrapper.instance().isTempGroup(group))
            check = 0;
        List<Types.Member> memberList = MemberWrapper.instance().getMemberList(group.gid, false);
        if(memberList != null){
            for (Types.Member member : memberList) {
                // Null members, members without a user and the entry whose uid equals meUid are
                // all skipped, so the caller never appears in the list.
                if (member != null && member.user != null && member.user.uid != meUid) {
                    // GsonUtils builds an empty MyMember from "{}", and the fields below are then
                    // copied from the SDK member.
                    MyMember myMember = GsonUtils.fromJson("{}", MyMember.class);
                    myMember.user = member.user;
                    myMember.ingroup = member.ingroup;
                    myMember.audio_enabled = member.audio_enabled;
                    myMember.priority = member.priority;
                    myMember.check = check;
                    myContacts.add(myMember);
                }
            }
        }

        return myContacts;
    }

    /**
     * A temporary current group resets the core UI to normal status; any other group enters member
     * iteration and sets the TTS focus-member flag to true.
     */
    public void setCoreUiModel(){
        if(GroupWrapper.instance().isCurrentTempGroup(true)){
            CoreUiWrapper.resetNormalStatus();
        }else{
            CoreUiWrapper.enterMemberIterator();
            VariableWrapper.setTtsFocusMemberClose(true);
        }
    }

    /**
     * Cancels any pending load before submitting the new one, so loadTask refers only to the
     * latest request.
     */
    public void loadDataBySdk(Types.Group group, long meUid) {
        cancelLoadDataBySdk();
        ThreadUtils.executeBySingle(loadTask = new ThreadUtils.Task<List<MyMember>>() {
            @Override
            public List<MyMember> doInBackground() {
                return getMemberList(group, meUid);
            }

            @Override
            public void onSuccess(List<MyMember> result) {
                if (mRootView != null) {
                    mRootView.refreshRecyclerData(result);
                }
                if (result != null && GroupWrapper.instance().isCurrentTempGroup(true)) {
                    // The count starts at 1 for me, since getMemberList leaves me out. For
                    // example, two other members with one of them in the group gives 2 and nothing
                    // happens, while none in the group leaves the count at 1.
                    int ingroupCount = 1;
                    for (MyMember myMember : new ArrayList<>(result)) {
                        if (myMember != null && myMember.ingroup) {
                            ingroupCount += 1;
                        }
                    }
                    // With nobody else in the temporary group, my own speech is stopped first. Any
                    // error from stopping it is ignored, so leaveGroup still runs.
                    if (ingroupCount <= 1) {
                        // 退出组就要停止讲话
                        SpeakingStatusWrapper.SpeakingStatusEntity entity = SpeakingStatusWrapper.instance().topLevelSpeaking();
                        if (entity != null && entity.meSpeaking) {
                            try {
                                SLPocWrapper.instance().client().stopSpeak(false);
                            } catch (Exception e) {
                            }
                        }
                        GroupWrapper.instance().leaveGroup();
                    }
                }
                LogManger.print("LOG_TAG_MEMBER", "loadDataBySdk 当前群组成员列表 数据更新 ");
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onFail(Throwable t) {
            }
        });
    }

    private void cancelLoadDataBySdk() {
        if (loadTask != null) {
            ThreadUtils.cancel(loadTask);
            loadTask = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void groupEvent(GroupEvent groupEvent) {
        SlEvent event = groupEvent.slEvent();

        // Event id 34 refreshes the view's group, resets the core UI mode and reloads the members
        // for that group.
        if (event.id() == 34) {
            LogManger.print("LOG_TAG_MEMBER",
                    "用户进组更新 by " + BizUtil.convertSLEventJson(event));

            if (mRootView != null) {
                mRootView.updateGroup();
                setCoreUiModel();
                loadDataBySdk(mRootView.getGroup(), mRootView.getMyId());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void memberEvent(MemberEvent memberEvent) {
        SlEvent event = memberEvent.slEvent();

        // Only id 36 triggers a reload; other member events are ignored.
        if (event.id() == 36) {
            // 进组成员更新
            LogManger.print("LOG_TAG_MEMBER",
                    "用户成员更新 by " + BizUtil.convertSLEventJson(event));

            if (mRootView != null) {
                loadDataBySdk(mRootView.getGroup(), mRootView.getMyId());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userEvent(UserEvent userEvent) {
        SlEvent event = userEvent.slEvent();

        // Event id 32 always resets the core UI mode, even when only my own data changed.
        if (event.id() == 32) {
            setCoreUiModel();
            LogManger.print("LOG_TAG_MEMBER",
                    "用户数据更新 by " + BizUtil.convertSLEventJson(userEvent.slEvent()));

            // 如果有自己，可能要更改我自己的信息
            if (event.update_id_list().contains(AccountWrapper.instance().getMyselfUidString(true))){
                if(mRootView != null){
                    mRootView.updateMySelf();
                }

                // only my own data changed
                if (event.update_id_list().size() == 1) {
                    return;
                }
            }

            if (mRootView != null) {
                loadDataBySdk(mRootView.getGroup(), mRootView.getMyId());
            }
        }
    }

    /**
     * Cancels the pending member load before the base presenter's teardown runs.
     */
    @Override
    public void onActivityDestroy() {
        cancelLoadDataBySdk();
        super.onActivityDestroy();
    }
}
