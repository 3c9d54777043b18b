/*
 * Checks that, on a device whose model reads "Pixel", the recorder's light calls switch nothing
 * on. The model is set by reflection before the manager exists. destroy() then drops any earlier
 * instance, so getInstance() builds a fresh one after the change, and the last destroy() leaves no
 * instance behind for other tests.
 */
package com.galdetia.pocstar.common.manager.led;

import static org.junit.Assert.assertFalse;

import android.os.Build;

import com.galdetia.pocstar.base.base.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/**
 * The recorder's lights on a model that has no light nodes registered.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class RecorderLedManagerTest {

    @Test
    public void onAModelWithoutLightsTheLightCallsSwitchNothing() {
        // Build.MODEL is a static final field, so ReflectionHelpers overwrites it for the whole
        // JVM; this has to happen before the singleton is rebuilt.
        ReflectionHelpers.setStaticField(Build.class, "MODEL", "Pixel");
        RecorderLedManager.destroy();
        RecorderLedManager leds = RecorderLedManager.getInstance();

        leds.turnOnRedLed();
        leds.turnOffRedLed();
        leds.startPoliceLed();

        // Neither the IR light nor the police light reports on after the on, off and police calls
        // above.
        assertFalse(leds.isLedOn("irLed"));
        assertFalse(leds.isPoliceLedActive());
        RecorderLedManager.destroy();
    }
}
