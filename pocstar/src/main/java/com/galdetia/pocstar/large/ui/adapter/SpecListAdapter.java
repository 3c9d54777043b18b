/*
 * Binds spec items to list rows and tracks which items are checked for deletion. Each row shows
 * captioned fields and an image loaded from the upload base URL plus imageUrl, and tapping the
 * image opens a preview of the same URL. The checkbox area is hidden for examined items, and
 * tapping it flips isCheck on the item itself, which getSelectItem later reads to build the ids
 * for the activity's delete.
 */
package com.galdetia.pocstar.large.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.base.biz.adapter.CommAdapter;
import com.galdetia.pocstar.common.bean.response.SpecListResponseBean;
import com.galdetia.pocstar.common.utils.GlideUtils;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.databinding.LargeItemSpecListBinding;
import com.galdetia.pocstar.large.ui.activity.SpecImgPreviewActivity;
import com.galdetia.pocstar.network.HttpSdk;

import java.util.List;

/**
 * description： 规格品列表 - 适配器
 */
public class SpecListAdapter extends CommAdapter<SpecListResponseBean.Item, LargeItemSpecListBinding> {

    public SpecListAdapter(Context context, List<SpecListResponseBean.Item> data) {
        super(context, data);
    }

    @Override
    public void convert(LargeItemSpecListBinding itemview, SpecListResponseBean.Item item, int position) {
        itemview.tvSpec.setText("规格品种类: " + item.productTypeName);
        itemview.tvName.setText("规格品名称: " + item.productName);
        itemview.tvPrice.setText("规格品价格: " + item.productPrice + " 元");
        itemview.tvTime.setText("上报时间: " + item.reportTime);
        itemview.tvLocation.setText("采价点: " + item.collectionName);

        // The image address is the upload base URL followed by the item's relative imageUrl; the
        // preview at tap time builds the same string.
        Glide.with(BaseApplication.context())
                .load(HttpSdk.instance().priceCheckImgUploadUrl() + item.imageUrl)
                .apply(GlideUtils.getDefOptions())
                .into(itemview.ivImg);
        // When examine == 1 the checkbox area is gone, so these items cannot be ticked here, just
        // as the activity refuses to edit them.
        if (item.examine == 1) {
            itemview.llCheck.setVisibility(View.GONE);

        } else {
            itemview.llCheck.setVisibility(View.VISIBLE);

        }

        // Both branches set the image because rows are reused for different items.
        if (item.isCheck) {
            itemview.ivCheck.setImageResource(R.mipmap.common__ic__cb__selected);

        } else {
            itemview.ivCheck.setImageResource(R.mipmap.common__ic__cb__normal);

        }

        // Flips the flag on the data object itself and passes the item to refreshByModel, so
        // getSelectItem sees the change.
        itemview.llCheck.setOnClickListener(v -> {
            item.isCheck = !item.isCheck;
            refreshByModel(item);
        });

        itemview.ivImg.setOnClickListener(v -> {
            SpecImgPreviewActivity.startByPath(HttpSdk.instance().priceCheckImgUploadUrl() + item.imageUrl);
        });
    }

    @Override
    public LargeItemSpecListBinding createViewBinding(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        return LargeItemSpecListBinding.inflate(inflater, parent, attachToRoot);
    }

    /**
     * Builds the ids for deletion, skipping null entries. Checked ids 12 and 15 give "12,15"; if
     * nothing is checked the empty string is returned, and the activity treats that as no
     * selection.
     */
    public String getSelectItem() {
        StringBuilder ids = new StringBuilder();
        for (SpecListResponseBean.Item bean : getAllData()) {
            if (bean != null && bean.isCheck) {

                if (ids.length() == 0) {
                    ids.append(bean.id);

                } else {
                    ids.append("," + bean.id);
                }
            }
        }
        return ids.toString();
    }

}
