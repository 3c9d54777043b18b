/*
 * Shows a group's invite code and name on one screen with a single close button. Callers may pass
 * both values through showOnlyCode. If the code is missing, initView asks the presenter to query
 * it, and the result comes back through onGetCode. If the name is missing, the current group name
 * from GroupWrapper is used instead.
 */
package com.galdetia.pocstar.small.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.galdetia.pocstar.common.base.StdAdapterBaseActivity;
import com.galdetia.pocstar.common.biz.wrapper.GroupWrapper;
import com.galdetia.pocstar.common.utils.DeviceUtils;
import com.galdetia.pocstar.small.R;
import com.galdetia.pocstar.small.databinding.SmallActivityCustomGroupShareBinding;
import com.galdetia.pocstar.small.ui.contract.CustomGroupShareContract;
import com.galdetia.pocstar.small.ui.presenter.CustomGroupSharePresenter;

public class CustomGroupShareActivity extends StdAdapterBaseActivity<CustomGroupSharePresenter, SmallActivityCustomGroupShareBinding> implements CustomGroupShareContract.View {
    /**
     * The bundle keys "code" and "data" must match the ones read in initView.
     */
    public static void showOnlyCode(String code, String groupName) {
        Bundle bundle = new Bundle();
        bundle.putString("code", code);
        bundle.putString("data", groupName);
        ActivityUtils.startActivity(bundle, CustomGroupShareActivity.class);
    }

    @Override
    public SmallActivityCustomGroupShareBinding initViewBinding(LayoutInflater inflater) {
        return SmallActivityCustomGroupShareBinding.inflate(inflater);
    }

    @Override
    public CustomGroupSharePresenter createPresenter() {
        return new CustomGroupSharePresenter(this);
    }

    @Override
    public void initView() {
        String code = getIntent().getStringExtra("code");

        // No code passed in: ask the presenter to query it
        if (ObjectUtils.isEmpty(code)) {
            // initView does not wait here; the later onGetCode(code) call returns early on the
            // empty code, so the text is filled only when the presenter calls back.
            mPresenter.queryGroupCode();
        }

        String data = getIntent().getStringExtra("data");

        if (ObjectUtils.isEmpty(data)) {
            viewBinding.groupName.setText(GroupWrapper.instance().getCurrentGroupName(true));
        } else {
            viewBinding.groupName.setText(data);
        }

        // Covers the case where a code was passed in; the empty case is handled by the guard
        // inside onGetCode.
        onGetCode(code);
        setupActionButtons();
    }

    private void setupActionButtons() {
        // The action button is disabled, and the return button becomes the only control,
        // relabelled as close, which finishes the activity.
        viewBinding.viewStates.setActionEnable(false);
        viewBinding.viewStates.setReturnText(R.string.video_streaming_received_close);
        viewBinding.viewStates.setReturnClickEvent(v -> {
            onReturnFinishActivity();
        });
    }

    @Override
    public void onGetCode(String code) {
        // Returns without touching the view when the binding is not available or the code is
        // empty, so an empty result leaves the current text unchanged.
        if (viewBinding == null || !ObjectUtils.isNotEmpty(code)) {
            return;
        }

        // The code is placed into a localized format string rather than shown on its own.
        viewBinding.inviteCode.setText(String.format(getString(R.string.group_create_group_invite_code), code));

        // Auto-focus is turned on only for this device model.
        if (DeviceUtils.HYT50Pro()) {
            viewBinding.inviteCode.setAutoFocused(true);
        }
    }

    @Override
    public void initData() {
    }
}
