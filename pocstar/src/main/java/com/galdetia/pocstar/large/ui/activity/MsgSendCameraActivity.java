/*
 * Chooses photo or video mode once from the intent, then drives a CameraView whose lifecycle
 * follows this activity. capture() is the one trigger for both the shutter button and the delayed
 * auto capture, and in video mode it toggles recording on and off. The camera listener gets each
 * finished photo or video, whose file lies in the cache camera folder, and ends the screen with
 * that path as the result. A camera error ends the screen with a toast and no result set.
 */
package com.galdetia.pocstar.large.ui.activity;

import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ThreadUtils;
import com.galdetia.pocstar.base.mvp.IPresenter;
import com.galdetia.pocstar.common.ExtraConstants;
import com.galdetia.pocstar.common.base.PocBaseActivity;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.wrapper.CachePathWrapper;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.databinding.LargeActivityMsgSendCameraBinding;
import com.otaliastudios.cameraview.CameraException;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.VideoResult;
import com.otaliastudios.cameraview.controls.Mode;

import java.io.File;

/**
 * Takes a photo or records a video for a message. The "type" extra picks it: 0 (or the shortcut
 * key name local_capture_image) a photo, 1 (local_capture_video) a video; "auto_capture" takes the
 * photo at once. The file goes back as the result: "type" 1 image or 2 video, "data" its path.
 */
public class MsgSendCameraActivity extends PocBaseActivity<IPresenter, LargeActivityMsgSendCameraBinding> {
    /**
     * Set once in initView and read by capture(), so a screen never switches between photo and
     * video.
     */
    private boolean videoMode;

    @Override
    public LargeActivityMsgSendCameraBinding initViewBinding(LayoutInflater inflater) {
        return LargeActivityMsgSendCameraBinding.inflate(inflater);
    }

    @Override
    public IPresenter createPresenter() {
        return null;
    }

    @Override
    public void initView() {
        // Read as a plain Object so that both an int and a key-name string can be matched below.
        // With no extras it stays null.
        Object type = getIntent().getExtras() == null ? null : getIntent().getExtras().get("type");
        // Integer.valueOf(1).equals matches only an Integer 1, and String.valueOf turns null into
        // "null". So anything other than 1 or the video key name, including a missing extra, gives
        // photo mode.
        videoMode = Integer.valueOf(1).equals(type) || "local_capture_video".equalsIgnoreCase(String.valueOf(type));
        // Binding the camera to this activity's lifecycle lets it open and close with the screen.
        viewBinding.camera.setLifecycleOwner(this);
        viewBinding.camera.setMode(videoMode ? Mode.VIDEO : Mode.PICTURE);
        viewBinding.camera.addCameraListener(new CameraListener() {
            @Override
            public void onPictureTaken(@NonNull PictureResult result) {
                File file = newFile(".jpg");
                // The picture is written asynchronously. A null file means the write failed, and
                // the screen then stays open for another try.
                result.toFile(file, saved -> {
                    if (saved != null) {
                        finishWith(ExtraConstants.RequestCode.ResultType.CHOOSE_CAMERA_IMAGE, saved.getAbsolutePath());
                    }
                });
            }

            @Override
            public void onVideoTaken(@NonNull VideoResult result) {
                // Stops the elapsed-time display that capture() started when recording began.
                viewBinding.tvTime.stop();
                finishWith(ExtraConstants.RequestCode.ResultType.CHOOSE_CAMERA_VIDEO, result.getFile().getAbsolutePath());
            }

            @Override
            public void onCameraError(@NonNull CameraException exception) {
                LogManger.print(6, "LOG_TAG_MEDIA", "相机异常 " + exception.getMessage());
                showToastById(R.string.camera_error);
                finish();
            }
        });
        viewBinding.ivClose.setOnClickListener(v -> finish());
        viewBinding.ivSwitch.setOnClickListener(v -> viewBinding.camera.toggleFacing());
        viewBinding.ivCapture.setOnClickListener(v -> capture());
    }

    @Override
    public void initData() {
        if (getIntent().getBooleanExtra("auto_capture", false)) {
            // Runs capture() on the UI thread after 1000 ms. In video mode the same call starts a
            // recording instead of taking a photo.
            ThreadUtils.runOnUiThreadDelayed(this::capture, 1000);
        }
    }

    private void capture() {
        if (!videoMode) {
            // A press while a picture is already being taken is ignored, so one press gives one
            // file.
            if (!viewBinding.camera.isTakingPicture()) {
                viewBinding.camera.takePicture();
            }
        } else if (viewBinding.camera.isTakingVideo()) {
            viewBinding.camera.stopVideo();
        } else {
            viewBinding.tvTime.setVisibility(View.VISIBLE);
            // The chronometer counts from now, so it shows the length of this recording.
            viewBinding.tvTime.setBase(SystemClock.elapsedRealtime());
            viewBinding.tvTime.start();
            viewBinding.camera.takeVideo(newFile(".mp4"));
        }
    }

    /**
     * Names the file by System.currentTimeMillis() plus the suffix, so a photo becomes
     * <millis>.jpg in the camera folder under the cache directory.
     */
    private static File newFile(String suffix) {
        File dir = new File(CachePathWrapper.getCacheDirectory(), "camera");
        // A failed mkdirs is only logged, and the File is returned anyway.
        if (!dir.exists() && !dir.mkdirs()) {
            LogManger.print(5, "LOG_TAG_MEDIA", "无法创建目录 " + dir);
        }
        return new File(dir, System.currentTimeMillis() + suffix);
    }

    private void finishWith(int type, String path) {
        // With an empty path nothing is returned and the screen stays open.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        Intent data = new Intent();
        data.putExtra("type", type);
        data.putExtra("data", path);
        setResult(RESULT_OK, data);
        finish();
    }
}
