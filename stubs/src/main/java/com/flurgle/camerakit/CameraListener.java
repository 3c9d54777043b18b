package com.flurgle.camerakit;

import java.io.File;

/**
 * Stand-in for CameraKit's CameraListener (com.flurgle.camerakit fork, not served here): the
 * camera view's callbacks; each does nothing unless overridden.
 */
public abstract class CameraListener {

    public void onCameraOpened() {
    }

    public void onCameraClosed() {
    }

    public void onPictureTaken(byte[] jpeg) {
    }

    public void onVideoTaken(File video) {
    }
}
