/*
 * Collects group lists from the GroupWrapper singleton, maps the current network type to a short
 * label, builds a device-specific language settings intent, and reads SIM and device identifiers
 * through the Android telephony services. Each method is static and stands alone. getICCID falls
 * back to the private geTelephonyManager helper. The identifier readers log what they find through
 * LogManger under the LOG_TAG_CONFIG tag.
 */
package com.galdetia.pocstar.common.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.NetworkUtils;
import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.wrapper.GroupWrapper;
import com.ixlanex.slclient.Types;

import java.util.ArrayList;
import java.util.List;

public class SmallCommUtils {

    /**
     * 获取所有可监听的列表
     */
    public static List<Types.Group> getAllWatchGroup() {
        // Starts from the list the wrapper returns for watch groups, or a new empty list when that
        // is null, and appends to that list in place.
        List<Types.Group> watchList = GroupWrapper.instance().getWatchGroupList();
        if (watchList == null) {
            watchList = new ArrayList<>();
        }
        List<Types.Group> groupList = GroupWrapper.instance().getGroupList();
        if (groupList != null && !groupList.isEmpty()) {
            for (Types.Group group : groupList) {
                if (GroupWrapper.instance().isAreaGroup(group)) {
                    // Area groups already present by equals are skipped, so a group in both lists
                    // appears once; watch list [A] with area groups A and B gives [A, B].
                    if (!watchList.contains(group)) {
                        watchList.add(group);
                    }
                }
            }
        }
        return watchList;
    }

    /**
     * 获取所有区域组
     */
    public static List<Types.Group> getAllAreaGroup() {
        // The result is never null: it is empty when the wrapper has no groups and otherwise keeps
        // the wrapper's order.
        List<Types.Group> groups = new ArrayList<>();
        List<Types.Group> allGroups = GroupWrapper.instance().getGroupList();
        if (allGroups == null || allGroups.isEmpty()) {
            return groups;
        }
        for (Types.Group group : allGroups) {
            if (GroupWrapper.instance().isAreaGroup(group)) {
                groups.add(group);
            }
        }
        return groups;
    }

    // 获取网络类型
    public static String getNetworkType() {
        // Any network type without a case below keeps this "-" placeholder.
        String strNetworkType = "-";
        NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();
        switch (networkType) {
            case NETWORK_2G:
                strNetworkType = "2G";
                break;
            case NETWORK_3G:
                strNetworkType = "3G";
                break;
            case NETWORK_4G:
                strNetworkType = "4G";
                break;
            case NETWORK_WIFI:
                strNetworkType = "WIFI";
                break;
        }
        return strNetworkType;
    }

    /**
     * 语言设置的intent
     */
    public static Intent languageIntent() {
        // The default target is the system locale settings screen, with FLAG_ACTIVITY_NEW_TASK so
        // it can be started from a non-activity context.
        Intent settingIntent = new Intent("android.settings.LOCALE_SETTINGS");
        settingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // On the three device models checked here the intent is replaced by an explicit component
        // in that model's settings app; these replacements are fresh intents and carry no flags.
        if (DeviceUtils.isPNC360S()) {
            settingIntent = new Intent();
            settingIntent.setComponent(new ComponentName("com.android.settings", "com.android.settings.Settings$InputMethodAndLanguageSettingsActivity"));
        } else if (DeviceUtils.isE360()) {
            settingIntent = new Intent();
            settingIntent.setComponent(new ComponentName("com.caltta.settings", "com.caltta.settings.SettingsActivity"));
        } else if (DeviceUtils.HYT50Pro()) {
            settingIntent = new Intent();
            settingIntent.setComponent(new ComponentName("com.android.settings", "com.mediatek.settings.onego.languageinput.SelectLanguageListActivity"));
        }
        return settingIntent;
    }

    /**
     * Returns the ICCID of an active SIM, or null when it cannot be read or is empty; simId picks
     * the card only when more than one subscription is active.
     */
    public static String getICCID(Context context, int simId) {
        String iccid = "";
        if (context != null) {
            int apiLevel = context.getApplicationInfo().targetSdkVersion;
            // When both the app's target SDK and the running system are Q or newer, the method
            // returns null without querying telephony.
            if (apiLevel >= Build.VERSION_CODES.Q && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                return null;
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                SubscriptionManager subscriptionManager = (SubscriptionManager) context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
                List<SubscriptionInfo> subscriptionInfoList = subscriptionManager.getActiveSubscriptionInfoList();
                int count = subscriptionManager.getActiveSubscriptionInfoCount();
                LogManger.print(Log.DEBUG, "LOG_TAG_CONFIG", "active SIM card count: " + count);
                int targetId = simId;
                if (count > 0) {
                    // With two or more active cards, simId is used directly as an index into the
                    // active subscription list, so simId 1 reads the second entry's ICCID.
                    if (count > 1) {
                        iccid = subscriptionInfoList.get(targetId).getIccId();
                    } else {
                        // A single active card is read through the SIM serial number instead; with
                        // zero cards iccid stays empty and ends as null below.
                        iccid = geTelephonyManager(context);
                    }

                }
            } else {
                // Before LOLLIPOP_MR1 there is no subscription API, so the SIM serial number is
                // the only source.
                iccid = geTelephonyManager(context);
            }
        }
        LogManger.print(Log.DEBUG, "LOG_TAG_CONFIG", "active SIM card iccid: " + iccid);
        // Both empty and null results reach callers as null.
        if (TextUtils.isEmpty(iccid)) {
            return null;
        } else {
            return iccid;
        }
    }

    /**
     * Returns the IMEI, or the MEID when the IMEI is empty or "0", and never null: every path that
     * finds nothing yields an empty string.
     */
    public static String getIMEIOrMEID(TelephonyManager telephonyManager) {
        String imei = "";
        if (telephonyManager == null) {
            LogManger.print(Log.ERROR, "LOG_TAG_CONFIG", "telephonyManager is null, init that");
            // A null argument is replaced by the telephony service of the application context.
            telephonyManager = (TelephonyManager) BaseApplication.context().getSystemService(Context.TELEPHONY_SERVICE);
        }
        if (telephonyManager != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // From O onward only slot 0 is queried, first for its IMEI and then for its MEID.
                imei = telephonyManager.getImei(0);
                if (TextUtils.isEmpty(imei) || "0".equals(imei)) {
                    imei = telephonyManager.getMeid(0);
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // M through the last release before O use the slot-indexed getDeviceId(0); older
                // releases only have the unindexed getDeviceId().
                imei = telephonyManager.getDeviceId(0);
            } else {
                imei = telephonyManager.getDeviceId();
            }
            LogManger.print(Log.DEBUG, "LOG_TAG_CONFIG", "got imei: " + imei);
            if (imei == null) {
                imei = "";
            }
        } else {
            LogManger.print(Log.ERROR, "LOG_TAG_CONFIG", "IMEI is null");
            imei = "";
        }
        return imei;
    }

    // 通过TelephonyManager获取SIM卡序列号
    private static String geTelephonyManager(Context context) {
        String str = null;
        // Returns the SIM serial number, or null when the telephony service is unavailable.
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            str = telephonyManager.getSimSerialNumber();
        }
        return str;
    }

}
