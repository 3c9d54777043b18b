/*
 * Drives one camera through VideoCapturerAndroid and keeps the Rtc push stream matched to the size
 * the camera actually captures. openCamera creates the capturer and a SurfaceTextureHelper and
 * starts capture; closeCamera stops and releases both, which allows a later openCamera.
 * switchCamera and changeCaptureFormat receive the camera's resulting format in callbacks and may
 * call restartPushStream. That method stops the push, rebinds the holder's surface at the new
 * size, and restarts it on pushUrl rewritten for the new height. pushUrl, mSurfaceHolder,
 * mResolution and mCameraId are shared between these paths, so setPushUrl must be called first for
 * restarts to happen.
 */
package com.ixlanex.core;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.ixlanex.org.event.CameraSwitchEvent;
import com.ixlanex.utils.Utils;
import com.ixlanex.webrtc.CameraEnumerationAndroid;
import com.ixlanex.webrtc.CameraVideoCapturer;
import com.ixlanex.webrtc.Size;
import com.ixlanex.webrtc.SurfaceTextureHelper;
import com.ixlanex.webrtc.VideoCapturerAndroid;

import org.greenrobot.eventbus.EventBus;

/**
 * Extends Thread, but run only calls super.run(), which does nothing without a Runnable. Every
 * method here therefore runs on its caller's thread or in capturer callbacks.
 */
public class AndroidCameraThread extends Thread {
    private static final String TAG = "AndroidCameraThread";
    private final Context mContext;

    private VideoCapturerAndroid mVideoCapturer;
    private SurfaceTextureHelper mSurfaceTextureHelper;
    private SurfaceHolder mSurfaceHolder = null;
    /**
     * The last known capture size. The onCameraOpen callback and restartPushStream set it, and
     * switchCamera compares against it.
     */
    public Size mResolution;
    /**
     * 0 or 1, the only ids openCamera accepts; switchCamera updates it.
     */
    public int mCameraId;

    private String pushUrl;

    public void setPushUrl(String pushUrl) {
        this.pushUrl = pushUrl;
    }

    public void setSurfaceHolder(SurfaceHolder _surfaceHolder) {
        mSurfaceHolder = _surfaceHolder;
    }

    public AndroidCameraThread(Context _context) {
        this.mContext = _context;
    }

    //--------------------添加方向相关的接口----------------------------

    public int getFrameOrientation() {
        // Both orientation getters return 0 until a capturer exists.
        if (mVideoCapturer != null) {
            return mVideoCapturer.getFrameOrientation();
        }
        return 0;
    }

    public int getDisplayOrientation() {
        if (mVideoCapturer != null) {
            return mVideoCapturer.getDisplayOrientation();
        }
        return 0;
    }

    //--------------------重启推流器-----------------------------
    private synchronized void restartPushStream(Size _captureFormat) {
        // The method is synchronized, so a restart started from a switch callback and one started
        // from changeCaptureFormat cannot overlap. A null or empty pushUrl skips the restart
        // entirely.
        if (TextUtils.isEmpty(pushUrl)) {
            return;
        }


        // Only the height goes into the new URL: for a 1280x720 size, 720 is passed.
        String newPushUrl = Utils.replaceResolution(pushUrl, _captureFormat.height);

        Log.i(TAG, "restartPushStream:" + pushUrl +
                " newPushUrl:" + newPushUrl +
                " changeCaptureFormat:" + _captureFormat.width + ":" + _captureFormat.height);

        try {

            // The push is stopped before the surface is bound again, and started only after
            // setPushSurface has the new size. mResolution changes only if stopPush succeeds.
            Rtc.getInstance().stopPush();
            // Null when no holder has been set.
            Surface surface = getSurfaceFromHolder();
            this.mResolution = _captureFormat;
            Rtc.getInstance().setPushSurface(surface, _captureFormat.width, _captureFormat.height, ConfigManager.getInstance().getConfigPath());

            Rtc.getInstance().startPush(newPushUrl);
        } catch (Exception e) {
            Log.e(TAG, "Failed to restart push stream: " + e.getMessage());
        }

    }

    private Surface getSurfaceFromHolder() {
        if (mSurfaceHolder != null) return mSurfaceHolder.getSurface();
        return null;
    }

    public void reloadRotate() {
        if (mVideoCapturer != null) {
            mVideoCapturer.setDisplayOrientation();
        }
    }

