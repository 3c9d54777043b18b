package com.talladex.interphone.sos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.talladex.interphone.MainActivity;
import com.talladex.interphone.R;
import com.talladex.interphone.home.StartedApp;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * SOS from the home screen as the user raises it: logged in through splash and login as Alice
 * (1001, group Team-A), the SOS button held for three seconds sends an SOS that the SOS records
 * screen then lists among the sent ones, from the replacement server.
 */
@RunWith(RobolectricTestRunner.class)
public class SosLongPressTest {
    @Rule
    public final StartedApp started = new StartedApp();

    @Test
    public void holdingTheHomeScreensSosButtonSendsAnSosListedAmongTheSentRecords() throws Exception {
        MainActivity home = started.logIn("1001").get();
        View sos = home.findViewById(R.id.iv_sos);
        assertEquals(View.VISIBLE, sos.getVisibility());

        long down = SystemClock.uptimeMillis();
        sos.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // held three seconds: by the wall clock that the button's release reads and by the
        // looper's clock that runs the delayed send
        Thread.sleep(3000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        sos.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0));
        // a release after the send is no short press
        assertNotEquals(home.getString(R.string.sending_failed_press_3s), ShadowToast.getTextOfLatestToast());
        StartedApp.waitFor(() -> started.servers.getSosRecords().size() == 1 ? true : null);
        assertEquals(1001, started.servers.getSosRecords().get(0).sender);

        ActivityController<SOSRecordsActivity> records = Robolectric.buildActivity(SOSRecordsActivity.class).setup();
        StartedApp.waitFor(() -> records.get().sendData.isEmpty() ? null : true);
        assertEquals(1, records.get().sendData.size());
        assertEquals(1001, records.get().sendData.get(0).getSosFromId());
        records.destroy();
    }
}
