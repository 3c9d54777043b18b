/*
 * Covers the camera upload of VideoMainActivity1 against a per-test server. A tap on
 * video_cameback sends a 201 request and opens one pushed stream, and iv_stop sends a 202 request
 * and closes it. Leaving and returning to the screen closes and reopens the push, but only while
 * the upload is on. The checks are the server's count of open media streams, its last recorded
 * request and the static flag Config.IS_COMESBACK. The last test posts two resolution events while
 * the screen is stopped and reads pushUrl back.
 */
package com.talladex.interphone.videoSupport.contorl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.talladex.interphone.InterpHone;
import com.talladex.interphone.R;
import com.talladex.interphone.bean.ResolutionCallbackEvent;
import com.talladex.interphone.videoSupport.VideoTestLogin;
import com.talladex.interphone.videoSupport.support.Config;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

/** Passing the camera back to the dispatcher from the video screen, against the video server stand-in. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = InterpHone.class)
public class VideoMainActivity1Test {

    /**
     * A new login per test, so stream counts and request lists start at zero.
     */
    private VideoTestLogin login;

    @Before
    public void setUp() throws Exception {
        login = new VideoTestLogin("1001", 1001);
    }

    @After
    public void tearDown() {
        login.close();
    }

    @Test
    public void theUploadPushesTheCameraUntilItIsStopped() throws Exception {
        ActivityController<VideoMainActivity1> controller = Robolectric.buildActivity(VideoMainActivity1.class).setup();
        VideoMainActivity1 activity = controller.get();

        // the screen drops a tap that follows the last one within 800 ms (Utils.isFastClick)
        Thread.sleep(900);
        activity.findViewById(R.id.video_cameback).performClick();
        VideoTestLogin.waitFor(() -> login.server.getOpenMediaStreams() == 1);
        assertTrue(Config.IS_COMESBACK);
        // The last recorded request is the one the upload tap sent.
        Map<String, String> upload = login.server.getRtcRequests().get(login.server.getRtcRequests().size() - 1);
        assertEquals("201", upload.get("type"));
        assertEquals("1001", upload.get("fromUid"));

        // Another wait past 800 ms, or the stop tap would be dropped.
        Thread.sleep(900);
        activity.findViewById(R.id.iv_stop).performClick();
        VideoTestLogin.waitFor(() -> login.server.getOpenMediaStreams() == 0);
        assertFalse(Config.IS_COMESBACK);
        assertEquals("202", login.server.getRtcRequests().get(login.server.getRtcRequests().size() - 1).get("type"));
        controller.pause().stop().destroy();
    }

    @Test
    public void theUploadGoesOnWhenTheUserComesBackToTheScreen() throws Exception {
        ActivityController<VideoMainActivity1> controller = Robolectric.buildActivity(VideoMainActivity1.class).setup();
        Thread.sleep(900);
        controller.get().findViewById(R.id.video_cameback).performClick();
        VideoTestLogin.waitFor(() -> login.server.getOpenMediaStreams() == 1);

        // the user leaves the screen for a moment (home key) and comes back: the push goes on
        controller.pause().stop();
        VideoTestLogin.waitFor(() -> login.server.getOpenMediaStreams() == 0);
        // Bringing the screen back reopens the push, which shows the upload carried on.
        controller.restart().start().resume();
        VideoTestLogin.waitFor(() -> login.server.getOpenMediaStreams() == 1);

        // after the upload is stopped, leaving and coming back pushes nothing
        Thread.sleep(900);
        controller.get().findViewById(R.id.iv_stop).performClick();
        VideoTestLogin.waitFor(() -> login.server.getOpenMediaStreams() == 0);
        controller.pause().stop().restart().start().resume();
        // waitFor returns at once when the count is already 0, so this pause gives a wrongly
        // reopened push time to appear first.
        Thread.sleep(300);
        VideoTestLogin.waitFor(() -> login.server.getOpenMediaStreams() == 0);
        controller.pause().stop().destroy();
    }

    @Test
    public void aResolutionChangeWhileTheScreenIsAwayIsFollowedByTheNextOne() {
        ActivityController<VideoMainActivity1> controller = Robolectric.buildActivity(VideoMainActivity1.class).setup();
        // A known URL with resolution 480 is set, so the rewrite can be read back exactly.
        ReflectionHelpers.setField(controller.get(), "pushUrl", "rtmp://127.0.0.1/live/1001?resolution=480");

        // the dispatcher changes the resolution twice while the screen is away (no hoster)
        controller.pause().stop();
        EventBus.getDefault().post(new ResolutionCallbackEvent("720"));
        EventBus.getDefault().post(new ResolutionCallbackEvent("1080"));

        // Of 720 and then 1080, only the later value remains in the URL.
        assertEquals("rtmp://127.0.0.1/live/1001?resolution=1080", ReflectionHelpers.getField(controller.get(), "pushUrl"));
        // The screen is already paused and stopped, so it is destroyed directly.
        controller.destroy();
    }
}
