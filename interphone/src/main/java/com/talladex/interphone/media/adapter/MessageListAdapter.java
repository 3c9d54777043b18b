/*
 * Binds a list of chat messages to row views, picking one of eleven layouts from each message's
 * direction and type and filling it with text, image, voice, video, location or tip content. Both
 * getItemViewType and getLayoutId go through getMsgViewType and then getViewLayoutId, while
 * convert passes each row to bindMsgView. bindMsgView fills the shared header (send status,
 * avatar, name, time) and then hands off to a per-type binder. Voice playback state lives in the
 * fields playing, playPath and playAudioId, which startPlay, its callbacks and setPlaying change
 * before calling notifyDataSetChanged, so every voice row rebinds and starts or stops its
 * animation. Taps and long presses are forwarded to the OnMediaItemClickListener given to
 * setOnItemClickListener.
 */
package com.talladex.interphone.media.adapter;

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
import com.velvaza.audiorecordbutton.AudioPlayManager;
import com.joooonho.SelectableRoundedImageView;
import com.galdetia.pocapi.PocApi;
import com.galdetia.pocapi.common.model.AudioAttachment;
import com.galdetia.pocapi.common.model.EchatMessage;
import com.galdetia.pocapi.common.model.LocationAttachment;
import com.galdetia.pocapi.common.model.MsgDirectionEnum;
import com.galdetia.pocapi.common.model.MsgStatusEnum;
import com.galdetia.pocapi.common.model.MsgTypeEnum;
import com.galdetia.pocapi.common.model.VideoAttachment;
import com.galdetia.pocapi.common.utils.EmojiUtils;
import com.galdetia.pocapi.media.MessageManager;
import com.ixlanex.echat.EChat;
import com.ixlanex.echat.model.User;
import com.talladex.interphone.R;
import com.talladex.interphone.adapter.base.CommRecyclerViewHolder;
import com.talladex.interphone.adapter.base.MultiItemCommonAdapter;
import com.talladex.interphone.config.loader.ResourcesLoader;
import com.talladex.interphone.config.loader.StringLoader;
import com.talladex.interphone.home.help.PocHelper;
import com.talladex.interphone.media.model.OnMediaItemClickListener;
import com.talladex.interphone.utils.AppStore;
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
 * Overrides the getItemViewType, getLayoutId and convert hooks of MultiItemCommonAdapter; mDatas
 * and mContext are inherited from it.
 */
public class MessageListAdapter extends MultiItemCommonAdapter<EchatMessage> {
    private static final String TAG = MessageListAdapter.class.getName();


    /**
     * 左边 对端发过来   右边  自己
     */
    private static final int MSG_TEXT_L = 0X20000;         //文字
    /**
     * Incoming messages use 0x2000x and own messages 0x3000x, with matching low digits, so
     * MSG_IMG_L and MSG_IMG_R differ only by 0x10000.
     */
    private static final int MSG_IMG_L = 0X20001;          //图片
    private static final int MSG_AUDIO_L = 0X20002;        //语音
    private static final int MSG_VIDEO_L = 0X20003;        //视频
    private static final int MSG_LOC_L = 0X20004;        //定位


    private static final int MSG_TEXT_R = 0X30000;         //文字
    private static final int MSG_IMG_R = 0X30001;          //图片
    private static final int MSG_AUDIO_R = 0X30002;        //语音
    private static final int MSG_VIDEO_R = 0X30003;        //视频
    private static final int MSG_LOC_R = 0X30004;        //定位
    /**
     * Tips sit in the incoming range but are chosen for either direction, because getMsgViewType
     * tests for tip before it looks at direction.
     */
    private static final int MSG_LOC_tip = 0X20005;        //提示

    /**
     * Stays null until setOnItemClickListener is called; every handler checks it, so taps do
     * nothing until then.
     */
    private OnMediaItemClickListener mItemClickListener;
    private SimpleDateFormat dateFormat;

    /**
     * Adapter-wide flag set while a voice file downloads; taps on any voice row are ignored until
     * onSuccess or onError clears it.
     */
    private boolean isDown;
    /**
     * playPath starts empty rather than null, so the equals calls made on it in startPlay cannot
     * throw before the first playback.
     */
    private String playPath = "";
    private boolean playing;
    private Long playAudioId;

