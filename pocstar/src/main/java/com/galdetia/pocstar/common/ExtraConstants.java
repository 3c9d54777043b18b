/*
 * Holds the app's shared constant values in nested interfaces. They cover map extra keys and
 * marker layers, screen request and result codes, message and member types, countdown lengths,
 * settings switch ids, and the keys and values of server service messages. There are no methods,
 * and every field is implicitly public, static and final. The int and String fields are
 * compile-time constants that Java copies into each class reading them, so a changed value needs
 * those classes rebuilt. Numbers repeat across and within nested interfaces, so a code must be
 * read together with the interface that defines it.
 */
package com.galdetia.pocstar.common;

import com.galdetia.pocstar.common.bean.entity.MapConfigEntity;

/**
 * 一些常见的字段当做常量
 */
public interface ExtraConstants {

    /**
     * Matching on these platform strings with equals is case-sensitive, so "POCSTARS" does not
     * equal a lower-case "pocstars", and none of the lower-case values equal each other.
     */
    interface ServicePlatform {
        interface Type {
            String TYPE_POCSTARS = "POCSTARS";                                  //运维平台
            String TYPE_POCSTARS_CHINA = "pocstars_china";                      //海外行业版
            String TYPE_POCSTARS_INTERNATIONAL = "pocstars_international";      //海外普通版(内部版)
            String TYPE_POCSTARS_TEST = "pocstars_test";                        //测试平台
            String TYPE_XIN = "small_xin";                                      //小信押运，用于鉴定该平台是否是小信押运平台
        }
    }

    /**
     * Each field's text is the same word as its name, e.g. list holds "list", so the constant and
     * the JSON key it names read alike.
     */
    interface JsonKey {
        String list = "list";
        String items = "items";
        String response = "response";
        String timestamp = "timestamp";
        String size = "size";
    }

    /**
     * Two code families share this interface and both start at 1, so MSG_NEW equals
     * MEMBER_SELECTED and MSG_STATUS equals MEMBER_SELECT_CLEAR; a bare 1 cannot show which was
     * meant.
     */
    interface EventCode {
        int MSG_NEW = 1;                                                //存在新消息
        int MSG_STATUS = 2;                                             //加载网络后进行消息状态更新
        int MEMBER_SELECTED = 1;                                        //群成员被选中
        int MEMBER_SELECT_CLEAR = 2;                                    //选择的群成员被清除
        int MEMBER_SELECT_SINGLE_CALL = 3;                              //选择的群成员进行单呼操作
    }

    interface LOGIN_MODE {
        String ACCOUNT = "account";
        String ICCID = "iccid";
        /**
         * The text here is "serial", not "imei", so code matching the login mode by its string
         * must look for "serial".
         */
        String IMEI = "serial";
    }

    interface Role {
        int ROLE_DISPATCHER = 3;                           // 角色为指挥客户端
    }

    interface AUDIO_CHANNEL {
        int BLUETOOTH = 0;
        int EARPIECE = 1;
        int LOUDSPEAKER = 2;
    }

    /**
     * DEFAULT and GOOGLE are both 2, so a stored 2 reads as either name, and a switch may list
     * only one of them because Java rejects duplicate case labels.
     */
    interface LOCATION_TYPE {
        int BAIDU = 1;
        int DEFAULT = 2;
        int GOOGLE = 2;
        int GPS = 3;
        int BAIDU_ABROAD = 4;
    }

    interface Map {

        /**
         * Each key's text repeats its field name, e.g. RECEIVED_SOS_KEY holds "RECEIVED_SOS_KEY",
         * so keys stay distinct as long as the field names differ.
         */
        String MAP_MARKER_EXTRA_SOS_KEY = "MAP_MARKER_EXTRA_SOS_KEY"; // 地图上sos的描述的key

        String SOS_RECORD_TO_MAP_EXTRA_KEY = "SOS_RECORD_TO_MAP_EXTRA_KEY"; // SOS列表传递SOS记录所携带的key
        String RECEIVED_SOS_KEY = "RECEIVED_SOS_KEY";               // 收到SOS 的key
        String RECEIVED_SOS_UUID_KEY = "RECEIVED_SOS_UUID_KEY";               // 收到SOS 的uuid的key

        String RECEIVED_SOS_MSG_DETAIL = "RECEIVED_SOS_MSG_DETAIL"; // 收到SOS 的消息详情key

        String SEND_LOCATION_LAT_KEY = "SEND_LOCATION_LAT_KEY";        // 发送位置到地图上的Lat的key
        String SEND_LOCATION_LON_KEY = "SEND_LOCATION_LON_KEY";        // 发送位置到地图上的Lon的key
        String SEND_LOCATION_ADDRESS_KEY = "SEND_LOCATION_ADDRESS_KEY";        // 发送位置到地图上的Address的key