    //----------------------切换相机---------------------------------------
    public synchronized void switchCamera() {
        // Does nothing until openCamera has created a capturer.
        if (mVideoCapturer == null) return;

        mVideoCapturer.switchCamera(new CameraVideoCapturer.CameraSwitchHandler() {
            @Override
            public void onCameraSwitchDone(int _current_camera_id, CameraEnumerationAndroid.CaptureFormat _captureFormat) {
                // A callback reporting the camera already in use changes nothing and posts no
                // event.
                if (mCameraId == _current_camera_id) {
                    return;
                }

                // A null format leaves mCameraId unchanged and posts no event.
                if (_captureFormat != null) {
                    mCameraId = _current_camera_id;
                    Size _captureSize = new Size(_captureFormat.width, _captureFormat.height);
                    // For example, switching from a 1280x720 camera to one capturing 1920x1080
                    // restarts the push at 1920x1080. When mResolution is still null because
                    // onCameraOpen has not fired, no restart happens.
                    if (mResolution != null && !_captureSize.equals(mResolution)) {
                        Log.v(TAG, "当前分辨率和上一次分辨率不一致，需要重新推流" + mResolution.width + "x" + mResolution.height);

                        restartPushStream(_captureSize);
                    } else {
                        Log.v(TAG, "当前分辨率和上一次分辨率一致，无需重新推流");
                    }

                    // Posted whether or not the push was restarted.
                    EventBus.getDefault().post(new CameraSwitchEvent(_captureSize));
                }

            }

            @Override
            public void onCameraSwitchError(String s) {
                Log.e(TAG, "Camera switch error: " + s);
            }
        });
    }


    /**
     * Nulls the capturer even when stopCapture is interrupted, so openCamera can run again. The
     * helper is disposed after capture has stopped.
     */
    public void closeCamera() {
        if (mVideoCapturer != null) {
            try {
                mVideoCapturer.stopCapture();
            } catch (InterruptedException e) {
                Log.e(TAG, "Failed to stop camera capture: " + e.getMessage());
            }
            mVideoCapturer = null;
        }
        if (mSurfaceTextureHelper != null) {
            mSurfaceTextureHelper.dispose();
            mSurfaceTextureHelper = null;
        }
    }


    /**
     * Called through openCamera with the camera id and the capture size the capturer reports.
     */
    public interface CameraEventHandler {
        void onCameraOpen(int cameraId, Size mResolution);
    }

    //----------------开启相机-----------------------
    public void openCamera(SurfaceHolder holder, int _cameraId, Size _previewSize, CameraEventHandler eventsHandler) {

        // A second openCamera does nothing until closeCamera has cleared the capturer.
        if (mVideoCapturer != null) return;

        if (_cameraId != 1 && _cameraId != 0) {
            return;
        }
        String deviceName = CameraEnumerationAndroid.getDeviceName(_cameraId);

        // Returns before any state is stored when no device name is found for the id.
        if (TextUtils.isEmpty(deviceName)) {
            return;
        }

        // Stored before the capturer is created, so these values stay set even if creation fails
        // below.
        this.mSurfaceHolder = holder;
        this.mCameraId = _cameraId;

        Log.d(TAG, "Opening camera: " + deviceName);


        mVideoCapturer = VideoCapturerAndroid.create(deviceName, new CameraVideoCapturer.CameraEventsHandler() {
            @Override
            public void onCameraError(String s) {
                Log.e(TAG, "onCameraError: " + s);
            }

            @Override
            public void onCameraFreezed(String s) {
                Log.e(TAG, "onCameraFreezed: " + s);
            }

            @Override
            public void onCameraOpening(int i) {
                Log.d(TAG, "onCameraOpening: " + i);
            }

            @Override
            public void onCameraOpen(int _cameraId, Size mResolution) {
                // Records the size the camera really opened with, which later switch comparisons
                // use.
                AndroidCameraThread.this.mResolution = mResolution;

                if (eventsHandler != null) {
                    eventsHandler.onCameraOpen(_cameraId, mResolution);
                }
            }

            @Override
            public void onFirstFrameAvailable() {
                Log.d(TAG, "onFirstFrameAvailable: ");
            }

            @Override
            public void onCameraClosed() {
                Log.d(TAG, "onCameraClosed: ");
            }
        });


        if (mVideoCapturer == null) {
            Log.e(TAG, "Failed to open camera");
            return;
        }


        mSurfaceTextureHelper = SurfaceTextureHelper.create("Camera SurfaceTextureHelper", null);


        // When the helper cannot be created, Rtc is told to force stop. mVideoCapturer stays set,
        // so later openCamera calls return early until closeCamera runs.
        if (mSurfaceTextureHelper == null) {
            //这里强制退出rtc流程
            Rtc.notifyForceStop(1);
            return;
        }

        // _previewSize must not be null; its width and height become the requested capture size.
        Log.d(TAG, "调度台强拉: mPreviewSize " + _previewSize.width + "  height:" + _previewSize.height);
        mVideoCapturer.startCapture(_previewSize.width, _previewSize.height, ConfigManager.getInstance().getFrame(),
                mSurfaceTextureHelper, this.mContext, holder);

    }

    /**
     * 切换分辨率时,相机分辨率重新作调整
     *
     * @param _captureSize 新的采集分辨率
     */
    public synchronized void changeCaptureFormat(final Size _captureSize) {
        // Unlike switchCamera, the callback below restarts the push even when the format equals
        // mResolution. A restart only happens if pushUrl is set.
        if (mVideoCapturer == null) {
            Log.i(TAG, "restartPushStream: mVideoCapturer is null");
            return;
        }

        //分辨率修改后,按相机实际采用的分辨率重新推流
        mVideoCapturer.changeCaptureFormat(_captureSize.width, _captureSize.height, ConfigManager.getInstance().getFrame(),
                format -> restartPushStream(new Size(format.width, format.height)));

    }

    @Override
    public void run() {
        super.run();
    }
}
