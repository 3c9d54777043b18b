/*
 * Lets the user change the talk settings, each stored through RWWrapper the moment it changes. The
 * tone checkbox is read from and written to RWWrapper. The custom PTT key row opens its own
 * screen, and so does the join-group preference row. The custom key row is shown only when
 * RWWrapper allows it. Nothing is loaded in initData.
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
import com.galdetia.pocstar.common.biz.wrapper.RWWrapper;
import com.galdetia.pocstar.large.databinding.LargeActivityPttSettingBinding;

/**
 * The talk settings: the talk tones, the custom PTT key and whether the default group is joined
 * after login.
 */
public class PttSettingActivity extends PocBaseActivity<IPresenter, LargeActivityPttSettingBinding> {

    public static void start() {
        ActivityUtils.startActivity(new Intent(BaseApplication.context(), PttSettingActivity.class));
    }

    @Override
    public LargeActivityPttSettingBinding initViewBinding(LayoutInflater inflater) {
        return LargeActivityPttSettingBinding.inflate(inflater);
    }

    @Override
    public IPresenter createPresenter() {
        return null;
    }

    @Override
    public void initView() {
        CommUtils.initCommTitle(this, viewBinding.rlTitle, R.string.ptt_setting_title);
        viewBinding.cbPttTone.setText(R.string.ptt_setting_tone);
        viewBinding.tvCustomPttKey.setText(R.string.ptt_setting_custom_key);
        viewBinding.tvJoinGroupPreference.setText(R.string.setting_join_group_preference);
        // The stored value is applied before the listener below is attached, so this setChecked
        // does not write the same value back.
        viewBinding.cbPttTone.setChecked(RWWrapper.getPTTToneToggle());
        viewBinding.cbPttTone.setOnCheckedChangeListener((buttonView, isChecked) -> RWWrapper.setPTTToneToggle(isChecked));
        // The custom PTT key row is hidden entirely when RWWrapper says the feature is not shown.
        viewBinding.tvCustomPttKey.setVisibility(RWWrapper.isShowCustomPtt() ? android.view.View.VISIBLE : android.view.View.GONE);
        viewBinding.tvCustomPttKey.setOnClickListener(v -> ActivityUtils.startActivity(SettingCustomPttKeyActivity.class));
        viewBinding.tvJoinGroupPreference.setOnClickListener(v -> ActivityUtils.startActivity(JoinGroupPreferenceActivity.class));
    }

    @Override
    public void initData() {
    }
}
