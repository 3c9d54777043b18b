/*
 * Drives pocapi's location worker end to end under Robolectric. The app is given location
 * permissions and an enabled GPS provider, LocationManager asks to start
 * BaiduDaemonLocationService, and the test builds that service from the queued intent. Fake GPS
 * fixes are pushed through the shadow of Android's LocationManager, and the Reports subscriber
 * collects each EVENT_location message posted on the default EventBus. After stopLocationService,
 * a further fix must add no report. Plain LocationManager is pocapi's class; Android's is written
 * fully qualified.
 */
package com.galdetia.pocapi.location;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Looper;
import android.os.SystemClock;

import com.galdetia.pocapi.PocApi;
import com.galdetia.pocapi.PocApiTests;
import com.galdetia.pocapi.common.bean.PocApiMessage;
import com.galdetia.pocapi.common.config.PocApiCode;
import com.galdetia.pocapi.location.event.ConfigLocation;
import com.galdetia.pocapi.location.service.BaiduDaemonLocationService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LocationManagerTest {

    /** Collects the locations pocapi reports (event 1076). */
    public static class Reports {
        final List<ConfigLocation> locations = new ArrayList<>();

        @Subscribe
        public void onMessage(PocApiMessage<?> message) {
            // Other codes on the bus are ignored, so only location reports are counted.
            if (message.getCode() == PocApiCode.EVENT_location) {
                locations.add((ConfigLocation) message.getData());
            }
        }
    }

    private final Reports reports = new Reports();
    private ServiceController<BaiduDaemonLocationService> service;

    @Before
    public void setUp() {
        PocApiTests.initPocApi();
        Application app = RuntimeEnvironment.getApplication();
        // Permissions and the GPS provider are set up before any test starts the service.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf((android.location.LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        EventBus.getDefault().register(reports);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(reports);
        // service is set only once a test builds it, so it may still be null here.
        if (service != null) {
            service.destroy();
        }
    }

    @Test
    public void theLocationWorkerReportsEachPositionUntilItIsStopped() {
        Application app = RuntimeEnvironment.getApplication();
        LocationManager.init(1, false);
        PocApi.getLocationManager().startLocationService(15);
        // Robolectric only records the started intent; the service is then built by hand from that
        // same intent.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(BaiduDaemonLocationService.class.getName(), started.getComponent().getClassName());
        // create() then onStartCommand with flags 0 and start id 1, following the order the system
        // uses.
        service = Robolectric.buildService(BaiduDaemonLocationService.class, started).create().startCommand(0, 1);
        // The interval of 15 passed to startLocationService is what getTime reports back.
        assertEquals(15, PocApi.getLocationManager().getTime());

        simulate(app, 31.23, 121.47);
        assertEquals(1, reports.locations.size());
        assertEquals(31.23, reports.locations.get(0).getLatitude(), 1e-9);
        assertEquals(121.47, reports.locations.get(0).getLongitude(), 1e-9);
        assertEquals(1, reports.locations.get(0).getType());

        PocApi.getLocationManager().stopLocationService();
        shadowOf(Looper.getMainLooper()).idle();
        // A fix after stopping must not add a report, so the count stays at 1.
        simulate(app, 30.0, 120.0);
        assertEquals(1, reports.locations.size());
    }

    /**
     * Builds a GPS fix with accuracy, wall-clock time and elapsed realtime set, pushes it, then
     * idles the main looper so listeners run before the caller asserts.
     */
    private static void simulate(Application app, double latitude, double longitude) {
        Location location = new Location(android.location.LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAccuracy(10);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((android.location.LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
