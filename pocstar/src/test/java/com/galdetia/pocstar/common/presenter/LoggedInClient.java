package com.galdetia.pocstar.common.presenter;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;
import com.galdetia.pocstar.base.AppRouterTable;
import com.galdetia.pocstar.common.AppConfig;
import com.galdetia.pocstar.common.base.PocBaseApplication;
import com.galdetia.pocstar.common.biz.wrapper.AccountWrapper;
import com.galdetia.pocstar.common.biz.wrapper.LoginWrapper;
import com.galdetia.pocstar.common.biz.wrapper.SLPocWrapper;
import com.galdetia.pocstar.large.ui.activity.MainActivity;
import com.galdetia.pocstar.network.LocalServer;
import com.ixlanex.slclient.SLPocService;

import server.pocapi.PocApiServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Starts the SDK client as SplashActivity does and logs in account 1001 of the SDK stand-in; the HTTP
 * servers are then those of the engine's service list, as the home screen sets them.
 */
public final class LoggedInClient {

    private LoggedInClient() {
    }

    public static void start() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Activity splash = Robolectric.buildActivity(Activity.class).setup().get();
        SLPocWrapper.copyConfig(app, false);
        SLPocService service = Robolectric.buildService(SLPocService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, SLPocService.class), service.onBind(null));
        AtomicBoolean connected = new AtomicBoolean();
        SLPocWrapper.setClientCallback(online -> {
            SLPocWrapper.removeClientCallback();
            connected.set(online);
        });
        SLPocWrapper.initClientSdk(splash);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(connected.get());
        LoginWrapper.instance().accountLogin("1001", "123456");
        LocalServer.await(() -> AccountWrapper.instance().isLogined(true));
        assertTrue(AccountWrapper.instance().isLogined(true));
        AppConfig.lazyInitServerConfig();
        LocalServer.idleFor(200);
    }

    /**
     * As after the app's start with the SDK's service running: the client logged in, then the large
     * home screen opened.
     */
    public static MainActivity openHome() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        PocBaseApplication.APP_STATUS = PocBaseApplication.APP_STATUS_NORMAL;
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, SLPocService.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(running));
        start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** ARouter keeps the first Application of the test JVM: set it up again on this test's one. */
    public static void routeOnThisApp() {
        ARouter.openDebug();
        ARouter.getInstance().destroy();
        AppRouterTable.register();
        ARouter.init(RuntimeEnvironment.getApplication());
    }

    /**
     * The platform servers (stubs' PocApiServer) on the engine stand-in's data file, which then
     * names them in its service list: to be started before start().
     */
    public static PocApiServer platform() throws IOException {
        File data = new File(RuntimeEnvironment.getApplication().getFilesDir(), "slpoc-server.json");
        return new PocApiServer().start().withEngineData(data);
    }

    /**
     * Stops the client, then delivers on the main looper what the engine posted before: Robolectric
     * drops the looper's messages after a test, and an EventBus whose main-thread delivery is dropped
     * delivers nothing more to the main thread in this process.
     */
    public static void stop() {
        SLPocWrapper.destroyClientSdk();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
