// Stand-in for OkGo 3's FileConvert (com.lzy.net:okgo is not served here).
package com.lzy.okgo.convert;

import android.os.Environment;
import android.text.TextUtils;

import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.utils.HttpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import okhttp3.ResponseBody;

/** Writes the body into destFileDir/destFileName and reports download progress to the callback. */
public class FileConvert implements Converter<File> {
    public static final String DM_TARGET_FOLDER = File.separator + "download" + File.separator;

    private String folder;
    private String fileName;
    private Callback<File> callback;

    public FileConvert() {
        this(null);
    }

    public FileConvert(String fileName) {
        this(Environment.getExternalStorageDirectory() + DM_TARGET_FOLDER, fileName);
    }

    public FileConvert(String folder, String fileName) {
        this.folder = folder;
        this.fileName = fileName;
    }

    public void setCallback(Callback<File> callback) {
        this.callback = callback;
    }

    @Override
    public File convertResponse(okhttp3.Response response) throws Throwable {
        String url = response.request().url().toString();
        if (TextUtils.isEmpty(folder)) folder = Environment.getExternalStorageDirectory() + DM_TARGET_FOLDER;
        if (TextUtils.isEmpty(fileName)) fileName = HttpUtils.getNetFileName(response, url);

        File dir = new File(folder);
        dir.mkdirs();
        File file = new File(dir, fileName);
        // Only a file at this path is removed here, since File.delete leaves a non-empty directory
        // in place; OkGo's FileConvert clears the path with IOUtils.delFileOrFolder, which also
        // deletes a folder together with its contents.
        if (file.exists()) file.delete();

        ResponseBody body = response.body();
        if (body == null) return null;
        Progress progress = new Progress();
        progress.totalSize = body.contentLength();
        progress.fileName = fileName;
        progress.filePath = file.getAbsolutePath();
        progress.status = Progress.LOADING;
        progress.url = url;
        progress.tag = url;
        try (InputStream in = body.byteStream(); FileOutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
                Progress.changeProgress(progress, len, new Progress.Action() {
                    @Override
                    public void call(final Progress progress) {
                        onProgress(progress);
                    }
                });
            }
            out.flush();
        }
        return file;
    }

    private void onProgress(final Progress progress) {
        if (callback == null) return;
        HttpUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callback.downloadProgress(progress);
            }
        });
    }
}
