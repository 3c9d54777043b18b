/*
 * Runs under the plain BaseApplication and checks the JavaScript that MapActivity evaluates in its
 * BridgeWebView. One test sends an SOS from a set engine position and opens the SOS map. The other
 * gives the shadow LocationManager a GPS fix and opens the members' map. Each test starts
 * LoggedInClient itself, and the After method stops it.
 */
package com.galdetia.pocstar.large.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import com.blankj.utilcode.util.Utils;
import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.common.ExtraConstants;
import com.galdetia.pocstar.common.biz.wrapper.SOSWrapper;
import com.galdetia.pocstar.common.presenter.LoggedInClient;
import com.galdetia.pocstar.large.R;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.ixlanex.slclient.Engine;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * An SOS sent from this terminal shows on the map screen opened on the SOS alarms; the members'
 * map shows the own marker at the device's position.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class MapActivityTest {

    @Before
    public void initUtils() {
        // ActivityUtils starts screens on the Application it was given first in this JVM
        Utils.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void stop() {
        LoggedInClient.stop();
    }

    @Test
    public void theSosMapShowsAnSosSentHere() throws Exception {
        LoggedInClient.start();
        Location here = new Location("gps");
        here.setLatitude(22.7);
        here.setLongitude(114.3);
        Engine.onLocation(here);
        // The SOS goes out after the engine has the 22.7 / 114.3 position.
        SOSWrapper.instance().sendSOS();

        MapActivity.startSosDefault();
        // Only the map is expected to have started, so the first queued intent is taken without
        // skipping any.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MapActivity.class.getName(), opened.getComponent().getClassName());
        // A missing mode extra reads 0 and fails this check as well.
        assertEquals(ExtraConstants.Map.MapBiz.SOS_DEFAULT, opened.getIntExtra("MAP_BIZ_KEY", 0));

        MapActivity map = Robolectric.buildActivity(MapActivity.class, opened).setup().get();
        BridgeWebView page = map.findViewById(R.id.webView);
        // The page must be the bundled index.html from assets before the marker script is checked.
        assertEquals("file:///android_asset/dist/index.html", shadowOf(page).getLastLoadedUrl());
        String script = shadowOf(page).getLastEvaluatedJavascript();
        assertTrue(script, script.contains("addBatchMarker") && script.contains("2001") && script.contains("22.7"));
    }

    @Test
    public void theMembersMapShowsTheOwnMarkerAtTheOwnPosition() throws Exception {
        LoggedInClient.start();
        Application app = RuntimeEnvironment.getApplication();
        // Grants the permission, enables the GPS provider and simulates the fix, all before the
        // map opens, so the position is there when the screen asks LocationManager.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(22.7);
        here.setLongitude(114.3);
        shadowOf(locations).simulateLocation(here);

        MapActivity.startMapDefault();
        Intent opened = shadowOf(app).getNextStartedActivity();
        // The members' map is expected to carry mode 300 in MAP_BIZ_KEY.
        assertEquals(300, opened.getIntExtra("MAP_BIZ_KEY", 0));
        ActivityController<MapActivity> map = Robolectric.buildActivity(MapActivity.class, opened).setup();
        // The script is read before destroy() tears the screen down, and only asserted after it.
        String script = shadowOf((BridgeWebView) map.get().findViewById(R.id.webView)).getLastEvaluatedJavascript();
        map.destroy();
        assertTrue(script, script.contains("addMyMarker") && script.contains("22.7") && script.contains("114.3"));
    }
}
