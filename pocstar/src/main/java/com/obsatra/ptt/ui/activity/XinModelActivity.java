/*
 * Lets the user pick one of four power models. Choosing a model different from the stored one
 * saves it, redraws the affected rows, and writes its heartbeat period to the client config.
 */
package com.obsatra.ptt.ui.activity;

import android.view.LayoutInflater;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.obsatra.ptt.bean.PowerInfo;
import com.obsatra.ptt.databinding.SmallXinActivityModelBinding;
import com.obsatra.ptt.ui.adapter.ModelListAdapter;
import com.obsatra.ptt.ui.contract.XinModelContract;
import com.obsatra.ptt.ui.presenter.XinModelPresenter;
import com.obsatra.xin.base.XinAdapterBaseActivity;
import com.obsatra.xin.utils.XinSpUtils;
import com.galdetia.pocstar.common.biz.wrapper.RWWrapper;

public class XinModelActivity extends XinAdapterBaseActivity<XinModelPresenter, SmallXinActivityModelBinding> implements XinModelContract.View {
    private ModelListAdapter modelAdapter;

    @Override
    public SmallXinActivityModelBinding initViewBinding(LayoutInflater inflater) {
        return SmallXinActivityModelBinding.inflate(inflater);
    }

    @Override
    public XinModelPresenter createPresenter() {
        return new XinModelPresenter(this);
    }

    @Override
    public void initView() {
        setViewBackColorByName(viewBinding.mainLay, "xin_small_theme_bg");
        // The rows are added only inside setViewHeight, so the list stays empty until the adapter
        // receives a height.
        modelAdapter = new ModelListAdapter(this) {
            @Override
            public void setViewHeight(int height) {
                super.setViewHeight(height);
                // Power models: type, name resource, heartbeat period in seconds
                modelAdapter.addData(new PowerInfo(0, "xin_account_model_save", 45));
                modelAdapter.addData(new PowerInfo(1, "xin_account_model_normal", 30));
                modelAdapter.addData(new PowerInfo(2, "xin_account_model_special", 15));
                modelAdapter.addData(new PowerInfo(3, "xin_account_model_stand", 5));
            }
        };
        modelAdapter.setOnItemClickListener((itemView, info) -> {
            // Tapping the model that is already stored does nothing.
            if (info.getType() != XinSpUtils.getPowerModel()) {
                XinSpUtils.setPowerModel(info.getType());
                // Redraws the row getSelectPower reports and then the tapped row, so the selection
                // mark moves.
                modelAdapter.refreshByModel(modelAdapter.getSelectPower());
                modelAdapter.refreshByModel(info);
                // The period is written under "power"/"period_sec". Picking type 2, for example,
                // stores 15.
                RWWrapper.setConfigNumber("power", "period_sec", info.getBeatTime(), true, true);
            }
        });
        viewBinding.modelList.setLayoutManager(new LinearLayoutManager(this));
        viewBinding.modelList.setAdapter(modelAdapter);
        setRecyclerInfo(true, true, true, viewBinding.modelList, modelAdapter);
        addOnGlobalLayoutListener(viewBinding.modelList, modelAdapter);
    }
}
