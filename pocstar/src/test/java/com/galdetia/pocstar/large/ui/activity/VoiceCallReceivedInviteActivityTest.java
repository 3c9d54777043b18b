package com.galdetia.pocstar.large.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.common.bean.entity.NewCallInviteEntity;
import com.galdetia.pocstar.common.biz.wrapper.VoiceCallWrapper;
import com.galdetia.pocstar.common.presenter.LoggedInClient;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.network.LocalServer;
import com.ixlanex.slclient.Types;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The voice invitation screen: an invitation this terminal sent through the SDK is shown without
 * an answer button, and its cancel button withdraws it from the engine.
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
        assertTrue(VoiceCallWrapper.instance().sendCallInvite(1002));
        Types.Invite invite = VoiceCallWrapper.instance().getUnproecessInvite(1002);
        assertNotNull(invite);
        assertEquals("unprocess", invite.response);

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
        assertEquals(View.GONE, screen.findViewById(R.id.sureButton).getVisibility());
        assertTrue(VoiceCallWrapper.instance().receiveInviting);

        screen.findViewById(R.id.cancelButton).performClick();
        LocalServer.idleFor(200);
        assertTrue(screen.isFinishing());
        assertNull(VoiceCallWrapper.instance().getUnproecessInvite(1002));
        controller.destroy();
        assertFalse(VoiceCallWrapper.instance().receiveInviting);
    }
}
