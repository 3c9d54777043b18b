package com.galdetia.pocapi.common.config;

public class HttpUrl {

    /**
     * Scheme prefix shared by every userName-based builder, so changing it switches all of them at
     * once.
     */
    private static String BASE_HTTP = "http://";

    /*--------------------------- sos --------------------------- */

    private static final String url_gps = "/GaldetiaAPI/galdetia/gps/api/locations/LastLocation;";
    /**
     * SOS paths; each begins with a slash so that it joins directly onto userName.
     */
    private static final String url_sendsos = "/sos/mg/launch";
    private static final String url_record = "/sos/mg/records";
    private static final String url_sos_detail = "/sos/mg/detail";
    private static final String url_sos_switch_Launcher = "/sos/mg/setting/launch";
    private static final String url_sos_switch_receive = "/sos/mg/setting/recv";
    private static final String url_unHanlde_sos = "/sos/mg/count/unhandled";
    private static String reciver_all = "/sos/mg/count/all";
    private static final String url_elefenceState = "/alarm/status";

    /*--------------------------- dispatch --------------------------- */

    private static final String IPAndPortDispatch = "/appCenter/api/config/getServiceList";
    /**
     * The getServiceList path above is what CommonApi.getIpDispatch requests, with its id sent as
     * the name query parameter.
     */
    private static final String url_down_msg = "/slmedia/api/v1/media/download";
    private static final String url_msg_receipt = "/slmedia/api/v1/media/receipt";
    private static final String url_send_dispatch_msg = "/slmedia/api/v1/media/send/report";
    private static final String url_send_normal_msg = "/slmedia/api/v1/media/send";
    private static final String url_unread_msg = "/slmedia/api/v1/media/query/unfetch";

    /*--------------------------- group --------------------------- */

    private static final String url_add_session = "/media/session/add";
    /**
     * Session paths; the list path gets a session id appended as an extra segment by
     * getSessionListUrl.
     */
    private static String url_session_list = "/media/session/list";
    private static String url_add_session_member = "/media/session/member/add";
    private static String url_delete_session = "/media/session/delete";
    private static String url_delete_session_member = "/media/session/member/delete";
    private static String url_updata_session = "/media/session/update";
    private static String url_send_session_msg_text = "/media/session/message/send";
    private static String url_send_session_file = "/media/session/message/sendfile";
    private static String url_session_msg_list = "/media/session/message/list";

    /*--------------------------- rtc --------------------------- */

    private static String url_rtc_send = "/rtc/msg/send";
    /**
     * RTC paths, each used by exactly one builder below.
     */
    private static String url_rtc_pd = "/rtc/record/missed/pd";
    private static String url_rtc_miss = "/rtc/record/missed/metting";
    private static String url_rtc_token = "/rtc/auth/token";


    /*---------------------------web-------------------------------*/

    public static String getEleFenceState(String userName) {

        return BASE_HTTP + userName + url_elefenceState;
    }

    public static String getSendSOSUrl(String userName) {

        return BASE_HTTP + userName + url_sendsos;
    }

    public static String getRecordsUrl(String userName) {

        return BASE_HTTP + userName + url_record;
    }

    public static String getDetailUrl(String userName) {

        return BASE_HTTP + userName + url_sos_detail;
    }

    public static String getSwitchLaunchUrl(String userName) {

        return BASE_HTTP + userName + url_sos_switch_Launcher;
    }

    public static String getSwitchRecvUrl(String userName) {

        return BASE_HTTP + userName + url_sos_switch_receive;
    }

    public static String getSOSStatus(long id, String userName) {

        return BASE_HTTP + userName + "/sos/mg/" + id + "/switch";
    }

    public static String getUnHandledUrl(String userName) {

        return BASE_HTTP + userName + url_unHanlde_sos;
    }

    public static String getGpsUrl(String userName) {

        // Same pattern as the SOS builders, but the path lies outside /sos, under /GaldetiaAPI.
        return BASE_HTTP + userName + url_gps;
    }

    public static String getReceiveNumUrl(String userName) {

        return BASE_HTTP + userName + reciver_all;
    }

    /* ----------------------------- dispatch----------------------- */

    /**
     * 离线消息下载
     *
     * @return
     */
    public static String getMediaDownUrl(String userName) {
        return BASE_HTTP + userName + url_down_msg;
    }

    /**
     * 查询消息接收状态
     *
     * @return
     */
    public static String getMediaReceiptUrl(String userName) {
        return BASE_HTTP + userName + url_msg_receipt;
    }

