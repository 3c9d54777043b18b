/*
 * Registers the app's ARouter routes directly from a fixed table of path to screen class name.
 * register first adds ARouter's own "arouter" group. It then loads each listed screen class, skips
 * any class that cannot be loaded, and groups the routes by the first path segment. Each group is
 * handed to LogisticsCenter.addRouteGroupDynamic as an IRouteGroup that copies its routes into
 * ARouter's map. register must run before ARouter.init.
 */
package com.galdetia.pocstar.base;

import android.util.Log;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.routes.ARouter$$Group$$arouter;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The app's route table: each path that a caller builds (ConfigWrapper's route builders, the
 * wrappers' fixed paths), joined to the screen that owns it. ARouter groups routes by the first
 * path segment (the screen variant). The table, and ARouter's own group (its interceptor and
 * autowired services, which ARouter.init looks up), are handed to ARouter directly, so nothing
 * depends on ARouter scanning the APK's dex files for route classes. A screen class that is not in
 * this build is left out, and navigating to its path finds no route.
 */
public final class AppRouterTable {
    /**
     * Log tag for skipped screens and for groups that fail to register.
     */
    private static final String TAG = "AppRouterTable";

    /**
     * path -> screen class name.
     */
    static final String[][] ROUTES = {
            {AppRouterName.Module.LARGE + AppRouterName.ACTIVITY_MAIN, "com.galdetia.pocstar.large.ui.activity.LoginActivity"},
            {AppRouterName.Module.LARGE + AppRouterName.ACTIVITY_INTENT_MAIN, "com.galdetia.pocstar.large.ui.activity.MainActivity"},
            {AppRouterName.Module.LARGE + AppRouterName.ACTIVITY_INTENT_OLD_MAIN, "com.galdetia.pocstar.large.ui.activity.MainOldActivity"},
            {AppRouterName.Module.LARGE + AppRouterName.ACTIVITY_VOICE_CALL, "com.galdetia.pocstar.large.ui.activity.VoiceCallActivity"},
            {AppRouterName.Module.LARGE + AppRouterName.ACTIVITY_VOICE_RECEIVED_INVITE, "com.galdetia.pocstar.large.ui.activity.VoiceCallReceivedInviteActivity"},
            {AppRouterName.Module.LARGE + AppRouterName.ACTIVITY_INTENT_VIDEO, "com.galdetia.pocstar.large.ui.activity.VideoActivity"},
            {AppRouterName.Module.LARGE + AppRouterName.ACTIVITY_VIDEO_STREAMING_RECEIVED, "com.galdetia.pocstar.large.ui.activity.VideoStreamingReceivedActivity"},
            {AppRouterName.Module.LARGE + AppRouterName.ACTIVITY_VIDEO_RECEIVED_INVITE, "com.galdetia.pocstar.large.ui.activity.VideoReceivedInviteActivity"},
            {AppRouterName.Module.LARGE + AppRouterName.ACTIVITY_MAP_INVITE, "com.galdetia.pocstar.large.ui.activity.MapActivity"},
            {AppRouterName.Module.LARGE + AppRouterName.ACTIVITY_UPGRADE, "com.galdetia.pocstar.large.ui.activity.UpgradeActivity"},
            {AppRouterName.Module.RECORDER + AppRouterName.ACTIVITY_MAIN, "com.galdetia.pocstar.large.ui.activity.RecorderHomeActivity"},
            {AppRouterName.Module.SMALL + AppRouterName.ACTIVITY_MAIN, "com.galdetia.pocstar.small.ui.activity.MainActivity"},
            {AppRouterName.Module.SMALL + AppRouterName.ACTIVITY_INTENT_MAIN, "com.galdetia.pocstar.small.ui.activity.MainActivity"},
            {AppRouterName.Module.SMALL + AppRouterName.ACTIVITY_VOICE_CALL, "com.galdetia.pocstar.small.ui.activity.VoiceCallActivity"},
            {AppRouterName.Module.SMALL + AppRouterName.ACTIVITY_INTENT_VIDEO, "com.galdetia.pocstar.small.ui.activity.SmallVideoActivity"},
            {AppRouterName.Module.SMALL + AppRouterName.ACTIVITY_INTENT_GROUP, "com.galdetia.pocstar.small.ui.activity.GroupListActivity"},
            {AppRouterName.Module.SMALL + AppRouterName.ACTIVITY_INTENT_MEMBER, "com.galdetia.pocstar.small.ui.activity.MemberListActivity"},
            {AppRouterName.Module.SMALL + AppRouterName.ACTIVITY_INTENT_ACCOUNT, "com.galdetia.pocstar.small.ui.activity.AccountActivity"},
            {AppRouterName.Module.SMALL + AppRouterName.ACTIVITY_VOICE_RECEIVED_INVITE, "com.galdetia.pocstar.small.ui.activity.SingleCallActivity"},
            {AppRouterName.Module.SMALL_XIN + AppRouterName.ACTIVITY_MAIN, "com.obsatra.ptt.ui.activity.XinLoginActivity"},
            {AppRouterName.Module.SMALL_XIN + AppRouterName.ACTIVITY_INTENT_MAIN, "com.obsatra.ptt.ui.activity.XinMainActivity"},
            {AppRouterName.Module.SMALL_XIN + AppRouterName.ACTIVITY_INTENT_GROUP, "com.obsatra.ptt.ui.activity.XinGroupActivity"},
            {AppRouterName.Module.SMALL_XIN + AppRouterName.ACTIVITY_INTENT_MEMBER, "com.obsatra.ptt.ui.activity.XinMemberActivity"},
    };

