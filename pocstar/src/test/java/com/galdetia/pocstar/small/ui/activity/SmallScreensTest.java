/*
 * Runs the small-screen activities under Robolectric against a client logged in during setup and
 * the platform's PocApiServer taken from LoggedInClient. Each activity opened through open(), or
 * added to opened by hand, is destroyed before the client and the server stop. Navigation is
 * checked through the shadow application's queue of started intents. nextStarted skips past other
 * starts to the wanted screen, and a test then opens that screen with the same intent. Lists are
 * measured and laid out at 320 by 480 so their rows exist as children, while LocalServer.await and
 * idleFor run the main looper as network and client callbacks arrive.
 */
package com.galdetia.pocstar.small.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.os.Parcelable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.Utils;
import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.common.ExtraConstants;
import com.galdetia.pocstar.common.biz.wrapper.AccountWrapper;
import com.galdetia.pocstar.common.biz.wrapper.GroupWrapper;
import com.galdetia.pocstar.common.biz.wrapper.PatrolWrapper;
import com.galdetia.pocstar.common.bean.response.PatrolTaskDetailResponseBean;
import com.galdetia.pocstar.common.presenter.LoggedInClient;
import com.galdetia.pocstar.network.HttpSdk;
import com.galdetia.pocstar.network.LocalServer;
import com.galdetia.pocstar.network.callback.JsonCallback;
import com.galdetia.pocstar.small.R;
import com.galdetia.pocstar.small.ui.adapter.LauncherAdapter;
import com.ixlanex.slclient.Types;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import server.pocapi.PocApiServer;

