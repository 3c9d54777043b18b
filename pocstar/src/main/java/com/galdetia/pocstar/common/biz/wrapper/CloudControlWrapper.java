/*
 * Reads and writes the platform's remote switches through RWWrapper, always in the section
 * cloud.section and under the key names that the implemented SpConstants.SLCLIENT_JSON supplies
 * through its cloud constants. Most switches are booleans read through getBool, two are strings,
 * two are numbers, and only the SOS operate switch can be written from here.
 */
package com.galdetia.pocstar.common.biz.wrapper;

import com.galdetia.pocstar.common.SpConstants;

/**
 * The platform's remote switches for this terminal, kept by the SDK in its "cloud" settings.
 */
public class CloudControlWrapper implements SpConstants.SLCLIENT_JSON {

    /**
     * Every boolean switch goes through this helper, so all of them read with the same trailing
     * flags and differ only in key and default.
     */
    private static boolean getBool(String key, boolean def) {
        return RWWrapper.getConfigBool(cloud.section, key, def, false, true);
    }

    public static String getWelcomeTts() {
        return RWWrapper.getConfigString(cloud.section, cloud.welcomeTts, false, true);
    }

    public static boolean getSendLightEnable() {
        // Default true: while the platform has not set the key, the send light stays enabled.
        return getBool(cloud.sendLightEnable, true);
    }

    public static boolean getReceiverLightEnable() {
        return getBool(cloud.receiverLightEnable, true);
    }

    public static String getSettingUserName() {
        return RWWrapper.getConfigString(cloud.section, cloud.settings_user_name, false, true);
    }

    public static String getSettingGroupName() {
        return RWWrapper.getConfigString(cloud.section, cloud.settings_group_name, false, true);
    }

    public static boolean getNewMessageEnable() {
        return getBool(cloud.newMessage, true);
    }

    public static boolean getNotSpeakToneEnable() {
        return getBool(cloud.contSpeak, true);
    }

    public static boolean getSingeCallComeEnable() {
        return getBool(cloud.singleCallCome, true);
    }

    public static boolean getSingeCallSendEnable() {
        return getBool(cloud.singleCallSend, true);
    }

    public static boolean getSosSendSuccessEnable() {
        return getBool(cloud.sosSendSuccess, true);
    }

    public static boolean getSosOperateEnable() {
        return getBool(cloud.sosOperateEnable, true);
    }

    public static void setSosOperateEnable(boolean enable) {
        // Writes with both trailing flags false, which differs from the false, true that getBool
        // reads with.
        RWWrapper.setConfigBoolean(cloud.section, cloud.sosOperateEnable, enable, false, false);
    }

    public static boolean getGoLaunchEnable() {
        // The only boolean switch that defaults to false, so the launch feature stays off until
        // the platform enables it.
        return getBool(cloud.goLaunch, false);
    }

    /**
     * How often the standby LED theme repeats; local reads the settings again.
     */
    public static long getLedThemeLoop(boolean local) {
        return RWWrapper.getConfigNumber(cloud.section, cloud.ledThemeLoop, 0, local, true);
    }

    public static int getPushStreamCameraId(boolean local) {
        // The stored number is cast to int, so only values within int range come back unchanged;
        // an unset key gives camera id 0.
        return (int) RWWrapper.getConfigNumber(cloud.section, cloud.pushStreamCameraId, 0, local, true);
    }
}
