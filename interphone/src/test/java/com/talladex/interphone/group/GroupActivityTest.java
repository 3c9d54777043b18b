package com.talladex.interphone.group;

import static com.talladex.interphone.group.LoggedInTestEnv.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixlanex.echat.api.handler.EchatWatchGroupListener;
import com.talladex.interphone.R;
import com.talladex.interphone.bean.OperationWatchGroupBean;
import com.talladex.interphone.bean.WatchGroupBean;
import com.talladex.interphone.bean.event.EventCode;
import com.talladex.interphone.bean.event.EventMessage;
import com.talladex.interphone.home.adapter.GroupListAdapter;
import com.talladex.interphone.home.help.PocHelper;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The group list: a tap on a group's row joins it (and closes the list), a tap on another row's
 * monitor button watches that group, a second tap stops watching it, the watch-all button watches
 * and stops all; all through the PTT engine stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupActivityTest {
    private LoggedInTestEnv env;

    @Before
    public void setUp() throws Exception {
        env = new LoggedInTestEnv("1001");
        // the home screen passes the engine's watch results on to the screens as it does
        env.manager.getGroupManager().addWatchGroupListener(new EchatWatchGroupListener() {
            @Override
            public void onWatchGroupResult(long gid) {
            }

            @Override
            public void onWatchGroupEx(long count, long[] gids) {
                EventBus.getDefault().postSticky(new EventMessage<>(EventCode.EVENT_onWatchGroupEx, new WatchGroupBean(count, gids)));
            }

            @Override
            public void onGetWatchGroupResult(long num, long[] gids) {
                EventBus.getDefault().postSticky(new EventMessage<>(EventCode.EVENT_onGetWatchGroupResult, new WatchGroupBean(num, gids)));
            }

            @Override
            public void onAddWatchGroupResult(long[] added, long addedCount, long[] gids, long count) {
                EventBus.getDefault().postSticky(new EventMessage<>(EventCode.EVENT_onAddWatchGroupResult, new OperationWatchGroupBean(added, addedCount, gids, count)));
            }

            @Override
            public void onRemoveWatchGroupResult(long[] removed, long removedCount, long[] gids, long count) {
                EventBus.getDefault().postSticky(new EventMessage<>(EventCode.EVENT_onRemoveWatchGroupResult, new OperationWatchGroupBean(removed, removedCount, gids, count)));
            }
        });
    }

    @After
    public void tearDown() {
        env.stop();
    }

    /** The row of the group in the list (laid out as the screen shows it). */
    private static View row(GroupActivity activity, long gid) {
        RecyclerView list = activity.findViewById(R.id.gv_group_fixation);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        GroupListAdapter adapter = (GroupListAdapter) list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getData().get(i).getGid() == gid) {
                return list.findViewHolderForAdapterPosition(i).itemView;
            }
        }
        throw new AssertionError("no row for group " + gid);
    }

    @Test
    public void tapOnAGroupJoinsItAndTheMonitorButtonWatchesAnother() throws Exception {
        assertEquals(2001, env.manager.getGroupManager().getCurrentGroup().getGid());
        ActivityController<GroupActivity> controller = Robolectric.buildActivity(GroupActivity.class).setup();
        GroupActivity activity = controller.get();

        row(activity, 2002).findViewById(R.id.rl_item).performClick();
        waitFor(() -> env.manager.getGroupManager().getCurrentGroup().getGid() == 2002 ? true : null);
        assertTrue(activity.isFinishing());
        controller.destroy();

        controller = Robolectric.buildActivity(GroupActivity.class).setup();
        final GroupActivity activity2 = controller.get();
        activity = activity2;
        assertFalse(PocHelper.get().isWatchGroup(2001));
        row(activity, 2001).findViewById(R.id.iv_group_listener_click).performClick();
        waitFor(() -> PocHelper.get().isWatchGroup(2001) ? true : null);
        // the row shows the group as watched
        waitFor(() -> row(activity2, 2001).findViewById(R.id.iv_group_listener).isSelected() ? true : null);
        assertEquals(2002, env.manager.getGroupManager().getCurrentGroup().getGid());

        row(activity, 2001).findViewById(R.id.iv_group_listener_click).performClick();
        waitFor(() -> PocHelper.get().isWatchGroup(2001) ? null : true);

        // the watch-all button watches every group, a second tap stops them all: none is shown watched
        View all = activity.findViewById(R.id.is_watchGroup);
        all.performClick();
        waitFor(() -> all.isSelected() && row(activity2, 2002).findViewById(R.id.iv_group_listener).isSelected() ? true : null);
        assertTrue(PocHelper.get().isWatchGroup(2001) && PocHelper.get().isWatchGroup(2002));
        all.performClick();
        waitFor(() -> PocHelper.get().isWatchGroup(2001) || PocHelper.get().isWatchGroup(2002) ? null : true);
        assertFalse(all.isSelected());
        assertFalse(row(activity, 2001).findViewById(R.id.iv_group_listener).isSelected());
        assertFalse(row(activity, 2002).findViewById(R.id.iv_group_listener).isSelected());
        controller.destroy();

        // the engine keeps the last group for the next login: back to the account's first group
        env.manager.getGroupManager().joinGroup(2001);
        waitFor(() -> env.manager.getGroupManager().getCurrentGroup().getGid() == 2001 ? true : null);
    }
}
