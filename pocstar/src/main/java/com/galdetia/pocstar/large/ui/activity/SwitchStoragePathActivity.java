/*
 * Lets the user choose whether recorder files go to internal or external storage, and shows the
 * resulting folder. The current mode from RWWrapper checks one radio button. A click on either
 * button writes the mode through setConfigNumber and then shows the recorder directory again.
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
import com.galdetia.pocstar.common.biz.wrapper.CachePathWrapper;
import com.galdetia.pocstar.common.biz.wrapper.RWWrapper;
import com.galdetia.pocstar.large.databinding.LargeActivitySwitchStoragePathBinding;

/**
 * Where recordings and pictures are kept: the device storage (0) or the external card (1), the
 * SDK setting recorder.storage_path_mode.
 */
public class SwitchStoragePathActivity extends PocBaseActivity<IPresenter, LargeActivitySwitchStoragePathBinding> {

    @Override
    public LargeActivitySwitchStoragePathBinding initViewBinding(LayoutInflater inflater) {
        return LargeActivitySwitchStoragePathBinding.inflate(inflater);
    }

    @Override
    public IPresenter createPresenter() {
        return null;
    }

    @Override
    public void initView() {
        CommUtils.initCommTitle(this, viewBinding.rlTitle, R.string.storage_path_title);
        viewBinding.rbInternal.setText(R.string.storage_path_internal);
        viewBinding.rbExternal.setText(R.string.storage_path_external);
        // Only 1 selects external; every other stored value shows internal.
        if (RWWrapper.getStoragePathMode() == 1) {
            viewBinding.rbExternal.setChecked(true);
        } else {
            viewBinding.rbInternal.setChecked(true);
        }
        // Click listeners, not checked-change ones, so the initial setChecked above writes
        // nothing. A click writes the mode even when it is already selected.
        viewBinding.rbInternal.setOnClickListener(v -> choose(0));
        viewBinding.rbExternal.setOnClickListener(v -> choose(1));
    }

    @Override
    public void initData() {
        viewBinding.tvPath.setText(CachePathWrapper.getRecorderDirectory());
    }

    private void choose(long mode) {
        // Stored under section "recorder", key "storage_path_mode". The path text is re-read right
        // after the write.
        RWWrapper.setConfigNumber("recorder", "storage_path_mode", mode, true, false);
        viewBinding.tvPath.setText(CachePathWrapper.getRecorderDirectory());
    }
}
