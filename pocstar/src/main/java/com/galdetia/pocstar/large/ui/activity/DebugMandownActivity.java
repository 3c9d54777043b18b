/*
 * Edits the fall-alarm settings kept in RWWrapper. initData copies the four numeric values and the
 * log flag into the form, and the save button writes them all back and closes the screen. Nothing
 * is written anywhere except in save, so leaving by other means stores nothing.
 */
package com.galdetia.pocstar.large.ui.activity;

import android.text.InputType;
import android.view.LayoutInflater;
import android.widget.EditText;

import com.galdetia.pocstar.base.mvp.IPresenter;
import com.galdetia.pocstar.base.utils.StringUtil;
import com.galdetia.pocstar.common.base.PocBaseActivity;
import com.galdetia.pocstar.common.biz.wrapper.RWWrapper;
import com.galdetia.pocstar.common.utils.CommUtils;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.databinding.LargeActivityDebugMandownBinding;

/**
 * The hidden fall-alarm tuning (five taps on the settings' fall-down row): the high and low
 * acceleration thresholds, the time between them, the wait before the alarm and the fall log.
 */
public class DebugMandownActivity extends PocBaseActivity<IPresenter, LargeActivityDebugMandownBinding> {

    @Override
    public LargeActivityDebugMandownBinding initViewBinding(LayoutInflater inflater) {
        return LargeActivityDebugMandownBinding.inflate(inflater);
    }

    @Override
    public IPresenter createPresenter() {
        // No presenter is used: all reads and writes go straight through RWWrapper.
        return null;
    }

    @Override
    public void initView() {
        CommUtils.initCommTitle(this, viewBinding.rlTitle, R.string.debug_mandown_title);
        // The field labels are fixed literals rather than string resources, so they do not change
        // with the locale.
        viewBinding.tvHigh.setText("high_threshold");
        viewBinding.tvLow.setText("low_threshold");
        viewBinding.tvDiff.setText("different_time");
        viewBinding.tvWait.setText("wait_time");
        viewBinding.cbLog.setText("log");
        viewBinding.btnSave.setText(R.string.login_config_save);
        // TYPE_CLASS_NUMBER without the signed or decimal flags makes the keyboard offer digits
        // only, matching the long values that save writes.
        for (EditText et : new EditText[]{viewBinding.etHigh, viewBinding.etLow, viewBinding.etDiff, viewBinding.etWait}) {
            et.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        viewBinding.btnSave.setOnClickListener(v -> save());
    }

    @Override
    public void initData() {
        viewBinding.etHigh.setText(String.valueOf(RWWrapper.getManDownHighThreshold()));
        viewBinding.etLow.setText(String.valueOf(RWWrapper.getManDownLowThreshold()));
        viewBinding.etDiff.setText(String.valueOf(RWWrapper.getManDownDifferentTime()));
        viewBinding.etWait.setText(String.valueOf(RWWrapper.getManDownWaitTime()));
        viewBinding.cbLog.setChecked(RWWrapper.getManDownLog());
    }

    private void save() {
        // Each field is parsed with StringUtil.parse2Long and written in turn. All four values and
        // the log flag are written before finish() closes the screen.
        RWWrapper.setManDownHighThreshold(StringUtil.parse2Long(viewBinding.etHigh.getText().toString()));
        RWWrapper.setManDownLowThreshold(StringUtil.parse2Long(viewBinding.etLow.getText().toString()));
        RWWrapper.setManDownDifferentTime(StringUtil.parse2Long(viewBinding.etDiff.getText().toString()));
        RWWrapper.setManDownWaitTime(StringUtil.parse2Long(viewBinding.etWait.getText().toString()));
        RWWrapper.setManDownLog(viewBinding.cbLog.isChecked());
        finish();
    }
}
