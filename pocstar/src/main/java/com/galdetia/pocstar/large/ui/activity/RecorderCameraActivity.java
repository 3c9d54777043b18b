/*
 * Runs a camera screen that takes photos and records video into storage directories, showing user
 * name, clock, location and free space, and switching infrared fill light and a black-and-white
 * filter from light readings. An intent "type" extra, read at creation and again in onNewIntent,
 * picks a photo, a video toggle, a start or a stop. Capture requests go through a handshake:
 * startCaptureImg or prepareVideoRecording stores a pending action in preExeWithFetchFrame and
 * clears hasFirstFrame, the frame processor calls onCameraFirstFrameAfter on the next frame, and
 * the real* methods then capture after CAMERA_COOLING_TIME. When a recording ends for a reason
 * other than a user stop, onVideoTaken starts the next segment, first deleting the oldest files if
 * space is short and looping is on. Night-mode polling and the light sensor start in onStart and
 * stop in onStop; everything else is released in onDestroy.
 */
package com.galdetia.pocstar.large.ui.activity;

import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.VibrateUtils;
import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;
import com.otaliastudios.cameraview.CameraException;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraLogger;
import com.otaliastudios.cameraview.CustomConstants;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.VideoResult;
import com.otaliastudios.cameraview.controls.AudioCodec;
import com.otaliastudios.cameraview.controls.Facing;
import com.otaliastudios.cameraview.controls.Mode;
import com.otaliastudios.cameraview.controls.PictureFormat;
import com.otaliastudios.cameraview.controls.VideoCodec;
import com.otaliastudios.cameraview.filter.NoFilter;
import com.otaliastudios.cameraview.filters.BlackAndWhiteFilter;
import com.otaliastudios.cameraview.size.AspectRatio;
import com.otaliastudios.cameraview.size.Size;
import com.otaliastudios.cameraview.size.SizeSelector;
import com.otaliastudios.cameraview.size.SizeSelectors;
import com.galdetia.pocstar.base.ApiManager;
import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.common.ExtraConstants;
import com.galdetia.pocstar.common.base.PocBaseActivity;
import com.galdetia.pocstar.common.bean.event.VideoEvent;
import com.galdetia.pocstar.common.bean.event.forward.EnterCustomStatusEvent;
import com.galdetia.pocstar.common.bean.event.forward.InputJsonCameraEvent;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.manager.TtsManager;
import com.galdetia.pocstar.common.biz.wrapper.AccountWrapper;
import com.galdetia.pocstar.common.biz.wrapper.CloudControlWrapper;
import com.galdetia.pocstar.common.biz.wrapper.CommandSetWrapper;
import com.galdetia.pocstar.common.biz.wrapper.CoreUiWrapper;
import com.galdetia.pocstar.common.biz.wrapper.PlayToneWrapper;
import com.galdetia.pocstar.common.biz.wrapper.RWWrapper;
import com.galdetia.pocstar.common.biz.wrapper.VideoWrapper;
import com.galdetia.pocstar.common.contract.RecorderCameraContract;
import com.galdetia.pocstar.common.helper.DeviceAdapterHelper;
import com.galdetia.pocstar.common.helper.FileScannerHelper;
import com.galdetia.pocstar.common.presenter.RecorderCameraPresenter;
import com.galdetia.pocstar.common.utils.AssetUtils;
import com.galdetia.pocstar.common.utils.DeviceUtils;
import com.galdetia.pocstar.common.utils.LedUtils;
import com.galdetia.pocstar.common.utils.RecorderStorageUtils;
import com.galdetia.pocstar.common.utils.ScreenWakeLockUtils;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.databinding.LargeActivityRecorderCameraBinding;
import com.ixlanex.slclient.SlEvent;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the presenter contract's view and takes both light and accelerometer readings through
 * one SensorEventListener; onSensorChanged routes each reading by sensor type.
 */
public class RecorderCameraActivity extends PocBaseActivity<RecorderCameraPresenter, LargeActivityRecorderCameraBinding> implements RecorderCameraContract.View, SensorEventListener {
    // region 常量

    private static final int PRE_TYPE_NONE = 0;
    /**
     * Values of preExeWithFetchFrame, the action to run once the next camera frame arrives;
     * PRE_TYPE_NONE means nothing is pending.
     */
    private static final int PRE_TYPE_TAKE_PICTURE = 1;
    private static final int PRE_TYPE_TAKE_VIDEO = 2;
    /**
     * Free-space limits in bytes: SIZE_100M is 104,857,600 and SIZE_1G is 1,073,741,824. Below
     * SIZE_100M a photo is refused and below SIZE_1G it only warns, while a video below SIZE_1G
     * either frees space by deleting old files or is refused.
     */
    private static final long SIZE_100M = 100 * 1024 * 1024L;
    private static final long SIZE_1G = 1024 * 1024 * 1024L;

    //控制摄像头和灯光需要一定的冷却时间
    private static final long CAMERA_COOLING_TIME = 200L;
    //光感亮度阈值
    private static int LIGHT_THRESHOLD_DARK = 40;
    // 恢复延时（2秒后）
    private static final long DELAYED_TIME = 2 * 1000L;

    //光感器变化次数检查通过阈值，尝试5次以后确认切换
    private static final int SENSOR_CHECK_THRESHOLD = 5;
    //HD高分辨率的宽高
    private static final int RESOLUTION_HD_WIDTH = 1920;
    /**
     * Only the heights of these pairs are used: configureVideoSize stores one of them in
     * videoSize, and getVideoTargetSize holds the same three width and height pairs as literals.
     */
    private static final int RESOLUTION_HD_HEIGHT = 1080;

    //SD标清分辨率的宽高
    private static final int RESOLUTION_SD_WIDTH = 1280;
    private static final int RESOLUTION_SD_HEIGHT = 720;
    //流畅分辨率的宽高
    private static final int RESOLUTION_FLUENT_WIDTH = 640;
    private static final int RESOLUTION_FLUENT_HEIGHT = 480;

    // endregion 常量

    // region 变量

    private File parentDir, imgDir, videoDir;
    /**
     * pictureSize is a pixel-count target taken from the photo setting divided by 10, and
     * videoSize a target height; both feed selectOptimalSize through the size selector.
     */
    private int pictureSize = 0, videoSize = 0;
    /**
     * Byte length of the last finished video, used as the amount of old files to delete before the
     * next automatic segment when space is low.
     */
    private long newFileSize = 0;
    /**
     * Set when a photo is requested and cleared only in the delayed callback after the JPEG is
     * saved; while set, onNewIntent ignores capture, toggle and start requests.
     */
    private boolean isTakingPhoto = false;
    /**
     * Cleared by setFetchFrameDoThing so that the frame processor treats the next frame as a first
     * frame and runs the pending action exactly once.
     */
    private boolean hasFirstFrame = false;
    private int preExeWithFetchFrame = PRE_TYPE_NONE;
    /**
     * Shared by the accelerometer registration in initSensors and the light-sensor registration in
     * setupNightMode; stays null when neither is enabled, which the cleanup paths check.
     */
    private SensorManager sensorManager;
    private List<Sensor> lightSensors;
    /**
     * Last orientation chosen from the accelerometer, either 0 or 180; a change pushes a new
     * rotation into CustomConstants.
     */
    private int startDegree = 0;
    /**
     * Counts of consecutive dark and bright light-sensor readings; each reading increments one and
     * resets the other.
     */
    private int nightCheckTimes = 0, lightCheckTimes = 0;
    /**
     * Both filters are created once and swapped onto the camera by the night-mode tasks, the
     * light-sensor handler and switchRedLed.
     */
    private final BlackAndWhiteFilter blackAndWhiteFilter = new BlackAndWhiteFilter();
    private final NoFilter noFilter = new NoFilter();
    /**
     * tempIsStep and tempVideoFile carry the automatic-segment flag and target file from
     * prepareVideoRecording to realRecordVideo, which runs later from the frame callback.
     */
    private boolean tempIsStep = false;
    private File tempVideoFile = null;
    /**
     * Started in initLocation and stopped and unregistered in cleanupResources.
     */
    private LocationClient locationClient;
    /**
     * Time of the last fill-light turn-on in nightTask, used to keep the light on for at least 3.5
     * seconds before it may switch off.
     */
    private long openTime = 0;

