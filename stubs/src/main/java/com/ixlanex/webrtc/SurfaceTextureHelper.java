/*
 * Stand-in for SurfaceTextureHelper of the maker's WebRTC-derived camera package com.ixlanex.webrtc
 * (a binary beside librtcengine, served by no registry): a SurfaceTexture that camera frames can
 * go to when there is no preview surface, with its own handler thread. No GL rendering here.
 */
package com.ixlanex.webrtc;

import android.graphics.SurfaceTexture;
import android.opengl.EGLContext;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

public class SurfaceTextureHelper {
    private static final String TAG = "SurfaceTextureHelper";

    private final HandlerThread thread;
    private final Handler handler;
    private final SurfaceTexture surfaceTexture;

    /** Null when the texture cannot be made. sharedContext is not used here. */
    public static SurfaceTextureHelper create(String threadName, EGLContext sharedContext) {
        HandlerThread thread = new HandlerThread(threadName);
        thread.start();
        try {
            return new SurfaceTextureHelper(thread, new SurfaceTexture(0));
        } catch (RuntimeException e) {
            Log.e(TAG, threadName + " create failure", e);
            thread.quitSafely();
            return null;
        }
    }

    private SurfaceTextureHelper(HandlerThread thread, SurfaceTexture surfaceTexture) {
        this.thread = thread;
        this.handler = new Handler(thread.getLooper());
        this.surfaceTexture = surfaceTexture;
    }

    public SurfaceTexture getSurfaceTexture() {
        return surfaceTexture;
    }

    public Handler getHandler() {
        return handler;
    }

    public void dispose() {
        surfaceTexture.release();
        thread.quitSafely();
    }
}
