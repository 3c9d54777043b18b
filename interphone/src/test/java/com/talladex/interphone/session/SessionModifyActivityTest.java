/*
 * Creates a session with members 1002 and 1003 through SessionApi, reads the name the server gave
 * it, and opens SessionModifyActivity with that id and name. Confirming the name unchanged must
 * only show the name_re toast and leave the screen open. A new name with spaces around it must
 * reach the server trimmed, after which the activity finishes.
 */
package com.talladex.interphone.session;

import static com.talladex.interphone.media.ChatTestEnv.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.talladex.interphone.R;
import com.talladex.interphone.media.ChatTestEnv;
import com.talladex.interphone.utils.SessionApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/**
 * Renaming a conversation: the name shown unchanged is refused without asking the server; a new
 * name is set on the session server and the screen closes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.talladex.interphone.InterpHone.class)
public class SessionModifyActivityTest {
    private ChatTestEnv env;

    @Before
    public void setUp() throws Exception {
        env = ChatTestEnv.login("1001");
    }

    @After
    public void tearDown() {
        env.stop();
    }

    @Test
    public void unchangedNameIsRefusedAndANewOneIsSetOnTheServer() throws Exception {
        SessionApi.getSessionApi().addSession(Arrays.asList(1002L, 1003L));
        // The name is whatever the server chose; null while the session does not exist keeps
        // waitFor waiting.
        String made = waitFor(() -> env.server.getSession(1) != null ? env.server.getSession(1).name : null);

        SessionModifyActivity rename = env.open(SessionModifyActivity.class, new android.content.Intent(env.app, SessionModifyActivity.class)
                        .putExtra("SessionId", 1).putExtra("SessionName", made));
        EditText name = rename.findViewById(R.id.et_name);
        assertEquals(made, name.getText().toString());
        rename.findViewById(R.id.rl_confirm).performClick();
        // Runs pending main-looper work so the toast exists before it is read.
        ChatTestEnv.idle();
        assertEquals(rename.getString(R.string.name_re), ShadowToast.getTextOfLatestToast());
        assertFalse(rename.isFinishing());

        // The spaces around the name are dropped before it is sent, as the expected "Night shift"
        // shows.
        name.setText("  Night shift ");
        rename.findViewById(R.id.rl_confirm).performClick();
        waitFor(() -> "Night shift".equals(env.server.getSession(1).name) ? true : null);
        waitFor(() -> rename.isFinishing() ? true : null);
    }
}
