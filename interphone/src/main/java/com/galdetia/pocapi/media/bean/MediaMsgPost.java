/*
 * Three nested holders: MediaMsgPost wraps a ResponseBean, which wraps a ResultBean holding code,
 * msg and uuid. Each level is filled through setters and starts as null, so
 * getResponse().getResult().getCode() throws if either wrapper was never set.
 */
package com.galdetia.pocapi.media.bean;

/**
 * The media server's answer to a sent message: result code (200 = kept) and the uuid it gave the
 * message.
 */
public class MediaMsgPost {
    private ResponseBean response;

    public ResponseBean getResponse() {
        return response;
    }

    public void setResponse(ResponseBean response) {
        this.response = response;
    }

    @Override
    public String toString() {
        return "MediaMsgPost{" +
                "response=" + response +
                '}';
    }

    /**
     * Holds only result, so the code sits two levels below MediaMsgPost.
     */
    public static class ResponseBean {
        private ResultBean result;

        public ResultBean getResult() {
            return result;
        }

        public void setResult(ResultBean result) {
            this.result = result;
        }

        @Override
        public String toString() {
            return "ResponseBean{" +
                    "result=" + result +
                    '}';
        }
    }

    public static class ResultBean {
        /**
         * An int, so a missing code reads 0, not 200.
         */
        private int code;
        private String msg;
        /**
         * Null when no uuid was set; nothing here checks it.
         */
        private String uuid;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        @Override
        public String toString() {
            return "ResultBean{" +
                    "code=" + code +
                    ", msg=" + msg +
                    ", uuid=" + uuid +
                    '}';
        }
    }

}
