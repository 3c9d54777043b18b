/*
 * Lists the configured server platforms, marks and focuses the row whose type matches the current
 * platform, and switches platform when another row is tapped. A tap on the current platform
 * (compared ignoring case) just closes the screen. Any other tap first shows a progress dialog,
 * then hands the chosen platform to SwiftPlatformManager. backEnable comes from the launching
 * intent and decides whether the return action may finish the screen. Showing the dialog clears
 * backEnable, so the user cannot leave during a switch, and onDestroy closes a dialog that is
 * still open.
 */
package com.galdetia.pocstar.common.ui.activity;

import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.StringUtils;
import com.galdetia.pocstar.base.biz.adapter.CommAdapter;
import com.galdetia.pocstar.common.R;
import com.galdetia.pocstar.common.base.StdAdapterBaseActivity;
import com.galdetia.pocstar.common.bean.entity.ServerPlatform;
import com.galdetia.pocstar.common.biz.dialog.LoginAnimationDialog;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.manager.SwiftPlatformManager;
import com.galdetia.pocstar.common.biz.wrapper.ConfigWrapper;
import com.galdetia.pocstar.common.contract.PlatformChooseContract;
import com.galdetia.pocstar.common.databinding.ActivityPlatformListBinding;
import com.galdetia.pocstar.common.databinding.ItemPlatformBinding;
import com.galdetia.pocstar.common.presenter.PlatformChoosePresenter;
import com.galdetia.pocstar.common.utils.RecyclerUtil;

public class PlatformListActivity extends StdAdapterBaseActivity<PlatformChoosePresenter, ActivityPlatformListBinding> implements PlatformChooseContract.View {

    /**
     * Kept so dismissProgressDialog closes the same dialog that showProgressDialog opened; it is
     * null until a switch has started.
     */
    private LoginAnimationDialog loginAnimationDialog;

    /**
     * Read by onReturnFinishActivity; initView replaces this default with the intent extra.
     */
    private boolean backEnable = false;

    @Override
    public ActivityPlatformListBinding initViewBinding(LayoutInflater inflater) {
        return ActivityPlatformListBinding.inflate(inflater);
    }

    @Override
    public PlatformChoosePresenter createPresenter() {
        return new PlatformChoosePresenter(this);
    }

    @Override
    public void initView() {
        // A missing extra gives true, so the return action works unless the launcher passes false.
        backEnable = getIntent().getBooleanExtra("backEnable", true);
        LogManger.print("LOG_TAG_PLATFORM", "backEnable:" + backEnable);

        viewBinding.recycler.setLayoutManager(new LinearLayoutManager(this));
        viewBinding.recycler.addItemDecoration(RecyclerUtil.getDefaultLine());
        CommAdapter<ServerPlatform, ItemPlatformBinding> adapter = new CommAdapter<ServerPlatform, ItemPlatformBinding>(this, ConfigWrapper.getPlatformServerList()) {
            @Override
            public void convert(ItemPlatformBinding vb, ServerPlatform platform, int pos) {
                vb.tvLeft.setText(platform.getName());
                // getStateColor returns a new ColorStateList on each call, so the icon tint and
                // the text color each get their own instance.
                vb.rbRight.setImageTintList(getStateColor());
                vb.tvLeft.setTextColor(getStateColor());
                // Resetting to the unchecked icon first matters because rows are recycled;
                // otherwise a row reused from the current platform would keep its checked icon.
                vb.rbRight.setImageResource(R.drawable.common_vector_check_normal);

                // Focus is copied into the selected state, so key navigation picks up the
                // highlight colors from getStateColor.
                vb.llRoot.setOnFocusChangeListener((view, hasFocus) -> {
                    vb.tvLeft.setSelected(hasFocus);
                    vb.rbRight.setSelected(hasFocus);
                });

                // Only the row whose type equals the current platform type, ignoring case, gets
                // focus and the checked icon.
                if (StringUtils.equalsIgnoreCase(SwiftPlatformManager.instance().getPlatformType(), platform.type)) {
                    vb.llRoot.requestFocus();
                    vb.rbRight.setImageResource(R.drawable.common_vector_check_select);
                }
            }

            @Override
            public ItemPlatformBinding createViewBinding(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
                return ItemPlatformBinding.inflate(inflater, parent, attachToParent);
            }
        };

        setRecyclerInfo(true, false, true, viewBinding.recycler, adapter);

        viewBinding.recycler.setAdapter(adapter);
        // 点击列表，选择服务器平台进行切换
        adapter.setOnItemClickListener((position, serverPlatform) -> {
            String oldPlatform = SwiftPlatformManager.instance().getPlatformType();
            LogManger.print("LOG_TAG_PLATFORM", "选择平台:" + serverPlatform);
            String newPlatform = serverPlatform.type;
            // If the current type is empty, any row starts a switch; a non-empty match closes the
            // screen without switching.
            if (!TextUtils.isEmpty(oldPlatform) && oldPlatform.equalsIgnoreCase(newPlatform)) {
                finish();
                return;
            }
            // The dialog goes up before setPlatform, which clears backEnable so the return action
            // is ignored while the switch runs.
            showProgressDialog();
            SwiftPlatformManager.instance().setPlatform(serverPlatform);
        });
    }

    private ColorStateList getStateColor() {
        // ColorStateList uses the first spec that matches. For example, a focused but unselected
        // row fails states[0], matches states[1] and gets the select color. A row that is neither
        // selected, focused nor pressed matches states[3] and gets the normal color.
        int[][] states = new int[6][];
        states[0] = new int[]{android.R.attr.state_selected}; // 选中状态
        states[1] = new int[]{android.R.attr.state_focused};  // 获得焦点状态
        states[2] = new int[]{android.R.attr.state_pressed};  // 按下状态
        states[3] = new int[]{-android.R.attr.state_selected};
        states[4] = new int[]{-android.R.attr.state_focused};
        states[5] = new int[]{-android.R.attr.state_pressed};

        return new ColorStateList(states,
                new int[]{
                        ColorUtils.getColor(R.color.pocstar_small_platform_list_select_tx),
                        ColorUtils.getColor(R.color.pocstar_small_platform_list_select_tx),
                        ColorUtils.getColor(R.color.pocstar_small_platform_list_select_tx),
                        ColorUtils.getColor(R.color.pocstar_small_platform_list_normal_tx),
                        ColorUtils.getColor(R.color.pocstar_small_platform_list_normal_tx),
                        ColorUtils.getColor(R.color.pocstar_small_platform_list_normal_tx)});
    }

    @Override
    public void initData() {

    }

    @Override
    public void onReturnFinishActivity() {
        // With backEnable false the return is swallowed, both when the screen is launched with
        // false and after a switch has begun.
        if (backEnable) {
            super.onReturnFinishActivity();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Closes a dialog left open by a switch that was still running when the activity went
        // away.
        dismissProgressDialog();
    }

    @Override
    public void showProgressDialog() {
        // Apart from the assignment in initView, nothing in this class sets backEnable back to
        // true, so the return action stays blocked for this instance.
        backEnable = false;
        loginAnimationDialog = LoginAnimationDialog.show(this, "", false, null);
        loginAnimationDialog.show();
    }

    @Override
    public void dismissProgressDialog() {
        // The null check covers screens where no switch was ever started.
        if (loginAnimationDialog != null && loginAnimationDialog.isShowing()) {
            loginAnimationDialog.dismiss();
        }
    }
}
