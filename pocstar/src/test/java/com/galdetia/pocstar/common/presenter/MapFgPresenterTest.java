/*
 * Runs the map page presenter against a logged-in client and a separate PocApiServer, which serves
 * two member positions as the GPS server. The Page keeps the marker list and appends the SOS,
 * centring and close callbacks to heard, so the final assertion checks their order. After the
 * markers load, the device location is set and an SOS is sent, with its uuid taken from the end of
 * the SOS list. Close events are then posted for a different uuid and for the right one, and only
 * the matching one may close the SOS.
 */
package com.galdetia.pocstar.common.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.location.Location;
import android.os.Bundle;

import com.baidu.mapapi.map.Marker;
import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.base.utils.EventBusUtil;
import com.galdetia.pocstar.common.bean.entity.MapMarkerEntity;
import com.galdetia.pocstar.common.bean.event.MapSosEvent;
import com.galdetia.pocstar.common.biz.wrapper.SOSWrapper;
import com.galdetia.pocstar.common.contract.MapFgContract;
import com.galdetia.pocstar.network.HttpSdk;
import com.galdetia.pocstar.network.LocalServer;
import com.galdetia.pocstar.network.ServerOption;
import com.ixlanex.slclient.Engine;
import com.ixlanex.slclient.Types;

import server.pocapi.PocApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The map page shows the members' last positions, and an SOS as it comes and goes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class MapFgPresenterTest {

    /**
     * heard and markers are written by the inner Page class, which is why Page is not static.
     */
    private final List<String> heard = new ArrayList<>();
    private List<MapMarkerEntity> markers;

    private class Page implements MapFgContract.View {
        @Override
        public void changeMapStyle(int index) {
        }

        @Override
        public void refreshSosDefault(Types.Alarm alarm) {
        }

        @Override
        public void refreshMapDefault(List<MapMarkerEntity> mapMarkerEntityList) {
            markers = mapMarkerEntityList;
        }

        @Override
        public void refreshSosDetail(Types.Alarm alarm) {
        }

        @Override
        public void receivedSosClosed() {
            heard.add("closed");
        }

        @Override
        public void receivedSos(Types.Alarm alarm) {
            heard.add("sos " + alarm.location.latitude);
        }

        @Override
        public Marker drawMarker(int markerType, double lat, double lon) {
            // No map exists in this test, so no marker object is returned.
            return null;
        }

        @Override
        public void focusMapCenter(double lat, double lon) {
            heard.add("centre " + lat + "," + lon);
        }

        @Override
        public void focusLocation() {
        }

        @Override
        public void zoom(boolean isZoomIn) {
        }
    }

    @Test
    public void theMembersPositionsAndAnSosAsItComesAndGoes() throws Exception {
        LoggedInClient.start();
        MapFgPresenter presenter = new MapFgPresenter(new Page());
        PocApiServer server = new PocApiServer().start();
        try {
            server.putLocation(1002, 22.5, 114.1);
            server.putLocation(1009, 22.6, 114.2);
            ServerOption option = new ServerOption();
            // Pointing the GPS address at this server makes the position requests read the two
            // locations put above.
            option.gps = server.getAddress();
            HttpSdk.instance().init(option);

            Bundle arguments = new Bundle();
            arguments.putInt("MAP_BIZ_KEY", 300);
            // Besides taking the arguments, this leaves presenter.self holding the logged-in user,
            // which is checked next.
            presenter.initActivityArguments(arguments);
            assertEquals("Unit 1001", presenter.self.name);
            presenter.loadBizData();
            LocalServer.await(() -> markers != null);
            assertEquals(2, markers.size());
            // The second marker carries the second stored position, 22.6 and 114.2, and its member
            // shows as Dispatcher.
            assertEquals(22.6, markers.get(1).lat, 0.0001);
            assertEquals(114.2, markers.get(1).lon, 0.0001);
            assertEquals("Dispatcher", markers.get(1).mapMarkerExtraEntity.memberLocation.userInfo);

            Location here = new Location("gps");
            here.setLatitude(22.7);
            here.setLongitude(114.3);
            // Feeds the engine a location, so the SOS sent next carries 22.7 and 114.3; the
            // received and centring callbacks then report these numbers.
            Engine.onLocation(here);
            SOSWrapper.instance().sendSOS();
            List<Types.Alarm> alarms = SOSWrapper.instance().getSOSList();
            long uuid = alarms.get(alarms.size() - 1).uuid;
            EventBusUtil.post(MapSosEvent.receivedSosUuid(uuid));
            // A close for uuid + 1 must be ignored; heard ends with exactly one "closed", from the
            // matching uuid.
            EventBusUtil.post(MapSosEvent.closedSos(String.valueOf(uuid + 1), "someone else"));
            EventBusUtil.post(MapSosEvent.closedSos(String.valueOf(uuid), "Unit 1001"));

            assertEquals(List.of("sos 22.7", "centre 22.7,114.3", "closed"), heard);
            // After the matching close, the presenter no longer holds a received SOS.
            assertNull(presenter.receivedSos);
        } finally {
            server.stop();
            presenter.onActivityDestroy();
            LoggedInClient.stop();
        }
    }
}
