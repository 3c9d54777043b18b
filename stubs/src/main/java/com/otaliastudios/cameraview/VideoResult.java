/*
 * Stand-in for CameraView (com.otaliastudios:cameraview) as the project modified it: the camera
 * is a device; this is a plain version with only the members the project calls.
 */
package com.otaliastudios.cameraview;

import java.io.File;

public class VideoResult {
    public static final int REASON_USER = 0;
    public static final int REASON_MAX_SIZE_REACHED = 1;
    public static final int REASON_MAX_DURATION_REACHED = 2;

    private final File file;
    private final int terminationReason;

    VideoResult(File file, int terminationReason) {
        this.file = file;
        this.terminationReason = terminationReason;
    }

    public File getFile() {
        return file;
    }

    public int getTerminationReason() {
        return terminationReason;
    }
}
