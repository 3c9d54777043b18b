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
import com.galdetia.pocstar.base.utils.EventBusUtil;
import com.galdetia.pocstar.common.bean.event.MemberCheckChangeEvent;
import com.galdetia.pocstar.common.bean.event.VideoEvent;
import com.galdetia.pocstar.common.biz.wrapper.LoginWrapper;
import com.galdetia.pocstar.common.biz.wrapper.MemberWrapper;
import com.galdetia.pocstar.common.biz.wrapper.VideoWrapper;
import com.galdetia.pocstar.common.presenter.LoggedInClient;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.network.HttpSdk;
import com.galdetia.pocstar.network.LocalServer;
import com.galdetia.pocstar.network.ServerOption;
import com.ixlanex.slclient.SlEvent;
import com.ixlanex.slclient.Types;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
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
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import server.pocapi.PocApiServer;

/**
 * A video call started from the video screen: its invite button opens the member picker, and the
 * member picked there is invited through the video server (stubs' PocApiServer), and the invited
 * account receives the invitation as the platform's notice; the screen stays up, its camera
 * preview in a small window, after the invitation.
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
        try (PocApiServer server = LoggedInClient.platform()) {
            LoggedInClient.start();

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
            LocalServer.await(() -> server.getVideoCalls().size() == 1 && VideoWrapper.instance().videoChattingBean.roomId != null);
            PocApiServer.VideoCall invite = server.getVideoCalls().get(0);
            assertEquals(1001, invite.from);
            assertEquals(1002, invite.to);
            assertEquals(invite.roomId, VideoWrapper.instance().videoChattingBean.roomId);

            // the invited account has it among the platform's messages when it logs in
            EventBus.getDefault().register(this);
            assertTrue(LoginWrapper.instance().accountLogin("1002", "123456"));
            LocalServer.await(() -> !notices.isEmpty());
            EventBus.getDefault().unregister(this);
            assertEquals(1, notices.size());
            JSONObject notice = new JSONObject(notices.get(0).content());
            assertEquals(VideoEvent.Code.receivedInvitation, notice.getInt("code"));
            assertEquals("1001", notice.getJSONObject("data").getString("fromUid"));
            assertEquals(invite.roomId, notice.getJSONObject("data").getString("roomId"));
        }
    }

    private final List<SlEvent> notices = new CopyOnWriteArrayList<>();

    @Subscribe
    public void onEngineEvent(SlEvent event) {
        if (event.id() == SlEvent.TRANSMIT_MSG && "video".equals(event.name())) {
            notices.add(event);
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
