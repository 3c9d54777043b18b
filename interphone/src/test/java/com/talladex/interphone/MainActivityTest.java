package com.talladex.interphone;

import static com.talladex.interphone.home.StartedApp.waitFor;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.ixlanex.echat.EChat;
import com.talladex.interphone.home.StartedApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The home screen's talk button: held, the user talks in the current group; let go, the talk ends. */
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
    public void holdingTheTalkButtonTalks() throws Exception {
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
    }
}
