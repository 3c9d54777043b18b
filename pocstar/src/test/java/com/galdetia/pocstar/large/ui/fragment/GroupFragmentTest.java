/*
 * Before each test, binds a real SLPocService in-process through Robolectric, starts the client
 * SDK and logs in as 1001; after each test it destroys the SDK. The test hosts GroupFragment in a
 * bare FragmentActivity and measures and lays out its RecyclerView itself at 480×800 before
 * reading rows, and again after a switch so the rebound rows show the new selection. await polls
 * the main looper until a group condition holds, and row finds a laid-out row by its group name.
 */
package com.galdetia.pocstar.large.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.common.biz.wrapper.GroupWrapper;
import com.galdetia.pocstar.common.biz.wrapper.LoginWrapper;
import com.galdetia.pocstar.common.biz.wrapper.SLPocWrapper;
import com.galdetia.pocstar.large.R;
import com.ixlanex.slclient.SLPocService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

/**
 * The groups page of the large screens against the SDK client stand-in: it lists the user's groups
 * with the current one marked, and tapping another group switches to it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class GroupFragmentTest {

    @Before
    public void startClientAndLogIn() {
        Application app = RuntimeEnvironment.getApplication();
        // A plain activity serves only as the context passed to initClientSdk.
        Activity splash = Robolectric.buildActivity(Activity.class).setup().get();
        SLPocWrapper.copyConfig(app, false);
        SLPocService service = Robolectric.buildService(SLPocService.class).create().get();
        // Registers the service's binder, so the application's bindService connects to this
        // in-process service instance.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, SLPocService.class), service.onBind(null));
        AtomicBoolean connected = new AtomicBoolean();
        // The callback removes itself on its first call and records whether the client came
        // online.
        SLPocWrapper.setClientCallback(online -> {
            SLPocWrapper.removeClientCallback();
            connected.set(online);
        });
        SLPocWrapper.initClientSdk(splash);
        // Idling the main looper delivers the bind and the connection callback before the flag is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(connected.get());
        assertTrue(LoginWrapper.instance().accountLogin("1001", "123456"));
        // After login, group 201 is expected to be current before any test runs.
        await(() -> GroupWrapper.instance().getCurrentGroupGid(true) == 201);
    }

    @After
    public void stopClient() {
        SLPocWrapper.destroyClientSdk();
    }

    private static void await(BooleanSupplier condition) {
        // Up to 500 polls with 10 ms sleeps, about five seconds in all; each poll first runs what
        // is queued on the main looper.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // A final idle and assert, so a timeout fails with an AssertionError instead of returning
        // quietly.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(condition.getAsBoolean());
    }

    private static View row(RecyclerView list, String name) {
        // Only attached child views are searched, so the list must have been laid out large enough
        // to hold the row; a missing row throws.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView tv = row.findViewById(R.id.tv_group_name);
            // contentEquals because getText returns a CharSequence, not a String.
            if (tv != null && name.contentEquals(tv.getText())) {
                return row;
            }
        }
        throw new AssertionError("no row " + name);
    }

    @Test
    public void listsTheGroupsAndSwitchesToTheTappedOne() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GroupFragment fragment = GroupFragment.newInstance();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView list = fragment.requireView().findViewById(R.id.gv_group_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        // One row per group in the wrapper's list.
        assertEquals(GroupWrapper.instance().getGroupList().size(), list.getAdapter().getItemCount());
        String current = GroupWrapper.instance().getCurrentGroup().name;
        assertEquals(View.VISIBLE, row(list, current).findViewById(R.id.ivSelected).getVisibility());

        // Tapping the Logistics row's join area is expected to make group 202 current.
        row(list, "Logistics").findViewById(R.id.vgJoinGroup).performClick();
        await(() -> GroupWrapper.instance().getCurrentGroupGid(true) == 202);
        // Laid out again so the visible rows rebind to the new current group.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        assertEquals(View.VISIBLE, row(list, "Logistics").findViewById(R.id.ivSelected).getVisibility());
        // The old group's marker is INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, row(list, current).findViewById(R.id.ivSelected).getVisibility());
    }
}
