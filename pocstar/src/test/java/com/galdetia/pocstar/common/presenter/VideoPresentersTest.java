/*
 * Three tests share heard, the list the inner screen classes append labels to, so each test
 * compares a single ordered list of callbacks. The refusal test uses the local platform server: a
 * POST to its /video/invite route makes 1002 invite the logged-in 1001, and the resulting notice
 * puts VideoWrapper in STATE_INVITED before the presenter refuses. The call-screen test posts
 * VideoEvents straight onto the event bus. The member test drives VideoChooseMemberPresenter
 * through tab switches and MemberCheckChangeEvents and reads back the checked members.
 */
package com.galdetia.pocstar.common.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.base.utils.EventBusUtil;
import com.galdetia.pocstar.common.bean.event.MemberCheckChangeEvent;
import com.galdetia.pocstar.common.bean.event.VideoEvent;
import com.galdetia.pocstar.common.biz.wrapper.VideoWrapper;
import com.galdetia.pocstar.common.contract.VideoChooseMemberContract;
import com.galdetia.pocstar.common.contract.VideoContract;
import com.galdetia.pocstar.common.contract.VideoReceivedInviteContract;
import com.galdetia.pocstar.network.LocalServer;
import com.galdetia.pocstar.network.api.HttpWrapper;
import com.galdetia.pocstar.network.callback.JsonCallback;
import com.google.gson.Gson;
import com.ixlanex.slclient.Types;
import com.lzy.okgo.model.HttpParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.pocapi.PocApiServer;

/**
 * The video presenters: answering an invitation, following the other side during a call, and
 * choosing the member to invite.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class VideoPresentersTest {

    /**
     * Filled by the non-static inner screens; a new instance per test keeps one test's callbacks
     * out of another's.
     */
    private final List<String> heard = new ArrayList<>();

    private class InviteScreen implements VideoReceivedInviteContract.View {
        @Override
        public void afterAccept() {
            heard.add("accept");
        }

        @Override
        public void afterRefuse() {
            heard.add("refuse");
        }

        @Override
        public void afterMiss() {
            heard.add("miss");
        }

        @Override
        public void afterBusy() {
            heard.add("busy");
        }

        @Override
        public void afterCancelled() {
            heard.add("cancelled");
        }
    }

    private class CallScreen implements VideoContract.View {
        @Override
        public void invitationAccepted() {
            heard.add("accepted");
        }

        @Override
        public void hungUp() {
            heard.add("hungUp");
        }

        @Override
        public void invitationMissed() {
            heard.add("missed");
        }

        @Override
        public void invitationBusying() {
            heard.add("busy");
        }

        @Override
        public void invitationRefused() {
            heard.add("refused");
        }

        @Override
        public void afterDispatcherStopPassBack() {
            heard.add("passBackStopped");
        }

        @Override
        public void afterDispatcherChangeChattingResolution(int fromId) {
            heard.add("chatResolution " + fromId);
        }

        @Override
        public void afterDispatcherChangePassBackResolution(int fromId) {
            heard.add("passBackResolution " + fromId);
        }
    }

    @Test
    public void aRefusedInvitationIsToldToTheVideoServerAndEndsTheInvitedState() throws Exception {
        try (PocApiServer server = LoggedInClient.platform()) {
            LoggedInClient.start();
            // 1002's terminal invites this one (1001)
            HttpParams invite = new HttpParams();
            invite.put("fromUid", "1002");
            invite.put("toUid", "1001");
            // The response is ignored; the test instead waits for the client to reach the invited
            // state.
            HttpWrapper.post("http://" + server.getAddress() + "/video/invite", invite, new JsonCallback<Object>() {
                @Override
                public void onSuccess(Object data) {
                }
            });
            // its notice makes this terminal the invited one of 1002
            LocalServer.await(() -> VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_INVITED));
            // The invited state records which member sent the invitation.
            assertEquals(1002, VideoWrapper.instance().videoChattingBean.memberId);

            VideoReceivedInvitePresenter presenter = new VideoReceivedInvitePresenter(new InviteScreen());
            presenter.refuse();
            // Reads the server's first video-call record, the only invitation this test made, and
            // waits for it to leave state 0.
            LocalServer.await(() -> server.getVideoCalls().get(0).state != 0);
            presenter.onActivityDestroy();

            assertEquals(Arrays.asList("refuse"), heard);
            // 5: refused, 1002's invitation found by the refusal to 1002
            assertEquals(5, server.getVideoCalls().get(0).state);
            assertFalse(VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_INVITED));
        } finally {
            LoggedInClient.stop();
        }
    }

    @Test
    public void theCallScreenHearsTheMemberAndTheDispatcher() {
        VideoPresenter presenter = new VideoPresenter(new CallScreen());
        EventBusUtil.post(new VideoEvent(VideoEvent.Code.memberAcceptInvitation));
        // 3 is the fromId passed through to afterDispatcherChangeChattingResolution, which records
        // it as "chatResolution 3".
        EventBusUtil.post(new VideoEvent(3, VideoEvent.Code.dispatcherChangeChattingResolution));
        // CallScreen has no callback for a received invitation, so this event adds nothing to
        // heard.
        EventBusUtil.post(new VideoEvent(VideoEvent.Code.receivedInvitation));
        EventBusUtil.post(new VideoEvent(VideoEvent.Code.memberHungUp));
        presenter.onActivityDestroy();
        // The presenter has been destroyed, so this second hang-up must not be recorded; the
        // expected list has hungUp only once.
        EventBusUtil.post(new VideoEvent(VideoEvent.Code.memberHungUp));

        assertEquals(Arrays.asList("accepted", "chatResolution 3", "hungUp"), heard);
    }

    @Test
    public void theInvitedMembersAreThoseCheckedOnTheShownTab() {
        Gson gson = new Gson();
        // Members built from JSON with only a user uid and name, which is all the presenter's
        // selection needs here.
        Types.Member ana = gson.fromJson("{\"user\":{\"uid\":101,\"name\":\"Ana\"}}", Types.Member.class);
        Types.Member bo = gson.fromJson("{\"user\":{\"uid\":102,\"name\":\"Bo\"}}", Types.Member.class);
        List<Integer> toasts = new ArrayList<>();
        VideoChooseMemberPresenter presenter = new VideoChooseMemberPresenter(new VideoChooseMemberContract.View() {
            @Override
            public void showToastById(int tipId) {
                toasts.add(tipId);
            }
        });
        try {
            presenter.refreshFragmentType(0);
            // Ana's check arrives while tab 0 is shown and is stored for that tab.
            EventBusUtil.post(new MemberCheckChangeEvent(1, Arrays.asList(ana)));
            presenter.refreshFragmentType(1);
            // On tab 1, where nothing is checked yet, getCheckMembers gives null, and by this
            // point one toast has been shown.
            presenter.refreshPageChange();
            assertNull(presenter.getCheckMembers());
            assertEquals(1, toasts.size());
            EventBusUtil.post(new MemberCheckChangeEvent(1, Arrays.asList(bo)));
            assertEquals(Arrays.asList(bo), presenter.getCheckMembers());
            presenter.refreshFragmentType(0);
            // Switching back to tab 0 brings back Ana's selection, so each tab keeps its own
            // checked members.
            assertEquals(Arrays.asList(ana), presenter.getCheckMembers());
        } finally {
            // Runs in finally so the presenter is destroyed even when an assertion fails.
            presenter.onActivityDestroy();
        }
    }
}
