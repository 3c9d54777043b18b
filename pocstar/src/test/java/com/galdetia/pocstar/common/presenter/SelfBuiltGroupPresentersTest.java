/*
 * These tests drive the group presenters against a local platform server opened by
 * LoggedInClient.platform(), and check the results through GroupWrapper's synced group list and
 * current group. Each test opens the server with try-with-resources and starts the logged-in
 * client, then stops the client in finally so it stops even when an assertion fails. The screens
 * are recording versions of the contract views: they note each progress-dialog toggle and each
 * success callback. Because results arrive asynchronously, LocalServer.await polls for them before
 * the tests compare what the screens recorded. named filters the synced list by exact name and is
 * used by the create and dissolve tests.
 */
package com.galdetia.pocstar.common.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.common.biz.wrapper.GroupWrapper;
import com.galdetia.pocstar.common.contract.ChangeGroupNameContract;
import com.galdetia.pocstar.common.contract.CreateGroupContract;
import com.galdetia.pocstar.common.contract.GroupFgContract;
import com.galdetia.pocstar.network.LocalServer;
import com.ixlanex.slclient.Types;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.pocapi.PocApiServer;

/**
 * Creating, renaming, leaving and dissolving self-built groups on the platform server of stubs/:
 * what the server keeps reaches the group list and the current group on the next sync.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class SelfBuiltGroupPresentersTest {

    /**
     * Records every showProgressDialog argument in order, so one request that showed and then hid
     * the dialog leaves exactly true, false.
     */
    static class RenameScreen implements ChangeGroupNameContract.View {
        final List<Boolean> progress = new ArrayList<>();
        boolean renamed;

        @Override
        public void showProgressDialog(boolean isShow) {
            progress.add(isShow);
        }

        @Override
        public void onChangeGroupNameSuccess() {
            renamed = true;
        }
    }

    /**
     * Counts successes rather than flagging them, so a rejected second creation shows up as
     * created staying at 1 while progress grows to four entries.
     */
    static class CreateScreen implements CreateGroupContract.View {
        final List<Boolean> progress = new ArrayList<>();
        int created;

        @Override
        public void showProgressDialog(boolean isShow) {
            progress.add(isShow);
        }

        @Override
        public void onCreateGroupSuccess() {
            created++;
        }
    }

    @Test
    public void renamingTheCurrentGroupShowsTheNewNameInTheSyncedList() throws Exception {
        try (PocApiServer server = LoggedInClient.platform()) {
            LoggedInClient.start();
            // changeGroupName takes no gid; the test expects it to rename this current group,
            // which starts as Patrol, and later looks for the new name under gid 201.
            assertEquals("Patrol", GroupWrapper.instance().getCurrentGroup(true).name);

            RenameScreen screen = new RenameScreen();
            ChangeGroupNamePresenter presenter = new ChangeGroupNamePresenter(screen);
            presenter.changeGroupName("Day patrol");
            // The presenter reports back asynchronously, so the success flag and the dialog
            // toggles are checked only after this wait.
            LocalServer.await(() -> screen.renamed);

            assertTrue(screen.renamed);
            assertEquals(Arrays.asList(true, false), screen.progress);
            // The new name reaches GroupWrapper only with a later sync, so it is polled separately
            // from the presenter's callback.
            LocalServer.await(() -> "Day patrol".equals(GroupWrapper.instance().getGroup(201).name));
            Types.Group renamed = null;
            // Scans the synced list itself rather than trusting getGroup; if gid 201 is absent,
            // renamed stays null and the assertion below fails with a NullPointerException.
            for (Types.Group group : GroupWrapper.instance().getGroupList(true)) {
                if (group.gid == 201) {
                    renamed = group;
                }
            }
            assertEquals("Day patrol", renamed.name);
            // the home screen's current group takes the new name too
            LocalServer.await(() -> "Day patrol".equals(GroupWrapper.instance().getCurrentGroup(true).name));
            assertEquals("Day patrol", GroupWrapper.instance().getCurrentGroup(true).name);

            // a name of one character never reaches the server
            presenter.changeGroupName(" a ");
            // There is no callback to await, so the test idles 200 ms and then checks that no new
            // toggle was added; " a " with its spaces trimmed is a single character.
            LocalServer.idleFor(200);
            assertEquals(Arrays.asList(true, false), screen.progress);
        } finally {
            LoggedInClient.stop();
        }
    }

    @Test
    public void aCreatedGroupIsInTheSyncedListAndItsNameCannotBeTakenTwice() throws Exception {
        try (PocApiServer server = LoggedInClient.platform()) {
            LoggedInClient.start();

            CreateScreen screen = new CreateScreen();
            CreateGroupPresenter presenter = new CreateGroupPresenter(screen);
            presenter.createGroup("Night watch");
            LocalServer.await(() -> screen.created == 1);
            LocalServer.await(() -> named("Night watch").size() == 1);
            Types.Group created = named("Night watch").get(0);
            // The server records the logged-in account, 1001, as the creator.
            assertEquals(1001L, created.creator);
            assertEquals("Night watch", GroupWrapper.instance().getGroup(created.gid).name);

            presenter.createGroup("Night watch");
            // A refused duplicate sends no success callback, so the wait is on the second true,
            // false pair instead.
            LocalServer.await(() -> screen.progress.size() == 4);
            assertEquals(Arrays.asList(true, false, true, false), screen.progress);
            assertEquals(1, screen.created);
            // A forced sync followed by an idle makes sure a second group of the same name would
            // have shown up in the list if the server had kept one.
            GroupWrapper.instance().syncGroupList(false);
            LocalServer.idleFor(200);
            assertEquals(1, named("Night watch").size());
        } finally {
            LoggedInClient.stop();
        }
    }

    @Test
    public void aGroupIsCreatedUnderTheTrimmedName() throws Exception {
        try (PocApiServer server = LoggedInClient.platform()) {
            LoggedInClient.start();
            CreateScreen screen = new CreateScreen();
            // The name has spaces on both sides, and named matches exactly, so finding "Day shift"
            // proves the spaces were trimmed.
            new CreateGroupPresenter(screen).createGroup("  Day shift  ");
            LocalServer.await(() -> screen.created == 1);
            LocalServer.await(() -> named("Day shift").size() == 1);
            assertEquals(1, named("Day shift").size());
        } finally {
            LoggedInClient.stop();
        }
    }

    /**
     * Keeps only the exit and dissolve callbacks, as "exit <gid>" and "dissolve <gid>", and
     * ignores the other view calls.
     */
    static class GroupsScreen implements GroupFgContract.View {
        final List<String> heard = new ArrayList<>();

        @Override
        public void showProgressDialog(boolean flag) {
        }

        @Override
        public void refreshData(List<Types.Group> data) {
        }

        @Override
        public void onExitGroupSuccess(Types.Group last) {
            heard.add("exit " + last.gid);
        }

        @Override
        public void onDissolveGroupSuccess(Types.Group last) {
            heard.add("dissolve " + last.gid);
        }

        @Override
        public void refreshWatchAllGroupBtn(boolean visible) {
        }
    }

    @Test
    public void aGroupLeftOrDissolvedLeavesTheSyncedListAndTheCurrentGroup() throws Exception {
        try (PocApiServer server = LoggedInClient.platform()) {
            LoggedInClient.start();
            CreateScreen created = new CreateScreen();
            new CreateGroupPresenter(created).createGroup("Night watch");
            LocalServer.await(() -> named("Night watch").size() == 1);
            Types.Group own = named("Night watch").get(0);
            // Joining the new group makes it current, so dissolving it later has to clear the
            // current group.
            assertTrue(GroupWrapper.instance().joinGroup(own.gid));
            LocalServer.await(() -> GroupWrapper.instance().getCurrentGroupGid(true) == own.gid);

            GroupsScreen screen = new GroupsScreen();
            GroupFgPresenter presenter = new GroupFgPresenter(screen);
            // Exit and dissolve are sent back to back without waiting, so their callbacks may come
            // in either order; containsAll checks them without order.
            presenter.exitGroup(GroupWrapper.instance().getGroup(202));
            presenter.dissolveGroup(own);
            // Waits for both callbacks and for the list to shrink to one group, which must then be
            // 201.
            LocalServer.await(() -> screen.heard.size() == 2 && GroupWrapper.instance().getGroupList(true).size() == 1);
            presenter.onActivityDestroy();

            assertTrue(screen.heard.containsAll(Arrays.asList("exit 202", "dissolve " + own.gid)));
            assertEquals(201, GroupWrapper.instance().getGroupList(true).get(0).gid);
            // no current group
            LocalServer.await(() -> GroupWrapper.instance().getCurrentGroup(true) == null);
            assertNull(GroupWrapper.instance().getCurrentGroup(true));
        } finally {
            LoggedInClient.stop();
        }
    }

    /**
     * Returns every group in the synced list whose name equals the argument exactly, or an empty
     * list; duplicates are all kept, which lets the tests check that a name exists once.
     */
    private static List<Types.Group> named(String name) {
        List<Types.Group> found = new ArrayList<>();
        for (Types.Group group : GroupWrapper.instance().getGroupList(true)) {
            if (name.equals(group.name)) {
                found.add(group);
            }
        }
        return found;
    }
}
