/*
 * Drives VoiceCallReceivedInviteActivity and VoiceCallActivity under Robolectric with a logged-in
 * client, injecting invitations and cancellations as if from account 1002 through
 * Engine.getInstance(). Before each test the invitation routing is set to this app and the app
 * status to normal, and after each test the client is stopped. The sent-invite case builds the
 * screen's NewCallInviteEntity from the wrapper's pending Types.Invite, while the received cases
 * take the intent the application started. Assertions read VoiceCallWrapper, GroupWrapper,
 * SpeakingStatusWrapper, the missed-call list and the sticky MsgUnreadEvent.
 */
package com.galdetia.pocstar.large.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.common.base.PocBaseApplication;
import com.galdetia.pocstar.common.bean.entity.NewCallInviteEntity;
import com.galdetia.pocstar.common.bean.event.MsgUnreadEvent;
import com.galdetia.pocstar.common.biz.wrapper.GroupWrapper;
import com.galdetia.pocstar.common.biz.wrapper.RWWrapper;
import com.galdetia.pocstar.common.biz.wrapper.SpeakingStatusWrapper;
import com.galdetia.pocstar.common.biz.wrapper.TalkWrapper;
import com.galdetia.pocstar.common.biz.wrapper.VoiceCallWrapper;
import com.galdetia.pocstar.common.presenter.LoggedInClient;
import com.galdetia.pocstar.common.utils.CommUtils;
import com.galdetia.pocstar.db.enumerate.MsgModeEnum;
import com.galdetia.pocstar.db.model.MsgEntity;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.network.LocalServer;
import com.ixlanex.slclient.Engine;
import com.ixlanex.slclient.Types;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * The voice invitation screen: an invitation another account sends opens it, and its answer
 * button starts the call (on a full-duplex terminal shown on the in-call screen until its
 * hang-up); an invitation this terminal sent through the SDK is shown without an
 * answer button, and its cancel button withdraws it from the engine; one its inviter withdraws
 * unanswered is kept as a missed call.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class VoiceCallReceivedInviteActivityTest {

    @After
    public void stop() {
        LoggedInClient.stop();
    }

    @Test
    public void anInvitationSentIsWithdrawnFromTheScreen() throws Exception {
        LoggedInClient.start();
        // Sending leaves one pending invite for 1002 whose response reads "unprocess" until it is
        // answered or withdrawn.
        assertTrue(VoiceCallWrapper.instance().sendCallInvite(1002));
        Types.Invite invite = VoiceCallWrapper.instance().getUnproecessInvite(1002);
        assertNotNull(invite);
        assertEquals("unprocess", invite.response);

        // The pending invite's fields are copied into the entity handed under "data"; inviterName
        // is set by hand for the screen's label.
        NewCallInviteEntity entity = new NewCallInviteEntity();
        entity.uuid = invite.uuid;
        entity.inviter = invite.inviter;
        entity.invitee = invite.invitee;
        entity.direct = invite.direct;
        entity.response = invite.response;
        entity.inviterName = "Unit 1001";
        ActivityController<VoiceCallReceivedInviteActivity> controller = Robolectric.buildActivity(
                VoiceCallReceivedInviteActivity.class, new Intent().putExtra("data", entity)).setup();
        VoiceCallReceivedInviteActivity screen = controller.get();
        // This terminal is the inviter here, so the answer button is expected to be hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.sureButton).getVisibility());
        // receiveInviting is true while the screen is up and is expected to be false only after
        // destroy.
        assertTrue(VoiceCallWrapper.instance().receiveInviting);

        screen.findViewById(R.id.cancelButton).performClick();
        LocalServer.idleFor(200);
        assertTrue(screen.isFinishing());
        // After the cancel, no unprocessed invite for 1002 remains.
        assertNull(VoiceCallWrapper.instance().getUnproecessInvite(1002));
        controller.destroy();
        assertFalse(VoiceCallWrapper.instance().receiveInviting);
    }

    @Before
    public void routeOnThisApp() {
        LoggedInClient.routeOnThisApp();
        // as after the app's start: else a screen closes all, as after a process restored
        PocBaseApplication.APP_STATUS = PocBaseApplication.APP_STATUS_NORMAL;
    }

    @Test
    public void anInvitationReceivedOpensTheScreenAndIsAnswered() throws Exception {
        LoggedInClient.start();
        // a terminal set to full-duplex calls: the accepted call is shown on the in-call screen
        RWWrapper.setFullDuplex(true);
        // The injected invitation is expected to start the invite screen on the application within
        // the 200 ms idle that follows.
        assertTrue(Engine.getInstance().receiveCallInvite(1002));
        LocalServer.idleFor(200);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VoiceCallReceivedInviteActivity.class.getName(), opened.getComponent().getClassName());

        ActivityController<VoiceCallReceivedInviteActivity> controller =
                Robolectric.buildActivity(VoiceCallReceivedInviteActivity.class, opened).setup();
        VoiceCallReceivedInviteActivity screen = controller.get();
        assertEquals("Unit 1002", ((TextView) screen.findViewById(R.id.tvUser)).getText().toString());
        screen.findViewById(R.id.sureButton).performClick();
        LocalServer.idleFor(200);
        assertTrue(screen.isFinishing());
        // Answering is expected to put the client in a temporary group, and the hang-up to take it
        // out again.
        assertTrue(GroupWrapper.instance().isCurrentTempGroup(true));

        // the call set up opens the in-call screen, which stays until its hang-up ends the call
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VoiceCallActivity.class.getName(), call.getComponent().getClassName());
        ActivityController<VoiceCallActivity> inCall = Robolectric.buildActivity(VoiceCallActivity.class, call).setup();
        assertFalse(inCall.get().isFinishing());
        assertEquals("Unit 1002", ((TextView) inCall.get().findViewById(R.id.textCallUsername)).getText().toString());
        // the call is connected while the in-call screen shows it: PTT is refused
        TalkWrapper.instance().startSpeak("pttSpeak");
        LocalServer.idleFor(200);
        // The PTT request made while the call is connected is expected to leave meSpeaking false.
        assertFalse(SpeakingStatusWrapper.instance().meSpeaking());
        inCall.get().findViewById(R.id.btnVoiceHungUp).performClick();
        LocalServer.idleFor(200);
        assertTrue(inCall.get().isFinishing());
        assertFalse(GroupWrapper.instance().isCurrentTempGroup(true));
        // Both controllers are destroyed so neither screen carries over to the next test.
        controller.destroy();
        inCall.destroy();
    }

    @Test
    public void anInvitationWithdrawnUnansweredIsAMissedCall() throws Exception {
        LoggedInClient.start();
        assertTrue(Engine.getInstance().receiveCallInvite(1002));
        LocalServer.idleFor(200);
        // Withdrawn 200 ms after arrival, with no answer in between.
        assertTrue(Engine.getInstance().receiveCallInviteCancel(1002));
        LocalServer.await(() -> !CommUtils.getMissCallList().isEmpty());

        List<MsgEntity> missed = CommUtils.getMissCallList();
        assertEquals(1, missed.size());
        assertEquals(MsgModeEnum.MISCALL, missed.get(0).msgMode);
        assertEquals("Unit 1002", missed.get(0).fromName);
        // getStickyEvent returns null when no such event was posted, so a missing unread event
        // fails here with a NullPointerException; one missed call gives a count of 1.
        assertEquals(1, EventBus.getDefault().getStickyEvent(MsgUnreadEvent.class).count);
    }
}
