/*
 * Checks that UpgradeHelper finds an update published on a local UpgradeServer, reports it as
 * forced with its version and reminder, and sends the device profile with the request. The test
 * initialises the helpers and the upgrade SDK itself, starts the server and stores its address
 * where the helper reads it. The main looper is then run by hand until the helper's callback
 * answers. tearDown stops the server only if the test got far enough to start it.
 */
package com.talladex.interphone.home.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.blankj.utilcode.util.Utils;
import com.galdetia.deviceconfig.DevcieConfig;
import com.ixlanex.upgrade.Api.UpgradeSDKInitializer;
import com.talladex.interphone.config.ConfigSDk;
import com.talladex.interphone.utils.AppStore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import server.upgrade.UpgradeServer;

@RunWith(RobolectricTestRunner.class)
public class UpgradeHelperTest {

    private UpgradeServer server;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void aForcedUpdatePublishedOnTheUpgradeServerIsFound() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ContextHelper.get().init(app);
        Utils.init(app);
        AppStore.init(app);
        // The "1.0.0" given here is not the versionName sent; the last assertion expects the
        // manifest's version instead.
        DevcieConfig.init(app, 0, "1.0.0");
        ConfigSDk.get().init(app);
        UpgradeSDKInitializer.initialize(app);
        server = new UpgradeServer().start();
        server.publishVersion(app.getPackageName(), "9.1", "0", "new talk groups");
        // the upgrade address as the settings screen stores it
        AppStore.setUpgradeServer(server.getAddress());

        // Each Boolean the callback gives is added here, so the list shows how many answers came
        // and what they were.
        List<Boolean> told = new ArrayList<>();
        UpgradeHelper.get().requestVersionUpdate(told::add);
        long end = System.currentTimeMillis() + 10000;
        // Robolectric runs the main looper only when idled, so it is idled every 10 ms until an
        // answer arrives or 10 s pass. On a timeout the list stays empty and the next assertion
        // fails.
        while (told.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        // Exactly one answer, true: both no answer and a second call fail here.
        assertEquals(List.of(true), told);
        assertTrue(UpgradeHelper.get().isForceUpdata());
        assertEquals("9.1", UpgradeHelper.get().getNewVersion());
        assertEquals("new talk groups", UpgradeHelper.get().getReminder());
        // the device profile's upgrade identity went with the request
        Map<String, String> request = server.getRequests().get(0);
        assertEquals("Phone", request.get("productInfo"));
        assertEquals("SL", request.get("brand"));
        // the installed version (the manifest's) is the one the check compares
        assertEquals("BSAPP_1.6.1_3", request.get("versionName"));
    }
}
