/*
 * Stand-in for CameraView (com.otaliastudios:cameraview) as the project modified it: the camera
 * is a device; this is a plain version with only the members the project calls.
 */
package com.otaliastudios.cameraview.size;

import java.util.List;

/** Picks, from the sizes the camera offers, the ones to use, best first. */
public interface SizeSelector {
    List<Size> select(List<Size> source);
}
