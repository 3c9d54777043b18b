/*
 * Runs VideoActivity and the screens around it under Robolectric with a started client, a local
 * PocApiServer and the RtcEngine push and player objects, whose state, url and start counts are
 * what most assertions read. Other terminals are acted out by posting to the server's
 * /video/invite endpoint through post, and the stream checks share assertStreams. VideoWrapper,
 * RtcEngine and the client are singletons shared across tests, so setup marks the app as normally
 * started and registers one camera, and teardown sets the wrapper idle and stops the client.
 * notices, filled by onEngineEvent, collects platform messages only while the test is registered
 * on EventBus.
 */
package com.galdetia.pocstar.large.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.Utils;
import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.base.utils.EventBusUtil;
import com.galdetia.pocstar.common.ExtraConstants;
import com.galdetia.pocstar.common.base.PocBaseApplication;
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
import com.galdetia.pocstar.network.api.HttpWrapper;
import com.galdetia.pocstar.network.callback.JsonCallback;
import com.ixlanex.org.PullView;
import com.ixlanex.org.PushView;
import com.ixlanex.slclient.SlEvent;
import com.ixlanex.slclient.Types;
import com.lzy.okgo.model.HttpParams;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowCamera;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import librtcengine.RtcEngine;
import server.pocapi.PocApiServer;

