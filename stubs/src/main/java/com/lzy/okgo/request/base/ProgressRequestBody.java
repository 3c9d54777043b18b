// Stand-in for OkGo 3's ProgressRequestBody (com.lzy.net:okgo is not served here).
package com.lzy.okgo.request.base;

import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.utils.HttpUtils;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/** Wraps a body and reports how much of it has been written. */
public class ProgressRequestBody<T> extends RequestBody {

    private final RequestBody requestBody;
    private final Callback<T> callback;
    private UploadInterceptor interceptor;

    ProgressRequestBody(RequestBody request, Callback<T> callback) {
        this.requestBody = request;
        this.callback = callback;
    }

    @Override
    public MediaType contentType() {
        return requestBody.contentType();
    }

    @Override
    public long contentLength() {
        try {
            return requestBody.contentLength();
        } catch (IOException e) {
            return -1;
        }
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        CountingSink countingSink = new CountingSink(sink);
        BufferedSink bufferedSink = Okio.buffer(countingSink);
        requestBody.writeTo(bufferedSink);
        bufferedSink.flush();
    }

    private void onProgress(final Progress progress) {
        if (interceptor != null) {
            interceptor.uploadProgress(progress);
        } else if (callback != null) {
            HttpUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    callback.uploadProgress(progress);
                }
            });
        }
    }

    private final class CountingSink extends ForwardingSink {
        private final Progress progress;

        CountingSink(Sink delegate) {
            super(delegate);
            progress = new Progress();
            progress.totalSize = contentLength();
        }

        @Override
        public void write(Buffer source, long byteCount) throws IOException {
            super.write(source, byteCount);
            Progress.changeProgress(progress, byteCount, new Progress.Action() {
                @Override
                public void call(Progress progress) {
                    onProgress(progress);
                }
            });
        }
    }

    public void setInterceptor(UploadInterceptor interceptor) {
        this.interceptor = interceptor;
    }

    /** Takes the upload progress instead of the callback (used by OkUpload's tasks). */
    public interface UploadInterceptor {
        void uploadProgress(Progress progress);
    }
}