        String MAP_MARKER_EXTRA_DESC_KEY = "MAP_MARKER_EXTRA_DESC_KEY"; //地图标记展示的时候携带的字段

        String MAP_BIZ_KEY = "MAP_BIZ_KEY";         // 进入地图页面来源

        /**
         * -361.0 lies outside both the latitude range -90 to 90 and the longitude range -180 to
         * 180, so it can mark an unset coordinate without colliding with any real position; the
         * same literal compares equal with ==.
         */
        double INVALID_LOCATION_LAT_OR_LON    = -361.0d;// 非法的经纬度
        float  DEFAULT_MAP_ZOOM_LEVEL         = 17f;                   // 地图的缩放级别
        /**
         * 30 * 1000 folds to 30000 at compile time, and the trailing note reads it as 30 s, so the
         * unit is milliseconds.
         */
        int    DEFAULT_LOCATION_DURATION      = 30 * 1000 ;            // 默认的定位时间间隔 30s

        /**
         * map地图标记的zIndex值
         */
        interface MapMarkZIndex {
            /**
             * Values fall strictly from SOS 9999 down to MIN 1; with the common map rule that a
             * larger zIndex draws above a smaller one, an SOS marker covers all others. A new
             * layer needs a value in the gap where it belongs, e.g. between OFFLINE 4444 and
             * OFFLINE_AUDIO_DISABLE 2222.
             */
            int SOS = 9999 ;        // 收到sos标记zIndex
            int MY_LOCATION  = 8888; //我的位置
            int ONLINE = 7777 ;    // 组成员在线标记zIndex
            int ONLINE_NOT_IN_GROUP = 6666 ;    // 组成员在线但不在同一个组标记zIndex
            int ONLINE_AUDIO_DISABLE = 5555 ;  // 组成员播放音频失败 在线但不接收音频 标记zIndex
            int OFFLINE = 4444 ;   // 组成员离线标记zIndex
            int OFFLINE_AUDIO_DISABLE = 2222 ;   // 组成员离线且禁用接收音频 标记
            int MIN = 1 ;
        }

        /**
         * map 标记的类型
          */
         interface MapMarkerType{
             /**
              * Marker types start at 1, so 0 names no marker type here.
              */
             int MEMBER_LOCATION = 1; // 成员标记
             int Sos = 2 ;            // sos 标记
             int LOCATION_MSG_OR_SEND_MY_LOCATION = 3 ;  // 位置消息或者 发送我的位置 标记 类型
         }

        /**
         * map 地图样式
         */
         interface MapStyle{
            /**
             * NONE is 0, so an int field left at Java's default value of 0 reads as no style.
             */
            int NONE = 0 ;            // 无样式
            int MAP_2D = 1;          // 2D地图样式
            int MAP_3D = 2;         // 3D地图样式
         }

        /**
         * map biz
         */
        interface MapBiz{
            /**
             * The codes group by hundreds: 100 for the plain map, 200 to 202 for SOS views and 300
             * to 301 for location messages, so integer division by 100 gives the group, e.g. 201 /
             * 100 = 2.
             */
            int MAP_DEFAULT = 100;        // 默认普通模式显示在地图上业务
            int SOS_DEFAULT = 200;        // 收到sos显示地图上业务
            int SOS_SELECTED_FROM_RECORD = 201;        // 从sos记录列表中选择的sos显示地图上业务
            int SOS_RECEIVED = 202;        // 收到sos从地图dialog打开详情显示地图上业务

            int LOCATION_MSG = 300;        // 位置消息显示地图上业务
            int LOCATION_SEND = 301;        // 定位发送显示地图上业务

        }

        /**
         * 地图设置
         */
        interface MapConfig {
            /**
             * These are static final references, built once when MapConfig is first initialized
             * and shared by every reader. Unlike the int and String constants, they are not copied
             * into the classes that use them.
             */
            MapConfigEntity baidu = new MapConfigEntity("baidu","baidu","bd09ll");

            MapConfigEntity google = new MapConfigEntity("google","google","wgs84");
        }

    }

    interface LimitLength {
        /**
         * As a regex this is one character class that matches a single apostrophe, comma, '<', '>'
         * or newline, so "a<b" contains a match while "ab" has none.
         */
        String USER_NAME_DENY = "[',<>\n]";
    }

