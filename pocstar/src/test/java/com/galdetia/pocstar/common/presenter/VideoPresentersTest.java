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
import com.galdetia.pocstar.network.HttpSdk;
import com.galdetia.pocstar.network.LocalServer;
import com.galdetia.pocstar.network.ServerOption;
import com.google.gson.Gson;
import com.ixlanex.slclient.Types;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The video presenters: answering an invitation, following the other side during a call, and
 * choosing the member to invite.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class VideoPresentersTest {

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
        try (LocalServer server = new LocalServer()) {
            server.answer("/video/refuse", params -> "{\"code\":200,\"data\":{}}");
            ServerOption option = new ServerOption();
            option.video = server.address();
            HttpSdk.instance().init(option);
            VideoWrapper.instance().videoChattingBean.memberId = 1002;
            VideoWrapper.instance().setVideoState(VideoWrapper.STATE_INVITED, true);

            VideoReceivedInvitePresenter presenter = new VideoReceivedInvitePresenter(new InviteScreen());
            presenter.refuse();
            LocalServer.await(() -> !server.calls.isEmpty());
            presenter.onActivityDestroy();

            assertEquals(Arrays.asList("refuse"), heard);
            assertEquals("/video/refuse", server.calls.get(0).path);
            assertEquals("1002", server.calls.get(0).params.get("toUid"));
            assertFalse(VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_INVITED));
        }
    }

    @Test
    public void theCallScreenHearsTheMemberAndTheDispatcher() {
        VideoPresenter presenter = new VideoPresenter(new CallScreen());
        EventBusUtil.post(new VideoEvent(VideoEvent.Code.memberAcceptInvitation));
        EventBusUtil.post(new VideoEvent(3, VideoEvent.Code.dispatcherChangeChattingResolution));
        EventBusUtil.post(new VideoEvent(VideoEvent.Code.receivedInvitation));
        EventBusUtil.post(new VideoEvent(VideoEvent.Code.memberHungUp));
        presenter.onActivityDestroy();
        EventBusUtil.post(new VideoEvent(VideoEvent.Code.memberHungUp));

        assertEquals(Arrays.asList("accepted", "chatResolution 3", "hungUp"), heard);
    }

    @Test
    public void theInvitedMembersAreThoseCheckedOnTheShownTab() {
        Gson gson = new Gson();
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
            EventBusUtil.post(new MemberCheckChangeEvent(1, Arrays.asList(ana)));
            presenter.refreshFragmentType(1);
            presenter.refreshPageChange();
            assertNull(presenter.getCheckMembers());
            assertEquals(1, toasts.size());
            EventBusUtil.post(new MemberCheckChangeEvent(1, Arrays.asList(bo)));
            assertEquals(Arrays.asList(bo), presenter.getCheckMembers());
            presenter.refreshFragmentType(0);
            assertEquals(Arrays.asList(ana), presenter.getCheckMembers());
        } finally {
            presenter.onActivityDestroy();
        }
    }
}
