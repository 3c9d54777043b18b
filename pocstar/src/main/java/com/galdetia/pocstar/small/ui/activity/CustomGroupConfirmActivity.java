/*
 * Shows one confirmation screen for one of five group actions: dismissing, exiting, removing
 * members, transferring ownership or creating a group. A confirm key press is forwarded to the
 * matching presenter call. Each static starter puts an action code under the "type" extra, and
 * adds the member id array or the transfer member when that action needs one. initView reads these
 * back, takes the current group from GroupWrapper and picks the prompt text. The same mType then
 * selects the presenter method in handleConfirm and the failure toast in onFailed, so the three
 * if-chains must stay in step.
 */
package com.galdetia.pocstar.small.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;

import com.blankj.utilcode.util.ActivityUtils;
import com.galdetia.pocstar.common.ExtraConstants;
import com.galdetia.pocstar.common.base.StdAdapterBaseActivity;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.wrapper.GroupWrapper;
import com.galdetia.pocstar.common.utils.KeyEventUtils;
import com.galdetia.pocstar.common.utils.SmallToastUtil;
import com.galdetia.pocstar.small.R;
import com.galdetia.pocstar.small.databinding.SmallActivityCustomGroupConfirmBinding;
import com.galdetia.pocstar.small.ui.contract.CustomGroupConfirmContract;
import com.galdetia.pocstar.small.ui.presenter.CustomGroupConfirmPresenter;
import com.ixlanex.slclient.Types;

/**
 * 自定义
 * 是否确认解散/退出/移除群组成员
 */
public class CustomGroupConfirmActivity extends StdAdapterBaseActivity<CustomGroupConfirmPresenter, SmallActivityCustomGroupConfirmBinding> implements CustomGroupConfirmContract.View {
    /**
     * Action code from the "type" extra, or 0 when the extra is absent; in that case no prompt,
     * action or toast branch runs unless one of the CreateGroupAction constants happens to equal
     * 0.
     */
    private int mType = 0;
    /**
     * Current group captured once in initView; dismiss, exit and remove act on this snapshot
     * rather than on anything carried in the intent.
     */
    private Types.Group mGroup;
    /**
     * Filled only when launched through startMemberRemove, otherwise null; only the remove branch
     * of handleConfirm reads it.
     */
    private long[] mRemoveMemberIdArr;
    /**
     * Set only by startTransfer and read back with getParcelableExtra; only the transfer branch
     * uses it.
     */
    private Types.Member mTransferMember;

    @Override
    public SmallActivityCustomGroupConfirmBinding initViewBinding(LayoutInflater layoutInflater) {
        return SmallActivityCustomGroupConfirmBinding.inflate(layoutInflater);
    }

    @Override
    public CustomGroupConfirmPresenter createPresenter() {
        return new CustomGroupConfirmPresenter(this);
    }

    // group member kick
    public static void startMemberRemove(Context context, long[] memberIdList) {
        Intent intent = new Intent(context, CustomGroupConfirmActivity.class);
        intent.putExtra("type", ExtraConstants.CreateGroupAction.GROUP_MEMBER_REMOVE);
        intent.putExtra("removeMemberIdArr", memberIdList);
        ActivityUtils.startActivity(intent);
    }

    // dismiss group
    public static void startDismiss(Context context) {
        Intent intent = new Intent(context, CustomGroupConfirmActivity.class);
        intent.putExtra("type", ExtraConstants.CreateGroupAction.GROUP_MASTER_DISMISS);
        ActivityUtils.startActivity(intent);
    }

    // exit group
    public static void startExit(Context context) {
        Intent intent = new Intent(context, CustomGroupConfirmActivity.class);
        intent.putExtra("type", ExtraConstants.CreateGroupAction.GROUP_MEMBER_EXIT);
        ActivityUtils.startActivity(intent);
    }

    // create group
    public static void startCreate(Context context) {
        Intent intent = new Intent(context, CustomGroupConfirmActivity.class);
        intent.putExtra("type", ExtraConstants.CreateGroupAction.GROUP_CREATE_NEW);
        ActivityUtils.startActivity(intent);
    }

