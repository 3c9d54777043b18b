package com.galdetia.pocstar.small.ui.activity;

import android.view.LayoutInflater;

import com.galdetia.pocstar.base.mvp.IPresenter;
import com.galdetia.pocstar.common.base.StdAdapterBaseActivity;
import com.galdetia.pocstar.small.R;
import com.galdetia.pocstar.small.databinding.SmallActivityCommonConfirmBinding;

/**
 * The patrol tile: asks the user to hold the phone to the patrol point's NFC tag; the clock-in
 * itself runs in the base screen (PocBaseActivity.patrolCheck) and the home shows its result.
 */
public class PatrolActivity extends StdAdapterBaseActivity<IPresenter, SmallActivityCommonConfirmBinding> {

    @Override
    public SmallActivityCommonConfirmBinding initViewBinding(LayoutInflater inflater) {
        return SmallActivityCommonConfirmBinding.inflate(inflater);
    }

    @Override
    public IPresenter createPresenter() {
        return null;
    }

    @Override
    public void initView() {
        viewBinding.tittle.setText(R.string.small_patrol_nfc_tip);
        viewBinding.viewStates.setReturnText(R.string.back);
        viewBinding.viewStates.setReturnClickEvent(v -> onReturnFinishActivity());
        viewBinding.viewStates.setActionEnable(false);
    }

    @Override
    public void initData() {
    }
}
