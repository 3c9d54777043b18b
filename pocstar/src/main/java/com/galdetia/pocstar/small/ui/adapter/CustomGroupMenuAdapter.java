/*
 * Binds CustomMenuItem entries to menu rows, each showing its title and default icon.
 */
package com.galdetia.pocstar.small.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.galdetia.pocstar.base.biz.adapter.CommAdapter;
import com.galdetia.pocstar.small.bean.entity.CustomMenuItem;
import com.galdetia.pocstar.small.databinding.SmallItemCustomGroupMenuBinding;

import java.util.List;

public class CustomGroupMenuAdapter extends CommAdapter<CustomMenuItem, SmallItemCustomGroupMenuBinding> {


    public CustomGroupMenuAdapter(Context context, List<CustomMenuItem> data) {
        super(context, data);
    }

    @Override
    public SmallItemCustomGroupMenuBinding createViewBinding(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return SmallItemCustomGroupMenuBinding.inflate(inflater, parent, attachToParent);
    }

    @Override
    public void convert(SmallItemCustomGroupMenuBinding viewBinding, CustomMenuItem data, int position) {
        viewBinding.itemTitle.setText(data.getTitle());
        viewBinding.itemIcon.setImageResource(data.getDefaultIconRes());
        // Focus drives the look: a focused row marks its title selected and swaps in the item's
        // selected icon, and losing focus restores the default icon, so every item must supply
        // both icon resources.
        viewBinding.itemLay.setOnFocusChangeListener((v, hasFocus) -> {
            viewBinding.itemTitle.setSelected(hasFocus);
            if (hasFocus) {
                viewBinding.itemIcon.setImageResource(data.getSelectedIconRes());
            } else {
                viewBinding.itemIcon.setImageResource(data.getDefaultIconRes());
            }
        });
    }
}
