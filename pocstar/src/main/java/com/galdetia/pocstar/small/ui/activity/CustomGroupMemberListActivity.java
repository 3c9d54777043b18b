/*
 * Lists the current group's members so the user can pick one new owner (transfer mode) or several
 * members to remove (remove mode), then passes the choice to CustomGroupConfirmActivity. initView
 * reads the mode, labels the action, builds the adapter with its click handler and resolves the
 * group. initData asks the presenter to load members, which come back through refreshRecyclerData.
 * Selection lives in each MyMember's check field, plus lastSelectedMember in transfer mode and
 * mSelectedMemberList in remove mode. A confirm can come from clicking the selected member again,
 * from a group confirm key, or from a volume event on one device type.
 */
package com.galdetia.pocstar.small.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.galdetia.pocstar.common.ExtraConstants;
import com.galdetia.pocstar.common.base.StdAdapterBaseActivity;
import com.galdetia.pocstar.common.bean.event.SysVolumeEvent;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.wrapper.AccountWrapper;
import com.galdetia.pocstar.common.biz.wrapper.CommandSetWrapper;
import com.galdetia.pocstar.common.biz.wrapper.GroupWrapper;
import com.galdetia.pocstar.common.utils.DeviceUtils;
import com.galdetia.pocstar.common.utils.KeyEventUtils;
import com.galdetia.pocstar.common.utils.RecyclerUtil;
import com.galdetia.pocstar.small.R;
import com.galdetia.pocstar.small.bean.entity.MyMember;
import com.galdetia.pocstar.small.databinding.SmallActivityMemberListBinding;
import com.galdetia.pocstar.small.ui.adapter.MemberListAdapter;
import com.galdetia.pocstar.small.ui.contract.SmallMemberListContract;
import com.galdetia.pocstar.small.ui.presenter.SmallMemberListPresenter;
import com.ixlanex.slclient.Types;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CustomGroupMemberListActivity extends StdAdapterBaseActivity<SmallMemberListPresenter, SmallActivityMemberListBinding> implements SmallMemberListContract.View {
    private MemberListAdapter memberAdapter;
    private Types.User mySelf = null;
    private Types.Group currentGroup;
    /**
     * Last member clicked in transfer mode, kept even after it is unchecked; handleConfirm acts on
     * it only while its check is 2.
     */
    private MyMember lastSelectedMember = null;
    /**
     * Snapshot of the adapter's checked members, refreshed after every toggle in remove mode; it
     * stays null until the first click, so confirming before that does nothing.
     */
    private List<MyMember> mSelectedMemberList = null;
    // 5: single selection (transfer), 4: multiple selection (remove)
    private int mType = 0;

    /**
     * The mode is sent under the "type" key and read back in initView; a value matching neither
     * mode sets no action text, and clicks are then ignored.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, CustomGroupMemberListActivity.class);
        intent.putExtra("type", type);
        ActivityUtils.startActivity(intent);
    }

    @Override
    public SmallActivityMemberListBinding initViewBinding(LayoutInflater inflater) {
        return SmallActivityMemberListBinding.inflate(inflater);
    }

    @Override
    public SmallMemberListPresenter createPresenter() {
        return new SmallMemberListPresenter(this);
    }

    @Override
    public void initView() {
        // mType must be read first, because setStatesAction and initRecyclerView both branch on
        // it.
        mType = getIntent().getIntExtra("type", 0);
        setStatesAction();
        initRecyclerView();
        initGroup();
    }

    private void setStatesAction() {
        viewBinding.memberStates.setActionEnable(true);

        if (mType == ExtraConstants.CreateGroupAction.GROUP_MASTER_TRANSFER) {
            viewBinding.memberStates.setActionText(R.string.group_create_group_transfer);
        } else if (mType == ExtraConstants.CreateGroupAction.GROUP_MEMBER_REMOVE) {
            viewBinding.memberStates.setActionText(R.string.group_create_remove_btn);
        }
    }

    private void initRecyclerView() {
        memberAdapter = new MemberListAdapter(this, null);

        if (mType == ExtraConstants.CreateGroupAction.GROUP_MEMBER_REMOVE) {
            memberAdapter.setDispatcherCheckable(false);
        }

        viewBinding.memberList.setLayoutManager(new LinearLayoutManager(this));
        viewBinding.memberList.addItemDecoration(RecyclerUtil.getColorLine(R.color.pocstar_small_common_divider_list_item));
        viewBinding.memberList.setAdapter(memberAdapter);
        setRecyclerInfo(true, DeviceUtils.isIP310(), true, viewBinding.memberList, memberAdapter);

        memberAdapter.setOnItemClickListener((position, member) -> {
            LogManger.print(4, "LOG_TAG_CUSTOM_GROUP", "setOnItemClickListener");

            if (member == null || member.user == null) {
                return;
            }

            if (mType == ExtraConstants.CreateGroupAction.GROUP_MASTER_TRANSFER) {
                // Clicking the already selected member again confirms the choice
                if (lastSelectedMember != null && member.user == lastSelectedMember.user && lastSelectedMember.check == 2) {
                    handleConfirm();
                } else {
                    handleSingleSelected(member);
                }
            } else if (mType == ExtraConstants.CreateGroupAction.GROUP_MEMBER_REMOVE) {
                handleMultiSelected(member);
            }
        });
    }

    // check: 1 = unchecked, 2 = checked
    private void handleMultiSelected(MyMember member) {
        // Any check value other than 1 or 2 is left as it is, but the row is still refreshed.
        if (member.check == 1) {
            member.check = 2;
        } else if (member.check == 2) {
            member.check = 1;
        }

        memberAdapter.refreshByModel(member);
        // The list is fetched again from the adapter rather than edited in place, so it always
        // holds every member checked at the moment.
        mSelectedMemberList = memberAdapter.getSelectMember();
    }

    private void handleSingleSelected(MyMember member) {
        LogManger.print(4, "LOG_TAG_CUSTOM_GROUP", "handleSingleSelected member check:" + member.check);

        // Example: A is checked, then B is clicked. B becomes 2, A is reset to 1 and both rows
        // redraw, and last becomes B. Clicking a member that equals last skips the reset.
        if (member.check == 1) {
            member.check = 2;
            memberAdapter.refreshByModel(member);

            if (lastSelectedMember != null && !ObjectUtils.equals(lastSelectedMember, member)) {
                lastSelectedMember.check = 1;
                memberAdapter.refreshByModel(lastSelectedMember);
            }
        } else if (member.check == 2) {
            member.check = 1;
            memberAdapter.refreshByModel(member);
        }
        // This is assigned even when the member was just unchecked, so a confirm then does nothing
        // because its check is 1.
        lastSelectedMember = member;
    }

    @Override
    public void initData() {
        // Passes the group resolved in initGroup and the user id, which is 0 when no account is
        // known; the members arrive later through refreshRecyclerData.
        mPresenter.loadDataBySdk(currentGroup, getMyId(), false);
    }

    private void initGroup() {
        GroupWrapper.instance().setCurrentGroup(null);
        currentGroup = GroupWrapper.instance().getCurrentGroup();

        // When the wrapper reports no group, no member sync is requested and the load starts with
        // a null group.
        if (currentGroup != null) {
            CommandSetWrapper.syncMember(currentGroup.gid);
        }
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
        // The account is fetched lazily here in case updateMySelf has not run yet; 0 is returned
        // while it is still unavailable.
        if (mySelf == null) {
            mySelf = AccountWrapper.instance().getMyself();
        }

        if (mySelf == null) {
            return 0;
        }

        return mySelf.uid;
    }

    @Override
    public Types.Group getGroup() {
        return currentGroup;
    }

    @Override
    public void refreshRecyclerData(List<MyMember> entities) {
        if (memberAdapter != null && entities != null) {
            LogManger.print(4, "LOG_TAG_CUSTOM_GROUP", "refreshRecyclerData entities size:" + entities.size());

            for (MyMember member : entities) {
                // Every loaded member is reset to unchecked, so the toggles in both modes start
                // from a known state.
                member.check = 1;
            }
            memberAdapter.addAllData(entities);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            LogManger.print(4, "LOG_TAG_CUSTOM_GROUP", "dispatchKeyEvent keycode:" + event.getKeyCode());

            // Only ACTION_DOWN is checked. A matching key is consumed here so the base class never
            // sees it, and every other key falls through to super.
            if (KeyEventUtils.checkGroupConfirmKey(event.getKeyCode())) {
                handleConfirm();
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveVolumeModified(SysVolumeEvent event) {
        // On this device type, any system volume change counts as a confirm.
        if (DeviceUtils.isT710A()) {
            handleConfirm();
        }
    }

    private void handleConfirm() {
        // A transfer is started only while the last clicked member is still checked.
        if (mType == ExtraConstants.CreateGroupAction.GROUP_MASTER_TRANSFER) {
            if (lastSelectedMember != null && lastSelectedMember.check == 2) {
                CustomGroupConfirmActivity.startTransfer(this, lastSelectedMember);
            }
        } else if (mType == ExtraConstants.CreateGroupAction.GROUP_MEMBER_REMOVE) {
            if (mSelectedMemberList == null || mSelectedMemberList.isEmpty()) {
                return;
            }
            // UIDs are copied in list order. Example: two checked members with uids 7 and 9 give
            // [7, 9].
            long[] uidList = new long[mSelectedMemberList.size()];
            for (int i = 0; i < mSelectedMemberList.size(); i++) {
                uidList[i] = mSelectedMemberList.get(i).user.uid;
            }
            CustomGroupConfirmActivity.startMemberRemove(this, uidList);
        }
    }

    @Override
    public int getViewType() {
        return 0;
    }

    @Override
    public boolean useEvenBus() {
        return true;
    }

    @Override
    public void showProgressDialog() {
    }

    @Override
    public void dismissProgressDialog() {
    }
}
