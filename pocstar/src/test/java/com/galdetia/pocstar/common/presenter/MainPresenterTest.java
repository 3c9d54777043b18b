/*
 * Drives the home screen presenter against a logged-in client from LoggedInClient.start(). The
 * Screen records only the user name, group names, member count and new-message tip; the other view
 * callbacks do nothing. The first test checks the initial data and that joining group 202 brings a
 * new group name. The second starts the platform HTTP servers before the client, sends a group
 * text as account 1002, and waits until the presenter raises a group-message tip. It then checks
 * that the message is stored unread.
 */
package com.galdetia.pocstar.common.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galdetia.pocstar.MsgEntityDao;
import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.common.bean.event.MsgUnreadClearEvent;
import com.galdetia.pocstar.common.biz.wrapper.AccountWrapper;
import com.galdetia.pocstar.common.biz.wrapper.GroupWrapper;
import com.galdetia.pocstar.common.biz.wrapper.MediaWrapper;
import com.galdetia.pocstar.common.contract.MainContract;
import com.galdetia.pocstar.db.enumerate.MsgModeEnum;
import com.galdetia.pocstar.db.enumerate.MsgTypeEnum;
import com.galdetia.pocstar.db.model.MsgEntity;
import com.galdetia.pocstar.network.HttpSdk;
import com.galdetia.pocstar.network.LocalServer;
import com.galdetia.pocstar.network.callback.JsonCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import server.pocapi.PocApiServer;

/** The home screen's presenter shows the logged-in user and the current group, and follows a group switch. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class MainPresenterTest {

    /**
     * groups keeps every refreshGroupInfo call, so the tests read its last entry as the current
     * group.
     */
    static class Screen implements MainContract.View {
        final List<String> groups = new ArrayList<>();
        String userName;
        String memberCount;
        MsgModeEnum newMsgTip;

        @Override
        public void refreshUserName() {
            // The view method carries no argument, so the name is read from AccountWrapper when
            // the presenter asks for a refresh.
            userName = AccountWrapper.instance().getMyselfName();
        }

        @Override
        public void refreshGroupInfo(String groupName, int groupType) {
            groups.add(groupName);
        }

        @Override
        public void refreshMemberCount(String onlineCount) {
            memberCount = onlineCount;
        }

        @Override
        public void refreshShieldAudioStatus() {
        }

        @Override
        public void speakingState() {
        }

        @Override
        public void refreshMainMenuData() {
        }

        @Override
        public void refreshGroupMsgCount() {
        }

        @Override
        public void refreshDispatcherMsgCount() {
        }

        @Override
        public void refreshMissMsgCount(int count) {
        }

        @Override
        public void refreshNewMsgTip(MsgModeEnum model) {
            newMsgTip = model;
        }

        @Override
        public void clearUnreadMsg(MsgUnreadClearEvent msgUnreadClearEvent) {
        }

        @Override
        public void sosSwitch(boolean on) {
        }

        @Override
        public void aes256OnOff(boolean on) {
        }
    }

    @Test
    public void showsTheUserAndTheCurrentGroupAndFollowsAGroupSwitch() throws Exception {
        LoggedInClient.start();
        Screen screen = new Screen();
        MainPresenter presenter = new MainPresenter(screen);
        try {
            presenter.initDefData();
            assertEquals("Unit 1001", screen.userName);
            assertEquals("Patrol", screen.groups.get(screen.groups.size() - 1));
            // The member count arrives as text, so only whether it contains 4 is checked; the text
            // itself is the failure message.
            assertTrue(screen.memberCount, screen.memberCount.contains("4"));

            GroupWrapper.instance().joinGroup(202);
            // The join is asynchronous; waiting on the last group name keeps the assert from
            // running before the refresh arrives.
            LocalServer.await(() -> "Logistics".equals(screen.groups.get(screen.groups.size() - 1)));
            assertEquals("Logistics", screen.groups.get(screen.groups.size() - 1));
        } finally {
            presenter.onActivityDestroy();
            LoggedInClient.stop();
        }
    }

    @Test
    public void aGroupMessageOfAnotherAccountArrivesUnreadWhileLoggedIn() throws Exception {
        // The platform servers must run before start(). Try-with-resources closes them when the
        // block ends, before the outer finally stops the client.
        try (PocApiServer server = LoggedInClient.platform()) {
            LoggedInClient.start();
            Screen screen = new Screen();
            MainPresenter presenter = new MainPresenter(screen);
            try {
                // account 1002 writes to its group Patrol on the media server
                HttpSdk.instance().mediaApi().sendMsg(false, 1002, "Unit 1002", 201, "Patrol", MsgTypeEnum.TEXT.getValue(),
                        "hi", "", "", new JsonCallback<String>() {
                            @Override
                            public void onSuccess(String data) {
                            }
                        });
                LocalServer.await(() -> screen.newMsgTip == MsgModeEnum.GROUP);
                assertEquals(MsgModeEnum.GROUP, screen.newMsgTip);
                // Finds the message by its text; unique() expects at most one match.
                MsgEntity msg = MediaWrapper.instance().daoSession().getMsgEntityDao().queryBuilder()
                        .where(MsgEntityDao.Properties.MsgContent.eq("hi")).unique();
                assertEquals(201, msg.targetId);
                // The stored message is addressed to group 201 and is not marked read.
                assertFalse(msg.read);
            } finally {
                presenter.onActivityDestroy();
            }
        } finally {
            LoggedInClient.stop();
        }
    }
}
