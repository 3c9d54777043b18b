/*
 * Stand-in for AspectRatioGLSurfaceView of the maker's WebRTC-derived camera package com.ixlanex.webrtc
 * (a binary beside librtcengine, served by no registry): a GLSurfaceView that keeps the aspect ratio
 * of the video it shows (see AspectRatioMeasure).
 */
package com.ixlanex.webrtc;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

public class AspectRatioGLSurfaceView extends GLSurfaceView {
    private final AspectRatioMeasure aspectRatio = new AspectRatioMeasure();

    public AspectRatioGLSurfaceView(Context context) {
        this(context, null);
    }

    public AspectRatioGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Off: the view takes the whole space its layout gives it. */
    public void setAspectRatioEnabled(boolean enabled) {
        aspectRatio.enabled = enabled;
        requestLayout();
    }

    /** Fits the view to the ratio of a videoWidth x videoHeight video, turned to the view's orientation. */
    public void setAspectRatioFillAuto(int videoWidth, int videoHeight) {
        aspectRatio.videoWidth = videoWidth;
        aspectRatio.videoHeight = videoHeight;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int[] size = aspectRatio.measure(widthMeasureSpec, heightMeasureSpec);
        if (size == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            setMeasuredDimension(size[0], size[1]);
        }
    }
}
