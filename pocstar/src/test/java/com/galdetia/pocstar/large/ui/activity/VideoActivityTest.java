package com.galdetia.pocstar.large.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.common.bean.event.MemberCheckChangeEvent;
import com.galdetia.pocstar.common.biz.wrapper.MemberWrapper;
import com.galdetia.pocstar.common.biz.wrapper.VideoWrapper;
import com.galdetia.pocstar.common.presenter.LoggedInClient;
import com.galdetia.pocstar.base.utils.EventBusUtil;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.network.HttpSdk;
import com.galdetia.pocstar.network.LocalServer;
import com.galdetia.pocstar.network.ServerOption;
import com.ixlanex.slclient.Types;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.Collections;

/**
 * A video call started from the video screen: its invite button opens the member picker, and the
 * member picked there is invited through the video server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class VideoActivityTest {

    @After
    public void stop() {
        VideoWrapper.instance().setIdle();
        LoggedInClient.stop();
    }

    @Test
    public void invitesTheMemberPickedInTheMemberPicker() throws Exception {
        LoggedInClient.start();
        try (LocalServer server = new LocalServer()) {
            server.answer("/video/invite", params -> "{\"code\":200,\"msg\":\"ok\",\"data\":{\"roomId\":\"r1\"}}");
            ServerOption option = new ServerOption();
            option.video = server.address();
            HttpSdk.instance().init(option);

            VideoActivity video = Robolectric.buildActivity(VideoActivity.class).setup().get();
            video.findViewById(R.id.ivVideoInvite).performClick();
            ShadowActivity.IntentForResult pick = shadowOf(video).getNextStartedActivityForResult();
            assertNotNull(pick);
            assertEquals(VideoChooseMemberActivity.class.getName(), pick.intent.getComponent().getClassName());
            assertEquals(2, pick.requestCode);

            VideoChooseMemberActivity chooser = Robolectric.buildActivity(VideoChooseMemberActivity.class, pick.intent).setup().get();
            Types.Member member = MemberWrapper.instance().getMemberByUserId(1002);
            assertNotNull(member);
            EventBusUtil.post(new MemberCheckChangeEvent(1, Collections.singletonList(member)));
            chooser.findViewById(R.id.imgRight).performClick();
            assertTrue(chooser.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
            Intent picked = shadowOf(chooser).getResultIntent();

            shadowOf(video).receiveResult(pick.intent, Activity.RESULT_OK, picked);
            LocalServer.await(() -> server.calls.stream().anyMatch(call -> call.path.equals("/video/invite")));
            LocalServer.Call invite = server.calls.stream().filter(call -> call.path.equals("/video/invite")).findFirst().orElse(null);
            assertNotNull(invite);
            assertEquals("1002", invite.params.get("toUid"));
        }
    }
}
