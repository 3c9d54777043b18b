/*
 * Drives the video-call screens under Robolectric, with a fresh VideoTestLogin for 1001 before
 * each test that is closed after it. The first test ticks a member row in MembersActivity4 and
 * taps call. It then follows the started intent into VideoCallActivity and checks the requests and
 * media streams the server recorded. The second test opens VideoCallActivity directly and checks
 * that stop events for the remote stream do not end the call once the stream plays again. rowOf
 * lays out the RecyclerView first, so its rows exist before they are searched.
 */
package com.talladex.interphone.videoSupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.talladex.interphone.InterpHone;
import com.talladex.interphone.R;
import com.talladex.interphone.videoSupport.contorl.VideoCallActivity;
import com.talladex.interphone.videoSupport.support.bean.EventMessage;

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

import java.util.Map;

/**
 * A video call picked on the member screen: Alice (1001) calls Bob (1002), and the call screen
 * pushes and plays the streams that the video server stand-in answers the invitation with.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = InterpHone.class)
public class MembersActivity4Test {

    /**
     * A new login per test, so each test starts with its own server and empty request records.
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
    public void aMemberPickedIsInvitedAndTheCallScreenReachesTheCallingState() throws Exception {
        ActivityController<MembersActivity4> members = Robolectric.buildActivity(MembersActivity4.class).setup();
        RecyclerView list = members.get().findViewById(R.id.rv_member);
        // Rows appear only after the member list loads, so the test waits until a row for 1002's
        // name is laid out.
        VideoTestLogin.waitFor(() -> rowOf(list, "Bob") != null);
        ((CheckBox) rowOf(list, "Bob").findViewById(R.id.cb_member)).setChecked(true);
        // the rows bind again with the tick, which tells the screen of the pick
        shadowOf(Looper.getMainLooper()).idle();
        // The result is unused; the call re-lays out the list so the rows rebound after the tick
        // are attached.
        rowOf(list, "Bob");
        // the screen drops a tap within 800 ms of the last one (Utils.isFastClick), another test's too
        Thread.sleep(900);
        members.get().findViewById(R.id.tv_call).performClick();

        // The intent that the call tap started, replayed below so the call screen gets its extras.
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(call);
        assertEquals(VideoCallActivity.class.getName(), call.getComponent().getClassName());
        ActivityController<VideoCallActivity> controller = Robolectric.buildActivity(VideoCallActivity.class, call).setup();

        // the invitation, then the own camera pushed and the callee's stream played
        VideoTestLogin.waitFor(() -> login.server.getOpenMediaStreams() == 2);
        // The first request recorded is the invitation, sent from 1001 to 1002.
        Map<String, String> invite = login.server.getRtcRequests().get(0);
        assertEquals("200", invite.get("type"));
        assertEquals("1001", invite.get("fromUid"));
        assertEquals("1002", invite.get("toUids"));
        assertEquals(View.VISIBLE, controller.get().findViewById(R.id.tv_hint).getVisibility());
        // Taking the screens down in lifecycle order lets them close their streams before the
        // login is closed.
        controller.pause().stop().destroy();
        members.pause().stop().destroy();
    }

    @Test
    public void aCallWhoseRemoteStreamStopsTwiceAndComesBackStaysOpen() throws Exception {
        // The extras the call screen is started with: the callee's uid and that this side is the
        // caller.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoCallActivity.class)
                .putExtra("toUid", "1002").putExtra("isCall", true);
        ActivityController<VideoCallActivity> controller = Robolectric.buildActivity(VideoCallActivity.class, intent).setup();
        VideoTestLogin.waitFor(() -> login.server.getOpenMediaStreams() == 2);

        // the callee's stream stops (reported twice), the call gets 10 seconds to get it back
        EventBus.getDefault().post(new EventMessage("", "", "video.StreamStop"));
        EventBus.getDefault().post(new EventMessage("", "", "video.StreamStop"));
        // 6 s of real time, inside the 10 s window; the idle then runs what came due, and the call
        // must still be open.
        Thread.sleep(6000);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(controller.get().isFinishing());
        // the stream plays again
        controller.get().OnRtmplayerStatus(0, 300);
        shadowOf(Looper.getMainLooper()).idle();
        // By now about 11 s have passed since the stop, beyond the 10 s window. The screen still
        // not finishing shows the playing report called off the close.
        Thread.sleep(5000);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(controller.get().isFinishing());
        // Both the pushed and the played stream are still open.
        assertEquals(2, login.server.getOpenMediaStreams());
        controller.pause().stop().destroy();
    }

    /**
     * measure(0, 0) and a layout of 480 by 1600 make the RecyclerView create its child rows. Only
     * rows laid out are searched, the name is matched with contains, and null comes back when no
     * row matches.
     */
    private static View rowOf(RecyclerView list, String name) {
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView tv = row.findViewById(R.id.tv_member_name);
            if (tv != null && tv.getText().toString().contains(name)) return row;
        }
        return null;
    }
}
