/*
 * Stand-in for anyRTC's RTMP SDK (org.anyrtc.core, not served here): the events of a play
 * (RTMPGuestKit), called on the kit's own thread.
 */
package org.anyrtc.core;

public interface RTMPGuestHelper {
    void OnRtmplayerOK();

    void OnRtmplayerStatus(int cacheTime, int curBitrate);

    void OnRtmplayerCache(int time);

    void OnRtmplayerClosed(int errcode);
}