    // endregion 变量

    @Override
    public LargeActivityRecorderCameraBinding initViewBinding(LayoutInflater inflater) {
        return LargeActivityRecorderCameraBinding.inflate(inflater);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the window show over the lock screen, dismiss the keyguard and keep the screen on,
        // so a launch by startWithType can be used without unlocking.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public RecorderCameraPresenter createPresenter() {
        return new RecorderCameraPresenter(this);
    }

    /**
     * 启动录像/拍照界面
     *
     * @param type 2 拍照，3 切换录像状态，4 开始录像，5 停止录像，其他值只打开界面
     */
    public static void startWithType(int type) {
        // The value goes into the "type" extra, which initCamera and handleAutoAction read on
        // first creation and onNewIntent reads when the activity is already running.
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        ActivityUtils.startActivity(bundle, RecorderCameraActivity.class);

    }

    @Override
    public void initView() {
        // Camera settings are made here; the camera itself is opened in onStart, closed in onStop
        // and destroyed in cleanupResources.
        initCamera();
        initSensors();
        initZoomBar();
        initListeners();
    }

    private void initListeners() {
        // The one record button toggles: it stops a running recording, or starts a manual
        // recording that shows the start feedback and resets the timer.
        this.viewBinding.ivStopRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewBinding.camera.isTakingVideo()) {
                    viewBinding.camera.stopVideo();
                } else {
                    startRecordVideo(false);
                }
            }
        });
    }

    private void initCamera() {
        CameraLogger.setLogLevel(CameraLogger.LEVEL_VERBOSE);
        // The mode is chosen from the launch type; for any other type setMode is not called and
        // the camera keeps its current mode.
        int type = getIntent().getIntExtra("type", -1);
        switch (type) {
            case ExtraConstants.Type.RECORDER_VIDEO_CAPTURE:
                viewBinding.camera.setMode(Mode.PICTURE);
                break;
            case ExtraConstants.Type.RECORDER_VIDEO_VIDEO:
            case ExtraConstants.Type.RECORDER_VIDEO_VIDEO_START:
                viewBinding.camera.setMode(Mode.VIDEO);
                break;
        }
        viewBinding.camera.setFacing(DeviceUtils.isCP680() ? Facing.FRONT : Facing.BACK);
        viewBinding.camera.setVideoCodec(VideoCodec.DEVICE_DEFAULT);
        viewBinding.camera.setAudioCodec(AudioCodec.DEVICE_DEFAULT);
        viewBinding.camera.setPictureFormat(PictureFormat.JPEG);
        // Device orientation is not used; the only rotation change this class makes comes from
        // handleAccelerometerSensor through CustomConstants.
        viewBinding.camera.setUseDeviceOrientation(false);
        // The recording-length setting becomes the maximum duration; reaching it ends the
        // recording with a non-user termination reason, which makes onVideoTaken start the next
        // segment.
        viewBinding.camera.setVideoMaxDuration((int) RWWrapper.getRecorderFileLength());
        viewBinding.camera.setPreviewFrameRate(30f);

        // Example: a photo setting of 4000000 gives pictureSize 400000, which selectOptimalSize
        // compares with the width times height of each candidate.
        pictureSize = (int) RWWrapper.getRecorderPhotoSize() / 10;

        configureVideoSize();
        configureVideoBitRate();
        viewBinding.camera.setPictureSize(SizeSelectors.smallest());
        // Runs for every frame but acts only on the first one after setFetchFrameDoThing clears
        // hasFirstFrame, so a queued photo or video waits until the camera is delivering frames.
        viewBinding.camera.addFrameProcessor(frame -> {
            if (!hasFirstFrame) {
                hasFirstFrame = true;
                onCameraFirstFrameAfter();
            }
        });
        // Installed below with setVideoSize; it narrows the camera's sizes through
        // DeviceAdapterHelper and returns a one-element list, so the camera gets exactly one
        // candidate.
        SizeSelector previewSizeSelector = new SizeSelector() {
            @Override
            public List<Size> select(List<Size> source) {
                List<Size> supportPreviewSizes = DeviceAdapterHelper.getSupportPreviewSize(source);
                // The camera's current mode decides whether the photo rule (closest pixel count)
                // or the video rule (closest height) is applied.
                Size bestSize = selectOptimalSize(supportPreviewSizes, viewBinding.camera.getMode(), pictureSize, videoSize);
                LogManger.print("LOG_TAG_RECORDER", "预览尺寸选择结果(" + viewBinding.camera.getMode() + "): " + bestSize);
                List<Size> resultList = new ArrayList<>();
                resultList.add(bestSize);
                return resultList;
            }
        };

        // 设备适配：4:3尺寸的设备需要设置预览尺寸为全屏
        if (DeviceUtils.isVTRecorder() || DeviceUtils.isDSJHECC7A1()) {
            // For these devices the preview stream takes the biggest size within 1% of a 4:3
            // ratio; SizeSelectors.and applies the ratio filter first and then keeps the largest
            // remaining size.
            DeviceAdapterHelper.initCameraView(viewBinding.camera);
            SizeSelector w = SizeSelectors.aspectRatio(AspectRatio.of(4, 3), 0.01F);
            SizeSelector h = SizeSelectors.biggest();
            SizeSelector previewStreamSizesSelector = SizeSelectors.and(w, h);
            viewBinding.camera.setPreviewStreamSize(previewStreamSizesSelector);
        }

        viewBinding.camera.setVideoSize(previewSizeSelector);
        viewBinding.camera.addCameraListener(createCameraListener());
    }

    /**
     * 拍摄视频尺寸高中低档
     */
    private void configureVideoSize() {
        String type = RWWrapper.getRecorderVideoSize();
        // Any value other than "middle" or "low", including "high" and unknown strings, maps to a
        // height of 1080.
        switch (type) {
            case "middle":
                videoSize = RESOLUTION_SD_HEIGHT;
                break;
            case "low":
                videoSize = RESOLUTION_FLUENT_HEIGHT;
                break;
            default:
                videoSize = RESOLUTION_HD_HEIGHT;
        }
    }

    /*
     * 码率高中低档
     */
    private void configureVideoBitRate() {
        String bps = RWWrapper.getRecorderVideoBps();
        // Bits per second: "middle" gives 1,300,000, "low" gives 450,000, and any other value
        // keeps the 3,000,000 default.
        int bitRate = 3000000;
        switch (bps) {
            case "middle":
                bitRate = 1300000;
                break;
            case "low":
                bitRate = 450000;
                break;
        }
        viewBinding.camera.setVideoBitRate(bitRate);
    }

    private void initSensors() {
        // 条件判断：仅在视频传感器翻转开关为开启时注册传感器
        boolean enabled = RWWrapper.getVideoSensorFlip();
        // The accelerometer stays registered until cleanupResources unregisters all listeners;
        // onStop removes only the light sensor.
        if (enabled) {
            sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
            List<Sensor> accelerometerSensors = sensorManager.getSensorList(Sensor.TYPE_ACCELEROMETER);
            if (accelerometerSensors != null && !accelerometerSensors.isEmpty()) {
                // Only the first accelerometer in the list is used; with none, the flip feature
                // does nothing and no listener is registered.
                sensorManager.registerListener(this, accelerometerSensors.get(0), SensorManager.SENSOR_DELAY_GAME);
            }
        }
    }

    private void initZoomBar() {
        viewBinding.vsbZoom.setIndicatorTextDecimalFormat("0x");
        viewBinding.vsbZoom.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float min, float max, boolean isFromUser) {
                // Maps the slider value to the camera's zoom fraction: a value of 1 gives 0, 6
                // gives 0.5 and 11 gives 1.0.
                viewBinding.camera.setZoom((min - 1) / 10);
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {
            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {
            }
        });
    }

    @Override
    public void initData() {
        // initFileConfig must come before refreshStorage, which reads parentDir, and before
        // handleAutoAction, whose capture paths use imgDir and videoDir.
        initFileConfig();
        updateUserInfo();
        startTimeUpdateTask();
        refreshStorage();
        updateResolutionDisplay();
        initLocation();
        ScreenWakeLockUtils.acquireScreenWakeLock();
        // Runs last so the directories, labels and location are set up before a capture is queued
        // from the launch type.
        handleAutoAction();
    }

    private void updateUserInfo() {
        String userName = AccountWrapper.instance().getMyselfName();
        // Falls back to the IMEI whenever the account is not logged in or the stored name is
        // empty, so both labels always get some text.
        if (AccountWrapper.instance().isLogined(false) && !TextUtils.isEmpty(userName)) {
            viewBinding.tvUser.setText(userName);
            viewBinding.tvUserWatermark.setText(userName);
        } else {
            String imei = PhoneUtils.getIMEI();
            LogManger.print("LOG_TAG_RECORDER", "账户位置获取用户名失败,使用imei = " + imei);
            viewBinding.tvUser.setText(imei);
            viewBinding.tvUserWatermark.setText(imei);
        }
    }

    // 时间更新任务
    private final Runnable timeTask = new Runnable() {
        // Reposts itself every 1000 ms on the UI thread until cleanupResources removes it; it
        // keeps running even on devices where startTimeUpdateTask hides the labels.
        @Override
        public void run() {
            // 更新时间
            String currentTime = TimeUtils.getNowString();
            viewBinding.tvTime.setText(currentTime);
            viewBinding.tvTimeWatermark.setText(currentTime);
            // 循环执行
            ThreadUtils.runOnUiThreadDelayed(this, 1000);
        }
    };

    // 添加位置更新回调接口
    private final BDAbstractLocationListener locationListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // GPS定位结果
            int errorCode = bdLocation.getLocType();
            // Only results whose location type is one of these five codes update the labels; any
            // other result leaves the last shown position in place.
            if (errorCode == 61 || errorCode == 161 || errorCode == 68 || errorCode == 65 || errorCode == 66) {
                // Longitude comes first; the "E" and "N" prefixes are fixed text regardless of the
                // sign of the values.
                String location = ("E " + bdLocation.getLongitude() + " N " + bdLocation.getLatitude());
                viewBinding.tvLocation.setText(location);
                viewBinding.tvLocationWatermark.setText(location);
            }
        }
    };

    private void startTimeUpdateTask() {
        if (DeviceUtils.isVTRecorder()) {// 该设备不显示水印
            viewBinding.tvTimeWatermark.setVisibility(View.GONE);
            viewBinding.tvTime.setVisibility(View.INVISIBLE);
        }
        // 立即开始更新
        ThreadUtils.runOnUiThread(timeTask);
    }

    /**
     * Each branch turns a string-resource id into decimal text and parses it back, so setText
     * receives the resource id; an unknown photo setting shows the 4M label and an unknown video
     * setting the high label.
     */
    private void updateResolutionDisplay() {
        // 显示拍照分辨率
        String photoResolution;
        long photoSize = RWWrapper.getRecorderPhotoSize();
        LogManger.print("LOG_TAG_RECORDER", "执法记录页面,获取拍照分辨率 = " + photoSize);
        if (photoSize == 4000000L) {
            photoResolution = String.valueOf(R.string.recorder_settingitem_photo_4m);
        } else if (photoSize == 8000000L) {
            photoResolution = String.valueOf(R.string.recorder_settingitem_photo_8m);
        } else if (photoSize == 16000000L) {
            photoResolution = String.valueOf(R.string.recorder_settingitem_photo_16m);
        } else if (photoSize == 30000000L) {
            photoResolution = String.valueOf(R.string.recorder_settingitem_photo_30m);
        } else if (photoSize == 40000000L) {
            photoResolution = String.valueOf(R.string.recorder_settingitem_photo_40m);
        } else {
            photoResolution = String.valueOf(R.string.recorder_settingitem_photo_4m);
        }
        viewBinding.tvPhotoSize.setText(Integer.parseInt(photoResolution));
        // 显示录像分辨率
        String videoResolution;
        String videoConfig = RWWrapper.getRecorderVideoSize();
        LogManger.print("LOG_TAG_RECORDER", "执法记录页面,获取录像分辨率 = " + videoConfig);
        switch (videoConfig) {
            case "high":
                videoResolution = String.valueOf(R.string.recorder_settingitem_net_size_high);
                break;
            case "middle":
                videoResolution = String.valueOf(R.string.recorder_settingitem_net_size_middle);
                break;
            case "low":
                videoResolution = String.valueOf(R.string.recorder_settingitem_net_size_low);
                break;
            default:
                videoResolution = String.valueOf(R.string.recorder_settingitem_net_size_high);
        }
        viewBinding.tvVideoSize.setText(Integer.parseInt(videoResolution));
    }

    /**
     * Runs the launch type's action once after setup; here RECORDER_VIDEO_VIDEO always starts a
     * recording, while in onNewIntent the same type toggles.
     */
    private void handleAutoAction() {
        int type = getIntent().getIntExtra("type", -1);
        switch (type) {
            case ExtraConstants.Type.RECORDER_VIDEO_CAPTURE:
                startCaptureImg();
                break;
            case ExtraConstants.Type.RECORDER_VIDEO_VIDEO:
            case ExtraConstants.Type.RECORDER_VIDEO_VIDEO_START:
                startRecordVideo(false);
                break;
        }
    }

    private CameraListener createCameraListener() {
        return new CameraListener() {
            @Override
            public void onCameraError(CameraException exception) {
                super.onCameraError(exception);
                // Errors are only printed and logged; no retry or reopen is attempted here.
                exception.printStackTrace();
                LogManger.print("LOG_TAG_RECORDER", "onCameraError : " + exception.toString());
            }

            @Override
            public void onVideoRecordingStart() {
                super.onVideoRecordingStart();
                // Fires for every segment, restarting the on-screen timer and applying the record
                // LED theme when the LED asset defines one.
                viewBinding.tvTimeRecordVideo.start();
                String ledTheme = AssetUtils.getLedJson("VIDEO_RECORD", "theme");
                if (!TextUtils.isEmpty(ledTheme)) {
                    LogManger.print("LOG_TAG_RECORDER", "ledTheme > " + ledTheme);
                    CommandSetWrapper.ledControl("VIDEO_RECORD", 1L);
                }
                viewBinding.ivStopRecord.setImageResource(R.mipmap.recorder_audioplay_pause);
            }

            @Override
            public void onVideoRecordingEnd() {
                super.onVideoRecordingEnd();
                // Stops the timer and restores the play icon; whether a new segment follows is
                // decided in onVideoTaken.
                viewBinding.tvTimeRecordVideo.stop();
                viewBinding.ivStopRecord.setImageResource(R.mipmap.recorder_audioplay_play);
            }

            // Saves the JPEG under imgDir, named from the current time to the second; the save is
            // asynchronous and its callback schedules feedback one second later, which is also
            // where isTakingPhoto is cleared so further photos become possible.
            @Override
            public void onPictureTaken(PictureResult result) {
                LogManger.print("LOG_TAG_RECORDER", "onPictureTaken");
                String ledTheme = AssetUtils.getLedJson("SNAPSHOT", "theme");
                if (!TextUtils.isEmpty(ledTheme)) {
                    LogManger.print("LOG_TAG_RECORDER", "ledTheme > " + ledTheme);
                    CommandSetWrapper.ledControl("SNAPSHOT", 0L);
                }
                if (RWWrapper.getRecorderRingTips()) {// 拍照提醒声
                    PlayToneWrapper.playCameraViewTone(viewBinding.camera);
                }
                // Free space is refreshed before the new file is written, so the label shows the
                // amount before this photo.
                refreshStorage();
                String fileName = TimeUtils.getNowString(TimeUtils.getSafeDateFormat("yyyyMMddHHmmss")) + ".jpg";
                File imgFile = new File(imgDir, fileName);
                result.toFile(imgFile, file -> {
                    LogManger.print("LOG_TAG_RECORDER", "onPictureTaken > save > success > " + imgFile.getAbsolutePath());
                    ThreadUtils.runOnUiThreadDelayed(() -> {
                        showToastById(R.string.recorder_camera_capture_finish);
                        if (RWWrapper.getRecorderRingTips()) {// 播报拍照成功
                            TtsManager.playNormalTts(R.string.recorder_camera_capture_finish, true);
                        }
                        if (DeviceUtils.isJiuFenF3()) // 需要刷新媒体库
                            FileScannerHelper.scanFiles(new File(imgFile.getAbsolutePath()));
                        isTakingPhoto = false;
                    }, 1000);
                });
            }

            @Override
            public void onVideoTaken(VideoResult result) {
                refreshStorage();
                // Remembered so the next automatic segment can delete at least this many bytes of
                // old files if free space is below 1 GB.
                newFileSize = result.getFile().length();
                LogManger.print("LOG_TAG_RECORDER", "onVideoTaken : " + result.getFile().getAbsolutePath() + " getTerminationReason = " + result.getTerminationReason());
                // 非用户主动停止（时长或大小达到上限）时继续分段录像
                if (result.getTerminationReason() != 0) {
                    // Passing true makes realRecordVideo skip the start toast, tone and timer
                    // reset, and lets handleVideoStorageSpace delete old files to make room.
                    startRecordVideo(true);
                } else {
                    VideoWrapper.instance().setVideoState(5, false);
                    viewBinding.tvTimeRecordVideo.setVisibility(View.GONE);
                    ToastUtils.showShort(R.string.recorder_stop_video);
                    if (RWWrapper.getRecorderRingTips()) {// 播报停止录像成功
                        TtsManager.playNormalTts(R.string.recorder_stop_video, true);
                    }
                    if (RWWrapper.getRecorderVibratorTips()) {
                        VibrateUtils.vibrate(300L);
                    }
                    if (DeviceUtils.isJiuFenF3()) // 需要刷新媒体库
                        FileScannerHelper.scanFiles(result.getFile());
                }
            }
        };
    }

    /**
     * 根据目标高度获取预定义尺寸
     *
     * @return 对应的Size对象，若未找到则返回null
     */
    private Size getVideoTargetSize() {
        // For each height configureVideoSize can set (1080, 720, 480) exactly one entry matches,
        // so null only occurs if videoSize holds some other value such as its initial 0.
        ArrayList<Size> targetSizes = new ArrayList<>();
        targetSizes.add(new Size(1920, 1080)); // 宽x高
        targetSizes.add(new Size(1280, 720));
        targetSizes.add(new Size(640, 480));

        for (Size size : targetSizes) {
            if (size.getHeight() == videoSize) {
                return size;
            }
        }
        return null;
    }

    /**
     * With no candidates the fixed 1280x720 is returned; for a non-empty list the first candidate
     * always seeds bestSize, so the final fallback to the first element is never the deciding
     * step.
     */
    private Size selectOptimalSize(List<Size> previewSizes, Mode mode, int photoSize, int videoHeight) {
        Size bestSize = null;
        if (previewSizes == null || previewSizes.isEmpty()) {
            return new Size(RESOLUTION_SD_WIDTH, RESOLUTION_SD_HEIGHT);
        }
        if (mode == Mode.PICTURE) {
            // 拍照场景：选择最接近目标拍照尺寸的预览尺寸
            for (Size size : previewSizes) {
                LogManger.print("LOG_TAG_RECORDER", "预览尺寸(PICTURE)：" + size);
                // Keeps the size whose pixel count is closest to photoSize, and the >= lets a
                // later size win a tie. Example with photoSize 400000: 640x480 (307200, off by
                // 92800) beats 1280x720 (921600, off by 521600).
                if (bestSize == null ||
                        Math.abs(bestSize.getWidth() * bestSize.getHeight() - photoSize) >=
                                Math.abs(size.getWidth() * size.getHeight() - photoSize)) {
                    bestSize = size;
                }
            }
        } else { // 视频场景
            // 优先匹配预定义尺寸
            Size targetSize = getVideoTargetSize();
            // An exact width and height match with the predefined size is returned at once,
            // skipping the closeness search.
            if (targetSize != null) {
                for (Size size : previewSizes) {
                    if (size.getWidth() == targetSize.getWidth() && size.getHeight() == targetSize.getHeight()) {
                        return size;
                    }
                }
            }
            // 按最接近目标高度选择（需满足最小高度限制）
            for (Size size : previewSizes) {
                LogManger.print("LOG_TAG_RECORDER", "预览尺寸(VIDEO)：" + size);
                // After the seed, a size replaces bestSize only if its shorter side is at least
                // videoHeight and no farther from it. Example with videoHeight 720 and candidates
                // 640x480, 1440x1080, 960x720: 640x480 seeds, 1440x1080 loses since 360 is farther
                // than 240, and 960x720 wins with distance 0.
                if (bestSize == null ||
                        (Math.min(size.getHeight(), size.getWidth()) >= videoHeight &&
                                Math.abs(Math.min(bestSize.getHeight(), bestSize.getWidth()) - videoHeight) >=
                                        Math.abs(Math.min(size.getHeight(), size.getWidth()) - videoHeight))) {
                    bestSize = size;
                }
            }
        }
        return bestSize != null ? bestSize : previewSizes.get(0);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent replaces the stored intent, so later getIntent calls see the new type instead
        // of the launch one.
        setIntent(intent);
        ScreenWakeLockUtils.acquireScreenWakeLock();
        int flagActivityRecorderCamera = intent.getIntExtra("type", -1);
        switch (flagActivityRecorderCamera) {
            case ExtraConstants.Type.RECORDER_VIDEO_CAPTURE:
                // A photo in progress blocks every type except the stop request, which is honoured
                // below regardless.
                if (isTakingPhoto) {
                    LogManger.print("LOG_TAG_RECORDER", "onNewIntent > capture > isTakingPhoto = true");
                } else {
                    startCaptureImg();
                }
                break;
            case ExtraConstants.Type.RECORDER_VIDEO_VIDEO:
                if (isTakingPhoto) {
                    LogManger.print("LOG_TAG_RECORDER", "onNewIntent > video > isTakingPhoto = true");
                } else {
                    // RECORDER_VIDEO_VIDEO toggles: a running recording is stopped, otherwise a
                    // manual recording starts.
                    if (viewBinding.camera.isTakingVideo()) {
                        stopVideo();
                    } else {
                        ScreenWakeLockUtils.acquireScreenWakeLock();
                        startRecordVideo(false);
                    }
                }
                break;
            case ExtraConstants.Type.RECORDER_VIDEO_VIDEO_START:
                if (isTakingPhoto) {
                    LogManger.print("LOG_TAG_RECORDER", "onNewIntent > video > isTakingPhoto = true");
                } else {
                    ScreenWakeLockUtils.acquireScreenWakeLock();
                    // startRecordVideo returns early when a recording is already running, so a
                    // repeated start request has no effect.
                    startRecordVideo(false);
                }
                break;
            case ExtraConstants.Type.RECORDER_VIDEO_VIDEO_STOP:
                // stopVideo does nothing when no recording is running, so a stop without a
                // recording is harmless.
                stopVideo();
                break;
        }
    }

    /**
     * Called from the frame processor; runs whichever action was queued and then clears the queue,
     * so each request fires at most once. Shares the lock with setFetchFrameDoThing so the queue
     * is not read and reset while a new request is being stored.
     */
    private synchronized void onCameraFirstFrameAfter() {
        LogManger.print("LOG_TAG_RECORDER", "首帧加载完成，开始自动处理首次拍照和录像逻辑");
        switch (preExeWithFetchFrame) {
            case PRE_TYPE_TAKE_PICTURE:
                realCaptureImg();
                break;
            case PRE_TYPE_TAKE_VIDEO:
                realRecordVideo();
                break;
        }
        preExeWithFetchFrame = PRE_TYPE_NONE;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The camera opens on every start and closes in onStop, so returning from the background
        // reopens it; setupNightMode likewise restarts night vision each time.
        viewBinding.camera.open();
        setupNightMode();
    }

    private void setupNightMode() {
        // Setting 2 polls a flashlight brightness node, 3 uses the light sensor, 1 polls the
        // device manager's proximity value after a 2-second delay, and 4 depends on the device:
        // light sensor when isEvvinRecorder, automatic IR when isVTRecorder, node polling when
        // isTlsjRecorder. Any other value starts nothing.
        long nightModel = RWWrapper.getRecorderNightMode();
        if (nightModel == 2L) {
            //夜视功能检测任务(光感节点)
            ThreadUtils.runOnUiThread(nightTask);
        } else if (nightModel == 3L || (nightModel == 4L && DeviceUtils.isEvvinRecorder())) {
            //夜视功能检测任务(光线传感器)
            if (sensorManager == null) {
                sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
            }
            if (lightSensors == null) {
                lightSensors = sensorManager.getSensorList(Sensor.TYPE_LIGHT);
            }
            // The cached list only confirms that a light sensor exists; the registration itself
            // uses getDefaultSensor.
            if (lightSensors != null && !lightSensors.isEmpty()) {
                // Registered on each onStart, and unregistered in onStop.
                sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT), SensorManager.SENSOR_DELAY_NORMAL);
            }
        } else if (nightModel == 1L) {
            //夜视功能检测任务(设备传感器)
            ThreadUtils.runOnUiThreadDelayed(nightTask2, DELAYED_TIME);
        } else if (nightModel == 4L) {
            if (DeviceUtils.isVTRecorder()) {
                //将红外灯切换为自动夜视
                LedUtils.irAutoControlVT980Q(true);
            }
            if (DeviceUtils.isTlsjRecorder()) {
                ThreadUtils.runOnUiThread(nightTaskTlsj);
            }
        }
    }

    @Override
    protected void onStop() {
        // Any running recording is stopped before the camera closes, so leaving the screen ends
        // recording.
        stopVideo();
        viewBinding.camera.close();
        // The night-mode polling tasks and the light sensor listener are removed here.
        long nightModel = RWWrapper.getRecorderNightMode();
        // The branches mirror setupNightMode, reading the setting again to decide which polling
        // task or listener to remove.
        if (nightModel == 1L) {
            //夜视功能检测任务(设备传感器)
            ThreadUtils.getMainHandler().removeCallbacks(nightTask2);
        } else if (nightModel == 2L) {
            //夜视功能检测任务(光感节点)
            ThreadUtils.getMainHandler().removeCallbacks(nightTask);
        } else if (nightModel == 3L || (nightModel == 4L && DeviceUtils.isEvvinRecorder())) {
            if (sensorManager != null)
                sensorManager.unregisterListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT));
        } else if (nightModel == 4L) {
            ThreadUtils.getMainHandler().removeCallbacks(nightTaskTlsj);
        }

        super.onStop();
    }

    // region 文件管理

    /**
     * 初始化文件配置
     */
    public void initFileConfig() {
        // initStoragePathFile runs first so the parent, photo and video directories are resolved
        // from it; the directories may not exist yet and are created on demand by
        // ensureDirectoryExists.
        RecorderStorageUtils.instance().initStoragePathFile();
        parentDir = RecorderStorageUtils.instance().getParentDir();
        imgDir = RecorderStorageUtils.instance().getStorageFile(1, false);
        videoDir = RecorderStorageUtils.instance().getStorageFile(3, false);
    }

    private void refreshStorage() {
        // Shows the bytes available on the file system holding parentDir, formatted with one
        // decimal place.
        String size = ConvertUtils.byte2FitMemorySize(FileUtils.getFsAvailableSize(parentDir.getAbsolutePath()), 1);
        viewBinding.tvStorage.setText(size);
    }

    // endregion 文件管理

    /**
     * 可获得所在位置的经纬度
     */
    private void initLocation() {
        // Any exception during setup is logged and the screen continues without location;
        // cleanupResources checks locationClient for null before stopping it.
        try {
            locationClient = new LocationClient(BaseApplication.context());
            LocationClientOption option = new LocationClientOption();
            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 高精度模式
            option.setCoorType("bd09ll");// 百度坐标系
            option.setScanSpan(3000);// 3秒定位一次
            locationClient.setLocOption(option);
            locationClient.registerLocationListener(locationListener);
            locationClient.start();
        } catch (Exception e) {
            LogManger.print("LOG_TAG_RECORDER", "初始化定位失败: " + e.getMessage());
        }
    }

    // region 媒体采集

    private void startCaptureImg() {
        // Refused while the camera is already taking a picture or a video; a request that passes
        // hides the stop button, checks the directory and space, and queues PRE_TYPE_TAKE_PICTURE
        // for the next frame.
        if (viewBinding.camera.isTakingPicture()) {
            LogManger.print("LOG_TAG_RECORDER", "captureImg return isTakingPicture");
            return;
        }
        if (viewBinding.camera.isTakingVideo()) {
            LogManger.print("LOG_TAG_RECORDER", "captureImg return isTakingVideo");
            return;
        }

        viewBinding.ivStopRecord.setVisibility(View.GONE);
        LogManger.print("LOG_TAG_RECORDER", "captureImg");

        if (!ensureDirectoryExists(imgDir)) return;
        if (!checkStorageSpace(imgDir, true)) return;
        // isTakingPhoto blocks a second request that arrives before the saved photo's callback
        // clears it.
        if (isTakingPhoto) return;

        isTakingPhoto = true;
        // The video check is already known false from the early return above, so only the mode
        // decides; the queued action then fires on the first frame after the switch is requested.
        if (viewBinding.camera.getMode() != Mode.PICTURE && !viewBinding.camera.isTakingVideo()) {
            viewBinding.camera.setMode(Mode.PICTURE);
        }
        setFetchFrameDoThing(PRE_TYPE_TAKE_PICTURE);
    }

    private void startRecordVideo(boolean isAutoStep) {
        // The stop button is shown before the early returns, so it stays visible even when the
        // request is turned down.
        viewBinding.ivStopRecord.setVisibility(View.VISIBLE);
        if (viewBinding.camera.isTakingVideo()) {
            LogManger.print("LOG_TAG_RECORDER", "recordVideo return isTakingVideo");
            return;
        }

        if (!ensureDirectoryExists(videoDir)) return;

        // The storage check decides whether recording proceeds now, after deleting old files, or
        // not at all.
        handleVideoStorageSpace(isAutoStep);

    }

    private boolean ensureDirectoryExists(File dir) {
        // Succeeds both when the directory already exists and when it was just created.
        boolean exists = FileUtils.createOrExistsDir(dir);
        LogManger.print("LOG_TAG_RECORDER", "ensureDirectoryExists > " + dir + " : " + exists);
        return exists;
    }

    /**
     * Example: with 500 MB free a photo proceeds after a low-space warning; with 80 MB it is
     * refused with the photo disk-full message.
     */
    private boolean checkStorageSpace(File path, boolean isImage) {
        long space = FileUtils.getFsAvailableSize(path.getAbsolutePath());
        if (space < SIZE_100M) {
            ToastUtils.showLong(isImage ? R.string.recorder_file_disk_full_img : R.string.recorder_file_disk_full_video);
            return false;
        }
        if (space < SIZE_1G) {
            ToastUtils.showLong(R.string.recorder_file_space_insufficient);
        }
        return true;
    }

    private void handleVideoStorageSpace(boolean isAutoStep) {
        long availableSpace = FileUtils.getFsAvailableSize(videoDir.getAbsolutePath());
        LogManger.print("LOG_TAG_RECORDER", "handleVideoStorageSpace > availableSpace = " + availableSpace);
        // Video needs 1 GB free. Below that, only an automatic segment with the repeat setting on
        // frees space; a manual start, or a segment with repeat off, gets the disk-full warning
        // and no recording.
        if (availableSpace < SIZE_1G) {
            if (isAutoStep && RWWrapper.getRecorderVideoRepeat()) {
                // Deletion runs on a single background thread, then recording continues on the UI
                // thread; deleteOldestFile can stop early when it runs out of files, and recording
                // is still attempted afterwards.
                ThreadUtils.getSinglePool().execute(() -> {
                    deleteOldestFile(newFileSize);
                    ThreadUtils.runOnUiThread(() -> {
                        refreshStorage();
                        prepareVideoRecording(isAutoStep);
                    });
                });
            } else {
                showDiskFullWarning();
            }
        } else {
            prepareVideoRecording(isAutoStep);
        }
    }

    /**
     * Used when a recording cannot start or continue for lack of space; it plays the stop-video
     * announcement and hides the timer as a final stop would.
     */
    private void showDiskFullWarning() {
        ToastUtils.showLong(R.string.recorder_file_disk_full_video);
        if (RWWrapper.getRecorderRingTips()) {
            TtsManager.playNormalTts(R.string.recorder_stop_video, true);
        }
        if (RWWrapper.getRecorderVibratorTips()) {
            VibrateUtils.vibrate(300L);
        }
        viewBinding.tvTimeRecordVideo.setVisibility(View.GONE);
    }

    private void prepareVideoRecording(boolean isAutoStep) {
        // The name is the current time to the second plus ".mp4"; createOrExistsFile returns true
        // both for a new file and for one already there.
        String fileName = TimeUtils.getNowString(TimeUtils.getSafeDateFormat("yyyyMMddHHmmss")) + ".mp4";
        File videoFile = new File(videoDir, fileName);
        if (FileUtils.createOrExistsFile(videoFile)) {
            if (viewBinding.camera.getMode() != Mode.VIDEO) {
                viewBinding.camera.setMode(Mode.VIDEO);
            }
            VideoWrapper.instance().setVideoState(5, true);
            tempIsStep = isAutoStep;
            tempVideoFile = videoFile;
            // Recording itself waits for the next camera frame, which lets the mode switch above
            // take effect first.
            setFetchFrameDoThing(PRE_TYPE_TAKE_VIDEO);
        } else {
            showToastById(R.string.recorder_camera_makefile_error);
        }
    }

    /**
     * Waits CAMERA_COOLING_TIME on the UI thread, then vibrates if enabled and takes a snapshot
     * from the preview stream; onPictureTaken receives the result.
     */
    private void realCaptureImg() {
        ThreadUtils.runOnUiThreadDelayed(() -> {
            if (RWWrapper.getRecorderVibratorTips()) {
                VibrateUtils.vibrate(300L);
            }
            viewBinding.camera.takePictureSnapshot();
        }, CAMERA_COOLING_TIME);
    }

    private void realRecordVideo() {
        // prepareVideoRecording sets tempVideoFile before queuing, so null here means no file was
        // ever prepared.
        if (null == tempVideoFile) {
            showToastById(R.string.recorder_camera_makefile_error);
            return;
        }
        ThreadUtils.runOnUiThreadDelayed(() -> {
            // Start feedback and the timer reset are only for a manual start; automatic segments
            // record silently and leave the timer base unchanged.
            if (!tempIsStep) {
                viewBinding.tvTimeRecordVideo.setBase(SystemClock.elapsedRealtime());
                viewBinding.tvTimeRecordVideo.setVisibility(View.VISIBLE);
                ToastUtils.showShort(R.string.recorder_start_video);
                if (RWWrapper.getRecorderRingTips()) {
                    TtsManager.playNormalTts(R.string.recorder_start_video, true);
                }
                if (RWWrapper.getRecorderVibratorTips()) {
                    VibrateUtils.vibrate(300L);
                }
            }
            // When isVideoSnapType is true the recording is encoded from the preview stream with
            // takeVideoSnapshot; otherwise takeVideo is used.
            if (isVideoSnapType()) {
                viewBinding.camera.takeVideoSnapshot(tempVideoFile);
            } else {
                viewBinding.camera.takeVideo(tempVideoFile);
            }
        }, CAMERA_COOLING_TIME);
    }

    private boolean isVideoSnapType() {
        if (DeviceUtils.isEvvinRecorder()) {// 特殊处理，直接走快照
            return true;
        }
        return false;
    }

    /**
     * Stores the action and arms the frame processor; a request made before the previous one fired
     * replaces it, so only the latest action runs.
     */
    private synchronized void setFetchFrameDoThing(int preExeWithFetchFrame) {
        this.preExeWithFetchFrame = preExeWithFetchFrame;
        this.hasFirstFrame = false;
    }

    private void stopVideo() {
        LogManger.print("LOG_TAG_RECORDER", "recordVideo > stopVideo:" + viewBinding.camera.isTakingVideo());
        if (viewBinding.camera.isTakingVideo()) {
            viewBinding.camera.stopVideo();
        }
    }

    public void switchCamera(View view) {
        // Toggles between back and front; any other facing, such as RED set by nightTask2,
        // switches to BACK.
        Facing newFacing = (viewBinding.camera.getFacing() == Facing.BACK) ? Facing.FRONT : Facing.BACK;
        viewBinding.camera.setFacing(newFacing);
    }

    // endregion 媒体采集

    private void deleteOldestFile(long newFileSize) {
        // 需要删除的文件大小，比如录像的时候
        long deleteNeeded = newFileSize;
        // Treats the parent of videoDir as holding sibling folders and repeatedly deletes the
        // first file by name of the first folder by name until the deleted bytes reach
        // newFileSize. Example: needing 300 MB with oldest files of 200 MB and 150 MB deletes
        // both, leaving deleteNeeded at -50 MB; a newFileSize of 0 deletes nothing.
        while (deleteNeeded > 0) {
            File grandDir = videoDir.getParentFile();
            if (grandDir == null) break;

            File[] days = grandDir.listFiles();
            if (days == null || days.length == 0) break;

            Arrays.sort(days, (d1, d2) -> d1.getName().compareTo(d2.getName()));
            File oldestDay = days[0];
            File[] files = oldestDay.listFiles();

            // An empty oldest folder is removed and the loop looks again, unless its name equals
            // videoDir's name, in which case deletion stops there.
            if (files == null || files.length <= 0) {
                if (videoDir.getName().equals(oldestDay.getName())) break;
                FileUtils.delete(oldestDay);
                continue;
            }
            Arrays.sort(files, (f1, f2) -> f1.getName().compareTo(f2.getName()));
            File fileToDelete = files[0];
            // The file's length is subtracted before it is deleted, since its size can no longer
            // be read afterwards.
            deleteNeeded -= fileToDelete.length();
            LogManger.print("LOG_TAG_RECORDER", "删除" + fileToDelete + ", 大小" + fileToDelete.length());
            FileUtils.delete(fileToDelete);
        }
    }

    // region 系统交互

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        LogManger.print("LOG_TAG_COMM", "RecorderCameraActivity onKeyDown=" + keyCode);
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back is swallowed while recording, so that key cannot leave the screen
                // mid-recording; other keys, and Back when idle, go to default handling.
                if (viewBinding.camera.isTakingVideo()) {
                    return true;
                }
        }
        return super.onKeyDown(keyCode, event);
    }

    // endregion 系统交互

    @Override
    protected void onDestroy() {

        // Resources are released before super.onDestroy while the view binding and presenter are
        // still usable.
        cleanupResources();

        super.onDestroy();
    }

    private void cleanupResources() {
        // Releases the camera, then undoes hardware state the night modes may have set: IR
        // brightness and camera mode for setting 1, automatic and manual IR on VT devices, and the
        // presenter's red LED; it also stops the clock, location and sensor listeners and sets the
        // standby LED theme.
        viewBinding.camera.destroy();
        if (RWWrapper.getRecorderNightMode() == 1L) {
            // 关闭定时夜视的时候 需要关掉红外灯
            ApiManager.getInstance().getDeviceManager().setInfraredBrightness(0);
            ApiManager.getInstance().getDeviceManager().setCameraMode(0);
        }
        // 关闭自动夜视优化
        if (DeviceUtils.isVTRecorder()) {
            LedUtils.irAutoControlVT980Q(false);
            //退出页面后，切换为普通摄像头
            LedUtils.irControlVT980Q(false);
        }
        mPresenter.controlRedLed(false);
        ThreadUtils.getMainHandler().removeCallbacks(timeTask);
        // 停止定位服务并注销监听
        if (locationClient != null) {
            locationClient.stop();
            locationClient.unRegisterLocationListener(locationListener);
        }
        CommandSetWrapper.ledControl("ON_STANDBY", CloudControlWrapper.getLedThemeLoop(false));
        // unregisterListener(this) removes every registration of this listener, covering both the
        // accelerometer and the light sensor.
        if (sensorManager != null)
            sensorManager.unregisterListener(this);
    }

    /**
     * Priority 10 delivers this before lower-priority subscribers; when the dispatcher pulls
     * video, the screen closes and onStop then stops any recording.
     */
    @Subscribe(priority = 10, threadMode = ThreadMode.MAIN)// 高优先级，优先收到事件
    public void onEvent(VideoEvent videoEvent) {
        if (videoEvent.code == VideoEvent.Code.dispatcherStartWhisperPassBack) {
            LogManger.print(4, "LOG_TAG_VIDEO_CHAT", "正在被视频强拉");
            ToastUtils.showShort(R.string.DISPATCHER_IS_PULLING_THE_VIDEO);
            ActivityUtils.finishActivity(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEnterCustomStatusEvent(EnterCustomStatusEvent event) {
        // Events without an SlEvent are ignored, and only the "ir_control" name toggles the
        // infrared light.
        SlEvent slEvent = event.slEvent();
        if (slEvent == null) {
            return;
        }
        if (ObjectUtils.equals(slEvent.name(), "ir_control")) {
            switchRedLed();
        }
    }

    private void switchRedLed() {
        // 自动红外开启时不手动切换
        if (LedUtils.isIRAutoOn()) {
            return;
        }
        // On devices where isVTRecorder is false, the presenter's red LED is toggled and the
        // filter set to match its new state.
        CoreUiWrapper.resetNormalStatus();
        if (DeviceUtils.isVTRecorder()) {
            LedUtils.switchIR();
        } else {
            mPresenter.switchRedLed();
            if (mPresenter.isRedLedOpen()) {
                viewBinding.camera.setFilter(blackAndWhiteFilter);
            } else {
                viewBinding.camera.setFilter(noFilter);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void inputJsonEvent(InputJsonCameraEvent event) {
        // Only events with id 10 are considered, and of those only the name "irc_led_control",
        // compared without case, toggles the light.
        if (event.event.id() != 10) {
            return;
        }
        if ("irc_led_control".equalsIgnoreCase(event.event.name())) {
            switchRedLed();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        switch (event.sensor.getType()) {
            case Sensor.TYPE_LIGHT:
                handleLightSensor(event);
                break;
            case Sensor.TYPE_ACCELEROMETER:
                handleAccelerometerSensor(event);
                break;
        }
    }

    private void handleLightSensor(SensorEvent event) {
        // On devices where isEvvinRecorder is true, the dark threshold rises to 500 while the red
        // LED is on, so once lit, readings between 40 and 500 keep it on.
        float lightValue = event.values[0];
        LogManger.print(4, "LOG_TAG_VIDEO_CHAT", "光感值：" + lightValue);
        if (DeviceUtils.isEvvinRecorder()) {
            if (mPresenter.isRedLedOpen()) {
                LIGHT_THRESHOLD_DARK = 500;
            } else {
                LIGHT_THRESHOLD_DARK = 40;
            }
        }
        // 光感低到黑暗
        if (lightValue < LIGHT_THRESHOLD_DARK) {
            // 暗场连续变化检测
            nightCheckTimes++;
            lightCheckTimes = 0;
        } else {
            // 亮场连续变化检测
            lightCheckTimes++;
            nightCheckTimes = 0;
        }
        // 确认黑暗切换
        if (nightCheckTimes > SENSOR_CHECK_THRESHOLD || lightValue == 0) {
            // 开启补光
            if (DeviceUtils.isEvvinRecorder()) {
                viewBinding.camera.setFilter(blackAndWhiteFilter);
            }
            // Reached on the sixth dark reading in a row, since the count must exceed
            // SENSOR_CHECK_THRESHOLD, or at once on a reading of exactly 0; every later dark
            // reading repeats this call because the counter keeps growing.
            mPresenter.controlRedLed(true);

        }
        // 确认明亮切换
        else if (lightCheckTimes > SENSOR_CHECK_THRESHOLD) {
            // 光亮时关闭补光
            if (DeviceUtils.isEvvinRecorder()) {
                viewBinding.camera.setFilter(noFilter);
            }
            // Needs six bright readings in a row; a single dark reading in between restarts the
            // count from zero.
            mPresenter.controlRedLed(false);
        }
    }

    private void handleAccelerometerSensor(SensorEvent event) {
        // Ignores readings where x dominates, then takes the sign of whichever of y or z is larger
        // in magnitude: for example y=9.8 gives 0 and y=-9.8 gives 180.
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        int newDegree = startDegree;
        // X轴为主方向时不处理
        if (Math.abs(x) > Math.abs(y) && Math.abs(x) > Math.abs(z)) return;
        // 判断Y或Z轴的倾斜方向
        if (Math.abs(y) > Math.abs(z)) {
            newDegree = y > 0 ? 0 : 180;
        } else {
            newDegree = z > 0 ? 0 : 180;
        }
        // Only an actual change updates both the front and back rotations and reloads the display
        // orientation, so repeated identical readings do nothing.
        if (startDegree != newDegree) {
            startDegree = newDegree;
            LogManger.debug("LOG_TAG_VIDEO_CHAT", "视频翻转 startDegree = " + startDegree);
            CustomConstants.front_media_camera_rotate = startDegree == 180 ? 180 : 0;
            CustomConstants.back_media_camera_rotate = startDegree == 180 ? 180 : 0;
            viewBinding.camera.reloadDisplayOrientation();
        }
    }

    /**
     * 夜视功能检测任务(闪光灯节点亮度值)
     */
    private final Runnable nightTask = new Runnable() {
        @Override
        public void run() {
            // Polled every DELAYED_TIME: below -20 the flashlight node is written "1" and the
            // filter turns black-and-white; above 0 it is written "0" and the filter cleared; -20
            // through 0 changes nothing. The emptiness check is repeated after trimming so
            // whitespace-only text is skipped.
            String brightValueStr = FileIOUtils.readFile2String("/sys/devices/virtual/main_flashlight/main_flashlight/cam_brightval_enable");
            if (!TextUtils.isEmpty(brightValueStr)) {
                brightValueStr = brightValueStr.trim();
            }
            if (!TextUtils.isEmpty(brightValueStr)) {
                int brightValue = Integer.parseInt(brightValueStr);
                if (brightValue < -20) {
                    FileIOUtils.writeFileFromString("/sys/devices/virtual/main_flashlight/main_flashlight/main_flashlight_enable", "1");
                    viewBinding.camera.setFilter(blackAndWhiteFilter);
                    openTime = System.currentTimeMillis();
                } else if (brightValue > 0) {
                    // 判断开关过程是否大于3.5秒
                    if (System.currentTimeMillis() - openTime < 3500) {
                        // If the light came on less than 3500 ms ago, switching off is postponed;
                        // for example, on at t, a bright reading at t+2000 waits and one at t+4000
                        // turns it off. This early return still reposts, so polling continues.
                        ThreadUtils.runOnUiThreadDelayed(this, DELAYED_TIME);
                        return;
                    }
                    FileIOUtils.writeFileFromString("/sys/devices/virtual/main_flashlight/main_flashlight/main_flashlight_enable", "0");
                    viewBinding.camera.setFilter(noFilter);
                }
            }
            ThreadUtils.runOnUiThreadDelayed(this, DELAYED_TIME);
        }
    };

    /**
     * 夜视功能检测任务(光感节点及高低阈值)
     */
    private final Runnable nightTaskTlsj = new Runnable() {
        @Override
        public void run() {
            try {
                // Reads the raw value and both limits on every poll; at or below the low limit the
                // red LED and filter turn on, at or above the high limit they turn off, and values
                // in between keep the current state.
                String brightValueStr = FileIOUtils.readFile2String("/sys/light_if/als_raw");
                LogManger.print("LOG_TAG_RECORDER", "nightTaskL240 > brightValue=" + brightValueStr);
                if (!TextUtils.isEmpty(brightValueStr)) {
                    int brightValue = Integer.parseInt(brightValueStr.trim());
                    String lowLimitStr = FileIOUtils.readFile2String("/sys/light_if/als_low_thrd");
                    String highLimitStr = FileIOUtils.readFile2String("/sys/light_if/als_high_thrd");
                    int lowLimit = Integer.parseInt(lowLimitStr.trim());
                    int highLimit = Integer.parseInt(highLimitStr.trim());

                    if (brightValue <= lowLimit) {
                        mPresenter.controlRedLed(true);
                        viewBinding.camera.setFilter(blackAndWhiteFilter);
                    } else if (brightValue >= highLimit) {
                        mPresenter.controlRedLed(false);
                        viewBinding.camera.setFilter(noFilter);
                    }
                }
                ThreadUtils.runOnUiThreadDelayed(this, DELAYED_TIME);
            } catch (Exception e) {
                LogManger.print("LOG_TAG_RECORDER", e.getMessage());
                ThreadUtils.runOnUiThreadDelayed(this, DELAYED_TIME);
            }
        }
    };

    /**
     * 夜视功能检测任务(设备传感器)
     */
    private final Runnable nightTask2 = new Runnable() {
        @Override
        public void run() {
            try {
                // Limits are 5 and 35, or 50 and 500 when isDSJHECC7A1; at or below the low limit
                // IR brightness goes to 100 and camera mode to 1, above the high limit both return
                // to 0, and values in between change nothing.
                int brightValue = ApiManager.getInstance().getDeviceManager().getProximitySensorValue();
                LogManger.print("LOG_TAG_RECORDER", "night_mode > proximitySensorValue=" + brightValue);
                int lowLimit = 5;
                int highLimit = 35;
                if (DeviceUtils.isDSJHECC7A1()) {
                    lowLimit = 50;
                    highLimit = 500;
                }
                // 亮度不足的时候开红外补光灯，否则关闭红外补光灯
                if (brightValue <= lowLimit) {
                    viewBinding.camera.setFilter(blackAndWhiteFilter);
                    // DSJHECC7A1这款手机不用这种方式打开红外灯（打开摄像头功能会失效），
                    // 其他的手机将前置改成红外摄像头（RED实际是对应红外摄像头的）
                    if (!DeviceUtils.isDSJHECC7A1())
                        viewBinding.camera.setFacing(Facing.RED);
                    ApiManager.getInstance().getDeviceManager().setInfraredBrightness(100);
                    ApiManager.getInstance().getDeviceManager().setCameraMode(1);
                } else if (brightValue > highLimit) {
                    viewBinding.camera.setFilter(noFilter);
                    ApiManager.getInstance().getDeviceManager().setInfraredBrightness(0);
                    ApiManager.getInstance().getDeviceManager().setCameraMode(0);
                    if (!DeviceUtils.isDSJHECC7A1())
                        viewBinding.camera.setFacing(Facing.BACK);
                }
            } catch (RemoteException e) {
                LogManger.print("LOG_TAG_RECORDER", "夜视模式异常: " + e.getMessage());
            }
            // Reposts in every case, including after a RemoteException, until onStop removes the
            // task.
            ThreadUtils.runOnUiThreadDelayed(this, DELAYED_TIME);
        }
    };
}
