/*
 * Screen for audio settings. It inflates its layout through the view binding, creates a
 * DebugPresenter tied to this view, and sets up the common title bar with the audio settings title
 * string; initData does nothing.
 */
package com.galdetia.pocstar.large.ui.activity;

import android.view.LayoutInflater;

import com.galdetia.pocstar.common.base.PocBaseActivity;
import com.galdetia.pocstar.common.contract.DebugContract;
import com.galdetia.pocstar.common.presenter.DebugPresenter;
import com.galdetia.pocstar.common.utils.CommUtils;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.databinding.LargeActivityDebugAudioBinding;

public class DebugAudioActivity extends PocBaseActivity<DebugPresenter, LargeActivityDebugAudioBinding> implements DebugContract.View {
    @Override
    public LargeActivityDebugAudioBinding initViewBinding(LayoutInflater layoutInflater) {
        return LargeActivityDebugAudioBinding.inflate(layoutInflater);
    }

    @Override
    public void initData() {

    }

    @Override
    public DebugPresenter createPresenter() {
        return new DebugPresenter(this);
    }

    @Override
    public void initView() {
        // Uses the rlTitle view from the binding, so the layout must contain it.
        CommUtils.initCommTitle(this, viewBinding.rlTitle, R.string.set_audio_setting_title);
    }

}
