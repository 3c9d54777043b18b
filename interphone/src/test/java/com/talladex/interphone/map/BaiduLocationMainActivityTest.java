/*
 * Tests the group map, with account 1001 logged in through LoggedInTestEnv, a local PocApiServer
 * as the GPS server and location permissions granted. The server holds member 1002's position, and
 * a GPS fix is simulated after the activity opens. The fix must become the map's centre, and the
 * user line must show the user as online. The server's position must become the activity's only
 * marker, and a tap on that marker, once it is centred, must change the user line to the member.
 * tearDown stops the server before logging out.
 */
package com.talladex.interphone.map;

import static com.talladex.interphone.group.LoggedInTestEnv.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.MotionEvent;
import android.widget.TextView;

import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.talladex.interphone.R;
import com.talladex.interphone.group.LoggedInTestEnv;
import com.talladex.interphone.utils.AppStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.pocapi.PocApiServer;

/**
 * The map of the group: the own position from the location service (the platform's GPS) centres
 * the map, the group members' last positions from the GPS server become markers.
 */
@RunWith(RobolectricTestRunner.class)
public class BaiduLocationMainActivityTest {
    private LoggedInTestEnv env;
    private PocApiServer server;

    @Before
    public void setUp() throws Exception {
        env = new LoggedInTestEnv("1001");
        server = new PocApiServer().start();
        // Stored before the activity is built, so the activity's requests go to this local server.
        AppStore.setGpsServer(server.getAddress());
        // Granted at run time because the test application starts without them.
        shadowOf(env.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @After
    public void tearDown() {
        server.stop();
        env.stop();
    }

    @Test
    public void showsOwnPositionAndTheMembersFromTheGpsServer() throws Exception {
        server.putLocation(1002, 22.5431, 114.0579);
        LocationManager locations = (LocationManager) env.app.getSystemService(Context.LOCATION_SERVICE);
        // The GPS provider is enabled so that the fix simulated below goes to the activity's GPS
        // location requests.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);

        BaiduLocationMainActivity activity = Robolectric.buildActivity(BaiduLocationMainActivity.class).setup().get();
        MapView map = activity.findViewById(R.id.bmapView);

        Location own = new Location(LocationManager.GPS_PROVIDER);
        own.setLatitude(22.5400);
        own.setLongitude(114.0500);
        own.setTime(System.currentTimeMillis());
        shadowOf(locations).simulateLocation(own);
        // LatLng is compared by value, so the map's centre must be exactly the fix's coordinates.
        // waitFor keeps running the looper until then, for 10 s at most.
        waitFor(() -> new LatLng(22.5400, 114.0500).equals(map.getMap().getMapStatus().target) ? true : null);
        assertEquals("Alice(" + activity.getString(R.string.online) + ")",
                ((TextView) activity.findViewById(R.id.tv_user)).getText().toString());

        // waitFor gives the marker only once locationMark holds an entry under the member's uid,
        // as a long.
        Marker member = waitFor(() -> activity.locationMark.containsKey(1002L)
                ? activity.locationMark.get(1002L).getOverlay() : null);
        assertEquals(new LatLng(22.5431, 114.0579), member.getPosition());
        // One entry: the user's own position is not kept in locationMark, only the member's.
        assertEquals(1, activity.locationMark.size());

        // the map fills the screen's space; the member's marker brought to the middle and tapped names him
        assertTrue(map.getWidth() > 0 && map.getHeight() > 0);
        map.getMap().setMapStatus(MapStatusUpdateFactory.newLatLng(member.getPosition()));
        float x = map.getWidth() / 2f;
        // Centring the marker puts it at the middle of the map view. The touch goes 4 pixels above
        // that point, onto the marker's image.
        float y = map.getHeight() / 2f - 4;
        // A down and an up at the same point and time make a single tap for the map's click
        // handling.
        map.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        // Only the name is checked; the status text after the parenthesis is left open.
        assertTrue(((TextView) activity.findViewById(R.id.tv_user)).getText().toString().startsWith("Bob("));
    }
}
