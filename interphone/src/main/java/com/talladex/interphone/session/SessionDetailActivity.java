/*
 * Shows one stored chat message's image or video full screen, looked up by the message id passed
 * in the launch intent. onCreate binds the views and calls initData, which loads the message from
 * the local database for the current user, fills in sender, time and text, and then branches to
 * showImage or showVedio by message type. When the media file is not on disk or cannot be decoded,
 * startDown asks the session manager to download it, and its listener posts back through
 * HandlerUtils.UI to display the result. A share/save panel, opened by the menu button or a long
 * press, offers forwarding through SessionListActivity and, for images, a copy into the image
 * cache directory. mMessage, set once by initData, is the state that all of these paths read.
 */
package com.talladex.interphone.session;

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
import com.galdetia.pocapi.common.model.EchatSession;
import com.galdetia.pocapi.common.model.ImageAttachment;
import com.galdetia.pocapi.common.model.VideoAttachment;
import com.galdetia.pocapi.common.utils.DaoUtils;
import com.galdetia.pocapi.common.utils.EmojiUtils;
import com.galdetia.pocapi.common.utils.MediaUtils;
import com.galdetia.pocapi.session.SessionManager;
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
import com.talladex.interphone.utils.SystemUtils;
import com.talladex.interphone.utils.ToastUtils;
import com.talladex.interphone.videoSupport.support.utils.Utils;
import com.talladex.interphone.widget.FullScreenVideoView;

import java.io.File;
import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

public class SessionDetailActivity extends BaseActivity {

    private static final String TAG = SessionDetailActivity.class.getSimpleName() + "==";

    /**
     * Intent extra name shared by start and initData; the message id is written and read under
     * this one name.
     */
    private static final String key = "key";

    @BindView(R.id.image_view)
    PhotoView mIvImage;
    @BindView(R.id.iv_share)
    ImageView iv_share;
    @BindView(R.id.iv_menu)
    ImageView iv_menu;
    @BindView(R.id.rl_save)
    RelativeLayout rl_save;

