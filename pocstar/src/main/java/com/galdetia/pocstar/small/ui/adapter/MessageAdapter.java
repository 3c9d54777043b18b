/*
 * Binds each MsgEntity in the list to one SmallItemMessageBinding row. The base CommAdapter
 * inflates rows through createViewBinding and fills them through convert for a given position. The
 * focus listeners that convert reports to are fields inherited from CommAdapter.
 */
package com.galdetia.pocstar.small.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.galdetia.pocstar.base.biz.adapter.CommAdapter;
import com.galdetia.pocstar.base.utils.DateTimeUtil;
import com.galdetia.pocstar.db.enumerate.MsgTypeEnum;
import com.galdetia.pocstar.db.model.MsgEntity;
import com.galdetia.pocstar.small.R;
import com.galdetia.pocstar.small.databinding.SmallItemMessageBinding;

import java.util.List;

/**
 * Message rows of the small lists: sender, time, and the text (a voice message shows its length).
 * A focused row tells the item focus listener, so the record list can play it.
 */
public class MessageAdapter extends CommAdapter<MsgEntity, SmallItemMessageBinding> {

    public MessageAdapter(Context context, List<MsgEntity> data) {
        super(context, data);
    }

    @Override
    public void convert(SmallItemMessageBinding viewBinding, MsgEntity item, int position) {
        viewBinding.msgName.setText(item.fromName);
        // The creation time is formatted with DATE_FORMAT_MMDDHHMM, not shown raw.
        viewBinding.msgTime.setText(DateTimeUtil.getTime(item.createTime, DateTimeUtil.DATE_FORMAT_MMDDHHMM));
        // Both audio types show their duration through the small_msg_voice string instead of
        // msgContent.
        if (item.msgType == MsgTypeEnum.AUDIO || item.msgType == MsgTypeEnum.PTT_AUDIO) {
            viewBinding.msgContent.setText(mContext.getString(R.string.small_msg_voice, item.duration));
        } else {
            viewBinding.msgContent.setText(item.msgContent);
        }
        // The listener is set again on every bind and replaces the previous one, so a recycled row
        // reports the item and position it shows now.
        viewBinding.getRoot().setOnFocusChangeListener((v, hasFocus) -> {
            // The inherited listeners may be null and are read when focus changes, so a listener
            // set after binding still gets called.
            if (onItemFocusListener != null) {
                onItemFocusListener.onFocusChange(hasFocus, item);
            }
            // Only gained focus reaches onStdKeyFocusListener, with the position captured when the
            // row was bound.
            if (hasFocus && onStdKeyFocusListener != null) {
                onStdKeyFocusListener.onHasFocus(position);
            }
        });
    }

    @Override
    public SmallItemMessageBinding createViewBinding(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return SmallItemMessageBinding.inflate(inflater, parent, attachToParent);
    }
}
