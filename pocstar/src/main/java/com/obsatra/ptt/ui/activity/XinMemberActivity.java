/*
 * Lists the members of the current group, lets the user toggle online members, and turns a PTT
 * press into a single call, a multi-member call or a group talk. initView resolves the group, asks
 * the SDK to sync its members, wires the adapter and then asks the presenter to load data. The
 * presenter calls back through refreshRecyclerData, updateMySelf and updateGroup. currentGroup,
 * mySelf and isTemplateGroup are shared between these callbacks and the PTT handlers. Leaving
 * through return also leaves the group when it is temporary.
 */
package com.obsatra.ptt.ui.activity;

import android.view.LayoutInflater;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ObjectUtils;
import com.obsatra.ptt.bean.MyMember;
import com.obsatra.ptt.databinding.SmallXinActivityMemberBinding;
import com.obsatra.ptt.ui.adapter.MemberListAdapter;
import com.obsatra.ptt.ui.contract.XinMemberContract;
import com.obsatra.ptt.ui.presenter.XinMemberPresenter;
import com.obsatra.ptt.utils.XinToastUtils;
import com.obsatra.xin.base.XinAdapterBaseActivity;
import com.obsatra.xin.utils.XinCommonUtils;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.wrapper.AccountPermissionWrapper;
import com.galdetia.pocstar.common.biz.wrapper.AccountWrapper;
import com.galdetia.pocstar.common.biz.wrapper.CoreUiWrapper;
import com.galdetia.pocstar.common.biz.wrapper.GroupWrapper;
import com.galdetia.pocstar.common.biz.wrapper.SLPocWrapper;
import com.galdetia.pocstar.common.biz.wrapper.TalkWrapper;
import com.galdetia.pocstar.common.biz.wrapper.VoiceCallWrapper;
import com.ixlanex.slclient.Types;

import java.util.ArrayList;
import java.util.List;

public class XinMemberActivity extends XinAdapterBaseActivity<XinMemberPresenter,SmallXinActivityMemberBinding> implements XinMemberContract.View {
    private MemberListAdapter memberAdapter;
    /**
     * Filled lazily by getMyId or replaced by updateMySelf. While it is null, onStdPttDown does
     * nothing.
     */
    private Types.User mySelf = null;
    private Types.Group currentGroup;
    /**
     * Recomputed with currentGroup in initGroup, and read on return to decide whether to leave the
     * group.
     */
    private Boolean isTemplateGroup = false;

    @Override
    public SmallXinActivityMemberBinding initViewBinding(LayoutInflater inflater) {
        return SmallXinActivityMemberBinding.inflate(inflater);
    }

    @Override
    public XinMemberPresenter createPresenter() {
        return new XinMemberPresenter(this);
    }

    @Override
    public void initView() {
        // This must run before synchMember and loadDataBySdk, since both read currentGroup.
        initGroup();
        if (currentGroup != null) {
            // Any sync exception is swallowed, so the list is still built from whatever the
            // presenter loads.
            try {
                SLPocWrapper.instance().client().synchMember(currentGroup.gid, true);
            } catch (Exception ignored) {
            }
        }
        setViewBackColorByName(viewBinding.mainLay,"xin_small_theme_bg");
        memberAdapter = new MemberListAdapter(this);
        viewBinding.memberList.setLayoutManager(new LinearLayoutManager(this));
        viewBinding.memberList.setAdapter(memberAdapter);
        setRecyclerInfo(true,true,true,viewBinding.memberList,memberAdapter);
        addOnGlobalLayoutListener(viewBinding.memberList, memberAdapter);
        memberAdapter.setOnItemClickListener((itemView, item) -> {
            // Toggle selection state (1 <-> 2) of online members outside temporary groups
            if (item != null && item.user != null && item.user.online && !GroupWrapper.instance().isTempGroup(currentGroup)) {
                // Only check values 1 and 2 swap. Any other value is left as it is, and the row is
                // redrawn only when it changes.
                if (item.check == 1) {
                    item.check = 2;
                    memberAdapter.refreshByModel(item);
                } else if (item.check == 2) {
                    item.check = 1;
                    memberAdapter.refreshByModel(item);
                }
            }
            // The core UI model is reapplied after every click, even when the click changed
            // nothing.
            if (mPresenter != null) {
                mPresenter.setCoreUiModel();
            }
        });
        // currentGroup may be null here. getMyId yields 0 when no self user is available.
        mPresenter.loadDataBySdk(currentGroup,getMyId());
    }

