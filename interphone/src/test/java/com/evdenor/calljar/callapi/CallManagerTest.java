/*
 * Tests CallManager against a CallService binder that Robolectric hands to the manager's service
 * bind. connect registers the binder and builds the manager with a listener that records each
 * connection event in the shared events list. It then idles the main looper so the bind finishes
 * before any assertion. The tests cover PTT key forwarding, call-mode gating and the behaviour
 * when no binder is registered.
 */
package com.evdenor.calljar.callapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.evdenor.call.CallService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CallManagerTest {

    /**
     * Connection events and PTT events go into this one list, so assertions check their order.
     * JUnit builds a new instance for each test, so the list starts empty every time.
     */
    private final List<String> events = new ArrayList<>();
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    private CallManager connect(CallService.CallBinder service) {
        // Robolectric gives this binder only to a bind whose intent has this action and package.
        Intent intent = new Intent("com.evdenor.service.EVDENOR_CALL_SERVICE").setPackage("com.evdenor.call");
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName("com.evdenor.call", CallService.class.getName()), service);
        CallManager callManager = new CallManager(app, new HytCallApi.HytCallApiConnectStateListener() {
            @Override public void onApiConnected() { events.add("connected"); }
            @Override public void onApiConnectFailed() { events.add("failed"); }
            @Override public void onApiDisconnected() { events.add("disconnected"); }
        });
        // Without idling, the connection callback would not have run yet, and "connected" would be
        // missing from the start of events.
        shadowOf(Looper.getMainLooper()).idle();
        return callManager;
    }

    @Test
    public void theVendorServiceAnswersAndReportsThePttKey() throws Exception {
        CallService.CallBinder service = new CallService.CallBinder();
        CallManager callManager = connect(service);
        callManager.addPttEventListener(isDown -> events.add("ptt " + isDown));

        callManager.ptt(true);
        callManager.ptt(false);
        // The binder keeps the call flag it was given, which the assertion below reads back; this
        // call adds nothing to events.
        callManager.notifyPocCallStatus("call-1", false, false);

        assertEquals(List.of("connected", "ptt true", "ptt false"), events);
        assertEquals("call-1", service.getPocCallFlag());
        assertTrue(callManager.isAllowedPocSetupCall(false));
        assertEquals(2, callManager.getAvailableAudioModes().length);
    }

    @Test
    public void aNonNormalCallModeBlocksPocCallsUntilReleased() {
        CallManager callManager = connect(new CallService.CallBinder());

        // Mode 10 is refused and leaves POC calls allowed. Mode 9 is accepted and blocks both
        // outgoing and incoming POC calls until enableNbPtt(9) releases it.
        assertFalse(callManager.disableNbPtt(10));
        assertTrue(callManager.isAllowedPocSetupCall(false));
        assertTrue(callManager.disableNbPtt(9));
        assertFalse(callManager.isAllowedPocSetupCall(false));
        assertFalse(callManager.isAllowedPocHandleIncomingCall(false));
        assertTrue(callManager.enableNbPtt(9));
        assertTrue(callManager.isAllowedPocSetupCall(false));
    }

    @Test
    public void withoutTheVendorServiceEverythingIsAllowed() {
        // No binder is registered and the listener is null: checks still answer "allowed", and the
        // audio mode reads -1.
        CallManager callManager = new CallManager(app, null);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(callManager.isAllowedPocSetupCall(false));
        assertEquals(-1, callManager.getCurrentAudioMode());
    }
}
