/*
 * Holds process-wide video-call settings: mutable static flags and state that screens read and
 * write directly, string codes that tag call and meeting commands, and builders for the video
 * server's REST endpoints. Each endpoint method calls getUrlApi anew, so it uses the server
 * address that ServerUtils reports at the moment of the call. URL_API, by contrast, is computed
 * once when the class is first loaded.
 */
package com.talladex.interphone.videoSupport.support;

import com.talladex.interphone.utils.ServerUtils;

public class Config {

    /**
     * 0 调度端拉群发送视频通知
     * 1 点呼发送视频通知
     * 2 群呼发送视频通知
     * 3 接收视频通知界面
     * 4 调度端显示拉群按钮
     * 5 视频界面
     * 6 视频结束界面
     * 7 视频请求确认界面
     * 8 关闭视频界面（群呼、点呼）
     * 9 摄像头不可用界面
     */
    public static String CURRENT_OPERATION = "0";
    /**
     * The public static fields below are shared by every caller in the process, so a value set by
     * one screen stays in place for the next until something resets it.
     */
    public static final String VIDEOCALL = "VideoCall";
    public static boolean ISCONFIRM = false;
    public static boolean isMeSendVideo = false;
    public static boolean isMeCloseVideo = false;
    /*是否是调度发送的视频邀请，且已经与人通话*/
    public static boolean isDiapatchSend = false;
    /*发送者发送的视频是否是会议视频*/
    public static boolean isSendToDispatch = false;
    /*调度端在会议视频模式和语音通话模式中转换*/
    public static boolean isSendToDispatchAndChating = false;

    /**
     * EXTRA_STATE_OFFHOOK and VIDEO_MEET have the same value "1001", so a code string equal to
     * "1001" matches both and only the context of the check tells them apart.
     */
    public static final String EXTRA_STATE_OFFHOOK = "1001";
    public static final String VIDEO_MEET = "1001";
    public static final String VIDEO_CALL = "1002";

    public static final String RTC_DPT_PULL_UP_TYPE = "100";//拉起会议
    public static final String RTC_DPT_METTING_TYPE = "101";//会议
    public static final String RTC_DPT_FINISH_METTING_TYPE = "102";//结束会议
    public static final String RTC_DPT_FINISH_PULL_UP_TYPE = "103";//调度拉群端挂断
    public static final String RTC_DPT_FINISH_RETURN_TYPE = "104";//调度与拉群端挂断
    public static final String RTC_DPT_KICK_MEETING_MEMBER_TYPE = "105";//踢出会议成员

    public static final String RTC_TML_PULL_DOWN_TYPE = "200";//调度拉群挂断点呼端
    public static final String RTC_TML_RETURN_TYPE = "201";//调度与拉群端与点呼端通话中返回界面
    public static final String RTC_TML_RETURN_TYPE_END = "202";//调度与拉群端与点呼端通话中结束视频返回界面
    public static final String RTC_TML_PULL_DOWN_HU_TYPE = "204";//调度拉群挂断点呼端,且点呼端可以视频通话


    public static final String RTC_CMD_REFUSE_TYPE = "301";//拒接指令
    public static final String RTC_CMD_END_TYPE = "302";//挂断指令
    public static final String RTC_CMD_MISSED_TYPE = "303";
    public static final String RTC_CMD_BUSY_TYPE = "304";//忙线中。。。

    public static final String RTC_CMD_ACCEPT_TYPE = "300";//接受指令
    /**
     * Unlike the numeric codes around it, this command and RTC_CMD_STREAM_STOP are dotted names,
     * so they are matched as whole strings.
     */
    public static final String RTC_CMD_GET_CHANNELID = "video.GetChannelResp";
    public static final String RTC_CMD2_CHANGE_RESOLUTION = "400";//改变分辨率
    public static final String RTC_CMD_CHANGE_CHANNELID = "401";//改变频道

    public static final String RTC_CMD_STREAM_STOP = "video.StreamStop";//播放停止

    /**
     * 视频申请标识
     */
    public static final String RTC_TML_UPLOAD_TYPE = "101";
    /**
     * 是否是SOS
     */
    public static boolean isSOS = false;

    private static final String TAG = Config.class.getSimpleName();
    public static  String VIDEO_TOKEN = "";
    /**
     * Stays 0 until code elsewhere assigns the user's id.
     */
    public static long MYUID = 0;

    public static final String URL_API_TEST = "http://203.0.113.2:7778";   //测试环境
    public static final String URL_API_RELEASE = "http://203.0.113.1:7778"; //生产环境
    public static final String IS_TEST_ENVIRONMENT = "WEB_TEST_ENVIRONMENT"; //测试环境标识
    public static final String IS_RELEASE_ENVIRONMENT = "IS_RELEASE_ENVIRONMENT";//生产环境标识
    public static final String IS_CUSTOM_ENVIRONMENT = "WEB_CUSTOM_ENVIRONMENT"; //定制环境标识
    public static final String URL_API_CUSTOM_KEY = "URL_API_CUSTOM_KEY";//定制环境地址key
    /**
     * Static initialisation evaluates this once, so later changes to the server IP do not reach
     * URL_API. Callers that need the current address should use getUrlApi or one of the endpoint
     * methods instead.
     */
    public static final String URL_API = getUrlApi(); //根据参数配置
    public static boolean IS_COMMUNICATION = false;
    public static boolean IS_COMESBACK = false;
    public static boolean IS_UPLOADING = false;
    public static boolean IS_SINGLECALL = false;
    public static String SPEAKNAME = "";
    /**
     * 当前会议所属组
     */
    public static String groupName = "";
    public static String isWatchGroupId = "WatchGroup";
    public static String isWatchGroup = "isWatchGroup";
    /**
     * 调度端是否显示呼叫红点
     */
    public static boolean showCallRedPoint = false;
    /**
     * 调度端是否显示会议红点
     */
    public static boolean showMeetRedPoint = false;

    //根据参数获取url地址
    public static String getUrlApi() {
        // No port is appended here, so any port has to be part of the value that ServerUtils
        // returns. The endpoint methods below append their paths directly to this result.
        return "http://" + ServerUtils.getVedioServerIP();
    }

    /**
     * 发送视频通讯指令
     **/
    public static String getRTCSend() {
        // Rebuilt on every call, so a change of server IP takes effect at once.
        return getUrlApi() + "/rtc/msg/send";
    }

    /**
     * 调度拉群挂断点呼端长时间无人接听处理方法
     **/
    public static String getRtcRecordMissedPd() {
        return getUrlApi() + "/rtc/record/missed/pd";
    }

    /**
     * 调度拉群挂断调度去视频会议无人接听处理方法
     **/
    public static String getRtcRecordMissedMetting() {
        return getUrlApi() + "/rtc/record/missed/metting";
    }

    /**
     * 获取token
     */
    public static String getRTCToken() {
        return getUrlApi() + "/rtc/auth/token";
    }

    /**
     * 拉群最大人数设置
     */
    public static final int MAX_PEER_COUNT = 3;

}