    interface Message {
        int VOICE_MAX_TIME_COUNT = 60;
        int VOICE_RECORD_PRIORITY = 0x1; // 语音消息优先级 1普通 2高
        /**
         * "x.samr".endsWith(".amr") is false because the last four characters are "samr", while
         * endsWith("amr") is true for both suffixes, so suffix checks must keep the leading dot to
         * tell the two apart.
         */
        String MSG_AES256_VOICE_SUFFIX = ".samr";
        String MSG_VOICE_SUFFIX = ".amr";
        String VIDEO_CAMERA_IMAGE_SUFFIX = ".jpg";
        String VIDEO_CAMERA_VIDEO_SUFFIX = ".mp4";

        int VIDEO_CAMERA_TIME_MAX = 12000;
        int VIDEO_CAMERA_TIME_MIN = 1000;

        /**
         * These message types are Strings, so they compare with equals; == on a string parsed from
         * a message need not hold even when the text matches.
         */
        String serverMsgTypeMiscall  = "1";                       // 未接来电消息类型 0是主讲模式的未接来电 1是观察模式下的未接来电
        String serverMsgTypeVoice  = "2";                         // 服务器推送消息类型语音消息
    }

    interface Group {
        int GROUP_TEMP = 2;
        int GROUP_NORMAL = 1;
        int GROUP_AREA = 4;
    }

    /**
     * Besides the two call types 0 and 1, the three-digit states follow the names: the hundreds
     * digit is the direction (1 me to other, 2 other to me) and the units digit the outcome (1
     * accept, 2 miss, 3 refuse). For example, 202 is other_send_me_miss.
     */
    interface VoiceCallRecordState {
        int voice_call_type_tmp_group = 0;
        int voice_call_type_single_call = 1;
        int me_send_other_accept = 101;
        int me_send_other_miss = 102;
        int me_send_other_refuse = 103;
        int other_send_me_accept = 201;
        int other_send_me_miss = 202;
        int other_send_me_refuse = 203;
    }

    interface MemberType {
        /**
         * 0x10 and 0x11 are 16 and 17, not 10 and 11, so the values jump from 9 to 16.
         * MemberType.GROUP_ADD_MEMBER (16) also differs from RequestCode.GROUP_ADD_MEMBER (0x17 =
         * 23), so the qualified name matters.
         */
        int COMM    = 0x1;
        int VIDEO   = 0x2;
        int SESSION = 0x3;  // 单呼成员变化
        int SESSION_AAD = 0x4;
        int SESSION_DELETE = 0x5;
        int VOICE_CALL_RECORD = 0x6;  // 调用指挥客户端未接来电
        int CONTACTS = 0x7;  // 通讯录
        int SESSION_MEMBER = 0x8;  // 会话详情成员信息
        int GROUP_MASTER_TRANSFER = 0x9;  // 群组转移创建者成员信息
        int GROUP_ADD_MEMBER = 0x10;  // 群组添加成员信息
        int GROUP_REMOVE_MEMBER = 0x11;  // 群组移除成员信息
    }

    interface RequestCode {
        int COMM   = 0x1;
        int MEMBER = 0x2;
        int GROUP  = 0x3 ;
        int SOS = 0x4 ;
        /**
         * VIDEO_RECORD and CHOOSE_IMG are both 0x10 (16), so a result arriving with 16 cannot be
         * told apart by its code, and a switch may name only one of them.
         */
        int VIDEO_RECORD = 0x10 ;

        int CHOOSE_IMG = 0x10 ;     //相册
        int CHOOSE_VIDEO = 0x11 ;  //视频
        int CHOOSE_MAP = 0x12 ;
        int SOS_RECORD = 0x13 ;
        int UPGRADE_RECORD = 0x14 ;
        int CHOOSE_FILE = 0x15;

        int MEMBER_ADD = 0x7 ;
        int MEMBER_DEL = 0x8 ;
        int MEMBER_MODIFY = 0x09 ;

        /**
         * 0x16, 0x17 and 0x18 are 22, 23 and 24, so here REMOVE (22) sits below ADD (23), the
         * reverse of the field order.
         */
        int GROUP_ADD_MEMBER = 0x17 ;       //群组添加成员
        int GROUP_REMOVE_MEMBER = 0x16 ;       //群组移除成员
        int GROUP_MASTER_TRANSFER = 0x18 ;       //群组转移创建者

        /**
         * These restart at 0x1, so they are a separate numbering that overlaps RequestCode.COMM
         * and MEMBER.
         */
        interface ResultType {
         int CHOOSE_CAMERA_IMAGE = 0x1 ;
         int CHOOSE_CAMERA_VIDEO = 0x2 ;
        }

    }

    interface Type {
        /**
         * Each block in this interface restarts its own numbering, so many names share a value,
         * e.g. MEMBER_CURRENT, RECORDER_VIDEO_DEFAULT, RECORDER_HOME_TALK and MAIN_MENU_GROUP are
         * all 1.
         */
        int MEMBER_CONTACT = 0 ; // 联系人
        int MEMBER_CURRENT = 1 ; //当前组
        int MEMBER_ALL     = 2 ; //所有组

