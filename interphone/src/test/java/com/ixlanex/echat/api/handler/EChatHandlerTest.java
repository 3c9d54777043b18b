/*
 * Checks that EChatDispatchHandler and EChatTalkHandler deliver a notice to the listener that was
 * set when the notice arrived. Each test sets a listener, hands the handler a notice, clears the
 * listener and only then drains the main looper; the expected entry must still reach calls. If the
 * listener were looked up only when the posted work ran, it would find null, and calls would stay
 * empty.
 */
package com.ixlanex.echat.api.handler;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.ixlanex.echat.api.listener.EChatTalkListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** A notice posted to the UI thread reaches the listener set when it came, though the listener is cleared before it runs. */
@RunWith(RobolectricTestRunner.class)
public class EChatHandlerTest {

    private final List<String> calls = new ArrayList<>();

    @Test
    public void dispatchNoticeOutlivesClearedListener() {
        EChatDispatchHandler.get().setBroadcastRecordStatusListener(recording -> calls.add("recording " + recording));
        // Status 1 reaches the listener as recording true, as the expected "[recording true]"
        // shows.
        EChatDispatchHandler.get().handleRecordStatus(1);
        EChatDispatchHandler.get().setBroadcastRecordStatusListener(null);
        shadowOf(Looper.getMainLooper()).idle();
        // calls is compared through toString, so the check needs exactly one entry with this text.
        assertEquals("[recording true]", calls.toString());
    }

    @Test
    public void talkNoticeOutlivesClearedListener() {
        EChatTalkHandler.get().register(new EChatTalkListener() {
            @Override
            public void onStartSpeak() {
            }

            @Override
            public void onStopSpeak() {
            }

            @Override
            public void onMemberStartSpeak(long uid, String name, long gid, String groupName) {
                calls.add("speaks " + uid);
            }

            @Override
            public void onMemberStopSpeak(long uid, String name, long gid, String groupName) {
            }

            @Override
            public void onStartPlayingSound(long uid, String name, long gid, String groupName) {
            }

            @Override
            public void onStopPlayingSound(long uid, String name, long gid, String groupName) {
            }
        });
        EChatTalkHandler.get().handleEvent("com.ixlanex.echat.notice.USER_START_SPEAK",
                new Intent("com.ixlanex.echat.notice.USER_START_SPEAK").putExtra("UID", 7L));
        // Registering null clears the talk listener before the posted notice runs.
        EChatTalkHandler.get().register(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[speaks 7]", calls.toString());
    }
}
