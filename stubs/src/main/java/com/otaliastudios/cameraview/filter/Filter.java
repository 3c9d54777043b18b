/*
 * Stand-in for CameraView (com.otaliastudios:cameraview) as the project modified it: the camera
 * is a device; this is a plain version with only the members the project calls.
 */
package com.otaliastudios.cameraview.filter;

/** A preview effect; this stand-in maps it to the camera's colour effect (Camera.Parameters). */
public interface Filter {
    /** The Camera.Parameters colour effect that gives this filter. */
    String getColorEffect();
}
