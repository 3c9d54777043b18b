package com.galdetia.pocstar.common.utils;

import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.AppUtils;
import com.galdetia.pocstar.common.biz.wrapper.AES256Wrapper;
import com.galdetia.pocstar.common.biz.wrapper.AccountWrapper;
import com.galdetia.pocstar.common.biz.wrapper.ConfigWrapper;
import com.galdetia.pocstar.common.biz.wrapper.GroupWrapper;
import com.galdetia.pocstar.common.biz.wrapper.RWWrapper;
import com.galdetia.pocstar.common.biz.wrapper.SpeakingStatusWrapper;
import com.ixlanex.slclient.SlEvent;
import com.ixlanex.slclient.Types;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Small business helpers around the SDK: event texts, member counts, voice file payloads,
 * device data for the engine and the texts of the debug screen.
 */
public class BizUtil {

    /** Payload of a plain AMR voice message. */
    public static final int PAYLOAD_AMR = 1;
    /** Payload of an AES256 encrypted voice message (.samr). */
    public static final int PAYLOAD_SAMR = 2;

    /**
     * Tells the engine which device it runs on (section "device"), so it can use the device's
     * own settings.
     */
    public static void adapterDevice() {
        RWWrapper.setConfigString("device", "model", Build.MODEL, false, false);
        RWWrapper.setConfigString("device", "manufacturer", Build.MANUFACTURER, false, false);
        RWWrapper.setConfigString("device", "brand", Build.BRAND, false, false);
        RWWrapper.setConfigString("device", "name", Build.DEVICE, false, false);
    }

    public static String convertSLEventJson(SlEvent event) {
        return event == null ? "null" : event.toJSON();
    }

    public static int getVoicePayload(String filePath) {
        return filePath != null && filePath.endsWith(".samr") ? PAYLOAD_SAMR : PAYLOAD_AMR;
    }

    /**
     * An encrypted voice message cannot be played while AES256 is off.
     */
    public static boolean isAES256DecodeFail(String filePath) {
        return getVoicePayload(filePath) == PAYLOAD_SAMR && !AES256Wrapper.INSTANCE.isEnable();
    }

    /** "online/total", e.g. "3/10". */
    public static String groupOnlineAndTotalMembersCountStr(int online, int total) {
        return online + "/" + total;
    }

    /** The talker's name, "" when nobody talks. */
    public static String speakerName(SpeakingStatusWrapper.SpeakingStatusEntity entity) {
        if (entity == null || entity.idle || entity.speakingName == null) {
            return "";
        }
        return entity.speakingName;
    }

    /** This account's role: 3 dispatcher, else a terminal; "" while not logged in. */
    public static String getRole() {
        Types.User user = AccountWrapper.instance().getMyself();
        return user == null ? "" : String.valueOf(user.role);
    }

    /**
     * Sets the resolution parameter of a stream address, e.g. ".../live?resolution=360" with 720
     * gives ".../live?resolution=720"; an address without one gets it added.
     */
    public static String replaceResolution(String url, int resolution) {
        if (url == null) {
            return null;
        }
        Matcher matcher = Pattern.compile("resolution=\\d*").matcher(url);
        if (matcher.find()) {
            return matcher.replaceFirst("resolution=" + resolution);
        }
        return url + (url.contains("?") ? "&" : "?") + "resolution=" + resolution;
    }

    /**
     * Watches every group when not all are watched yet, else stops watching them all.
     */
    public static void watchAllGroupOrCancel() {
        List<Types.Group> groups = GroupWrapper.instance().getGroupList();
        List<Types.Group> watched = GroupWrapper.instance().getWatchGroupList();
        if (CollectionUtil.equals(watched, groups)) {
            GroupWrapper.instance().stopWatchGroup(watched);
        } else {
            GroupWrapper.instance().watchGroup(groups);
        }
    }

    /** Shows the shield icon while this account may not talk. */
    public static void ivIntercomShieldingStatus(ImageView imageView) {
        if (imageView != null) {
            imageView.setVisibility(AccountWrapper.instance().isAudioEnable(true) ? View.GONE : View.VISIBLE);
        }
    }

    public static String debugUserInfo() {
        Types.User user = AccountWrapper.instance().getMyself();
        return "user: " + (user == null ? "-" : user.name + " (" + user.uid + ")") + "\n";
    }

    public static String debugServiceInfo() {
        return "server: " + RWWrapper.getConfigStringList("profile", "dns", true, false) + "\n";
    }

    public static String debugServiceNodeInfo() {
        return "services: " + ConfigWrapper.instance().effectServer() + "\n";
    }

    public static String debugUpgradeInfo() {
        return "upgrade: " + RWWrapper.getUpgradeUrl() + "\n";
    }

    public static String debugPhoneInfo() {
        return "phone: " + Build.MANUFACTURER + " " + Build.MODEL + " Android " + Build.VERSION.RELEASE
                + " app " + AppUtils.getAppVersionName() + "\n";
    }

    public static String debugAudioConfigInfo() {
        return "audio: record " + RWWrapper.getDspRecordStream() + " play " + RWWrapper.getDspPlayStream() + "\n";
    }

    public static String debugLocationInfo() {
        return "location: " + RWWrapper.getConfigString("lbs", "provider", true, false) + "\n";
    }

    public static String debugOperationPlatform() {
        return RWWrapper.getConfigString("profile", "context", true, false);
    }

    public static String debugPlatformInfo() {
        return ConfigWrapper.instance().launcherModule();
    }
}
