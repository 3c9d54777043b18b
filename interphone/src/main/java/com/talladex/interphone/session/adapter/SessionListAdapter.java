/*
 * Binds chat session messages to RecyclerView rows, choosing among eleven layouts by each
 * message's direction and type. getItemViewType and getLayoutId both go through getMsgViewType and
 * getViewLayoutId, and convert passes each row to bindMsgView. bindMsgView sets the parts every
 * row shares (send status, avatar, name, resend button, timestamp), then hands off to one binder
 * per message type. Clicks and long clicks go to the listener given to setOnItemClickListener, but
 * audio rows also download and play their files here. The fields playing, playPath and isDown are
 * shared by all rows; setPlaying changes the first two from outside and redraws the whole list.
 */
package com.talladex.interphone.session.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.support.text.emoji.widget.EmojiTextView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.NetworkUtils;
import com.bumptech.glide.Glide;
import com.joooonho.SelectableRoundedImageView;
import com.galdetia.pocapi.PocApi;
import com.galdetia.pocapi.common.model.AudioAttachment;
import com.galdetia.pocapi.common.model.EchatSession;
import com.galdetia.pocapi.common.model.MsgDirectionEnum;
import com.galdetia.pocapi.common.model.MsgStatusEnum;
import com.galdetia.pocapi.common.model.MsgTypeEnum;
import com.galdetia.pocapi.common.model.VideoAttachment;
import com.galdetia.pocapi.common.utils.EmojiUtils;
import com.galdetia.pocapi.session.SessionManager;
import com.ixlanex.echat.EChat;
import com.ixlanex.echat.model.User;
import com.talladex.interphone.R;
import com.talladex.interphone.adapter.base.CommRecyclerViewHolder;
import com.talladex.interphone.adapter.base.MultiItemCommonAdapter;
import com.talladex.interphone.config.loader.ResourcesLoader;
import com.talladex.interphone.config.loader.StringLoader;
import com.talladex.interphone.home.help.PocHelper;
import com.talladex.interphone.media.model.OnSessionItemClickListener;
import com.talladex.interphone.utils.ChatUtils;
import com.talladex.interphone.utils.DoubleClickListener;
import com.talladex.interphone.utils.RLog;
import com.talladex.interphone.utils.ServerUtils;
import com.talladex.interphone.utils.ToastUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * Multi-type adapter whose view type ids are the MSG_* constants; an id must match in
 * getMsgViewType, getViewLayoutId and bindMsgView or a row is inflated but never bound.
 */
public class SessionListAdapter extends MultiItemCommonAdapter<EchatSession> {
    private static final String TAG = SessionListAdapter.class.getName();

    private OnSessionItemClickListener mItemClickListener;

    /**
     * Incoming types start with 0x2 and outgoing types with 0x3, so a left and a right type never
     * collide. MSG_LOC_tip is the type for tip messages in either direction and uses the plain
     * time layout.
     */
    private static final int MSG_TEXT_L = 0x20000;
    private static final int MSG_IMG_L = 0x20001;
    private static final int MSG_AUDIO_L = 0x20002;
    private static final int MSG_VIDEO_L = 0x20003;
    private static final int MSG_LOC_L = 0x20004;
    private static final int MSG_LOC_tip = 0x20005;


    private static final int MSG_TEXT_R = 0x30000;
    private static final int MSG_IMG_R = 0x30001;
    private static final int MSG_AUDIO_R = 0x30002;
    private static final int MSG_VIDEO_R = 0x30003;
    private static final int MSG_LOC_R = 0x30004;

    /**
     * Created on the first formatTime call and then reused for every row.
     */
    private SimpleDateFormat dateFormat;
    /**
     * Set only through setPlaying. A row's audio icon animates only while playing is true and the
     * row's path equals playPath, and startPlay uses the same pair to turn a second tap into a
     * stop.
     */
    private boolean playing;
    private String playPath = "";
    /**
     * Set by the download start callback and cleared on success or error. It is one flag for the
     * whole adapter, so while any audio download runs, taps on every audio row are ignored.
     */
    private boolean isDown;

    public SessionListAdapter(Context context, List<EchatSession> mDatas) {
        super(context, mDatas);
    }

    @Override
    public int getLayoutId(int viewType) {
        return getViewLayoutId(viewType);
    }

    @Override
    public int getItemViewType(int position, EchatSession data) {
        // Unknown direction and type pairs give -1, which getViewLayoutId maps to the time layout;
        // bindMsgView then returns without binding anything.
        return getMsgViewType(data.getDirectionEnum(), data.getTypeEnum());
    }