    // transfer group
    public static void startTransfer(Context context, Types.Member item) {
        Intent intent = new Intent(context, CustomGroupConfirmActivity.class);
        intent.putExtra("type", ExtraConstants.CreateGroupAction.GROUP_MASTER_TRANSFER);
        intent.putExtra("mTransferMember", item);
        ActivityUtils.startActivity(intent);
    }

    @Override
    public void initView() {
        // All extras are read whatever the action; those the chosen starter did not set come back
        // as null.
        mType = getIntent().getIntExtra("type", 0);
        mGroup = GroupWrapper.instance().getCurrentGroup();
        mRemoveMemberIdArr = getIntent().getLongArrayExtra("removeMemberIdArr");
        mTransferMember = getIntent().getParcelableExtra("mTransferMember");
        setConfirmTxt();
    }

    private void setConfirmTxt() {
        viewBinding.viewStates.setActionText(R.string.confirm);
        if (mType == ExtraConstants.CreateGroupAction.GROUP_MASTER_DISMISS) {
            viewBinding.confirmTxt.setText(R.string.group_dissolve_group_tip);
        } else if (mType == ExtraConstants.CreateGroupAction.GROUP_MEMBER_EXIT) {
            viewBinding.confirmTxt.setText(R.string.group_create_exit_tip);
        } else if (mType == ExtraConstants.CreateGroupAction.GROUP_MASTER_TRANSFER) {
            viewBinding.confirmTxt.setText(R.string.group_create_transfer_tip);
        } else if (mType == ExtraConstants.CreateGroupAction.GROUP_MEMBER_REMOVE) {
            viewBinding.confirmTxt.setText(R.string.group_create_group_member_remove_confirm);
        } else if (mType == ExtraConstants.CreateGroupAction.GROUP_CREATE_NEW) {
            viewBinding.confirmTxt.setText(R.string.group_create_group_confirm);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only key-down events are examined, and each one is logged. A confirm key is consumed and
        // runs the action, while its key-up and all other keys go to the base class.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            LogManger.print(Log.INFO, "LOG_TAG_CUSTOM_GROUP", "dispatchKeyEvent keycode:" + event.getKeyCode());
            if (KeyEventUtils.isConfirmKey(event.getKeyCode())) {
                handleConfirm();
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Maps mType to one presenter call. Transfer passes only the member, while dismiss, exit and
     * remove pass the group snapshot from initView.
     */
    private void handleConfirm() {
        if (mType == ExtraConstants.CreateGroupAction.GROUP_MASTER_DISMISS) {
            mPresenter.dismissGroup(mGroup);
        } else if (mType == ExtraConstants.CreateGroupAction.GROUP_MEMBER_EXIT) {
            mPresenter.exitGroup(mGroup);
        } else if (mType == ExtraConstants.CreateGroupAction.GROUP_MEMBER_REMOVE) {
            mPresenter.removeMember(mGroup, mRemoveMemberIdArr);
        } else if (mType == ExtraConstants.CreateGroupAction.GROUP_MASTER_TRANSFER) {
            mPresenter.transferGroup(mTransferMember);
        } else if (mType == ExtraConstants.CreateGroupAction.GROUP_CREATE_NEW) {
            mPresenter.createGroup();
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void onFailed(String msg) {
        if (mType == ExtraConstants.CreateGroupAction.GROUP_MASTER_DISMISS) {
            SmallToastUtil.showToast(R.string.group_dissolve_group_failure);
        } else if (mType == ExtraConstants.CreateGroupAction.GROUP_MEMBER_EXIT) {
            SmallToastUtil.showToast(R.string.group_create_exit_failure);
        } else if (mType == ExtraConstants.CreateGroupAction.GROUP_MEMBER_REMOVE) {
            SmallToastUtil.showToast(R.string.group_remove_member_failure);
        } else if (mType == ExtraConstants.CreateGroupAction.GROUP_MASTER_TRANSFER) {
            SmallToastUtil.showToast(R.string.group_group_transfer_failure);
        } else if (mType == ExtraConstants.CreateGroupAction.GROUP_CREATE_NEW) {
            SmallToastUtil.showToast(R.string.group_create_group_error);
        }

    }
}
