/*
 * Lets the user switch the app between two font scales using a pair of selectable text views. The
 * current mode comes from ScreenUtil.isZoomScale. Tapping an option applies its scale through
 * FontPocBaseApplication.setAppFontSize, then marks that option selected and the other unselected.
 */
package com.galdetia.pocstar.large.ui.activity;

import android.view.LayoutInflater;

import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.common.base.FontPocBaseApplication;
import com.galdetia.pocstar.common.base.PocBaseActivity;
import com.galdetia.pocstar.common.biz.wrapper.ConfigWrapper;
import com.galdetia.pocstar.common.contract.FontContract;
import com.galdetia.pocstar.common.presenter.FontPresenter;
import com.galdetia.pocstar.common.utils.CommUtils;
import com.galdetia.pocstar.common.utils.ScreenUtil;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.databinding.LargeActivityFontBinding;

public class FontActivity extends PocBaseActivity<FontPresenter, LargeActivityFontBinding>
        implements FontContract.View {

    @Override
    public LargeActivityFontBinding initViewBinding(LayoutInflater layoutInflater) {
        return LargeActivityFontBinding.inflate(layoutInflater);
    }

    @Override
    public FontPresenter createPresenter() {
        return new FontPresenter(this);
    }

    @Override
    public void preInit() {

    }

    @Override
    public void initView() {
        CommUtils.initCommTitle(this, viewBinding.rlTitle, R.string.font_scale_title);
        // Sets the initial selection from the stored state before any clicks.
        isZoomScale(ScreenUtil.isZoomScale());
        viewBinding.tvDefaultScale.setOnClickListener(v -> {
            // Skips the work when the default scale is already active, so repeated taps do not
            // apply it again.
            if (!ScreenUtil.isZoomScale()) return;
            // Casts the application context to FontPocBaseApplication, so the app's Application
            // class must be that type.
            FontPocBaseApplication.setAppFontSize((FontPocBaseApplication) BaseApplication.context(), ConfigWrapper.instance().middleScreenFontScale());
            isZoomScale(false);
        });
        viewBinding.tvZoomScale.setOnClickListener(v -> {
            if (ScreenUtil.isZoomScale()) return;
            // Zoom mode uses a fixed scale of 1.8, while the default option reads its value from
            // ConfigWrapper.
            FontPocBaseApplication.setAppFontSize((FontPocBaseApplication) BaseApplication.context(), 1.8F);
            isZoomScale(true);
        });
    }

    /**
     * Keeps the two options mutually exclusive: exactly one is selected after each call.
     */
    private void isZoomScale(boolean zoom) {
        viewBinding.tvZoomScale.setSelected(zoom);
        viewBinding.tvDefaultScale.setSelected(!zoom);
    }

    @Override
    public void initData() {

    }
}
