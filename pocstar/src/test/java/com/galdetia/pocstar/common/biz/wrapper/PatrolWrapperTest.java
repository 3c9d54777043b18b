/*
 * Checks that a patrol broadcast given to PatrolReceiver becomes a PatrolNotifyEvent on EventBus
 * only while the logged-in account's patrol service is enabled. The test instance is its own
 * subscriber: listen registers it before each test and stop unregisters it and stops the
 * LoggedInClient the test starts. The same notice goes through the receiver twice, first under
 * account 1003 and then under 1001. Before each send, the test waits on LocalServer until
 * isPatrolV2Enable matches the new login.
 */
package com.galdetia.pocstar.common.biz.wrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.galdetia.pocstar.PatrolReceiver;
import com.galdetia.pocstar.common.bean.event.PatrolNotifyEvent;
import com.galdetia.pocstar.common.presenter.LoggedInClient;
import com.galdetia.pocstar.network.LocalServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PatrolWrapperTest {

    /**
     * onPatrol fills this list with no thread mode set, so delivery is on the posting thread. The
     * assertions read it right after onReceive returns, so they rely on the post happening inside
     * that call.
     */
    private final List<PatrolNotifyEvent> events = new ArrayList<>();

    @Subscribe
    public void onPatrol(PatrolNotifyEvent event) {
        events.add(event);
    }

    @Before
    public void listen() {
        EventBus.getDefault().register(this);
    }

    @After
    public void stop() {
        EventBus.getDefault().unregister(this);
        LoggedInClient.stop();
    }

    @Test
    public void aPatrolNoticeReachesTheScreensOnlyWhileThePatrolServiceIsOn() throws Exception {
        // The extras carry type 1 and a JSON body; its jobid and countdownminutes are what the
        // final assertions compare against the parsed event.
        Intent notice = new Intent()
                .putExtra(PatrolWrapper.EXTRA_TYPE, 1)
                .putExtra(PatrolWrapper.EXTRA_DATA, "{\"jobid\":\"j9\",\"planname\":\"Night round\",\"countdownminutes\":5}");
        // Its counterpart LoggedInClient.stop runs in the @After method, so the client is shut
        // down even when an assertion here fails.
        LoggedInClient.start();
        // the patrol service is the company's (engine data): 1001's has it, 1003's has none
        LocalServer.await(PatrolWrapper::isPatrolV2Enable);
        assertTrue(LoginWrapper.instance().accountLogin("1003", "123456"));
        LocalServer.await(() -> !PatrolWrapper.isPatrolV2Enable());

        new PatrolReceiver().onReceive(RuntimeEnvironment.getApplication(), notice);
        // With the service off the receiver posts nothing, so the list is still empty from
        // registration.
        assertTrue(events.isEmpty());

        assertTrue(LoginWrapper.instance().accountLogin("1001", "123456"));
        LocalServer.await(PatrolWrapper::isPatrolV2Enable);
        new PatrolReceiver().onReceive(RuntimeEnvironment.getApplication(), notice);
        // Exactly one event also shows that the refused first notice was not held back and
        // delivered later.
        assertEquals(1, events.size());
        assertEquals(1, events.get(0).type);
        assertEquals("j9", events.get(0).patrol.getJobid());
        assertEquals(5, events.get(0).patrol.getCountdownminutes());
    }
}
