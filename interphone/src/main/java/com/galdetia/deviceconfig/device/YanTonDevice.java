/*
 * Holds fixed upgrade and audio settings for the "yanton" device type, and also offers static
 * helpers that send broadcast intents for login, logout, exit and push-to-talk start and end.
 * Every static helper first compares ConfigType.getType() with "yanton" and does nothing on any
 * other type, so callers may invoke them on all devices. Only the "yanton" type actually sends the
 * broadcasts. The pttEnable flag is static state shared by all instances and callers. It is
 * written only through setPttEnable on that type.
 */
package com.galdetia.deviceconfig.device;

import android.content.Intent;
import android.util.Log;

import com.galdetia.deviceconfig.ConfigType;
import com.galdetia.deviceconfig.common.BaseConfig;
import com.galdetia.deviceconfig.utils.ContextHelper;

public class YanTonDevice extends BaseConfig {
    private static final String TAG = YanTonDevice.class.getSimpleName();
    public static final String action_login = "com.corget.app.login";
    public static final String action_logout = "com.corget.app.logout";
    public static final String action_exit = "com.corget.app.exit";
    public static final String action_start = "com.corget.ptt.start";
    public static final String action_end = "com.corget.ptt.end";
    public static final String keyevent_yuanton = "com.corget.keyevent";
    public static final String ptt_down = "com.corget.ptt.down";
    public static final String ptt_up = "com.corget.ptt.up";
    /**
     * Static, so one value is shared by every caller. It starts true and can change only while the
     * type is "yanton".
     */
    public static boolean pttEnable = true;

    public static void login() {
        if (ConfigType.getType().equals("yanton")) {
            sendBroad(action_login);
        }
    }

    public static void logout() {
        if (ConfigType.getType().equals("yanton")) {
            sendBroad(action_logout);
        }
    }

    public static void exit() {
        if (ConfigType.getType().equals("yanton")) {
            sendBroad(action_exit);
        }
    }

    /**
     * Builds its own Intent instead of using sendBroad because it must attach the uid as the
     * "speaker" extra. It then sends through the context held by ContextHelper.
     */
    public static void start(String uid) {
        if (ConfigType.getType().equals("yanton")) {
            Intent i = new Intent(action_start);
            Log.d(TAG, "start: " + uid);
            i.putExtra("speaker", uid);
            ContextHelper.get().context().sendBroadcast(i);
        }
    }

    public static void end() {
        if (ConfigType.getType().equals("yanton")) {
            Log.d(TAG, "end: ");
            sendBroad(action_end);
        }
    }

    /**
     * On any type other than "yanton" the call is ignored and pttEnable keeps its previous value.
     */
    public static void setPttEnable(boolean enable) {
        if (ConfigType.getType().equals("yanton")) {
            pttEnable = enable;
        }
    }
    /**
     * Returns true on every other type whatever pttEnable holds, so a false set earlier only
     * matters on "yanton".
     */
    public static boolean getPttEnable() {
        if (ConfigType.getType().equals("yanton")) {
           return pttEnable;
        }
        return true;
    }

    @Override
    public String getBrand() {
        return "pocstar";
    }

    @Override
    public String getModule() {
        return "高通8909";
    }

    @Override
    public String getManufacturer() {
        return "yanton";
    }

    @Override
    public String getProductInfo() {
        return "T-X9Plus";
    }

    @Override
    public String getSolution() {
        return "有方N1";
    }

    @Override
    public boolean isBootLauncher() {
        return true;
    }

    /**
     * The audio values are numbers carried as strings, matching the String return types of the
     * Audio interface.
     */
    @Override
    public String getRecordCodec() {
        return "101";
    }

    @Override
    public String getRecordFop() {
        return "5";
    }

    @Override
    public String getPlayAgcenable() {
        return "0";
    }

    @Override
    public String getPlayAmpRate() {
        return "1";
    }

    @Override
    public String getStremType() {
        return "3";
    }

    @Override
    public String getPlayAudioEngine() {
        return "1";
    }

    @Override
    public String getRecordAudioEngine() {
        return "0";
    }
}
