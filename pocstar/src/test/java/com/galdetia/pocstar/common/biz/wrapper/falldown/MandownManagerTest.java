/*
 * Feeds accelerometer samples to MandownManager through Robolectric's ShadowSensorManager and
 * counts the MandownEvents it posts on EventBus. setUp adds an accelerometer and enables the
 * man-down service on SOSWrapper with a 2 s wait. It then registers the test as subscriber and
 * finally initialises and starts the manager; tearDown stops it. The gaps between samples are real
 * Thread.sleep calls, so the peak, rebound and still windows are crossed by wall-clock time.
 */
package com.galdetia.pocstar.common.biz.wrapper.falldown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;

import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.common.biz.wrapper.SOSWrapper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Fall detection from the accelerometer: a peak above the high threshold (35), a rebound below the
 * low one (3) within 300 ms, then a still phase near 1 g held for the wait time (the service's
 * 2 s here) raises the man-down alarm.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class MandownManagerTest {

    private final List<MandownEvent> events = new ArrayList<>();
    private ShadowSensorManager sensors;
    private Sensor accelerometer;

    @Subscribe
    public void onMandown(MandownEvent event) {
        events.add(event);
    }

    @Before
    public void setUp() {
        Context context = BaseApplication.context();
        SensorManager manager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        sensors = shadowOf(manager);
        accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        sensors.addSensor(accelerometer);
        // The man-down settings are in place before the manager's init and start are called at the
        // end of this method.
        SOSWrapper.instance().manDownServiceEnable = true;
        SOSWrapper.instance().manDownWaitTime = 2;
        EventBus.getDefault().register(this);
        MandownManager.getInstance().init(context);
        MandownManager.getInstance().start();
    }

    @After
    public void tearDown() {
        MandownManager.getInstance().stop();
        EventBus.getDefault().unregister(this);
    }

    private void sample(float z) {
        // Each sample puts its value on z with x and y at zero, so 9.8 stands for rest at about 1
        // g and 40 for a hard peak.
        SensorEvent event = SensorEventBuilder.newBuilder(accelerometer, new float[]{0f, 0f, z}).build();
        sensors.sendSensorEventToListeners(event);
    }

    @Test
    public void aFallFollowedByStillnessRaisesTheManDownAlarm() throws Exception {
        sample(40f);
        sample(2f);
        sample(9.8f);
        // 2100 ms is past the 2 s wait, so the next sample near 1 g completes the still phase and
        // raises one alarm of type 1.
        Thread.sleep(2100);
        sample(9.8f);

        assertEquals(1, events.size());
        assertEquals(1, events.get(0).type);
    }

    @Test
    public void aPeakWithoutReboundOrMovementDuringTheStillPhaseRaisesNothing() throws Exception {
        // peak, no rebound within 300 ms: the sequence is dropped
        sample(40f);
        // 350 ms is past the 300 ms rebound window, so the following low sample no longer counts
        // as a rebound.
        Thread.sleep(350);
        sample(2f);
        // peak and rebound, then movement outside 1 g ± 4 after the first second of stillness
        sample(40f);
        sample(2f);
        sample(9.8f);
        Thread.sleep(1200);
        // 20 lies outside 1 g ± 4 (about 5.8 to 13.8), so the still phase breaks and the last
        // sample, about 2.2 s after stillness began, raises nothing.
        sample(20f);
        Thread.sleep(1000);
        sample(9.8f);

        assertTrue(events.isEmpty());
    }

    @Test
    public void aReboundNeverFollowedByStillnessDoesNotStopLaterFallsFromBeingSeen() throws Exception {
        sample(40f);
        sample(2f);
        // This rebound never gets a still sample; the later full sequence must still raise exactly
        // one alarm, so the stale sequence neither blocks it nor adds a second.
        Thread.sleep(2100);
        sample(2f);
        sample(40f);
        sample(2f);
        sample(9.8f);
        Thread.sleep(2100);
        sample(9.8f);

        assertEquals(1, events.size());
    }
}
