/*
 * Drives the app's hardware-key broadcast handling against a real SDK client service running
 * inside Robolectric, with account 1001 logged in. Setup binds the service, registers an EventBus
 * subscriber that records every forwarded SDK event, logs in, and waits for the current group
 * before the key receivers are registered. Each test sends a broadcast, idles the main looper so
 * the receivers run, and then polls the recorded events through await. The recorded events, not
 * return values, show whether talking started or stopped and whether an SOS alarm was raised.
 * Speaking state and the alarm list are then checked on their wrappers.
 */
package com.galdetia.pocstar.common.ui.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.common.bean.event.forward.GroupEvent;
import com.galdetia.pocstar.common.bean.event.forward.NotifyEvent;
import com.galdetia.pocstar.common.bean.event.forward.ReportSosEvent;
import com.galdetia.pocstar.common.bean.event.forward.SpeakEvent;
import com.galdetia.pocstar.common.biz.wrapper.LoginWrapper;
import com.galdetia.pocstar.common.biz.wrapper.ReceiverWrapper;
import com.galdetia.pocstar.common.biz.wrapper.SLPocWrapper;
import com.galdetia.pocstar.common.biz.wrapper.SOSWrapper;
import com.galdetia.pocstar.common.biz.wrapper.SpeakingStatusWrapper;
import com.galdetia.pocstar.common.constants.StandardBroadcastEnum;
import com.galdetia.pocstar.common.presenter.LoggedInClient;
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

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hardware keys that arrive as broadcasts (the app's standard ones of StandardBroadcastEnum and the
 * vendors' key broadcasts), through the receivers ReceiverWrapper registers, drive talk and SOS on
 * the SDK client (engine stand-in).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class StandardBroadcastReceiverTest {

    /**
     * Records the SDK event carried by each of the four forwarded event kinds, in arrival order,
     * so that tests can find one by id. Its MAIN thread mode means events are only delivered while
     * the main looper runs, which is why await idles the looper before each scan.
     */
    public static class Subscriber {
        /**
         * A copy-on-write list lets await iterate over it without a
         * ConcurrentModificationException if another event is added during the scan.
         */
        final List<SlEvent> events = new CopyOnWriteArrayList<>();

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onNotify(NotifyEvent event) {
            events.add(event.slEvent());
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onGroup(GroupEvent event) {
            events.add(event.slEvent());
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onSpeak(SpeakEvent event) {
            events.add(event.slEvent());
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onSos(ReportSosEvent event) {
            events.add(event.slEvent());
        }
    }

    private final Subscriber subscriber = new Subscriber();
    private Application app;

    /**
     * The order of these steps matters. The service binder must be mapped before initClientSdk
     * binds to it. The subscriber must be registered before init and login so that no event is
     * missed. The receivers are registered only after CURRENT_GROUP_CHANGED, so each test starts
     * with a group selected.
     */
    @Before
    public void startClientAndLogIn() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Activity splash = Robolectric.buildActivity(Activity.class).setup().get();
        SLPocWrapper.copyConfig(app, false);
        SLPocService service = Robolectric.buildService(SLPocService.class).create().get();
        // Makes Robolectric's bindService hand back this service's own binder for its component
        // instead of leaving the bind unanswered.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, SLPocService.class), service.onBind(null));
        EventBus.getDefault().register(subscriber);
        SLPocWrapper.initClientSdk(splash);
        // Delivers the pending service connection, so the client exists by the assertion below.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(SLPocWrapper.instance().client());

        assertTrue(LoginWrapper.instance().accountLogin("1001", "123456"));
        await(SlEvent.CURRENT_GROUP_CHANGED);
        ReceiverWrapper.instance().registerReceiver();
    }

    @After
    public void stop() {
        // Teardown reverses setup: receivers first, then the subscriber, then the client, so no
        // key reaches a stopped client.
        ReceiverWrapper.instance().unRegisterReceiver();
        EventBus.getDefault().unregister(subscriber);
        LoggedInClient.stop();
    }

    /**
     * Polls up to 500 rounds of idle, scan and 10 ms sleep, so it waits at least about 5 s before
     * failing. Events are never cleared within a test, so awaiting an id that has already arrived
     * returns its first occurrence at once.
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

    /**
     * Sends the action of a StandardBroadcastEnum key with no extras, then idles so the registered
     * receiver handles it before the caller awaits.
     */
    private void send(StandardBroadcastEnum key) {
        app.sendBroadcast(new Intent(key.getAction()));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pttKeyDownTalksAndKeyUpStops() throws Exception {
        send(StandardBroadcastEnum.PTT_DOWN);
        // The talk started by the key must be the logged-in account's own, uid 1001.
        assertEquals(1001, await(SlEvent.SPEAK_START).uid());
        assertTrue(SpeakingStatusWrapper.instance().meSpeaking());

        send(StandardBroadcastEnum.PTT_UP);
        await(SlEvent.SPEAK_STOP);
        assertFalse(SpeakingStatusWrapper.instance().meSpeaking());
    }

    @Test
    public void sosKeySendsTheAlarm() throws Exception {
        send(StandardBroadcastEnum.SOS);

        // The uuid of the reported event must match the only alarm in SOSWrapper's list, which
        // ties the list entry to this key press.
        SlEvent reported = await(SlEvent.I_REPORT_SOS);
        List<Types.Alarm> alarms = SOSWrapper.instance().getSOSList();
        assertEquals(1, alarms.size());
        assertEquals(reported.uuid(), alarms.get(0).uuid);
        assertEquals(1001, alarms.get(0).reporter);
    }

    @Test
    public void vendorPttButtonTogglesTalkAndVendorKeyEventsAreRelayedOnceAsStdIntent() throws Exception {
        // The same vendor action is sent twice: the first press starts talking and the second
        // stops it, so the button toggles rather than acting as press and release.
        app.sendBroadcast(new Intent("com.cyrus.intent.action.PTT_BUTTON"));
        shadowOf(Looper.getMainLooper()).idle();
        await(SlEvent.SPEAK_START);
        app.sendBroadcast(new Intent("com.cyrus.intent.action.PTT_BUTTON"));
        shadowOf(Looper.getMainLooper()).idle();
        await(SlEvent.SPEAK_STOP);
        assertFalse(SpeakingStatusWrapper.instance().meSpeaking());

        // A press, a repeat of it with repeat count 1 and event time 0, and a release of the same
        // key code. The relay count of 2 below shows that the repeat is not relayed.
        KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, 261);
        app.sendBroadcast(new Intent("android.intent.action.GLOBAL_BUTTON").putExtra(Intent.EXTRA_KEY_EVENT, down));
        app.sendBroadcast(new Intent("android.intent.action.GLOBAL_BUTTON").putExtra(Intent.EXTRA_KEY_EVENT, KeyEvent.changeTimeRepeat(down, 0, 1)));
        app.sendBroadcast(new Intent("android.intent.action.GLOBAL_BUTTON").putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_UP, 261)));
        shadowOf(Looper.getMainLooper()).idle();

        List<Intent> relayed = new ArrayList<>();
        // The shadow lists every broadcast sent, including the test's own, so only intents with
        // SystemKeyCodeReceiver's action are counted.
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if (SystemKeyCodeReceiver.action.equals(intent.getAction())) {
                relayed.add(intent);
            }
        }
        assertEquals(2, relayed.size());
        // Relayed intents keep the original order and carry the key action and key code as int
        // extras; -1 is only the default if an extra is missing.
        assertEquals(KeyEvent.ACTION_DOWN, relayed.get(0).getIntExtra("action", -1));
        assertEquals(KeyEvent.ACTION_UP, relayed.get(1).getIntExtra("action", -1));
        assertEquals(261, relayed.get(1).getIntExtra("keyCode", -1));
    }
}
