/*
 * Tests AudioChannelManager's Bluetooth SCO handling against a shadowed AudioManager. Before each
 * test, its available communication devices are reset to earpiece, speaker and SCO. scoState fakes
 * the system's SCO state broadcast and drains the main looper, so the receivers have run before
 * anything is asserted. The private fields retryTimes and mHSBroadcastReceiver are read by name
 * through reflection, so renaming either field breaks these tests.
 */
package com.galdetia.pocstar.common.biz.manager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Looper;

import com.galdetia.pocstar.base.base.BaseApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.AudioDeviceInfoBuilder;
import org.robolectric.shadows.ShadowBroadcastPendingResult;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Arrays;

/**
 * The Bluetooth SCO route on a device of API 31 or later (this run's SDK 35), where the route is
 * the communication device: earpiece, speaker and a connected headset's SCO are available.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class AudioChannelManagerTest {

    /**
     * The shadowed system AudioManager, shared by the setup and the assertions.
     */
    private AudioManager audioManager;

    @Before
    public void devices() {
        audioManager = (AudioManager) BaseApplication.context().getSystemService(Context.AUDIO_SERVICE);
        shadowOf(audioManager).setAvailableCommunicationDevices(Arrays.asList(
                AudioDeviceInfoBuilder.newBuilder().setType(AudioDeviceInfo.TYPE_BUILTIN_EARPIECE).build(),
                AudioDeviceInfoBuilder.newBuilder().setType(AudioDeviceInfo.TYPE_BUILTIN_SPEAKER).build(),
                AudioDeviceInfoBuilder.newBuilder().setType(AudioDeviceInfo.TYPE_BLUETOOTH_SCO).build()));
    }

    /**
     * Broadcasts ACTION_SCO_AUDIO_STATE_UPDATED with the given state, then idles the main looper
     * so the registered receivers handle it.
     */
    private static void scoState(int state) {
        Intent intent = new Intent(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED);
        intent.putExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, state);
        BaseApplication.context().sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void whenScoConnectsTheHeadsetBecomesTheRoute() {
        new AudioChannelManager().switchToBTSco();
        // The connect comes after switchToBTSco, which registers the receiver that hears it.
        scoState(AudioManager.SCO_AUDIO_STATE_CONNECTED);

        assertEquals(AudioDeviceInfo.TYPE_BLUETOOTH_SCO, audioManager.getCommunicationDevice().getType());
    }

    @Test
    public void switchingToScoWhileItIsOnKeepsTheHeadsetTheRoute() {
        // SCO is already on before the switch, so no state broadcast follows. The SCO device must
        // still end up as the route.
        audioManager.setBluetoothScoOn(true);
        new AudioChannelManager().switchToBTSco();

        assertEquals(AudioDeviceInfo.TYPE_BLUETOOTH_SCO, audioManager.getCommunicationDevice().getType());
    }

    @Test
    public void onlyAFreshDisconnectRestartsTheScoConnection() {
        Intent last = new Intent(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED);
        last.putExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, AudioManager.SCO_AUDIO_STATE_DISCONNECTED);
        // A stale DISCONNECTED is left as a sticky broadcast. The manager receives it again when
        // it registers, and it must not count as a new drop.
        BaseApplication.context().sendStickyBroadcast(last);
        AudioChannelManager manager = new AudioChannelManager();

        // the sticky state delivered at registration, then the start's own progress
        manager.switchToBTSco();
        scoState(AudioManager.SCO_AUDIO_STATE_CONNECTING);
        // Neither the replayed DISCONNECTED nor CONNECTING starts a retry.
        assertEquals(0, (int) ReflectionHelpers.getField(manager, "retryTimes"));

        // A DISCONNECTED that follows CONNECTING is a fresh drop.
        scoState(AudioManager.SCO_AUDIO_STATE_DISCONNECTED);
        // the receiver returns at once, without blocking the main thread; the restart comes once
        // the 1000 ms wait has passed on the main looper
        assertEquals(0, (int) ReflectionHelpers.getField(manager, "retryTimes"));
        // Advancing the main looper by 1 s runs the delayed restart, which raises retryTimes to 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, (int) ReflectionHelpers.getField(manager, "retryTimes"));
    }

    @Test
    public void theUnpluggedStateDeliveredAtInitKeepsTheBluetoothChannel() {
        // Sets up an enabled adapter with a connected headset and SCO available off call, for init
        // to find.
        shadowOf(audioManager).setIsBluetoothScoAvailableOffCall(true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setProfileConnectionState(BluetoothProfile.HEADSET, BluetoothProfile.STATE_CONNECTED);
        AudioChannelManager manager = new AudioChannelManager();
        manager.init();

        // Android delivers the last headset state once init has returned (Robolectric within the
        // registration), so it is delivered here as the system does.
        Intent unplugged = new Intent(Intent.ACTION_HEADSET_PLUG);
        // A state of 0 in ACTION_HEADSET_PLUG means unplugged.
        unplugged.putExtra("state", 0);
        BroadcastReceiver headset = ReflectionHelpers.getField(manager, "mHSBroadcastReceiver");
        // A sticky pending result makes isInitialStickyBroadcast() return true inside onReceive,
        // as it does for the state the system replays.
        headset.setPendingResult(ReflectionHelpers.callStaticMethod(ShadowBroadcastPendingResult.class,
                "createSticky", ReflectionHelpers.ClassParameter.from(Intent.class, unplugged)));
        headset.onReceive(BaseApplication.context(), unplugged);

        // The replayed unplug must not move the play channel off STREAM_VOICE_CALL.
        assertEquals(AudioManager.STREAM_VOICE_CALL, manager.getAudioPlayChannel());
    }
}
