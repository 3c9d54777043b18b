/*
 * Shows the user's groups in a swipeable list driven by GroupFgPresenter. lazyLoadData asks the
 * presenter to load groups, and the view callbacks refreshData, onExitGroupSuccess and
 * onDissolveGroupSuccess fill or trim the adapter. Except on two device types, groups the user
 * created get a right swipe menu with a token item and an exit-or-dissolve item. Opening the menu
 * fetches the token, and tapping the second item shows a confirm dialog before asking the
 * presenter to exit or dissolve the group. The watch-all button toggles through BizUtil, and its
 * selected state comes back through refreshWatchAllGroupBtn.
 */
package com.galdetia.pocstar.large.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.StringUtils;
import com.galdetia.pocstar.common.base.PocBaseFragment;
import com.galdetia.pocstar.common.biz.dialog.CommonConfirmBaseDialog;
import com.galdetia.pocstar.common.biz.dialog.CommonConfirmTitleDialog;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.wrapper.GroupWrapper;
import com.galdetia.pocstar.common.contract.GroupFgContract;
import com.galdetia.pocstar.common.presenter.GroupFgPresenter;
import com.galdetia.pocstar.common.utils.BizUtil;
import com.galdetia.pocstar.common.utils.DeviceUtils;
import com.galdetia.pocstar.common.utils.RecyclerUtil;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.biz.widget.swipeRecyclerView.SwipeMenuItem;
import com.galdetia.pocstar.large.biz.widget.swipeRecyclerView.SwipeState;
import com.galdetia.pocstar.large.databinding.LargeFragmentGroupBinding;
import com.galdetia.pocstar.large.databinding.LargeMenuGroupExitDissolveBinding;
import com.galdetia.pocstar.large.databinding.LargeMenuGroupTokenBinding;
import com.galdetia.pocstar.large.ui.adapter.GroupAdapter;
import com.ixlanex.slclient.Types;

import java.util.ArrayList;
import java.util.List;

public class GroupFragment extends PocBaseFragment<GroupFgPresenter, LargeFragmentGroupBinding> implements GroupFgContract.View {
    private GroupAdapter groupAdapter;

    public static GroupFragment newInstance() {
        return new GroupFragment();
    }

    @Override
    public LargeFragmentGroupBinding initViewBinding(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return LargeFragmentGroupBinding.inflate(inflater, parent, attachToParent);
    }

    @Override
    public GroupFgPresenter createPresenter() {
        return new GroupFgPresenter(this);
    }


    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void initView() {
        // The adapter must exist before any presenter callback, because those callbacks use
        // groupAdapter without a null check.
        setAdapter();

        viewBinding.isWatchGroup.setOnClickListener(view -> BizUtil.watchAllGroupOrCancel());
        // The watch-all button appears only when group listening is enabled.
        viewBinding.isWatchGroup.setVisibility(GroupWrapper.instance().isGroupListenerEnable() ? View.VISIBLE : View.GONE);
    }

    private void setAdapter() {
        groupAdapter = new GroupAdapter(getActivity(), new ArrayList<>());
        // The swipe menu is set up only on device types other than the two checked here, so rows
        // on those devices get no menu.
        if (!DeviceUtils.isTE320() && !DeviceUtils.isPNC380()) setAdapterMenu();
        viewBinding.gvGroupList.setLayoutManager(new LinearLayoutManager(getActivity()));
        viewBinding.gvGroupList.addItemDecoration(RecyclerUtil.getDefaultLine());
        viewBinding.gvGroupList.setAdapter(groupAdapter);
    }

    private void setAdapterMenu() {
        viewBinding.gvGroupList.setSwipeItemMenuEnabled(true);
        // Runs for each row position; only groups the user created get menu items, added token
        // first (menu position 0) and exit-or-dissolve second (position 1), an order the click
        // listener relies on.
        viewBinding.gvGroupList.setSwipeMenuCreator((leftMenu, rightMenu, position) -> {
            Types.Group group = groupAdapter.getItem(position);
            if (GroupWrapper.instance().isUserCreateGroup(group)) {
                rightMenu.addMenuItem(getSwipeMenuToken(group));
                rightMenu.addMenuItem(getSwipeMenuExitOrDissolve(group));
            }
        });
        viewBinding.gvGroupList.setOnItemSwipeChangeListener((recyclerView, position, swipeState) -> {
            // The token is fetched each time the menu opens, not when the menu is built.
            if (swipeState == SwipeState.OPEN) {
                TextView tvToken = recyclerView.findViewById(R.id.tvToken);
                refreshGroupToken(tvToken, groupAdapter.getItem(position));
            }
        });
        viewBinding.gvGroupList.setOnItemMenuClickListener((menuBridge, position) -> {
            // The menu is closed first so it does not stay open behind the dialog.
            menuBridge.closeMenu();
            // Only the second right-menu item acts; a tap on the token item just closes the menu.
            if (menuBridge.getPosition() == 1) {//right and exit
                Types.Group item = groupAdapter.getItem(position);
                // This uses the same master check as getSwipeMenuExitOrDissolve, so the action
                // matches the label: masters dissolve, others exit.
                if (GroupWrapper.instance().isGroupMaster(item)) {
                    showDissolveGroupDialog(item);
                } else {
                    showExitGroupDialog(item);
                }
            }
        });
    }

