/*
 * Stand-in for anyRTC's RTMP SDK (org.anyrtc.core, not served here): the events of a push
 * (RTMPHosterKit), called on the kit's own thread.
 */
package org.anyrtc.core;

public interface RTMPHosterHelper {
    void OnRtmpStreamOK();

    void OnRtmpStreamReconnecting(int times);

    void OnRtmpStreamStatus(int delayMs, int netBand);

    void OnRtmpStreamFailed(int code);

    void OnRtmpStreamClosed();
}
