/*
 * Full-screen preview of a just-captured photo or video, with the FLAG extra choosing which one.
 * Ok, reset and back each stop any playing video, set a bare result code and finish. The caller
 * learns the user's choice from the result code alone, since no data intent is returned.
 */
package com.talladex.interphone.media;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.talladex.interphone.R;
import com.talladex.interphone.home.BaseActivity;
import com.talladex.interphone.utils.RLog;
import com.talladex.interphone.widget.FullScreenVideoView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * Shows the photo or video that CameraActivity just took. The result tells CameraActivity what to
 * do with it: 512 keep it (ok), 514 take another (reset), 513 leave the camera (back).
 */
public class CameraResultActivity extends BaseActivity {

    private static final String TAG = CameraResultActivity.class.getName();
    /**
     * "FLAG" extra values CameraActivity sends.
     */
    private static final int FLAG_IMAGE = 256;
    private static final int FLAG_VIDEO = 257;
    private static final int RESULT_OK_CLICK = 512;
    private static final int RESULT_BACK = 513;
    private static final int RESULT_RESET = 514;

    @BindView(R.id.video_view)
    FullScreenVideoView mVideoView;
    @BindView(R.id.image_view)
    ImageView mImageView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_camera_result);
        ButterKnife.bind(this);

        // A missing FLAG defaults to 256, so every value other than 257 takes the image branch.
        int flag = getIntent().getIntExtra("FLAG", FLAG_IMAGE);
        if (flag == FLAG_VIDEO) {
            String videoPath = getIntent().getStringExtra("videoPath");
            RLog.d(TAG, "videoPath=", videoPath);
            mImageView.setVisibility(View.GONE);
            mVideoView.setVisibility(View.VISIBLE);
            mVideoView.setVideoPath(videoPath);
            // Looping is turned on only once the player is prepared, so the clip replays until the
            // user picks ok, reset or back.
            mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.setLooping(true);
                }
            });
            mVideoView.start();
        } else {
            String imagePath = getIntent().getStringExtra("imagePath");
            RLog.d(TAG, "imagePath=", imagePath);
            mVideoView.setVisibility(View.GONE);
            mImageView.setVisibility(View.VISIBLE);
            // decodeFile gives null when the path cannot be decoded, and the image view then
            // simply stays empty.
            Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
            if (bitmap != null) {
                mImageView.setImageBitmap(bitmap);
            }
        }
    }

    @OnClick(R.id.iv_ok)
    void okClick() {
        stopVideo();
        setResult(RESULT_OK_CLICK);
        finish();
    }

    @OnClick(R.id.iv_reset)
    void resetClick() {
        stopVideo();
        setResult(RESULT_RESET);
        finish();
    }

    /**
     * Back is caught here so the caller gets 513 rather than the default canceled result of a
     * plain back press.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            stopVideo();
            setResult(RESULT_BACK);
            finish();
            // Returning true consumes the key, so the base class does not handle back a second
            // time.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * In image mode the video view is hidden and never started, so isPlaying is false and nothing
     * is stopped.
     */
    private void stopVideo() {
        if (mVideoView != null && mVideoView.isPlaying()) {
            mVideoView.stopPlayback();
        }
    }
}