/**
 * The small screens against the SDK client stand-in: the home's tiles follow the direction keys
 * and the groups tile opens the group list; the group list switches the group and goes on to its
 * members, and lists a group joined by its invite code; a group created here shows its name on the
 * share screen; an NFC tag held to the patrol screen posts a clock-in to the patrol server of stubs/.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class SmallScreensTest {

    @Before
    public void logIn() throws Exception {
        // utilcode follows the activities of the Application it was set up with: this test's one
        Utils.init(RuntimeEnvironment.getApplication());
        // The platform handle is read before the client starts and is closed last in teardown.
        platform = LoggedInClient.platform();
        LoggedInClient.start();
    }

    /** The platform servers of stubs/ (the patrol server among them). */
    private PocApiServer platform;

    /** The screens a test opened, closed after it so that none of them hears the next test's events. */
    private final java.util.List<ActivityController<?>> opened = new java.util.ArrayList<>();

    @After
    public void stopClient() {
        // Every recorded controller is taken through pause, stop and destroy before the client
        // stops, so no screen is left alive when it goes down.
        for (ActivityController<?> screen : opened) {
            screen.pause().stop().destroy();
        }
        LoggedInClient.stop();
        platform.close();
    }

    /**
     * Builds the activity with or without an intent and records the controller for teardown before
     * setup. visible() then attaches the activity's window, so its views can be clicked.
     */
    private <T extends android.app.Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = intent == null ? Robolectric.buildActivity(screen) : Robolectric.buildActivity(screen, intent);
        opened.add(controller);
        return controller.setup().visible().get();
    }

    /**
     * Takes started intents from the queue in order until one names the given class. An intent
     * with no component is passed over, and skipped intents are lost. An empty queue fails the
     * test with the screen's simple name.
     */
    private static Intent nextStarted(Class<?> screen) {
        Intent next;
        do {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertNotNull("no start of " + screen.getSimpleName(), next);
        } while (next.getComponent() == null || !next.getComponent().getClassName().equals(screen.getName()));
        return next;
    }

    /**
     * An exact 320 by 480 size, so lists create their rows as children.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 320, 480);
    }

    @Test
    public void homeTilesFollowTheKeysAndTheGroupsTileOpensTheGroupList() {
        MainActivity main = open(MainActivity.class, null);
        ViewPager pager = main.findViewById(R.id.mainViewList);
        LauncherAdapter<?> tiles = (LauncherAdapter<?>) pager.getAdapter();
        // At least four tiles, so the pager can step one item past the start in either direction.
        assertTrue(tiles.getRealSize() >= 4);
        int start = pager.getCurrentItem();

        // One DOWN moves a single item forward. The two UPs then go one item below the start, and
        // the final DOWN brings the pager back to the start.
        main.onKeyDown(KeyEvent.KEYCODE_DPAD_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
        assertEquals(start + 1, pager.getCurrentItem());
        main.onKeyDown(KeyEvent.KEYCODE_DPAD_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP));
        main.onKeyDown(KeyEvent.KEYCODE_DPAD_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP));
        assertEquals(start - 1, pager.getCurrentItem());
        main.onKeyDown(KeyEvent.KEYCODE_DPAD_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));

        // the third tile (account, call, groups, ...) is the one shown first
        int tile = pager.getCurrentItem() % tiles.getRealSize();
        // The pager's items repeat the tile list, so the position is taken modulo its real size.
        // For example, with 5 tiles, position 12 is tile 2.
        assertEquals(2, tile);
        View groupsIcon = null;
        // Only pages the ViewPager has already built are children, so the search covers those and
        // stops at the first icon whose tag equals the tile index.
        for (int i = 0; i < pager.getChildCount() && groupsIcon == null; i++) {
            View icon = pager.getChildAt(i).findViewById(R.id.mainIcon);
            if (Integer.valueOf(tile).equals(icon.getTag())) {
                groupsIcon = icon;
            }
        }
        assertNotNull(groupsIcon);
        // Clicking the groups icon must start GroupListActivity; nextStarted fails the test if it
        // never does.
        groupsIcon.performClick();
        nextStarted(GroupListActivity.class);
    }

    @Test
    public void groupListSwitchesTheGroupAndOpensItsMembers() throws Exception {
        GroupListActivity groups = open(GroupListActivity.class, null);
        RecyclerView list = groups.findViewById(R.id.groupList);
        layout(list);
        // The logged-in account sees two groups before any change.
        assertEquals(2, list.getAdapter().getItemCount());
        RecyclerView.ViewHolder logistics = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
            if ("Logistics".contentEquals(((android.widget.TextView) holder.itemView.findViewById(R.id.itemName)).getText())) {
                logistics = holder;
            }
        }
        assertNotNull(logistics);
        logistics.itemView.performClick();
        // The click switches the current group. Once gid 202 is current, idleFor gives later
        // main-looper work 200 ms before the started intent is looked for.
        LocalServer.await(() -> GroupWrapper.instance().getCurrentGroupGid(true) == 202);
        LocalServer.idleFor(200);

        Intent members = nextStarted(MemberListActivity.class);
        // Opened with the very intent the group list started, so it gets the extras the app put
        // in.
        MemberListActivity memberList = open(MemberListActivity.class, members);
        RecyclerView rows = memberList.findViewById(R.id.memberList);
        LocalServer.await(() -> rows.getAdapter().getItemCount() == 1);
        // Group 202 lists one member, and the screen's group must be 202.
        assertEquals(202, memberList.getGroup().gid);
    }

    @Test
    public void aGroupJoinedByItsInviteCodeShowsInTheGroupList() throws Exception {
        GroupListActivity groups = open(GroupListActivity.class, null);
        RecyclerView list = groups.findViewById(R.id.groupList);
        // Two groups before the join; three are expected afterwards.
        assertEquals(2, list.getAdapter().getItemCount());
        // the invite code of Night shift (1002's group), as the platform gives it
        Types.Group nightShift = new Types.Group();
        nightShift.gid = 203;
        AtomicReference<String> code = new AtomicReference<>();
        // Only the gid is set. The platform returns the group's invite code through getToken, and
        // the code is stored for the key presses below.
        GroupWrapper.instance().getToken(nightShift, new JsonCallback<String>() {
            @Override
            public void onSuccess(String token) {
                code.set(token);
            }
        });
        LocalServer.await(() -> code.get() != null);

        // each digit up or down from 5, then on to the next; on the last, the join
        CustomGroupJoinActivity join = open(CustomGroupJoinActivity.class, null);
        for (char digit : code.get().toCharArray()) {
            // The digit under edit restarts at '5' for every code digit. UP is pressed while the
            // target is above it and DOWN while it is below, then ENTER moves on. For example, '3'
            // takes two DOWN presses (5, 4, 3) and '5' takes none.
            for (char at = '5'; at != digit; at += digit > at ? 1 : -1) {
                join.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, digit > at ? KeyEvent.KEYCODE_DPAD_UP : KeyEvent.KEYCODE_DPAD_DOWN));
            }
            join.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        }
        // The group list opened before the join is still alive and must grow to three rows without
        // being reopened.
        LocalServer.await(() -> list.getAdapter().getItemCount() == 3);
        assertEquals(3, list.getAdapter().getItemCount());
    }

    @Test
    public void aGroupCreatedHereShowsTheNameThePlatformGaveIt() throws Exception {
        Intent create = new Intent(RuntimeEnvironment.getApplication(), CustomGroupConfirmActivity.class).putExtra("type", ExtraConstants.CreateGroupAction.GROUP_CREATE_NEW);
        CustomGroupConfirmActivity confirm = open(CustomGroupConfirmActivity.class, create);
        // ENTER confirms the creation requested by the GROUP_CREATE_NEW type extra.
        confirm.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        AtomicReference<Intent> shown = new AtomicReference<>();
        // Each polling round takes one started intent from the queue and keeps it if it opens the
        // share screen. Other starts taken in the meantime are dropped.
        LocalServer.await(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null && next.getComponent().getClassName().equals(CustomGroupShareActivity.class.getName())) {
                shown.set(next);
            }
            return shown.get() != null;
        });
        // await itself never fails, so a missing share screen is caught here.
        assertNotNull("no share screen", shown.get());

        CustomGroupShareActivity share = open(CustomGroupShareActivity.class, shown.get());
        String name = ((android.widget.TextView) share.findViewById(R.id.groupName)).getText().toString();
        boolean listed = false;
        // The group list is read with true as its argument; the shown name must belong to some
        // group whose creator is 1001. The |= keeps the result true once any group matches.
        for (Types.Group group : GroupWrapper.instance().getGroupList(true)) {
            listed |= group.creator == 1001 && group.name.equals(name);
        }
        assertTrue(name, listed);
    }

    @Test
    public void callListCallsTheChosenMemberWithPtt() throws Exception {
        MemberListActivity call = open(MemberListActivity.class, MemberListActivity.getCallIntent());
        RecyclerView rows = call.findViewById(R.id.memberList);
        // Waits for at least one row, then lays the list out so rows exist as children.
        LocalServer.await(() -> rows.getAdapter().getItemCount() > 0);
        layout(rows);
        View unit1002 = null;
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            // A row with no itemName view is passed over before its text is read.
            if (((ViewGroup) row).findViewById(R.id.itemName) != null
                    && "Unit 1002".contentEquals(((android.widget.TextView) row.findViewById(R.id.itemName)).getText())) {
                unit1002 = row;
            }
        }
        assertNotNull(unit1002);
        // The click chooses Unit 1002 as the member to call.
        unit1002.performClick();

        // With the member chosen, PTT down is followed by a wait of up to 10 s for a temporary
        // group to become current, and then PTT is released.
        call.onStdPttDown("ptt_down");
        LocalServer.await(() -> GroupWrapper.instance().isCurrentTempGroup(true));
        call.onStdPttUp("ptt_up");
    }

    @Test
    public void aPointOfSeveralTasksOpensTheTaskPicker() {
        MainActivity main = open(MainActivity.class, null);
        java.util.List<com.galdetia.pocstar.common.bean.response.PatrolBean> tasks = new java.util.ArrayList<>();
        // Two tasks share the point "Gate" but differ in job and plan, parsed with the same Gson
        // helper the app uses.
        tasks.add(com.blankj.utilcode.util.GsonUtils.fromJson("{\"jobid\":\"j1\",\"planname\":\"Gate round\",\"pointname\":\"Gate\"}", com.galdetia.pocstar.common.bean.response.PatrolBean.class));
        tasks.add(com.blankj.utilcode.util.GsonUtils.fromJson("{\"jobid\":\"j2\",\"planname\":\"Night round\",\"pointname\":\"Gate\"}", com.galdetia.pocstar.common.bean.response.PatrolBean.class));
        // The handler is called directly rather than through the bus. With two tasks for one
        // point, the main screen must start PatrolSelectActivity.
        main.patrolCheckEvent(new com.galdetia.pocstar.common.bean.event.PatrolCheckEvent(7, "nfc-1", tasks));

        Intent pick = nextStarted(PatrolSelectActivity.class);
        PatrolSelectActivity picker = open(PatrolSelectActivity.class, pick);
        RecyclerView rows = picker.findViewById(R.id.msgList);
        layout(rows);
        assertEquals(2, rows.getAdapter().getItemCount());
        // Rows keep the order of the list given, so the second row is "Night round".
        assertEquals("Night round", ((android.widget.TextView) rows.getChildAt(1).findViewById(R.id.msgName)).getText().toString());
    }

    @Test
    public void anNfcTagOnThePatrolScreenPostsAClockIn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // installed: its normal permissions (NFC among them) are granted
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
        // Grants every permission that the package info lists as requested, read with
        // GET_PERMISSIONS.
        shadowOf(app).grantPermissions(info.requestedPermissions);
        // 1001's company has the patrol service (engine data)
        LocalServer.await(PatrolWrapper::isPatrolV2Enable);

        // Built by hand instead of through open(), so that newIntent can be called on the
        // controller; it is still added to opened for teardown.
        ActivityController<PatrolActivity> patrol = Robolectric.buildActivity(PatrolActivity.class);
        opened.add(patrol);
        patrol.setup().visible();
        // the tag of the gate, a point of 1001's task J1
        NdefMessage tag = new NdefMessage(NdefRecord.createTextRecord("en", "04A1B2C3"));
        patrol.newIntent(new Intent(NfcAdapter.ACTION_NDEF_DISCOVERED)
                .putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES, new Parcelable[]{tag}));

        // the patrol server lists the gate as clocked in by 1001 (asked again until it does)
        AtomicReference<PatrolTaskDetailResponseBean.Point> gate = new AtomicReference<>();
        // Allows at most one taskDetail request in flight. getAndSet lets only a round that saw
        // false send a request, and onSuccess clears the flag, so the next round asks again while
        // the gate's checktime is still 0.
        AtomicBoolean asking = new AtomicBoolean();
        LocalServer.await(() -> {
            if (gate.get() == null && !asking.getAndSet(true)) {
                HttpSdk.instance().patrolApi().taskDetail("1001", "J1", new JsonCallback<PatrolTaskDetailResponseBean>() {
                    @Override
                    public void onSuccess(PatrolTaskDetailResponseBean task) {
                        // The first point of task J1 is taken as the gate. It is kept only once
                        // checktime is above 0, meaning the clock-in has been recorded.
                        gate.set(task.points.get(0).checktime > 0 ? task.points.get(0) : null);
                        asking.set(false);
                    }
                });
            }
            return gate.get() != null;
        });
        assertNotNull("the tag posted no clock-in", gate.get());
        assertEquals("Gate", gate.get().pointname);
        // The clock-in must be recorded under the logged-in account's own name.
        assertEquals(AccountWrapper.instance().getMyself().name, gate.get().username);
    }
}
