/*
 * Stand-in for CameraVideoCapturer of the maker's WebRTC-derived camera package com.ixlanex.webrtc
 * (a binary beside librtcengine, served by no registry): the callbacks of a camera capturer.
 */
package com.ixlanex.webrtc;

public interface CameraVideoCapturer {

    interface CameraEventsHandler {
        void onCameraError(String errorDescription);

        void onCameraFreezed(String errorDescription);

        void onCameraOpening(int cameraId);

        /** The camera runs; resolution is the capture size it really uses. */
        void onCameraOpen(int cameraId, Size resolution);

        void onFirstFrameAvailable();

        void onCameraClosed();
    }

    interface CameraSwitchHandler {
        /** The capturer now runs cameraId with captureFormat. */
        void onCameraSwitchDone(int cameraId, CameraEnumerationAndroid.CaptureFormat captureFormat);

        void onCameraSwitchError(String errorDescription);
    }
}
