/*
 * Drives two call-screen presenters through the callbacks passed to their constructors, each
 * counted in an AtomicInteger. The voice call test needs the logged-in client from
 * LoggedInClient.start(). It places a single call to 1002, waits for the current group to turn
 * type 2, hangs up and expects exactly one disconnect callback. The invite reminder test posts
 * call events straight onto the EventBus with no client running. Each presenter is torn down in a
 * finally block, so it goes even when an assertion fails.
 */
package com.galdetia.pocstar.common.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.base.utils.EventBusUtil;
import com.galdetia.pocstar.common.bean.event.forward.CallEvent;
import com.galdetia.pocstar.common.biz.wrapper.GroupWrapper;
import com.galdetia.pocstar.common.biz.wrapper.VoiceCallWrapper;
import com.galdetia.pocstar.network.LocalServer;
import com.ixlanex.slclient.SlEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicInteger;

/** The voice call screen closes when the call is hung up; the call-back reminder when the inviter withdraws. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class CallPresentersTest {

    @Test
    public void theCallScreenClosesWhenTheCallIsHungUp() throws Exception {
        LoggedInClient.start();
        AtomicInteger disconnected = new AtomicInteger();
        VoiceCallPresenter presenter = new VoiceCallPresenter(disconnected::incrementAndGet);
        try {
            assertTrue(VoiceCallWrapper.instance().singleCall(1002));
            // The call counts as set up once the current group's type reads 2. The 200 ms idle
            // then gives any early disconnect time to arrive before the test asserts that none
            // did.
            LocalServer.await(() -> GroupWrapper.instance().getCurrentGroup(true).type == 2);
            LocalServer.idleFor(200);
            assertEquals(0, disconnected.get());

            VoiceCallWrapper.instance().hangUp();
            // Waits only until the count turns positive, so the next assert still fails if a
            // second disconnect came.
            LocalServer.await(() -> disconnected.get() > 0);
            assertEquals(1, disconnected.get());
        } finally {
            presenter.onActivityDestroy();
            LoggedInClient.stop();
        }
    }

    @Test
    public void theCallBackReminderClosesOnlyWhenTheInviteIsWithdrawn() {
        AtomicInteger closed = new AtomicInteger();
        VoiceCallInviteRemindPresenter presenter = new VoiceCallInviteRemindPresenter(closed::incrementAndGet);
        try {
            // An invite from 1002 must leave the reminder open; only the cancellation posted next
            // closes it, and only once.
            EventBusUtil.post(new CallEvent(new SlEvent(SlEvent.CALL_INVITE_RECEIVED).setUid(1002)));
            assertEquals(0, closed.get());
            EventBusUtil.post(new CallEvent(new SlEvent(SlEvent.CALL_INVITE_CANCELLED).setUid(1002)));
            assertEquals(1, closed.get());
        } finally {
            presenter.onActivityDestroy();
        }
    }
}
