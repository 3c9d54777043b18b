/*
 * Drives the static DevcieConfig through real broadcasts and records which KeyListener callbacks
 * fire. Each test calls init with notify id 7 before it runs and unregisters the receiver after
 * it. send broadcasts an intent and idles the main looper so the receiver runs before the
 * assertion. recorder appends each callback's name, so expected lists compare exact order.
 */
package com.galdetia.deviceconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.galdetia.deviceconfig.device.CommonDevice;
import com.galdetia.deviceconfig.listener.KeyListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DevcieConfigTest {

    private final List<String> calls = new ArrayList<>();
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The 7 passed here is what getNotfiyId must return in the profile test.
        DevcieConfig.init(app, 7, "1.0.0");
    }

    @After
    public void tearDown() {
        // One test has already unregistered by this point, so a second unregister must not throw.
        DevcieConfig.unRegisterReceiver();
    }

    @Test
    public void theCommonProfileIsChosenAndReportsThisApp() {
        assertEquals(ConfigType.common, DevcieConfig.getConfigType());
        assertTrue(DevcieConfig.getDevice() instanceof CommonDevice);
        // Brand and product info are fixed strings of the common profile; the package name comes
        // from the running application.
        assertEquals("SL", DevcieConfig.getDevice().getBrand());
        assertEquals("Phone", DevcieConfig.getDevice().getProductInfo());
        assertEquals(app.getPackageName(), DevcieConfig.getDevice().getPackageName());
        assertEquals(7, DevcieConfig.getNotfiyId());
    }

    @Test
    public void vendorPttKeyBroadcastsStartAndStopTalking() {
        DevcieConfig.registerReceiver();
        DevcieConfig.setKeyListener(recorder());

        send(new Intent("android.intent.action.PTT.down"));
        send(new Intent("android.intent.action.PTT.up"));
        // This action carries the press in the boolean KeyAction extra: true maps to startTalk and
        // false to stopTalk.
        send(new Intent("com.ztegota.action.gotakey203").putExtra("KeyAction", true));
        send(new Intent("com.ztegota.action.gotakey203").putExtra("KeyAction", false));

        assertEquals(List.of("startTalk", "stopTalk", "startTalk", "stopTalk"), calls);
    }

    @Test
    public void aShortPressOfButtonTwoAnnouncesTheBattery() {
        DevcieConfig.registerReceiver();
        DevcieConfig.setKeyListener(recorder());

        send(new Intent("android.intent.zrk.button2.down"));
        send(new Intent("android.intent.zrk.button2.up"));
        // The looper is advanced a full second so that anything the receiver posted with a delay
        // has run. Exactly one ttsBattery call is expected for the press.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));

        assertEquals(List.of("ttsBattery"), calls);
    }

    @Test
    public void afterUnregisteringNoKeyReachesTheListener() {
        DevcieConfig.registerReceiver();
        DevcieConfig.setKeyListener(recorder());
        DevcieConfig.unRegisterReceiver();

        // The broadcast is still sent, but with the receiver gone nothing reaches the listener.
        send(new Intent("android.intent.action.PTT.down"));

        assertEquals(List.of(), calls);
    }

    private void send(Intent intent) {
        // Under Robolectric the broadcast is delivered on the main looper, so idling it is what
        // makes delivery happen inside send.
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private KeyListener recorder() {
        return new KeyListener() {
            @Override public void goGroupActivity() { calls.add("goGroupActivity"); }
            @Override public void goMemberActivity() { calls.add("goMemberActivity"); }
            @Override public void goMedeiaActivity() { calls.add("goMedeiaActivity"); }
            @Override public void startTalk() { calls.add("startTalk"); }
            @Override public void stopTalk() { calls.add("stopTalk"); }
            @Override public void ttsBattery() { calls.add("ttsBattery"); }
            @Override public void ttsCurrentGroup() { calls.add("ttsCurrentGroup"); }
            // The long-press flag is recorded too, so a short SOS and a long SOS give different
            // entries.
            @Override public void sendSOS(boolean isLongPress) { calls.add("sendSOS " + isLongPress); }
            @Override public void nextGroup() { calls.add("nextGroup"); }
            @Override public void lastGroup() { calls.add("lastGroup"); }
            @Override public void ttsName() { calls.add("ttsName"); }
        };
    }
}
