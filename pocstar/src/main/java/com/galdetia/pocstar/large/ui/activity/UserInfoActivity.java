/*
 * Shows a read-only summary of the logged-in user. initView sets the title bar and initData fills
 * five text rows, each through a format string, from AccountWrapper and GroupWrapper.
 */
package com.galdetia.pocstar.large.ui.activity;

import android.content.Intent;
import android.view.LayoutInflater;

import com.blankj.utilcode.util.ActivityUtils;
import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.base.mvp.IPresenter;
import com.galdetia.pocstar.common.base.PocBaseActivity;
import com.galdetia.pocstar.common.utils.CommUtils;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.common.biz.wrapper.AccountWrapper;
import com.galdetia.pocstar.common.biz.wrapper.GroupWrapper;
import com.galdetia.pocstar.large.databinding.LargeActivityUserInfoBinding;
import com.ixlanex.slclient.Types;

/**
 * The logged-in user (the settings' head row): name, account, user id, current group and role.
 */
public class UserInfoActivity extends PocBaseActivity<IPresenter, LargeActivityUserInfoBinding> {

    /**
     * Starts from the application context through ActivityUtils, so the caller needs no activity
     * of its own.
     */
    public static void start() {
        ActivityUtils.startActivity(new Intent(BaseApplication.context(), UserInfoActivity.class));
    }

    @Override
    public LargeActivityUserInfoBinding initViewBinding(LayoutInflater inflater) {
        return LargeActivityUserInfoBinding.inflate(inflater);
    }

    @Override
    public IPresenter createPresenter() {
        // There is no presenter, because the screen reads the wrappers directly.
        return null;
    }

    @Override
    public void initView() {
        CommUtils.initCommTitle(this, viewBinding.rlTitle, R.string.user_info_title);
    }

    @Override
    public void initData() {
        // me may be null. Each row that reads it then shows an empty value instead of failing.
        Types.User me = AccountWrapper.instance().getMyself();
        viewBinding.tvName.setText(getString(R.string.user_info_name, me == null ? "" : me.name));
        // The account comes from AccountWrapper itself, not from me, so this row is filled even
        // when me is null.
        viewBinding.tvAccount.setText(getString(R.string.user_info_account, AccountWrapper.instance().getAccount()));
        // uid and role go through String.valueOf so the format string gets text. For example, uid
        // 1002 shows as "1002".
        viewBinding.tvUid.setText(getString(R.string.user_info_uid, me == null ? "" : String.valueOf(me.uid)));
        viewBinding.tvGroup.setText(getString(R.string.user_info_group, GroupWrapper.instance().getCurrentGroupName(false)));
        viewBinding.tvRole.setText(getString(R.string.user_info_role, me == null ? "" : String.valueOf(me.role)));
    }
}
