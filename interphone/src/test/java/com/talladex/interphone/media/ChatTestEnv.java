package com.talladex.interphone.media;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.galdetia.pocapi.PocApiTests;
import com.ixlanex.echat.api.EChatApi;
import com.ixlanex.echat.api.EChatOption;
import com.ixlanex.echat.api.EChatSessionManager;
import com.ixlanex.echat.api.listener.EChatCallBack;
import com.ixlanex.echat.core.EChatService;
import com.ixlanex.echat.utils.PocAlarm;
import com.ixlanex.echat.utils.PocTimer;
import com.talladex.interphone.home.help.ContextHelper;
import com.talladex.interphone.media.help.UnReadMsgManager;
import com.talladex.interphone.setting.server.BleService;
import com.talladex.interphone.utils.AppStore;
import com.talladex.interphone.utils.RLog;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import libechat.EchatEngine;
import server.pocapi.PocApiServer;

/**
 * What the chat, conversation and member tests share: a user logged in to the PTT engine stand-in
 * (accounts and groups of stubs' libechat/server.txt, its server setting pointing at this machine)
 * with the media and session servers set to a {@link PocApiServer} on 127.0.0.1, as the login
 * screen leaves the program.
 */
public final class ChatTestEnv {
    public final Application app;
    public final PocApiServer server;
    public final EChatSessionManager manager;
    private final ServiceController<EChatService> service;
    private final ServiceController<BleService> ble;
    private final List<ActivityController<?>> opened = new ArrayList<>();

    private ChatTestEnv(String account) throws Exception {
        EventBus.getDefault().removeAllStickyEvents();
        UnReadMsgManager.get().clearData();
        app = RuntimeEnvironment.getApplication();
        ContextHelper.get().init(app);
        PocApiTests.initPocApi();
        server = new PocApiServer().start();
        AppStore.setMediaIpport(server.getAddress());
        AppStore.setSessionServer(server.getAddress());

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
        // the home screen binds the BLE accessory service too
        ble = Robolectric.buildService(BleService.class).create();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, BleService.class), ble.get().onBind(new Intent(app, BleService.class)));
        AppStore.setUid(manager.getAccountManager().getCurrentUser().getUid());
        AppStore.setUserName(manager.getAccountManager().getCurrentUser().getName());
    }

    /** Logs in with the account (its password is the same digits). */
    public static ChatTestEnv login(String account) throws Exception {
        return new ChatTestEnv(account);
    }

    /**
     * Starts a screen as Android does (created, started, resumed); stop() destroys it, so that it
     * leaves the event bus and the activity stack before the next test.
     */
    public <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(0, controller);
        return controller.get();
    }

    public void stop() {
        for (ActivityController<?> controller : opened) {
            try {
                if (!controller.get().isDestroyed()) {
                    controller.pause().stop().destroy();
                }
            } catch (RuntimeException ignored) {
                // a screen that already finished itself
            }
        }
        // the heartbeat alarms are the process's: each test has its own application
        PocAlarm.instance().stopAll("alarmadmin");
        PocTimer.instance().stopAll("test");
        manager.stop();
        service.destroy();
        ble.destroy();
        server.stop();
        idle();
        EventBus.getDefault().removeAllStickyEvents();
        // the program's start set its log tag; the next test starts from RLog's default
        RLog.getConfig().setGlobalTag(null);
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

    /** The next screen the activity (or the application) started. */
    public Intent nextStarted(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent != null ? intent : shadowOf(app).getNextStartedActivity();
    }
}