        int RECORDER_VIDEO_DEFAULT = 1 ;
        int RECORDER_VIDEO_CAPTURE =  2 ;
        int RECORDER_VIDEO_VIDEO =  3 ;
        int RECORDER_VIDEO_VIDEO_START =  4 ;
        int RECORDER_VIDEO_VIDEO_STOP =  5 ;

        // 视频/图片/文件 入口
        int RECORDER_FILEHOME_AUDIO = 1;
        int RECORDER_FILEHOME_VIDEO = 2;
        int RECORDER_FILEHOME_IMG = 3;

        // 应用入口：通话/文件/消息/视频/音频/设置/任务
        int RECORDER_HOME_TALK = 1;
        int RECORDER_HOME_VIDEO = 2;
        int RECORDER_HOME_MESSAGE = 3;
        int RECORDER_HOME_FILE = 4;
        int RECORDER_HOME_AUDIO = 5;
        int RECORDER_HOME_SETTING = 6;
        int RECORDER_HOME_TASK = 7;

        //消息类型
        int CHAT_IMG    = 3;
        int CHAT_VIDEO  = 7;
        int CHAT_VOICE  = 6;            //语音消息
        int CHAT_LOCATION = 5;            //位置消息
        int CHAT_CAMERA = 4 ;                   //摄像机消息
        /**
         * CHAT_MENU_OWN equals CHAT_VOICE (6) and CHAT_MENU_OTHER equals CHAT_VIDEO (7), so one
         * switch cannot hold both a menu case and the matching chat case.
         */
        int CHAT_MENU_OWN  = 6 ;                   //消息菜单 自己
        int CHAT_MENU_OTHER  = 7 ;                   //消息菜单 对方
        int CHAT_FILE = 8;                     //文件

        int RECORDER_SETTINGHOME_NET = 1;
        int RECORDER_SETTINGHOME_MEDIA = 2;
        int RECORDER_SETTINGHOME_PLATFORM = 3;
        int RECORDER_SETTINGHOME_SYSTEMSETTING = 4;

        /**
         * Menu ids run 1 to 9 and then 12; 10 and 11 are not defined here.
         */
        int MAIN_MENU_GROUP = 1 ;   //分组
        int MAIN_MENU_MEMBER = 2 ;   //成员
        int MAIN_MENU_VIDEO = 3 ;   //视频
        int MAIN_MENU_CHAT = 4 ;   //语音消息
        int MAIN_MENU_DISPATCHER = 5 ;   //指挥
        int MAIN_MENU_MAP = 6 ;   //地图
        int MAIN_MENU_MISCALL = 7 ;   //未接来电
        int MAIN_MENU_SOS = 8 ;   //sos
        int MAIN_MENU_PATROL = 9 ;   //巡更
        int MAIN_MENU_CONTACTS = 12 ;   //联系人



        int PATROL_RECORDS_PROCESSING = 1 ;
        int PATROL_RECORDS_TODO       = 2 ;
        int PATROL_RECORDS_HISTORY    = 3 ;     // 3 历史

        /**
         * Both SOS record types sit at 100 and up, above the small per-block numbers around them.
         */
        int SOS_RECORDS_RECEIVED = 100;          //收到的SOS记录
        int SOS_RECORDS_SEND = 101;          //发送的SOS记录
        int SESSION_SINGLE_NUM = 2;          //单呼pro对端


        int MSG_RETENTION_TIME_TYPE_VIDEO = 0 ;                    //消息保留时间 视频消息/未接来电
        int MSG_RETENTION_TIME_TYPE_COMMON = 1 ;                    //消息保留时间 普通消息

        //小成员类型
        interface SmallMemberType {
            /**
             * 0x101 and 0x102 are 257 and 258.
             */
            int TYPE_GROUP = 0x101 ;
            int  TYPE_CALL = 0x102 ;
        }
    }

    interface TARGET_PAGE{
        String KEY = "target_page";
        /**
         * The page values start at 1, so 0, Java's default int, matches none of them.
         */
        int VALUE_MAIN = 1 ;     //进入主页
        int VALUE_MESSAGE = 2 ;      // 进入主页的消息页面
        int VALUE_TASK    = 3 ;      // 进入主页的任务列表界面
        int VALUE_SETTING = 4 ;      //进入主页的设置界面
        int VALUE_CAMERA = 5 ;      //进入主页的相机界面
    }

