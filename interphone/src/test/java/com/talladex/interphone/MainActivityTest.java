package com.talladex.interphone;

import static com.talladex.interphone.home.StartedApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.ixlanex.echat.EChat;
import com.talladex.interphone.home.StartedApp;
import com.talladex.interphone.home.receiver.PttOther;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The home screen's talk button: held, the user talks in the current group; let go, the talk ends.
 * The Evdenor radio's key broadcasts, which the home screen's receiver takes, do the same and send
 * an SOS.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private StartedApp started;

    @Before
    public void setUp() throws Exception {
        started = new StartedApp();
    }

    @After
    public void tearDown() {
        started.stop();
    }

    @Test
    public void holdingTheTalkButtonOrTheEvdenorKeyTalks() throws Exception {
        MainActivity home = started.logIn("1001").get();
        View talk = home.findViewById(R.id.iv_intercom2);
        View ring = home.findViewById(R.id.iv_intercom);
        TextView speaking = home.findViewById(R.id.tv_speaking);

        talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        waitFor(() -> EChat.getInstance().isSpeaking() && ring.isSelected() ? true : null);
        waitFor(() -> speaking.getText().toString().equals("I am speaking") ? true : null);

        talk.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 10, 10, 0));
        waitFor(() -> !EChat.getInstance().isSpeaking() && !ring.isSelected()
                && speaking.getText().length() == 0 ? true : null);

        // the Evdenor radio's PTT key broadcast
        started.app.sendBroadcast(new Intent(PttOther.PTT_EVDENOR).putExtra("ptt_down", true));
        waitFor(() -> EChat.getInstance().isSpeaking() ? true : null);
        started.app.sendBroadcast(new Intent(PttOther.PTT_EVDENOR).putExtra("ptt_down", false));
        waitFor(() -> !EChat.getInstance().isSpeaking() ? true : null);

        // the SOS key (132) held three seconds
        started.app.sendBroadcast(new Intent(PttOther.PTT_HYTERAPTT_EVDENOR).putExtra("keycode", 132).putExtra("action", 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        waitFor(() -> started.servers.getSosRecords().size() == 1 ? true : null);
        assertEquals(1001, started.servers.getSosRecords().get(0).sender);
    }
}
