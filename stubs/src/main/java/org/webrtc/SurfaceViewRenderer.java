/*
 * Stand-in for WebRTC's org.webrtc.SurfaceViewRenderer (not served here): the SurfaceView that
 * video frames are drawn on. With no media engine here no frame arrives, so it stays blank; it
 * keeps whether it was initialised and whether it mirrors.
 */
package org.webrtc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class SurfaceViewRenderer extends SurfaceView implements VideoRenderer.Callbacks {

    private boolean initialized;
    private boolean mirror;
    private RendererCommon.RendererEvents rendererEvents;

    public SurfaceViewRenderer(Context context) {
        super(context);
    }

    public SurfaceViewRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(EglBase.Context sharedContext, RendererCommon.RendererEvents rendererEvents) {
        this.rendererEvents = rendererEvents;
        initialized = true;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void setMirror(boolean mirror) {
        this.mirror = mirror;
    }

    public boolean isMirror() {
        return mirror;
    }

    public void release() {
        initialized = false;
        rendererEvents = null;
    }
}
