/*
 * Stand-in for CameraView (com.otaliastudios:cameraview) as the project modified it: the camera
 * is a device; this is a plain version with only the members the project calls.
 */
package com.otaliastudios.cameraview;

public abstract class CameraListener {
    public void onCameraError(CameraException exception) {
    }

    public void onPictureTaken(PictureResult result) {
    }

    public void onVideoTaken(VideoResult result) {
    }

    public void onVideoRecordingStart() {
    }

    public void onVideoRecordingEnd() {
    }
}
