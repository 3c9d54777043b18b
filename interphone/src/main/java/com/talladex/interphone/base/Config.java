/*
 * Holds string constants for server endpoints: relative media API paths that still need a scheme
 * and host in front of them, plus three full URLs that are built from BASE_HTTP when the class
 * loads.
 */
package com.talladex.interphone.base;

public class Config {
    public static final String APPEND_QUERY_UNREAD_MSG=  "/slmedia/api/v1/media/query/unfetch";

    /**
     * Plain-text scheme prefix, concatenated ahead of host and path to form the full URLs below.
     */
    public static final String BASE_HTTP="http://";

    //分发上传和下载
    public static final String APPEND_POST_FILE="/slmedia/api/v1/media/send";
    public static final String APPEND_DOWN_FILE="/slmedia/api/v1/media/download";
    //接收更新数据回执
    public static final String APPEND_MSG_RECEIPT="/slmedia/api/v1/media/receipt";
    //语音调度
    public static final String APPEND_REPORT_DISPATCH="/slmedia/api/v1/media/send/report";



    //修改昵称
    public static final String ACCOUNT_MODIFY_URL=BASE_HTTP+"manage.vendor.example/app/api/checkNameUnique.action";
    //使用指南
    public static final String USE_GUIDE_URL=BASE_HTTP+"203.0.113.10:9130/help/manual.action";
    //建议提交
    public static final String SUGGEST_COMMIT_URL=BASE_HTTP+"203.0.113.10:9130/app/api/saveOption.action";

}