    interface TimeCountDown{
        /**
         * Each value is folded at compile time, e.g. 30 * 1000 = 30000; the two full-duplex
         * entries give 60000, twice the others.
         */
        int VIDEO_SEND_INVITATION_SECS = 30 * 1000;
        int VIDEO_RECEIVED_INVITATION_SECS  =  30 * 1000; //  视频邀请计时
        int VIDEO_UPLOAD_WHEN_OFFLINE  =  3 * 1000; //  对方离线计时

        int VOICE_SEND_INVITATION_SECS = 30 * 1000;
        int VOICE_RECEIVED_INVITATION_SECS  =  30 * 1000; //  语音邀请计时
        int VOICE_RECEIVED_PATROL_NOTIFY_SECS  =  30 * 1000; //  巡更通知时间
        int VOICE_FULL_DUPLEX_SEND_INVITATION_SECS = 60 * 1000;
        int VOICE_FULL_DUPLEX_RECEIVED_INVITATION_SECS  =  60 * 1000; //  全双工语音邀请计时

        int LOGIN_TIMEOUT = 30 * 1000;

        /**
         * 10 * 1000 = 10000, which the note reads as 10 s, so these countdowns are in milliseconds
         * like the map location interval.
         */
        int VIDEO_CHATTING_WAIT_MEMBER_BACK_ONLINE = 10 * 1000;  // 正在通话中 等待对方重连10s

        int VIDEO_WHEN_OFFLINE = 10 * 1000 ;
        int VOICE_CALL_WHEN_OFFLINE = 10 * 1000 ;
    }

    interface VideoStateIndex {
        /**
         * States run without gaps from 0 to 5.
         */
        int INVITING = 0 ;
        int RECEIVE_INVITING = 1 ;
        int CHATTING = 2 ;
        int PASS_BACK_ING = 3 ;                        // 目前用于回传视频摄像头 的状态
        int WHISPER_PASS_BACK_ING = 4 ;                        // 密语状态
        int RECORDER_CAPTURE_VIDEO = 5 ;                        // 录像申请状态
    }

    interface VideoChattingInviteDirection {
        int NONE_OR_ERROR = 0 ;
        int TO_ME = 1 ;
        int FROM_ME = 2 ;

        /**
         * The array is indexed by the int constants above: print[TO_ME] is "TO_ME". Its order must
         * follow the values 0, 1 and 2, and a new direction value needs a matching entry, or the
         * lookup throws ArrayIndexOutOfBoundsException.
         */
        String[] print = {"NONE_OR_ERROR","TO_ME","FROM_ME"};
    }

    interface Extra {
        String STATES = "states";
        String ID = "id";
        String SILENCE = "silence";
        String TYPE = "type";
        String CODE = "code";
        String REASON = "reason";
        String DATA = "data";
        String COMM = "comm";
        /**
         * Only this key is camel case; like the others, its text equals the field name.
         */
        String isFullDuplexCall = "isFullDuplexCall";
        String ACCOUNT_TRANSFER = "account_transfer";         //账号转移
        String INVITE_MEMBER_ID = "INVITE_MEMBER_ID";
        String VIDEO_WHISPER_PASS_BACK_DISPATCH_ID = "VIDEO_WHISPER_PASS_BACK_DISPATCH_ID";
    }

    interface VIDEO_RTC_TYPE {
        String RTC_CMD_STREAM_START = "video.StreamStart";    // 流服务指令
        String RTC_CMD_STREAM_STOP = "video.StreamStop";  // 流服务指令

        /**
         * The operation codes are Strings grouped by hundreds (100, 200, 300, 400, 500, 600), so
         * they compare with equals, not as numbers.
         */
        String RTC_DPT_PULL_UP_TYPE = "100";   // 指挥客户端拉起正方通话界面操作
        String RTC_TML_UPLOAD_TYPE = "101";   // 手机上传视频操作
        String RTC_TML_PULL_DOWN_TYPE = "200";   // 手机挂断电话操作
        String RTC_TML_RETURN_TYPE = "201";   // 长按悬浮窗， 跳转到视频通话界面操作
        String RTC_TML_RETURN_TYPE_END = "202";   // 取消长按悬浮窗， 结束视频通话界面操作


        String RTC_CMD_ACCEPT_TYPE = "300";  // 接听视频
        String RTC_CMD_REFUSE_TYPE = "301";  // 拒绝视频
        String RTC_CMD_END_TYPE = "302";     // 手机终端结束视频 指令 :对方结束视频
        String RTC_CMD_MISSED_TYPE = "303";     // 视频未接听
        String RTC_CMD_BUSY_TYPE = "304";     // 手机终端结束视频 指令 :对方忙

        String RTC_CMD2_CHANGE_RESOLUTION = "400";  //  调整分辨率
        String RTC_CMD2_VIDEO_STREAMING = "402";  // 修改视频流

