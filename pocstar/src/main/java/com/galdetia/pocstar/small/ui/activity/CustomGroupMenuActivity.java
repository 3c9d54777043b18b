/*
 * Shows a menu of custom group actions and sends each tapped item to the screen that carries it
 * out. The "type" extra, read in initView, is the only input the presenter gets for building the
 * menu, and the list is built once and never reloaded. Remove and transfer open
 * CustomGroupMemberListActivity in the matching selection mode. Create, dismiss and exit go
 * through CustomGroupConfirmActivity, while join and share open their own screens.
 */
package com.galdetia.pocstar.small.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ActivityUtils;
import com.galdetia.pocstar.common.ExtraConstants;
import com.galdetia.pocstar.common.base.StdAdapterBaseActivity;
import com.galdetia.pocstar.common.utils.DeviceUtils;
import com.galdetia.pocstar.common.utils.RecyclerUtil;
import com.galdetia.pocstar.small.R;
import com.galdetia.pocstar.small.databinding.SmallActivityCustomGroupMenuBinding;
import com.galdetia.pocstar.small.ui.adapter.CustomGroupMenuAdapter;
import com.galdetia.pocstar.small.ui.contract.CustomGroupMenuContract;
import com.galdetia.pocstar.small.ui.presenter.CustomGroupMenuPresenter;

/**
 * Menu of custom group actions. The "type" extra chooses which items the presenter lists.
 */
public class CustomGroupMenuActivity extends StdAdapterBaseActivity<CustomGroupMenuPresenter, SmallActivityCustomGroupMenuBinding> implements CustomGroupMenuContract.View {
    private CustomGroupMenuAdapter mAdapter;
    /**
     * Set once from the intent and read only when the adapter's item list is built, so changing it
     * later would not change the menu.
     */
    private int mAction = 0;

    /**
     * The context only builds the intent; ActivityUtils does the actual start, and the type is
     * stored under the same "type" key that initView reads back.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, CustomGroupMenuActivity.class);
        intent.putExtra("type", type);
        ActivityUtils.startActivity(intent);
    }

    @Override
    public SmallActivityCustomGroupMenuBinding initViewBinding(LayoutInflater inflater) {
        return SmallActivityCustomGroupMenuBinding.inflate(inflater);
    }

    @Override
    public CustomGroupMenuPresenter createPresenter() {
        return new CustomGroupMenuPresenter(this);
    }

    @Override
    public void initView() {
        // A missing extra gives 0, which is passed to the presenter unchanged.
        mAction = getIntent().getIntExtra("type", 0);
        setupRecyclerView();
        setupClickListener();
    }

    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        viewBinding.createGroupList.setLayoutManager(layoutManager);
        viewBinding.createGroupList.addItemDecoration(RecyclerUtil.getColorLine(R.color.pocstar_small_common_divider_list_item));

        // The adapter has to exist before setupClickListener registers its listener, so initView
        // sets up the list first.
        mAdapter = new CustomGroupMenuAdapter(this, mPresenter.getMenuList(mAction));
        viewBinding.createGroupList.setAdapter(mAdapter);
        // Uses the same arguments as the member list screen, so the IP310 check is the only
        // device-dependent part of the list setup.
        setRecyclerInfo(true, DeviceUtils.isIP310(), true, viewBinding.createGroupList, mAdapter);
    }

    private void setupClickListener() {
        // The return button goes through onReturnFinishActivity, so changing that override also
        // changes what this button does.
        viewBinding.createGroupStates.setReturnClickEvent(v -> {
            onReturnFinishActivity();
        });

        // Item action codes are 0 share, 1 create, 2 dismiss, 3 join, 4 member removal, 5 transfer
        // and 6 exit. Any other code is ignored.
        mAdapter.setOnItemClickListener((position, item) -> {
            // The switch looks only at the item's action code, so two items with the same code
            // open the same screen.
            switch (item.getAction()) {
                case ExtraConstants.CreateGroupAction.GROUP_CREATE_NEW:
                    CustomGroupConfirmActivity.startCreate(this);
                    break;

                case ExtraConstants.CreateGroupAction.GROUP_MASTER_DISMISS:
                    CustomGroupConfirmActivity.startDismiss(this);
                    break;

                case ExtraConstants.CreateGroupAction.GROUP_MEMBER_JOIN:
                    ActivityUtils.startActivity(CustomGroupJoinActivity.class);
                    break;

                case ExtraConstants.CreateGroupAction.GROUP_MEMBER_REMOVE:
                    // Member list in multiple selection (remove) mode
                    CustomGroupMemberListActivity.start(this, ExtraConstants.CreateGroupAction.GROUP_MEMBER_REMOVE);
                    break;

                case ExtraConstants.CreateGroupAction.GROUP_MASTER_TRANSFER:
                    // Member list in single selection (transfer) mode
                    CustomGroupMemberListActivity.start(this, ExtraConstants.CreateGroupAction.GROUP_MASTER_TRANSFER);
                    break;

                case ExtraConstants.CreateGroupAction.GROUP_MEMBER_EXIT:
                    CustomGroupConfirmActivity.startExit(this);
                    break;

                case ExtraConstants.CreateGroupAction.GROUP_INVITE_CODE_SHARE:
                    ActivityUtils.startActivity(CustomGroupShareActivity.class);
                    break;

            }
        });
    }

    @Override
    public void onReturnFinishActivity() {
        // Only forwards to the base class.
        super.onReturnFinishActivity();
    }

    @Override
    public void initData() {

    }

    @Override
    public boolean useEvenBus() {
        return true;
    }
}
