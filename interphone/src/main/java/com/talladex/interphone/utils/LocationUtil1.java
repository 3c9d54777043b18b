/*
 * Works out which location type the app runs with, applies a new type to the location service, and
 * offers helpers for provider state, user map icons and point distance. defaultLocationType takes
 * the remote config value first, then the value kept in SPUtils, then falls back to 1.
 * changeLocationType writes the new type back to SPUtils, so later defaultLocationType calls
 * return it whenever the remote config gives no valid value. icon picks a drawable from the user's
 * online state, group membership and audio flag, and the Baidu and Google wrappers turn that same
 * drawable into each map SDK's descriptor.
 */
package com.talladex.interphone.utils;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.galdetia.pocapi.PocApi;
import com.galdetia.pocapi.location.LocationManager;
import com.galdetia.pocapi.location.util.LocationUtil;
import com.ixlanex.echat.EChatStatusCode;
import com.ixlanex.echat.model.Member;
import com.ixlanex.echat.model.User;
import com.talladex.interphone.R;
import com.talladex.interphone.base.AppKeys;
import com.talladex.interphone.config.loader.ConfigLoader;
import com.talladex.interphone.home.help.ContextHelper;
import com.talladex.interphone.home.help.PocHelper;

public class LocationUtil1
{
    public interface BAIDU_MAP_MARK_INDEX
    {
        int MIN = 0x0001;
        int SOS = 0x270F;
        int OFFLINE = 0x0457;
        int ONLINE = 0x0D05;
        int MY_LOCATION = 0x15B3;
    }

    /**
     * 获取远端配置的定位类型
     */
    public static int remoteConfigLocationType()
    {
        // Only the exact strings "1" and "0" are accepted; empty, null or any other text such as
        // "2" or " 1" ends at -1, which means no remote setting.
        String GPS_LOCATE_TYPE = ConfigLoader.get().getConfigProperties("GPS_LOCATE_TYPE");
        if (!TextUtils.isEmpty(GPS_LOCATE_TYPE))
        {
            if ("1".equals(GPS_LOCATE_TYPE))
            {
                return 1;
            } else if ("0".equals(GPS_LOCATE_TYPE))
            {
                return 0;
            }
        }

        return -1;
    }

    /**
     * 保存在本地的定位类型
     */
    public static int localLocationType()
    {
        // Falls back to AppKeys.locationTypeValue when nothing is stored; the cast expects an
        // Integer, and -1 here sends defaultLocationType on to the fixed default.
        return (int) SPUtils.get(AppKeys.locationTypeKey, AppKeys.locationTypeValue);
    }

    public static String defaultLocationTypeString()
    {
        return LocationUtil.locationTypeString(defaultLocationType());
    }

    /**
     * Returns the first of remote, local and default that is not -1. Examples: remote "0" gives 0
     * whatever is stored locally; remote missing and local 1 gives 1; both -1 gives 1.
     */
    public static int defaultLocationType()
    {
        // 优先级: 调度台 > 本地 > 默认

        // 1.先取调度台配置
        int locationType = remoteConfigLocationType();
        if (-1 != locationType)
        {
            RLog.dTag(LogUtil.LOCATION_TAG, "调度台中配置定位类型", LocationUtil.locationTypeString(locationType));
            return locationType;
        }

        // 2.取本地账号配置.
        locationType = localLocationType();
        if (-1 != locationType)
        {
            return locationType;
        }

        // 3.取默认的类型
        locationType = 1;
        RLog.dTag(LogUtil.LOCATION_TAG, "app第一次运行, 取 BuildConfig.IS_GOOGLE_LOCATE 的定位类型 "
                  + LocationUtil.locationTypeString(locationType));
        return locationType;
    }

