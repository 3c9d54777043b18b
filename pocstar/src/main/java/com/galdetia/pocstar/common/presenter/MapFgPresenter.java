/*
 * Works out what the map page shows. initActivityArguments runs first: it reads the user, then the
 * page mode and, for an SOS received, the alarm to focus on. loadBizData then pushes that mode's
 * data to the view, fetching member positions asynchronously through SOSWrapper. While the page is
 * subscribed, SOS events change receivedSos and the view in any mode.
 */
package com.galdetia.pocstar.common.presenter;

import android.os.Bundle;

import com.galdetia.pocstar.base.utils.DateTimeUtil;
import com.galdetia.pocstar.common.ExtraConstants.Map.MapBiz;
import com.galdetia.pocstar.common.bean.entity.MapMarkerEntity;
import com.galdetia.pocstar.common.bean.event.MapSosEvent;
import com.galdetia.pocstar.common.bean.response.MapSosMemberLocationResponseBean;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.wrapper.AccountWrapper;
import com.galdetia.pocstar.common.biz.wrapper.MemberWrapper;
import com.galdetia.pocstar.common.biz.wrapper.SOSWrapper;
import com.galdetia.pocstar.common.contract.MapFgContract;
import com.galdetia.pocstar.network.callback.JsonCallback;
import com.ixlanex.slclient.Types;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * What the map page shows, by where it was opened from (MAP_BIZ_KEY): 100 the own position, 200
 * and 201 the SOS alarms, 202 one SOS received (RECEIVED_SOS_UUID_KEY), 300 the last positions of
 * the current group's members, 301 a place to send in a chat. An SOS received or closed while the
 * page is open is shown at once.
 */
public class MapFgPresenter extends MapFgContract.Presenter {
    /** Marker types of the map page: a member's last position and an SOS. */
    private static final int MARKER_MEMBER = 1001;
    /**
     * The z index given to every member marker.
     */
    private static final int MARKER_Z_MEMBER = 1000;

    /**
     * Stays 0 when there are no arguments or no MAP_BIZ_KEY, and loadBizData then shows nothing.
     */
    public int mapBiz;
    /**
     * Set only by focusOnSos from an alarm's position. Otherwise it keeps its last value, 0 at the
     * start.
     */
    public double focusedLocationLat;
    public double focusedLocationLon;
    /** The place a chat sends (301), fixed at the first position found. */
    public double sendLocationLat;
    public double sendLocationLon;
    /**
     * The SOS the page is following. A CODE_RECEIVED event replaces it, and a matching close
     * clears it.
     */
    public Types.Alarm receivedSos;
    public Types.User self;

    public MapFgPresenter(MapFgContract.View view) {
        super(view);
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    public void initActivityArguments(Bundle arguments) {
        // Read before the argument check, so it is set even without arguments.
        self = AccountWrapper.instance().getMyself();
        if (arguments == null) {
            return;
        }
        mapBiz = arguments.getInt("MAP_BIZ_KEY", 0);
        if (mapBiz == MapBiz.SOS_RECEIVED) {
            // A missing uuid reads as 0, and whatever the lookup returns, null included, becomes
            // receivedSos.
            focusOnSos(SOSWrapper.instance().getSosDetailByUuid(arguments.getLong("RECEIVED_SOS_UUID_KEY")));
        }
    }

    @Override
    public void loadBizData() {
        if (mRootView == null) {
            return;
        }
        // Each alarm in the SOS list gets one refreshSosDefault call, and an empty list draws
        // none.
        if (mapBiz == MapBiz.SOS_DEFAULT || mapBiz == MapBiz.SOS_SELECTED_FROM_RECORD) {
            for (Types.Alarm alarm : SOSWrapper.instance().getSOSList()) {
                mRootView.refreshSosDefault(alarm);
            }
        } else if (mapBiz == MapBiz.SOS_RECEIVED && receivedSos != null) {
            mRootView.refreshSosDetail(receivedSos);
        } else if (mapBiz == 300) {
            loadMemberLocations();
        }
    }

    private void loadMemberLocations() {
        List<Types.Member> members = MemberWrapper.instance().getCurrentGroupMemberList(false);
        SOSWrapper.instance().getMemberLocation(members, new JsonCallback<MapSosMemberLocationResponseBean>() {
            @Override
            public void onSuccess(MapSosMemberLocationResponseBean bean) {
                List<MapMarkerEntity> markers = new ArrayList<>();
                // One marker is built per returned entry, and every marker gets the member type
                // and the member z index.
                for (MapSosMemberLocationResponseBean.Data data : bean.data) {
                    MapMarkerEntity marker = new MapMarkerEntity();
                    marker.iconType = MARKER_MEMBER;
                    marker.lat = data.latitude;
                    marker.lon = data.longitude;
                    marker.zIndex = MARKER_Z_MEMBER;
                    marker.mapMarkerExtraEntity = new MapMarkerEntity.MapMarkerExtraEntity();
                    MapMarkerEntity.MapMarkerExtraEntity.MemberLocation location = new MapMarkerEntity.MapMarkerExtraEntity.MemberLocation();
                    location.userInfo = data.name;
                    location.lat = data.latitude;
                    location.lon = data.longitude;
                    // The report time is formatted with DATE_FORMAT_YYMMDDHHMM before it is stored
                    // on the marker.
                    location.lastReportLocationTime = DateTimeUtil.getTime(data.time, DateTimeUtil.DATE_FORMAT_YYMMDDHHMM);
                    marker.mapMarkerExtraEntity.memberLocation = location;
                    markers.add(marker);
                }
                // The answer can arrive after the view is gone, so the view is checked again here.
                if (mRootView != null) {
                    mRootView.refreshMapDefault(markers);
                }
            }

            @Override
            public void onFailure(int code, String message) {
                // The base failure handling runs first, and the failure is then only logged. The
                // map keeps whatever markers it had.
                super.onFailure(code, message);
                LogManger.print("LOG_TAG_SOS", "member locations failed " + code + " " + message);
            }
        });
    }

    private void focusOnSos(Types.Alarm alarm) {
        // receivedSos takes the alarm even when it is null. The focus coordinates change only when
        // the alarm has a position, and otherwise keep their earlier values.
        receivedSos = alarm;
        if (alarm != null && alarm.location != null) {
            focusedLocationLat = alarm.location.latitude;
            focusedLocationLon = alarm.location.longitude;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mapSosEvent(MapSosEvent event) {
        if (mRootView == null) {
            return;
        }
        // A received SOS without a position is logged and dropped. Otherwise it becomes the
        // followed SOS, replacing any earlier one, and the map is centred on it.
        if (event.code == MapSosEvent.CODE_RECEIVED) {
            Types.Alarm alarm = SOSWrapper.instance().getSosDetailByUuid(event.receivedSosUuid);
            if (alarm == null || alarm.location == null) {
                LogManger.print("LOG_TAG_SOS", "received SOS without a position " + event.receivedSosUuid);
                return;
            }
            focusOnSos(alarm);
            mRootView.receivedSos(alarm);
            mRootView.focusMapCenter(focusedLocationLat, focusedLocationLon);
        } else if (event.code == MapSosEvent.CODE_CLOSED) {
            // A close is ignored only when an SOS is followed, the event names a nonzero uuid and
            // the two differ. For example, following 5 and closing 7 is ignored, while closing 0
            // or closing with nothing followed clears and tells the view.
            if (receivedSos != null && event.closedSosUuid != 0 && receivedSos.uuid != event.closedSosUuid) {
                return;
            }
            receivedSos = null;
            mRootView.receivedSosClosed();
        }
    }
}
