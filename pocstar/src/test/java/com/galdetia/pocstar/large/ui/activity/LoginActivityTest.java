/*
 * Drives the login screen under Robolectric against an SDK service built in the test JVM. The
 * setup brings the client up the way the splash screen does and requires it to report online.
 * logIn fills the account and password fields and clicks login. The answer arrives on another
 * thread, so logIn pumps the main looper until the screen finishes or shows the failure text.
 * Tests then check the screen, AccountWrapper and the started intents. After each test the account
 * is logged out and LoggedInClient is stopped.
 */
package com.galdetia.pocstar.large.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;
import com.galdetia.pocstar.common.base.PocBaseApplication;
import com.galdetia.pocstar.common.biz.wrapper.AccountWrapper;
import com.galdetia.pocstar.common.biz.wrapper.LoginWrapper;
import com.galdetia.pocstar.common.biz.wrapper.SLPocWrapper;
import com.galdetia.pocstar.common.utils.CommUtils;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.common.presenter.LoggedInClient;
import com.galdetia.pocstar.network.LocalServer;
import com.ixlanex.slclient.SLPocService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The large variant's login screen against the SDK client stand-in: an account of its server logs
 * in and the home screen opens; a wrong password leaves the screen showing the failure; a login after
 * the user's logout stays logged in when its home screen is turned. Runs under
 * the program's Application (ClientApplication), which the home screen reads.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Before
    public void startClientAsSplashDoes() {
        Application app = RuntimeEnvironment.getApplication();
        // utilcode (the screens' startActivity) follows the activities of this test's Application
        Utils.init(app);
        // as SplashActivity leaves it: the screens restart the app while it reads "killed"
        PocBaseApplication.APP_STATUS = PocBaseApplication.APP_STATUS_NORMAL;
        // A bare Activity takes the splash screen's place and is the context later handed to
        // initClientSdk.
        Activity splash = Robolectric.buildActivity(Activity.class).setup().get();
        SLPocWrapper.copyConfig(app, false);
        // Robolectric creates the service, and its binder is registered for this ComponentName, so
        // a bindService for SLPocService from this Application receives this instance's binder.
        SLPocService service = Robolectric.buildService(SLPocService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, SLPocService.class), service.onBind(null));
        // the login button acts only while the SDK service runs
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, SLPocService.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(running));
        // The callback removes itself on its first report, so only the first online state is
        // recorded; connected stays false if no report comes.
        AtomicBoolean connected = new AtomicBoolean();
        SLPocWrapper.setClientCallback(online -> {
            SLPocWrapper.removeClientCallback();
            connected.set(online);
        });
        SLPocWrapper.initClientSdk(splash);
        // Runs the main looper's queued work before the assertion, so a report posted there has
        // been delivered.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(connected.get());
    }

    @After
    public void stopClient() {
        // Logout runs while the client is still up, and LoggedInClient is stopped only after it.
        LoginWrapper.instance().logout(false);
        LoggedInClient.stop();
    }

    private LoginActivity logIn(String account, String password) throws InterruptedException {
        // setup() runs create, start and resume, so the views exist before findViewById; the
        // intent carries the boolean extra "states" set to false.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("states", false)).setup().get();
        ((TextView) login.findViewById(R.id.etAccount)).setText(account);
        ((TextView) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        // the SDK's answer comes from its receiver thread
        TextView status = login.findViewById(R.id.tvLoginStatus);
        String failed = login.getString(R.string.login_fail);
        // Polls at most 500 times, idling the main looper and sleeping 10 ms each time, so about 5
        // s plus idle time. It stops early when the screen is finishing (success) or the status
        // reads login_fail. On timeout it simply returns, and the caller's assertions report the
        // outcome.
        for (int i = 0; i < 500 && !login.isFinishing() && !failed.contentEquals(status.getText()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return login;
    }

    @Test
    public void accountLoginOpensTheHomeScreen() throws Exception {
        LoginActivity login = logIn("1001", "123456");
        assertTrue(login.isFinishing());
        assertTrue(AccountWrapper.instance().isLogined(true));
        Intent next;
        // Started intents are consumed in order; any without a component or for another class are
        // skipped. assertNotNull fails the test if the queue empties before a MainActivity intent
        // appears.
        do {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertNotNull(next);
        } while (next.getComponent() == null || !next.getComponent().getClassName().equals(MainActivity.class.getName()));
        // The home screen is built from the very intent the login started, then must still be open
        // after idling.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(main.isFinishing());
    }

    @Test
    public void wrongPasswordShowsTheFailure() throws Exception {
        // With a wrong password the loop ends on the failure text, not on finishing, and the
        // account must read as logged out.
        LoginActivity login = logIn("1001", "wrong");
        assertFalse(login.isFinishing());
        assertFalse(AccountWrapper.instance().isLogined(true));
        assertEquals(login.getString(R.string.login_fail),
                ((TextView) login.findViewById(R.id.tvLoginStatus)).getText().toString());
    }

    @Test
    public void aLoginAfterTheUsersLogoutStaysLoggedInWhenTheHomeScreenTurns() throws Exception {
        // Logs in, logs out through CommUtils, and waits until AccountWrapper reports logged out
        // before the second login.
        logIn("1001", "123456");
        CommUtils.loginOut();
        LocalServer.await(() -> !AccountWrapper.instance().isLogined(true));
        assertTrue(logIn("1001", "123456").isFinishing());

        // recreate() destroys and rebuilds the home screen as a configuration change does; the
        // account must still be logged in after 200 ms of idling.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        home.recreate();
        LocalServer.idleFor(200);
        assertTrue(AccountWrapper.instance().isLogined(true));
    }
}
