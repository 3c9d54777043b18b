package com.talladex.interphone.media;

import static com.talladex.interphone.media.ChatTestEnv.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galdetia.pocapi.common.model.EchatMessage;
import com.galdetia.pocapi.common.model.MsgDirectionEnum;
import com.galdetia.pocapi.common.model.MsgStatusEnum;
import com.galdetia.pocapi.common.model.MsgTypeEnum;
import com.ixlanex.echat.notice.EchatNoticeSender;
import com.talladex.interphone.MainActivity;
import com.talladex.interphone.R;
import com.talladex.interphone.media.help.UnReadMsgManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;

import server.pocapi.PocApiServer;

/**
 * The group chat: opened from the home screen for the current group, a text typed and sent goes to
 * the media server and is listed; a message of another member that the server pushes (the engine's
 * multimedia broadcast, which the home screen's PushJsonReceiver takes) is listed too. A message of
 * another group is counted unread (the dot beside the list icon) until that group is picked in the
 * conversation list, which shows it in the chat.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.talladex.interphone.InterpHone.class)
public class GroupMediaActivityTest {
    private ChatTestEnv env;

    @Before
    public void setUp() throws Exception {
        env = ChatTestEnv.login("1001");
    }

    @After
    public void tearDown() {
        env.stop();
    }

    static String push(long from, String fromName, long gid, String uuid, String text) {
        return "{\"from\":" + from + ",\"from_name\":\"" + fromName + "\",\"source\":\"" + gid
                + "\",\"source_flag\":1,\"source_name\":\"Team-A\",\"uuid\":\"" + uuid
                + "\",\"msg_type\":1,\"msg\":\"" + text + "\",\"send_time\":" + System.currentTimeMillis() + "}";
    }

    static EchatMessage listed(GroupMediaActivity chat, String text) {
        if (chat.messageListAdapter == null) {
            return null;
        }
        for (EchatMessage message : chat.echatMessagesList) {
            if (message != null && text.equals(message.getContent())) {
                return message;
            }
        }
        return null;
    }

    @Test
    public void textSentFromTheGroupChatIsListedAndAPushedMessageAppears() throws Exception {
        MainActivity home = env.open(MainActivity.class, new Intent(env.app, MainActivity.class));
        ChatTestEnv.idle();
        home.findViewById(R.id.rl_message).performClick();
        Intent intent = env.nextStarted(home);
        assertNotNull(intent);
        assertEquals(GroupMediaActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(2001, intent.getLongExtra("gid", 0));

        final GroupMediaActivity chat = env.open(GroupMediaActivity.class, intent);
        waitFor(() -> chat.messageListAdapter);
        EditText input = chat.findViewById(R.id.et_chat_message);
        input.setText("hello team");
        chat.findViewById(R.id.tv_btn_send).performClick();

        EchatMessage sent = waitFor(() -> {
            EchatMessage message = listed(chat, "hello team");
            return message != null && message.getStatusEnum() == MsgStatusEnum.success ? message : null;
        });
        assertEquals(MsgDirectionEnum.Out, sent.getDirectionEnum());
        PocApiServer.MediaMessage kept = env.server.getMediaMessages().get(0);
        assertEquals("hello team", kept.msg);
        assertEquals("2001", kept.source);
        assertEquals(1001, kept.from);
        assertEquals("", input.getText().toString());

        // the engine broadcasts what the media server pushes; the home screen registered PushJsonReceiver
        EchatNoticeSender.notifyMultimediaMessage(push(1002, "Bob", 2001, "u-bob-1", "hi from Bob"));
        EchatMessage received = waitFor(() -> listed(chat, "hi from Bob"));
        assertEquals(MsgDirectionEnum.In, received.getDirectionEnum());
        assertEquals("Bob", received.getFromName());
        assertEquals(2, chat.messageListAdapter.getItemCount());

        // voice mode: held record button records through the engine, released it goes to the media server
        chat.findViewById(R.id.iv_input_type).performClick();
        View record = chat.findViewById(R.id.btn_audio_record);
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        ChatTestEnv.idle();
        Thread.sleep(1100);
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
        EchatMessage voice = waitFor(() -> {
            for (EchatMessage message : chat.echatMessagesList) {
                if (message.getTypeEnum() == MsgTypeEnum.audio && message.getStatusEnum() == MsgStatusEnum.success) {
                    return message;
                }
            }
            return null;
        });
        assertEquals(1000, voice.getAudioAttachment().getDuration());
        PocApiServer.MediaMessage kept2 = env.server.getMediaMessages().get(1);
        assertEquals("2001", kept2.source);
        assertEquals(".amr", kept2.fileType);
        assertTrue(new String(kept2.file).startsWith("#!AMR"));

        // a second clip is sent with its own recording; the first keeps its file
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        ChatTestEnv.idle();
        Thread.sleep(700);
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
        waitFor(() -> env.server.getMediaMessages().size() == 3 ? true : null);
        assertTrue(new File(voice.getAudioAttachment().getPath()).exists());
    }

    static View groupRow(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.tv_group_name);
            if (text != null && name.equals(text.getText().toString())) {
                return list.getChildAt(i).findViewById(R.id.rl_item);
            }
        }
        return null;
    }

    @Test
    public void messageOfAnotherGroupCountsUnreadUntilThatGroupIsOpenedFromTheList() throws Exception {
        env.open(MainActivity.class, new Intent(env.app, MainActivity.class));
        ChatTestEnv.idle();
        final GroupMediaActivity chat = env.open(GroupMediaActivity.class, new Intent(env.app, GroupMediaActivity.class).putExtra("gid", 2001L));
        waitFor(() -> chat.messageListAdapter);
        View dot = chat.findViewById(R.id.top_red_dot);
        assertEquals(View.GONE, dot.getVisibility());

        EchatNoticeSender.notifyMultimediaMessage(push(9000, "Dispatcher", 2002, "u-disp-1", "to Team-B"));
        waitFor(() -> UnReadMsgManager.get().getUnReadMsgs().containsKey(2002L) ? true : null);
        assertEquals(1, UnReadMsgManager.get().getUnReadMsgs().get(2002L).size());
        assertNull(listed(chat, "to Team-B"));
        assertEquals(View.VISIBLE, dot.getVisibility());

        // the list icon opens the conversation list; picking Team-B shows its messages here
        chat.findViewById(R.id.top_list).performClick();
        Intent open = env.nextStarted(chat);
        assertEquals(GroupConversationListActivity.class.getName(), open.getComponent().getClassName());
        GroupConversationListActivity list = env.open(GroupConversationListActivity.class, open);
        RecyclerView groups = list.findViewById(R.id.gv_group_fixation);
        waitFor(() -> groupRow(groups, "Team-B")).performClick();
        assertTrue(list.isFinishing());

        EchatMessage shown = waitFor(() -> listed(chat, "to Team-B"));
        assertEquals("Dispatcher", shown.getFromName());
        assertEquals(2002, GroupMediaActivity.getCurrentGid());
        assertFalse(UnReadMsgManager.get().getUnReadMsgs().containsKey(2002L));
        assertEquals(View.GONE, dot.getVisibility());
    }

    @Test
    public void textSentAfterReturningFromTheMissedCallsScreenGoesToThisGroup() throws Exception {
        ActivityController<GroupMediaActivity> first = Robolectric.buildActivity(GroupMediaActivity.class,
                new Intent(env.app, GroupMediaActivity.class).putExtra("gid", 2001L)).setup();
        waitFor(() -> first.get().messageListAdapter);
        first.pause().stop();
        env.open(MiscallRemindMediaActivity.class, new Intent(env.app, MiscallRemindMediaActivity.class));
        first.restart().resume();
        ((EditText) first.get().findViewById(R.id.et_chat_message)).setText("back to Team-A");
        first.get().findViewById(R.id.tv_btn_send).performClick();
        waitFor(() -> env.server.getMediaMessages().isEmpty() ? null : true);
        assertEquals("2001", env.server.getMediaMessages().get(0).source);
        first.pause().stop().destroy();
    }
}
