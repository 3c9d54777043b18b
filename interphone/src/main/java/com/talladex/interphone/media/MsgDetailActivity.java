/*
 * Full-screen viewer for one stored image or video message, looked up by the id passed in the
 * launch intent. onCreate binds the views and labels, then initData loads the message from the DAO
 * and branches to showImage or showVedio. When the local file is missing or cannot be decoded,
 * startDown fetches it, and its callbacks update the views on the UI thread. A long press or the
 * menu icon opens the forward/save panel, and showShare decides whether the forward row appears in
 * it. The playback position is kept across pause and resume through mCurrentDur and
 * mResumePlayback.
 */
package com.talladex.interphone.media;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.galdetia.pocapi.PocApi;
import com.galdetia.pocapi.common.model.EchatMessage;
import com.galdetia.pocapi.common.model.ImageAttachment;
import com.galdetia.pocapi.common.model.MsgTypeEnum;
import com.galdetia.pocapi.common.model.VideoAttachment;
import com.galdetia.pocapi.common.utils.DaoUtils;
import com.galdetia.pocapi.common.utils.EmojiUtils;
import com.galdetia.pocapi.common.utils.MediaUtils;
import com.galdetia.pocapi.media.MessageManager;
import com.talladex.interphone.R;
import com.talladex.interphone.base.PathConfig;
import com.talladex.interphone.bean.event.EventCode;
import com.talladex.interphone.bean.event.EventMessage;
import com.talladex.interphone.config.loader.StringLoader;
import com.talladex.interphone.home.BaseActivity;
import com.talladex.interphone.home.help.ContextHelper;
import com.talladex.interphone.utils.AppStore;
import com.talladex.interphone.utils.BitmapUtil;
import com.talladex.interphone.utils.HandlerUtils;
import com.talladex.interphone.utils.ImageUtils;
import com.talladex.interphone.utils.RLog;
import com.talladex.interphone.utils.ServerUtils;
import com.talladex.interphone.utils.SystemUtils;
import com.talladex.interphone.utils.ToastUtils;
import com.talladex.interphone.videoSupport.support.utils.Utils;
import com.talladex.interphone.widget.FullScreenVideoView;

import java.io.File;
import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

/**
 * 普通图片、视频查看界面
 */
public class MsgDetailActivity extends BaseActivity {

    private static final String TAG = MsgDetailActivity.class.getSimpleName() + "==";

    /**
     * initData reads the id back under the same key, with -1 meaning it was not supplied.
     */
    public static void start(Activity activity, Long msgId) {
        Intent intent = new Intent(activity, MsgDetailActivity.class);
        intent.putExtra(key, msgId);
        activity.startActivity(intent);
    }

    /**
     * Extra name shared by start and initData, so both must use this constant.
     */
    private static final String key = "key";

    @BindView(R.id.image_view)
    PhotoView mIvImage;

    @BindView(R.id.video_view)
    FullScreenVideoView mVideoView;
    private EchatMessage mMessage;
    /**
     * Playback position in milliseconds, captured when the screen pauses or on a long press during
     * playback.
     */
    private int mCurrentDur;
    /**
     * Set only when onPause found the video playing, so onResume restarts only playback that the
     * pause interrupted.
     */
    private boolean mResumePlayback;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;

    @BindView(R.id.rl_share)
    RelativeLayout rl_share;
    @BindView(R.id.iv_menu)
    ImageView iv_menu;

    @BindView(R.id.iv_share)
    ImageView iv_share;


    @BindView(R.id.ll_share_and_save)
    LinearLayout ll_share_and_save;


    @BindView(R.id.rl_save)
    RelativeLayout rl_save;

    @BindView(R.id.photo_time)
    TextView photo_time;

    @BindView(R.id.photo_Location)
    TextView photo_Location;

    @BindView(R.id.author)
    TextView author;
    @BindView(R.id.tv_author_tip)
    TextView tv_author_tip;
    @BindView(R.id.tv_photo_time_tip)
    TextView tv_photo_time_tip;
    @BindView(R.id.tv_photo_Location_tip)
    TextView tv_photo_Location_tip;
    @BindView(R.id.tv_forward_tip)
    TextView tv_forward_tip;


