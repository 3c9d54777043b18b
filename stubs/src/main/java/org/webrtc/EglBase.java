/*
 * Stand-in for WebRTC's org.webrtc.EglBase (org.webrtc:google-webrtc, not served here), as far as
 * the anyRTC RTMP kit hands it out: a shared rendering context that renderers are initialised
 * with. No EGL context is made; nothing is drawn.
 */
package org.webrtc;

public class EglBase {

    /** The context a renderer shares. */
    public static class Context {
    }

    private final Context context = new Context();

    public static EglBase create() {
        return new EglBase();
    }

    public Context getEglBaseContext() {
        return context;
    }

    public void release() {
    }
}