    private void initGroup() {
        // currentGroup holds whatever getCurrentGroup reports right after setCurrentGroup(null).
        // isTemplateGroup is derived from that same value, so the two stay in step.
        GroupWrapper.instance().setCurrentGroup(null);
        currentGroup = GroupWrapper.instance().getCurrentGroup();
        isTemplateGroup = GroupWrapper.instance().isTempGroup(currentGroup);
    }

    @Override
    public void updateMySelf() {
        mySelf = AccountWrapper.instance().getMyself();
    }

    @Override
    public void updateGroup() {
        initGroup();
    }

    @Override
    public long getMyId() {
        if (this.mySelf == null){
            this.mySelf = AccountWrapper.instance().getMyself();
        }
        // Returns 0 when the account wrapper still has no self user.
        return mySelf == null ? 0 : mySelf.uid;
    }

    @Override
    public Types.Group getGroup() {
        return currentGroup;
    }

    @Override
    public void refreshRecyclerData(List<MyMember> list) {
        if (memberAdapter != null){
            // Lists delivered before initView creates the adapter are dropped.
            memberAdapter.addAllData(list);
        }
    }

    @Override
    protected void onStdPttDown(String key) {
        if (memberAdapter != null && CoreUiWrapper.currentIsMemberIterator(key)){
            if (mySelf != null){
                // A self user with audio disabled gets a toast and no call or talk starts.
                if (!mySelf.audio_enabled){
                    XinToastUtils.showToast(XinCommonUtils.getStringByName("xin_call_disable"));
                    return;
                }
                List<MyMember> list = memberAdapter.getSelectMember();
                if (ObjectUtils.isNotEmpty(list)){
                    // obusers keeps only selected members with audio enabled. For example, three
                    // selected with one disabled gives two uids.
                    List<MyMember> obusers = new ArrayList<>();
                    for (MyMember user : list) {
                        if (user.user.audio_enabled){
                            obusers.add(user);
                        }
                    }
                    // The branch follows the full selection size. The single-call path takes the
                    // first selected member without the audio filter.
                    if (list.size() == 1) {
                        // When the permission is off, the method logs and returns, and the
                        // selection is kept.
                        if (!AccountPermissionWrapper.instance().isMemberCreateSingleEnable()) {
                            LogManger.print(3, "LOG_TAG_TALK", "单呼权限被关闭");
                            return;
                        }
                        long uid = list.get(0).user.uid;
                        if (VoiceCallWrapper.instance().singleCall(uid)) {
                            // The selection is cleared only when the call reports success, so a
                            // failed call leaves it in place.
                            memberAdapter.clearSelect();
                        }
                    } else {
                        if (!AccountPermissionWrapper.instance().isMemberCreateTempEnable()) {
                            LogManger.print(3, "LOG_TAG_TALK", "多呼权限被关闭");
                            return;
                        }
                        long[] uids = new long[obusers.size()];
                        for (int i = 0; i < obusers.size(); i++) {
                            uids[i] = obusers.get(i).user.uid;
                        }
                        if (VoiceCallWrapper.instance().callMany(uids)) {
                            memberAdapter.clearSelect();
                        }
                    }
                }else{
                    // With nothing selected, PTT talks in the current group under the "pttSpeak"
                    // tag that onStdPttUp stops.
                    TalkWrapper.instance().startSpeak("pttSpeak");
                }
            }
        }
    }

    @Override
    protected void onStdPttUp(String key) {
        // Runs on every release, including after a single or multi call was placed.
        TalkWrapper.instance().stopSpeak("pttSpeak");
    }

    @Override
    public void onReturnFinishActivity() {
        if (isTemplateGroup) {
            // A temporary group is left before the base return handling runs.
            GroupWrapper.instance().leaveGroup();
        }
        super.onReturnFinishActivity();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mPresenter != null) {
            // Reapplies the core UI model whenever the screen comes back to the foreground.
            mPresenter.setCoreUiModel();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        canDealStd = true;
    }

    @Override
    protected void onDestroy() {
        // CoreUiWrapper status is reset before the base teardown runs.
        CoreUiWrapper.resetNormalStatus();
        super.onDestroy();
    }
}