        String RTC_CMD3_VIDEO_DIRECTION = "500";        // 指挥客户端摄像头切换
        String RTC_CMD3_VIDEO_RESUME = "600";        // 终端视频恢复

        interface StreamStop {
            String uid = "uid";
            String type = "type";
        }
    }

    interface CallInviteResponse {
        /**
         * "0" is a digit string, unlike the word values below; all of these compare as text.
         */
        String singleCallReminder = "0"; //	入会邀请提醒
        String self_cancel = "self_cancel"; //取消
        String unprocess ="unprocess";//	默认未处理，接收端为未处理，发送端为等待响应
        String accept ="accept";
        String refuse ="refuse";
        String remote_cancel ="remote_cancel";//	对方已取消
        String incoming = "incoming";
        String outgoing ="outgoing";
    }

    interface PttTalkType{
        String appSpeak = "appSpeak";//APP PTT
        String pttSpeak = "pttSpeak";//外置ptt对讲键
        String floatingBtnSpeak = "floatingBtnSpeak";//悬浮按钮对讲
        String bluetoothSpeak = "bluetoothSpeak";//按下蓝牙PTT按键
        String hotKeySpeak = "hotKeySpeak";//手机自带按键(如音量加减键)
        String  noLimitSpeak = "noLimitSpeak";
    }

    interface Device {
        String PROVIDER_SL_XGHDJ = "SL_XGHDJ";
    }

    interface SwitchTyep {
        /**
         * value is a String key, while the rest are int ids. Every id here is distinct, but they
         * are not in numeric order: SWITCH_PLATFORM 37 follows 56, and the CUSTOM_GROUP_ block
         * runs down from 67 to 64, so check the whole list before picking a new number.
         */
        String value ="value";
        int SET_LANGUAGE = 0;//语言
        int SOS_ALARM_TOGGLE = 1;//SOS警报开关
        int SOS_ALARM_TONE_TOGGLE = 2;//SOS报警音开关
        int KEY_WATCH_GROUP = 3;//关注群组设置
        int NODISTURB_ENABLE = 4;//禁麦模式
        int AUTOANSWER_ENABLE = 5; //自动接听
        int SEND_LIGHT_ENABLE = 6;//发送提示灯
        int RECEIVER_LIGHT_ENABLE = 7;//接收提示灯
        int TTS_ENABLE = 8; //TTS播报
        int CLEAR_CACHE = 9; //清除缓存
        int PARAMS_PLAY_WATERMARK = 16;//水印
        int SET_RECORD_SWITCH = 17;//录音开关
        int SET_RECORD_DURATION = 18;//录音时长
        int UPGRADE = 19; //升级
        int APP_VERSION = 20;//app版本
        int SET_LEADER_GROUP = 21; //指挥组
        int SET_WATCH_GROUP = 32; //监听组设置

        int DSP_PROVIDER = 51; //DSP所用的供应商SDK
        int DSP_PLAY_STREAM = 52; //DSP所用的播放类型STREAM类型
        int DSP_RECORD_STREAM = 53; //DSP所用的录音类型STREAM类型
        int LOCATION_TYPE = 54; //设置地图类型
        int DSP_oem_record_engine = 55;
        int DSP_OEM_BUFFER_TYPE = 56;//DSP调用缓冲类型外部接口 配合oem使用

        int SWITCH_PLATFORM = 37;//切换平台
        int NET_TEST  = 50;//网络测试
        int JOIN_GROUP_PREFERENCE  = 49;//入会偏好
        int MANDOWN_ALARM_TOGGLE = 48;// 倒地跌倒报警设置

        int CUSTOM_GROUP_INVITE_CODE_ERROR = 67;// 邀请码错误
        int CUSTOM_GROUP_EXIT_CONFIRM = 66;// 退出群组按钮
        int CUSTOM_GROUP_MEMBER_REMOVE_CONFIRM = 65;// 删除群组成员按钮
        int CUSTOM_GROUP_CREATE_CONFIRM = 64;// 创建群组按钮
    }

    interface CreateGroupPermission {
        /**
         * Permission levels run 0 to 2, with 0 for no permission.
         */
        int GROUP_NEW = 0;////第一次进入创建群组 没有任何权限
        int GROUP_MASTER = 1;//群主权限
        int GROUP_MEMBER = 2;//群组成员权限
    }

