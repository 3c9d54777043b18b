/*
 * The E350 harness is reused here, but Build's brand, model and manufacturer are first set to a
 * V8+ radio, and the client logs in as 1001. On this radio PTT arrives as broadcasts: ptt sends
 * the action, optionally with a "gateway" extra, and idles the main looper so the receiver runs.
 * Unlike the E350 version, await removes the event it matches, so successive waits for SPEAK_START
 * or SPEAK_STOP each need a new event. The test checks DspConfigWrapper's record stream after each
 * talk starts.
 */
package com.galdetia.pocstar.common.sdk.tekone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;

import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.common.bean.event.forward.GroupEvent;
import com.galdetia.pocstar.common.bean.event.forward.SpeakEvent;
import com.galdetia.pocstar.common.biz.wrapper.DspConfigWrapper;
import com.galdetia.pocstar.common.biz.wrapper.LoginWrapper;
import com.galdetia.pocstar.common.biz.wrapper.RWWrapper;
import com.galdetia.pocstar.common.biz.wrapper.SLPocWrapper;
import com.ixlanex.slclient.SLPocService;
import com.ixlanex.slclient.SlEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The DMR gateway radio (Tekonet V8+): its PTT broadcasts talk, and in gateway mode the record
 * stream is switched to the radio's input (5) before talking, in phone mode back to the mic (1).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class TekoneManagerTest {

    public static class Subscriber {
        final List<SlEvent> events = new CopyOnWriteArrayList<>();

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onGroup(GroupEvent event) {
            events.add(event.slEvent());
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onSpeak(SpeakEvent event) {
            events.add(event.slEvent());
        }
    }

    private final Subscriber subscriber = new Subscriber();
    private Application app;

    @Before
    public void startClientAndLogIn() throws Exception {
        // The Build fields are set before the SDK starts, so any start-up code that reads them
        // sees the V8+ radio.
        ReflectionHelpers.setStaticField(Build.class, "BRAND", "SPRD");
        ReflectionHelpers.setStaticField(Build.class, "MODEL", "V8+");
        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", "sprd");
        app = RuntimeEnvironment.getApplication();
        Activity splash = Robolectric.buildActivity(Activity.class).setup().get();
        SLPocWrapper.copyConfig(app, false);
        SLPocService service = Robolectric.buildService(SLPocService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, SLPocService.class), service.onBind(null));
        EventBus.getDefault().register(subscriber);
        SLPocWrapper.initClientSdk(splash);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(SLPocWrapper.instance().client());
        assertTrue(LoginWrapper.instance().accountLogin("1001", "123456"));
        await(SlEvent.CURRENT_GROUP_CHANGED);
    }

    @After
    public void stop() {
        EventBus.getDefault().unregister(subscriber);
        SLPocWrapper.destroyClientSdk();
    }

    private SlEvent await(int id) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (SlEvent event : subscriber.events) {
                if (event.id() == id) {
                    // Removing during iteration is allowed on a copy-on-write list, and the method
                    // returns right away.
                    subscriber.events.remove(event);
                    return event;
                }
            }
            Thread.sleep(10);
        }
        throw new AssertionError("no event " + id + " in " + subscriber.events);
    }

    /**
     * A null gateway sends no extra at all rather than false; the up presses and the phone-mode
     * press use it that way.
     */
    private void ptt(String action, Boolean gateway) {
        Intent intent = new Intent(action);
        if (gateway != null) {
            intent.putExtra("gateway", gateway);
        }
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void gatewayPttTalksFromTheRadioInputAndPhonePttFromTheMic() throws Exception {
        ptt("android.intent.action.PTT.down", true);
        await(SlEvent.SPEAK_START);
        assertEquals(5, DspConfigWrapper.INSTANCE.getRecordStream());
        // The gateway press also switches the DSP record stream to "camera".
        assertEquals("camera", RWWrapper.getDspRecordStream());
        ptt("android.intent.action.PTT.up", null);
        await(SlEvent.SPEAK_STOP);

        // A down press without the extra is a phone press, so the stream must go back to 1 even
        // though the previous press set 5.
        ptt("android.intent.action.PTT.down", null);
        await(SlEvent.SPEAK_START);
        assertEquals(1, DspConfigWrapper.INSTANCE.getRecordStream());
        ptt("android.intent.action.PTT.up", null);
        await(SlEvent.SPEAK_STOP);
    }
}
