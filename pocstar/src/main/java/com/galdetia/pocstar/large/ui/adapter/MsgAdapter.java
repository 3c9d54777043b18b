/*
 * Binds chat messages. convert sets the alignment from msg.send, the sender name, the time, the
 * text from content(), the type icon from icon() and, for the user's own messages, a state line.
 * content and icon switch on MsgTypeEnum separately: content treats a null type as TEXT, while
 * icon returns 0, which means no icon.
 */
package com.galdetia.pocstar.large.ui.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galdetia.pocstar.base.biz.adapter.CommAdapter;
import com.galdetia.pocstar.base.utils.DateTimeUtil;
import com.galdetia.pocstar.db.enumerate.MsgTypeEnum;
import com.galdetia.pocstar.db.model.MsgEntity;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.databinding.LargeItemMsgBinding;

import java.util.List;

/**
 * The messages of a chat, oldest first: sender, time and content; the user's own messages sit on
 * the right with their sending state. Media show as their kind and detail (seconds, file name,
 * place).
 */
public class MsgAdapter extends CommAdapter<MsgEntity, LargeItemMsgBinding> {

    public MsgAdapter(Context context, List<MsgEntity> data) {
        super(context, data);
    }

    @Override
    public LargeItemMsgBinding createViewBinding(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return LargeItemMsgBinding.inflate(inflater, parent, attachToParent);
    }

    @Override
    public void convert(LargeItemMsgBinding binding, MsgEntity msg, int position) {
        // The user's own messages (send true) align to the end side and received ones to the
        // start.
        binding.getRoot().setGravity(msg.send ? Gravity.END : Gravity.START);
        binding.tvName.setText(msg.send ? mContext.getString(R.string.msg_me) : msg.fromName);
        binding.tvTime.setText(DateTimeUtil.getTime(msg.createTime, DateTimeUtil.DATE_FORMAT_YYMMDDHHMM));
        binding.tvContent.setText(content(msg));
        // 0 means no icon, so the view is hidden and no resource is set.
        int icon = icon(msg.msgType);
        binding.ivType.setVisibility(icon == 0 ? View.GONE : View.VISIBLE);
        if (icon != 0) {
            binding.ivType.setImageResource(icon);
        }
        // Only the user's own messages that are sending or failed get state text. Every other row
        // gets an empty string, which also clears text left on a recycled row.
        if (msg.send && msg.state == MsgEntity.STATE_SENDING) {
            binding.tvState.setText(R.string.msg_sending);
        } else if (msg.send && msg.state == MsgEntity.STATE_FAILED) {
            binding.tvState.setText(R.string.msg_send_failed);
        } else {
            binding.tvState.setText("");
        }
    }

    private String content(MsgEntity msg) {
        // A null type is shown as text.
        MsgTypeEnum type = msg.msgType == null ? MsgTypeEnum.TEXT : msg.msgType;
        switch (type) {
            case AUDIO:
            case PTT_AUDIO:
                // The duration goes into the format string unchanged.
                return mContext.getString(R.string.msg_voice, msg.duration);
            case IMAGE:
                // An image or video adds its description after a space only when dec is not null.
                return mContext.getString(R.string.tv_image) + (msg.dec == null ? "" : " " + msg.dec);
            case VIDEO:
                return mContext.getString(R.string.tv_camera) + (msg.dec == null ? "" : " " + msg.dec);
            case LOCATION:
                // A location shows msgContent when present, otherwise the raw coordinates. For
                // example, latitude 30.5 and longitude 114.3 give the label followed by "
                // 30.5,114.3".
                return mContext.getString(R.string.tv_location) + " " + (msg.msgContent == null ? msg.latitude + "," + msg.longitude : msg.msgContent);
            case FILE:
                // A missing file name leaves only the label and a trailing space.
                return mContext.getString(R.string.tv_file) + " " + (msg.fileName == null ? "" : msg.fileName);
            case TEXT:
            default:
                // Text and any other type show the content, or an empty string when the content is
                // null.
                return msg.msgContent == null ? "" : msg.msgContent;
        }
    }

    private static int icon(MsgTypeEnum type) {
        if (type == null) {
            return 0;
        }
        switch (type) {
            case AUDIO:
            case PTT_AUDIO:
                return R.mipmap.media__menu__msg_voice;
            case IMAGE:
                return R.mipmap.media__menu__msg_img;
            case VIDEO:
                return R.mipmap.media__menu__msg_video;
            case LOCATION:
                return R.mipmap.media__menu__msg_location;
            case FILE:
                return R.mipmap.media__menu__msg_file;
            // Types without an icon, such as TEXT, return 0.
            default:
                return 0;
        }
    }
}
