package com.talladex.interphone.group;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Looper;

import com.galdetia.pocapi.PocApiTests;
import com.ixlanex.echat.api.EChatApi;
import com.ixlanex.echat.api.EChatOption;
import com.ixlanex.echat.api.EChatSessionManager;
import com.ixlanex.echat.api.listener.EChatCallBack;
import com.ixlanex.echat.core.EChatService;
import com.ixlanex.echat.utils.PocAlarm;
import com.ixlanex.echat.utils.PocTimer;
import com.baidu.mapapi.SDKInitializer;
import com.talladex.interphone.config.ConfigSDk;
import com.talladex.interphone.home.help.ContextHelper;
import com.talladex.interphone.utils.AppStore;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import libechat.EchatEngine;

/**
 * What the group, settings and map tests share: a user logged in to the PTT engine stand-in
 * (accounts and groups of stubs' libechat/server.txt, its server setting pointing at this machine),
 * as the login screen leaves the program.
 */
public final class LoggedInTestEnv {
    public final Application app;
    public final EChatSessionManager manager;
    private final ServiceController<EChatService> service;

    public LoggedInTestEnv(String account) throws Exception {
        EventBus.getDefault().removeAllStickyEvents();
        app = RuntimeEnvironment.getApplication();
        ContextHelper.get().init(app);
        PocApiTests.initPocApi();
        // what the application does at start (InterpHone)
        AppStore.init(app);
        ConfigSDk.get().init(app);
        SDKInitializer.initialize(app);
        EChatApi.init(app, new EChatOption().setAudioServerCustom(true)
                .setAudioServerContext("show").setAudioServerDns("127.0.0.1:10200"));
        // Android creates the engine's service when EChat binds it; here it is built and its binder handed over
        service = Robolectric.buildService(EChatService.class).create().startCommand(0, 1);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, EChatService.class), service.get().onBind(null));
        manager = EChatSessionManager.start();
        idle();
        final AtomicBoolean online = new AtomicBoolean();
        manager.addLoginListener(new EChatCallBack() {
            @Override
            public void onSuccess() {
                online.set(true);
            }

            @Override
            public void onError(int code, String message) {
            }

            @Override
            public void onProgress(int code, String message) {
            }
        });
        manager.login(account, account);
        waitFor(() -> online.get() && manager.getGroupManager().getCurrentGroup() != null ? true : null);
        AppStore.setUserAccount(account);
        AppStore.setPassword(account);
        AppStore.setUid(manager.getAccountManager().getCurrentUser().getUid());
        AppStore.setUserName(manager.getAccountManager().getCurrentUser().getName());
    }

    public void stop() {
        // the heartbeat alarms are the process's: each test has its own application
        PocAlarm.instance().stopAll("alarmadmin");
        PocTimer.instance().stopAll("test");
        manager.stop();
        service.destroy();
        idle();
        EventBus.getDefault().removeAllStickyEvents();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper (and the engine's notices) until the condition gives a value (10 s at most). */
    public static <T> T waitFor(Callable<T> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            EchatEngine.get().awaitNotices();
            idle();
            T value = condition.call();
            if (value != null) {
                return value;
            }
            Thread.sleep(20);
        }
        T value = condition.call();
        assertNotNull("condition not met in time", value);
        return value;
    }
}
