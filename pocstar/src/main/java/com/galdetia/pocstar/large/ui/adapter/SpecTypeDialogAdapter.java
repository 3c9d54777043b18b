/*
 * Shows each spec dictionary entry's name in the single text view of a common list-dialog row. It
 * adds no click or selection handling of its own; the data and the list logic come from
 * CommAdapter.
 */
package com.galdetia.pocstar.large.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.galdetia.pocstar.base.biz.adapter.CommAdapter;
import com.galdetia.pocstar.common.bean.response.SpecDictListResponseBean;
import com.galdetia.pocstar.large.databinding.LargeItemCommonListDialogBinding;

import java.util.List;

/**
 * description： 选择规格品种类 - 适配器
 */
public class SpecTypeDialogAdapter extends CommAdapter<SpecDictListResponseBean, LargeItemCommonListDialogBinding> {

    public SpecTypeDialogAdapter(Context context, List<SpecDictListResponseBean> data) {
        super(context, data);
    }

    @Override
    public void convert(LargeItemCommonListDialogBinding itemview, SpecDictListResponseBean item, int position) {
        // Only the name is shown, so entries with equal names look alike in the list.
        itemview.tvcontent.setText(item.name);
    }

    @Override
    public LargeItemCommonListDialogBinding createViewBinding(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        return LargeItemCommonListDialogBinding.inflate(inflater, parent, attachToRoot);
    }

}
