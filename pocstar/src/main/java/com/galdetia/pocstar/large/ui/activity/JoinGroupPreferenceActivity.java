/*
 * Settings screen with two buttons that choose whether to auto-join the default group. Each tap
 * passes the choice to the presenter and then redraws the selection by asking the presenter again.
 * The buttons therefore reflect what the presenter reports rather than the tap alone.
 */
package com.galdetia.pocstar.large.ui.activity;

import android.view.LayoutInflater;

import com.galdetia.pocstar.common.base.PocBaseActivity;
import com.galdetia.pocstar.common.contract.JoinGroupPreferenceContract;
import com.galdetia.pocstar.common.presenter.JoinGroupPreferencePresenter;
import com.galdetia.pocstar.common.utils.CommUtils;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.databinding.LargeActivityJoinGroupPreferenceBinding;

public class JoinGroupPreferenceActivity extends PocBaseActivity<JoinGroupPreferencePresenter, LargeActivityJoinGroupPreferenceBinding>
        implements JoinGroupPreferenceContract.View {

    @Override
    public LargeActivityJoinGroupPreferenceBinding initViewBinding(LayoutInflater layoutInflater) {
        return LargeActivityJoinGroupPreferenceBinding.inflate(layoutInflater);
    }

    @Override
    public JoinGroupPreferencePresenter createPresenter() {
        return new JoinGroupPreferencePresenter(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        CommUtils.initCommTitle(this, viewBinding.rlTitle, R.string.setting_join_group_preference);
        initSwitchView();
    }

    private void initSwitchView() {
        // Applies the current setting once before any listeners exist, so the initial screen
        // matches it.
        notifySwitchViewsStyle();

        viewBinding.btnNoAutoJoinDefault.setOnClickListener(v -> {
            mPresenter.setAutoJoinDefaultGroup(false);
            notifySwitchViewsStyle();
        });

        viewBinding.btnAutoJoinDefault.setOnClickListener(v -> {
            mPresenter.setAutoJoinDefaultGroup(true);
            notifySwitchViewsStyle();
        });
    }

    private void notifySwitchViewsStyle() {
        // Exactly one of the two buttons ends up selected; a true result selects
        // btnAutoJoinDefault.
        if (mPresenter.isDefaultEnterDefaultGroup()) {
            viewBinding.btnNoAutoJoinDefault.setSelected(false);
            viewBinding.btnAutoJoinDefault.setSelected(true);
        } else {
            viewBinding.btnNoAutoJoinDefault.setSelected(true);
            viewBinding.btnAutoJoinDefault.setSelected(false);
        }
    }

}
