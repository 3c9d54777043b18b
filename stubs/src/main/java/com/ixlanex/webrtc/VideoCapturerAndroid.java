/*
 * Stand-in for VideoCapturerAndroid of the maker's WebRTC-derived camera package
 * com.ixlanex.webrtc (a binary beside librtcengine, served by no registry): drives one camera
 * through android.hardware.Camera on the caller's thread, shows its preview on the given surface
 * holder (else on the SurfaceTextureHelper's texture), picks the supported size and frame rate
 * closest to the request, switches cameras and changes the capture size. Frames are not handed
 * to a media engine here.
 */
package com.ixlanex.webrtc;

import android.content.Context;
import android.hardware.Camera;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import java.io.IOException;

public class VideoCapturerAndroid implements CameraVideoCapturer {
    private static final String TAG = "VideoCapturerAndroid";

    /** Told the capture format that the camera really uses after changeCaptureFormat. */
    public interface CaptureFormatChangeHandler {
        void onCaptureFormatChanged(CameraEnumerationAndroid.CaptureFormat format);
    }

    private final CameraEventsHandler eventsHandler;
    private int cameraId;
    private Camera camera;
    private Camera.CameraInfo info;
    private CameraEnumerationAndroid.CaptureFormat captureFormat;
    private int requestedWidth;
    private int requestedHeight;
    private int requestedFramerate;
    private SurfaceTextureHelper surfaceHelper;
    private Context applicationContext;
    private SurfaceHolder holder;
    private boolean firstFrameReported;

    /** Null when no camera has the name deviceName. */
    public static VideoCapturerAndroid create(String deviceName, CameraEventsHandler eventsHandler) {
        int cameraId = CameraEnumerationAndroid.getCameraIndex(deviceName);
        if (cameraId < 0) {
            return null;
        }
        return new VideoCapturerAndroid(cameraId, eventsHandler);
    }

    private VideoCapturerAndroid(int cameraId, CameraEventsHandler eventsHandler) {
        this.cameraId = cameraId;
        this.eventsHandler = eventsHandler;
    }

    public synchronized void startCapture(int width, int height, int framerate, SurfaceTextureHelper surfaceHelper,
                                          Context applicationContext, SurfaceHolder holder) {
        this.requestedWidth = width;
        this.requestedHeight = height;
        this.requestedFramerate = framerate;
        this.surfaceHelper = surfaceHelper;
        this.applicationContext = applicationContext;
        this.holder = holder;
        openCamera();
    }

    public synchronized void stopCapture() throws InterruptedException {
        if (camera != null) {
            closeCamera();
            if (eventsHandler != null) {
                eventsHandler.onCameraClosed();
            }
        }
    }

    public synchronized void switchCamera(CameraSwitchHandler switchHandler) {
        int count = Camera.getNumberOfCameras();
        if (count < 2) {
            reportSwitchError(switchHandler, "No camera to switch to.");
            return;
        }
        if (camera == null) {
            reportSwitchError(switchHandler, "Camera is not running.");
            return;
        }
        closeCamera();
        cameraId = (cameraId + 1) % count;
        if (!openCamera()) {
            reportSwitchError(switchHandler, "Camera " + cameraId + " failed to open.");
            return;
        }
        if (switchHandler != null) {
            switchHandler.onCameraSwitchDone(cameraId, captureFormat);
        }
    }

    public synchronized void changeCaptureFormat(int width, int height, int framerate,
                                                 CaptureFormatChangeHandler changeHandler) {
        if (camera == null) {
            Log.e(TAG, "changeCaptureFormat: camera is not running");
            return;
        }
        requestedWidth = width;
        requestedHeight = height;
        requestedFramerate = framerate;
        closeCamera();
        if (openCamera() && changeHandler != null) {
            changeHandler.onCaptureFormatChanged(captureFormat);
        }
    }

    /** The rotation of the camera's frames against the device's natural orientation. */
    public int getFrameOrientation() {
        if (info == null) {
            return 0;
        }
        int rotation = getDeviceOrientation();
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
            rotation = 360 - rotation;
        }
        return (info.orientation + rotation) % 360;
    }

    /** The preview rotation that shows the camera upright on the current display. */
    public int getDisplayOrientation() {
        if (info == null) {
            return 0;
        }
        int degrees = getDeviceOrientation();
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            return (360 - (info.orientation + degrees) % 360) % 360;
        }
        return (info.orientation - degrees + 360) % 360;
    }

    /** Applies getDisplayOrientation to the running camera's preview. */
    public synchronized void setDisplayOrientation() {
        if (camera != null) {
            camera.setDisplayOrientation(getDisplayOrientation());
        }
    }

    private boolean openCamera() {
        if (eventsHandler != null) {
            eventsHandler.onCameraOpening(cameraId);
        }
        try {
            info = CameraEnumerationAndroid.getCameraInfo(cameraId);
            camera = Camera.open(cameraId);
            Camera.Parameters parameters = camera.getParameters();
            Camera.Size size = CameraEnumerationAndroid.getClosestSupportedSize(
                    parameters.getSupportedPreviewSizes(), requestedWidth, requestedHeight);
            int[] range = CameraEnumerationAndroid.getClosestSupportedFramerateRange(
                    parameters.getSupportedPreviewFpsRange(), requestedFramerate);
            parameters.setPreviewSize(size.width, size.height);
            if (range != null) {
                parameters.setPreviewFpsRange(range[Camera.Parameters.PREVIEW_FPS_MIN_INDEX],
                        range[Camera.Parameters.PREVIEW_FPS_MAX_INDEX]);
            }
            camera.setParameters(parameters);
            if (holder != null) {
                camera.setPreviewDisplay(holder);
            } else if (surfaceHelper != null) {
                camera.setPreviewTexture(surfaceHelper.getSurfaceTexture());
            }
            camera.setDisplayOrientation(getDisplayOrientation());
            firstFrameReported = false;
            camera.setPreviewCallback((data, previewCamera) -> {
                if (!firstFrameReported) {
                    firstFrameReported = true;
                    if (eventsHandler != null) {
                        eventsHandler.onFirstFrameAvailable();
                    }
                }
            });
            camera.startPreview();
            captureFormat = new CameraEnumerationAndroid.CaptureFormat(size.width, size.height,
                    range == null ? requestedFramerate : range[Camera.Parameters.PREVIEW_FPS_MAX_INDEX] / 1000);
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "open camera " + cameraId + " failed", e);
            closeCamera();
            if (eventsHandler != null) {
                eventsHandler.onCameraError("Camera " + cameraId + ": " + e.getMessage());
            }
            return false;
        }
        if (eventsHandler != null) {
            eventsHandler.onCameraOpen(cameraId, new Size(captureFormat.width, captureFormat.height));
        }
        return true;
    }

    private void closeCamera() {
        if (camera == null) {
            return;
        }
        try {
            camera.setPreviewCallback(null);
            camera.stopPreview();
        } finally {
            camera.release();
            camera = null;
        }
    }

    private int getDeviceOrientation() {
        if (applicationContext == null) {
            return 0;
        }
        WindowManager windowManager = (WindowManager) applicationContext.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            return 0;
        }
        switch (windowManager.getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            default:
                return 0;
        }
    }

    private static void reportSwitchError(CameraSwitchHandler switchHandler, String description) {
        Log.e(TAG, description);
        if (switchHandler != null) {
            switchHandler.onCameraSwitchError(description);
        }
    }
}