    interface CreateGroupAction {
        /**
         * Actions run without gaps from 0 to 6.
         */
        int GROUP_INVITE_CODE_SHARE = 0;//互动链接点红色
        int GROUP_CREATE_NEW = 1;//填写群名创建弹窗点确定
        int GROUP_MASTER_DISMISS = 2;//解散群组直接退出
        int GROUP_MEMBER_JOIN = 3;//加入群直接退出
        int GROUP_MEMBER_REMOVE = 4;// 删除群组成员按钮
        int GROUP_MASTER_TRANSFER = 5;// 转让群主按钮
        int GROUP_MEMBER_EXIT = 6;// 退出群组按钮
    }

    interface Transmit  {

        interface Register {
            /**
             * These two register names are dotted strings that differ only after "ptt.serv.".
             */
            String TRANSMIT_MSG_REGISTER_EXTERNAL  = "ptt.serv.ExternalServMsg";                         //服务消息
            String TRANSMIT_MSG_REGISTER_MULTIMEDIA  = "ptt.serv.MultimediaMessage";                  // 多媒体消息
        }

        interface ExternalMsgServiceType {

            int TERMINAL_SERVICE_MENU_ID_30000 = 30000;         // 巡更老版本
            int TERMINAL_SERVICE_MENU_ID_30001 = 30001;         // 巡更消息
            int TERMINAL_SERVICE_MENU_ID_30002 = 30002;         // 语音H扩展
            int TERMINAL_SERVICE_MENU_ID_30003 = 30003;         // 指挥客户端
            int TERMINAL_SERVICE_MENU_ID_30004 = 30004;         // 指挥客户端
            int TERMINAL_SERVICE_MENU_ID_40000 = 40000;
            int TERMINAL_SERVICE_MENU_ID_40001 = 40001;         // 语音状态提示
            int TERMINAL_SERVICE_MENU_ID_40002 = 40002;         // 单呼H扩展功能
            int TERMINAL_SERVICE_MENU_ID_50000 = 50000;
            int TERMINAL_SERVICE_MENU_ID_50001 = 50001;
            int TERMINAL_SERVICE_MENU_ID_50002 = 50002;
            int TERMINAL_SERVICE_MENU_ID_20001 = 20001;         // 强制指挥客户端登录
            int TERMINAL_SERVICE_MENU_ID_20002 = 20002;         // 非indoor平台，不参与 0002消息
            int TERMINAL_SERVICE_MENU_ID_20004 = 20004;         // 视频H扩展功能
            int TERMINAL_SERVICE_MENU_ID_20000 = 20000;         // 位置上报
            /**
             * Same value as TERMINAL_SERVICE_MENU_ID_40000, so both names match id 40000.
             */
            int TERMINAL_SERVICE_ID_SINGLE_CALL = 40000;        // 单呼
            int TERMINAL_SERVICE_MENU_ID_60000 = 60000;         // 入会多媒体消息
            int TERMINAL_SERVICE_MENU_ID_60001 = 60001;
            int TERMINAL_SERVICE_MENU_ID_60002 = 60002;
            int TERMINAL_SERVICE_MENU_ID_60003 = 60003;         // ppt弹窗显示
            int TERMINAL_SERVICE_MENU_ID_60004 = 60004;         // ai呼叫弹窗显示
            int TERMINAL_SERVICE_MENU_ID_60005 = 60005;         // 照片弹窗显示
            int TERMINAL_SERVICE_MENU_ID_60006 = 60006;         // 地图定位到某个点


            int TERMINAL_SERVICE_ID_HIERARCHY_SCHEDULE = 24000;        // 层层接力
            int TERMINAL_SERVICE_ID_AREA_GROUP = 23000;        // 区域组
            int TERMINAL_SERVICE_ID_VIDEO = 22000;        // 视频

            int TERMINAL_SERVICE_ID_MULTI_MSG = 21000;        // 截图、聊天/音视频、绘图

            int TERMINAL_SERVICE_ID_MANDOWN_ENABLE = 26000;        //是否支持倒地跌倒告警
            /**
             * Same value as TERMINAL_SERVICE_MENU_ID_50000; likewise PATROL_ENABLE equals
             * MENU_ID_30000 and AES256_ENCODE_VOICE_ENABLE equals MENU_ID_30002, so a switch may
             * name only one of each pair.
             */
            int TERMINAL_SERVICE_ID_INVITE_REMIND = 50000;        //是否支持在线人员邀请提醒
            int TERMINAL_SERVICE_ID_SOS_ENABLE = 25000;        //是否支持SOS功能
            int TERMINAL_SERVICE_ID_CONTACT_ENABLE = 72000;        //是否支持通讯录
            int TERMINAL_SERVICE_ID_FULL_FULL_DUPLEX_ENABLE = 71000;        //是否支持全双工语音
            int TERMINAL_SERVICE_ID_PATROL_ENABLE = 30000;        //是否支持巡更
            int TERMINAL_SERVICE_ID_PATROL_V2_ENABLE = 70000;        //是否支持巡更
            int TERMINAL_SERVICE_ID_AES256_ENCODE_VOICE_ENABLE = 30002;        //是否支持H扩展语音功能
            int TERMINAL_SERVICE_ID_USER_CREATE_GROUP_ENABLE = 73000;        //是否支持用户创建群组

