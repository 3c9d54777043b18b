/*
 * Opens ChatActivity in group mode for a logged-in client and follows one typed message end to
 * end. It is sent to a local PocApiServer set as the media address, and the test waits until the
 * server has the message and the stored row has left the sending state. It then checks the row
 * shown in the list, the server's record, and the database row. The second test follows the record
 * button to MsgListActivity and compares its group page with GroupWrapper's group list.
 */
package com.galdetia.pocstar.large.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.Utils;
import com.galdetia.pocstar.common.base.PocBaseApplication;
import com.galdetia.pocstar.common.biz.wrapper.GroupWrapper;
import com.galdetia.pocstar.common.biz.wrapper.MediaWrapper;
import com.galdetia.pocstar.common.presenter.LoggedInClient;
import com.galdetia.pocstar.db.enumerate.MsgModeEnum;
import com.galdetia.pocstar.db.model.MsgEntity;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.network.HttpSdk;
import com.galdetia.pocstar.network.LocalServer;
import com.galdetia.pocstar.network.ServerOption;

import server.pocapi.PocApiServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The group chat screen of a logged-in account of the SDK client stand-in: a text typed and sent
 * reaches the media server addressed to the current group and is kept and shown as sent; its
 * record button opens the message list on the user's groups.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

    @After
    public void stopClient() {
        // Stops the client that each test starts, so the next test begins without a logged-in
        // client.
        LoggedInClient.stop();
    }

    /**
     * A RecyclerView only creates child rows once it is measured and laid out, which never happens
     * on its own here, so a fixed 480x800 pass is forced.
     */
    private static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
    }

    @Test
    public void aTypedTextIsSentToTheCurrentGroup() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        // The app status is set to normal before any activity is built.
        PocBaseApplication.APP_STATUS = PocBaseApplication.APP_STATUS_NORMAL;
        LoggedInClient.start();
        // Clears stored messages, so get(0) and the size check below can only refer to this test's
        // message.
        MediaWrapper.instance().daoSession().getMsgEntityDao().deleteAll();
        PocApiServer server = new PocApiServer().start();
        try {
            ServerOption option = new ServerOption();
            // Points the HTTP SDK's media traffic at the local server, so the chat's send reaches
            // it.
            option.media = server.getAddress();
            HttpSdk.instance().init(option);

            ChatActivity chat = Robolectric.buildActivity(ChatActivity.class,
                    new Intent(app, ChatActivity.class).putExtra("type", MsgModeEnum.GROUP.getValue())).setup().get();
            ((EditText) chat.findViewById(R.id.etInput)).setText("meet at gate 3");
            chat.findViewById(R.id.tvSend).performClick();
            RecyclerView list = chat.findViewById(R.id.recycler);
            layOut(list);
            // The send completes asynchronously. The wait ends only when the server has a message
            // and the stored row's state is no longer STATE_SENDING.
            LocalServer.await(() -> !server.getMediaMessages().isEmpty() && MediaWrapper.instance().daoSession().getMsgEntityDao()
                    .loadAll().get(0).state != MsgEntity.STATE_SENDING);
            // the open chat shows the answer: the row is no longer "Sending…"
            layOut(list);
            assertEquals("", ((TextView) list.getChildAt(0).findViewById(R.id.tvState)).getText().toString());

            // The server's copy must name "201" as its source.
            assertEquals("201", server.getMediaMessages().get(0).source);
            // Clears the session cache so the row is re-read from the database.
            MediaWrapper.instance().daoSession().clear();
            List<MsgEntity> stored = MediaWrapper.instance().daoSession().getMsgEntityDao().loadAll();
            assertEquals(1, stored.size());
            assertEquals("meet at gate 3", stored.get(0).msgContent);
            assertEquals(MsgEntity.STATE_SUCCESS, stored.get(0).state);
            // The stored message id is the uuid the server gave it, which links the local row to
            // the server's record.
            assertEquals(server.getMediaMessages().get(0).uuid, stored.get(0).msgId);
        } finally {
            // The server is stopped even if an assertion fails.
            server.stop();
        }
    }

    @Test
    public void theRecordButtonOpensTheMessageListOnTheGroups() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        PocBaseApplication.APP_STATUS = PocBaseApplication.APP_STATUS_NORMAL;
        LoggedInClient.start();
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class,
                new Intent(app, ChatActivity.class).putExtra("type", MsgModeEnum.GROUP.getValue())).setup().get();
        // The record button starts MsgListActivity, and the shadow captures the started intent
        // instead of launching it.
        chat.findViewById(R.id.layoutRight).performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(MsgListActivity.class.getName(), opened.getComponent().getClassName());

        // The list screen is built from that same intent, so it sees the extras the chat screen
        // passed.
        MsgListActivity list = Robolectric.buildActivity(MsgListActivity.class, opened).setup().get();
        ViewPager pages = list.findViewById(R.id.vpMember);
        assertEquals(0, pages.getCurrentItem());
        RecyclerView groups = pages.findViewById(R.id.recycler);
        // The first page's list must hold exactly as many rows as GroupWrapper has groups.
        assertEquals(GroupWrapper.instance().getGroupList().size(), groups.getAdapter().getItemCount());
    }
}
