/*
 * Shows the account menu as a RecyclerView of items supplied by the presenter and keeps single
 * rows current from EventBus events and on returning to the screen. Clicking an item opens the
 * model or platform screen depending on its action. Opening the model screen arms a flag so that
 * onResume refreshes the model row. Event handlers run on the main thread and do nothing until
 * both the adapter and the presenter exist.
 */
package com.obsatra.ptt.ui.activity;

import android.view.LayoutInflater;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ActivityUtils;
import com.obsatra.ptt.bean.MineCenterItem;
import com.obsatra.ptt.databinding.SmallXinActivityAccountBinding;
import com.obsatra.ptt.ui.adapter.MineCenterAdapter;
import com.obsatra.ptt.ui.contract.XinAccountContract;
import com.obsatra.ptt.ui.presenter.XinAccountPresenter;
import com.obsatra.xin.base.XinAdapterBaseActivity;
import com.galdetia.pocstar.common.bean.event.forward.GroupEvent;
import com.galdetia.pocstar.common.bean.event.forward.SelfEvent;
import com.galdetia.pocstar.common.ui.activity.PlatformListActivity;
import com.ixlanex.slclient.SlEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class XinAccountActivity extends XinAdapterBaseActivity<XinAccountPresenter, SmallXinActivityAccountBinding> implements XinAccountContract.View {

    private MineCenterAdapter accountAdapter;
    /**
     * Set once the model screen has been opened and never cleared, so every later resume also
     * refreshes the model row.
     */
    private boolean needRefreshModel = false;

    @Override
    public SmallXinActivityAccountBinding initViewBinding(LayoutInflater layoutInflater) {
        return SmallXinActivityAccountBinding.inflate(layoutInflater);
    }

    @Override
    public XinAccountPresenter createPresenter() {
        return new XinAccountPresenter(this);
    }

    @Override
    public void initView() {
        setViewBackColorByName(viewBinding.mainLay, "xin_small_theme_bg");
        // Each time the adapter is told its view height, the whole item list is reloaded from the
        // presenter; this is the only place rows are added.
        accountAdapter = new MineCenterAdapter(this) {
            @Override
            public void setViewHeight(int height) {
                super.setViewHeight(height);
                accountAdapter.addAllData(mPresenter.getWholeItem());
            }
        };
        viewBinding.accountList.setLayoutManager(new LinearLayoutManager(this));
        viewBinding.accountList.setAdapter(accountAdapter);
        setRecyclerInfo(true, true, true, viewBinding.accountList, accountAdapter);
        // Null items and items with any other action are ignored.
        accountAdapter.setOnItemClickListener((position, item) -> {
            if (item != null) {
                if (item.getAction() == MineCenterItem.ACTION_MODEL) {
                    ActivityUtils.startActivity(XinModelActivity.class);
                    needRefreshModel = true;
                } else if (item.getAction() == MineCenterItem.ACTION_PLAT) {
                    ActivityUtils.startActivity(PlatformListActivity.class);
                }
            }
        });
        addOnGlobalLayoutListener(viewBinding.accountList, accountAdapter);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selfEvent(SelfEvent event) {
        SlEvent slEvent = event.slEvent();
        // Only these two event ids refresh the account-name row; any other self event is dropped,
        // as are events that arrive before initView creates the adapter.
        if (slEvent != null && (slEvent.id() == 32 || slEvent.id() == 27)
                && accountAdapter != null && mPresenter != null) {
            accountAdapter.refreshByModel(mPresenter.getAccountName());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void groupEvent(GroupEvent event) {
        // Any group event refreshes the current-group row, whatever it carries.
        if (accountAdapter != null && mPresenter != null) {
            accountAdapter.refreshByModel(mPresenter.getCurrentGroup());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (accountAdapter != null && needRefreshModel && mPresenter != null) {
            accountAdapter.refreshByModel(mPresenter.getCurrentModel());
        }
    }
}
