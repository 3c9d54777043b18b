package com.galdetia.pocstar.large.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.SizeUtils;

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

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import server.pocapi.PocApiServer;

/**
 * A video call started from the video screen: its invite button opens the member picker, and the
 * member picked there is invited through the video server; the screen stays up, its camera preview
 * in a small window, after the invitation.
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

    @Test
    public void theVideoScreenStaysUpAfterTheInvitation() throws Exception {
        LoggedInClient.start();
        PocApiServer server = new PocApiServer().start();
        try {
            ServerOption option = new ServerOption();
            option.video = server.getAddress();
            HttpSdk.instance().init(option);
            VideoActivity video = Robolectric.buildActivity(VideoActivity.class).setup().get();
            video.findViewById(R.id.ivVideoInvite).performClick();
            ShadowActivity.IntentForResult pick = shadowOf(video).getNextStartedActivityForResult();
            ArrayList<Types.Member> picked = new ArrayList<>(Collections.singletonList(MemberWrapper.instance().getMemberByUserId(1002)));
            shadowOf(video).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("data", picked));
            LocalServer.idleFor(300);
            assertTrue(VideoWrapper.instance().isVideoStateProgress(0));

            // a second after the invitation the camera preview becomes a small window over the
            // callee's picture, and the screen lays it out
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
            View preview = video.findViewById(R.id.pushStreamVideoView);
            assertTrue(preview.getLayoutParams() instanceof RelativeLayout.LayoutParams);
            assertEquals(SizeUtils.dp2px(96), preview.getWidth());
            assertFalse(video.isFinishing());
        } finally {
            server.stop();
        }
    }
}
