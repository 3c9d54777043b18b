/*
 * One button starts NettestWrapper's test, which reports the tested addresses and one time per
 * address as two parallel lists. The callback prints one line per address and turns the button
 * back on.
 */
package com.galdetia.pocstar.large.ui.activity;

import android.view.LayoutInflater;

import com.galdetia.pocstar.base.mvp.IPresenter;
import com.galdetia.pocstar.common.base.PocBaseActivity;
import com.galdetia.pocstar.common.biz.wrapper.NettestWrapper;
import com.galdetia.pocstar.common.utils.CommUtils;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.databinding.LargeActivityNettestBinding;

/**
 * The network test: connects to each PTT server address and shows how long it took.
 */
public class NettestActivity extends PocBaseActivity<IPresenter, LargeActivityNettestBinding> {

    @Override
    public LargeActivityNettestBinding initViewBinding(LayoutInflater inflater) {
        return LargeActivityNettestBinding.inflate(inflater);
    }

    @Override
    public IPresenter createPresenter() {
        return null;
    }

    @Override
    public void initView() {
        CommUtils.initCommTitle(this, viewBinding.rlTitle, R.string.nettest_title);
        viewBinding.btnStart.setText(R.string.nettest_start);
        viewBinding.btnStart.setOnClickListener(v -> start());
    }

    @Override
    public void initData() {
    }

    private void start() {
        // The button stays disabled until the callback runs, so a second test cannot start while
        // one is running.
        viewBinding.btnStart.setEnabled(false);
        viewBinding.tvResult.setText(R.string.nettest_running);
        NettestWrapper.getInstance().test((addresses, millis) -> {
            // If the screen is finishing, the result is dropped and the views are left as they
            // are.
            if (isFinishing()) {
                return;
            }
            StringBuilder text = new StringBuilder();
            // addresses and millis are read by the same index, so the i-th time belongs to the
            // i-th address. A negative time prints the failed text, and 42 prints "42 ms".
            for (int i = 0; i < addresses.size(); i++) {
                text.append(addresses.get(i)).append("  ")
                        .append(millis.get(i) < 0 ? getString(R.string.nettest_failed) : millis.get(i) + " ms").append('\n');
            }
            // No addresses leave the builder empty, so the no-server text shows. trim drops the
            // trailing newline.
            viewBinding.tvResult.setText(text.length() == 0 ? getString(R.string.nettest_no_server) : text.toString().trim());
            viewBinding.btnStart.setEnabled(true);
        });
    }
}
