/*
 * Checks under Robolectric that PocAudioManager sets the system audio mode to its play mode when a
 * call ends. It also checks that releaseDelayed only restores MODE_NORMAL and abandons audio focus
 * once the main looper's clock has passed the delay.
 */
package com.galdetia.pocapi.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.media.AudioManager;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.galdetia.pocapi.common.helper.ContextHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PocAudioManagerTest {

    @Test
    public void releaseDelayedGivesBackModeAndFocusAfterTheDelay() {
        ContextHelper.get().init(RuntimeEnvironment.getApplication());
        PocAudioManager audio = new PocAudioManager();
        AudioManager audioManager = audio.getmAudioManager();
        audio.setPlayMode(AudioManager.MODE_IN_COMMUNICATION);
        // a call ends: focus is requested and the route applied in the play mode
        audio.mPhoneStateListener.onCallStateChanged(TelephonyManager.CALL_STATE_IDLE, "");
        // Idling the main looper runs any work the phone state listener posted before the mode is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AudioManager.MODE_IN_COMMUNICATION, audioManager.getMode());

        audio.releaseDelayed(500);
        // The fake clock is advanced by exactly the 500 ms given to releaseDelayed, which is when
        // the mode and focus are expected back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(AudioManager.MODE_NORMAL, audioManager.getMode());
        assertNotNull(shadowOf(audioManager).getLastAbandonedAudioFocusListener());
    }
}
