package com.galdetia.pocstar.network.callback;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

import java.io.File;

/**
 * Saves a download as destFileDir/destFileName: onProgress hears the percentage done, onSuccess
 * gets the saved file.
 */
public abstract class FileCallback extends com.lzy.okgo.callback.FileCallback {

    public FileCallback(String destFileDir, String destFileName) {
        super(destFileDir, destFileName);
    }

    public abstract void onSuccess(File file);

    public void onProgress(int percent) {
    }

    @Override
    public void onSuccess(Response<File> response) {
        onSuccess(response.body());
    }

    @Override
    public void downloadProgress(Progress progress) {
        onProgress((int) (progress.fraction * 100));
    }
}
