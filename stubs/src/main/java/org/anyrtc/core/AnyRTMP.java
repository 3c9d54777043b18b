/*
 * Stand-in for anyRTC's RTMP SDK (org.anyrtc.core, a native media engine; not served here): the
 * process-wide entry that hands out the shared EGL context of the renderers. The push and play
 * kits (RTMPHosterKit, RTMPGuestKit) stand in for the engine's streams.
 */
package org.anyrtc.core;

import org.webrtc.EglBase;

public class AnyRTMP {

    private static final AnyRTMP INSTANCE = new AnyRTMP();

    private final EglBase eglBase = EglBase.create();

    public static AnyRTMP Inst() {
        return INSTANCE;
    }

    public EglBase Egl() {
        return eglBase;
    }
}
