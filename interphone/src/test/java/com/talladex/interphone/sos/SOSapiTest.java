/*
 * Runs the SOS flow under Robolectric with account 1001 logged in. setUp initialises the app's
 * singletons, starts a local PocApiServer and stores its address as the SOS server, binds
 * EChatService into the shadow application, then logs in before each test. The tests send or raise
 * SOS records and then either open SOSRecordsActivity or read a sticky EventBus event. They poll
 * with waitFor, which lets the chat engine deliver its notices and runs the main looper until a
 * condition holds. tearDown clears the shared state in reverse: sticky events, alarms and timers,
 * the session, the service, then the server.
 */
package com.talladex.interphone.sos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galdetia.pocapi.PocApi;
import com.galdetia.pocapi.common.config.PocApiOption;
import com.lzy.okgo.OkGo;
import com.ixlanex.echat.api.EChatApi;
import com.ixlanex.echat.api.EChatOption;
import com.ixlanex.echat.api.EChatSessionManager;
import com.ixlanex.echat.api.listener.EChatCallBack;
import com.ixlanex.echat.core.EChatService;
import com.ixlanex.echat.utils.PocAlarm;
import com.ixlanex.echat.utils.PocTimer;
import com.talladex.interphone.R;
import com.talladex.interphone.bean.event.EventCode;
import com.talladex.interphone.bean.event.EventMessage;
import com.talladex.interphone.config.ConfigSDk;
import com.talladex.interphone.config.loader.ConfigLoader;
import com.talladex.interphone.home.receiver.ElectronicFenceReceiver;
import com.talladex.interphone.home.help.ContextHelper;
import com.talladex.interphone.home.help.PocHelper;
import com.talladex.interphone.sos.bean.SOSRecordBean;
import com.talladex.interphone.sos.bean.SOSUnhandledBean;
import com.talladex.interphone.utils.AppStore;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.List;
import java.util.function.BooleanSupplier;

import libechat.EchatEngine;
import server.pocapi.PocApiServer;

