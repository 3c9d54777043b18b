/*
 * Runs the client end to end on Robolectric. It copies the SDK config, creates SLPocService, makes
 * bindService return that service's binder, starts the client SDK, then stores an account and the
 * account login mode. It then binds PocStatusHelper to a fresh ImageView and TextView and waits
 * for the text to read "Patrol". stopClient destroys the SDK afterwards, so no client is left
 * running.
 */
package com.galdetia.pocstar.common.biz.status;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdetia.pocstar.common.biz.wrapper.LoginWrapper;
import com.galdetia.pocstar.common.biz.wrapper.SLPocWrapper;
import com.ixlanex.slclient.SLPocService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The status line: bound while offline, it logs in with the saved account through the SDK and
 * then shows the current group, as the engine's events reach it.
 */
@RunWith(RobolectricTestRunner.class)
public class PocStatusHelperTest {

    @After
    public void stopClient() {
        SLPocWrapper.destroyClientSdk();
    }

    @Test
    public void statusLineLogsInWithTheSavedAccountAndShowsTheCurrentGroup() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity splash = Robolectric.buildActivity(Activity.class).setup().get();
        SLPocWrapper.copyConfig(app, false);
        SLPocService service = Robolectric.buildService(SLPocService.class).create().get();
        // Robolectric does not start bound services by itself. This maps SLPocService's
        // ComponentName to the binder from onBind, so the bind in initClientSdk reaches the real
        // service instance.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, SLPocService.class), service.onBind(null));
        SLPocWrapper.initClientSdk(splash);
        // Lets the bind's connection callback run on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        LoginWrapper.instance().setAccount("1002", "123456");
        LoginWrapper.instance().setLoginMode("account");

        TextView status = new TextView(splash);
        PocStatusHelper.getInstance().bindToStates(new ImageView(splash), status);

        // Polls up to 500 times, idling the main looper and sleeping 10 ms each time, which gives
        // about 5 s. The sleep lets work off the main thread progress between idles.
        for (int i = 0; i < 500 && !"Patrol".contentEquals(status.getText()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals("Patrol", status.getText().toString());
    }
}
