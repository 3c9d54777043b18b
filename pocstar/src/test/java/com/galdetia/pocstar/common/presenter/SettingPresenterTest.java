/*
 * These tests exercise SettingPresenter through a view built by java.lang.reflect.Proxy, which
 * logs each call's name and arguments as a string, for example "refreshDarkModeToggle[true]". The
 * dark-mode test reads the title text colour of a new TitleScreen before and after the toggle.
 * DayModeApplication turns dark mode off at start, so the first reading is always the day colour.
 * The logout test starts a logged-in client, connects a full-duplex call, and checks that logout
 * leaves CallManager DISCONNECTED. Full duplex is reset and the client stopped in finally.
 */
package com.galdetia.pocstar.common.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.Utils;

import com.galdetia.pocstar.ClientApplication;
import com.galdetia.pocstar.R;
import com.galdetia.pocstar.common.biz.manager.CallManager;
import com.galdetia.pocstar.common.biz.wrapper.RWWrapper;
import com.galdetia.pocstar.common.biz.wrapper.VoiceCallWrapper;
import com.galdetia.pocstar.common.contract.SettingContract;
import com.galdetia.pocstar.common.utils.CommUtils;
import com.galdetia.pocstar.network.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * The personal centre's presenter: turning dark mode on stores the choice and repaints the next
 * screen with the night skin; logging out during a full-duplex call ends the call.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SettingPresenterTest.DayModeApplication.class)
public class SettingPresenterTest {

    /** ClientApplication started with dark mode off. */
    public static class DayModeApplication extends ClientApplication {
        @Override
        public void onCreate() {
            // Utils is initialised and dark mode turned off before super.onCreate, so the setting
            // is already in place when ClientApplication's own start-up runs.
            Utils.init(this);
            CommUtils.setDarkMode(false);
            super.onCreate();
        }
    }

    /** A screen with the common title bar of the large screens. */
    public static class TitleScreen extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.layout_common_title);
        }
    }
    /**
     * JUnit makes a new instance of the class for each test, so every test starts with an empty
     * call log.
     */
    private final List<String> calls = new ArrayList<>();

    private SettingPresenter presenter() {
        SettingContract.View screen = (SettingContract.View) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{SettingContract.View.class}, (proxy, method, args) -> {
                    // A method with no arguments gets args == null and is logged by name alone,
                    // for example "logoutFinish"; with arguments, Arrays.toString appends
                    // "[true]".
                    calls.add(method.getName() + (args == null ? "" : java.util.Arrays.toString(args)));
                    // The handler returns null for every call, which suits void view methods; a
                    // method returning a primitive would fail when its result is unboxed.
                    return null;
                });
        return new SettingPresenter(screen);
    }

    private static int titleColour() {
        // A new activity is built on each call, so its title colour reflects the mode stored at
        // that moment; setup runs it through to resumed.
        TitleScreen screen = Robolectric.buildActivity(TitleScreen.class).setup().get();
        return ((TextView) screen.findViewById(R.id.tvTitle)).getCurrentTextColor();
    }

    @Test
    public void darkModeIsStoredAndTheNightSkinApplied() {
        assertEquals(0xFF212121, titleColour());
        presenter().setDarkModeToggle(true);
        assertTrue(CommUtils.isDarkMode());
        assertTrue(calls.contains("refreshDarkModeToggle[true]"));
        // The same title must now show the night colour instead of the day colour read at the
        // start.
        assertEquals(0xFFE6E6E6, titleColour());
    }

    @Test
    public void logoutDuringAConnectedCallResetsTheCall() throws Exception {
        LoggedInClient.routeOnThisApp();
        LoggedInClient.start();
        RWWrapper.setFullDuplex(true);
        try {
            // whisperCall to 1002 must connect before logout, since the test checks that logout
            // ends a call that is already connected.
            assertTrue(VoiceCallWrapper.instance().whisperCall(1002));
            LocalServer.await(() -> CallManager.getInstance().getCallState() == CallManager.CallState.CONNECTED);
            assertEquals(CallManager.CallState.CONNECTED, CallManager.getInstance().getCallState());
            presenter().logout();
            // No wait follows logout, so the view callback and the reset call state must both
            // happen within the logout call itself.
            assertTrue(calls.contains("logoutFinish"));
            assertEquals(CallManager.CallState.DISCONNECTED, CallManager.getInstance().getCallState());
        } finally {
            RWWrapper.setFullDuplex(false);
            LoggedInClient.stop();
        }
    }
}
