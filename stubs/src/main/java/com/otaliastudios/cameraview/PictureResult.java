/*
 * Stand-in for CameraView (com.otaliastudios:cameraview) as the project modified it: the camera
 * is a device; this is a plain version with only the members the project calls.
 */
package com.otaliastudios.cameraview;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** A JPEG the camera took. */
public class PictureResult {
    private final byte[] data;

    PictureResult(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }

    /** Writes the JPEG to file on a worker thread; the callback runs on the main thread. */
    public void toFile(File file, FileCallback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            File saved = file;
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(data);
            } catch (IOException e) {
                saved = null;
            }
            File result = saved;
            main.post(() -> callback.onFileReady(result));
        }, "CameraViewSave").start();
    }
}