            /**
             * TERMINAL_TYPE_KEY, REGION_TYPE_KEY, SERVICE_MSG_TYPE_KEY and RECEIVED_SOS_TYPE_KEY
             * all hold "type", so the key alone does not tell which of their value sets applies.
             */
            String TERMINAL_TYPE_KEY = "type";

            String TERMINAL_TYPE_TOGGLE = "1";             // 终端开关
            String TERMINAL_TYPE_VOICE_QUALITY_SETTINGS = "3";       // 音质设置
            String TERMINAL_TYPE_PERMISSION = "5";             // 权限控制

            /**
             * Same text, "rtcData", as DISPATCH_CLOSE_VIDEO_TYPE_KEY.
             */
            String RESOLUTION_KEY = "rtcData";          // 推送指定消息 指定分辨率

            //  新消息类型
            String SERVICE_TYPE_KEY = "serviceType";

            /**
             * Matching is by exact text; SOS_HANDLE_END is this value with "Ex" appended, so a
             * startsWith check for this one would also accept the other.
             */
            String SERVICE_TYPE_VALUE_RECEIVED_SOS = "sosTranssparentType";          // 收到SOS指令
            String SERVICE_TYPE_VALUE_SOS_HANDLE_END = "sosTranssparentTypeEx";       // SOS指令处理完成
            String SERVICE_TYPE_VALUE_ENCLOSURE = "enclosure";      // 越界报警
            String SERVICE_TYPE_VALUE_VIDEO = "rtcServiceType";        // rtc指令
            String SERVICE_TYPE_VALUE_BROADCAST_MSG = "reportType";        // 广播发通知
            String SERVICE_TYPE_VALUE_MEDIA = "media_new";        // 服务消息多媒体消息
            String SERVICE_TYPE_VALUE_REGION_GROUP = "region";       // 后台修改区域组指令
            String SERVICE_TYPE_VALUE_NETTEST = "netTest";       // 网络诊断
            String SERVICE_TYPE_VALUE_CANCEL_CALL = "CancelCall";       // 取消呼叫
            String SERVICE_TYPE_VALUE_TERMINAL_TYPE = "terminalType";       // 终端开关
            String SERVICE_TYPE_VALUE_TERMINAL_DATA = "data";       // 终端业务
            String SERVICE_TYPE_PATROL = "patrolType";       // 巡更下行消息
            String SERVICE_TYPE_VALUE_ACCOUNT_TRANSFER = "AccountTransfer";       // 账号转移
            String SERVICE_TYPE_VALUE_MISS_MSG = "media_recorderType";       // 未接来电指挥客户端发送的消息类型
            String SERVICE_TYPE_VALUE_FORCE_POC_ACTIVATION = "ForcePOCActivation";       // 强制激活终端

            String REGION_TYPE_KEY = "type";
            /**
             * Region types are the strings "1" to "4", not ints.
             */
            String REGION_TYPE_IN = "1";        //进入电子围栏，主动上报
            String REGION_TYPE_OUT = "2";        //离开电子围栏，主动上报
            String REGION_TYPE_LIST = "3";        // 上行电子围栏列表,通过后台上线携带返回指令 上行
            String REGION_TYPE_STATUS = "4";        // 电子围栏上报开关 后台下发指令

            String SERVICE_MSG_TYPE_KEY = "type";
            String DISPATCH_CLOSE_VIDEO_TYPE_KEY = "rtcData";
            String DISPATCH_CLOSE_VIDEO_TYPE_PASS_BACK = "1";
            String DISPATCH_CLOSE_VIDEO_TYPE_WHISPER_PASS_BACK = "2";
            /**
             * This is the four-letter text "null", not a null reference, so a missing rtcData
             * value (Java null) does not equal it.
             */
            String DISPATCH_CLOSE_VIDEO_TYPE_CHAT = "null";

            String RECEIVED_SOS_TYPE_KEY = "type";
            /**
             * "0" is a string; an int 0 from a parsed message would not equal it.
             */
            String RECEIVED_SOS_TYPE_MSG = "0";                 // 收到的sos为消息类型
            String RECEIVED_SOS_CONTENT  = "sosContent";        // 收到的sos内容

            String RTC_TYPE_KEY = "rtcType";


            /**
             * Unlike the string codes around it, this is an int.
             */
            int    ENCLOSURE_TYPE_OVER_STEP = 1;               // 越界

        }

    }

}
