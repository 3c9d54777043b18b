/*
 * Setup starts the real SLPocService in Robolectric, registers its binder for bindService, starts
 * the client SDK, logs in as 1002 and waits for the first current-group change. Subscriber
 * collects the SlEvents carried by group and speak events. await idles the main looper and polls
 * that list up to 500 times, 10 ms apart, about five seconds in all, and returns the first event
 * with the given id. The test presses GotaKeyHandler's keys by raw key code and reads the events
 * that follow.
 */
package com.galdetia.pocstar.common.sdk.e350;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.os.Looper;

import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.common.bean.event.forward.GroupEvent;
import com.galdetia.pocstar.common.bean.event.forward.SpeakEvent;
import com.galdetia.pocstar.common.biz.wrapper.GroupWrapper;
import com.galdetia.pocstar.common.biz.wrapper.LoginWrapper;
import com.galdetia.pocstar.common.biz.wrapper.SLPocWrapper;
import com.ixlanex.slclient.SLPocService;
import com.ixlanex.slclient.SlEvent;
import com.ixlanex.slclient.Types;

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

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The hardware keys of the E350 (side key 2 cycles PTT, group and call mode; the knob selects;
 * PTT acts in the current mode) against the SDK client.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class GotaKeyHandlerTest {

    /**
     * Copy-on-write, so await can iterate the list and the test can clear it while the bus is
     * adding events.
     */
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

    @Before
    public void startClientAndLogIn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity splash = Robolectric.buildActivity(Activity.class).setup().get();
        SLPocWrapper.copyConfig(app, false);
        SLPocService service = Robolectric.buildService(SLPocService.class).create().get();
        // bindService for SLPocService's component now returns this service's binder, which is how
        // the SDK reaches the service inside the test.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, SLPocService.class), service.onBind(null));
        EventBus.getDefault().register(subscriber);
        SLPocWrapper.initClientSdk(splash);
        // Idling delivers the posted service connection, after which the client must exist.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(SLPocWrapper.instance().client());
        assertTrue(LoginWrapper.instance().accountLogin("1002", "123456"));
        // A true login result only means the request was accepted; the first current-group change
        // shows that the session is up.
        await(SlEvent.CURRENT_GROUP_CHANGED);
    }

    @After
    public void stop() {
        EventBus.getDefault().unregister(subscriber);
        // The subscriber is unregistered before the SDK is destroyed.
        SLPocWrapper.destroyClientSdk();
    }

    /**
     * Matching events are not removed, so an older event with the same id would match again; that
     * is why the test clears the list before pressing PTT.
     */
    private SlEvent await(int id) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (SlEvent event : subscriber.events) {
                if (event.id() == id) {
                    return event;
                }
            }
            Thread.sleep(10);
        }
        throw new AssertionError("no event " + id + " in " + subscriber.events);
    }

    @Test
    public void groupModeJoinsTheGroupTheKnobSelectsThenPttTalksThere() throws Exception {
        List<Types.Group> groups = GroupWrapper.instance().getGroupList();
        assertEquals(3, groups.size());
        GotaKeyHandler keys = new GotaKeyHandler();

        keys.onKeyUp(283); // side key 2: group mode, first group selected
        keys.onKeyUp(24);  // knob +: back, wraps to the last group
        keys.onKeyUp(24);  // knob +: back again
        subscriber.events.clear();
        // Group mode starts at index 0, and the two knob steps back go from 0 to 2 to 1, so this
        // PTT press joins groups.get(1).
        keys.onPTTKeyDown();
        assertEquals(groups.get(1).gid, await(SlEvent.CURRENT_GROUP_CHANGED).gid());
        keys.onPTTKeyUp(); // back to PTT mode

        // Now in PTT mode, the press talks in the group it just joined.
        keys.onPTTKeyDown();
        assertEquals(groups.get(1).gid, await(SlEvent.SPEAK_START).gid());
        keys.onPTTKeyUp();
        await(SlEvent.SPEAK_STOP);
    }
}
