/*
 * Runs the large variant's group screens against a local platform server, with account 1001 logged
 * in and the home screen open before each test. One test checks that the "+" menu icon, its two
 * rows, and home tiles of types 3 and 9 appear for 1001 and disappear after logging in as 1003.
 * Another creates a group on the creation screen, waits for it in the group list, joins it there,
 * and waits for its name on the home screen. A third reads an invite code for group 203 through
 * the HTTP API and joins with it. Every server reply is asynchronous, so each step waits through
 * LocalServer.await before asserting.
 */
package com.galdetia.pocstar.large.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.hardware.camera2.CameraManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galdetia.pocstar.common.bean.entity.MenuMainEntity;
import com.galdetia.pocstar.common.biz.wrapper.GroupWrapper;
import com.galdetia.pocstar.common.biz.wrapper.LoginWrapper;
import com.galdetia.pocstar.common.presenter.LoggedInClient;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.ui.adapter.MainPageAdapter;
import com.galdetia.pocstar.network.HttpSdk;
import com.galdetia.pocstar.network.LocalServer;
import com.galdetia.pocstar.network.body.BodyGroup;
import com.galdetia.pocstar.network.callback.JsonCallback;
import com.ixlanex.slclient.Types;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import server.pocapi.PocApiServer;

/**
 * The groups screen of the large variant with the platform server of stubs/: its "+" menu follows
 * the company's user-created groups service, as the home screen's video and patrol tiles follow
 * theirs, and its rows show their labels and open their screens; a group made on the creation
 * screen is listed and, joined there, named on the home screen; a group's invite code joins it.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupActivityTest {
    /**
     * Each test gets its own platform server, stopped in teardown after the client.
     */
    private PocApiServer server;
    /**
     * The home screen stays open so that tests can check how it reacts to changes made on other
     * screens.
     */
    private MainActivity main;

    @Before
    public void logInAndOpenTheHomeScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Registers one camera, "0", with Robolectric's CameraManager before the home screen
        // opens.
        shadowOf((CameraManager) app.getSystemService(Context.CAMERA_SERVICE)).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        server = LoggedInClient.platform();
        main = LoggedInClient.openHome();
    }

    @After
    public void stop() {
        LoggedInClient.stop();
        server.stop();
    }

    /**
     * Lays the list out at 480x800 and returns the first visible row whose group name equals name.
     * It returns null if no row within that area has the name yet, so it can be used as a wait
     * condition.
     */
    private static View row(RecyclerView list, String name) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView tv = list.getChildAt(i).findViewById(R.id.tv_group_name);
            if (tv != null && name.contentEquals(tv.getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The menu types of the home screen's tiles. */
    private List<Integer> homeMenu() {
        // Reads tile types from the adapter's data, not its views, so tiles outside the laid-out
        // area still count.
        List<Integer> types = new ArrayList<>();
        for (MenuMainEntity entity : ((MainPageAdapter) ((RecyclerView) main.findViewById(R.id.recycler)).getAdapter()).getAllData()) {
            types.add(entity.menuType);
        }
        return types;
    }

    @Test
    public void theSwitchedScreensFollowTheCompanysServices() throws Exception {
        // 1001's company has video, patrol and user-created groups
        assertTrue(homeMenu().contains(3));
        // Both tile types are present for 1001 before the screen changes.
        assertTrue(homeMenu().contains(9));
        GroupActivity groups = Robolectric.buildActivity(GroupActivity.class).setup().get();
        // The "+" icon is shown only when the company has user-created groups.
        assertEquals(View.VISIBLE, groups.findViewById(R.id.imgRight).getVisibility());
        tapMenuRow(groups, R.id.llCreateGroup, "Create group", CreateGroupActivity.class);
        tapMenuRow(groups, R.id.llJoinGroup, "Join group", JoinGroupByTokenActivity.class);

        // 1003's company has none of them
        assertTrue(LoginWrapper.instance().accountLogin("1003", "123456"));
        // Logging in as another account updates the open screens asynchronously, so the test waits
        // until the icon is hidden.
        LocalServer.await(() -> groups.findViewById(R.id.imgRight).getVisibility() == View.GONE);
        assertEquals(View.GONE, groups.findViewById(R.id.imgRight).getVisibility());
        // The home tiles follow the same account change, and both types are dropped.
        assertFalse(homeMenu().contains(3));
        assertFalse(homeMenu().contains(9));
    }

    @Test
    public void aCreatedGroupIsListedAndJoinedThereItIsTheHomeScreensGroup() throws Exception {
        GroupActivity groups = Robolectric.buildActivity(GroupActivity.class).setup().get();
        // For 1001 the group pager is shown.
        assertEquals(View.VISIBLE, groups.findViewById(R.id.vpGroup).getVisibility());

        CreateGroupActivity create = Robolectric.buildActivity(CreateGroupActivity.class).setup().get();
        ((EditText) create.findViewById(R.id.etName)).setText("Harbour watch");
        // The right title action submits the new group, and the screen finishes once the server
        // answers.
        create.findViewById(R.id.tvRight).performClick();
        LocalServer.await(create::isFinishing);
        assertTrue(create.isFinishing());

        RecyclerView list = groups.findViewById(R.id.gv_group_list);
        // The group list on the screen already open must pick up the new group without being
        // rebuilt.
        LocalServer.await(() -> row(list, "Harbour watch") != null);
        row(list, "Harbour watch").findViewById(R.id.vgJoinGroup).performClick();
        // Joining from the list changes the current group, which the home screen shows by name.
        LocalServer.await(() -> "Harbour watch".equals(((TextView) main.findViewById(R.id.tvGroupName)).getText().toString()));
        assertEquals("Harbour watch", ((TextView) main.findViewById(R.id.tvGroupName)).getText().toString());
        // The current group's creator is the logged-in account, 1001.
        assertEquals(1001L, GroupWrapper.instance().getCurrentGroup(true).creator);
    }

    @Test
    public void aGroupsInviteCodeJoinsIt() throws Exception {
        // the code a member of "Night shift" reads off its group
        AtomicReference<String> code = new AtomicReference<>();
        // The invite code is fetched over the HTTP API, and the callback stores it for the wait
        // below.
        HttpSdk.instance().groupApi().getToken(new BodyGroup.BodyGroupToken(203), new JsonCallback<String>() {
            @Override
            public void onSuccess(String data) {
                code.set(data);
            }
        });
        LocalServer.await(() -> code.get() != null);
        // The code has six characters.
        assertEquals(6, code.get().length());

        JoinGroupByTokenActivity join = Robolectric.buildActivity(JoinGroupByTokenActivity.class).setup().get();
        ((EditText) join.findViewById(R.id.etToken)).setText(code.get());
        join.findViewById(R.id.tvRight).performClick();
        // Both conditions must hold: the client knows group 203 and the join screen has finished.
        LocalServer.await(() -> GroupWrapper.instance().getGroup(203) != null && join.isFinishing());
        Types.Group joined = GroupWrapper.instance().getGroup(203);
        assertNotNull(joined);
        assertEquals("Night shift", joined.name);
        assertTrue(join.isFinishing());
    }

    /**
     * Opens the "+" popup and checks one row: it is laid out with nonzero height and its first
     * child carries the label. Tapping the row must dismiss the popup and start the given
     * activity.
     */
    private static void tapMenuRow(GroupActivity groups, int row, String label, Class<?> opens) {
        groups.findViewById(R.id.imgRight).performClick();
        // The shadow returns the most recently shown popup, which is the one just opened by the
        // icon.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        ViewGroup item = menu.getContentView().findViewById(row);
        assertTrue(item.getMeasuredHeight() > 0);
        assertEquals(label, ((TextView) item.getChildAt(0)).getText().toString());
        item.performClick();
        assertFalse(menu.isShowing());
        // Clicking the row starts the named activity, which the shadow records as the next started
        // intent.
        assertEquals(opens.getName(), shadowOf(groups).getNextStartedActivity().getComponent().getClassName());
    }
}
