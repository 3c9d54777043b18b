/*
 * Stand-in for anyRTC's RTMP SDK (org.anyrtc.core, a native media engine; not served here): a play
 * of an RTMP URL into a renderer. Nothing is decoded or drawn; starting a play opens a connection to
 * the URL's server (see RtmpConnection) and reports OnRtmplayerOK when it is open and
 * OnRtmplayerClosed when it cannot be opened or the server closes it.
 */
package org.anyrtc.core;

import android.app.Activity;

public class RTMPGuestKit {

    private final RTMPGuestHelper helper;
    private long renderPointer;
    private RtmpConnection connection;

    public RTMPGuestKit(Activity activity, RTMPGuestHelper helper) {
        this.helper = helper;
    }

    public synchronized void StartRtmpPlay(String url, long renderPointer) {
        this.renderPointer = renderPointer;
        if (connection != null) connection.stop();
        connection = new RtmpConnection(url, new RtmpConnection.Events() {
            @Override
            public void onOpened() {
                helper.OnRtmplayerOK();
            }

            @Override
            public void onFailed() {
                helper.OnRtmplayerClosed(-1);
            }

            @Override
            public void onClosedByServer() {
                helper.OnRtmplayerClosed(0);
            }
        });
        connection.start();
    }

    public synchronized void StopRtmpPlay() {
        if (connection != null) {
            connection.stop();
            connection = null;
        }
    }

    public void Clear() {
        StopRtmpPlay();
    }
}
