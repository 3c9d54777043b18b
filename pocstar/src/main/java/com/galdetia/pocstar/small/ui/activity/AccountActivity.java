/*
 * Shows the user's name, account and current group name, each read from the wrapper singletons and
 * formatted into a string resource. initData fills all three texts, and runs again on every
 * SelfEvent and on any GroupEvent with id 34. The screen has no presenter, and only the return key
 * is active.
 */
package com.galdetia.pocstar.small.ui.activity;

import android.view.LayoutInflater;

import com.galdetia.pocstar.base.mvp.IPresenter;
import com.galdetia.pocstar.common.base.StdAdapterBaseActivity;
import com.galdetia.pocstar.common.bean.event.forward.GroupEvent;
import com.galdetia.pocstar.common.bean.event.forward.SelfEvent;
import com.galdetia.pocstar.common.biz.wrapper.AccountWrapper;
import com.galdetia.pocstar.common.biz.wrapper.GroupWrapper;
import com.galdetia.pocstar.small.R;
import com.galdetia.pocstar.small.databinding.SmallActivityAccountBinding;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The small account screen (account tile): the user's name, account and current group, kept up to
 * date with the SDK's events.
 */
public class AccountActivity extends StdAdapterBaseActivity<IPresenter, SmallActivityAccountBinding> {

    @Override
    public SmallActivityAccountBinding initViewBinding(LayoutInflater inflater) {
        return SmallActivityAccountBinding.inflate(inflater);
    }

    @Override
    public IPresenter createPresenter() {
        return null;
    }

    @Override
    public void initView() {
        viewBinding.accountStates.setReturnText(R.string.back);
        viewBinding.accountStates.setReturnClickEvent(v -> onReturnFinishActivity());
        // Only the return key works here; the action key is turned off.
        viewBinding.accountStates.setActionEnable(false);
    }

    @Override
    public void initData() {
        viewBinding.accountName.setText(getString(R.string.small_account_name, AccountWrapper.instance().getMyselfName()));
        viewBinding.accountId.setText(getString(R.string.small_account_id, AccountWrapper.instance().getAccount()));
        viewBinding.accountGroup.setText(getString(R.string.small_account_group, GroupWrapper.instance().getCurrentGroupName(true)));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selfEvent(SelfEvent event) {
        // Any self change rewrites all three texts, not only the name.
        initData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void groupEvent(GroupEvent event) {
        // Group events with any other id leave the texts as they are.
        if (event.slEvent().id() == 34) {
            initData();
        }
    }
}
