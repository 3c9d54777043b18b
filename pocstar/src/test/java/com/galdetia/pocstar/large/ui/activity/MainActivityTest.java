/*
 * Exercises the home screen that LoggedInClient.openHome() logs in and opens before each test.
 * Tests inject touches, key events, engine locations and accelerometer readings. They then wait on
 * LocalServer.await or advance the main looper, and check the views, SpeakingStatusWrapper and
 * SOSWrapper. Map checks take started intents from the Application's queue until the MapActivity
 * one, build the screen from it and read the JavaScript last evaluated in its BridgeWebView.
 * LoggedInClient is stopped after every test.
 */
package com.galdetia.pocstar.large.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.blankj.utilcode.util.SPStaticUtils;
import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.common.ExtraConstants;
import com.galdetia.pocstar.common.base.FontPocBaseApplication;
import com.galdetia.pocstar.common.biz.wrapper.RWWrapper;
import com.galdetia.pocstar.common.biz.wrapper.SOSWrapper;
import com.galdetia.pocstar.common.biz.wrapper.SpeakingStatusWrapper;
import com.galdetia.pocstar.common.biz.wrapper.TransmitWrapper;
import com.galdetia.pocstar.common.biz.wrapper.falldown.MandownManager;
import com.galdetia.pocstar.common.presenter.LoggedInClient;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.biz.dialog.MandownDialog;
import com.galdetia.pocstar.network.LocalServer;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.ixlanex.slclient.Engine;
import com.ixlanex.slclient.Types;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.time.Duration;
import java.util.List;