    /**
     * 发送调度消息
     *
     * @return
     */
    public static String getSendDispatchMsgUrl(String userName) {
        return BASE_HTTP + userName + url_send_dispatch_msg;
    }

    /**
     * 发送普通消息
     *
     * @return
     */
    public static String getSendNormalMsgUrl(String userName) {
        return BASE_HTTP + userName + url_send_normal_msg;
    }

    /**
     * 未读消息检测
     *
     * @return
     */
    public static String getUnReadMsgUrl(String userName) {
        return BASE_HTTP + userName + url_unread_msg;
    }

    /**
     * 获取标准数据接口ip地址
     *
     * @return
     */
    public static String getIpdispatchUrl(String userName) {
        return BASE_HTTP + userName + IPAndPortDispatch;
    }


    /* ----------------------------- group----------------------- */

    /**
     * 创建会话
     *
     * @return
     */
    public static String getAddSessionUrl(String userName) {

        // Unlike getSessionListUrl, this and the other session builders put no id in the URL.
        return BASE_HTTP + userName + url_add_session;
    }

    /**
     * 添加会话成员
     *
     * @return
     */
    public static String getAddSessionMemberUrl(String userName) {
        return BASE_HTTP + userName + url_add_session_member;
    }

    /**
     * 查询会话列表
     *
     * @return
     */
    public static String getSessionListUrl(String userName, long sessionId) {
        // sessionId becomes a trailing path segment after a slash: sessionId 7 gives
        // ".../media/session/list/7", and 0 gives ".../list/0" since no check rejects it.
        return BASE_HTTP + userName + url_session_list + "/" + sessionId;
    }

    /**
     * 删除会话
     *
     * @return
     */
    public static String getDeleteSessionUrl(String userName) {
        return BASE_HTTP + userName + url_delete_session;
    }

    /**
     * 删除会话成员
     *
     * @return
     */
    public static String getDeleteSessionMemberUrl(String userName) {
        return BASE_HTTP + userName + url_delete_session_member;
    }

    /**
     * 会话信息更新
     *
     * @return
     */
    public static String getUpdateSessionUrl(String userName) {
        return BASE_HTTP + userName + url_updata_session;
    }

    /**
     * 发送文本消息
     *
     * @return
     */
    public static String getSendSessionMsgTxtUrl(String userName) {
        return BASE_HTTP + userName + url_send_session_msg_text;
    }

    /**
     * 发送图片语音文件
     *
     * @return
     */
    public static String getSendSessionMsgFileUrl(String userName) {
        return BASE_HTTP + userName + url_send_session_file;
    }

    /**
     * 消息同步
     *
     * @return
     */
    public static String getSessionMsgListUrl(String userName) {
        return BASE_HTTP + userName + url_session_msg_list;
    }

    /* ----------------------------RTC------------------------------- */

    /**
     * rtc留言
     *
     * @param userName
     * @return
     */
    public static String getRTCSend(String userName) {
        return BASE_HTTP + userName + url_rtc_send;
    }

    /**
     * 查询单位未接来电
     *
     * @param userName
     * @return
     */
    public static String getRtcRecordMissedPd(String userName) {
        return BASE_HTTP + userName + url_rtc_pd;
    }

    /**
     * 查询个人未接来电
     *
     * @param userName
     * @return
     */
    public static String getRtcRecordMissedMetting(String userName) {
        return BASE_HTTP + userName + url_rtc_miss;
    }

    /**
     * 获取或刷新访问token
     *
     * @param userName
     * @return
     */
    public static String getRTCToken(String userName) {
        return BASE_HTTP + userName + url_rtc_token;
    }

    /**
     * 日志上传
     *
     * @return
     */
    public static String logUploadUrl() {
        // Returns a fixed absolute URL; unlike the builders above it takes no userName and does
        // not use BASE_HTTP.
        return "http://terminal-log.example/index.php/Home/Upload/upload";
    }

    /**
     * 隐私政策
     *
     * @return
     */
    public static String policyUrl() {
        // Also fixed and independent of BASE_HTTP, so changing the prefix leaves it untouched.
        return "http://download.app.example/policy.html";
    }

    /**
     * 协议
     *
     * @return
     */
    public static String agreementUrl() {
        // Shares the host of policyUrl; only the final page name differs.
        return "http://download.app.example/agreement.html";
    }


}
