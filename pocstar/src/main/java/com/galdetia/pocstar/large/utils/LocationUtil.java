/*
 * Builds and shows an AlertDialog on the top activity. Its title is a member's name, and its
 * message holds the report time, the coordinates and the distance from the own position. The first
 * overload only unpacks a MemberLocation into the second.
 */
package com.galdetia.pocstar.large.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.location.Location;

import com.blankj.utilcode.util.ActivityUtils;
import com.galdetia.pocstar.common.bean.entity.MapMarkerEntity;

import java.util.Locale;

/**
 * The map page's information window for a tapped or located member: who, when the position was
 * reported, the position, and how far it is from the own position (when that is known).
 */
public class LocationUtil {

    public static void setMarkerInfoMemberLocationUI(MapMarkerEntity.MapMarkerExtraEntity.MemberLocation location,
                                                     double myLat, double myLon) {
        setMarkerInfoMemberLocationUI(location.userInfo, location.lastReportLocationTime, location.lat, location.lon, myLat, myLon);
    }

    public static void setMarkerInfoMemberLocationUI(String userInfo, String lastReportLocationTime, double lat, double lon,
                                                     double myLat, double myLon) {
        Activity activity = ActivityUtils.getTopActivity();
        // Without a top activity that is still running, nothing is shown.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        StringBuilder text = new StringBuilder();
        text.append(lastReportLocationTime).append('\n')
                .append(String.format(Locale.US, "%.6f, %.6f", lat, lon));
        // A zero latitude or longitude counts as no own position, so no distance line is added.
        if (myLat != 0 && myLon != 0) {
            float[] distance = new float[1];
            Location.distanceBetween(myLat, myLon, lat, lon, distance);
            // Distances of 1000 m and more are shown in km with two decimals (1534 m gives 1.53
            // km); shorter ones in whole metres (850.4 gives 850 m). Locale.US keeps the decimal
            // point.
            text.append('\n').append(distance[0] >= 1000
                    ? String.format(Locale.US, "%.2f km", distance[0] / 1000)
                    : String.format(Locale.US, "%.0f m", distance[0]));
        }
        new AlertDialog.Builder(activity)
                .setTitle(userInfo)
                .setMessage(text)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
