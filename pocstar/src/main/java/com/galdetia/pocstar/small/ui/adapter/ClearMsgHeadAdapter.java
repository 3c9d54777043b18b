/*
 * Supplies exactly one row, the localized clear-record label. convert writes that label into the
 * row's text view.
 */
package com.galdetia.pocstar.small.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.galdetia.pocstar.base.biz.adapter.CommAdapter;
import com.galdetia.pocstar.small.R;
import com.galdetia.pocstar.small.databinding.SmallItemClearMsgHeadBinding;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The one row above the voice records that opens their clearing.
 */
public class ClearMsgHeadAdapter extends CommAdapter<String, SmallItemClearMsgHeadBinding> {

    public ClearMsgHeadAdapter(Context context) {
        // Copied into an ArrayList because Collections.singletonList is fixed-size, so the base
        // adapter gets a list that can be changed.
        super(context, new ArrayList<>(Collections.singletonList(context.getString(R.string.small_clear_msg_record))));
    }

    @Override
    public void convert(SmallItemClearMsgHeadBinding viewBinding, String item, int position) {
        viewBinding.clearText.setText(item);
    }

    @Override
    public SmallItemClearMsgHeadBinding createViewBinding(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return SmallItemClearMsgHeadBinding.inflate(inflater, parent, attachToParent);
    }
}
