/*
 * Runs the PTT flows through the SDK client end to end: login and its errors, group joins and
 * wrap-around, talk rights and key ownership, watch-all toggling and single calls. Before each
 * test, startClientAsSplashDoes copies the SDK config and binds an SLPocService built by
 * Robolectric. It then registers a Subscriber on EventBus and waits until the client callback
 * reports online. Forward events come from a receiver thread and are delivered on the main thread,
 * so await idles the main looper in a loop until the wanted event id shows up. Tests clear the
 * relevant Subscriber list before each action so await cannot match an event left over from an
 * earlier step.
 */
package com.galdetia.pocstar.common.biz.wrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.os.Looper;

import com.galdetia.pocstar.common.bean.entity.FatalEntity;
import com.galdetia.pocstar.common.bean.event.forward.CallEvent;
import com.galdetia.pocstar.common.bean.event.forward.GroupEvent;
import com.galdetia.pocstar.common.bean.event.forward.InputJsonEvent;
import com.galdetia.pocstar.common.bean.event.forward.NotifyEvent;
import com.galdetia.pocstar.common.bean.event.forward.SpeakEvent;
import com.galdetia.pocstar.common.utils.BizUtil;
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

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The PTT jobs through the SDK client, started as SplashActivity starts it, against the engine
 * stand-in: login, group switch, talk, single call, and the events reaching EventBus subscribers.
 */
@RunWith(RobolectricTestRunner.class)
public class SLPocWrapperTest {