    /**
     * 修改定位类型
     */
    public static void changeLocationType(int locationType)
    {
        // -1 is the "no type" value from the lookups above, so it is rejected before the manager
        // is reinitialised or anything is stored.
        if (locationType == -1)
        {
            RLog.dTag(LogUtil.LOCATION_TAG, "错误的定位类型");
            return;
        }

        // The library manager is reinitialised with the new type before the stop and restart
        // below, so the restarted service uses that type.
        LocationManager.init(locationType, AppKeys.located_is_china);

        // 获取定时上传间隔(单位: 秒)
        int duration = (int) SPUtils.get(AppKeys.locationServiceTimeKey, 30);

        // 先关闭位置上传任务
        PocApi.getLocationManager().stopLocationService();
        // 只有当GPS打开的时候才启动
        if (PocHelper.isGpsOn())
        {
            // Restarts with the stored interval in seconds, or 30 when none is stored; with GPS
            // off the service stays stopped after the stop call above.
            PocApi.getLocationManager().startLocationService(duration);
        }

        // Stored only after the restart, and never for -1; localLocationType reads this key.
        SPUtils.put(AppKeys.locationTypeKey, locationType);
        RLog.dTag(LogUtil.LOCATION_TAG,
                  "定位类型修改为:" + LocationUtil.locationTypeString(locationType) + " ;定位服务周期: " + duration);
    }


    public static boolean isProviderEnabled()
    {
        android.location.LocationManager manager = (android.location.LocationManager) ContextHelper.get().context()
                                                                                                  .getSystemService(
                                                                                                          Context.LOCATION_SERVICE);
        // A missing location service counts as no provider; otherwise either GPS or network being
        // enabled is enough.
        if (manager == null)
        {
            return false;
        }
        return manager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER)
               || manager.isProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER);
    }

    /**
     * 获取用户在线离线图标
     */
    public static int icon(User user)
    {
        // Offline users get map_o_line or map_o_line_s by this flag; online users outside the
        // current group get map_linegroup whatever the flag; online users in the group get
        // map_line or map_line_s.
        boolean isSpeaking = user.isAudio_enabled();
        if (user.getOnline() == EChatStatusCode.ONLINE_STATUS_ONLINE)
        {
            // The first guess compares gids; a matching uid in the current member list then
            // overrides it with that member's ingroup flag (1 means in group), and the loop stops
            // at the first match.
            boolean notInGroup = user.gid == PocHelper.get().getCurrentGroup().gid ? false : true;
            for (Member member : PocHelper.get().getCurrentMemeber())
            {
                if (member.getUid() != user.uid)
                {
                    continue;
                }
                notInGroup = 1 == member.ingroup ? false : true;
                break;
            }
            LogUtil.d(LogUtil.LOCATION_TAG, user + " " + PocHelper.get().getCurrentGroup().gid + "\n是否在线不在组="
                                            + notInGroup);
            if (notInGroup)
            {
                return R.drawable.map_linegroup;
            }
            else
            {
                return isSpeaking ? R.drawable.map_line : R.drawable.map_line_s;
            }
        }
        else
        {
            return isSpeaking ? R.drawable.map_o_line : R.drawable.map_o_line_s;
        }

    }

    public static BitmapDescriptor iconBaiduMap(User user)
    {
        return BitmapDescriptorFactory.fromResource(icon(user));
    }

    public static com.google.android.gms.maps.model.BitmapDescriptor iconGoogleMap(User user)
    {
        return com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(icon(user));
    }

    /**
     * 获取两点之间的距离(单位: 米)
     */
    public static int getDistance(LatLng locationA, LatLng locationB)
    {
        // Spherical law of cosines with radius 6371 km; km times 1000, truncated to whole metres.
        // Example: two equator points one degree of longitude apart give acos(cos(π/180)) =
        // 0.0174533 rad, × 6371 = 111.195 km, so 111194 m. If rounding pushes s above 1, acos
        // gives NaN and the int cast yields 0.
        double EARTH_RADIUS = 6371;
        double radLat1 = (locationA.latitude * (Math.PI / 180));
        double radLat2 = (locationB.latitude * (Math.PI / 180));
        double radLng1 = (locationA.longitude * (Math.PI / 180));
        double radLng2 = (locationB.longitude * (Math.PI / 180));
        double s = 0;
        s = Math.sin(radLat1) * Math.sin(radLat2) + Math.cos(radLat1) * Math.cos(radLat2) *
                                                    Math.cos(radLng2 - radLng1);
        s = Math.acos(s);
        s = s * EARTH_RADIUS;
        s = s * 1000;
        return (int) s;
    }
}
