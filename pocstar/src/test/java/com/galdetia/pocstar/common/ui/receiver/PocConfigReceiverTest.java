/*
 * These tests send the adb configuration broadcasts to the application, then check the stored
 * preference and the restart alarm the receiver schedules. The restart intent is read from the
 * alarm's PendingIntent. The log test advances looper time by 3 s. The launcher test first grants
 * permissions, allows exact alarms and overlays, and logs in. It then replays the restart intent
 * into SplashActivity and checks which home activity the splash starts.
 */
package com.galdetia.pocstar.common.ui.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.blankj.utilcode.util.SPStaticUtils;
import com.galdetia.pocstar.SplashActivity;
import com.galdetia.pocstar.common.presenter.LoggedInClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowSettings;

import java.time.Duration;

/**
 * The adb configuration broadcasts, received once the app has started: turning the app log on is
 * stored, and the app restarts through the splash.
 */
@RunWith(RobolectricTestRunner.class)
public class PocConfigReceiverTest {

    @Test
    public void appLogSwitchIsStoredAndTheAppRestarts() {
        Application app = RuntimeEnvironment.getApplication();
        // save_log is sent as the string "1" and restart_app as a boolean; the receiver handles
        // both.
        app.sendBroadcast(new Intent("ixlanex.config.app.log").putExtra("save_log", "1").putExtra("restart_app", true));
        // idleFor moves the looper clock forward 3 s, so work the receiver posted with a delay
        // inside that window has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        // The -1 default tells a missing value apart from one stored as 0 or 1.
        assertEquals(1, SPStaticUtils.getInt("logEnable", -1));
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm restart = alarms.getNextScheduledAlarm();
        assertNotNull(restart);
        Intent splash = shadowOf(restart.operation).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
    }

    @Test
    public void launcherModuleSwitchRestartsOnTheSmallHome() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
        // Grants every permission the app's manifest requests, before the client starts.
        shadowOf(app).grantPermissions(info.requestedPermissions);
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        ShadowSettings.setCanDrawOverlays(true);
        LoggedInClient.routeOnThisApp();
        LoggedInClient.start();
        try {
            app.sendBroadcast(new Intent("ixlanex.config.app.launcher_module").putExtra("launcher_module", "small"));
            shadowOf(Looper.getMainLooper()).idle();
            ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
            Intent restart = shadowOf(alarms.getNextScheduledAlarm().operation).getSavedIntent();

            // Building the splash with the saved restart intent replays the restart, and the home
            // activity it starts must be the small launcher's MainActivity.
            Robolectric.buildActivity(SplashActivity.class, restart).setup();
            shadowOf(Looper.getMainLooper()).idle();
            Intent home = shadowOf(app).getNextStartedActivity();
            assertNotNull(home);
            assertEquals("com.galdetia.pocstar.small.ui.activity.MainActivity", home.getComponent().getClassName());
        } finally {
            LoggedInClient.stop();
        }
    }
}
