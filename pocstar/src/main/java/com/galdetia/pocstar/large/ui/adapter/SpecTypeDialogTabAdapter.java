/*
 * Shows spec dictionary entries as a row of breadcrumb tabs, each name followed by " >" except the
 * last. Which row counts as last depends on the adapter's current item count when the row is
 * bound.
 */
package com.galdetia.pocstar.large.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.galdetia.pocstar.base.biz.adapter.CommAdapter;
import com.galdetia.pocstar.common.bean.response.SpecDictListResponseBean;
import com.galdetia.pocstar.large.databinding.LargeItemSpecTypeDialogTabBinding;

import java.util.List;

/**
 * description： 规格品种类 - 适配器
 */
public class SpecTypeDialogTabAdapter extends CommAdapter<SpecDictListResponseBean, LargeItemSpecTypeDialogTabBinding> {

    public SpecTypeDialogTabAdapter(Context context, List<SpecDictListResponseBean> data) {
        super(context, data);
    }

    @Override
    public void convert(LargeItemSpecTypeDialogTabBinding itemview, SpecDictListResponseBean item, int position) {
        // For entries A, B and C this gives "A >", "B >" and "C". After a new entry is added, the
        // old last row keeps its text until it is bound again.
        itemview.tvcontent.setText(item.name + (position == (getItemCount() - 1) ? "" : " >"));
    }

    @Override
    public LargeItemSpecTypeDialogTabBinding createViewBinding(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        return LargeItemSpecTypeDialogTabBinding.inflate(inflater, parent, attachToRoot);
    }

}
