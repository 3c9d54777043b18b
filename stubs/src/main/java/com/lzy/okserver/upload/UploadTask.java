// Stand-in for OkServer 2's UploadTask (com.lzy.net:okserver is not served here).
package com.lzy.okserver.upload;

import com.lzy.okgo.adapter.Call;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.ProgressRequestBody;
import com.lzy.okgo.request.base.Request;
import com.lzy.okgo.utils.HttpUtils;
import com.lzy.okserver.OkUpload;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Runs one upload request on OkUpload's thread and tells its listeners (on the main thread) of
 * start, progress, error, finish (with the converted body) and removal.
 */
public class UploadTask<T> implements Runnable {

    public Progress progress;
    public Map<Object, UploadListener<T>> listeners;
    private Call<T> call;

    public UploadTask(String tag, Request<T, ? extends Request> request) {
        if (tag == null) throw new NullPointerException("tag == null");
        progress = new Progress();
        progress.tag = tag;
        progress.url = request.getBaseUrl();
        progress.status = Progress.NONE;
        progress.totalSize = -1;
        progress.request = request;
        listeners = new LinkedHashMap<>();
    }

    /**
     * The priority is only stored here: start() hands tasks straight to OkUpload's single thread,
     * which runs them in the order they were started, while OkServer's upload executor runs
     * waiting tasks by priority.
     */
    public UploadTask<T> priority(int priority) {
        progress.priority = priority;
        return this;
    }

    public UploadTask<T> extra1(Serializable extra1) {
        progress.extra1 = extra1;
        return this;
    }

    public UploadTask<T> extra2(Serializable extra2) {
        progress.extra2 = extra2;
        return this;
    }

    public UploadTask<T> extra3(Serializable extra3) {
        progress.extra3 = extra3;
        return this;
    }

    /** Keeps the task in OkUpload's task map. */
    public UploadTask<T> save() {
        // Here the task only goes into OkUpload's in-memory map; OkServer's save() also writes the
        // progress to its database, so tasks there outlive the process.
        OkUpload.getInstance().addTask(progress.tag, this);
        return this;
    }

    public UploadTask<T> register(UploadListener<T> listener) {
        if (listener != null) {
            listeners.put(listener.tag, listener);
        }
        return this;
    }

    public void unRegister(UploadListener<T> listener) {
        listeners.remove(listener.tag);
    }

    public void unRegister(String tag) {
        listeners.remove(tag);
    }

    /** Queues the task unless it is already waiting or running; the task must be saved first. */
    public UploadTask<T> start() {
        if (OkUpload.getInstance().getTask(progress.tag) == null) {
            throw new IllegalStateException("you must call UploadTask#save() before UploadTask#start()!");
        }
        if (progress.status != Progress.WAITING && progress.status != Progress.LOADING) {
            postOnStart(progress);
            postWaiting(progress);
            OkUpload.getInstance().getThreadPool().execute(this);
        }
        return this;
    }

    public void restart() {
        pause();
        progress.status = Progress.NONE;
        progress.currentSize = 0;
        progress.fraction = 0;
        progress.speed = 0;
        start();
    }

    public void pause() {
        if (progress.status == Progress.WAITING) {
            postPause(progress);
        } else if (progress.status == Progress.LOADING) {
            progress.speed = 0;
            progress.status = Progress.PAUSE;
            if (call != null) call.cancel();
        }
    }

    public UploadTask<T> remove() {
        pause();
        OkUpload.getInstance().removeTask(progress.tag);
        final Progress removed = progress;
        HttpUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (UploadListener<T> listener : listeners.values()) {
                    listener.onRemove(removed);
                }
                listeners.clear();
            }
        });
        return this;
    }

    @Override
    public void run() {
        if (progress.status != Progress.WAITING) return;
        progress.status = Progress.LOADING;
        postLoading(progress);
        final Response<T> response;
        try {
            @SuppressWarnings("unchecked")
            Request<T, ? extends Request> request = (Request<T, ? extends Request>) progress.request;
            final Call<T> rawCall = request.adapt();
            call = rawCall;
            request.uploadInterceptor(new ProgressRequestBody.UploadInterceptor() {
                @Override
                public void uploadProgress(Progress innerProgress) {
                    if (rawCall.isCanceled()) return;
                    if (progress.status != Progress.LOADING) {
                        rawCall.cancel();
                        return;
                    }
                    progress.from(innerProgress);
                    postLoading(progress);
                }
            });
            response = rawCall.execute();
        } catch (Exception e) {
            postOnError(progress, e);
            return;
        }
        if (progress.status == Progress.PAUSE) return;
        if (response.isSuccessful()) {
            postOnFinish(progress, response.body());
        } else {
            postOnError(progress, response.getException());
        }
    }

    private void postOnStart(final Progress progress) {
        progress.speed = 0;
        progress.status = Progress.NONE;
        HttpUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (UploadListener<T> listener : listeners.values()) {
                    listener.onStart(progress);
                }
            }
        });
    }

    private void postWaiting(final Progress progress) {
        progress.speed = 0;
        progress.status = Progress.WAITING;
        postProgress(progress);
    }

    private void postPause(final Progress progress) {
        progress.speed = 0;
        progress.status = Progress.PAUSE;
        postProgress(progress);
    }

    private void postLoading(final Progress progress) {
        postProgress(progress);
    }

    private void postProgress(final Progress progress) {
        HttpUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (UploadListener<T> listener : listeners.values()) {
                    listener.onProgress(progress);
                }
            }
        });
    }

    private void postOnError(final Progress progress, final Throwable throwable) {
        progress.speed = 0;
        progress.status = Progress.ERROR;
        progress.exception = throwable;
        HttpUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (UploadListener<T> listener : listeners.values()) {
                    listener.onProgress(progress);
                    listener.onError(progress);
                }
            }
        });
    }

    private void postOnFinish(final Progress progress, final T t) {
        progress.speed = 0;
        progress.fraction = 1.0f;
        progress.status = Progress.FINISH;
        HttpUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (UploadListener<T> listener : listeners.values()) {
                    listener.onProgress(progress);
                    listener.onFinish(t, progress);
                }
            }
        });
    }
}
