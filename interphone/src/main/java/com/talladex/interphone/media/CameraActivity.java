/*
 * Runs a full-screen capture screen where a tap takes a photo and a long press records video until
 * the finger lifts or about 10 s pass. Each capture is saved and opened in CameraResultActivity,
 * and onActivityResult then either returns the file path to the caller with RESULT_IMAGE or
 * RESULT_VIDEO, deletes a rejected video, or closes. A background timer thread and the main-thread
 * handler share isRecording and mRecordTime: the thread counts 100 ms ticks and the handler
 * updates progress and ends long takes. Input is ignored until about 1.6 s after each onResume,
 * because the camera only starts after a 600 ms delay and the guards wait another 1000 ms.
 */
package com.talladex.interphone.media;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.flurgle.camerakit.CameraListener;
import com.flurgle.camerakit.CameraView11;
import com.flurgle.camerakit.CustomConfig;
import com.galdetia.pocapi.cache.PathManager;
import com.galdetia.pocapi.common.utils.MediaUtils;
import com.talladex.interphone.R;
import com.talladex.interphone.config.loader.ConfigLoader;
import com.talladex.interphone.config.loader.StringLoader;
import com.talladex.interphone.home.BaseActivity;
import com.talladex.interphone.utils.CameraUtils;
import com.talladex.interphone.utils.HandlerUtils;
import com.talladex.interphone.utils.ImageUtils;
import com.talladex.interphone.utils.RLog;
import com.talladex.interphone.utils.ToastUtils;

import java.io.File;
import java.io.IOException;

/**
 * 相机界面：单击拍照，长按录制视频
 */
