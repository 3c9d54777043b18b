/*
 * Binds each ChatExpressEntity to one tile of the chat's panel. convert sets the tile's icon
 * resource and its name, and createViewBinding inflates the item layout for the CommAdapter hooks.
 */
package com.galdetia.pocstar.large.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.galdetia.pocstar.base.biz.adapter.CommAdapter;
import com.galdetia.pocstar.large.bean.entity.ChatExpressEntity;
import com.galdetia.pocstar.large.databinding.LargeItemChatExpressBinding;

import java.util.List;

/**
 * The tiles of the chat's "more" panel (image, camera, location, voice, file).
 */
public class ChatExpressAdapter extends CommAdapter<ChatExpressEntity, LargeItemChatExpressBinding> {

    public ChatExpressAdapter(Context context, List<ChatExpressEntity> data) {
        super(context, data);
    }

    @Override
    public void convert(LargeItemChatExpressBinding binding, ChatExpressEntity item, int position) {
        // item.icon is used as an image resource id and item.name is passed to setText as it is.
        binding.ivIcon.setImageResource(item.icon);
        binding.tvName.setText(item.name);
    }

    @Override
    public LargeItemChatExpressBinding createViewBinding(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return LargeItemChatExpressBinding.inflate(inflater, parent, attachToParent);
    }
}