    /**
     * Static-only class; it is never instantiated.
     */
    private AppRouterTable() {
    }

    /**
     * Adds ARouter's own group and one route group per variant; call before ARouter.init.
     */
    public static void register() {
        // ARouter's own group is added before the app's groups.
        addGroup("arouter", new ARouter$$Group$$arouter());
        // LinkedHashMap keeps groups and routes in the order they first appear in ROUTES.
        Map<String, Map<String, RouteMeta>> groups = new LinkedHashMap<>();
        for (String[] route : ROUTES) {
            String path = route[0];
            // Every path must look like "/group/rest". For example, "/small/main" gives the group
            // "small". If a path has no second slash, indexOf returns -1 and substring throws;
            // that case is outside the try block, so register fails.
            String group = path.substring(1, path.indexOf('/', 1));
            Class<?> screen;
            try {
                // Passing false loads the class without running its static initializers, so
                // registration has no side effects in the screens.
                screen = Class.forName(route[1], false, AppRouterTable.class.getClassLoader());
            } catch (ClassNotFoundException | LinkageError e) {
                Log.w(TAG, "no screen for " + path + ": " + route[1]);
                continue;
            }
            Map<String, RouteMeta> routes = groups.get(group);
            if (routes == null) {
                routes = new LinkedHashMap<>();
                groups.put(group, routes);
            }
            // If two entries share a path, the later one replaces the earlier one in the group.
            // Two paths pointing to the same class, as for the small MainActivity, are both kept.
            routes.put(path, RouteMeta.build(RouteType.ACTIVITY, screen, path, group, -1, Integer.MIN_VALUE));
        }
        for (Map.Entry<String, Map<String, RouteMeta>> group : groups.entrySet()) {
            // The lambda captures this entry's map and copies it into the atlas that ARouter
            // passes to loadInto.
            addGroup(group.getKey(), atlas -> atlas.putAll(group.getValue()));
        }
    }

    private static void addGroup(String name, com.alibaba.android.arouter.facade.template.IRouteGroup group) {
        try {
            // Catching here means one group that fails to register is logged, and the remaining
            // groups are still added.
            LogisticsCenter.addRouteGroupDynamic(name, group);
        } catch (Exception e) {
            Log.e(TAG, "route group " + name + " not added", e);
        }
    }
}
