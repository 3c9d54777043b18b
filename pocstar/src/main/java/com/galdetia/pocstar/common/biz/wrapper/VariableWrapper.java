package com.galdetia.pocstar.common.biz.wrapper;

import com.blankj.utilcode.util.AppUtils;
import com.galdetia.pocstar.common.SpConstants;

/**
 * The variables that the SDK engine fills into its spoken texts (section "variable"), e.g. the
 * app version and the battery level.
 */
public class VariableWrapper {

    private static final String SECTION = "variable";

    private static boolean set(String key, String value) {
        return RWWrapper.setConfigString(SECTION, key, value, false, false);
    }

    /** Back to the values of a fresh start. */
    public static void resetVariables() {
        set(SpConstants.Variable.ttsFocusMember, "0");
        set(SpConstants.Variable.ttsBattery, "");
        set(SpConstants.Variable.cusFocusGroupName, "");
        set(SpConstants.Variable.isGroupAudioEnable, "1");
    }

    public static boolean setAppVersion() {
        return set(SpConstants.Variable.appVersion, AppUtils.getAppVersionName());
    }

    public static void setIsGroupAudioEnable(boolean enable) {
        set(SpConstants.Variable.isGroupAudioEnable, enable ? "1" : "0");
    }

    public static void setTtsBattery(int battery) {
        set(SpConstants.Variable.ttsBattery, String.valueOf(battery));
    }

    /** close: the focus member is no longer read out. */
    public static void setTtsFocusMemberClose(boolean close) {
        set(SpConstants.Variable.ttsFocusMember, close ? "0" : "1");
    }
}
