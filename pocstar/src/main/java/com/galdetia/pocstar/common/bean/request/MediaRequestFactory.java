package com.galdetia.pocstar.common.bean.request;

import com.lzy.okgo.model.HttpParams;

/**
 * Builds the parameters of media server requests.
 */
public class MediaRequestFactory {

    private MediaRequestFactory() {
    }

    /**
     * 下载多媒体文件 of the message msgId.
     */
    public static HttpParams downloadFile(String msgId) {
        HttpParams params = new HttpParams();
        params.put("uuid", msgId);
        return params;
    }
}
