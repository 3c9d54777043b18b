/*
 * Holds app-wide feature flags as public static fields shared by every class in the process; none
 * is final, so any code can change a flag at run time and later readers see the new value. Flags
 * without an initializer start false.
 */
package com.galdetia.pocstar.common;

/**
 * 全局功能开关
 */
public class Switcher {
    public static boolean followToggleAudioManagerMode  = true;
    /**
     * 禁用TTS
     */
    public static boolean forceCloseTTS;
    /**
     * 隐藏发送文件相关的按钮
     */
    public static boolean hiddenSendFile = true;
    public static boolean isSerialPortPtt;
    public static boolean isSupportMediaButton;
    /**
     * 暗黑模式 默认屏蔽
     */
    public static boolean hiddenSupportDarkMode;
    /**
     * 调试按钮
     */
    public static boolean mainDebugButton;

    public static boolean debugHalfVolume=false;
    /**
     * 隐藏未接呼叫
     */
    public static boolean hiddenMissCall;
    public static boolean hiddenPttAudio;
    public static boolean tag_is_recorder_exception_offline;
    public static boolean reportSlclientEnable;
    /**
     * 仅在开发调试时使用
     */
    public static boolean onlyUseByDeveloping;
    public static boolean supportOEM;

    public static boolean switchGroupByNum;

    public static boolean offline_map_is_loadfinish = true;
    /**
     * 离线地图坐标，-361 表示未设置(单位度)
     */
    public static double offline_map_lat = -361;
    /**
     * Starts at the same -361 as offline_map_lat, outside the -180 to 180 longitude range, so
     * either coordinate alone shows that none is set.
     */
    public static double offline_map_lon = -361;

    public static boolean showGPSDialog = false;
}