    public MessageListAdapter(Context context, final List<EchatMessage> datas) {
        super(context, datas);
    }


    /**
     * Keeps the caller's list reference itself and redraws every row.
     */
    public void setData(List<EchatMessage> mDatas) {
        this.mDatas = mDatas;
        notifyDataSetChanged();
    }

    public List<EchatMessage> getData() {
        return mDatas;
    }


    @Override
    public int getLayoutId(int viewType) {
        return getViewLayoutId(viewType);
    }

    @Override
    public int getItemViewType(int position, EchatMessage echatMessage) {
        // Can return -1 for types it does not map; getViewLayoutId then falls back to the time
        // layout and bindMsgView leaves that row unfilled.
        return getMsgViewType(echatMessage.getDirectionEnum(), echatMessage.getTypeEnum());
    }

    @Override
    public void convert(CommRecyclerViewHolder holder, EchatMessage echatMessage) {
        bindMsgView(holder, echatMessage);
    }


    /**
     * 消息发送状态
     * success,fail,sending 成功、失败、发送中
     *
     * @param holder
     * @param message
     */
    @SuppressLint("ClickableViewAccessibility")
    private void bindMsgView(final CommRecyclerViewHolder holder, final EchatMessage message) {
        // A null message leaves the recycled row exactly as it was.
        if (message == null) {
            return;
        }
        final int viewType = getMsgViewType(message.getDirectionEnum(), message.getTypeEnum());
        if (viewType == -1) {
            return;
        }
        // Tip rows show only their content in tv_msg_time and skip the header; empty content
        // returns before any view is touched.
        if (viewType == MSG_LOC_tip) {
            if (TextUtils.isEmpty(message.getContent())) {
                return;
            }
            holder.setText(R.id.tv_msg_time, message.getContent());
            return;
        }

        boolean isMyMessage = message.getDirectionEnum() == MsgDirectionEnum.Out;  //判断自己发送
        // The progress view shows only while sending. The retry button exists only on own messages
        // and appears only on fail; every other status hides it.
        switch (message.getStatusEnum()) {
            case fail:
                holder.setVisible(R.id.progress_status, false);
                if (isMyMessage) {
                    holder.setText(R.id.btn_reset_send, StringLoader.get().getString(R.string.msg_reset_send, "msg_reset_send"));
                    holder.setVisible(R.id.btn_reset_send, true);
                }
                break;
            case sending:
                holder.setVisible(R.id.progress_status, true);
                if (isMyMessage) {
                    holder.setVisible(R.id.btn_reset_send, false);
                }
                break;
            case success:
                holder.setVisible(R.id.progress_status, false);
                if (isMyMessage) {
                    holder.setVisible(R.id.btn_reset_send, false);

                }
                break;
            default:
                holder.setVisible(R.id.progress_status, false);
                if (isMyMessage) {
                    holder.setVisible(R.id.btn_reset_send, false);
                }
                break;
        }

        TextView timeTextView = holder.getTextView(R.id.tv_time);
        ImageView headImageView = holder.getImageView(R.id.iv_head_picture);
        // The avatar is reset to the default image on every bind, so a recycled row never keeps an
        // earlier picture.
        ResourcesLoader.get().setBitmap(headImageView, "set_head.png");
        boolean isLeft = message.getDirectionEnum() == MsgDirectionEnum.In;
        if (isLeft) {  //对端发回的需要显示NAME
            String name = "";
            // A sender uid of 0 skips the lookup. If the lookup returns an empty name, getFromName
            // is shown, so uid 42 with no known user falls back to the message's own name.
            if (message.getFrom() != 0) {
                name = PocHelper.get().getUserNameByUid(message.getFrom());
            }
            holder.getTextView(R.id.tv_msg_name).setText(TextUtils.isEmpty(name) ? message.getFromName() : name);
        } else {
            User user = PocHelper.get().getCurrentUser();
            String userName = AppStore.getUserName();
            holder.getTextView(R.id.tv_msg_name).setText(user != null ? user.name : userName);
            // The retry handler is attached again on each bind of an own message.
            // DoubleClickListener splits single from double taps; only a single tap resends, and a
            // double tap does nothing.
            holder.getTextView(R.id.btn_reset_send).setOnTouchListener(new DoubleClickListener(new DoubleClickListener.MyClickCallBack() {
                @Override
                public void oneClick() {
                    // When offline only a toast is shown, and the retry button stays visible for
                    // another try.
                    if (NetworkUtils.isConnected()) {
                        holder.setVisible(R.id.btn_reset_send, false);
                        long groupId = message.getFromGid();
                        // For any gid other than 123456789 the group name is looked up, and
                        // nothing is sent when it is empty, though the button is already hidden;
                        // the value 123456789 resends with an empty group name.
                        if (groupId != 123456789) {
                            String groupName = PocHelper.get().getGroupNameByGid(groupId);
                            if (!TextUtils.isEmpty(groupName)) {
                                PocApi.getMessageManager().reSendMsg(message, groupName, ServerUtils.getMediaIpAndPort());
                            }
                        } else {
                            PocApi.getMessageManager().reSendMsg(message, "", ServerUtils.getMediaIpAndPort());
                        }
                    } else {
                        ToastUtils.showShort(StringLoader.get().getString(R.string.network_err, "network_err"));
                    }
                }

                @Override
                public void doubleClick() {

                }
            }));

        }
        String time = formatTime(message.getTime());
        timeTextView.setText(time);
        // Left and right variants share one binder, so each pair of layouts must use the same view
        // ids.
        switch (viewType) {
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

    /**
     * Builds the formatter once and reuses it. The time is in epoch milliseconds, as Date(long)
     * expects, and the default zone is read on each call, so a zone change shows on the next bind;
     * for example 0 in UTC gives "1970-01-01 00:00".
     */
    private String formatTime(long time) {
        if (dateFormat == null) {
            dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        }
        String TimeZoneId = TimeZone.getDefault().getID();
        dateFormat.setTimeZone(TimeZone.getTimeZone(TimeZoneId));
        return dateFormat.format(new Date(time));
    }

    /**
     * 定位
     *
     * @param holder
     */
    private void bindLocationView(final CommRecyclerViewHolder holder, final EchatMessage message) {
        LocationAttachment locationAttachment = message.getLocationAttachment();
        // The literal address "location" is replaced by the localized location string; any other
        // address is shown as stored.
        String address = (TextUtils.equals(locationAttachment.getAddress(), "location")) ?
                StringLoader.get().getString(R.string.location, "location") : locationAttachment.getAddress();
        holder.setText(R.id.tv_loc_address, address);
        holder.setText(R.id.tv_tip, StringLoader.get().getString(R.string.show_location, "show_location"));

        // Returning true from the long-press handler consumes the event, so a long press does not
        // also fire the tap.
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
                return true;
            }
        });
    }

    /**
     * 视频
     */
    private void bindVedioView(final CommRecyclerViewHolder holder, final EchatMessage message) {
        // The video duration label is always hidden.
        holder.setVisible(R.id.tv_video_time, false);
        SelectableRoundedImageView reltiveLayout = (SelectableRoundedImageView) holder.getImageView(R.id.iv_video_cover);
        String thumbnailPath = null;
        VideoAttachment attachment = null;
        // A throwing getVideoAttachment is logged and treated like a missing attachment, which
        // makes the row return before the cover or handlers are set.
        try {
            attachment = message.getVideoAttachment();
        } catch (Exception e) {
            RLog.e(TAG, "bindVedioView异常", e.getMessage());
            e.printStackTrace();
        }
        if (attachment == null) {
            return;
        } else {
            thumbnailPath = attachment.getThumbnailPath();
            RLog.d("thumbnailPath=", attachment.toString());
        }
        // The cover comes from the thumbnail file through Glide as a bitmap; a missing path or
        // missing file shows default_bg instead.
        if (!TextUtils.isEmpty(thumbnailPath)) {
            File file = new File(thumbnailPath);  //帧截图
            if (file.exists()) {
                Glide.with(mContext).load(file).asBitmap().into(reltiveLayout);
            } else {
                reltiveLayout.setImageResource(R.drawable.default_bg);
            }
        } else {
            reltiveLayout.setImageResource(R.drawable.default_bg);
        }

        RelativeLayout mVideoMedia = holder.getReltiveLayout(R.id.tv_chat_msg);
        ImageView iv_play = holder.getImageView(R.id.iv_btn_play);
        // While the video is still sending, the play icon is hidden and the tap handlers on the
        // bubble are cleared, so it cannot be opened yet.
        if (message.getStatusEnum() == MsgStatusEnum.sending) {
            iv_play.setVisibility(View.GONE);
            mVideoMedia.setOnClickListener(null);
            mVideoMedia.setOnLongClickListener(null);
        } else {
            iv_play.setVisibility(View.VISIBLE);
            mVideoMedia.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemClick(holder, message);
                    }
                }
            });

            // The long press is registered through the holder on the same tv_chat_msg id and
            // receives mVideoMedia as the anchor view.
            holder.setOnLongClickListener(R.id.tv_chat_msg, new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemLongClick(holder, message, mVideoMedia);
                    }
                    return true;
                }
            });
        }

    }

    /**
     * 录音
     */
    private void bindAudioView(final CommRecyclerViewHolder holder, final EchatMessage message) {
        // Any exception while reading the voice attachment ends binding for this row.
        final AudioAttachment audioAttachment;
        try {
            audioAttachment = message.getAudioAttachment();
        } catch (Exception e) {
            RLog.e(TAG, "bindAudioView异常" + e.getMessage());
            e.printStackTrace();
            return;
        }
        if (audioAttachment == null) {
            return;
        }
        RLog.d(TAG, "audioAttachment::::::::::" + audioAttachment.toString());
        // The duration label is formatted by ChatUtils from the attachment's duration, and the
        // same value sets the bubble width further down.
        holder.setText(R.id.tv_audio_time, ChatUtils.get().getAudioTime(audioAttachment.getDuration()));
        final RelativeLayout mVoiceMedia = holder.getReltiveLayout(R.id.layout_audio_msg);
        final ImageView mAudioSoundImg = holder.getImageView(R.id.iv_audio_sound);
        String path = message.getAudioAttachment().getPath();
        // On API 21 and later the icon's drawable is cast to AnimationDrawable, so the voice
        // layouts must use an animation-list there. Older versions show a static first frame
        // instead.
        if (Build.VERSION.SDK_INT >= 21) {
            mAudioSoundImg.clearAnimation();
            final AnimationDrawable animationDrawable = (AnimationDrawable) mAudioSoundImg.getDrawable();
            // A row animates only when path, playing flag and attachment id all match. With
            // playing true, playPath "/a.amr" and playAudioId 7, the row with path "/a.amr" and id
            // 7 animates, while another with the same path and id 8 stays still.
            if (!TextUtils.isEmpty(path) && path.equals(playPath) && playing && audioAttachment.getId().equals(playAudioId)) {
                RLog.d(TAG, "animationDrawable==开始动画" + holder);
                animationDrawable.start();
            } else {
                // A row that is not playing is rewound to frame 0, stopped, and given a fresh
                // drawable for its side, so recycled rows never keep running.
                animationDrawable.selectDrawable(0);
                animationDrawable.stop();
                if (message.getDirectionEnum() == MsgDirectionEnum.In) {
                    mAudioSoundImg.setImageResource(R.drawable.anim_audio_left);
                } else {
                    mAudioSoundImg.setImageResource(R.drawable.anim_audio_right);
                }
                RLog.d(TAG, "animationDrawable==停止动画" + holder);
            }
        } else {
            if (message.getDirectionEnum() == MsgDirectionEnum.In) {
                mAudioSoundImg.setImageResource(R.drawable.msg_other_0);
            } else {
                mAudioSoundImg.setImageResource(R.drawable.msg_my_0);
            }
        }


        //设置布局的宽度
        ChatUtils.get().setAudioLayoutWidth(mVoiceMedia, audioAttachment.getDuration());

        //点击播放
        holder.getReltiveLayout(R.id.layout_audio_msg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RLog.d(TAG, "语音message:", message);

                // A tap acts only when a listener is set, the user is online, and the device is
                // neither listening nor speaking.
                if (mItemClickListener != null && PocHelper.get().isOnline()) {

                    if (!EChat.getInstance().isListening() && !EChat.getInstance().isSpeaking()) {
                        if (isDown) {
                            RLog.e(TAG, "正在下载");
                            return;
                        }
                        // The attachment is fetched again at tap time rather than reusing the one
                        // captured at bind time.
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
                        final String path = audioAttachment1.getPath();
                        RLog.d(TAG + "播放=", "playing=" + playing, "/path=" + path, "/playPath=" + playPath);
                        // A missing path or missing file starts a download, and playback then uses
                        // the path handed to onSuccess; a local file plays straight away.
                        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
                            PocApi.getMessageManager().downFile(message, ServerUtils.getMediaIpAndPort(), AppStore.getUid(), new MessageManager.DownFlieListener() {
                                @Override
                                public void start() {
                                    isDown = true;
                                    RLog.d(TAG, "start开始下载");
                                }

                                @Override
                                public void onSuccess(String s) {
                                    RLog.d(TAG, "onSuccess下载成功 开始播放");
                                    isDown = false;
                                    AudioAttachment audioAttachment1 = message.getAudioAttachment();
                                    if (audioAttachment1 != null) {
                                        // The context is cast to Activity, so the adapter must be
                                        // built with an Activity; playback is skipped when that
                                        // Activity is finishing.
                                        if (((Activity) mContext).isFinishing()) {
                                            return;
                                        }
                                        startPlay(audioAttachment1, s);
                                    }
                                }

                                @Override
                                public void onError(String s) {
                                    isDown = false;
                                    RLog.e(TAG, "下载失败onError", s);
                                }
                            });
                        } else {
                            startPlay(audioAttachment1, path);
                        }
                    }
                }

            }
        });

        // A long press on the voice bubble goes to the listener, with the bubble as the anchor
        // view.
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

    /**
     * 图片
     *
     * @param holder
     */
    private void bindImageView(final CommRecyclerViewHolder holder, final EchatMessage message) {
        // The image view is cast to SelectableRoundedImageView, so both image layouts must use
        // that class for iv_msg_img.
        final SelectableRoundedImageView mPicImageView = (SelectableRoundedImageView) holder.getImageView(R.id.iv_msg_img);

        // The image is set when a bitmap is available; otherwise the view is cleared.
        Bitmap bitmap = ChatUtils.get().getBitmap(message);
        if (bitmap != null) {
            mPicImageView.setImageBitmap(bitmap);
        } else {
            mPicImageView.setImageDrawable(null);
        }

        // The tap is bound on the image view itself and the long press through the holder, on the
        // same iv_msg_img id.
        mPicImageView.setOnClickListener(new View.OnClickListener() {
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

    /**
     * 文字
     *
     * @param holder
     * @param message
     */
    private void bindTextView(final CommRecyclerViewHolder holder, final EchatMessage message) {
        // A layout without tv_chat_msg leaves the text row unbound, with no handlers.
        EmojiTextView mTextView = (EmojiTextView) holder.getTextView(R.id.tv_chat_msg);
        if (mTextView == null) return;
        // Emoji codes in the content are turned into emoji text by EmojiUtils before display.
        mTextView.setText(EmojiUtils.getEmoji(mContext, message.getContent()));
        mTextView.setOnClickListener(new View.OnClickListener() {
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

    private int getMsgViewType(MsgDirectionEnum directionEnum, MsgTypeEnum typeEnum) {
        // A tip returns the same type whatever its direction.
        if (typeEnum == MsgTypeEnum.tip) {
            return MSG_LOC_tip;
        }
        if (directionEnum == MsgDirectionEnum.In) {
            if (typeEnum == MsgTypeEnum.text) {
                return MSG_TEXT_L;
            } else if (typeEnum == MsgTypeEnum.image) {
                return MSG_IMG_L;
            } else if (typeEnum == MsgTypeEnum.audio || typeEnum == MsgTypeEnum.pttAudio) {
                return MSG_AUDIO_L;
            } else if (typeEnum == MsgTypeEnum.video) {
                return MSG_VIDEO_L;
            } else if (typeEnum == MsgTypeEnum.location) {
                return MSG_LOC_L;
            }

        } else {
            if (typeEnum == MsgTypeEnum.text) {
                return MSG_TEXT_R;
            } else if (typeEnum == MsgTypeEnum.image) {
                return MSG_IMG_R;
            } else if (typeEnum == MsgTypeEnum.audio || typeEnum == MsgTypeEnum.pttAudio) {
                return MSG_AUDIO_R;
            } else if (typeEnum == MsgTypeEnum.video) {
                return MSG_VIDEO_R;
            } else if (typeEnum == MsgTypeEnum.location) {
                return MSG_LOC_R;
            }
        }
        // Any type not matched above, in either direction, yields -1.
        return -1;
    }


    /**
     * Replaces any earlier listener; passing null turns off tap and long-press forwarding.
     */
    public void setOnItemClickListener(OnMediaItemClickListener mClickListener) {
        this.mItemClickListener = mClickListener;
    }


    /**
     * Sets the playing flag and path from outside and redraws every row. playAudioId is not
     * changed, so the row that animates is still the one whose id startPlay last stored.
     */
    public void setPlaying(boolean isplaying, String path) {
        this.playing = isplaying;
        this.playPath = path;
        RLog.d(TAG, "playing====" + playing, path);
        notifyDataSetChanged();
    }

    /**
     * ptt格式(.evrc/.amr)走公版库接口，其他走多媒体播放
     */
    private void startPlay(final AudioAttachment audioAttachment, final String path) {
        // The extension match is exact, leading dot included, so ".AMR" goes to the media player
        // rather than PocHelper.
        if (".evrc".equals(audioAttachment.getExtension()) || ".amr".equals(audioAttachment.getExtension())) {
            // Tapping the file that is playing stops it only when stopPlayAudioFile returns true;
            // if it returns false, the code goes on and starts the file again.
            if (playing && playPath.equals(path) && PocHelper.get().stopPlayAudioFile()) {
                RLog.d(TAG, "ptt语音", "停止");
                return;
            }
            // Only playAudioId is stored here. playing and playPath stay as they were, so the
            // animation for this path depends on setPlaying.
            if (PocHelper.get().startPlayAudioFile(path)) {
                playAudioId = audioAttachment.getId();
                RLog.d(TAG, "ptt语音", "开始");
            } else {
                RLog.e(TAG, "ptt语音", "公版库语音接口播放失败");
            }
        } else {
            // Tapping the file that is playing acts as a toggle: it stops the player, clears the
            // state and redraws the rows.
            if (playing && playPath.equals(path)) {
                RLog.d(TAG, "需要停止多媒体录音");
                AudioPlayManager.stop();
                playing = false;
                playPath = "";
                notifyDataSetChanged();
                return;
            }
            // State is set in onPlay rather than before the call, so a row starts animating only
            // once playback has actually begun.
            AudioPlayManager.playAudio(mContext, path, new AudioPlayManager.OnPlayAudioListener() {
                @Override
                public void onPlay() {
                    RLog.d(TAG, "onPlay");
                    playing = true;
                    playPath = path;
                    playAudioId = audioAttachment.getId();
                    RLog.d(TAG, "多媒体语音", "开始");
                    notifyDataSetChanged();
                }

                @Override
                public void onComplete() {
                    // On normal completion the state is cleared and all rows redraw, which stops
                    // the animation.
                    playing = false;
                    playPath = "";
                    RLog.d(TAG, "多媒体语音onComplete", "停止");
                    notifyDataSetChanged();
                }

                @Override
                public void onError(String error) {
                    // An error clears the state the same way as completion does, so no row stays
                    // animated.
                    playing = false;
                    playPath = "";
                    RLog.d(TAG, "多媒体语音onComplete", "出错", error);
                    notifyDataSetChanged();
                }
            });
        }


    }


    /**
     * Maps view types to layouts; -1 and any other unknown value get the time layout, the same one
     * tips use.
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
            case MSG_LOC_tip:
                return R.layout.item_msg_list_time;

        }
        return R.layout.item_msg_list_time;
    }

}
