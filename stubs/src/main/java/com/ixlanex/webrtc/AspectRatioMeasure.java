/*
 * Part of the stand-in for the maker's WebRTC-derived camera package com.ixlanex.webrtc (a binary
 * beside librtcengine, served by no registry): the measuring rule of AspectRatioSurfaceView and
 * AspectRatioGLSurfaceView.
 */
package com.ixlanex.webrtc;

import android.view.View;

class AspectRatioMeasure {
    boolean enabled = true;
    int videoWidth;
    int videoHeight;

    /**
     * The largest size inside the space the parent gives that keeps the video's ratio, the video
     * turned to the space's own orientation (a 640x480 frame in a portrait space counts as
     * 480x640). Null to keep the view's usual measure: disabled, no video size yet, or an
     * unspecified space.
     */
    int[] measure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        if (!enabled || videoWidth <= 0 || videoHeight <= 0 || width <= 0 || height <= 0) {
            return null;
        }
        int ratioWidth = videoWidth;
        int ratioHeight = videoHeight;
        if ((width < height) != (videoWidth < videoHeight)) {
            ratioWidth = videoHeight;
            ratioHeight = videoWidth;
        }
        if ((long) width * ratioHeight > (long) height * ratioWidth) {
            width = (int) ((long) height * ratioWidth / ratioHeight);
        } else {
            height = (int) ((long) width * ratioHeight / ratioWidth);
        }
        return new int[]{width, height};
    }
}
