/*
 * Checks that PhoneStateListenerWrapper passes telephony call states to an OnCallStateChanged only
 * while that listener is registered. Call states are set through Robolectric's
 * ShadowTelephonyManager, and the main looper is idled so queued callbacks run before each
 * assertion.
 */
package com.galdetia.pocstar.common.biz.wrapper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.galdetia.pocstar.base.base.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowTelephonyManager;

import java.util.ArrayList;
import java.util.List;

/** A phone call reaches the video screens' listener while it is registered, and no longer after. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class PhoneStateListenerWrapperTest {

    @Test
    public void aPhoneCallReachesTheRegisteredListenerOnly() {
        // Records callback names in order, so one equality check covers which callbacks ran and
        // how many times.
        List<String> heard = new ArrayList<>();
        PhoneStateListenerWrapper.OnCallStateChanged listener = new PhoneStateListenerWrapper.OnCallStateChanged() {
            @Override
            public void off_hook() {
                heard.add("off_hook");
            }

            @Override
            public void idle() {
                heard.add("idle");
            }
        };
        TelephonyManager telephony = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        ShadowTelephonyManager shadow = shadowOf(telephony);

        PhoneStateListenerWrapper.registerListener(listener);
        // Cleared after registering, so a callback fired by registration itself is dropped and
        // only the states set below count.
        heard.clear();
        shadow.setCallState(TelephonyManager.CALL_STATE_RINGING);
        // Ringing followed by off-hook yields only off_hook, because the listener has just the
        // off_hook and idle callbacks and ringing adds nothing.
        shadow.setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("off_hook"), heard);

        PhoneStateListenerWrapper.unregisterListener(listener);
        shadow.setCallState(TelephonyManager.CALL_STATE_IDLE);
        shadowOf(Looper.getMainLooper()).idle();
        // The idle state set after unregistering adds nothing, so the list still holds the single
        // off_hook.
        assertEquals(List.of("off_hook"), heard);
    }
}
