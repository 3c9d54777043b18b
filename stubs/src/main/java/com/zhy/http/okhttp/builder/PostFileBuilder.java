// Stand-in for okhttputils' PostFileBuilder (com.zhy:okhttputils is not served here).
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.OkHttpRequest;
import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/** A POST whose body is a file. */
public class PostFileBuilder extends OkHttpRequestBuilder<PostFileBuilder> {
    private static final MediaType OCTET_STREAM = MediaType.parse("application/octet-stream");

    private File file;
    private MediaType mediaType = OCTET_STREAM;

    public PostFileBuilder file(File file) {
        this.file = file;
        return this;
    }

    public PostFileBuilder mediaType(MediaType mediaType) {
        this.mediaType = mediaType;
        return this;
    }

    @Override
    public RequestCall build() {
        if (file == null) throw new IllegalArgumentException("the file can not be null !");
        final RequestBody body = RequestBody.create(file, mediaType);
        return new RequestCall(new OkHttpRequest(url, tag, params, headers, id) {
            @Override
            protected Request buildRequest(Request.Builder builder) {
                return builder.post(body).build();
            }
        });
    }
}
