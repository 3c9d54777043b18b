package com.talladex.interphone.group;

import static com.talladex.interphone.group.LoggedInTestEnv.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.talladex.interphone.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * An incoming call that the user rejects is kept as a call record, which the group list's call tab
 * then shows with the caller's name.
 */
@RunWith(RobolectricTestRunner.class)
public class CallDialogActivityTest {
    private LoggedInTestEnv env;

    @Before
    public void setUp() throws Exception {
        env = new LoggedInTestEnv("1001");
        // the ringtone plays from the app's raw resources
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    @After
    public void tearDown() {
        env.stop();
    }

    @Test
    public void rejectedCallIsListedInTheCallTab() throws Exception {
        Intent invite = new Intent(env.app, CallDialogActivity.class).putExtra("uid", 1002L).putExtra("invite_id", 7L);
        ActivityController<CallDialogActivity> controller = Robolectric.buildActivity(CallDialogActivity.class, invite).setup();
        CallDialogActivity dialog = controller.get();
        assertEquals("Bob", ((TextView) dialog.findViewById(R.id.tv_user)).getText().toString());

        dialog.findViewById(R.id.cancel_button).performClick();
        LoggedInTestEnv.idle();
        assertTrue(dialog.isFinishing());
        // closing the window stops its 30 s answer timer
        controller.pause().stop().destroy();

        GroupActivity groups = Robolectric.buildActivity(GroupActivity.class).setup().get();
        groups.findViewById(R.id.tv_call).performClick();
        LoggedInTestEnv.idle();
        RecyclerView calls = groups.findViewById(R.id.gv_call);
        assertEquals(View.VISIBLE, groups.findViewById(R.id.rl_call).getVisibility());
        calls.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        calls.layout(0, 0, 480, 800);
        View row = waitFor(() -> calls.getChildCount() > 0 ? calls.getChildAt(0) : null);
        assertEquals("Bob", ((TextView) row.findViewById(R.id.tv_group_name)).getText().toString());
    }
}
