package com.talladex.interphone.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.widget.TextView;

import com.talladex.interphone.InterpHone;
import com.talladex.interphone.MainActivity;
import com.talladex.interphone.R;
import com.talladex.interphone.group.GroupActivity;
import com.talladex.interphone.home.help.PocHelper;
import com.talladex.interphone.home.receiver.ElectronicFenceReceiver;
import com.talladex.interphone.utils.SPUtils;
import com.talladex.interphone.utils.UploadLogService;
import com.talladex.interphone.utils.AppStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.time.ZoneOffset;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The program's start as Android runs it: the manifest's Application, the splash (permissions
 * granted, configuration loaded) opens the login screen; a log-in there with an account of the PTT
 * engine stand-in opens the home screen, which shows the user and the current group, and the group
 * joined from the group list that its button opens; Leaving the current area group (the platform's
 * broadcast) joins another group. With the log switch on, the home screen's log upload reaches the
 * log server. A splash that runs again in the same process (the app restarting itself) opens one
 * login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Rule
    public final StartedApp started = new StartedApp();
    private final TimeZone zone = TimeZone.getDefault();

    @Before
    public void setUp() throws Exception {
        // from 0:00 to 0:20 the program uploads the day before's log: the test's day is at its noon
        long minutesToNoon = 720 - System.currentTimeMillis() / 60_000 % 1440;
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofTotalSeconds((int) minutesToNoon * 60)));
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void splashLoginAndHomeScreen() throws Exception {
        assertTrue(started.app instanceof InterpHone);
        // the developer screen's log switch, left on
        SPUtils.put("releaseVersionLogAllowed", true);
        MainActivity home = started.logIn("1001").get();
        assertEquals("1001", AppStore.getUserAccount());
        assertEquals(1001, AppStore.getUid());
        assertEquals("Alice", ((TextView) home.findViewById(R.id.tv_userName)).getText().toString());
        TextView group = home.findViewById(R.id.tv_group_name);
        assertEquals("Team-A", group.getText().toString());
        // the home screen keeps portrait: a turn of the handset does not rebuild it (and restart the app)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT,
                home.getPackageManager().getActivityInfo(home.getComponentName(), 0).screenOrientation);

        // the home screen started the log upload: today's logs reach the log server zipped
        Intent service = shadowOf(started.app).getNextStartedService();
        while (!UploadLogService.class.getName().equals(service.getComponent().getClassName())) {
            service = shadowOf(started.app).getNextStartedService();
        }
        ServiceController<UploadLogService> upload = Robolectric.buildService(UploadLogService.class, service).create();
        String zip = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date()) + ".zip";
        StartedApp.waitFor(() -> started.servers.getUploads().get(zip));
        upload.destroy();

        // the platform tells the device that the user left the area group Team-A: another group is joined
        started.app.sendBroadcast(new Intent(ElectronicFenceReceiver.action).addCategory(Intent.CATEGORY_DEFAULT)
                .putExtra("json", "{\"serviceType\":\"region\",\"type\":\"2\",\"data\":{\"uid\":1001,\"groupId\":2001}}"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
        StartedApp.waitFor(() -> group.getText().toString().equals("Team-B") ? true : null);

        // the group list button opens the group list; a group joined there is the home screen's group
        home.findViewById(R.id.iv_group_list).performClick();
        assertEquals(GroupActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        PocHelper.get().groupManager().joinGroup(2001);
        StartedApp.waitFor(() -> group.getText().toString().equals("Team-A") ? true : null);
    }

    @Test
    public void splashRunAgainOpensOneLoginScreen() throws Exception {
        started.loginScreen();
        // AppActivityManager.restartApp() and reopening after the forced upgrade's Exit run the splash again
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent login = StartedApp.waitFor(() -> shadowOf(started.app).getNextStartedActivity());
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertNull(shadowOf(started.app).getNextStartedActivity());
    }
}
