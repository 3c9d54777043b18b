package com.galdetia.pocstar.large.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.location.Location;

import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.common.biz.wrapper.SOSWrapper;
import com.galdetia.pocstar.common.presenter.LoggedInClient;
import com.galdetia.pocstar.large.R;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.ixlanex.slclient.Engine;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** An SOS sent from this terminal shows on the map screen opened on the SOS alarms. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class MapActivityTest {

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
        SOSWrapper.instance().sendSOS();

        MapActivity.startSosDefault();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MapActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(200, opened.getIntExtra("MAP_BIZ_KEY", 0));

        MapActivity map = Robolectric.buildActivity(MapActivity.class, opened).setup().get();
        BridgeWebView page = map.findViewById(R.id.webView);
        assertEquals("file:///android_asset/dist/index.html", shadowOf(page).getLastLoadedUrl());
        String script = shadowOf(page).getLastEvaluatedJavascript();
        assertTrue(script, script.contains("addBatchMarker") && script.contains("2001") && script.contains("22.7"));
    }
}
