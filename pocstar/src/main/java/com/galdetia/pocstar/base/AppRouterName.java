/*
 * Holds router path strings and name prefixes as interface constants. Module lists a module path
 * for each device screen type. The top-level constants are activity routes under /module.
 * AppVersionPrefix gives a version prefix for four of the screen types.
 */
package com.galdetia.pocstar.base;

public interface AppRouterName {
    /**
     * These are module paths, one per screen or device type, each a single path segment.
     */
    interface Module {
        String NONE = "/none";//无屏幕机
        String SMALL_XIN = "/small_xin";
        String SMALL = "/small";//小屏机
        String XIN_NONE = "/xin_none";// 小信工作台
        String MIDDLE = "/middle";//中屏机
        String LARGE = "/large";//标清机
        String XIN_DIS = "/xin_dis"; // 小信显示屏
        String XIN_DIS_RAPID = "/xin_dis_rapid"; // 小信显示屏极速版
        String RECORDER = "/recorder";
    }

    /**
     * Activity routes all start with /module and must match the paths the target activities
     * register with the router, or navigation will not find them.
     */
    String ACTIVITY_MAIN = "/module/Main";
    String ACTIVITY_SOS_INVITE = "/module/SOS";
    String ACTIVITY_MAP_INVITE = "/module/MAP";
    String ACTIVITY_VIDEO_RECEIVED_INVITE = "/module/VideoReceivedInvite";
    String ACTIVITY_VIDEO_STREAMING_RECEIVED = "/module/VideoStreamingReceived";
    String ACTIVITY_VOICE_RECEIVED_INVITE = "/module/VOICEReceivedInvite";
    String ACTIVITY_VOICE_INVITE_REMIND = "/module/VOICEInviteRemind";
    String ACTIVITY_VOICE_CALL = "/module/VOICECall";
    String ACTIVITY_UPGRADE = "/module/ACTIVITY_UPGRADE";
    String ACTIVITY_LOCK_SCREEN_NOTIFICATION = "/module/ACTIVITY_LOCK_SCREEN_NOTIFICATION";

    String ACTIVITY_INTENT_XIN_MAIN = "/module/ACTIVITY_INTENT_XIN_MAIN"; // 小信主界面
    String ACTIVITY_INTENT_SESSION_LIST = "/module/ACTIVITY_INTENT_SESSION_LIST"; // 会话列表
    String ACTIVITY_INTENT_MSG_SEND_CAMERA = "/module/ACTIVITY_INTENT_MSG_SEND_CAMERA"; // 聊天发送拍照
    String ACTIVITY_INTENT_OLD_MAIN = "/module/ACTIVITY_INTENT_OLD_MAIN"; // 旧主界面
    String ACTIVITY_INTENT_GROUP = "/module/ACTIVITY_INTENT_GROUP"; // 组/组成员
    String ACTIVITY_INTENT_MAIN = "/module/ACTIVITY_INTENT_MAIN"; // 工作台
    String ACTIVITY_INTENT_VIDEO = "/module/ACTIVITY_INTENT_VIDEO"; // 视频播放页面
    String ACTIVITY_INTENT_MEMBER = "/module/ACTIVITY_INTENT_MEMBER"; // 成员
    String ACTIVITY_INTENT_ACCOUNT = "/module/ACTIVITY_INTENT_ACCOUNT"; // 账号

    /**
     * Prefixes exist only for NONE, SMALL, MIDDLE and LARGE; the Xin and recorder types have none.
     */
    interface AppVersionPrefix {
        String NONE = "NSAPP_";//无屏幕机
        String SMALL = "SSAPP_";//小屏机
        String MIDDLE = "MSAPP_";//中屏机
        String LARGE = "BSAPP_";//标清机
    }

}