    @BindView(R.id.tv_save_tip)
    TextView tv_save_tip;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fullscreen is requested before setContentView so the layout is first measured without
        // the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_show_image);
        ButterKnife.bind(this);
        // Each label is set through StringLoader with its resource id and a matching string key
        // name.
        StringLoader.get().setTextViewString(tv_author_tip, R.string.author, "author");
        StringLoader.get().setTextViewString(tv_photo_time_tip, R.string.photo_time, "photo_time");
        StringLoader.get().setTextViewString(tv_photo_Location_tip, R.string.photo_Location, "photo_Location");
        StringLoader.get().setTextViewString(tv_forward_tip, R.string.pop_forward, "pop_forward");
        StringLoader.get().setTextViewString(tv_save_tip, R.string.save, "save");
        // Must run after ButterKnife.bind, because initData and the methods it calls write to the
        // bound views.
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Example: paused at 12000 ms while playing, resume seeks to 12000 and starts again. The
        // flag is cleared first, so a later resume without playback does not seek again.
        if (mResumePlayback) {
            mResumePlayback = false;
            mVideoView.seekTo(mCurrentDur);
            mVideoView.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // An image message or a stopped video leaves the flag false, so nothing restarts on
        // resume.
        if (mVideoView.isPlaying()) {
            mVideoView.pause();
            mCurrentDur = mVideoView.getCurrentPosition();
            mResumePlayback = true;


        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Called for image messages too; the video view is only hidden then, not absent.
        mVideoView.stopPlayback();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initData() {
        if (getIntent() != null) {
            // A missing extra yields -1 and the method returns early, leaving every bound view in
            // its layout default.
            long msgId = getIntent().getLongExtra(key, -1);

            if (msgId == -1) {
                return;
            }
            // Looked up by message id and the current user's uid. A null result skips all setup,
            // so the screen stays blank.
            mMessage = DaoUtils.getEchatMessageInstance().queryMessageById(msgId, AppStore.getUid());

            if (mMessage != null) {
                RLog.i(TAG, "mMessage= " + mMessage.toString());
                // The menu shows for messages that are not broadcast and whose fromGid is not
                // 123456789L, and for every image. Example: a broadcast video hides it, while a
                // broadcast image shows it. The long-press handlers below use the same test.
                if ((!mMessage.getIsBroadCastInfo() && mMessage.getFromGid() != 123456789L) || mMessage.getTypeEnum() == MsgTypeEnum.image) {
                    iv_menu.setVisibility(View.VISIBLE);
                } else {
                    iv_menu.setVisibility(View.GONE);
                }
                author.setText(mMessage.getFromName());
                photo_time.setText(Utils.getDateToString(mMessage.getTime(), "yyyy-MM-dd HH:mm:ss"));
                // Content is shown only when it is non-empty and not the literal text "null";
                // emoji codes are converted through EmojiUtils.
                photo_Location.setText((!TextUtils.isEmpty(mMessage.getContent()) && !"null".equals(mMessage.getContent())) ? EmojiUtils.getEmoji(this, mMessage.getContent()) : "");
                // Types other than image and video only get a toast, and the media views keep
                // their layout visibility.
                switch (mMessage.getTypeEnum()) {
                    case image:
                        //显示图片
                        RLog.d(TAG, "显示图片");
                        // The save row is offered only for images; onViewClicked has no save case
                        // for video.
                        rl_save.setVisibility(View.VISIBLE);
                        mIvImage.setVisibility(View.VISIBLE);
                        mVideoView.setVisibility(View.GONE);
                        showImage();
                        break;
                    case video:
                        //显示视频
                        RLog.d(TAG, "显示视频");
                        rl_save.setVisibility(View.GONE);
                        mIvImage.setVisibility(View.GONE);
                        mVideoView.setVisibility(View.VISIBLE);
                        showVedio();
                        break;
                    default:
                        ToastUtils.showShort(StringLoader.get().getString(R.string.forward_err_dec, "forward_err_dec"));
                        break;
                }
            }
        }
    }

    /**
     * Created in showVedio and reused by the gesture handlers to hide or show the playback
     * controls.
     */
    private MediaController mediaController;

    @SuppressLint("ClickableViewAccessibility")
    private void showVedio() {
        final VideoAttachment videoAttachment = mMessage.getVideoAttachment();
        // Without an attachment there is nothing to play or download, so the screen closes after
        // the toast.
        if (videoAttachment == null)
        {
            ToastUtils.shows(this,StringLoader.get().getString(R.string.show_video_null, "show_video_null"));
            finish();
        }else {
            mediaController = new MediaController(this);
            mVideoView.setMediaController(mediaController);
            mediaController.setMediaPlayer(mVideoView);
            mediaController.setAnchorView(mVideoView);
            RLog.e(TAG,"video =VideoAttachment= "+videoAttachment.toString());
            String url = videoAttachment.getPath();

            //生成视频缩略图
            String vedioImage = videoAttachment.getThumbnailPath();
            // A thumbnail is generated only when the video file exists locally and the stored
            // thumbnail path is empty or points to no file. The attachment is saved, and a sticky
            // EventBus event is posted, which stays available to subscribers that register later.
            if (!TextUtils.isEmpty(url) && new File(url).exists() && (TextUtils.isEmpty(vedioImage) || !new File(vedioImage).exists())) {
                videoAttachment.setThumbnailPath(MediaUtils.createVedioImage(url));
                DaoUtils.getVideoAttachmentInstance().saveVideoAttachment2(videoAttachment);
                EventBus.getDefault().postSticky(new EventMessage<>(EventCode.EVENT_look_imageOrvideo));
            }
            // A local file plays at once; otherwise startDown fetches it and plays it from its
            // success callback.
            if (!TextUtils.isEmpty(url) && new File(url).exists()) {
                mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {//视频整体播放完毕之后回调此方法。
                        // Rewinding to 0 on completion makes a replay start from the beginning
                        // instead of the last frame.
                        mp.seekTo(0);
                    }
                });
                mVideoView.setVideoPath(url);
                mVideoView.start();
                mVideoView.requestFocus();
            } else {
                //执行下载
                startDown(mMessage);
            }
            // The GestureDetector is built lazily on the first touch and kept in this anonymous
            // listener, so it is created once per video view.
            mVideoView.setOnTouchListener(new View.OnTouchListener() {
                private GestureDetector mGesture;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (mGesture == null) {
                        mGesture = new GestureDetector(activity, new GestureDetector.SimpleOnGestureListener() {
                            @Override
                            public void onLongPress(MotionEvent e) {
                                super.onLongPress(e);
                                // A long press on an allowed message pauses playback, remembers
                                // the position, hides the controller and opens the panel.
                                // Otherwise it only shows a toast.
                                if ((mMessage.getFromGid() != 123456789L && !mMessage.getIsBroadCastInfo()) || mMessage.getTypeEnum() == MsgTypeEnum.image) {
                                    if (mVideoView.isPlaying()) {
                                        mVideoView.pause();
                                        mCurrentDur = mVideoView.getCurrentPosition();
                                    }
                                    mediaController.hide();
                                    ll_share_and_save.setVisibility(View.VISIBLE);
                                    showShare();
                                } else {
                                    ToastUtils.showShort(StringLoader.get().getString(R.string.foward_no, "foward_no"));
                                }
                            }

                            @Override
                            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                                return super.onScroll(e1, e2, distanceX, distanceY);
                            }

                            @Override
                            public boolean onDown(MotionEvent e) {
                                // Returning true from onDown makes the view claim the touch
                                // stream, so the detector keeps receiving the events it needs for
                                // long presses and taps.
                                return true;
                            }
                        });
                        mGesture.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
                            @Override
                            public boolean onSingleTapConfirmed(MotionEvent e) {
                                // A confirmed single tap shows the controls for 6000 ms, unless
                                // they are already visible or the activity is closing.
                                if (!mediaController.isShowing() && !isFinishing()) {
                                    mediaController.show(6000);
                                }
                                return true;
                            }

                            @Override
                            public boolean onDoubleTap(MotionEvent e) {
                                // Double taps are consumed and do nothing, so they do not count as
                                // two single taps.
                                return true;
                            }

                            @Override
                            public boolean onDoubleTapEvent(MotionEvent e) {
                                return false;
                            }
                        });
                    }
                    return mGesture.onTouchEvent(event);
                }
            });

            // 播放出错时停止播放
            mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    // Playback stops on any player error. Returning true marks the error as
                    // handled, so VideoView shows no error dialog and the completion listener is
                    // not called.
                    mVideoView.stopPlayback();

                    return true;

                }
            });
        }
    }

    private void showImage() {
        // Lets the user zoom the photo up to 6 times its fitted size.
        mIvImage.setMaximumScale(6);
        mIvImage.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if ((mMessage.getFromGid() != 123456789L && !mMessage.getIsBroadCastInfo()) || mMessage.getTypeEnum() == MsgTypeEnum.image) {
                    //显示转发，保存图标
                    ll_share_and_save.setVisibility(View.VISIBLE);
                    showShare();
                } else {
                    ToastUtils.showShort(R.string.foward_no);
                }
                return true;
            }
        });
        // A tap on the photo closes the viewer.
        mIvImage.setOnPhotoTapListener(new OnPhotoTapListener() {
            @Override
            public void onPhotoTap(ImageView view, float x, float y) {
                finish();
            }
        });
        ImageAttachment imageAttachment = mMessage.getImageAttachment();
        if (imageAttachment != null) {
            RLog.d(TAG,"imageAttachment "+imageAttachment.toString());
            String url = imageAttachment.getOriginalPath();
            if (!TextUtils.isEmpty(url)) {
                // The file is decoded with the screen size as bounds. A null bitmap (file missing
                // or unreadable) and an empty original path both fall through to a download.
                Bitmap bitmap = BitmapUtil.getBitmapFromFile(url, SystemUtils.getScreenWidth(ContextHelper.get().context()), SystemUtils.getScreenHeight(ContextHelper.get().context()));
                if (bitmap != null) {
                    RLog.d(TAG,"bitmap",bitmap);
                    mIvImage.setImageBitmap(bitmap);
                } else {
                    //执行下载
                    RLog.e(TAG,"bitmap空了");
                    startDown(mMessage);
                }
            } else {
                //执行下载
                startDown(mMessage);
            }
        }else {
            ToastUtils.showShort(StringLoader.get().getString(R.string.forward_err_dec, "forward_err_dec"));
            RLog.e(TAG,"imageAttachment空了 ");
        }
    }

    /**
     * The download callbacks may arrive off the main thread, so each posts its view changes
     * through HandlerUtils.UI.
     */
    private void startDown(final EchatMessage echatMessage) {
        RLog.d(TAG,"下载");
        // The message is fetched from the media server address given by ServerUtils, using the
        // current user's uid.
        PocApi.getMessageManager().downFile(echatMessage, ServerUtils.getMediaIpAndPort(), AppStore.getUid(), new MessageManager.DownFlieListener() {
            @Override
            public void start() {
                HandlerUtils.UI(new Runnable() {
                    @Override
                    public void run() {
                        if (mProgressBar != null) {
                            mProgressBar.setVisibility(View.VISIBLE);
                        }

                    }
                });

            }

            @Override
            public void onSuccess(final String url) {
                HandlerUtils.UI(new Runnable() {
                    @Override
                    public void run() {
                        // The progress-bar and isFinishing checks guard against the download
                        // finishing after the viewer has closed.
                        if (mProgressBar != null && !isFinishing()) {
                            mProgressBar.setVisibility(View.GONE);

                            // An image is decoded with the same screen bounds as showImage and
                            // silently left blank if decoding fails. A video gets the downloaded
                            // path, starts playing, and has the same rewind-on-completion listener
                            // as local playback.
                            switch (echatMessage.getTypeEnum()) {
                                case image:
                                    Bitmap bitmap = BitmapUtil.getBitmapFromFile(url, SystemUtils.getScreenWidth(ContextHelper.get().context()), SystemUtils.getScreenHeight(ContextHelper.get().context()));
                                    if (bitmap != null) {
                                        mIvImage.setImageBitmap(bitmap);
                                    }
                                    break;
                                case video:
                                    if (mVideoView != null) {
                                        mVideoView.setVideoPath(url);
                                        mVideoView.start();

                                        mVideoView.requestFocus();

                                        RLog.e(TAG, "下载完成播放 ");
                                        mProgressBar.setVisibility(View.GONE);

                                        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                            @Override
                                            public void onCompletion(MediaPlayer mp) {//视频整体播放完毕之后回调此方法。
                                                mp.seekTo(0);
                                            }
                                        });
                                    }
                                    break;
                            }

                        }
                    }
                }, 1000);


            }

            @Override
            public void onError(String error) {
                RLog.e(TAG, "onError", error);
                HandlerUtils.UI(new Runnable() {
                    @Override
                    public void run() {
                        if (mProgressBar != null) {
                            mProgressBar.setVisibility(View.GONE);
                        }
                    }
                });

            }
        });
    }

    @OnClick({R.id.rl_share, R.id.iv_menu, R.id.iv_share, R.id.iv_save, R.id.ll_share_and_save})
    public void onViewClicked(View view) {
        // Handles the close area, menu icon, forward and save icons, and the panel background.
        switch (view.getId()) {
            case R.id.rl_share:
                // Tapping the forward row's container hides that row but leaves the rest of the
                // panel open.
                rl_share.setVisibility(View.GONE);
                break;

            case R.id.iv_menu:
                // The menu icon toggles the panel; opening it re-runs showShare so the forward row
                // follows the message rules.
                if (ll_share_and_save.isShown()) {
                    ll_share_and_save.setVisibility(View.GONE);
                } else {
                    ll_share_and_save.setVisibility(View.VISIBLE);
                    //广播消息不显示转发按钮
                    showShare();
                }
                break;
            case R.id.iv_share:
                // Forwarding needs the attachment's file to exist on disk. If it does,
                // GroupListActivity is opened with the message id and the panel closes; if not, an
                // error toast appears. A message type without a case here does nothing.
                if (mMessage != null) {
                    switch (mMessage.getTypeEnum()) {
                        case image:
                            if (mMessage.getImageAttachment() != null) {
                                String path = mMessage.getImageAttachment().getOriginalPath();

                                if (!TextUtils.isEmpty(path) && new File(path).exists()) {
                                    //转发
                                    GroupListActivity.start(MsgDetailActivity.this, mMessage.getId());
                                    ll_share_and_save.setVisibility(View.GONE);

                                } else {
                                    ToastUtils.showShort(StringLoader.get().getString(R.string.forward_err_dec, "forward_err_dec"));
                                }

                            }
                            break;
                        case video:
                            if (mMessage.getVideoAttachment() != null) {
                                String path = mMessage.getVideoAttachment().getPath();

                                if (!TextUtils.isEmpty(path) && new File(path).exists()) {
                                    //转发
                                    GroupListActivity.start(MsgDetailActivity.this, mMessage.getId());
                                    ll_share_and_save.setVisibility(View.GONE);

                                } else {
                                    ToastUtils.showShort(StringLoader.get().getString(R.string.forward_err_dec, "forward_err_dec"));
                                }

                            }
                            break;
                    }


                } else {
                    ToastUtils.showShort(StringLoader.get().getString(R.string.forward_err_dec, "forward_err_dec"));
                }
                break;
            case R.id.iv_save:
                // Only images can be saved; a video message matches no case, so tapping save does
                // nothing for it.
                if (mMessage != null) {
                    switch (mMessage.getTypeEnum()) {
                        case image:
                            if (mMessage.getImageAttachment() != null) {
                                String path = mMessage.getImageAttachment().getOriginalPath();

                                if (!TextUtils.isEmpty(path) && new File(path).exists()) {
                                    try {
                                        // The copy goes into the image cache directory, named
                                        // "pocstar" plus the current millisecond count with a .png
                                        // suffix, so repeated saves never collide.
                                        String savePath = PathConfig.getImageCacheDirectory() + File.separator + "pocstar"
                                                + System.currentTimeMillis() + ".png";
                                        boolean isCopy = ImageUtils.copyImageForPath(path, savePath);
                                        if (isCopy) {
                                            ToastUtils.showLong(StringLoader.get().getString(R.string.msg_save_success, "msg_save_success") + savePath);
                                        } else {
                                            ToastUtils.showShort(StringLoader.get().getString(R.string.msg_save_err, "msg_save_err"));
                                        }
                                    } catch (IOException e) {
                                        RLog.e(TAG, e.toString());
                                        ToastUtils.showShort(StringLoader.get().getString(R.string.msg_save_err, "msg_save_err"));

                                    }
                                    // The panel closes after a copy attempt, whether it succeeded
                                    // or not, but stays open when the source file is missing.
                                    ll_share_and_save.setVisibility(View.GONE);
                                } else {
                                    ToastUtils.showShort(StringLoader.get().getString(R.string.msg_save_err, "msg_save_err"));

                                }

                            }

                            break;
                    }

                } else {
                    ToastUtils.showShort(StringLoader.get().getString(R.string.msg_save_err, "msg_save_err"));
                }

                break;

            case R.id.ll_share_and_save:
                // Tapping the panel's own background dismisses it.
                ll_share_and_save.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * The forward row is shown only for messages that are not broadcast and whose fromGid is not
     * 123456789L. Unlike the long-press test, images get no exception here, so a broadcast image
     * opens the panel with save but without forward.
     */
    private void showShare() {
        if (mMessage.getFromGid() != 123456789L && !mMessage.getIsBroadCastInfo()) {
            rl_share.setVisibility(View.VISIBLE);
        } else {
            rl_share.setVisibility(View.GONE);
        }
    }
}
