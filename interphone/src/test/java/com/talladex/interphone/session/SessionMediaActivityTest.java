/*
 * Each test logs in as user 1001 through ChatTestEnv, which supplies the app and a PocApiServer
 * session server. env.open starts screens, and env.nextStarted follows the intents they start the
 * way a user's taps would. waitFor blocks until its lambda returns non-null and hands back that
 * value, so tests can wait on network work done off the main thread. The first test goes from the
 * member picker to the list, then the chat, then a send. The other two create sessions directly
 * through SessionApi and check deletion and which session a send reaches after switching screens.
 */
package com.talladex.interphone.session;

import static com.talladex.interphone.media.ChatTestEnv.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galdetia.pocapi.common.model.EchatSession;
import com.galdetia.pocapi.common.model.MsgStatusEnum;
import com.galdetia.pocapi.session.bean.SessionListBean;
import com.talladex.interphone.R;
import com.talladex.interphone.media.ChatTestEnv;
import com.talladex.interphone.media.GroupConversationListActivity;
import com.talladex.interphone.session.adapter.SessionManagerAdapter;
import com.talladex.interphone.utils.SessionApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.HashSet;

import server.pocapi.PocApiServer;

/**
 * A conversation: created from the conversation list's member picker with two members of the
 * current group, listed, opened, and a text sent in it reaches the session server and is shown.
 * A conversation of two is deleted from the list's long-press popup: it leaves this device's list
 * and stays on the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.talladex.interphone.InterpHone.class)
public class SessionMediaActivityTest {
    /**
     * A fresh environment per test, stopped in tearDown.
     */
    private ChatTestEnv env;

    @Before
    public void setUp() throws Exception {
        env = ChatTestEnv.login("1001");
    }

    @After
    public void tearDown() {
        env.stop();
    }

    /** The row of the member list whose name starts with the name. */
    static View row(RecyclerView list, String name) {
        // Only the rows currently laid out as children are searched, so a member scrolled out of
        // view is not found; a match returns the row's rl_item view, the part that takes the
        // click.
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            TextView text = child.findViewById(R.id.tv_member_name);
            if (text != null && text.getText().toString().startsWith(name)) {
                return child.findViewById(R.id.rl_item);
            }
        }
        return null;
    }

    static EchatSession listed(SessionMediaActivity chat, String text) {
        // Returns the first message in the activity's echatSessionList whose content equals the
        // text, skipping null entries, or null while it is not there yet.
        for (EchatSession message : chat.echatSessionList) {
            if (message != null && text.equals(message.getContent())) {
                return message;
            }
        }
        return null;
    }

    @Test
    public void conversationCreatedWithTwoMembersCarriesATextMessage() throws Exception {
        Intent open = new Intent(env.app, GroupConversationListActivity.class)
                .putExtra("gid", 2001L).putExtra("key_is_show_session", true);
        GroupConversationListActivity conversations =
                env.open(GroupConversationListActivity.class, open);
        // Tapping add starts the member picker, whose intent env.nextStarted returns.
        conversations.findViewById(R.id.rl_session_add).performClick();
        Intent pick = env.nextStarted(conversations);
        assertEquals(SessionMembersActivity.class.getName(), pick.getComponent().getClassName());

        SessionMembersActivity members = env.open(SessionMembersActivity.class, pick);
        RecyclerView list = members.findViewById(R.id.rv_member);
        // The rows appear only after the members load, so the test waits until both names are laid
        // out.
        waitFor(() -> row(list, "Bob") != null && row(list, "Carol") != null ? true : null);
        row(list, "Bob").performClick();
        row(list, "Carol").performClick();
        // On the picker the same rl_session_add id confirms the choice.
        members.findViewById(R.id.rl_session_add).performClick();

        // the session server made the conversation, the picker closed and the list shows it
        waitFor(() -> env.server.getSession(1));
        PocApiServer.Session made = env.server.getSession(1);
        // Compared as sets so member order does not matter: the logged-in 1001 plus the two picked
        // members.
        assertEquals(new HashSet<>(Arrays.asList(1001L, 1002L, 1003L)), new HashSet<>(made.members));
        waitFor(() -> members.isFinishing() ? true : null);
        RecyclerView sessions = conversations.findViewById(R.id.gv_session);
        // The adapter may be set or filled only after the list reloads, so the test waits until it
        // has an item before casting it.
        SessionManagerAdapter adapter = waitFor(() -> sessions.getAdapter() != null && sessions.getAdapter().getItemCount() > 0
                ? (SessionManagerAdapter) sessions.getAdapter() : null);
        SessionListBean.DataBean bean = adapter.getData().get(0);
        // The first session made on this server has id 1.
        assertEquals(1, bean.getSessionId());

        // Calls the click handler directly instead of tapping a row.
        conversations.onItemClick(bean, 0);
        Intent chatIntent = env.nextStarted(conversations);
        assertEquals(SessionMediaActivity.class.getName(), chatIntent.getComponent().getClassName());
        SessionMediaActivity chat = env.open(SessionMediaActivity.class, chatIntent);
        EditText input = chat.findViewById(R.id.et_chat_message);
        input.setText("hello both");
        chat.findViewById(R.id.tv_btn_send).performClick();

        // The message counts as sent once it is in the list and its status is success, not just
        // when it first appears.
        EchatSession sent = waitFor(() -> {
            EchatSession message = listed(chat, "hello both");
            return message != null && message.getStatusEnum() == MsgStatusEnum.success ? message : null;
        });
        assertEquals(1, sent.getSessionId());
        PocApiServer.SessionMessage kept = env.server.getSessionMessages().get(0);
        assertEquals("hello both", kept.msg);
        assertEquals(1, kept.sessionId);
        // The sender recorded by the server is the logged-in user 1001.
        assertEquals(1001, kept.userId);
        // sessionSingle stays false for this conversation of three members.
        assertTrue(chat.sessionSingle == false);
    }

    @Test
    public void conversationOfTwoIsDeletedFromTheListsLongPressPopup() throws Exception {
        // Created through SessionApi with a single other member, so the conversation has two
        // members.
        SessionApi.getSessionApi().addSession(Arrays.asList(1002L));
        waitFor(() -> env.server.getSession(1));
        GroupConversationListActivity conversations = env.open(GroupConversationListActivity.class,
                new Intent(env.app, GroupConversationListActivity.class).putExtra("gid", 2001L).putExtra("key_is_show_session", true));
        RecyclerView sessions = conversations.findViewById(R.id.gv_session);
        // waitFor returns the first row once it is laid out; the long click opens the popup.
        waitFor(() -> sessions.getChildAt(0)).performLongClick();

        // the popup (one row high) offers Delete, not Rename
        View menu = shadowOf(env.app).getLatestPopupWindow().getContentView();
        assertEquals(View.GONE, menu.findViewById(R.id.updateName).getVisibility());
        assertEquals(View.VISIBLE, menu.findViewById(R.id.delete).getVisibility());
        menu.findViewById(R.id.delete).performClick();
        // Deletion asks for confirmation in a dialog before it takes effect.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> sessions.getAdapter().getItemCount() == 0 ? true : null);
        // Only the local list empties: session 1 still exists on the server.
        assertNotNull(env.server.getSession(1));
    }

    @Test
    public void textSentAfterReturningFromAnotherConversationGoesToThisOne() throws Exception {
        // Two sessions, each awaited before the next so they get ids 1 and 2: the first with 1002,
        // the second with 1003.
        SessionApi.getSessionApi().addSession(Arrays.asList(1002L));
        waitFor(() -> env.server.getSession(1));
        SessionApi.getSessionApi().addSession(Arrays.asList(1003L));
        waitFor(() -> env.server.getSession(2));
        // Built as a controller so the test can drive this screen's lifecycle by hand.
        ActivityController<SessionMediaActivity> first = Robolectric.buildActivity(SessionMediaActivity.class,
                new Intent(env.app, SessionMediaActivity.class).putExtra("SessionId", 1).putExtra("SessionTitle", "Bob")).setup();
        // Paused and stopped as if covered, then session 2's screen is opened on top of it.
        first.pause().stop();
        env.open(SessionMediaActivity.class,
                new Intent(env.app, SessionMediaActivity.class).putExtra("SessionId", 2).putExtra("SessionTitle", "Carol"));
        // Restarted and resumed as on returning; the send must go to session 1, not to session 2
        // opened in between.
        first.restart().resume();
        ((EditText) first.get().findViewById(R.id.et_chat_message)).setText("back to Bob");
        first.get().findViewById(R.id.tv_btn_send).performClick();
        // Waits until the server holds any message; only the first one is checked.
        waitFor(() -> env.server.getSessionMessages().isEmpty() ? null : true);
        assertEquals(1, env.server.getSessionMessages().get(0).sessionId);
        // This controller is closed by the test itself because it was built outside env.open.
        first.pause().stop().destroy();
    }
}
