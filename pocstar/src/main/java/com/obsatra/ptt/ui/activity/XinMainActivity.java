/*
 * Home screen activity that shows the account name, current group name and operator name, colours
 * the mainYMD, mainEE and mainLine views by theme name, and opens XinMenuActivity when the root
 * view is tapped. initData fills the three labels by reading the current values from the wrappers
 * each time it runs. The EventBus handlers refresh the screen by calling initData again: straight
 * away for the listed group event ids, and 500 ms later for the listed self event ids.
 */
package com.obsatra.ptt.ui.activity;

import android.view.LayoutInflater;

import com.blankj.utilcode.util.ActivityUtils;
import com.obsatra.ptt.databinding.SmallXinActivityMainBinding;
import com.obsatra.ptt.ui.contract.XinMainContract;
import com.obsatra.ptt.ui.presenter.XinMainPresenter;
import com.obsatra.xin.base.XinAdapterBaseActivity;
import com.obsatra.xin.utils.XinCommonUtils;
import com.galdetia.pocstar.common.bean.event.forward.GroupEvent;
import com.galdetia.pocstar.common.bean.event.forward.SelfEvent;
import com.galdetia.pocstar.common.biz.wrapper.AccountWrapper;
import com.galdetia.pocstar.common.biz.wrapper.GroupWrapper;
import com.galdetia.pocstar.common.utils.CommUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class XinMainActivity extends XinAdapterBaseActivity<XinMainPresenter,SmallXinActivityMainBinding> implements XinMainContract.View {
    @Override
    public SmallXinActivityMainBinding initViewBinding(LayoutInflater inflater) {
        return SmallXinActivityMainBinding.inflate(inflater);
    }

    @Override
    public XinMainPresenter createPresenter() {
        return new XinMainPresenter(this);
    }

    @Override
    public void initView() {
        setRecyclerInfo(true,false,false);
        setTextColorByName(viewBinding.mainYMD,"xin_small_theme_text");
        setTextColorByName(viewBinding.mainEE,"xin_small_theme_text");
        setViewBackColorByName(viewBinding.mainLine,"xin_small_theme_text");
        viewBinding.mainStatus.bindToHelper();
        // onMenuClick does not read its key, so the empty string only fills the parameter.
        viewBinding.getRoot().setOnClickListener(view -> onMenuClick(""));
    }

    @Override
    public void initData() {
        viewBinding.mainAccount.setStatesText(AccountWrapper.instance().getMyselfName());
        viewBinding.mainGroup.setStatesText(GroupWrapper.instance().getCurrentGroupName(true));
        viewBinding.mainOperator.setStatesText(XinCommonUtils.getOperatorName());
    }

    @Override
    protected void onMenuClick(String key) {
        // Every key opens the menu screen, because the parameter is never used.
        ActivityUtils.startActivity(XinMenuActivity.class);
    }

    @Override
    public void onReturnFinishActivity() {
        // Back handling sends a broadcast through CommUtils instead of the inherited return
        // behaviour, which is not called here.
        CommUtils.smallMainBackSendBroadcast(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void groupEvent(GroupEvent event) {
        int eid = event.slEvent().id();
        // Group events that change the displayed group info
        switch (eid) {
            case 34:
            case 35:
            case 37:
            case 61:
                // Other ids fall through and are ignored. ThreadMode.MAIN delivers the event on
                // the UI thread, so initData can update the views directly.
                initData();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginEvent(SelfEvent event) {
        // Account events after which the displayed account info is refreshed
        switch (event.slEvent().id()) {
            case 26:
            case 27:
            case 28:
            case 29:
            case 32:
                // The wrappers are read again 500 ms later. runOnUiThread keeps the view updates
                // on the UI thread, whatever looper getDefaultHan posts to.
                getDefaultHan().postDelayed(() -> runOnUiThread(this::initData),500L);
                break;
        }
    }
}
