/*
 * Logs in through the StartedApp rule, finds the FlyPocBtnService intent among the services the
 * app started, and runs that service with Robolectric. The button is taken from the views held by
 * the shadow window manager. It is then driven with raw touch events while the main looper is
 * advanced by hand. waitFor polls EChat.getInstance().isSpeaking() to see the talk start after the
 * long press and end after the release.
 */
package com.talladex.interphone.service.flybtn;

import static com.talladex.interphone.home.StartedApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.ixlanex.echat.EChat;
import com.talladex.interphone.home.StartedApp;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;

/**
 * The floating talk button that the home screen starts: a long press talks in the current group,
 * letting go ends the talk.
 */
@RunWith(RobolectricTestRunner.class)
public class FlyPocBtnServiceTest {
    @Rule
    public final StartedApp started = new StartedApp();
    /**
     * Kept in a field so tearDown can destroy the service even when an assertion fails partway.
     */
    private ServiceController<FlyPocBtnService> service;

    @After
    public void tearDown() {
        if (service != null) {
            service.destroy();
        }
    }

    @Test
    public void longPressTalksUntilLetGo() throws Exception {
        started.logIn("1001");
        Intent intent;
        // Drains the started-service queue until the button service's intent turns up; the loop
        // body is empty and intent ends null if that service was never started.
        while ((intent = shadowOf(started.app).getNextStartedService()) != null
                && !FlyPocBtnService.class.getName().equals(intent.getComponent().getClassName())) {
        }
        assertNotNull("the home screen starts the floating button", intent);
        service = Robolectric.buildService(FlyPocBtnService.class, intent).create().startCommand(0, 1);
        WindowManager windows = (WindowManager) service.get().getSystemService(Context.WINDOW_SERVICE);
        View button = null;
        // Keeps the last view whose class is exactly ImageView; subclasses of ImageView are not
        // taken.
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(windows)).getViews()) {
            if (view.getClass() == ImageView.class) {
                button = view;
            }
        }
        assertNotNull(button);

        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 20, 20, 0));
        // Holds the press for 600 ms of looper time so a long-press delay can run out before the
        // up event.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        waitFor(() -> EChat.getInstance().isSpeaking() ? true : null);

        // The up event's time of 700 ms comes after the 600 ms hold.
        button.dispatchTouchEvent(MotionEvent.obtain(0, 700, MotionEvent.ACTION_UP, 20, 20, 0));
        waitFor(() -> !EChat.getInstance().isSpeaking() ? true : null);
        // Lets delayed work posted after the release run before the button's visibility is
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(View.VISIBLE, button.getVisibility());
    }
}
