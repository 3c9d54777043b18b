package com.talladex.interphone.member;

import static com.talladex.interphone.media.ChatTestEnv.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixlanex.echat.model.Group;
import com.ixlanex.echat.model.Member;
import com.talladex.interphone.MainActivity;
import com.talladex.interphone.R;
import com.talladex.interphone.bean.event.EventCode;
import com.talladex.interphone.bean.event.EventMessage;
import com.talladex.interphone.bean.event.eventBean.GroupChangeEvent;
import com.talladex.interphone.bean.NewMember;
import com.talladex.interphone.home.help.PocHelper;
import com.talladex.interphone.media.ChatTestEnv;
import com.talladex.interphone.media.GroupConversationListActivity;
import com.talladex.interphone.member.adapter.MembersAdapter;
import com.talladex.interphone.session.SessionMediaActivity;
import com.talladex.interphone.session.SessionModifyActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/**
 * The member list opened from the home screen shows the current group's members and finds one by
 * the name typed; a member picked there is called: the call waits for the answer, and once the
 * engine's other account accepts, the user is in a single-call group with that member. Two members
 * picked make a conversation of three, which its own menu renames and deletes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.talladex.interphone.InterpHone.class)
public class MembersActivityTest {
    private ChatTestEnv env;

    @Before
    public void setUp() throws Exception {
        env = ChatTestEnv.login("1001");
        // the waiting screen plays the call tone
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    @After
    public void tearDown() {
        env.stop();
    }

    static View row(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            TextView text = child.findViewById(R.id.tv_member_name);
            if (text != null && text.getText().toString().startsWith(name)) {
                return child.findViewById(R.id.rl_item);
            }
        }
        return null;
    }

    /** The member list as the home screen's button opens it. */
    private MembersActivity openMembers() {
        MainActivity home = env.open(MainActivity.class, new Intent(env.app, MainActivity.class));
        ChatTestEnv.idle();
        home.findViewById(R.id.iv_book).performClick();
        Intent open = env.nextStarted(home);
        assertEquals(MembersActivity.class.getName(), open.getComponent().getClassName());
        return env.open(MembersActivity.class, open);
    }

    @Test
    public void listsTheGroupsMembersAndCallsThePickedOne() throws Exception {
        MembersActivity members = openMembers();
        RecyclerView list = members.findViewById(R.id.rv_member);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 4 ? true : null);
        List<String> names = new ArrayList<>();
        for (NewMember member : ((MembersAdapter) list.getAdapter()).getData()) {
            names.add(member.getName());
        }
        assertEquals(new HashSet<>(Arrays.asList("Alice", "Bob", "Carol", "Dispatcher")), new HashSet<>(names));

        // the name typed as the list shows it finds the member
        ((EditText) members.findViewById(R.id.et_search)).setText("Bob");
        waitFor(() -> list.getAdapter().getItemCount() == 1 ? true : null);
        waitFor(() -> row(list, "Bob"));
        row(list, "Bob").performClick();
        members.findViewById(R.id.rl_call_pocstar).performClick();
        Intent call = env.nextStarted(members);
        assertEquals(CallWaitingDialogActivity.class.getName(), call.getComponent().getClassName());
        assertEquals(1002, call.getLongExtra("uid", 0));

        CallWaitingDialogActivity waiting = env.open(CallWaitingDialogActivity.class, call);
        // Bob's account accepts: the user is put into a single call with him
        Group group = waitFor(() -> {
            Group current = env.manager.getGroupManager().getCurrentGroup();
            return current != null && current.getGid() != 2001 ? current : null;
        });
        assertTrue(PocHelper.get().isSingleGroup(group));
        // the engine lists the user's partners: Bob alone
        List<Member> partners = env.manager.getGroupManager().getMemberList(group.getGid());
        assertEquals(1, partners.size());
        assertEquals(1002, partners.get(0).getUid());
        waitFor(() -> waiting.isFinishing() ? true : null);
    }

    @Test
    public void conversationOfThreeIsRenamedAndDeletedFromItsMenuAndLeavesTheList() throws Exception {
        MembersActivity members = openMembers();
        RecyclerView list = members.findViewById(R.id.rv_member);
        // (Carol is offline: only online members can be picked)
        waitFor(() -> row(list, "Bob") != null && row(list, "Dispatcher") != null ? true : null);
        row(list, "Bob").performClick();
        row(list, "Dispatcher").performClick();
        members.findViewById(R.id.rl_session).performClick();
        Intent open = waitFor(() -> env.nextStarted(members));
        assertEquals(SessionMediaActivity.class.getName(), open.getComponent().getClassName());
        int sessionId = open.getIntExtra("SessionId", 0);
        assertEquals(3, env.server.getSession(sessionId).members.size());
        SessionMediaActivity chat = env.open(SessionMediaActivity.class, open);

        // its menu renames it
        chat.findViewById(R.id.top_list).performClick();
        View menu = shadowOf(env.app).getLatestPopupWindow().getContentView();
        assertEquals(View.VISIBLE, menu.findViewById(R.id.tv_update_name).getVisibility());
        assertEquals(View.VISIBLE, menu.findViewById(R.id.tv_delete_session).getVisibility());
        menu.findViewById(R.id.tv_update_name).performClick();
        SessionModifyActivity rename = env.open(SessionModifyActivity.class, env.nextStarted(chat));
        ((EditText) rename.findViewById(R.id.et_name)).setText("Night shift");
        rename.findViewById(R.id.rl_confirm).performClick();
        waitFor(() -> "Night shift".equals(env.server.getSession(sessionId).name) ? true : null);

        // the conversation list shows it until its menu deletes it
        GroupConversationListActivity conversations = env.open(GroupConversationListActivity.class,
                new Intent(env.app, GroupConversationListActivity.class).putExtra("gid", 2001L).putExtra("key_is_show_session", true));
        RecyclerView sessions = conversations.findViewById(R.id.gv_session);
        waitFor(() -> sessions.getAdapter() != null && sessions.getAdapter().getItemCount() == 1 ? true : null);
        chat.findViewById(R.id.top_list).performClick();
        shadowOf(env.app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_delete_session).performClick();
        waitFor(() -> env.server.getSession(sessionId) == null && chat.isFinishing() ? true : null);
        waitFor(() -> sessions.getAdapter().getItemCount() == 0 ? true : null);
    }

    @Test
    public void pageWithoutSelectBoxesKeepsThemHiddenAfterAGroupChange() throws Exception {
        MembersActivity members = env.open(MembersActivity.class,
                new Intent(env.app, MembersActivity.class).putExtra("notShowSelectBox", true));
        RecyclerView list = members.findViewById(R.id.rv_member);
        waitFor(() -> row(list, "Bob"));
        EventBus.getDefault().postSticky(new EventMessage<>(EventCode.EVENT_GroupChangeEvent, new GroupChangeEvent()));
        View bob = waitFor(() -> row(list, "Bob"));
        assertEquals(View.INVISIBLE, bob.findViewById(R.id.cb_member).getVisibility());
    }
}