    private void refreshGroupToken(TextView textView, Types.Group group) {
        // Skips when no token view is found; an empty token from the presenter leaves the view's
        // current text.
        if (textView == null) return;
        mPresenter.getGroupToken(group, token -> {
            if (StringUtils.isEmpty(token)) return;
            textView.setText(token);
        });
    }

    private void showExitGroupDialog(Types.Group group) {
        // Confirm dismisses the dialog and then exits the group; cancel only dismisses it.
        CommonConfirmTitleDialog.build(requireContext())
                .msg(getString(R.string.group_exit_group_tip))
                .cancelText(getString(R.string.set_ignore))
                .confirmText(getString(R.string.set_open))
                .action(new CommonConfirmBaseDialog.ConfrimAction() {
                    @Override
                    public void confirm(CommonConfirmBaseDialog dialog) {
                        dialog.dismiss();
                        exitGroup(group);
                    }

                    @Override
                    public void cancel(CommonConfirmBaseDialog dialog) {
                        dialog.dismiss();
                    }
                }).show();
    }

    private void showDissolveGroupDialog(Types.Group group) {
        // Same flow as the exit dialog, but confirm dissolves the group instead.
        CommonConfirmTitleDialog.build(requireContext())
                .msg(getString(R.string.group_dissolve_group_tip))
                .cancelText(getString(R.string.set_ignore))
                .confirmText(getString(R.string.set_open))
                .action(new CommonConfirmBaseDialog.ConfrimAction() {
                    @Override
                    public void confirm(CommonConfirmBaseDialog dialog) {
                        dialog.dismiss();
                        dissolveGroup(group);
                    }

                    @Override
                    public void cancel(CommonConfirmBaseDialog dialog) {
                        dialog.dismiss();
                    }
                }).show();
    }

    private void exitGroup(Types.Group group) {
        mPresenter.exitGroup(group);
    }

    private void dissolveGroup(Types.Group group) {
        mPresenter.dissolveGroup(group);
    }

    private SwipeMenuItem getSwipeMenuToken(Types.Group group) {
        SwipeMenuItem item3 = new SwipeMenuItem(requireContext());
        // The token text is filled in later by refreshGroupToken when the menu opens.
        item3.setView(LargeMenuGroupTokenBinding.inflate(getLayoutInflater()).getRoot());
        item3.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        // MATCH_PARENT height makes the menu item as tall as the row.
        item3.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        return item3;
    }

    private SwipeMenuItem getSwipeMenuExitOrDissolve(Types.Group group) {
        LargeMenuGroupExitDissolveBinding menuExitDismiss = LargeMenuGroupExitDissolveBinding.inflate(getLayoutInflater());
        SwipeMenuItem item4 = new SwipeMenuItem(requireContext());
        item4.setView(menuExitDismiss.getRoot());
        // Masters see the dissolve label and everyone else sees exit, matching the action chosen
        // in the click listener.
        if (GroupWrapper.instance().isGroupMaster(group)) {
            menuExitDismiss.tvExitOrDissolve.setText(R.string.group_swipe_dissolve);
        } else {
            menuExitDismiss.tvExitOrDissolve.setText(R.string.comm_exit);
        }
        item4.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        item4.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        return item4;
    }

    @Override
    protected void lazyLoadData() {
        super.lazyLoadData();
        // Loading waits for lazyLoadData rather than initData, which does nothing.
        mPresenter.loadDataBySdk();
    }


    @Override
    public void showProgressDialog(boolean show) {
        // Maps the contract's boolean onto the base fragment's show and dismiss calls.
        if (show) showProgressDialog();
        else dismissProgressDialog();
    }

    @Override
    public void refreshData(List<Types.Group> data) {
        // data must be non-null, since its size is read for the log line.
        LogManger.print(3, "LOG_TAG_GROUP", data.size() + " entities=" + data);
        groupAdapter.addAllData(data);
        // Any open swipe menu is closed so it does not stay open on a row whose data has changed.
        viewBinding.gvGroupList.smoothCloseMenu();
    }

    @Override
    public void refreshWatchAllGroupBtn(boolean isWatchGroup) {
        viewBinding.isWatchGroup.setSelected(isWatchGroup);
    }

    @Override
    public void onExitGroupSuccess(Types.Group group) {
        // The removed group's row goes away, then any progress dialog opened through
        // showProgressDialog is dismissed.
        groupAdapter.remove(group);
        dismissProgressDialog();
    }

    @Override
    public void onDissolveGroupSuccess(Types.Group group) {
        groupAdapter.remove(group);
        dismissProgressDialog();
    }
}