/**
 * SOS through the app's SOSapi and SOSRecordsActivity, logged in to the libechat stand-in as Alice
 * (1001, group Team-A with the dispatcher 9000), against the SOS server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SOSapiTest {

    /**
     * Local HTTP server that the app's SOS calls reach; tests read the SosRecords it recorded to
     * check what arrived.
     */
    private PocApiServer server;
    /**
     * Kept so that tearDown can destroy the same service instance that was bound.
     */
    private ServiceController<EChatService> service;
    private EChatSessionManager manager;
    /**
     * Set by the login callback and read by the waitFor poll; volatile so the write is seen even
     * if the callback runs on another thread.
     */
    private volatile boolean loggedIn;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Both ContextHelper classes, from two packages, need the application before anything that
        // uses them runs.
        ContextHelper.get().init(app);
        com.galdetia.deviceconfig.utils.ContextHelper.get().init(app);
        AppStore.init(app);
        ConfigSDk.get().init(app);
        // initConfig is called only after init has given ConfigSDk the application.
        ConfigSDk.get().initConfig();
        PocApi.init(app, new PocApiOption());
        server = new PocApiServer().start();
        // Every SOS request the app makes from here on goes to the local server's address.
        AppStore.setSOSServer(server.getAddress());

        EChatApi.init(app, new EChatOption().setAudioServerCustom(true)
                .setAudioServerContext("show").setAudioServerDns("127.0.0.1:10200"));
        // Builds and starts the service with flags 0 and start id 1, so it exists before anything
        // binds to it.
        service = Robolectric.buildService(EChatService.class).create().startCommand(0, 1);
        // Robolectric has no binder for bindService on its own, so the service's own onBind result
        // is registered. A bind to EChatService then connects to this instance, which is why this
        // must precede EChatSessionManager.start.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, EChatService.class), service.get().onBind(null));
        manager = EChatSessionManager.start();
        // Runs the service connection that was posted to the main looper, so the session is bound
        // before login.
        shadowOf(Looper.getMainLooper()).idle();
        // Only onSuccess matters here. An error leaves loggedIn false, and waitFor then fails its
        // assertion after its rounds run out.
        manager.addLoginListener(new EChatCallBack() {
            @Override
            public void onSuccess() {
                loggedIn = true;
            }

            @Override
            public void onError(int code, String message) {
            }

            @Override
            public void onProgress(int code, String message) {
            }
        });
        // The account name doubles as the password.
        manager.login("1001", "1001");
        // A successful login is not enough, because the SOS records checked below carry a group id
        // and member receivers. So the wait lasts until PocHelper holds a current group and a
        // non-empty member list.
        waitFor(() -> loggedIn && PocHelper.get().getCurrentGroup() != null && !PocHelper.get().getCurrentMemeber().isEmpty());
        // The stored user id is set to match the logged-in account.
        AppStore.setUid(1001);
    }

    @After
    public void tearDown() {
        // EventBus.getDefault is process-wide, so a sticky event left by getUnHandled would still
        // be there for the next test.
        EventBus.getDefault().removeAllStickyEvents();
        PocAlarm.instance().stopAll("alarmadmin");
        PocTimer.instance().stopAll("test");
        // The session is stopped before its service is destroyed, and the looper then runs what
        // both posted. Only after that does the server stop.
        manager.stop();
        service.destroy();
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    /**
     * Runs at most 500 rounds of about 10 ms each. Each round lets the engine hand over pending
     * notices and runs the main looper, so callbacks posted there take effect. A timeout ends in a
     * failed assertion, not a silent return.
     */
    private void waitFor(BooleanSupplier condition) throws Exception {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            EchatEngine.get().awaitNotices();
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void anSosSentReachesTheServerAndIsListedAmongTheSentRecords() throws Exception {
        // Goes through the app's own API, so the sender, group and receivers come from the
        // logged-in state, not from arguments.
        SOSapi.getSapi().SendSOS();
        waitFor(() -> server.getSosRecords().size() == 1);
        PocApiServer.SosRecord record = server.getSosRecords().get(0);
        assertEquals(1001, record.sender);
        assertEquals(2001, record.gid);
        // the dispatcher (role 3) and the online member Bob; Carol is offline
        assertEquals("1002,9000", record.receivers);

        // setup takes the activity through create, start and resume, which starts the load of
        // records.
        ActivityController<SOSRecordsActivity> controller = Robolectric.buildActivity(SOSRecordsActivity.class).setup();
        SOSRecordsActivity activity = controller.get();
        // The records arrive asynchronously, so the test waits for the sent list before reading
        // it.
        waitFor(() -> !activity.sendData.isEmpty());
        List<SOSRecordBean> sent = activity.sendData;
        assertEquals(1, sent.size());
        assertEquals(1001, sent.get(0).getSosFromId());
        // No other account has sent an SOS, so the received list stays empty.
        assertTrue(activity.receiveData.isEmpty());
        controller.destroy();
    }

    /** Waits, without running the main looper, until no HTTP call is under way; answers wait there. */
    private void waitForCallsAnswered() throws Exception {
        // Polls OkHttp's dispatcher for up to 500 rounds of 10 ms and returns without asserting
        // even if calls still run. Because the main looper is not idled, callbacks of finished
        // calls stay queued there.
        for (int i = 0; i < 500 && OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() > 0; i++) {
            Thread.sleep(10);
        }
    }

    @Test
    public void aSearchTypedOnBeforeTheFirstAnswerListsOnlyTheLastSearchsRecords() throws Exception {
        // Two records, one sent by 1001 and one sent to 1001 by 1002, so both the sent and the
        // received lists fill.
        PocApi.getSOSApi().SendSOS(1001, 2001, "1002,9000", server.getAddress(), null);
        PocApi.getSOSApi().SendSOS(1002, 2001, "1001,9000", server.getAddress(), null);
        waitFor(() -> server.getSosRecords().size() == 2);
        ActivityController<SOSRecordsActivity> controller = Robolectric.buildActivity(SOSRecordsActivity.class).setup();
        SOSRecordsActivity activity = controller.get();
        waitFor(() -> !activity.sendData.isEmpty() && !activity.receiveData.isEmpty());

        EditText search = activity.findViewById(R.id.et_search);
        search.setText("1001");
        // Runs what the text change posted, so the request for "1001" goes out before waiting on
        // it.
        shadowOf(Looper.getMainLooper()).idle();
        waitForCallsAnswered();
        // "1001" is answered but not yet delivered when the search goes on to "1002"
        search.setText("1002");
        // The looper runs inside waitFor, delivering both queued answers. Only the later search's
        // record may end up listed, and the sent list stays empty.
        waitFor(() -> !activity.receiveData.isEmpty());
        assertEquals(1002, activity.receiveData.get(0).getSosFromId());
        assertTrue(activity.sendData.isEmpty());
        assertEquals(2, activity.currentPage);
        controller.destroy();
    }

    @Test
    public void aSearchAfterAFailedLoadStillListsItsRecords() throws Exception {
        // One record from 1002 with 1001 among its receivers, which the later search for "1002"
        // must find.
        PocApi.getSOSApi().SendSOS(1002, 2001, "1001,9000", server.getAddress(), null);
        waitFor(() -> server.getSosRecords().size() == 1);
        // nothing listens there, so the first load fails
        AppStore.setSOSServer("127.0.0.1:1");
        ActivityController<SOSRecordsActivity> controller = Robolectric.buildActivity(SOSRecordsActivity.class).setup();
        SOSRecordsActivity activity = controller.get();
        // The first idle issues the failing load, the wait lets its error arrive, and the second
        // idle delivers that failure to the screen.
        shadowOf(Looper.getMainLooper()).idle();
        waitForCallsAnswered();
        shadowOf(Looper.getMainLooper()).idle();

        // The good address is restored before typing, so only the earlier load has failed when the
        // search runs.
        AppStore.setSOSServer(server.getAddress());
        ((EditText) activity.findViewById(R.id.et_search)).setText("1002");
        waitFor(() -> !activity.receiveData.isEmpty());
        controller.destroy();
    }

    @Test
    public void anSosOfAnotherUserIsCountedUnhandledForItsReceiver() throws Exception {
        // Bob raises an SOS to Alice through the same server
        PocApi.getSOSApi().SendSOS(1002, 2001, "1001,9000", server.getAddress(), null);
        waitFor(() -> server.getSosRecords().size() == 1);

        // The count of unhandled records for 1001 comes back as a sticky EventMessage, readable
        // without a subscriber.
        SOSapi.getSapi().getUnHandled(1001);
        waitFor(() -> EventBus.getDefault().getStickyEvent(EventMessage.class) != null);
        EventMessage<?> message = EventBus.getDefault().getStickyEvent(EventMessage.class);
        assertEquals(EventCode.EVENT_get_sos_unHandle, message.getCode());
        SOSUnhandledBean.DataBean data = ((SOSUnhandledBean) message.getData()).getData();
        // The record from 1002 counts as received for 1001, and 1001 itself has sent none.
        assertEquals(1, data.getReceived());
        assertEquals(0, data.getSent());
    }

    @Test
    public void anSosPushedByAnotherAccountOpensTheSosMap() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // SOS is switched on in the config so that the pushed SOS is acted on.
        ConfigLoader.get().setSosEnable(true);
        // the alarm sound that the map plays: a short clip
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        String push = "{\"serviceType\":\"sosTranssparentType\",\"msgName\":\"sosTransparentMsg\",\"targetId\":1001,"
                + "\"sosContent\":{\"sosFromId\":1002,\"sosMsgId\":7,\"sosSendName\":\"Bob\",\"cgId\":2001,"
                + "\"cgName\":\"Team-A\",\"sosStamp\":1700000000000,\"sosMode\":1,\"msgType\":\"SOS\"}}";
        // The receiver is called directly with the push under the "json" extra, not through a
        // broadcast.
        new ElectronicFenceReceiver().onReceive(app, new Intent(ElectronicFenceReceiver.action).putExtra("json", push));

        // The shadow application records the activity the receiver started; its intent is used to
        // build the screen with the same extras.
        Intent map = shadowOf(app).getNextStartedActivity();
        assertEquals(BaiduLocationActivity.class.getName(), map.getComponent().getClassName());
        ActivityController<BaiduLocationActivity> controller = Robolectric.buildActivity(BaiduLocationActivity.class, map).setup();
        TextView content = controller.get().findViewById(R.id.tv_content);
        // The content text ends with the sender name taken from sosSendName in the push.
        assertTrue(content.getText().toString().endsWith("Bob"));
        assertEquals(View.VISIBLE, controller.get().findViewById(R.id.rl_sos).getVisibility());
        controller.destroy();
    }
}
