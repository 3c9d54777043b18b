/*
 * Stand-in for CameraView (com.otaliastudios:cameraview) as the project modified it: the camera
 * is a device; this is a plain version with only the members the project calls.
 */
package com.otaliastudios.cameraview.frame;

import com.otaliastudios.cameraview.size.Size;

/** One preview frame (NV21 bytes of the camera preview). */
public class Frame {
    private final byte[] data;
    private final Size size;

    public Frame(byte[] data, Size size) {
        this.data = data;
        this.size = size;
    }

    public byte[] getData() {
        return data;
    }

    public Size getSize() {
        return size;
    }
}
