package com.talladex.interphone.media;

import static com.talladex.interphone.media.ChatTestEnv.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galdetia.pocapi.PocApi;
import com.galdetia.pocapi.common.model.EchatMessage;
import com.galdetia.pocapi.common.model.MsgStatusEnum;
import com.galdetia.pocapi.common.utils.DaoUtils;
import com.talladex.interphone.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.List;

import server.pocapi.PocApiServer;

/**
 * Forwarding a group message: the forward screen lists the user's groups; the group picked and
 * confirmed gets the message on the media server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.talladex.interphone.InterpHone.class)
public class GroupListActivityTest {
    private ChatTestEnv env;

    @Before
    public void setUp() throws Exception {
        env = ChatTestEnv.login("1001");
    }

    @After
    public void tearDown() {
        env.stop();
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
    public void messageForwardedToThePickedGroupReachesTheServerForThatGroup() throws Exception {
        PocApi.getMessageManager().sendTextMessage("pass it on", 1001, "Alice", 2001, "Team-A", env.server.getAddress());
        EchatMessage sent = waitFor(() -> {
            // the message is saved on the pool's thread: no record yet gives null
            List<EchatMessage> saved = DaoUtils.getEchatMessageInstance().getTwentyRec(1001, 2001, 0);
            for (EchatMessage message : saved != null ? saved : Collections.<EchatMessage>emptyList()) {
                if ("pass it on".equals(message.getContent()) && message.getStatusEnum() == MsgStatusEnum.success) {
                    return message;
                }
            }
            return null;
        });

        GroupListActivity forward = env.open(GroupListActivity.class, new Intent(env.app, GroupListActivity.class).putExtra("msgId", sent.getId()));
        RecyclerView groups = forward.findViewById(R.id.rv_group);
        waitFor(() -> groupRow(groups, "Team-A") != null ? groupRow(groups, "Team-B") : null).performClick();
        // the confirmation names the group; confirming sends
        TextView to = ShadowDialog.getLatestDialog().findViewById(R.id.tv_text);
        assertEquals("Team-B", to.getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();

        PocApiServer.MediaMessage forwarded = waitFor(() -> {
            for (PocApiServer.MediaMessage kept : env.server.getMediaMessages()) {
                if ("2002".equals(kept.source)) {
                    return kept;
                }
            }
            return null;
        });
        assertEquals("pass it on", forwarded.msg);
        assertEquals("2002", forwarded.source);
        assertEquals(1001, forwarded.from);
        assertTrue(forward.isFinishing());
    }
}
