/*
 * Lists the groups from GroupWrapper in GroupListAdapter and focuses the current group's row.
 * Clicking the current group opens its members. Clicking another group asks to join it and records
 * its gid in clickGid. Main-thread group events then act on the list. Id 34 marks the event's gid
 * in the adapter and opens the members if that gid matches clickGid. Id 61 clears clickGid and
 * reports the error to the adapter. Id 37 reloads the list. The custom-group entry appears only
 * when user-created groups are enabled.
 */
package com.galdetia.pocstar.small.ui.activity;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.galdetia.pocstar.base.mvp.IPresenter;
import com.galdetia.pocstar.common.ExtraConstants;
import com.galdetia.pocstar.common.base.StdAdapterBaseActivity;
import com.galdetia.pocstar.common.bean.event.forward.GroupEvent;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.wrapper.AccountWrapper;
import com.galdetia.pocstar.common.biz.wrapper.GroupWrapper;
import com.galdetia.pocstar.common.biz.wrapper.ServiceAvailableWrapper;
import com.galdetia.pocstar.common.utils.SmallToastUtil;
import com.galdetia.pocstar.small.R;
import com.galdetia.pocstar.small.databinding.SmallActivityGroupListBinding;
import com.galdetia.pocstar.small.ui.adapter.GroupListAdapter;
import com.ixlanex.slclient.SlEvent;
import com.ixlanex.slclient.Types;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The small group list (groups tile): the current group is marked; choosing another group joins
 * it, choosing the current one opens its members. The keys move along the list; the row above it
 * opens the custom-group menu.
 */
public class GroupListActivity extends StdAdapterBaseActivity<IPresenter, SmallActivityGroupListBinding> {
    /**
     * Holds the rows and the current gid. It is created in initView, and loadGroups depends on it.
     */
    private GroupListAdapter groupAdapter;
    /**
     * The group last chosen, so that only its join opens the member list.
     */
    private long clickGid = -1;

    @Override
    public SmallActivityGroupListBinding initViewBinding(LayoutInflater inflater) {
        return SmallActivityGroupListBinding.inflate(inflater);
    }

    @Override
    public IPresenter createPresenter() {
        return null;
    }

    @Override
    public void initView() {
        // The custom-group menu, where the platform lets users build groups: its actions depend
        // on the user's part in the current group (0 none, 1 owner, 2 member).
        boolean customGroups = ServiceAvailableWrapper.instance().isUserCreateGroupEnable();
        viewBinding.customGroupManage.setVisibility(customGroups ? View.VISIBLE : View.GONE);
        viewBinding.dividerBelowCustomGroupManage.getRoot().setVisibility(customGroups ? View.VISIBLE : View.GONE);
        viewBinding.customGroupManage.setOnClickListener(v -> CustomGroupMenuActivity.start(this, customGroupRole()));
        groupAdapter = new GroupListAdapter(this, new ArrayList<>());
        viewBinding.groupList.setLayoutManager(new LinearLayoutManager(this));
        viewBinding.groupList.setAdapter(groupAdapter);
        groupAdapter.setOnItemClickListener((position, group) -> onGroupClick(group));
        setRecyclerInfo(true, true, false, viewBinding.groupList, groupAdapter);
        viewBinding.groupStates.setReturnText(R.string.back);
        viewBinding.groupStates.setReturnClickEvent(v -> onReturnFinishActivity());
        viewBinding.groupStates.setActionEnable(false);
    }

    /**
     * Returns GROUP_NEW when the current group is not user-created. Otherwise it returns
     * GROUP_MASTER or GROUP_MEMBER, depending on isGroupMaster.
     */
    private int customGroupRole() {
        Types.Group current = GroupWrapper.instance().getCurrentGroup();
        if (!GroupWrapper.instance().isUserCreateGroup(current)) {
            return ExtraConstants.CreateGroupPermission.GROUP_NEW;
        }
        return GroupWrapper.instance().isGroupMaster(current) ? ExtraConstants.CreateGroupPermission.GROUP_MASTER : ExtraConstants.CreateGroupPermission.GROUP_MEMBER;
    }

    @Override
    public void initData() {
        loadGroups();
    }

    private void loadGroups() {
        List<Types.Group> groups = GroupWrapper.instance().getGroupList();
        // The adapter gets its own copy of the list. A null list from the wrapper becomes an empty
        // one.
        groupAdapter.groupListUpdateHandle(groups != null ? new ArrayList<>(groups) : new ArrayList<>());
        // Focus falls back to row 0 when no row matches the current gid. Example: gids [5, 8, 9]
        // with current gid 8 focus row 1.
        int current = 0;
        for (int i = 0; i < groupAdapter.getItemCount(); i++) {
            Types.Group group = groupAdapter.getItem(i);
            if (group != null && group.gid == groupAdapter.getCurrentGid()) {
                current = i;
            }
        }
        resetFocusViewIndex(current);
    }

    private void onGroupClick(Types.Group group) {
        // A null row is ignored.
        if (group == null) {
            return;
        }
        // The current group opens its members directly, without joining again.
        if (group.gid == groupAdapter.getCurrentGid()) {
            MemberListActivity.startFromGroup();
            return;
        }
        Types.User myself = AccountWrapper.instance().getMyself();
        // With no user or no login, the click is only logged; no toast is shown.
        if (myself == null || !AccountWrapper.instance().isLogined(false)) {
            LogManger.print(2, "LOG_TAG_GROUP", "用户为null或者不在线，进组失败，组id：" + group.gid);
            return;
        }
        // Recorded before the join request, and reset with a toast if joinGroup returns false.
        clickGid = group.gid;
        if (!GroupWrapper.instance().joinGroup(group.gid)) {
            clickGid = -1;
            SmallToastUtil.showToast(R.string.small_join_group_fail);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void groupEvent(GroupEvent event) {
        SlEvent slEvent = event.slEvent();
        switch (slEvent.id()) {
            case 34:
                groupAdapter.joinGroupHandle(slEvent.gid());
                // clickGid is cleared first, so a later event for the same gid does not open the
                // member list again.
                if (clickGid == slEvent.gid()) {
                    clickGid = -1;
                    MemberListActivity.startFromGroup();
                }
                break;
            case 61:
                // Clearing clickGid here means no later id 34 event can open the member list for
                // this click.
                clickGid = -1;
                groupAdapter.joinGroupErrorHandle();
                break;
            case 37:
                // Rebuilds the whole list and refocuses the current group's row.
                loadGroups();
                break;
            default:
                break;
        }
    }
}
