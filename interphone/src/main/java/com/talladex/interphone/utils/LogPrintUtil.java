/*
 * Lookup tables that turn RTC command codes and talk event ids into readable names for log output.
 * Both tables are filled once in the static initialiser and read through rtc and talk.
 */
package com.talladex.interphone.utils;

import android.util.SparseArray;

import java.util.HashMap;
import java.util.Map;

public class LogPrintUtil
{

    /**
     * Keys are command strings, mostly numeric text plus a few dotted names such as
     * "video.GetChannelResp"; every value ends with a space.
     */
    public static Map<String, String> rtcCmdMap = new HashMap<>();

    /**
     * SparseArray maps int event ids without boxing the keys.
     */
    public static SparseArray<String> talkMap = new SparseArray<>();

    static
    {
        rtcCmdMap.put("100", "RTC_DPT_PULL_UP_TYPE ");
        rtcCmdMap.put("101", "RTC_DPT_METTING_TYPE ");
        rtcCmdMap.put("102", "RTC_DPT_FINISH_METTING_TYPE ");
        rtcCmdMap.put("103", "RTC_DPT_FINISH_PULL_UP_TYPE ");
        rtcCmdMap.put("104", "RTC_DPT_FINISH_RETURN_TYPE ");
        rtcCmdMap.put("105", "RTC_DPT_KICK_MEETING_MEMBER_TYPE ");

        rtcCmdMap.put("200", "RTC_TML_PULL_DOWN_TYPE ");
        rtcCmdMap.put("201", "RTC_TML_RETURN_TYPE ");
        rtcCmdMap.put("101", "RTC_TML_UPLOAD_TYPE ");
        rtcCmdMap.put("202", "RTC_TML_RETURN_TYPE_END ");
        rtcCmdMap.put("204", "RTC_TML_PULL_DOWN_HU_TYPE ");

        rtcCmdMap.put("300", "RTC_CMD_ACCEPT_TYPE ");
        rtcCmdMap.put("301", "RTC_CMD_REFUSE_TYPE ");
        rtcCmdMap.put("302", "RTC_CMD_END_TYPE ");
        rtcCmdMap.put("303", "RTC_CMD_MISSED_TYPE ");
        rtcCmdMap.put("1001", "EXTRA_STATE_OFFHOOK ");
        rtcCmdMap.put("video.GetChannelResp", "RTC_CMD_GET_CHANNELID ");
        rtcCmdMap.put("video.StreamStop", "RTC_CMD_STREAM_STOP ");
        rtcCmdMap.put("401", "RTC_CMD_CHANGE_CHANNELID ");


        talkMap.put(1001, "EVENT_GroupChangeEvent ");
        talkMap.put(1019, "EVENT_member_change ");
        talkMap.put(1051, "EVENT_session_add ");
        talkMap.put(1078, "EVENT_CALL_SUCCESS ");
    }


    public static String rtc(String cmd)
    {
        // Any key not in the table, including null, yields null.
        return rtcCmdMap.get(cmd);
    }

    public static String talk(int event)
    {
        // SparseArray.get returns null for an id that was never put.
        return talkMap.get(event);
    }

}
