/*
 * Supplies Google Maps with an info window built from the one view passed in at construction,
 * filled from the MapMarkTagBean stored as the marker's tag. getInfoWindow renders and returns
 * that view only when the tag exists and its show-window flag is set. Otherwise it returns null,
 * so the map calls getInfoContents, which renders into the same view but also returns null,
 * leaving the map's default window. render combines the tag's SOSMarkBean with the current group
 * and user names from PocHelper, and uses a coordinate system chosen by ConfigLoader. Every marker
 * shares the one view, so any text render does not overwrite stays from the previous marker.
 */
package com.talladex.interphone.sos.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.ixlanex.echat.model.Group;
import com.talladex.interphone.R;
import com.talladex.interphone.config.loader.ConfigLoader;
import com.talladex.interphone.config.loader.StringLoader;
import com.talladex.interphone.home.help.PocHelper;
import com.talladex.interphone.sos.bean.MapMarkTagBean;
import com.talladex.interphone.sos.bean.SOSMarkBean;
import com.talladex.interphone.utils.DoubleClickUtils;
import com.talladex.interphone.utils.RLog;
import com.talladex.interphone.utils.TimeUtils;

import java.text.DecimalFormat;

public class CustomInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {
    /**
     * Single view reused for every marker; its child views are looked up by id on each render.
     */
    private final View mWindow;
    /**
     * Rebuilt on each render with the pattern ###0.00, so speed 3.456 shows as 3.46 and 12.5 as
     * 12.50.
     */
    private DecimalFormat df;

    public CustomInfoWindowAdapter(
            View view) {
        mWindow = view;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // The tag must be a MapMarkTagBean or null; any other tag type makes this cast throw.
        MapMarkTagBean tag = (MapMarkTagBean) marker.getTag();
        RLog.d("CustomInfoWindowAdapter", tag);
        if (tag != null && tag.isShowWindow()) {
            render(marker, mWindow);
        } else {
            return null;
        }
        return mWindow;
    }

    @Override
    public View getInfoContents(Marker marker) {
        // render hides the view when the tag is missing or its flag is cleared; returning null
        // here makes the map use its default contents.
        render(marker, mWindow);
        return null;
    }

    private void render(Marker marker, View view) {
        df = new DecimalFormat("###0.00");
        TextView tv_group = view.findViewById(R.id.tv_group);
        TextView tv_name = view.findViewById(R.id.tv_name);
        TextView tv_time = view.findViewById(R.id.tv_time);
        TextView tv_speed = view.findViewById(R.id.tv_speed);
        TextView tv_altitude = view.findViewById(R.id.tv_altitude);
        TextView tv_coordinate = view.findViewById(R.id.tv_coordinate);
        TextView tv_location = view.findViewById(R.id.tv_location);
        final MapMarkTagBean tag = (MapMarkTagBean) marker.getTag();
        RLog.d("CustomInfoWindowAdapter", tag);
        if (tag != null && tag.isShowWindow()) {
            view.setVisibility(View.VISIBLE);
            SOSMarkBean markBean = tag.getMarkBean();
            Group group = PocHelper.get().getCurrentGroup();
            // With no current group, tv_group keeps whatever an earlier marker put there. The same
            // does not apply to tv_name, which shows only its label when the user name is empty.
            if (group != null) {
                tv_group.setText(StringLoader.get().getString(R.string.groups, "groups") + group.getName());
            }
            long uid = markBean.getUid();
            String userName = PocHelper.get().getUserNameByUid(uid);
            if (!TextUtils.isEmpty(userName)) {
                tv_name.setText(StringLoader.get().getString(R.string.members, "members") + userName);
            } else {
                tv_name.setText(StringLoader.get().getString(R.string.members, "members"));
            }
            tv_time.setText(TimeUtils.getTime(tag.getSosStamp(), TimeUtils.DEFAULT_DATE_FORMAT));
            tv_speed.setText(StringLoader.get().getString(R.string.speed, "speed")
                    + df.format(markBean.getSpeed()));
            tv_altitude.setText(StringLoader.get().getString(R.string.elevation, "elevation")
                    + df.format(markBean.getAltitude()));
            // Without the GPS locate type, WGS84 is used unless its latitude or longitude is
            // exactly 0, in which case GCJ is used; for example, WGS84 (0, 116.3) falls back to
            // GCJ. With the type set, Baidu coordinates are used.
            SOSMarkBean.LocationBean latLng = null;
            boolean gpsLocateType = ConfigLoader.get().getGpsLocateType();
            if (!gpsLocateType) {
                latLng = markBean.getWgs84(); // WGS84
                if (latLng.getLat() == 0 || latLng.getLon() == 0) {
                    latLng = markBean.getGcj(); //火星
                }
            } else {
                latLng = markBean.getBaidu();
            }
            tv_coordinate.setText(
                    StringLoader.get().getString(R.string.latitude_and_longitude, "latitude_and_longitude")
                            + DoubleClickUtils.dblToLocation(latLng.getLat())
                            + "/"
                            + DoubleClickUtils.dblToLocation(latLng.getLon()));
            StringLoader.get().setTextViewString(tv_location, R.string.location, "location");
        } else {
            view.setVisibility(View.GONE);
        }
    }

}
