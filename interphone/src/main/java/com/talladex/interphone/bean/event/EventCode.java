/*
 * Defines integer codes that label event kinds, grouped by topic as the field notes mark them. The
 * values rise by one from 1000 to 1080 with a single outlier, so each name maps to a distinct
 * number; a new code should take the next unused value so that comparing codes by value still
 * tells every kind apart.
 */
package com.talladex.interphone.bean.event;

public class EventCode {
    /**
     * Lowest value of the run; codes grow by one per constant in declaration order.
     */
    public static final int EVENT_SatelliteNumber = 1000;
    public static final int EVENT_GroupChangeEvent = 1001;
    /**
     * Breaks the consecutive run at 10011 rather than taking the next value; it clashes with no
     * other code, and 1002 still follows 1001.
     */
    public static final int EVENT_GroupChangeEvent2 = 10011;
    public static final int EVENT_ChangeName = 1002;
    public static final int EVENT_echatMessage = 1003;
    public static final int EVENT_PPT_SPEAK = 1004;
    public static final int EVENT_changeMediaList = 1005;
    public static final int EVENT_SDcard = 1006;
    public static final int EVENT_SetStreamType = 1007;
    /**
     * These codes, together with 1023 for sending and 1024 for down_end further on, cover the
     * states of sending a message; the session block below repeats the same pattern from 1057.
     */
    public static final int EVENT_send_echatMessage = 1008;
    public static final int EVENT_send_echatMessage_err = 1009;
    public static final int EVENT_send_echatMessage_finish = 1010;
    public static final int EVENT_send_echatMessage_remove = 1011;
    public static final int EVENT_backlastgroupevent = 1012;
    public static final int EVENT_broadcast_message = 1013;
    public static final int EVENT_SetVolumeNum = 1014;
    public static final int EVENT_look_imageOrvideo = 1015;
    public static final int EVENT_SetAudioEnableEvent = 1016;
    public static final int EVENT_net_status = 1017;
    public static final int EVENT_CreateTempGroup = 1018;
    public static final int EVENT_member_change = 1019;
    public static final int EVENT_Call = 1020;
    public static final int EVENT_ishotkeySpeak = 1021;
    public static final int EVENT_isbroadcastkeySpeak = 1022;
    public static final int EVENT_send_echatMessage_sending = 1023;
    public static final int EVENT_send_echatMessage_down_end = 1024;
    public static final int EVENT_go_mediaActivity = 1025;
    public static final int EVENT_go_memberActivity = 1026;
    public static final int EVENT_stopPlayAudioFile = 1027;
    public static final int EVENT_close_location = 1028;
    public static final int EVENT_open_location = 1029;
    public static final int EVENT_stop_location = 1030;
    public static final int EVENT_google_request = 1031;
    public static final int EVENT_echatMessage_unRead = 1032;
    public static final int EVENT_echatMessage_refrsh_watch = 1033;
    public static final int EVENT_get_sos_record = 1034;
    public static final int EVENT_get_sos_detail = 1035;
    public static final int EVENT_get_group_location = 1036;
    public static final int EVENT_get_sos_status = 1037;
    public static final int EVENT_get_sos_unHandle = 1038;
    public static final int EVENT_get_sos_data = 1039;
    public static final int EVENT_refresh_sceen = 1040;
    public static final int EVENT_stopAnima = 1041;
    public static final int EVENT_startAnima = 1042;
    public static final int EVENT_closeAllpop = 1043;
    public static final int EVENT_refresh_groupList = 1044;
    public static final int EVENT_sound_channel = 1045;
    public static final int EVENT_refresh_dot = 1046;
    public static final int EVENT_refresh_dispatch_msg = 1047;
    public static final int EVENT_enter_group_msg = 1048;
    public static final int EVENT_enter_dispatch_msg = 1049;
    //会话
    public static final int EVENT_session_list = 1050;
    public static final int EVENT_session_add = 1051;
    public static final int EVENT_session_delete = 1052;
    public static final int EVENT_session_update = 1053;
    public static final int EVENT_session_add_member = 1054;
    public static final int EVENT_session_delete_member = 1055;
    public static final int EVENT_session_refresh_member = 1056;
    public static final int EVENT_send_echatSession = 1057;
    public static final int EVENT_send_echatSession_err = 1058;
    public static final int EVENT_send_echatSession_sending = 1059;
    public static final int EVENT_send_echatSession_finish = 1060;
    public static final int EVENT_send_echatSession_remove = 1061;
    public static final int EVENT_echatSession_unRead = 1062;
    public static final int EVENT_send_echatSession_down_end = 1063;
    public static final int EVENT_echatSession = 1064;
    public static final int EVENT_session_refresh_dot = 1065;

    /**
     * Call codes from 1066 to 1070 cover receiving, sending and two time-out cases, separate from
     * the video callback codes at 1075 onward.
     */
    public static final int EVENT_real_time_speed = 1066;
    public static final int EVENT_call_receive = 1067;
    public static final int EVENT_call_send=1068;
    public static final int EVENT_call_send_out_time=1069;
    public static final int EVENT_call_responese_out_time=1070;
    //创建观察组以及添加组和回调
    public static final int EVENT_onWatchGroupEx = 1071;
    public static final int EVENT_onGetWatchGroupResult = 1072;
    public static final int EVENT_onAddWatchGroupResult = 1073;
    public static final int EVENT_onRemoveWatchGroupResult = 1074;
    //视频回调
    public static final int EVENT_real_call_list = 1075;
    public static final int EVENT_call_failure = 1076;
    public static final int EVENT_SOS_HANDLE_END = 1077;
    public static final int EVENT_CALL_SUCCESS =1078;
    //登录sdk超时
    public static final int EVENT_LOGIN_CONNECTION_TIMEOUT = 1079;
    // 接收到紧急调度电话RTC_TML_RETURN_TYPE
    public static final int EVENT_RECEIVED_SOS_IN_RTC_TML_RETURN_TYPE=1080;

}
