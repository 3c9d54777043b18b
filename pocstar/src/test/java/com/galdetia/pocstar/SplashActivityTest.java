/*
 * Runs the real start-up under Robolectric. Setup grants every requested permission, allows exact
 * alarms and overlays, and hands bindService the binder of a locally created SLPocService. Each
 * test builds SplashActivity and steps the main looper until an activity is started or ARouter
 * logs a path it cannot match. Two AssetUtils shadows rewrite launcherModule in the packaged
 * slclient.json, so one build covers each variant, and the client is stopped after every test.
 */
package com.galdetia.pocstar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assume.assumeTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galdetia.pocstar.common.biz.wrapper.SLPocWrapper;
import com.galdetia.pocstar.common.utils.AssetUtils;
import com.galdetia.pocstar.common.presenter.LoggedInClient;
import com.ixlanex.slclient.SLPocService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSettings;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The start as the device runs it: ClientApplication, then SplashActivity with the permissions
 * granted, the SDK client started against the engine stand-in, and the route to the screen variant
 * that slclient.json's ui.launcherModule picks.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /** The packaged slclient.json with ui.launcherModule set to small_xin. */
    @Implements(AssetUtils.class)
    public static class SmallXinAssets {
        @Implementation
        public static String loadFromAssets(Context context, String path) {
            StringBuilder text = new StringBuilder();
            // Lines are joined without separators, so the whole file becomes one line for the
            // pattern below.
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(path)))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    text.append(line);
                }
            } catch (Exception e) {
                // Any read failure, such as a missing asset, gives an empty string instead of an
                // exception.
                return "";
            }
            String raw = text.toString();
            // Only slclient.json is changed. Only the first "launcherModule" set to "large", with
            // any number of spaces after the colon, is replaced; any other packaged value passes
            // through unchanged.
            return "slclient.json".equals(path)
                    ? raw.replaceFirst("\"launcherModule\": *\"large\"", "\"launcherModule\": \"small_xin\"") : raw;
        }
    }

    /** The packaged slclient.json with ui.launcherModule set to small. */
    @Implements(AssetUtils.class)
    public static class SmallAssets {
        @Implementation
        public static String loadFromAssets(Context context, String path) {
            // Builds on the small_xin rewrite, so this only yields small when the packaged value
            // is large.
            String raw = SmallXinAssets.loadFromAssets(context, path);
            return "slclient.json".equals(path)
                    ? raw.replace("\"launcherModule\": \"small_xin\"", "\"launcherModule\": \"small\"") : raw;
        }
    }

    private Application app;

    @Before
    public void userAllowsAndTheEngineServiceRuns() throws Exception {
        app = RuntimeEnvironment.getApplication();
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
        // Grants everything the manifest requests, so the splash meets no permission prompt.
        shadowOf(app).grantPermissions(info.requestedPermissions);
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        ShadowSettings.setCanDrawOverlays(true);
        // Robolectric creates no service on bindService: the binding is given the service's binder
        SLPocService service = Robolectric.buildService(SLPocService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, SLPocService.class), service.onBind(null));
        LoggedInClient.routeOnThisApp();
        // ARouter's log must be on, because splashRoute finds an unmatched path by reading that
        // log.
        ARouter.openLog();
    }

    @After
    public void stopClient() {
        // Stops the client the splash started, so one test's client does not outlive it.
        LoggedInClient.stop();
    }

    /**
     * Starts the splash and waits for its navigation: the screen class it started, or the path
     * ARouter found no screen for ("no route:" + path).
     */
    private String splashRoute() throws InterruptedException {
        Robolectric.buildActivity(SplashActivity.class, new Intent(app, SplashActivity.class)).setup();
        // Captures the path between the brackets of ARouter's no-route message.
        Pattern lost = Pattern.compile("no route match the path \\[([^\\]]+)\\]");
        // Gives up after 1000 rounds, which is 100 s of looper time plus about 10 s of real sleep.
        for (int i = 0; i < 1000; i++) {
            // Advancing the clock lets delayed steps of the splash run.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Intent started = shadowOf(app).getNextStartedActivity();
            // A started activity wins over a logged miss in the same round.
            if (started != null && started.getComponent() != null) {
                return started.getComponent().getClassName();
            }
            for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
                Matcher matcher = lost.matcher(String.valueOf(item.msg));
                if (matcher.find()) {
                    return "no route:" + matcher.group(1);
                }
            }
            // The real sleep lets work on other threads move on between rounds.
            Thread.sleep(10);
        }
        throw new AssertionError("the splash did not navigate");
    }

    private static boolean inBuild(String className) {
        try {
            // Passing false for initialization means only the presence of the class is checked;
            // its static initializers do not run.
            Class.forName(className, false, SplashActivityTest.class.getClassLoader());
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    @Test
    public void startsTheLargeVariantsLogin() throws Exception {
        String route = splashRoute();
        // The splash must have started the SDK client before it navigated.
        assertNotNull(SLPocWrapper.instance().client());
        assertEquals("com.galdetia.pocstar.large.ui.activity.LoginActivity", route);
    }

    @Test
    @Config(shadows = SmallXinAssets.class, instrumentedPackages = "com.galdetia.pocstar.common.utils")
    public void smallXinModuleRoutesToTheXinLogin() throws Exception {
        String login = "com.obsatra.ptt.ui.activity.XinLoginActivity";
        String route = splashRoute();
        // While the xin screens are absent, the route must be exactly the unmatched xin main path
        // before the test is skipped.
        if (!inBuild(login)) {
            assertEquals("no route:/small_xin/module/Main", route);
        }
        // assumeTrue turns a missing xin login into a skipped test rather than a failed one.
        assumeTrue("the xin screens are not in the build yet", inBuild(login));
        assertEquals(login, route);
    }

    @Test
    @Config(shadows = SmallAssets.class, instrumentedPackages = "com.galdetia.pocstar.common.utils")
    public void smallModuleRoutesToTheSmallHome() throws Exception {
        assertEquals("com.galdetia.pocstar.small.ui.activity.MainActivity", splashRoute());
    }
}
