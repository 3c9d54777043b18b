/*
 * Stand-in for WebRTC's org.webrtc.RendererCommon (not served here): the renderer events that
 * SurfaceViewRenderer.init takes.
 */
package org.webrtc;

public class RendererCommon {

    public interface RendererEvents {
        void onFirstFrameRendered();

        void onFrameResolutionChanged(int videoWidth, int videoHeight, int rotation);
    }
}
