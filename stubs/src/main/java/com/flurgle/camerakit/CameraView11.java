/*
 * Runs one android.hardware.Camera behind a SurfaceView preview: start opens the first camera of
 * the chosen facing, shows its preview in the view and applies the flash mode, and stop ends any
 * recording before releasing the camera. setFacing reopens a running camera, and setFlash takes
 * effect at once or at the next start, setting only a mode the camera lists as supported.
 * captureImage restarts the preview, then hands the JPEG to the listener. Recording unlocks the
 * camera to a MediaRecorder that writes video_<millis>.mp4 into videoPath or the cache folder,
 * with quality and size from CustomConfig. Stopping relocks the camera and reports the file, or
 * null when it does not exist.
 */
package com.flurgle.camerakit;

import android.content.Context;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import java.io.File;

/**
 * Stand-in for the CameraKit fork's CameraView11 (not served here), over the platform's
 * android.hardware.Camera and MediaRecorder: start/stop open and release the camera of the chosen
 * facing, captureImage takes a JPEG and hands it to {@link CameraListener#onPictureTaken}, and a
 * recording goes to a file in the video folder that {@link CameraListener#onVideoTaken} receives.
 * Where no camera can be opened nothing is delivered.
 */
public class CameraView11 extends FrameLayout {
    private static final String TAG = "CameraView11";
    public static final int FACING_BACK = 0;
    public static final int FACING_FRONT = 1;
    public static final int FLASH_OFF = 0;
    public static final int FLASH_ON = 1;
    public static final int FLASH_AUTO = 2;

    private final SurfaceView preview;
    private CameraListener cameraListener;
    private CustomConfig customConfig;
    private String videoPath;
    private int facing = FACING_BACK;
    private int flash = FLASH_OFF;
    private int focus;
    private Camera camera;
    private MediaRecorder recorder;
    private File videoFile;

    public CameraView11(Context context) {
        this(context, null);
    }

    public CameraView11(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CameraView11(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        preview = new SurfaceView(context);
        addView(preview, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setCameraListener(CameraListener cameraListener) {
        this.cameraListener = cameraListener;
    }

    public void setCustomConfig(CustomConfig customConfig) {
        this.customConfig = customConfig;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public void setFocus(int focus) {
        this.focus = focus;
    }

    public void setFlash(int flash) {
        this.flash = flash;
        applyFlash();
    }

    /**
     * A new facing reopens the camera when it is running.
     */
    public void setFacing(int facing) {
        if (this.facing == facing) {
            return;
        }
        this.facing = facing;
        if (camera != null) {
            stop();
            start();
        }
    }

    public void start() {
        if (camera != null) {
            return;
        }
        int wanted = facing == FACING_FRONT ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        try {
            int count = Camera.getNumberOfCameras();
            Camera.CameraInfo info = new Camera.CameraInfo();
            for (int i = 0; i < count; i++) {
                Camera.getCameraInfo(i, info);
                if (info.facing == wanted) {
                    camera = Camera.open(i);
                    break;
                }
            }
            if (camera == null) {
                return;
            }
            SurfaceHolder holder = preview.getHolder();
            camera.setPreviewDisplay(holder);
            applyFlash();
            camera.startPreview();
            if (cameraListener != null) {
                cameraListener.onCameraOpened();
            }
        } catch (Exception e) {
            Log.e(TAG, "camera not opened: " + e);
            releaseCamera();
        }
    }

    public void stop() {
        if (recorder != null) {
            stopRecordingVideo();
        }
        if (camera != null) {
            releaseCamera();
            if (cameraListener != null) {
                cameraListener.onCameraClosed();
            }
        }
    }

    public void captureImage() {
        if (camera == null) {
            return;
        }
        try {
            camera.takePicture(null, null, new Camera.PictureCallback() {
                @Override
                public void onPictureTaken(byte[] data, Camera taken) {
                    try {
                        taken.startPreview();
                    } catch (RuntimeException ignored) {
                    }
                    if (cameraListener != null && data != null) {
                        cameraListener.onPictureTaken(data);
                    }
                }
            });
        } catch (RuntimeException e) {
            Log.e(TAG, "picture not taken: " + e);
        }
    }

    public void startRecordingVideo() {
        if (camera == null || recorder != null) {
            return;
        }
        File folder = new File(videoPath == null ? getContext().getCacheDir().getPath() : videoPath);
        folder.mkdirs();
        videoFile = new File(folder, "video_" + System.currentTimeMillis() + ".mp4");
        try {
            camera.unlock();
            recorder = new MediaRecorder();
            recorder.setCamera(camera);
            recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            CamcorderProfile profile = CamcorderProfile.get(customConfig != null && customConfig.isSetprofile()
                    ? CamcorderProfile.QUALITY_HIGH : CamcorderProfile.QUALITY_LOW);
            if (profile != null) {
                recorder.setProfile(profile);
            }
            if (customConfig != null && customConfig.isNeedSetVedioSize()
                    && customConfig.getSetVedioWith() > 0 && customConfig.getSetVedioHeight() > 0) {
                recorder.setVideoSize(customConfig.getSetVedioWith(), customConfig.getSetVedioHeight());
            }
            recorder.setOutputFile(videoFile.getPath());
            recorder.setPreviewDisplay(preview.getHolder().getSurface());
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            Log.e(TAG, "recording not started: " + e);
            releaseRecorder();
            videoFile = null;
        }
    }

    public void stopRecordingVideo() {
        if (recorder == null) {
            return;
        }
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            Log.e(TAG, "recording not stopped cleanly: " + e);
        }
        releaseRecorder();
        File taken = videoFile;
        videoFile = null;
        if (cameraListener != null) {
            cameraListener.onVideoTaken(taken != null && taken.exists() ? taken : null);
        }
    }

    private void applyFlash() {
        if (camera == null) {
            return;
        }
        try {
            Camera.Parameters parameters = camera.getParameters();
            String mode = flash == FLASH_ON ? Camera.Parameters.FLASH_MODE_ON
                    : flash == FLASH_AUTO ? Camera.Parameters.FLASH_MODE_AUTO : Camera.Parameters.FLASH_MODE_OFF;
            if (parameters.getSupportedFlashModes() != null && parameters.getSupportedFlashModes().contains(mode)) {
                parameters.setFlashMode(mode);
                camera.setParameters(parameters);
            }
        } catch (RuntimeException e) {
            Log.e(TAG, "flash not set: " + e);
        }
    }

    private void releaseRecorder() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
        if (camera != null) {
            try {
                camera.lock();
            } catch (RuntimeException ignored) {
            }
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            try {
                camera.stopPreview();
            } catch (RuntimeException ignored) {
            }
            camera.release();
            camera = null;
        }
    }
}
