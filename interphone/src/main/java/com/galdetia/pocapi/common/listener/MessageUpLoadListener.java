/*
 * Abstract upload callback holding a message of type T, with one hook per upload stage, each
 * receiving an OkGo Progress.
 */
package com.galdetia.pocapi.common.listener;

import com.lzy.okgo.model.Progress;

/**
 * 描述:   消息上传
 */
public abstract class MessageUpLoadListener<T> {
    /**
     * Assigned only in the constructor and has no setter, so it stays fixed for each listener.
     */
    private T msg;
    public MessageUpLoadListener(T msg) {
        this.msg=msg;
    }
    public abstract void onStart(Progress progress);
    public abstract void onProgress(Progress progress);
    public abstract void onError(Progress progress);
    public abstract void onFinish(String s, Progress progress);
    public abstract void onRemove(Progress progress);

    public T getMsg() {
        return msg;
    }

}
