/*
 * Loads the current group's members through the presenter, using the logged-in client from
 * LoggedInClient.start(), and checks the screen it fills. The progress dialog is shown during
 * loading and dismissed after it. The group is Patrol, with four members and a count text
 * containing 4. The Screen keeps only the last value of each callback.
 */
package com.galdetia.pocstar.common.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.common.contract.MemberFgContract;
import com.galdetia.pocstar.network.LocalServer;
import com.ixlanex.slclient.Types;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The member page lists the members of the current group that the SDK client knows. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class MemberFgPresenterTest {

    static class Screen implements MemberFgContract.View {
        boolean progress;
        String groupName;
        String count;
        List<Types.Member> members;

        @Override
        public void showProgressDialog() {
            progress = true;
        }

        @Override
        public void dismissProgressDialog() {
            progress = false;
        }

        @Override
        public void refreshGroupData(String groupName, String memberCount) {
            this.groupName = groupName;
            this.count = memberCount;
        }

        @Override
        public void refreshRecyclerData(List<Types.Member> data) {
            members = data;
        }

        @Override
        public void clearRecyclerChecked() {
        }

        @Override
        public void refreshCallInviteRemind() {
        }
    }

    @Test
    public void listsTheMembersOfTheCurrentGroup() throws Exception {
        LoggedInClient.start();
        Screen screen = new Screen();
        MemberFgPresenter presenter = new MemberFgPresenter(screen);
        try {
            presenter.setUiChooseType(1);
            // The progress dialog is already shown when this call returns, but the list arrives
            // later, so the test waits until members is set.
            presenter.loadDataBySdk(true);
            assertTrue(screen.progress);
            LocalServer.await(() -> screen.members != null);

            assertFalse(screen.progress);
            assertEquals("Patrol", screen.groupName);
            List<String> names = new ArrayList<>();
            // Names are collected so that membership can be checked without depending on the
            // list's order.
            for (Types.Member member : screen.members) {
                names.add(member.user.name);
            }
            assertEquals(4, names.size());
            assertTrue(names.contains("Unit 1001"));
            assertTrue(names.contains("Dispatcher"));
            // Only containment of 4 is checked, since the count arrives as formatted text; the
            // text itself is the failure message.
            assertTrue(screen.count, screen.count.contains("4"));
        } finally {
            presenter.onActivityDestroy();
            LoggedInClient.stop();
        }
    }
}
