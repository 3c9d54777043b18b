/*
 * Tests the login presenter against a real SLPocService built by Robolectric and bound to the
 * application, so the SDK client connects as it does after the splash screen. Setup waits for the
 * client callback to report online before creating the presenter. Teardown destroys the presenter
 * and then stops the client through LoggedInClient.stop(). The Screen records every login result
 * and the defaults the presenter hands back, so each test checks both the single outcome and what
 * initDefData offers afterwards.
 */
package com.galdetia.pocstar.common.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.common.biz.wrapper.AccountWrapper;
import com.galdetia.pocstar.common.biz.wrapper.LoginWrapper;
import com.galdetia.pocstar.common.biz.wrapper.SLPocWrapper;
import com.galdetia.pocstar.common.contract.LoginContract;
import com.ixlanex.slclient.SLPocService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The login screen's presenter against the SDK client stand-in: an account login ends in the
 * screen's success, a wrong password in one failure, and the saved account comes back as the
 * screen's defaults.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class LoginPresenterTest {

    /**
     * Results go into a list rather than a flag, so a duplicate success or failure shows up as a
     * second entry that the size checks catch.
     */
    static class Screen implements LoginContract.View {
        final List<Boolean> results = new ArrayList<>();
        boolean progressShown;
        boolean slotSaved;
        String[] defaults;
        boolean autoLogin;

        @Override
        public void loginResult(boolean isSuccess) {
            results.add(isSuccess);
        }

        @Override
        public void setDefData(String account, String pwd, String loginMode, boolean isRemember, boolean isAutoLogin) {
            // Only account, password, mode and the remember flag go into the array, as strings;
            // the auto-login flag is kept in its own field.
            defaults = new String[]{account, pwd, loginMode, String.valueOf(isRemember)};
            autoLogin = isAutoLogin;
        }

        @Override
        public void showLoginProgressDialog() {
            progressShown = true;
        }

        @Override
        public void saveLoginDeviceSlot() {
            slotSaved = true;
        }
    }

    private final Screen screen = new Screen();
    private LoginPresenter presenter;

    @Before
    public void startClientAsSplashDoes() {
        Application app = RuntimeEnvironment.getApplication();
        Activity splash = Robolectric.buildActivity(Activity.class).setup().get();
        SLPocWrapper.copyConfig(app, false);
        SLPocService service = Robolectric.buildService(SLPocService.class).create().get();
        // Registers the service's binder with the shadow application, so the SDK's bind call
        // reaches this service instance.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, SLPocService.class), service.onBind(null));
        AtomicBoolean connected = new AtomicBoolean();
        // The callback unregisters itself on its first call, so only the first connection state
        // reported is kept.
        SLPocWrapper.setClientCallback(online -> {
            SLPocWrapper.removeClientCallback();
            connected.set(online);
        });
        SLPocWrapper.initClientSdk(splash);
        // Runs what was posted to the main looper, including the connection callback, before its
        // result is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(connected.get());
        presenter = new LoginPresenter(screen);
    }

    @After
    public void stopClient() {
        // Runs after each test even when an assertion failed, destroying the presenter before the
        // client is stopped.
        presenter.onActivityDestroy();
        LoggedInClient.stop();
    }

    /** Idles the main looper until the screen has a result (events come from the receiver thread). */
    private void awaitResult() throws InterruptedException {
        // Polls up to 500 rounds of 10 ms each, about 5 seconds, for the first result, and leaves
        // early once one arrives.
        for (int i = 0; i < 500 && screen.results.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Then idles another 20 rounds, about 200 ms, in every case, so a second result sent late
        // would still be recorded.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void accountLoginLandsOnSuccessAndIsOfferedAgain() throws Exception {
        // The third argument is the remember flag; with true, the saved password and auto-login
        // come back from initDefData below.
        presenter.loginWithAccount("1001", "123456", true);
        assertTrue(screen.progressShown);
        awaitResult();
        assertEquals(1, screen.results.size());
        assertTrue(screen.results.get(0));
        assertTrue(screen.slotSaved);
        assertTrue(AccountWrapper.instance().isLogined(true));

        presenter.initDefData(new Intent());
        assertEquals("1001", screen.defaults[0]);
        assertEquals("123456", screen.defaults[1]);
        assertEquals(LoginWrapper.MODE_ACCOUNT, screen.defaults[2]);
        assertTrue(screen.autoLogin);
    }

    @Test
    public void wrongPasswordFailsOnceAndNotRememberedPasswordIsNotOffered() throws Exception {
        presenter.loginWithAccount("1001", "wrong", false);
        awaitResult();
        assertEquals(1, screen.results.size());
        assertFalse(screen.results.get(0));
        assertFalse(AccountWrapper.instance().isLogined(true));

        // Remember was false and the intent carries states=true. The account is still offered, but
        // the password comes back empty and auto-login is off.
        presenter.initDefData(new Intent().putExtra("states", true));
        assertEquals("1001", screen.defaults[0]);
        assertEquals("", screen.defaults[1]);
        assertFalse(screen.autoLogin);
    }
}
