package com.talladex.interphone.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.os.Looper;
import android.widget.EditText;

import com.ixlanex.echat.core.EChatService;
import com.ixlanex.echat.utils.PocAlarm;
import com.ixlanex.echat.utils.PocTimer;
import com.talladex.interphone.MainActivity;
import com.talladex.interphone.R;
import com.talladex.interphone.home.help.PocHelper;
import com.talladex.interphone.setting.server.BleService;
import com.talladex.interphone.utils.AppStore;

import org.greenrobot.eventbus.EventBus;
import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowSettings;

import java.time.Duration;
import java.util.concurrent.Callable;

import libechat.EchatEngine;
import server.pocapi.PocApiServer;
import server.upgrade.UpgradeServer;

/**
 * The program (its Application from the manifest) on a device that answers as a user's does: the
 * permissions the manifest asks for and the overlay allowed, the services that the program binds
 * created by "Android", the server settings on servers of this machine (the PTT engine stand-in's,
 * a PocApiServer, an UpgradeServer), set up before each test of the class that holds it as its
 * {@code @Rule} and stopped after it. {@link #logIn} goes from the splash through the login screen
 * to the home screen.
 */
public final class StartedApp extends ExternalResource {
    public final Application app = RuntimeEnvironment.getApplication();
    public PocApiServer servers;
    private UpgradeServer upgrade;
    private ServiceController<EChatService> echat;

    @Override
    protected void before() throws Exception {
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        ShadowSettings.setCanDrawOverlays(true);
        // EChat starts and binds the engine's service, the home screen binds the BLE service:
        // each bind gets its own service's binder
        echat = Robolectric.buildService(EChatService.class).create().startCommand(0, 1);
        bound(EChatService.class, echat.get().onBind(null));
        bound(BleService.class, Robolectric.buildService(BleService.class).create().get().onBind(null));
        servers = new PocApiServer().start();
        upgrade = new UpgradeServer().start();
        AppStore.setServerDNS("127.0.0.1:10200");
        AppStore.setMediaIpport(servers.getAddress());
        AppStore.setSOSServer(servers.getAddress());
        AppStore.setGpsServer(servers.getAddress());
        AppStore.setSessionServer(servers.getAddress());
        AppStore.setVedioServer(servers.getAddress());
        AppStore.setDispatchGatewayServer(servers.getAddress());
        AppStore.setUpgradeServer(upgrade.getAddress());
        AppStore.setLogUploadServer("http://" + servers.getAddress());
    }

    private void bound(Class<?> service, IBinder binder) {
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, service),
                new ComponentName(app, service), binder);
    }

    /** Splash, login screen, the account (its own password) typed and sent, home screen. */
    public ActivityController<MainActivity> logIn(String account) throws Exception {
        LoginActivity login = loginScreen();
        ((EditText) login.findViewById(R.id.et_account)).setText(account);
        ((EditText) login.findViewById(R.id.et_password)).setText(account);
        login.findViewById(R.id.btn_login).performClick();
        return home(login);
    }

    /** Splash, then the login screen once the engine's service is ready. */
    public LoginActivity loginScreen() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = waitFor(() -> shadowOf(splash).getNextStartedActivity());
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        // the user waits a moment for the engine's service (the screen polls it every 200 ms)
        waitFor(() -> PocHelper.get().isReady() ? true : null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return login;
    }

    /** The home screen that the login screen opens once logged in. */
    public ActivityController<MainActivity> home(LoginActivity login) throws Exception {
        Intent next = waitFor(() -> shadowOf(login).getNextStartedActivity());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class, next).setup();
        waitFor(() -> PocHelper.get().getCurrentGroup());
        idle();
        return home;
    }

    @Override
    protected void after() {
        PocAlarm.instance().stopAll("alarmadmin");
        PocTimer.instance().stopAll("test");
        // the program's session with the engine ends with it, so that the next start binds anew
        PocHelper.get().manager().stop();
        echat.destroy();
        idle();
        EventBus.getDefault().removeAllStickyEvents();
        servers.stop();
        upgrade.stop();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Runs the main looper (and the engine's notices) until the condition gives a value (10 s at most). */
    public static <T> T waitFor(Callable<T> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        T value;
        while ((value = condition.call()) == null && System.currentTimeMillis() < end) {
            EchatEngine.get().awaitNotices();
            idle();
            Thread.sleep(20);
        }
        assertNotNull("condition not met in time", value);
        return value;
    }
}