public class CameraActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Counts mRecordTime ticks: each tick is 100 ms, so the handler's limit of more than 100 ticks
     * ends a take after about 10.1 s (101 ticks).
     */
    private static final String TAG = CameraActivity.class.getSimpleName();
    // 返回录制的视频
    public static final int RESULT_VIDEO = 0x5002;
    // 返回录制的图片
    public static final int RESULT_IMAGE = 0x5001;
    /**
     * What the timer thread posts to mHandler after every 100 ms tick.
     */
    private static final int MSG_UPDATE_TIME = 0x1001;
    /**
     * The two request codes tell onActivityResult whether the result screen was showing a photo or
     * a video.
     */
    private static final int REQUEST_SHOW_IMG = 0x0301;
    private static final int REQUEST_SHOW_VIDEO = 0x0302;

    // 关闭、打开、自动
    private static final int[] FLASH_OPTIONS = {
            0,
            1,
            2
    };

    // 后置、前置
    private static final int[] FACE_OPTIONS = {
            0,
            1,
    };

    /**
     * Indexed by mCurrentFlash in step with FLASH_OPTIONS, so both arrays must keep the same
     * length and order.
     */
    private static final int[] FLASH_ICONS = {R.drawable.ic_flash_off, R.drawable.ic_flash_on, R.drawable.ic_flash_auto};
    /**
     * The bound views are filled in by ButterKnife.bind in onCreate, so they are null before that
     * call and cannot be private.
     */
    @BindView(R.id.camera_view)
    CameraView11 mCameraView;
    @BindView(R.id.iv_flash_status)
    ImageView mIvFlash;
    @BindView(R.id.pre_record_time)
    NumberProgressBar mProgressBar;
    @BindView(R.id.iv_camera_btn)
    ImageView mIvCamera;
    @BindView(R.id.iv_exit)
    ImageView mIvExit;
    @BindView(R.id.iv_change)
    ImageView mIvChange;
    @BindView(R.id.tv_tip)
    TextView mTvTip;

    /**
     * Index into FLASH_OPTIONS and FLASH_ICONS, advanced one step per tap on the flash button.
     */
    private int mCurrentFlash = 0;
    /**
     * Index into FACE_OPTIONS; it starts at 0, the first entry.
     */
    private int mCurrentFace = 0;
    /**
     * Written on the main thread and read by the timer loop; it gates photo taps, exit, back and
     * the ACTION_UP stop.
     */
    private boolean isRecording;
    /**
     * Incremented by the timer thread and reset to 0 both in startRecord and when a video file
     * arrives.
     */
    private int mRecordTime;
    /**
     * 已录制视频的计时
     */
    private int mVideoRecordTime;
    /**
     * 当前圖片路徑
     */
    private String mImagePath;
    /**
     * 当前视频路径
     */
    private String mVideoPath;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView, so this order
        // must stay.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_camera);
        // Binding has to follow setContentView, since the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        // 初始化相机视图
        mCameraView.setVideoPath(PathManager.getVideoCacheDirectory());
        // Video size and quality options come from ConfigLoader and reach the camera view through
        // this config object.
        CustomConfig customConfig = new CustomConfig();
        customConfig.setNeedSetVedioSize(ConfigLoader.get().getCameraRecordDensityEnable());
        customConfig.setSetprofile(ConfigLoader.get().getCameraRecordQualityEnable());
        customConfig.setSetVedioHeight(ConfigLoader.get().getCameraRecordDensityHigh());
        customConfig.setSetVedioWith(ConfigLoader.get().getCameraRecordDensityWidth());
        mCameraView.setCustomConfig(customConfig);
        mCameraView.setFocus(3);
        // INVISIBLE rather than GONE keeps the layout the same on devices with no front camera.
        mIvChange.setVisibility(CameraUtils.hasFrontFacingCamera() ? View.VISIBLE : View.INVISIBLE);
        StringLoader.get().setTextViewString(mTvTip, R.string.camera_tip, "camera_tip");

        // Listeners are attached only after binding, since they use the bound views.
        initListener();
    }

    /**
     * 初始化各种事件监听
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initListener() {
        // All four buttons share onClick, which tells them apart by view id.
        mIvCamera.setOnClickListener(this);
        mIvFlash.setOnClickListener(this);
        mIvExit.setOnClickListener(this);
        mIvChange.setOnClickListener(this);
        mIvCamera.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                // 此处只处理录制视频
                try {
                    // Long presses within 1000 ms of resumeTime are ignored. resumeTime is set
                    // only once the delayed camera start in onResume has run.
                    if (System.currentTimeMillis() - resumeTime > 1000) {
                        // Taken before startRecord so the ACTION_UP log can report how long the
                        // button was held.
                        startRecordTime = System.currentTimeMillis();
                        // 按钮按下开始录制，按钮弹起结束录制
                        startRecord();
                    }
                } catch (Exception e) {
                    RLog.d(TAG, "异常3", e.getMessage(), e);
                    e.printStackTrace();
                }
                // Returning true consumes the long press, so Android does not also deliver onClick
                // and take a photo when the finger lifts.
                return true;
            }
        });
        // The touch listener only watches for the finger lifting to end a recording.
        mIvCamera.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        break;
                    case MotionEvent.ACTION_UP:
                        // 结束录制
                        if (isRecording) {
                            // Elapsed milliseconds since the long press, used only for the log
                            // line.
                            long currentTimeMills = System.currentTimeMillis() - startRecordTime;
                            RLog.d(TAG, "录制中，要停止", mVideoPath, currentTimeMills);
                            stopRecord();
                        }
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        break;
                    default:
                        break;
                }
                // Returning false leaves the event unconsumed, so the click and long-click
                // listeners above still fire.
                return false;
            }
        });
        // The camera view reports finished captures here; both callbacks save the file and open
        // the result screen.
        mCameraView.setCameraListener(new CameraListener() {
            @Override
            public void onPictureTaken(byte[] jpeg) {
                super.onPictureTaken(jpeg);
                // 这里处理图片保存
                Bitmap bitmap = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
                if (null != bitmap) {
                    // 如果是宽大于高，那么就旋转90度
                    if (bitmap.getWidth() > bitmap.getHeight()) {
                        bitmap = ImageUtils.rotateBitmapByDegree(bitmap, 90);
                    }
                } else {
                    RLog.e(TAG, "bitmap null");
                    return;
                }

                try {
                    // The path is kept in a field because the result screen only reports a code,
                    // and onActivityResult needs the path afterwards.
                    mImagePath = MediaUtils.saveBitmap2Jpg(bitmap);
                    Intent intent = new Intent(CameraActivity.this, CameraResultActivity.class);
                    intent.putExtra("imagePath", mImagePath);
                    // 图片类型
                    intent.putExtra("FLAG", 256);
                    startActivityForResult(intent, REQUEST_SHOW_IMG);
                } catch (IOException e) {
                    com.galdetia.pocapi.log.RLog.e(TAG, "onPictureTaken异常", e.getMessage());
                    ToastUtils.showShort(StringLoader.get().getString(R.string.msg_save_err, "msg_save_err"));
                    e.printStackTrace();
                }
            }

            @Override
            public void onVideoTaken(File video) {
                super.onVideoTaken(video);
                // The tick count is cleared here as soon as the file arrives.
                mVideoRecordTime = mRecordTime;
                mRecordTime = 0;
                // With no file, nothing is opened and the camera screen simply stays.
                if (null != video) {
                    mVideoPath = video.getAbsolutePath();
                    RLog.d(TAG, "mVideoPath= ", mVideoPath);
                    // 跳入显示视频的activity
                    Intent intent = new Intent(CameraActivity.this, CameraResultActivity.class);
                    intent.putExtra("videoPath", video.getAbsolutePath());
                    // 视频类型
                    intent.putExtra("FLAG", 257);
                    startActivityForResult(intent, REQUEST_SHOW_VIDEO);
                } else {
                    RLog.e(TAG, "mVideoPath= 空了");
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 512：确定，514：否，513：取消
        if (resultCode == 512) {
            if (requestCode == REQUEST_SHOW_IMG) {
                // 显示图片后点击确定，把图片路径回传
                Intent intent = new Intent();
                intent.putExtra("imagePath", mImagePath);
                RLog.e(CameraActivity.class.getSimpleName(), "imagePath= " + mImagePath);
                // The file is checked again here, so a missing or empty path shows a toast and
                // keeps the screen open rather than returning a bad path.
                if (TextUtils.isEmpty(mImagePath) || !(new File(mImagePath).exists())) {
                    RLog.e(TAG, "图片保存出错了");
                    ToastUtils.showShort(StringLoader.get().getString(R.string.msg_save_err, "msg_save_err"));
                    return;
                }
                // The caller tells photo from video by this result code, not by the request code
                // it used.
                setResult(RESULT_IMAGE, intent);
                finish();
            } else if (requestCode == REQUEST_SHOW_VIDEO) {
                Intent intent = new Intent();
                intent.putExtra("videoPath", mVideoPath);
                // Sent in ticks of 100 ms, the same unit as mRecordTime.
                intent.putExtra("videoRecordTime", mVideoRecordTime);
                if (TextUtils.isEmpty(mVideoPath) || !(new File(mVideoPath).exists())) {
                    RLog.e(TAG, "视频保存出错了");
                    ToastUtils.showShort(StringLoader.get().getString(R.string.msg_save_err, "msg_save_err"));
                    return;
                }
                setResult(RESULT_VIDEO, intent);
                RLog.e(TAG, "videoRecordTime= " + mVideoRecordTime + " videoPath= " + mVideoPath);
                // 处理完成后结束掉
                finish();
            }
        } else if (resultCode == 514) {
            if (requestCode == REQUEST_SHOW_VIDEO) {
                // 这里处理删除文件
                new File(mVideoPath).delete();
            }
        } else if (resultCode == 513) {
            if (requestCode == REQUEST_SHOW_VIDEO) {
                // 点击了返回，删除视频文件
                new File(mVideoPath).delete();
            }
            // 假如是点击了图片区返回,也需要finish
            finish();
        }
    }

    /**
     * Time of the last camera switch, used to allow at most one switch per 1000 ms. It starts at
     * 0, so the first switch is always accepted.
     */
    long lastTime;

    /**
     * 这里处理点击事件
     *
     * @param v View
     */
    @Override
    public void onClick(View v) {
        // Views are told apart by id; ids not listed fall through to the default case.
        switch (v.getId()) {
            case R.id.iv_camera_btn:
                // 这里处理拍照按钮
                RLog.d(TAG, "时间", (System.currentTimeMillis() - resumeTime));
                // Same 1000 ms guard after camera start as the long press. A tap while recording
                // takes no photo.
                if (System.currentTimeMillis() - resumeTime > 1000) {
                    if (!isRecording) {
                        try {
                            if (null != mCameraView) {
                                mCameraView.captureImage();
                            }
                        } catch (Exception e) {
                            RLog.e(TAG, "捕获异常captureImage：" + e.toString());
                        }
                    } else {
                        RLog.d(TAG, "正在录制中1");
                    }
                }
                break;
            case R.id.iv_exit:
                // 录制中不能退出
                if (isRecording) {
                    return;
                }
                finish();
                break;
            case R.id.iv_flash_status:
                // 闪光灯切换，图标总会切换，是否真正切换由配置决定
                mCurrentFlash = (mCurrentFlash + 1) % FLASH_OPTIONS.length;
                mIvFlash.setBackgroundResource(FLASH_ICONS[mCurrentFlash]);
                if (!ConfigLoader.get().getFlashingLightEnable()) {
                    RLog.d(TAG, "不能切换闪光灯");
                } else {
                    // 根据配置处理
                    RLog.d(TAG, "切换闪光灯");
                    mCameraView.setFlash(FLASH_OPTIONS[mCurrentFlash]);
                }
                break;
            case R.id.iv_change:
                // 检测有没有前置摄像头
                if (!CameraUtils.hasFrontFacingCamera()) {
                    RLog.dTag(TAG, "没有前置摄像头");
                    return;
                }
                // 摄像头切换不能太快
                if ((System.currentTimeMillis() - lastTime) > 1000) {
                    RLog.d(TAG, "切换摄像头");
                    lastTime = System.currentTimeMillis();
                    // Alternates between the two entries of FACE_OPTIONS.
                    mCurrentFace = (mCurrentFace + 1) % FACE_OPTIONS.length;
                    mCameraView.setFacing(FACE_OPTIONS[mCurrentFace]);
                } else {
                    RLog.d(TAG, "切换摄像头太频繁");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 開始錄制
     * <p>
     * 计时线程更新进度，
     * 时间到了就转为录制结束
     */
    private void startRecord() {
        RLog.d(TAG, "开始录像");
        // Counters and progress are reset before recording, so each take starts counting from
        // zero.
        mRecordTime = 0;
        mProgressBar.setProgress(0);
        mProgressBar.setVisibility(View.VISIBLE);
        mTvTip.setVisibility(View.INVISIBLE);
        isRecording = true;
        mIvCamera.setImageResource(R.mipmap.record);
        mCameraView.startRecordingVideo();
        // A thread is started only if none exists; stopRecord clears the field so the next take
        // gets a new one.
        if (null == recordThread) {
            recordThread = new Thread(mRecordRunnable);
            recordThread.start();
        }
    }

    /**
     * 结束视频录制，并恢复界面状态
     */
    private void stopRecord() {
        try {
            if (null != mCameraView) {
                // Stopping the recording is what later triggers onVideoTaken with the file.
                mCameraView.stopRecordingVideo();
            }
        } catch (Exception e) {
            RLog.e(TAG, "mCameraView == null is " + (mCameraView == null) + "stopRecord异常：" + e.toString());
        }
        // Clearing the flag ends the timer loop and re-enables photo taps, exit and back.
        isRecording = false;
        mIvCamera.setImageResource(R.mipmap.capture);
        mProgressBar.setProgress(0);
        mTvTip.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.INVISIBLE);
        if (null != recordThread) {
            // The interrupt cuts the current sleep short. The exception is caught, the loop checks
            // isRecording again (now false), and the thread ends.
            recordThread.interrupt();
            recordThread = null;
        }
    }

    /**
     * The timer thread for the current take, or null when none is running.
     */
    private Thread recordThread;

    private Runnable mRecordRunnable = new Runnable() {
        @Override
        public void run() {
            // Runs off the UI thread. It only counts ticks and posts MSG_UPDATE_TIME, leaving all
            // view changes to mHandler.
            while (isRecording) {
                try {
                    Thread.sleep(100);
                    mRecordTime += 1;
                    mHandler.sendEmptyMessage(MSG_UPDATE_TIME);
                } catch (Exception e) {
                    RLog.e(TAG, "计时异常", e.getMessage());
                    e.printStackTrace();
                }
            }
        }
    };

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_UPDATE_TIME) {
                // Progress shows the raw tick count, so 50 ticks, about 5 s, shows as 50.
                mProgressBar.setProgress(mRecordTime);
                // Stops automatically once the count exceeds 100, even while the button is still
                // held.
                if (mRecordTime > 100) {
                    stopRecord();
                }
            }
        }
    };
    /**
     * Time the camera was last started, read by the 1000 ms click and long-press guards.
     * Long.MAX_VALUE while the delayed start is pending.
     */
    long resumeTime;
    /**
     * 延时启动相机
     */
    private final Runnable mStartCameraRunnable = new Runnable() {
        @Override
        public void run() {
            // Camera start runs on the main thread through mHandler, after the delay set in
            // onResume.
            mCameraView.start();
            // 启动了相机，为点击，长按可做准备
            resumeTime = System.currentTimeMillis();
        }
    };
    /**
     * Set when a long press begins. Used only to log how long the take lasted.
     */
    long startRecordTime;

    @Override
    protected void onResume() {
        super.onResume();
        RLog.d(TAG, "onResume");
        // 延时启动相机
        resumeTime = Long.MAX_VALUE;
        // The camera starts 600 ms after resume, so capture opens about 1600 ms after onResume.
        mHandler.postDelayed(mStartCameraRunnable, 600);
    }

    @Override
    protected void onRestart() {
        // Only passes through to the base class.
        super.onRestart();
    }

    @Override
    protected void onPause() {
        // Removing a pending start keeps the camera from being opened after the screen is paused.
        mHandler.removeCallbacks(mStartCameraRunnable);
        // Camera is stopped before stopRecord, so recording may already be closed when
        // stopRecordingVideo runs.
        mCameraView.stop();
        RLog.d(TAG, "onPause");
        // Ends any running take and timer when the screen leaves the foreground, even if ACTION_UP
        // never arrived.
        stopRecord();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Drops pending MSG_UPDATE_TIME messages so stopRecord does not run on a destroyed
        // activity.
        mHandler.removeCallbacksAndMessages(null);
        // Called after clearing messages so no tick handling reaches the base teardown.
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // 录制中禁止返回
        if (isRecording) {
            // Back is ignored while recording, like the exit button, so a take cannot be left
            // running.
            return;
        }
        super.onBackPressed();
    }

}