    /** Collects the forward events on the main thread, as the screens receive them. */
    public static class Subscriber {
        /**
         * Copy-on-write lists let await iterate while a delivery adds to the same list, without a
         * ConcurrentModificationException.
         */
        final List<SlEvent> notify = new CopyOnWriteArrayList<>();
        final List<SlEvent> group = new CopyOnWriteArrayList<>();
        final List<SlEvent> speak = new CopyOnWriteArrayList<>();
        final List<SlEvent> call = new CopyOnWriteArrayList<>();
        final List<SlEvent> input = new CopyOnWriteArrayList<>();

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onNotify(NotifyEvent event) {
            notify.add(event.slEvent());
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onGroup(GroupEvent event) {
            group.add(event.slEvent());
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onSpeak(SpeakEvent event) {
            speak.add(event.slEvent());
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onCall(CallEvent event) {
            call.add(event.slEvent());
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onInput(InputJsonEvent event) {
            // InputJsonEvent exposes its SlEvent through the event field, while the other forward
            // events use slEvent().
            input.add(event.event);
        }
    }

    private final Subscriber subscriber = new Subscriber();

    @Before
    public void startClientAsSplashDoes() {
        Application app = RuntimeEnvironment.getApplication();
        // A plain Activity that has been set up acts as the splash screen whose context
        // initClientSdk receives.
        Activity splash = Robolectric.buildActivity(Activity.class).setup().get();
        // Copies the config before the service is built or bound, in the same order as at splash.
        SLPocWrapper.copyConfig(app, false);
        // Robolectric creates no service on bindService: the binding is given the service's binder
        SLPocService service = Robolectric.buildService(SLPocService.class).create().get();
        // Maps SLPocService's component to this instance's binder, so the bindService issued by
        // initClientSdk connects to it.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, SLPocService.class), service.onBind(null));
        // Registered before initClientSdk so no forward event posted during start-up is missed.
        EventBus.getDefault().register(subscriber);

        AtomicBoolean connected = new AtomicBoolean();
        // The callback removes itself on its first call, so a later connection change cannot
        // overwrite the flag. It stores the online value as given, so a false report fails the
        // assertion below.
        SLPocWrapper.setClientCallback(online -> {
            SLPocWrapper.removeClientCallback();
            connected.set(online);
        });
        SLPocWrapper.initClientSdk(splash);
        // Idling delivers the queued service connection and client callback; without it, connected
        // would still be false.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(connected.get());
        assertNotNull(SLPocWrapper.instance().client());
    }

    @After
    public void stopClient() {
        EventBus.getDefault().unregister(subscriber);
        // Unregistering releases EventBus's reference to this test's subscriber before the client
        // is stopped.
        LoggedInClient.stop();
    }

    /** Idles the main looper until an event with the id is in the list (events come from the receiver thread). */
    private static SlEvent await(List<SlEvent> events, int id) throws InterruptedException {
        // Polls at most 500 times with a 10 ms sleep each, about five seconds plus idling time,
        // then fails and lists the events seen.
        for (int i = 0; i < 500; i++) {
            // Idling happens first in each round, so events the receiver thread posted to the main
            // looper are delivered before the list is scanned.
            shadowOf(Looper.getMainLooper()).idle();
            for (SlEvent event : events) {
                // Returns the first match, so a stale event with the same id would be returned
                // instead; callers clear the list beforehand to prevent that.
                if (event.id() == id) {
                    return event;
                }
            }
            Thread.sleep(10);
        }
        throw new AssertionError("no event " + id + " in " + events);
    }

    private void login(String account) throws InterruptedException {
        // Both lists are cleared so the awaited LOGIN_SUCCESS and CURRENT_GROUP_CHANGED come from
        // this login and not an earlier one.
        subscriber.notify.clear();
        subscriber.group.clear();
        // The test does not rely on accountLogin's result alone; it also waits for LOGIN_SUCCESS
        // and then the current-group change before using the account.
        assertTrue(LoginWrapper.instance().accountLogin(account, "123456"));
        await(subscriber.notify, SlEvent.LOGIN_SUCCESS);
        await(subscriber.group, SlEvent.CURRENT_GROUP_CHANGED);
    }

    @Test
    public void logsInSwitchesGroupAndTalks() throws Exception {
        login("1001");
        assertEquals(1001, AccountWrapper.instance().getMyselfUid());
        assertTrue(AccountWrapper.instance().isLogined(true));
        assertEquals("1001", LoginWrapper.instance().getAccount());
        // After login the account sits in group 201; the single-call test expects hang-up to
        // return to this same group.
        assertEquals(201, GroupWrapper.instance().getCurrentGroupGid(true));

        subscriber.group.clear();
        // A true return only starts the switch; the group name is read once the
        // CURRENT_GROUP_CHANGED carrying 202 has arrived.
        assertTrue(GroupWrapper.instance().joinGroup(202));
        assertEquals(202, await(subscriber.group, SlEvent.CURRENT_GROUP_CHANGED).gid());
        assertEquals("Logistics", GroupWrapper.instance().getCurrentGroup().name);

        // The tag names the key that owns the talk; stopSpeak ends it only with a matching or
        // overriding tag, as the rights test shows.
        TalkWrapper.instance().startSpeak("pttSpeak");
        assertEquals(202, await(subscriber.speak, SlEvent.SPEAK_START).gid());
        assertTrue(SpeakingStatusWrapper.instance().meSpeaking());
        // While this account talks, the top-level speaker is its own display name.
        assertEquals("Unit 1001", SpeakingStatusWrapper.instance().topLevelSpeaking().speakingName);

        TalkWrapper.instance().stopSpeak("pttSpeak");
        await(subscriber.speak, SlEvent.SPEAK_STOP);
        assertFalse(SpeakingStatusWrapper.instance().meSpeaking());
        // After SPEAK_STOP the top-level speaking state falls back to idle.
        assertTrue(SpeakingStatusWrapper.instance().topLevelSpeaking().idle);
    }

    @Test
    public void loginFailuresComeAsSessionErrorsForTheStatusLine() throws Exception {
        assertFalse(LoginWrapper.instance().accountLogin("1001", "wrong"));
        // FatalWrapper turns the awaited NOTIFY_SESSION_ERROR into the FatalEntity whose type and
        // message the status line shows.
        FatalEntity wrongPassword = FatalWrapper.instance().createFatal(await(subscriber.notify, SlEvent.NOTIFY_SESSION_ERROR));
        assertEquals(1, wrongPassword.type);
        assertEquals("wrong account or password", wrongPassword.msg);
        assertFalse(AccountWrapper.instance().isLogined(true));

        subscriber.notify.clear();
        // Replaces the profile's dns list with another host, so the next login fails with session
        // error type 2 even with the right password, and no own account is set.
        RWWrapper.setConfigStringList("profile", "dns", Arrays.asList("ptt.example.org:19080"), false, false);
        assertFalse(LoginWrapper.instance().accountLogin("1001", "123456"));
        assertEquals(2, FatalWrapper.instance().createFatal(await(subscriber.notify, SlEvent.NOTIFY_SESSION_ERROR)).type);
        assertNull(AccountWrapper.instance().getMyself());
    }

    @Test
    public void talkIsRefusedWithoutAudioRightAndEndsOnlyByItsOwnKey() throws Exception {
        // Account 1003 gets no SPEAK_START, so a single idle is enough to show meSpeaking stays
        // false.
        login("1003");
        TalkWrapper.instance().startSpeak("pttSpeak");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(SpeakingStatusWrapper.instance().meSpeaking());

        // Logs out first so that login("1002") starts from a logged-out state.
        LoginWrapper.instance().logout(false);
        login("1002");
        TalkWrapper.instance().startSpeak("pttSpeak");
        await(subscriber.speak, SlEvent.SPEAK_START);
        // A stop from a different key tag leaves the talk started by pttSpeak running.
        TalkWrapper.instance().stopSpeak("bluetoothSpeak");
        assertTrue(SpeakingStatusWrapper.instance().meSpeaking());
        // The noLimitSpeak tag does end the talk that pttSpeak started, unlike bluetoothSpeak
        // above.
        TalkWrapper.instance().stopSpeak("noLimitSpeak");
        await(subscriber.speak, SlEvent.SPEAK_STOP);
        assertFalse(SpeakingStatusWrapper.instance().meSpeaking());
    }

    @Test
    public void pttKeyOfInputJsonTalksAndReachesTheScreensAsStandardInput() throws Exception {
        login("1001");
        // The key code goes through the client and reaches the screens as an INPUT_JSON named
        // ptt_down; the talk starts from that same press.
        SLPocWrapper.instance().client().keydown(131);
        assertEquals("ptt_down", await(subscriber.input, SlEvent.INPUT_JSON).name());
        await(subscriber.speak, SlEvent.SPEAK_START);
        assertTrue(SpeakingStatusWrapper.instance().meSpeaking());

        // Cleared because key-up also arrives as INPUT_JSON, so a leftover ptt_down would
        // otherwise match the await below.
        subscriber.input.clear();
        SLPocWrapper.instance().client().keyup(131);
        assertEquals("ptt_up", await(subscriber.input, SlEvent.INPUT_JSON).name());
        await(subscriber.speak, SlEvent.SPEAK_STOP);
        assertFalse(SpeakingStatusWrapper.instance().meSpeaking());
    }

    @Test
    public void previousGroupOfTheFirstWrapsToTheLast() throws Exception {
        login("1002");
        List<Types.Group> groups = GroupWrapper.instance().getGroupList();
        // Three groups mean that the previous group of index 0 wraps to index 2.
        assertEquals(3, groups.size());
        // Leaving first and then joining groups.get(0) makes the first list entry current,
        // whatever group login chose.
        GroupWrapper.instance().leaveGroup();
        await(subscriber.group, SlEvent.LEAVE_GROUP);
        subscriber.group.clear();
        assertTrue(GroupWrapper.instance().joinGroup(groups.get(0)));
        assertEquals(groups.get(0).gid, await(subscriber.group, SlEvent.CURRENT_GROUP_CHANGED).gid());

        subscriber.group.clear();
        // From the first group, joinPrevGroup wraps to the last one, groups.get(2).
        GroupWrapper.instance().joinPrevGroup(true);
        assertEquals(groups.get(2).gid, await(subscriber.group, SlEvent.CURRENT_GROUP_CHANGED).gid());
    }

    @Test
    public void watchAllGroupsTogglesWhateverTheListOrder() throws Exception {
        login("1002");
        subscriber.group.clear();
        // The same call toggles: the first time it watches all three groups, the second time it
        // empties the watch list.
        BizUtil.watchAllGroupOrCancel();
        await(subscriber.group, SlEvent.WATCH_GROUP_UPDATE);
        assertEquals(3, GroupWrapper.instance().getWatchGroupList().size());

        subscriber.group.clear();
        BizUtil.watchAllGroupOrCancel();
        await(subscriber.group, SlEvent.WATCH_GROUP_UPDATE);
        assertTrue(GroupWrapper.instance().getWatchGroupList().isEmpty());
    }

    @Test
    public void singleCallRunsInATemporaryGroupUntilHangUp() throws Exception {
        login("1001");
        // The call to 1003 is refused at once with false, and the reason comes separately as a
        // WHISPER_CALL_ERROR event on the call list.
        assertFalse(VoiceCallWrapper.instance().singleCall(1003));
        assertEquals(0x000A, await(subscriber.call, SlEvent.WHISPER_CALL_ERROR).response());

        subscriber.group.clear();
        assertTrue(VoiceCallWrapper.instance().singleCall(1002));
        // A successful single call moves the caller into a temporary single group it owns, which
        // is visible once CURRENT_GROUP_CHANGED arrives.
        await(subscriber.group, SlEvent.CURRENT_GROUP_CHANGED);
        assertTrue(GroupWrapper.instance().isCurrentTempGroup(true));
        assertTrue(GroupWrapper.instance().isCurrentSingleGroup(true));
        assertTrue(GroupWrapper.instance().isMyTempGroup());

        subscriber.group.clear();
        // Hanging up returns to group 201, the group from before the call; a second hangUp has no
        // call to end and returns false.
        assertTrue(VoiceCallWrapper.instance().hangUp());
        await(subscriber.call, SlEvent.CALL_HANGUP);
        assertEquals(201, await(subscriber.group, SlEvent.CURRENT_GROUP_CHANGED).gid());
        assertFalse(VoiceCallWrapper.instance().hangUp());
    }
}