/**
 * A video call started from the video screen: its invite button opens the member picker, and the
 * member picked there is invited through the video server (stubs' PocApiServer), and the invited
 * account receives the invitation as the platform's notice; the screen stays up, its camera
 * preview in a small window, after the invitation. An invitation from another account opens the
 * received-invite screen; accepted, the video screen pushes and plays the call's streams. A
 * forwarded monitoring stream, confirmed on its prompt, plays on the stream screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class VideoActivityTest {

    /** As after the app's start (SplashActivity): else a screen closes all, as after a process restored. */
    @Before
    public void started() {
        PocBaseApplication.APP_STATUS = PocBaseApplication.APP_STATUS_NORMAL;
        // Registers one camera at index 0; ShadowCamera reports no cameras until one is added.
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
    }

    @After
    public void stop() {
        // Clears the singleton's call state so the next test does not begin with a call or
        // invitation still in progress.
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
            // The request code is what routes the picker's result back to the invite handling.
            assertEquals(ExtraConstants.RequestCode.MEMBER, pick.requestCode);

            VideoChooseMemberActivity chooser = Robolectric.buildActivity(VideoChooseMemberActivity.class, pick.intent).setup().get();
            Types.Member member = MemberWrapper.instance().getMemberByUserId(1002);
            assertNotNull(member);
            // Posting the check event acts as ticking member 1002 in the picker's list, so the
            // confirm button has a member to return.
            EventBusUtil.post(new MemberCheckChangeEvent(1, Collections.singletonList(member)));
            chooser.findViewById(R.id.imgRight).performClick();
            assertTrue(chooser.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
            Intent picked = shadowOf(chooser).getResultIntent();

            // The picker's own result intent is delivered to the video screen unchanged.
            shadowOf(video).receiveResult(pick.intent, Activity.RESULT_OK, picked);
            // Waits for both sides: the server has recorded the call and the wrapper holds a room
            // id, and the two ids are expected to match.
            LocalServer.await(() -> server.getVideoCalls().size() == 1 && VideoWrapper.instance().videoChattingBean.roomId != null);
            PocApiServer.VideoCall invite = server.getVideoCalls().get(0);
            assertEquals(1001, invite.from);
            assertEquals(1002, invite.to);
            assertEquals(invite.roomId, VideoWrapper.instance().videoChattingBean.roomId);

            // 1002's terminal accepts (an invitation back into the room): the call starts here on its streams
            HttpParams accept = new HttpParams();
            // Worked case: the accept is an invite from 1002 to 1001 in the same room, and the
            // streams become /1001_1002 pushed and /1002_1001 played, so each side pushes the
            // stream that starts with its own uid.
            accept.put("fromUid", "1002");
            accept.put("toUid", "1001");
            accept.put("roomId", invite.roomId);
            post(server, accept);
            View pulled = video.findViewById(R.id.pullStreamVideoView);
            LocalServer.await(() -> pulled.getVisibility() == View.VISIBLE);
            assertStreams(video, "/1001_1002", "/1002_1001");

            // the invited account has it among the platform's messages when it logs in
            EventBus.getDefault().register(this);
            // Logs the same client in as 1002; the receivedInvitation notice for 1001's call is
            // expected to arrive on this login.
            assertTrue(LoginWrapper.instance().accountLogin("1002", "123456"));
            LocalServer.await(() -> !notices.isEmpty());
            // Unregistered before the assertions so that later events cannot add to notices.
            EventBus.getDefault().unregister(this);
            assertEquals(1, notices.size());
            // The notice content is JSON with a code and a data object holding fromUid and roomId.
            JSONObject notice = new JSONObject(notices.get(0).content());
            assertEquals(VideoEvent.Code.receivedInvitation, notice.getInt("code"));
            assertEquals("1001", notice.getJSONObject("data").getString("fromUid"));
            assertEquals(invite.roomId, notice.getJSONObject("data").getString("roomId"));
        }
    }

    @Test
    public void anInvitationFromAnotherAccountOpensTheInviteScreenAndAcceptedStartsTheCall() throws Exception {
        LoggedInClient.routeOnThisApp();
        try (PocApiServer server = LoggedInClient.platform()) {
            LoggedInClient.start();
            // 1002's terminal invites this one (1001) through the video server
            HttpParams invite = new HttpParams();
            invite.put("fromUid", "1002");
            invite.put("toUid", "1001");
            // Unlike the accept in the first test, this invite carries no roomId.
            post(server, invite);
            ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
            Intent[] opened = new Intent[1];
            // Each poll takes the next started activity and skips any other screen; the
            // one-element array lets the lambda keep the intent it found.
            LocalServer.await(() -> {
                Intent next = app.getNextStartedActivity();
                if (next != null && next.getComponent() != null
                        && VideoReceivedInviteActivity.class.getName().equals(next.getComponent().getClassName())) {
                    opened[0] = next;
                }
                return opened[0] != null;
            });
            assertNotNull(opened[0]);
            VideoReceivedInviteActivity screen = Robolectric.buildActivity(VideoReceivedInviteActivity.class, opened[0]).setup().get();
            assertEquals("Unit 1002", ((TextView) screen.findViewById(R.id.tvUser)).getText().toString());

            // accepted: the server hears it, and the video screen joins the call on its streams
            screen.findViewById(R.id.sureButton).performClick();
            // The server's first call is this invitation, and its state is expected to become 1
            // once the accept has reached the server.
            LocalServer.await(() -> server.getVideoCalls().get(0).state == 1);
            assertEquals(1, server.getVideoCalls().get(0).state);
            Intent call = shadowOf(screen).getNextStartedActivity();
            assertEquals(VideoActivity.class.getName(), call.getComponent().getClassName());
            VideoActivity video = Robolectric.buildActivity(VideoActivity.class, call).setup().get();
            // the receiver's streams of the invitation: its own pushed, the inviter's played
            assertStreams(video, "/1001_1002", "/1002_1001");
        }
    }

    @Test
    public void aConfirmedMonitoringStreamPlaysTheAddressItWasHanded() throws Exception {
        // ActivityUtils starts screens on the Application it was given first in this JVM
        Utils.init(RuntimeEnvironment.getApplication());
        // Resets the engine so the player's state and url are not left over from an earlier test.
        RtcEngine.reset();
        LoggedInClient.start();
        try (ServerSocket streams = new ServerSocket(0, 10, InetAddress.getByName("127.0.0.1"))) {
            String url = "rtmp://127.0.0.1:" + streams.getLocalPort() + "/rtp/monitor";
            Intent handed = new Intent().putExtra("data", url);
            ActivityController<VideoStreamingReceivedActivity> confirmed = Robolectric.buildActivity(VideoStreamingReceivedActivity.class, handed).setup();
            VideoStreamingReceivedActivity prompt = confirmed.get();
            // Drops anything started during setup, so the next started activity is the one the
            // confirm click opens.
            shadowOf(prompt).clearNextStartedActivities();
            prompt.findViewById(R.id.tvConfirm).performClick();
            Intent opened = shadowOf(prompt).getNextStartedActivity();
            assertEquals(VideoStreamingActivity.class.getName(), opened.getComponent().getClassName());

            ActivityController<VideoStreamingActivity> screen = Robolectric.buildActivity(VideoStreamingActivity.class, opened).setup();
            // the host creates the pull view's surface once the screen is laid out
            PullView pull = screen.get().findViewById(R.id.pullStreamVideoView);
            // The surface callback is called by hand because no surface is created under
            // Robolectric.
            pull.surfaceCreated(pull.getHolder());
            // Moves the main looper's clock a second ahead; the last test shows that a call's
            // streams are only due about a second after the screen opens.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
            LocalServer.await(() -> RtcEngine.get().player().state() == RtcEngine.State.STARTED);
            assertEquals(url, RtcEngine.get().player().url());
            // Both screens are destroyed before the socket closes at the end of the block.
            confirmed.destroy();
            screen.destroy();
        }
    }

    /** A request of another terminal to the video server. */
    private static void post(PocApiServer server, HttpParams params) {
        // The empty onSuccess ignores the reply, so callers wait on the server's recorded state
        // and not on this response.
        HttpWrapper.post("http://" + server.getAddress() + "/video/invite", params, new JsonCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
            }
        });
    }

    /** The video screen's surfaces come up, and its call pushes and plays the streams named so. */
    private static void assertStreams(VideoActivity video, String pushed, String played) throws InterruptedException {
        PushView push = video.findViewById(R.id.pushStreamVideoView);
        PullView pull = video.findViewById(R.id.pullStreamVideoView);
        // Both surfaces are created by hand, the looper is advanced a second, and then both engine
        // sides must report STARTED before the urls are checked.
        push.surfaceCreated(push.getHolder());
        pull.surfaceCreated(pull.getHolder());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        LocalServer.await(() -> RtcEngine.get().player().state() == RtcEngine.State.STARTED
                && RtcEngine.get().push().state() == RtcEngine.State.STARTED);
        // String.valueOf turns a null url into "null", so the check fails as an assertion and not
        // with a NullPointerException.
        assertTrue(String.valueOf(RtcEngine.get().push().url()).endsWith(pushed));
        assertTrue(String.valueOf(RtcEngine.get().player().url()).endsWith(played));
        assertFalse(video.isFinishing());
    }

    /**
     * A copy-on-write list, because events may be posted from another thread while the test polls
     * isEmpty.
     */
    private final List<SlEvent> notices = new CopyOnWriteArrayList<>();

    @Subscribe
    public void onEngineEvent(SlEvent event) {
        // Only TRANSMIT_MSG events named "video" are kept; other traffic during the login is
        // ignored.
        if (event.id() == SlEvent.TRANSMIT_MSG && "video".equals(event.name())) {
            notices.add(event);
        }
    }

    @Test
    public void theVideoScreenStaysUpAfterTheInvitation() throws Exception {
        LoggedInClient.start();
        // This test starts its own server and points HttpSdk's video address at it, so only the
        // video requests go to it; it is stopped in the finally.
        PocApiServer server = new PocApiServer().start();
        try {
            ServerOption option = new ServerOption();
            option.video = server.getAddress();
            HttpSdk.instance().init(option);
            VideoActivity video = Robolectric.buildActivity(VideoActivity.class).setup().get();
            video.findViewById(R.id.ivVideoInvite).performClick();
            ShadowActivity.IntentForResult pick = shadowOf(video).getNextStartedActivityForResult();
            ArrayList<Types.Member> picked = new ArrayList<>(Collections.singletonList(MemberWrapper.instance().getMemberByUserId(1002)));
            // The picker is skipped: its result is built directly as an ArrayList of members under
            // "data".
            shadowOf(video).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("data", picked));
            // Gives the invite request time to run before the wrapper is expected to be in
            // STATE_INVITING.
            LocalServer.idleFor(300);
            assertTrue(VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_INVITING));

            // a second after the invitation the camera preview becomes a small window over the
            // callee's picture, and the screen lays it out
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
            View preview = video.findViewById(R.id.pushStreamVideoView);
            assertTrue(preview.getLayoutParams() instanceof RelativeLayout.LayoutParams);
            // The preview's laid-out width is expected to equal 96 dp converted to pixels, for
            // example 96 px at density 1.
            assertEquals(SizeUtils.dp2px(96), preview.getWidth());
            assertFalse(video.isFinishing());
        } finally {
            server.stop();
        }
    }

    @Test
    public void aCallScreenStoppedWithinItsFirstSecondStartsNoStreams() throws Exception {
        RtcEngine.reset();
        LoggedInClient.start();
        try (ServerSocket streams = new ServerSocket(0, 10, InetAddress.getByName("127.0.0.1"))) {
            String url = "rtmp://127.0.0.1:" + streams.getLocalPort() + "/live/";
            // The stream urls and the chatting state are set directly on the wrapper, so the
            // screen opens as if a call were already connected, with no invitation.
            VideoWrapper.instance().videoChattingBean.pushUrl = url + "1001_1002";
            VideoWrapper.instance().videoChattingBean.pullUrl = url + "1002_1001";
            VideoWrapper.instance().setVideoState(VideoWrapper.STATE_CHATTING, true);
            ActivityController<VideoActivity> call = Robolectric.buildActivity(VideoActivity.class).setup();
            PushView push = call.get().findViewById(R.id.pushStreamVideoView);
            PullView pull = call.get().findViewById(R.id.pullStreamVideoView);
            push.surfaceCreated(push.getHolder());
            pull.surfaceCreated(pull.getHolder());

            // stopped just before the call's streams are due, a second after the page opened
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(950));
            // Stopped at 950 ms, 50 ms before the one-second mark when the streams are due.
            call.pause().stop();
            // Advances 500 ms more, past the one-second mark, so any start still scheduled would
            // have run; both start counts must stay at 0.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            assertEquals(0, RtcEngine.get().push().starts());
            assertEquals(0, RtcEngine.get().player().starts());
            call.destroy();
        }
    }
}
