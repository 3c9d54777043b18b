/*
 * Starts a 5 s countdown on the ring and advances the main looper's fake clock. Progress should
 * fall from 1 to 0, ticks should report the time left, and onFinish should fire exactly once. The
 * lists ticks and ends collect the callbacks for checking.
 */
package com.galdetia.pocstar.common.biz.widget.circleprogress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.galdetia.pocstar.base.base.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The man-down ring counts down: ticks with the time left, empties and ends once. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class CountDownCircleProgressViewTest {

    @Test
    public void theRingEmptiesAndEndsOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CountDownCircleProgressView ring = new CountDownCircleProgressView(activity);
        List<Long> ticks = new ArrayList<>();
        List<String> ends = new ArrayList<>();
        ring.startCountDown(5000, new BaseCountDownCircleProgressView.OnCountDownListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                ticks.add(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                ends.add("end");
            }
        });
        // The ring is full right after the start, before the clock moves.
        assertEquals(1f, ring.getProgress(), 0.001f);

        // At 2.5 s of 5 s the progress is about 0.5. The 0.4 to 0.6 window allows for the spacing
        // between ticks, and the last tick reports at most 2600 ms left.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertTrue(ring.getProgress() > 0.4f && ring.getProgress() < 0.6f);
        assertTrue(ticks.get(ticks.size() - 1) <= 2600);
        assertTrue(ends.isEmpty());

        // Another 3 s brings the total to 5.5 s, past the end. A single "end" shows the finish did
        // not repeat, and the progress is 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(List.of("end"), ends);
        assertEquals(0f, ring.getProgress(), 0.001f);
    }
}