/**
 * The home screen of a logged-in account of the SDK client stand-in, under the program's
 * Application (ClientApplication): holding its PTT button talks in the current group and shows the
 * talking state, letting go ends both; holding its SOS button sends an SOS that the map shows; a
 * fall shows the man-down dialog and sends an SOS; a received SOS opens the map on it.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * A fresh home screen from openHome() for each test.
     */
    private MainActivity main;

    @Before
    public void logInAndOpenTheHomeScreen() throws Exception {
        main = LoggedInClient.openHome();
    }

    @After
    public void stopClient() {
        LoggedInClient.stop();
    }

    /**
     * Builds a single touch at (10, 10) with equal down and event time, dispatches it straight to
     * the view and recycles the event afterwards.
     */
    private static void touch(View view, int action) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, 10, 10, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void holdingThePttButtonTalksUntilReleased() throws Exception {
        // ivIntercom2 receives the touches, ivIntercom shows the selected state, and ivIntercomPin
        // is the indicator whose visibility is checked.
        View ptt = main.findViewById(R.id.ivIntercom2);
        View button = main.findViewById(R.id.ivIntercom);
        View pin = main.findViewById(R.id.ivIntercomPin);

        touch(ptt, MotionEvent.ACTION_DOWN);
        // the engine's speak event turns the talk button on and its pin round
        LocalServer.await(() -> SpeakingStatusWrapper.instance().meSpeaking() && button.isSelected());
        assertTrue(button.isSelected());
        assertEquals(View.VISIBLE, pin.getVisibility());
        // The talk must be in group 201, and after release the top-level state must be idle.
        assertEquals(201, SpeakingStatusWrapper.instance().topLevelSpeaking().gid);

        touch(ptt, MotionEvent.ACTION_UP);
        LocalServer.await(() -> !SpeakingStatusWrapper.instance().meSpeaking());
        assertTrue(SpeakingStatusWrapper.instance().topLevelSpeaking().idle);
        assertEquals(View.INVISIBLE, pin.getVisibility());
        assertFalse(button.isSelected());
    }

    @Test
    public void releasingTheCustomPttKeyEndsTheTalkEvenAfterAnotherKeyWasPressed() throws Exception {
        // Stores F2 as the custom PTT key before any key event, so the screen is expected to treat
        // F2 as PTT.
        SPStaticUtils.put("CUSTOM_PTT_KEYCODE", KeyEvent.KEYCODE_F2);
        main.onKeyDown(KeyEvent.KEYCODE_F2, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_F2));
        LocalServer.await(() -> SpeakingStatusWrapper.instance().meSpeaking());
        assertTrue(SpeakingStatusWrapper.instance().meSpeaking());

        // Another key goes down between F2's press and release; F2's release alone must still end
        // the talk.
        main.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
        main.onKeyUp(KeyEvent.KEYCODE_F2, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_F2));
        LocalServer.await(() -> !SpeakingStatusWrapper.instance().meSpeaking());
        assertFalse(SpeakingStatusWrapper.instance().meSpeaking());
    }

    @Test
    public void holdingTheSosButtonSendsAnSosThatTheMapShows() throws Exception {
        // Gives the engine a position, so the later map script can be checked for latitude 22.7.
        Location here = new Location("gps");
        here.setLatitude(22.7);
        here.setLongitude(114.3);
        Engine.onLocation(here);
        View sos = main.findViewById(R.id.ivSos);
        assertEquals(View.VISIBLE, sos.getVisibility());

        touch(sos, MotionEvent.ACTION_DOWN);
        // Advances the main looper clock 3 s with the finger still down, then releases and lets
        // LocalServer idle 300 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        touch(sos, MotionEvent.ACTION_UP);
        LocalServer.idleFor(300);

        // startSosDefault starts the map; earlier started intents are skipped until the one for
        // MapActivity.
        MapActivity.startSosDefault();
        Intent opened;
        do {
            opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (!MapActivity.class.getName().equals(opened.getComponent().getClassName()));
        MapActivity map = Robolectric.buildActivity(MapActivity.class, opened).setup().get();
        String script = shadowOf((BridgeWebView) map.findViewById(R.id.webView)).getLastEvaluatedJavascript();
        // The script is also the assertion message, so a failure prints what was evaluated.
        assertTrue(script, script.contains("addBatchMarker") && script.contains("2001") && script.contains("22.7"));
    }

    @Test
    public void aCancelledSosHoldSendsNoSos() throws Exception {
        // Counts the alarms first. DOWN then CANCEL, followed by the same 3 s and 300 ms of idling
        // as the sending test, must leave the count unchanged.
        int alarms = SOSWrapper.instance().getSOSList().size();
        View sos = main.findViewById(R.id.ivSos);
        touch(sos, MotionEvent.ACTION_DOWN);
        touch(sos, MotionEvent.ACTION_CANCEL);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        LocalServer.idleFor(300);
        assertEquals(alarms, SOSWrapper.instance().getSOSList().size());
    }

    @Test
    public void aFallShowsTheManDownDialogAndSendsAnSos() throws Exception {
        // a device with an accelerometer, and the platform's man-down service on
        Application app = RuntimeEnvironment.getApplication();
        // The accelerometer is added before MandownManager.init and start, and man-down is
        // switched on with a wait time of 1.
        ShadowSensorManager sensors = shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE));
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        sensors.addSensor(accelerometer);
        MandownManager.getInstance().init(app);
        SOSWrapper.instance().manDownServiceEnable = true;
        SOSWrapper.instance().manDownWaitTime = 1;
        MandownManager.getInstance().start();
        int alarms = SOSWrapper.instance().getSOSList().size();

        // Three z-axis readings in a row: a high spike, a near-zero value and earth gravity.
        for (float z : new float[]{40f, 2f, 9.8f}) {
            sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{0f, 0f, z}).build());
        }
        // Real time passes here, not looper time. After 1100 ms of sleep a further resting reading
        // is sent, and the main looper is drained.
        Thread.sleep(1100);
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{0f, 0f, 9.8f}).build());
        shadowOf(Looper.getMainLooper()).idle();

        // The latest dialog must be a MandownDialog that is showing, and exactly one alarm must
        // have been added, with type 1 and reporter 1001.
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown instanceof MandownDialog);
        assertTrue(shown.isShowing());
        List<Types.Alarm> sent = SOSWrapper.instance().getSOSList();
        assertEquals(alarms + 1, sent.size());
        assertEquals(1, sent.get(sent.size() - 1).type);
        assertEquals(1001, sent.get(sent.size() - 1).reporter);
        // Stops man-down and dismisses the dialog at the end of the test.
        MandownManager.getInstance().stop();
        shown.dismiss();
    }

    @Test
    public void aReceivedSosOpensTheMapOnIt() throws Exception {
        LoggedInClient.routeOnThisApp();
        Location there = new Location("gps");
        there.setLatitude(22.8);
        there.setLongitude(114.4);
        Engine.onLocation(there);
        // Sends an SOS and takes the uuid of the last listed alarm, so the notice below refers to
        // it.
        SOSWrapper.instance().sendSOS();
        List<Types.Alarm> alarms = SOSWrapper.instance().getSOSList();
        long uuid = alarms.get(alarms.size() - 1).uuid;

        // the platform's notice of the alarm, as the engine hands it on
        TransmitWrapper.instance().receivedTransmitMsg("sos", "{\"uuid\":" + uuid + "}");
        // Skips started intents that have no component or are for another class until the
        // MapActivity one.
        Intent opened;
        do {
            opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (opened.getComponent() == null || !MapActivity.class.getName().equals(opened.getComponent().getClassName()));
        // The map must open in SOS_RECEIVED mode for the same uuid; 0 is what the getters return
        // when an extra is absent.
        assertEquals(ExtraConstants.Map.MapBiz.SOS_RECEIVED, opened.getIntExtra("MAP_BIZ_KEY", 0));
        assertEquals(uuid, opened.getLongExtra("RECEIVED_SOS_UUID_KEY", 0));

        MapActivity map = Robolectric.buildActivity(MapActivity.class, opened).setup().get();
        String script = shadowOf((BridgeWebView) map.findViewById(R.id.webView)).getLastEvaluatedJavascript();
        assertTrue(script, script.contains("addBatchMarker") && script.contains("2001") && script.contains("22.8"));
    }

    @Test
    public void aHomeScreenRecreatedWithSensorFlipLeavesNoAccelerometerListener() throws Exception {
        // An accelerometer exists and the video option sensor_flip is on, so the built home screen
        // must be a listener.
        ShadowSensorManager sensors = shadowOf((SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE));
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        RWWrapper.setConfigBoolean("video", "sensor_flip", true, false, false);
        try {
            ActivityController<MainActivity> flipping = Robolectric.buildActivity(MainActivity.class).setup();
            assertTrue(sensors.hasListener(flipping.get()));
            ((FontPocBaseApplication) BaseApplication.context()).setRecreateActivity(true);
            // The application is flagged to recreate activities, and destroying the screen must
            // still remove it as a listener.
            flipping.destroy();
            assertFalse(sensors.hasListener(flipping.get()));
        } finally {
            ((FontPocBaseApplication) BaseApplication.context()).setRecreateActivity(false);
            // Resets the option in the finally block, so a failed assertion does not leave
            // sensor_flip on.
            RWWrapper.setConfigBoolean("video", "sensor_flip", false, false, false);
        }
    }
}