    @BindView(R.id.ll_share_and_save)
    LinearLayout ll_share_and_save;//分享保存布局
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.author)
    TextView author;
    @BindView(R.id.photo_time)
    TextView photo_time;
    @BindView(R.id.photo_Location)
    TextView photo_Location;

    @BindView(R.id.video_view)
    FullScreenVideoView mVideoView;


    /**
     * Message on screen, set only in initData; it stays null when the intent has no id or the
     * lookup finds nothing, and the click handlers check for that before use.
     */
    private EchatSession mMessage;
    /**
     * Playback position saved whenever playback is paused from onPause or from a long press.
     */
    private int mCurrentDur;
    /**
     * Playback control bar, created only in showVedio, so it exists only for video messages, which
     * are the only case where the touch listener that uses it is installed.
     */
    private MediaController mediaController;

    /**
     * Launches the viewer for one message; initData reads the id back with getLongExtra and treats
     * -1 as absent.
     */
    public static void start(Activity activity, Long sessionId) {
        Intent intent = new Intent(activity, SessionDetailActivity.class);
        intent.putExtra(key, sessionId);
        activity.startActivity(intent);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_show_image);
        // Binding must follow setContentView because it looks up every bound id in the inflated
        // layout; initData below dereferences those fields at once.
        ButterKnife.bind(this);
        // Made visible so the menu button can toggle the share/save panel in onViewClicked.
        iv_menu.setVisibility(View.VISIBLE);

        initData();

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses only while playing and records the position, so the player does not keep running
        // while the screen is in the background.
        if (mVideoView.isPlaying()) {
            mVideoView.pause();
            mCurrentDur = mVideoView.getCurrentPosition();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the video player; this also runs for image messages, where the hidden video
        // view was never given a path.
        mVideoView.stopPlayback();

    }

    @SuppressLint("ClickableViewAccessibility")
    private void initData() {
        if (getIntent() != null) {
            long msgId = getIntent().getLongExtra(key, -1);
            // -1 is the default returned when the extra is missing and means there is no message,
            // so every view is left as the layout inflated it.
            if (msgId == -1) {
                return;

            }
            // The lookup is scoped to the logged-in user's uid; a null result skips all display.
            mMessage = DaoUtils.getEchatSessionHelper().queryMessageById(msgId, AppStore.getUid());
            if (mMessage != null) {
                RLog.i(TAG, "mMessage= " + mMessage.toString());
                author.setText(mMessage.getUserName());
                photo_time.setText(Utils.getDateToString(mMessage.getTime(), "yyyy-MM-dd HH:mm:ss"));
                String content= "";
                // Empty content and the literal text null are treated alike and leave the label
                // blank; any other text goes through EmojiUtils before it is shown.
                if(!TextUtils.isEmpty(mMessage.getContent())&&!"null".equals(mMessage.getContent())){
                    content= EmojiUtils.getEmoji(this,mMessage.getContent());
                }
                photo_Location.setText(content);
                // Only image and video messages can be viewed; any other type shows the forward
                // error toast and leaves the media views untouched.
                switch (mMessage.getTypeEnum()) {
                    case image:
                        RLog.d(TAG, "显示图片");
                        // The save row is offered for images only; the video branch hides it.
                        rl_save.setVisibility(View.VISIBLE);
                        mIvImage.setVisibility(View.VISIBLE);
                        mVideoView.setVisibility(View.GONE);
                        showImage();
                        break;
                    case video:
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

    @SuppressLint("ClickableViewAccessibility")
    private void showVedio() {
        VideoAttachment videoAttachment = mMessage.getVideoAttachment();
        // Without an attachment record there is nothing to play or download, so the screen closes.
        if (videoAttachment == null) {
            ToastUtils.shows(this, StringLoader.get().getString(R.string.show_video_null, "show_video_null"));
            finish();
            return;
        }

        //视频布局
        mediaController = new MediaController(this);
        mVideoView.setMediaController(mediaController);
        mediaController.setMediaPlayer(mVideoView);
        mediaController.setAnchorView(mVideoView);

        //播放视频
        RLog.e(TAG, "video =VideoAttachment= " + videoAttachment.toString());

        String path = videoAttachment.getPath();
        String thumbnailPath = videoAttachment.getThumbnailPath();
        // When the local video exists but its thumbnail path is empty or the file is gone, a new
        // thumbnail is made from the video, the attachment is saved back, and a sticky event is
        // posted, which subscribers that register later still receive.
        if (!TextUtils.isEmpty(path)
                && (new File(path)).exists()) {
            if ((TextUtils.isEmpty(thumbnailPath)
                    || !(new File(thumbnailPath)).exists())) {
                videoAttachment.setThumbnailPath(MediaUtils.createVedioImage(path));
                DaoUtils.getVideoAttachmentInstance().saveVideoAttachment2(videoAttachment);
                EventBus.getDefault().postSticky(new EventMessage<>(EventCode.EVENT_look_imageOrvideo));
            }
        }

        // A local file that exists plays at once; otherwise startDown fetches it and its onSuccess
        // plays it.
        if (!TextUtils.isEmpty(path)
                && (new File(path)).exists()) {

            mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Rewinds to the start when playback ends, so pressing play again replays from
                    // zero.
                    mp.seekTo(0);
                }
            });
            mVideoView.setVideoPath(path);
            mVideoView.start();
            mVideoView.requestFocus();
        } else {
            startDown(mMessage);
        }

        // Touches go through a GestureDetector that is created on the first touch and reused after
        // that.
        mVideoView.setOnTouchListener(new View.OnTouchListener() {

            GestureDetector mGesture;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mGesture == null) {
                    mGesture = new GestureDetector(activity, new GestureDetector.SimpleOnGestureListener() {
                        @Override
                        public boolean onDown(MotionEvent e) {
                            // Returning true from onDown is what lets the detector go on to report
                            // taps and long presses for the same gesture.
                            return true;
                        }

                        @Override
                        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                            return super.onScroll(e1, e2, distanceX, distanceY);

                        }

                        @Override
                        public void onLongPress(MotionEvent e) {
                            // A long press pauses playback, saves the position, hides the
                            // controller and opens the share/save panel.
                            super.onLongPress(e);

                            if (mVideoView.isPlaying()) {
                                mVideoView.pause();
                                mCurrentDur = mVideoView.getCurrentPosition();
                            }
                            mediaController.hide();
                            ll_share_and_save.setVisibility(View.VISIBLE);
                        }
                    });

                    mGesture.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {

                        @Override
                        public boolean onSingleTapConfirmed(MotionEvent e) {


                            //单击时显示播放控制栏
                            if (!mediaController.isShowing() && !isFinishing()) {
                                mediaController.show(6000);
                            }
                            return true;
                        }

                        @Override
                        public boolean onDoubleTap(MotionEvent e) {
                            return true;
                        }

                        @Override
                        public boolean onDoubleTapEvent(MotionEvent e) {
                            return false;
                        }
                    });
                }

                // The detector's result tells the view whether the touch was consumed.
                return mGesture.onTouchEvent(event);
            }
        });

        mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Returning true marks the error as handled, so VideoView shows no error dialog of
                // its own and does not call the completion listener.
                mVideoView.stopPlayback();
                return true;
            }
        });
    }

    private void showImage() {

        // A long press opens the share/save panel; returning true stops the same press from also
        // counting as a tap.
        mIvImage.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ll_share_and_save.setVisibility(View.VISIBLE);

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

        //如果附件存在，就显示原图，否则下载
        ImageAttachment imageAttachment = mMessage.getImageAttachment();
        if (imageAttachment != null) {
            RLog.d(TAG, "imageAttachment " + imageAttachment.toString());
            String filePath = imageAttachment.getOriginalPath();
            if (!TextUtils.isEmpty(filePath)) {
                // Decodes the original file with the screen width and height passed as arguments;
                // a null bitmap, or an empty path below, falls back to downloading.
                Bitmap bitmap = BitmapUtil.getBitmapFromFile(filePath,
                        SystemUtils.getScreenWidth(ContextHelper.get().context()),
                        SystemUtils.getScreenHeight(ContextHelper.get().context()));
                if (bitmap != null) {
                    RLog.d(TAG, "bitmap", bitmap);
                    mIvImage.setImageBitmap(bitmap);
                } else {
                    RLog.e(TAG, "bitmap空了");
                    startDown(mMessage);
                }
            } else {
                startDown(mMessage);
            }

        } else {
            ToastUtils.showShort(StringLoader.get().getString(R.string.forward_err_dec, "forward_err_dec"));
            RLog.e(TAG, "imageAttachment空了 ");
        }


    }

    /**
     * Asks the session manager to download this message's media file. Each listener callback posts
     * its view changes through HandlerUtils.UI.
     */
    private void startDown(final EchatSession echatSession) {
        RLog.d(TAG, "下载");
        PocApi.getSessionManager().downFile(echatSession, new SessionManager.DownFlieListener() {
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
            public void onSuccess(final String filePath) {
                HandlerUtils.UI(new Runnable() {
                    @Override
                    public void run() {
                        // Skipped when the views have been unbound (mProgressBar is then null) or
                        // the activity is finishing, so a download that completes after the user
                        // has left does not touch the dead screen.
                        if (mProgressBar != null && !isFinishing()) {
                            mProgressBar.setVisibility(View.GONE);
                            // Branches on the message passed in; every call in this class passes
                            // mMessage.
                            switch (echatSession.getTypeEnum()) {
                                case image:
                                    Bitmap bitmap = BitmapUtil.getBitmapFromFile(filePath,
                                            SystemUtils.getScreenWidth(ContextHelper.get().context()),
                                            SystemUtils.getScreenHeight(ContextHelper.get().context()));
                                    // If decoding returns null the photo view stays blank, with
                                    // the progress bar already hidden.
                                    if (bitmap != null) {
                                        mIvImage.setImageBitmap(bitmap);
                                    }
                                    break;
                                case video:

                                    if (mVideoView != null) {
                                        mVideoView.setVideoPath(filePath);
                                        mVideoView.start();
                                        mVideoView.requestFocus();
                                        RLog.e(TAG, "下载完成播放 ");
                                        mProgressBar.setVisibility(View.GONE);

                                        // The download path never reached the earlier completion
                                        // listener in showVedio, so it is set here for the
                                        // downloaded video to rewind at its end.
                                        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                            @Override
                                            public void onCompletion(MediaPlayer mp) {
                                                mp.seekTo(0);
                                            }
                                        });
                                    }

                                    break;
                            }


                        }
                    }
                }, 1 * 1000);
            }

            @Override
            public void onError(String errorMsg) {
                RLog.e(TAG, "onError", errorMsg);
                HandlerUtils.UI(new Runnable() {
                    @Override
                    public void run() {
                        // Only hides the progress bar; the error text goes to the log and is not
                        // shown to the user.
                        if (mProgressBar != null) {
                            mProgressBar.setVisibility(View.GONE);
                        }
                    }
                });
            }
        });
    }

    @OnClick({R.id.iv_share, R.id.iv_menu, R.id.iv_save, R.id.ll_share_and_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_share:
                // Forwarding requires the media file to be on disk; SessionListActivity is then
                // opened with the message id and session id, otherwise the forward error toast is
                // shown.
                if (mMessage != null) {
                    switch (mMessage.getTypeEnum()) {
                        case image:
                            if (mMessage.getImageAttachment() != null) {
                                String imgPath = mMessage.getImageAttachment().getOriginalPath();
                                if (!TextUtils.isEmpty(imgPath) && (new File(imgPath)).exists()) {
                                    SessionListActivity.start(this, mMessage.getId(), mMessage.getSessionId());
                                    ll_share_and_save.setVisibility(View.GONE);
                                } else {
                                    ToastUtils.showShort(StringLoader.get().getString(R.string.forward_err_dec, "forward_err_dec"));
                                }
                            }

                            break;
                        case video:
                            if (mMessage.getVideoAttachment() != null) {
                                String videoPath = mMessage.getVideoAttachment().getPath();
                                if (!TextUtils.isEmpty(videoPath) && (new File(videoPath)).exists()) {
                                    SessionListActivity.start(this, mMessage.getId(), mMessage.getSessionId());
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
                if (mMessage != null) {
                    switch (mMessage.getTypeEnum()) {
                        case image:

                            if (mMessage.getImageAttachment() != null) {
                                String imgPath = mMessage.getImageAttachment().getOriginalPath();
                                if (!TextUtils.isEmpty(imgPath) && (new File(imgPath)).exists()) {
                                    // The copy goes into the image cache directory under a name
                                    // built from pocstar and the current time in milliseconds, so
                                    // repeated saves get different names; the suffix is always
                                    // .png.
                                    String savePath = PathConfig.getImageCacheDirectory() + File.separator + "pocstar" + System.currentTimeMillis() + ".png";
                                    try {
                                        // The success toast ends with the saved path; a false
                                        // return and an IOException both show the save error
                                        // toast.
                                        if (ImageUtils.copyImageForPath(imgPath, savePath)) {
                                            ToastUtils.showLong(StringLoader.get().getString(R.string.msg_save_success, "msg_save_success") + savePath);
                                        } else {
                                            ToastUtils.showShort(StringLoader.get().getString(R.string.msg_save_err, "msg_save_err"));
                                        }
                                    } catch (IOException e) {
                                        RLog.e(TAG, "" + e.toString());
                                        ToastUtils.showShort(StringLoader.get().getString(R.string.msg_save_err, "msg_save_err"));
                                    }
                                    // The panel closes after any copy attempt, whether it
                                    // succeeded or not.
                                    ll_share_and_save.setVisibility(View.GONE);

                                } else {
                                    ToastUtils.showShort(StringLoader.get().getString(R.string.msg_save_err, "msg_save_err"));
                                }
                            }


                            break;
                        case video:

                            break;
                    }
                } else {
                    ToastUtils.showShort(StringLoader.get().getString(R.string.msg_save_err, "msg_save_err"));
                }

                break;
            case R.id.iv_menu:
                // isShown is also false when an ancestor is hidden, and in that case the panel is
                // set visible.
                if (ll_share_and_save.isShown()) {
                    ll_share_and_save.setVisibility(View.GONE);
                } else {
                    ll_share_and_save.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.ll_share_and_save:
                // A click on the panel itself dismisses it.
                ll_share_and_save.setVisibility(View.GONE);

                break;

        }
    }
}
