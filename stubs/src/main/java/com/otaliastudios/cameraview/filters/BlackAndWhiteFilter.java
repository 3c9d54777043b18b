/*
 * Stand-in for CameraView (com.otaliastudios:cameraview) as the project modified it: the camera
 * is a device; this is a plain version with only the members the project calls.
 */
package com.otaliastudios.cameraview.filters;

import android.hardware.Camera;

import com.otaliastudios.cameraview.filter.Filter;

public class BlackAndWhiteFilter implements Filter {
    @Override
    public String getColorEffect() {
        return Camera.Parameters.EFFECT_MONO;
    }
}
