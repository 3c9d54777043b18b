/*
 * Shared login fixture for the video tests. The constructor starts a PocApiServer and points the
 * stored video server at it. It then binds EChatService into the shadow application, logs in and
 * waits until PocHelper has a group and members, and stores the uid. close undoes these steps in
 * reverse, and waitFor is the polling helper the tests share. Each test makes one instance and
 * must call close, or the server, service and sticky events carry over into the next test.
 */
package com.talladex.interphone.videoSupport;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Looper;

import com.ixlanex.echat.api.EChatApi;
import com.ixlanex.echat.api.EChatOption;
import com.ixlanex.echat.api.EChatSessionManager;
import com.ixlanex.echat.api.listener.EChatCallBack;
import com.ixlanex.echat.core.EChatService;
import com.ixlanex.echat.utils.PocAlarm;
import com.ixlanex.echat.utils.PocTimer;
import com.talladex.interphone.home.help.PocHelper;
import com.talladex.interphone.utils.AppStore;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.function.BooleanSupplier;

import libechat.EchatEngine;
import server.pocapi.PocApiServer;

/**
 * For the video tests: the app (InterpHone) logged in to the libechat stand-in as an account of
 * stubs' libechat/server.txt, its video server setting on a PocApiServer.
 */
public class VideoTestLogin {

    /**
     * Public so that tests can read the requests and open media streams the server recorded.
     */
    public final PocApiServer server;
    private final ServiceController<EChatService> service;
    private final EChatSessionManager manager;
    /**
     * Written by the login callback and read by waitFor's poll, so it is volatile.
     */
    private volatile boolean loggedIn;

    public VideoTestLogin(String account, long uid) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        server = new PocApiServer().start();
        // Set before login, so every video request the app makes goes to this server.
        AppStore.setVedioServer(server.getAddress());
        EChatApi.init(app, new EChatOption().setAudioServerCustom(true)
                .setAudioServerContext("show").setAudioServerDns("127.0.0.1:10200"));
        service = Robolectric.buildService(EChatService.class).create().startCommand(0, 1);
        // Registers the service's binder so that a bind to EChatService reaches this instance; it
        // must come before EChatSessionManager.start.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, EChatService.class), service.get().onBind(null));
        manager = EChatSessionManager.start();
        shadowOf(Looper.getMainLooper()).idle();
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
        manager.login(account, account);
        // Login alone is not enough: the screens need PocHelper's current group and member list.
        waitFor(() -> loggedIn && PocHelper.get().getCurrentGroup() != null && !PocHelper.get().getCurrentMemeber().isEmpty());
        AppStore.setUid(uid);
    }

    /**
     * At most 500 rounds of about 10 ms, each delivering engine notices and running the main
     * looper; it fails by assertion when the condition never holds.
     */
    public static void waitFor(BooleanSupplier condition) throws Exception {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            EchatEngine.get().awaitNotices();
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    public void close() {
        EventBus.getDefault().removeAllStickyEvents();
        PocAlarm.instance().stopAll("alarmadmin");
        PocTimer.instance().stopAll("test");
        // The session is stopped before its service is destroyed; the idle runs what both posted,
        // and the server stops last.
        manager.stop();
        service.destroy();
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }
}