    @Override
    public void convert(CommRecyclerViewHolder holder, EchatSession data) {
        bindMsgView(holder, data);
    }

    public void setData(List<EchatSession> mDatas) {
        // Keeps the caller's list object itself and redraws every row, since no per-item change is
        // worked out.
        this.mDatas = mDatas;
        notifyDataSetChanged();
    }

    public List<EchatSession> getData() {
        return this.mDatas;
    }

    @SuppressLint("ClickableViewAccessibility")
    private void bindMsgView(final CommRecyclerViewHolder holder, final EchatSession message) {
        if (message == null) {
            return;
        }
        int msgViewType = getMsgViewType(message.getDirectionEnum(), message.getTypeEnum());
        if (msgViewType == -1) {
            return;
        }
        // Tip rows only get their content as the time text. Empty content leaves the text that the
        // recycled tip row already showed.
        if (msgViewType == MSG_LOC_tip) {//时间消息记录
            if (!TextUtils.isEmpty(message.getContent())) {
                holder.setText(R.id.tv_msg_time, message.getContent());
            }
            return;
        }

        boolean isOutgoing = message.getDirectionEnum() == MsgDirectionEnum.Out;

        // Each branch sets the progress view and, for outgoing rows, the resend button explicitly,
        // because a recycled row would otherwise keep the previous message's state. The progress
        // shows only while sending, and the resend button shows only on fail.
        switch (message.getStatusEnum()) {
            case fail:
                holder.setVisible(R.id.progress_status, false);
                if (isOutgoing) {
                    holder.setVisible(R.id.btn_reset_send, true);
                }
                break;
            case sending:
                holder.setVisible(R.id.progress_status, true);
                if (isOutgoing) {
                    holder.setVisible(R.id.btn_reset_send, false);
                }
                break;
            case success:
                holder.setVisible(R.id.progress_status, false);
                if (isOutgoing) {
                    holder.setVisible(R.id.btn_reset_send, false);
                }
                break;
            default:
                holder.setVisible(R.id.progress_status, false);
                if (isOutgoing) {
                    holder.setVisible(R.id.btn_reset_send, false);
                }
                break;
        }

        TextView timeTextView = holder.getTextView(R.id.tv_time);

        ImageView imgHead = holder.getImageView(R.id.iv_head_picture);
        // Every row gets the same head image, whatever the sender.
        ResourcesLoader.get().setBitmap(imgHead, "set_head.png");
        boolean isLeft = (message.getDirectionEnum() == MsgDirectionEnum.In);
        if (isLeft) {
            holder.getTextView(R.id.tv_msg_name).setText(message.getUserName());
        } else {//自己则显示自己的名字，并可重发
            // Outgoing rows show the current user's name, or the localized "me" string when no
            // user is known.
            TextView tvMsgName = holder.getTextView(R.id.tv_msg_name);
            User currentUser = PocHelper.get().getCurrentUser();
            String string = StringLoader.get().getString(R.string.me, "me");
            tvMsgName.setText(currentUser != null ? currentUser.name : string);
            // The resend button uses a DoubleClickListener touch listener. Only the single-click
            // callback acts; a double click does nothing.
            holder.getTextView(R.id.btn_reset_send).setOnTouchListener(new DoubleClickListener(new DoubleClickListener.MyClickCallBack() {
                @Override
                public void oneClick() {
                    // The button is hidden before resending so a second tap cannot resend again.
                    // When offline, only a toast shows and the button stays visible.
                    if (NetworkUtils.isConnected()) {
                        holder.setVisible(R.id.btn_reset_send, false);
                        PocApi.getSessionManager().reSendMsg(message, ServerUtils.getSessionIpAndPort());
                    } else {
                        StringLoader.get();
                        StringLoader.get();
                        ToastUtils.showShort(StringLoader.get().getString(R.string.network_err, "network_err"));
                    }
                }

                @Override
                public void doubleClick() {
                }
            }));
        }

        timeTextView.setText(formatTime(message.getTime()));

        // No default branch is needed, because -1 and tip rows returned earlier.
        switch (msgViewType) {
            case MSG_TEXT_L:
            case MSG_TEXT_R:
                bindTextView(holder, message);
                break;
            case MSG_IMG_L:
            case MSG_IMG_R:
                bindImageView(holder, message);
                break;
            case MSG_AUDIO_L:
            case MSG_AUDIO_R:
                bindAudioView(holder, message);
                break;
            case MSG_VIDEO_L:
            case MSG_VIDEO_R:
                bindVedioView(holder, message);
                break;
            case MSG_LOC_L:
            case MSG_LOC_R:
                bindLocationView(holder, message);
                break;
        }
    }

