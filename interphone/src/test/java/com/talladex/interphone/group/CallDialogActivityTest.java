/*
 * Plays out an incoming call from account 1002 to the logged-in account 1001 through ChatTestEnv.
 * invitedByBob has the engine deliver an invite and waits for the home screen to start an
 * activity. It checks that activity is CallDialogActivity, builds it from the intent and checks
 * the caller's name on it. The test refuses once and checks that the user stays in group 2001 and
 * that GroupActivity's call tab lists the caller. It then accepts a second invite and expects a
 * temporary group whose only other member is 1002. Every activity is taken through pause, stop and
 * destroy after use.
 */
package com.talladex.interphone.group;

import static com.talladex.interphone.media.ChatTestEnv.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ixlanex.echat.model.Group;
import com.ixlanex.echat.model.Member;
import com.talladex.interphone.MainActivity;
import com.talladex.interphone.R;
import com.talladex.interphone.media.ChatTestEnv;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.List;

import libechat.EchatEngine;

/**
 * A call invitation from another account of the engine stand-in opens the call dialog over the home
 * screen: refused, the user stays in the group and the call is kept as a record that the group
 * list's call tab shows with the caller's name; accepted, the user is in a temporary group with
 * the caller.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.talladex.interphone.InterpHone.class)
public class CallDialogActivityTest {
    private ChatTestEnv env;

    @Before
    public void setUp() throws Exception {
        env = ChatTestEnv.login("1001");
        // the ringtone plays from the app's raw resources
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    @After
    public void tearDown() {
        env.stop();
    }

    /** Bob invites the user: the home screen opens the call dialog. */
    private ActivityController<CallDialogActivity> invitedByBob(MainActivity home) throws Exception {
        // receiveInvite returns true once the invite from 1002 has been handed to the engine.
        assertTrue(EchatEngine.get().receiveInvite(1002, true, false, ""));
        // nextStarted gives null until the home screen has started an activity, so waitFor polls
        // until the dialog's intent is there.
        Intent invite = waitFor(() -> env.nextStarted(home));
        assertEquals(CallDialogActivity.class.getName(), invite.getComponent().getClassName());
        // Robolectric only records started intents, so the test builds the dialog from that intent
        // itself.
        ActivityController<CallDialogActivity> controller = Robolectric.buildActivity(CallDialogActivity.class, invite).setup();
        assertEquals("Bob", ((TextView) controller.get().findViewById(R.id.tv_user)).getText().toString());
        return controller;
    }

    @Test
    public void invitationRefusedIsListedInTheCallTabAndAcceptedJoinsATemporaryGroup() throws Exception {
        MainActivity home = env.open(MainActivity.class, new Intent(env.app, MainActivity.class));
        ChatTestEnv.idle();

        ActivityController<CallDialogActivity> controller = invitedByBob(home);
        CallDialogActivity dialog = controller.get();
        // cancel_button refuses the call, which must finish the dialog.
        dialog.findViewById(R.id.cancel_button).performClick();
        ChatTestEnv.idle();
        assertTrue(dialog.isFinishing());
        // closing the window stops its 30 s answer timer
        controller.pause().stop().destroy();
        // After a refusal the current group is still 2001, with no temporary group.
        assertEquals(2001, env.manager.getGroupManager().getCurrentGroup().getGid());

        ActivityController<GroupActivity> groupsController = Robolectric.buildActivity(GroupActivity.class).setup();
        GroupActivity groups = groupsController.get();
        // tv_call switches GroupActivity to the call tab, which makes rl_call visible.
        groups.findViewById(R.id.tv_call).performClick();
        ChatTestEnv.idle();
        RecyclerView calls = groups.findViewById(R.id.gv_call);
        assertEquals(View.VISIBLE, groups.findViewById(R.id.rl_call).getVisibility());
        // The list creates rows only after it is measured and laid out; a fixed 480 by 800 area
        // gives it room to bind its first row.
        calls.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        calls.layout(0, 0, 480, 800);
        View row = waitFor(() -> calls.getChildCount() > 0 ? calls.getChildAt(0) : null);
        // The refused call's row shows the caller's name, the same name the dialog showed.
        assertEquals("Bob", ((TextView) row.findViewById(R.id.tv_group_name)).getText().toString());
        groupsController.pause().stop().destroy();

        controller = invitedByBob(home);
        // sure_button accepts the second invite.
        controller.get().findViewById(R.id.sure_button).performClick();
        Group group = waitFor(() -> {
            Group current = env.manager.getGroupManager().getCurrentGroup();
            // The current group can be null while the switch is under way, so it is checked before
            // its type.
            return current != null && current.getType() == Group.GROUP_TEMP ? current : null;
        });
        List<Member> partners = env.manager.getGroupManager().getMemberList(group.getGid());
        assertEquals(1, partners.size());
        // The only member listed is the caller, 1002; the list does not include the user.
        assertEquals(1002, partners.get(0).getUid());
        controller.pause().stop().destroy();
    }
}
