/*
 * Shows a list of menu entries in a themed RecyclerView, and tapping an entry starts the activity
 * held in that entry's intent. The adapter is created and given its click listener before it is
 * attached to the list and registered with the base class helpers.
 */
package com.obsatra.ptt.ui.activity;

import android.view.LayoutInflater;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ActivityUtils;
import com.obsatra.ptt.databinding.SmallXinActivityMenuBinding;
import com.obsatra.ptt.ui.adapter.MenuAdapter;
import com.obsatra.ptt.ui.contract.XinMenuContract;
import com.obsatra.ptt.ui.presenter.XinMenuPresenter;
import com.obsatra.xin.base.XinAdapterBaseActivity;

public class XinMenuActivity extends XinAdapterBaseActivity<XinMenuPresenter, SmallXinActivityMenuBinding> implements XinMenuContract.View {
    private MenuAdapter menuAdapter;

    @Override
    public SmallXinActivityMenuBinding initViewBinding(LayoutInflater inflater) {
        return SmallXinActivityMenuBinding.inflate(inflater);
    }

    @Override
    public XinMenuPresenter createPresenter() {
        return new XinMenuPresenter(this);
    }

    @Override
    public void initView() {
        setViewBackColorByName(viewBinding.mainLay, "xin_small_theme_bg");
        menuAdapter = new MenuAdapter(this);
        // Each entry supplies its own target through getActIntent, so no screen is fixed here.
        menuAdapter.setOnItemClickListener((itemView, info) -> ActivityUtils.startActivity(info.getActIntent()));
        viewBinding.menuList.setLayoutManager(new LinearLayoutManager(this));
        viewBinding.menuList.setAdapter(menuAdapter);
        setRecyclerInfo(true, true, true, viewBinding.menuList, menuAdapter);
        addOnGlobalLayoutListener(viewBinding.menuList, menuAdapter);
    }
}