    private void bindLocationView(final CommRecyclerViewHolder holder, final EchatSession message) {
        // The bubble's click goes to the listener's onItemClick; a long click passes the bubble
        // view as the anchor.
        holder.setText(R.id.tv_loc_address, message.getLocationAttachment().getAddress());
        holder.setOnClickListener(R.id.msg_content, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(holder, message);
                }
            }
        });
        holder.setOnLongClickListener(R.id.msg_content, new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemLongClick(holder, message, holder.getView(R.id.msg_content));
                }
                // Returning true consumes the long press, so the normal click does not fire after
                // it.
                return true;
            }
        });
    }


    private void bindVedioView(final CommRecyclerViewHolder holder, final EchatSession message) {
        // The duration label is hidden for every video row.
        holder.setVisible(R.id.tv_video_time, false);
        SelectableRoundedImageView avatarLeftCover = (SelectableRoundedImageView) holder
                .getImageView(R.id.iv_video_cover);

        // Reading the attachment may throw. The error is logged and the row is left with only its
        // shared parts bound.
        VideoAttachment video = null;
        try {
            video = message.getVideoAttachment();
        } catch (Exception e) {
            RLog.e(TAG, "bindVedioView异常", e.getMessage());
            e.printStackTrace();
        }

        if (video == null){
            return;
        }
        String thumbnailPath = video.getThumbnailPath();
        RLog.d("thumbnailPath=", video.toString());
        // The thumbnail loads through Glide only when its path is set and the file exists;
        // otherwise default_bg is shown.
        if (!TextUtils.isEmpty(thumbnailPath)) {
            File file = new File(thumbnailPath);
            if (file.exists()) {
                Glide.with(mContext).load(file).asBitmap().into(avatarLeftCover);
            } else {
                avatarLeftCover.setImageResource(R.drawable.default_bg);
            }
        } else {
            avatarLeftCover.setImageResource(R.drawable.default_bg);
        }
        final RelativeLayout reltiveLayout = holder.getReltiveLayout(R.id.tv_chat_msg);
        ImageView iv_start = holder.getImageView(R.id.iv_btn_play);
        // While sending, the play icon is hidden and the click and long-click listeners are cleared.
        if (message.getStatusEnum() == MsgStatusEnum.sending) {
            iv_start.setVisibility(View.GONE);
            reltiveLayout.setOnClickListener(null);
            reltiveLayout.setOnLongClickListener(null);
        } else {
            iv_start.setVisibility(View.VISIBLE);
            reltiveLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemClick(holder, message);
                    }
                }
            });
            // Set by view id on the same layout and passes that layout as the anchor view.
            holder.setOnLongClickListener(R.id.tv_chat_msg, new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemLongClick(holder, message, reltiveLayout);
                    }
                    return true;
                }
            });
        }

    }

    private void bindAudioView(final CommRecyclerViewHolder holder, final EchatSession message) {

        AudioAttachment audio = null;
        try {
            audio = message.getAudioAttachment();
        } catch (Exception e) {
            RLog.e(TAG, "bindAudioView异常" + e.getMessage());
            e.printStackTrace();
        }
        // Without an attachment, the duration, icon and click handlers are left as the recycled
        // row had them.
        if (audio == null) return;
        holder.setText(R.id.tv_audio_time, ChatUtils.get().getAudioTime(audio.getDuration()));
        RelativeLayout relativeLayout = holder.getReltiveLayout(R.id.layout_audio_msg);
        final ImageView imageView = holder.getImageView(R.id.iv_audio_sound);
        String path = message.getAudioAttachment().getPath();
        // On API 21 and up, the icon's drawable is treated as an AnimationDrawable, so the layout
        // must give iv_audio_sound one.
        if (Build.VERSION.SDK_INT >= 21) {
            imageView.clearAnimation();
            AnimationDrawable animationDrawable = (AnimationDrawable) imageView
                    .getDrawable();
            // Example: playing true, playPath "a.amr" and path "a.amr" start the animation. Any
            // mismatch, an empty path or playing false resets to frame 0, stops it, and sets the
            // direction's animation resource again.
            if (TextUtils.isEmpty(path) || !path.equals(playPath) || !playing) {
                animationDrawable.selectDrawable(0);
                animationDrawable.stop();
                if (message.getDirectionEnum() == MsgDirectionEnum.In) {
                    imageView.setImageResource(R.drawable.anim_audio_left);
                } else {
                    imageView.setImageResource(R.drawable.anim_audio_right);
                }
                RLog.d(TAG, "animationDrawable==停止动画" + holder);

            } else {

                RLog.d(TAG, "animationDrawable==开始动画" + holder);
                animationDrawable.start();
            }
        } else {
            // Before API 21 no animation runs; a static first-frame image per direction is shown.
            if (message.getDirectionEnum() == MsgDirectionEnum.In) {
                imageView.setImageResource(R.drawable.msg_other_0);
            } else {
                imageView.setImageResource(R.drawable.msg_my_0);
            }
        }
        // The bubble width is set from the audio duration by ChatUtils.
        ChatUtils.get().setAudioLayoutWidth(relativeLayout, audio.getDuration());
        holder.getReltiveLayout(R.id.layout_audio_msg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap does nothing when no listener is set, when offline, or while a
                // push-to-talk talk is being heard or spoken. The listener is only a gate here and
                // is not called.
                if (mItemClickListener == null || !PocHelper.get().isOnline() || EChat.getInstance().isListening() || EChat.getInstance().isSpeaking())
                    return;
                if (isDown) {
                    RLog.e(TAG, "正在下载");
                    return;
                }
                // The attachment is read again at tap time, so the path checked is the current one
                // and not the one seen at bind time.
                AudioAttachment audioAttachment1 = null;
                try {
                    audioAttachment1 = message.getAudioAttachment();
                } catch (Exception e) {
                    RLog.e("播放异常语音文件不存在1" + e.getMessage());
                    e.printStackTrace();
                }
                if (audioAttachment1 == null) {
                    RLog.e("播放语音文件不存在audioAttachment1为空");
                    return;
                }
                String path = audioAttachment1.getPath();
                RLog.d(TAG + "播放=", "playing=" + playing, "/path=" + path, "/playPath=" + playPath);
                // A missing path or file starts a download and plays once it succeeds; an existing
                // file plays at once.
                if (TextUtils.isEmpty(path) || !new File(path).exists()) {
                    PocApi.getSessionManager().downFile(message, new SessionManager.DownFlieListener() {
                        @Override
                        public void start() {
                            isDown = true;
                            RLog.d(TAG, "start");
                        }

                        @Override
                        public void onSuccess(String downFliePath) {
                            RLog.d(TAG, "onSuccess下载成功 开始播放");
                            isDown = false;
                            AudioAttachment audioAttachmentTemp = message.getAudioAttachment();
                            // mContext must be an Activity or this cast throws. Playback is
                            // skipped once that activity is finishing.
                            if (audioAttachmentTemp != null && !((Activity) mContext).isFinishing()) {
                                startPlay(audioAttachmentTemp, downFliePath);
                            }
                        }

                        @Override
                        public void onError(String desc) {
                            // A failed download shows its description as a toast and clears isDown
                            // so taps work again.
                            ToastUtils.showShort(desc);
                            isDown = false;
                            RLog.e(TAG, "下载失败onError", desc);
                        }
                    });
                } else {
                    startPlay(audioAttachment1, path);
                }
            }
        });
        holder.setOnLongClickListener(R.id.layout_audio_msg, new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemLongClick(holder, message, holder.getView(R.id.layout_audio_msg));
                }
                return true;
            }
        });
    }

    private void bindImageView(final CommRecyclerViewHolder holder, final EchatSession message) {

        SelectableRoundedImageView imgRound = (SelectableRoundedImageView) holder.getImageView(R.id.iv_msg_img);

        // A null bitmap clears the drawable so a recycled row does not keep the previous picture.
        Bitmap bitmap = ChatUtils.get().getBitmap(message);

        if (bitmap != null) {
            imgRound.setImageBitmap(bitmap);
        } else {
            imgRound.setImageDrawable(null);
        }
        imgRound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(holder, message);
                }
            }
        });
        holder.setOnLongClickListener(R.id.iv_msg_img, new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemLongClick(holder, message, holder.getView(R.id.iv_msg_img));
                }
                return true;
            }
        });
    }

    private void bindTextView(final CommRecyclerViewHolder holder, final EchatSession message) {
        EmojiTextView tvChatMsg = (EmojiTextView) holder.getTextView(R.id.tv_chat_msg);
        // The content is passed through EmojiUtils before display in the EmojiTextView.
        tvChatMsg.setText(EmojiUtils.getEmoji(mContext, message.getContent()));
        tvChatMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(holder, message);
                }
            }
        });
        holder.setOnLongClickListener(R.id.tv_chat_msg, new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemLongClick(holder, message, holder.getView(R.id.tv_chat_msg));
                }
                return true;
            }
        });
    }

    /**
     * Tip is checked before direction, so tips of either direction share one type. Any direction
     * other than In counts as outgoing. Example: (In, pttAudio) gives MSG_AUDIO_L, which
     * getViewLayoutId maps to item_msg_audio_left.
     */
    private int getMsgViewType(MsgDirectionEnum mde, MsgTypeEnum mte) {
        if (mte == MsgTypeEnum.tip) {
            return MSG_LOC_tip;
        }
        if (mde == MsgDirectionEnum.In) {
            if (mte == MsgTypeEnum.text)
                return MSG_TEXT_L;
            if (mte == MsgTypeEnum.image)
                return MSG_IMG_L;
            if (mte == MsgTypeEnum.audio || mte == MsgTypeEnum.pttAudio)
                return MSG_AUDIO_L;
            if (mte == MsgTypeEnum.video)
                return MSG_VIDEO_L;
            if (mte == MsgTypeEnum.location)
                return MSG_LOC_L;
        } else {
            if (mte == MsgTypeEnum.text)
                return MSG_TEXT_R;
            if (mte == MsgTypeEnum.image)
                return MSG_IMG_R;
            if (mte == MsgTypeEnum.audio || mte == MsgTypeEnum.pttAudio)
                return MSG_AUDIO_R;
            if (mte == MsgTypeEnum.video)
                return MSG_VIDEO_R;
            if (mte == MsgTypeEnum.location)
                return MSG_LOC_R;
        }
        // Types not listed, such as any other MsgTypeEnum value, end up here.
        return -1;
    }

    public void setOnItemClickListener(OnSessionItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    /**
     * Redraws the whole list so the previously playing row stops animating and the row matching
     * playPath starts.
     */
    public void setPlaying(boolean playing, String playPath) {
        this.playing = playing;
        this.playPath = playPath;
        RLog.d(TAG, "playing====" + playing, playPath);
        notifyDataSetChanged();
    }

    private void startPlay(final AudioAttachment attachment, final String path) {
        // Only ".evrc" and ".amr" attachments are played; any other extension makes a tap do
        // nothing.
        if (".evrc".equals(attachment.getExtension()) || ".amr".equals(attachment.getExtension())) {
            // Tapping the file that is playing stops it. If stopPlayAudioFile returns false, this
            // falls through and starts playback again. startPlay never changes playing or
            // playPath; setPlaying must be called for the icons to follow.
            if (playing && playPath.equals(path) && PocHelper.get().stopPlayAudioFile()) {//正在播放的语音如果点击则停止
                RLog.d(TAG, "ptt语音", "停止");
                return;
            }
            boolean b = PocHelper.get().startPlayAudioFile(path);
            if (b) {
                RLog.d(TAG, "ptt语音", "开始");
            } else {
                RLog.e(TAG, "ptt语音", "公版库语音接口播放失败");
            }
        }
    }

    private String formatTime(long time) {
        if (dateFormat == null) {
            dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        }

        // The default zone is applied again on each call, so a change to the device zone shows on
        // the next bind. Example: with a UTC default, time 0 gives "1970-01-01 00:00".
        String timezone = TimeZone.getDefault().getID();
        dateFormat.setTimeZone(TimeZone.getTimeZone(timezone));
        return dateFormat.format(new Date(time));
    }


    /**
     * Any id without a case, including -1, gets the time layout, so every row can be inflated.
     */
    private int getViewLayoutId(int viewType) {
        switch (viewType) {
            case MSG_TEXT_L:
                return R.layout.item_msg_text_left;
            case MSG_IMG_L:
                return R.layout.item_msg_img_left;
            case MSG_AUDIO_L:
                return R.layout.item_msg_audio_left;
            case MSG_VIDEO_L:
                return R.layout.item_msg_video_left;
            case MSG_LOC_L:
                return R.layout.item_msg_loc_left;
            case MSG_LOC_tip:
                return R.layout.item_msg_list_time;
            case MSG_TEXT_R:
                return R.layout.item_msg_text_right;
            case MSG_IMG_R:
                return R.layout.item_msg_img_right;
            case MSG_AUDIO_R:
                return R.layout.item_msg_audio_right;
            case MSG_VIDEO_R:
                return R.layout.item_msg_video_right;
            case MSG_LOC_R:
                return R.layout.item_msg_loc_right;
            default:
                return R.layout.item_msg_list_time;
        }
    }

}
