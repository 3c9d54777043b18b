/*
 * Scans every camera index, reusing one CameraInfo, and stops at the first front-facing one; with
 * no cameras the loop never runs and false comes back.
 */
package com.talladex.interphone.utils;

import android.hardware.Camera;

/**
 * Camera facts.
 */
public class CameraUtils {

    public static boolean hasFrontFacingCamera() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                return true;
            }
        }
        return false;
    }
}
