/*
 * Stand-in for anyRTC's RTMP SDK (org.anyrtc.core, a native media engine; not served here): a
 * push of the camera to an RTMP URL. The camera is not opened and nothing is encoded; starting a
 * push opens a connection to the URL's server (see RtmpConnection) and reports OnRtmpStreamOK when
 * it is open, OnRtmpStreamFailed when it cannot be opened and OnRtmpStreamClosed when the server
 * closes it. Stopping a push closes the connection.
 */
package org.anyrtc.core;

import android.app.Activity;

public class RTMPHosterKit {

    private final RTMPHosterHelper helper;
    private long renderPointer;
    private boolean frontCamera;
    private int captureFormat = 480;
    private boolean audioEnabled = true;
    private boolean videoEnabled = true;
    private RtmpConnection connection;

    public RTMPHosterKit(Activity activity, RTMPHosterHelper helper) {
        this.helper = helper;
    }

    public void SetVideoCapturer(long renderPointer, boolean frontCamera) {
        this.renderPointer = renderPointer;
        this.frontCamera = frontCamera;
    }

    public synchronized void StartRtmpStream(String url) {
        if (connection != null) connection.stop();
        connection = new RtmpConnection(url, new RtmpConnection.Events() {
            @Override
            public void onOpened() {
                helper.OnRtmpStreamOK();
            }

            @Override
            public void onFailed() {
                helper.OnRtmpStreamFailed(-1);
            }

            @Override
            public void onClosedByServer() {
                helper.OnRtmpStreamClosed();
            }
        });
        connection.start();
    }

    public synchronized void StopRtmpStream() {
        if (connection != null) {
            connection.stop();
            connection = null;
        }
    }

    public void SwitchCamera() {
        frontCamera = !frontCamera;
    }

    public void changeCaptureFormat(int format) {
        captureFormat = format;
    }

    public void SetAudioEnable(boolean enabled) {
        audioEnabled = enabled;
    }

    public void SetVideoEnable(boolean enabled) {
        videoEnabled = enabled;
    }

    public void Clear() {
        StopRtmpStream();
    }
}
