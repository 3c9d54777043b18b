// Stand-in for OkServer 2's UploadListener (com.lzy.net:okserver is not served here).
package com.lzy.okserver.upload;

import com.lzy.okserver.ProgressListener;

/** A listener of one upload task, known by its tag. */
public abstract class UploadListener<T> implements ProgressListener<T> {

    public final Object tag;

    public UploadListener(Object tag) {
        this.tag = tag;
    }
}
