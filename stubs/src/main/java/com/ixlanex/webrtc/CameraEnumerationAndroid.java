/*
 * Stand-in for CameraEnumerationAndroid of the maker's WebRTC-derived camera package
 * com.ixlanex.webrtc (a binary beside librtcengine, served by no registry): names the device's
 * cameras (android.hardware.Camera) and lists the capture sizes each one offers.
 */
package com.ixlanex.webrtc;

import android.hardware.Camera;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class CameraEnumerationAndroid {
    private static final String TAG = "CameraEnumerationAndroid";

    public static class CaptureFormat {
        public final int width;
        public final int height;
        public final int framerate;

        public CaptureFormat(int width, int height, int framerate) {
            this.width = width;
            this.height = height;
            this.framerate = framerate;
        }

        @Override
        public String toString() {
            return width + "x" + height + "@" + framerate;
        }
    }

    /** "Camera 0, Facing back, Orientation 90"; null when there is no such camera. */
    public static String getDeviceName(int index) {
        Camera.CameraInfo info = getCameraInfo(index);
        if (info == null) {
            return null;
        }
        String facing = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT ? "front" : "back";
        return "Camera " + index + ", Facing " + facing + ", Orientation " + info.orientation;
    }

    /** The index of the camera getDeviceName called deviceName, -1 when none. */
    public static int getCameraIndex(String deviceName) {
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            if (deviceName != null && deviceName.equals(getDeviceName(i))) {
                return i;
            }
        }
        return -1;
    }

    static Camera.CameraInfo getCameraInfo(int index) {
        if (index < 0 || index >= Camera.getNumberOfCameras()) {
            return null;
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        try {
            Camera.getCameraInfo(index, info);
        } catch (RuntimeException e) {
            Log.e(TAG, "getCameraInfo failed on index " + index, e);
            return null;
        }
        return info;
    }

    /** The supported size closest to width x height (smallest sum of the differences). */
    static Camera.Size getClosestSupportedSize(List<Camera.Size> sizes, int width, int height) {
        Camera.Size best = null;
        for (Camera.Size size : sizes) {
            if (best == null || distance(size, width, height) < distance(best, width, height)) {
                best = size;
            }
        }
        return best;
    }

    /** The supported frame rate range (in fps x 1000) closest to framerate. */
    static int[] getClosestSupportedFramerateRange(List<int[]> ranges, int framerate) {
        int[] best = null;
        int wanted = framerate * 1000;
        for (int[] range : new ArrayList<>(ranges)) {
            if (best == null || rangeDistance(range, wanted) < rangeDistance(best, wanted)) {
                best = range;
            }
        }
        return best;
    }

    private static int distance(Camera.Size size, int width, int height) {
        return Math.abs(size.width - width) + Math.abs(size.height - height);
    }

    private static int rangeDistance(int[] range, int wanted) {
        int min = range[Camera.Parameters.PREVIEW_FPS_MIN_INDEX];
        int max = range[Camera.Parameters.PREVIEW_FPS_MAX_INDEX];
        return Math.abs(max - wanted) + (wanted >= min ? 0 : min - wanted);
    }
}
