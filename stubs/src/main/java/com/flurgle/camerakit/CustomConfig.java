/*
 * Holds the recording size and quality flags that CameraView11 reads when recording starts.
 */
package com.flurgle.camerakit;

/**
 * Stand-in for the CameraKit fork's CustomConfig (not served here): the recording size and quality
 * the app's configuration asks for.
 */
public class CustomConfig {
    private boolean needSetVedioSize;
    private boolean setprofile;
    private int setVedioHeight;
    private int setVedioWith;

    public boolean isNeedSetVedioSize() {
        return needSetVedioSize;
    }

    public void setNeedSetVedioSize(boolean needSetVedioSize) {
        this.needSetVedioSize = needSetVedioSize;
    }

    public boolean isSetprofile() {
        return setprofile;
    }

    public void setSetprofile(boolean setprofile) {
        this.setprofile = setprofile;
    }

    public int getSetVedioHeight() {
        return setVedioHeight;
    }

    public void setSetVedioHeight(int setVedioHeight) {
        this.setVedioHeight = setVedioHeight;
    }

    public int getSetVedioWith() {
        return setVedioWith;
    }

    public void setSetVedioWith(int setVedioWith) {
        this.setVedioWith = setVedioWith;
    }
}
