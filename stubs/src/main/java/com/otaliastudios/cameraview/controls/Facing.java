/*
 * Stand-in for CameraView (com.otaliastudios:cameraview) as the project modified it: the camera
 * is a device; this is a plain version with only the members the project calls.
 */
package com.otaliastudios.cameraview.controls;

/** Which camera the view opens: back, front, or the device's extra (infrared) camera. */
public enum Facing {
    BACK, FRONT, RED
}
