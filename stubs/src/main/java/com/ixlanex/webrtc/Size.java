/*
 * Stand-in for Size of the maker's WebRTC-derived camera package com.ixlanex.webrtc, shipped as a
 * binary beside the native media engine librtcengine and served by no registry: a width and height
 * in pixels, equal when both are.
 */
package com.ixlanex.webrtc;

public class Size {
    public int width;
    public int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof Size)) {
            return false;
        }
        Size size = (Size) other;
        return width == size.width && height == size.height;
    }

    @Override
    public int hashCode() {
        return 65537 * width + 1 + height;
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }
}
