/*
 * Picks a device model by overwriting Build.MODEL, and Build.BRAND for the DMR case, through
 * reflection. It then calls DeviceAdapterHelper's talk-state and key hooks and checks their
 * effects through Robolectric shadows: notification LED colour and timing, PocBridgeManager's
 * active flag, and the local stream volume. The DMR test also starts LoggedInClient and polls with
 * LocalServer.await, because the bridge changes state only after the PTT broadcasts are handled.
 */
package com.galdetia.pocstar.common.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.view.KeyEvent;

import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.common.biz.manager.AudioChannelManager;
import com.galdetia.pocstar.common.presenter.LoggedInClient;
import com.galdetia.pocstar.network.LocalServer;
import com.inrico.bridge.PocBridgeManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/**
 * The talk states drive the notification LED on the models that have one, and the DMR bridge of
 * the model that has one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class DeviceAdapterHelperTest {

    /**
     * Looked up on each call; the shadow of this manager lists the notifications that
     * DeviceAdapterHelper has posted and not yet cancelled.
     */
    private NotificationManager notifications() {
        return (NotificationManager) BaseApplication.context().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void onTheLedModelOwnSpeechIsRedAndTheEndOfOthersSpeechBlinksGreen() {
        // The model name is what puts DeviceAdapterHelper on its LED branch for this test.
        ReflectionHelpers.setStaticField(Build.class, "MODEL", "HYT-P50 Pro");

        DeviceAdapterHelper.speak();
        // Own speech posts a notification whose LED is red.
        Notification red = shadowOf(notifications()).getAllNotifications().get(0);
        assertEquals(Color.RED, red.ledARGB);

        DeviceAdapterHelper.otherStopSpeak();
        // The end of another speaker's talk replaces the red notification instead of adding one,
        // so the count stays at 1, with the LED on for 1000 ms and off for 4000 ms.
        assertEquals(1, shadowOf(notifications()).size());
        Notification green = shadowOf(notifications()).getAllNotifications().get(0);
        assertEquals(Color.GREEN, green.ledARGB);
        assertEquals(1000, green.ledOnMS);
        assertEquals(4000, green.ledOffMS);

        DeviceAdapterHelper.stopSpeak();
        // Stopping own speech cancels the LED notification, leaving none.
        assertEquals(0, shadowOf(notifications()).size());
    }

    @Test
    public void otherModelsLeaveTheLedAlone() {
        ReflectionHelpers.setStaticField(Build.class, "MODEL", "Pixel");

        DeviceAdapterHelper.speak();
        DeviceAdapterHelper.otherStopSpeak();

        // On a model without the LED, neither call posts any notification.
        assertTrue(shadowOf(notifications()).getAllNotifications().isEmpty());
    }

    @Test
    public void onTheDmrModelTheBridgeIsSetUpAtStartAndHearsTheTalk() throws Exception {
        ReflectionHelpers.setStaticField(Build.class, "BRAND", "PD03");
        ReflectionHelpers.setStaticField(Build.class, "MODEL", "IRC380");
        LoggedInClient.start();
        try {
            // The bridge is inactive before any PTT broadcast.
            assertFalse(PocBridgeManager.isPocActive());
            // the radio's PTT key reaches the app through the bridge's broadcast
            BaseApplication.context().sendBroadcast(new Intent("android.intent.action.PTT.down"));
            // The flag is polled with LocalServer.await instead of being read immediately after
            // the broadcast.
            LocalServer.await(PocBridgeManager::isPocActive);
            assertTrue(PocBridgeManager.isPocActive());

            BaseApplication.context().sendBroadcast(new Intent("android.intent.action.PTT.up"));
            LocalServer.await(() -> !PocBridgeManager.isPocActive());
            assertFalse(PocBridgeManager.isPocActive());
        } finally {
            // Stopped in finally so the client does not outlive a failed assertion.
            LoggedInClient.stop();
        }
    }

    @Test
    public void oneVolumeKeyPressRaisesTheVolumeOneStep() {
        ReflectionHelpers.setStaticField(Build.class, "MODEL", "Pixel");
        AudioChannelManager audio = AudioChannelManager.getInstance();
        // Starting from 3, one volume-up down and up must give 4, so the pair counts as one step
        // and not one step per action.
        audio.setLocalStreamVolume(3);

        int key = KeyEvent.KEYCODE_VOLUME_UP;
        assertTrue(DeviceAdapterHelper.keyTransition(key, new KeyEvent(KeyEvent.ACTION_DOWN, key)));
        assertTrue(DeviceAdapterHelper.keyTransition(key, new KeyEvent(KeyEvent.ACTION_UP, key)));

        assertEquals(4, audio.getCurrentVolumeLevel(AudioChannelManager.getLocalVolumeType()));
    }
}
