package com.galdetia.pocstar.common.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.common.bean.event.MsgUnreadClearEvent;
import com.galdetia.pocstar.common.biz.wrapper.AccountWrapper;
import com.galdetia.pocstar.common.biz.wrapper.GroupWrapper;
import com.galdetia.pocstar.common.contract.MainContract;
import com.galdetia.pocstar.db.enumerate.MsgModeEnum;
import com.galdetia.pocstar.network.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The home screen's presenter shows the logged-in user and the current group, and follows a group switch. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class MainPresenterTest {

    static class Screen implements MainContract.View {
        final List<String> groups = new ArrayList<>();
        String userName;
        String memberCount;

        @Override
        public void refreshUserName() {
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
            assertTrue(screen.memberCount, screen.memberCount.contains("4"));

            GroupWrapper.instance().joinGroup(202);
            LocalServer.await(() -> "Logistics".equals(screen.groups.get(screen.groups.size() - 1)));
            assertEquals("Logistics", screen.groups.get(screen.groups.size() - 1));
        } finally {
            presenter.onActivityDestroy();
            LoggedInClient.stop();
        }
    }
}
