package com.ixlanex.echat.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.ComponentName;
import android.os.Looper;

import com.ixlanex.echat.EChatStatusCode;
import com.ixlanex.echat.api.listener.EChatCallBack;
import com.ixlanex.echat.api.listener.EChatGroupListener;
import com.ixlanex.echat.api.listener.EChatTalkListener;
import com.ixlanex.echat.core.EChatService;
import com.ixlanex.echat.model.Group;
import com.ixlanex.echat.utils.PocAlarm;
import com.ixlanex.echat.utils.PocTimer;
import com.ixlanex.echat.utils.SLSDKUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import libechat.EchatEngine;

/**
 * The engine SDK's jobs through EChatSessionManager, against the libechat stand-in whose server
 * setting points at this machine (accounts and groups: stubs' libechat/server.txt).
 */
@RunWith(RobolectricTestRunner.class)
public class EChatSessionManagerTest {

    private ServiceController<EChatService> service;
    private EChatSessionManager manager;
    /**
     * Listener callbacks write this list and polling lambdas read it; the copy-on-write list lets
     * both happen without locking.
     */
    private final List<String> events = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        EChatApi.init(app, new EChatOption().setAudioServerCustom(true)
                .setAudioServerContext("show").setAudioServerDns("127.0.0.1:10200"));
        // Android creates the service on bindService; here it is built and its binder handed over
        service = Robolectric.buildService(EChatService.class).create().startCommand(0, 1);
        // Robolectric only answers bindService for this component once the binder is registered
        // here; without it the manager would never connect to the service.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, EChatService.class), service.get().onBind(null));
        manager = EChatSessionManager.start();
        // The bind connection is delivered on the main looper, so draining it lets the manager
        // connect before the listeners are added.
        shadowOf(Looper.getMainLooper()).idle();
        manager.addLoginListener(new EChatCallBack() {
            @Override
            public void onSuccess() {
                events.add("login");
            }

            @Override
            public void onError(int code, String message) {
                events.add("error " + code);
            }

            @Override
            public void onProgress(int code, String message) {
            }
        });
        // Account states are recorded as "state N": tests expect 3 after a login, 1 after a logout
        // and the bad-password code after a refused login.
        manager.getAccountManager().addStateListener(status -> events.add("state " + status));
    }

    @After
    public void tearDown() throws Exception {
        // the engine's notices still on their way reach this session, not the next test's
        EchatEngine.get().awaitNotices();
        // the heartbeat alarms are the process's: each test has its own application
        PocAlarm.instance().stopAll("alarmadmin");
        PocTimer.instance().stopAll("test");
        manager.stop();
        service.destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls up to 500 rounds, and each round drains engine notices and the main looper and then
     * sleeps 10 ms, which is at least about 5 s in all. The final assertion puts the whole events
     * list in the failure message.
     */
    private void waitFor(BooleanSupplier condition) throws Exception {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            EchatEngine.get().awaitNotices();
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("events: " + events, condition.getAsBoolean());
    }

    private void login(String account, String password) throws Exception {
        // Clearing first keeps a "login" from an earlier call from ending this wait at once.
        events.clear();
        manager.login(account, password);
        // The wait ends on success or on any negative error code, whose string starts with "error
        // -".
        waitFor(() -> events.contains("login") || events.stream().anyMatch(e -> e.startsWith("error -")));
    }

    @Test
    public void logsInSwitchesGroupTalksAndLogsOut() throws Exception {
        manager.getGroupManager().addGroupListener(new GroupEvents());
        manager.getTalkManager().addTalkListener(new TalkEvents());

        login("1001", "1001");
        assertTrue(manager.isOnLine());
        assertTrue(events.contains("state 3"));
        assertEquals("Alice", manager.getAccountManager().getCurrentUser().getName());
        // "group 2001" is the first current-group change after login; the group list is only
        // checked once it has arrived.
        waitFor(() -> events.contains("group 2001"));
        assertEquals(2, manager.getGroupManager().getGroupList().size());

        assertEquals(EChatStatusCode.SUCCESS, manager.getGroupManager().joinGroup(2002));
        waitFor(() -> events.contains("group 2002"));
        // joinGroup returns SUCCESS at once, but the current group only changes when the "group
        // 2002" notice has come in.
        assertEquals(2002, manager.getGroupManager().getCurrentGroup().getGid());
        // the other member of Team-B (the list leaves the user out)
        assertEquals(1, manager.getGroupManager().getMemberList(2002).size());

        assertEquals(EChatStatusCode.SUCCESS, manager.getTalkManager().startSpeak());
        waitFor(() -> events.contains("start speak"));
        assertTrue(manager.getTalkManager().isSpeaking());
        assertEquals(EChatStatusCode.SUCCESS, manager.getTalkManager().stopSpeak());
        // Speaking is confirmed through both the talk listener's event and isSpeaking, for start
        // and for stop.
        waitFor(() -> events.contains("stop speak"));
        assertFalse(manager.getTalkManager().isSpeaking());

        manager.logout();
        // State 1 is the offline state that logout leads to; isOnLine must agree with it.
        waitFor(() -> events.contains("state 1"));
        assertFalse(manager.isOnLine());
    }

    @Test
    public void callOpensATemporaryGroupThatLeavingCloses() throws Exception {
        manager.getGroupManager().addGroupListener(new GroupEvents());
        login("1001", "1001");
        waitFor(() -> events.contains("group 2001"));

        assertEquals(EChatStatusCode.SUCCESS, manager.getGroupManager().singleCall(1002));
        // singleCall returns before the group changes, so the test waits for the current group to
        // become GROUP_TEMP.
        waitFor(() -> manager.getGroupManager().getCurrentGroup().getType() == Group.GROUP_TEMP);
        Group temp = manager.getGroupManager().getCurrentGroup();
        // The temporary group carries the calling user's own name, the same name the first test
        // reads from getCurrentUser.
        assertEquals("Alice", temp.getName());
        assertEquals(1002, manager.getGroupManager().getMemberList(temp.getGid()).get(0).getUid());
        assertEquals(1, manager.getGroupManager().getMemberList(temp.getGid()).size());

        assertEquals(EChatStatusCode.SUCCESS, manager.getGroupManager().leaveCurrentGroup());
        // "group 2001" is already in events from the login, so only the last event shows that
        // leaving took the user back to it.
        waitFor(() -> events.get(events.size() - 1).equals("group 2001"));
        assertEquals(2, manager.getGroupManager().getGroupList().size());
        // nobody online to call: no temporary group
        assertEquals(EChatStatusCode.ERROR, manager.getGroupManager().call(new long[]{1003}));
    }

    @Test
    public void stoppingTheSessionInACallStopsTheCallsIdleTimer() throws Exception {
        login("1001", "1001");
        assertEquals(EChatStatusCode.SUCCESS, manager.getGroupManager().singleCall(1002));
        // A temporary group starts its idle timer in SLSDKUtils; the test waits until that timer
        // exists.
        waitFor(() -> SLSDKUtils.GetHandle().tempGroupTimer != null);
        EchatEngine.get().awaitNotices();

        // a tick left running would find no session and end the process
        manager.stop();
        // stop must clear the timer to null; the existing comment gives the reason.
        assertNull(SLSDKUtils.GetHandle().tempGroupTimer);
    }

    @Test
    public void wrongPasswordIsALoginErrorReportedOnceToTheErrorListener() throws Exception {
        List<Integer> errors = new CopyOnWriteArrayList<>();
        // The error listener is static on EChatSessionManager and is set before the first login,
        // so it sees every error this test causes.
        EChatSessionManager.setEChatErrorListener((code, msg) -> errors.add(code));

        login("1001", "wrong");
        // A bad password reaches both the login callback and the state listener with the same
        // code, and the user stays offline.
        assertTrue(events.contains("error " + EChatStatusCode.ERROR_LOGIN_BAD_PASSWORD));
        assertTrue(events.contains("state " + EChatStatusCode.ERROR_LOGIN_BAD_PASSWORD));
        assertFalse(manager.isOnLine());

        login("1001", "wrong");
        assertTrue(events.contains("error " + EChatStatusCode.ERROR_LOGIN_BAD_PASSWORD));
        // The second refusal is still reported to the login callback, but the error listener has
        // had only one code.
        assertEquals(1, errors.size());

        login("1001", "1001");
        // A refused login does not block the next one: the right password then logs in.
        assertTrue(manager.isOnLine());
    }

    @Test
    public void heartbeatStopsAtTheFirstTickOffline() throws Exception {
        login("1001", "1001");
        // Login starts a heartbeat alarm that is running under the name "EChatSessionManager".
        assertTrue(PocAlarm.instance().isRunning("EChatSessionManager"));

        manager.logout();
        waitFor(() -> events.contains("state 1"));
        // The alarm handler is called directly, as a tick would be, with the id this test uses for
        // the heartbeat; being offline by then, the handler stops the alarm.
        manager.onAlarmTime("EChatSessionManager_55");
        assertFalse(PocAlarm.instance().isRunning("EChatSessionManager"));
    }

    @Test
    public void loggingInAgainWhileOnlineReportsOnlineOnce() throws Exception {
        login("1001", "1001");
        login("1001", "1001");
        // The second login cleared events, so this counts only the state reports from that call:
        // exactly one "state 3".
        assertEquals(1, events.stream().filter("state 3"::equals).count());
    }

    @Test
    public void heartbeatRestartsKeepOneAlarm() throws Exception {
        login("1001", "1001");
        login("1001", "1001");
        manager.logout();
        waitFor(() -> events.contains("state 1"));
        manager.onAlarmTime("EChatSessionManager_55");
        login("1001", "1001");
        shadowOf(Looper.getMainLooper()).idle();
        AlarmManager alarms = RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class);
        // After repeated logins, a logout, an offline tick and a new login, AlarmManager holds
        // exactly one scheduled alarm, so restarts replace the alarm instead of adding to it.
        assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());
    }

    /**
     * Records only current-group changes, as "group gid"; member notices are ignored.
     */
    private class GroupEvents implements EChatGroupListener {
        @Override
        public void onCurrentGroupChanged(long gid) {
            events.add("group " + gid);
        }

        @Override
        public void onMemberListChanged(long gid) {
        }

        @Override
        public void onMembersChanged(long gid, long[] add, long[] remove, long[] joined, long[] left) {
        }
    }

    /**
     * Records only the user's own start and stop of speaking; other members' talk and sound
     * notices are ignored.
     */
    private class TalkEvents implements EChatTalkListener {
        @Override
        public void onStartSpeak() {
            events.add("start speak");
        }

        @Override
        public void onStopSpeak() {
            events.add("stop speak");
        }

        @Override
        public void onMemberStartSpeak(long uid, String name, long gid, String groupName) {
        }

        @Override
        public void onMemberStopSpeak(long uid, String name, long gid, String groupName) {
        }

        @Override
        public void onStartPlayingSound(long uid, String name, long gid, String groupName) {
        }

        @Override
        public void onStopPlayingSound(long uid, String name, long gid, String groupName) {
        }
    }
}
