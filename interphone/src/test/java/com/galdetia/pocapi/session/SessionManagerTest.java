/*
 * Exercises SessionManager and SessionApi against a local PocApiServer and the local EchatSession
 * table. A session is created through addSession, one member sends a text and an image into it,
 * and the other fetches offline session messages and must end with both, the picture downloaded in
 * full. Further tests check that a send to a session id the server never created is stored as
 * failed, and that 15 saved messages come back from one read. Records are read per user and
 * session through records(), and asynchronous results are polled with waitFor.
 */
package com.galdetia.pocapi.session;

import static com.galdetia.pocapi.PocApiTests.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;


import com.galdetia.pocapi.PocApi;
import com.galdetia.pocapi.PocApiTests;
import com.galdetia.pocapi.common.listener.StringHttpListener;
import com.galdetia.pocapi.common.model.EchatSession;
import com.galdetia.pocapi.common.model.MsgDirectionEnum;
import com.galdetia.pocapi.common.model.MsgStatusEnum;
import com.galdetia.pocapi.common.model.MsgTypeEnum;
import com.galdetia.pocapi.common.utils.DaoUtils;
import com.galdetia.pocapi.common.utils.GsonUtil;
import com.galdetia.pocapi.session.bean.AddSessionMemberBean;
import com.galdetia.pocapi.session.bean.CodeBean;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import server.pocapi.PocApiServer;

@RunWith(RobolectricTestRunner.class)
public class SessionManagerTest {
    private PocApiServer server;

    @Before
    public void setUp() throws Exception {
        PocApiTests.initPocApi();
        server = new PocApiServer().start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void messagesOfASessionReachTheOtherMemberWithTheirFiles() throws Exception {
        final long alice = 8001;
        final long bob = 8002;
        // Members are a comma-terminated string of uids, here "8002,".
        final int sessionId = createSession(alice, bob + ",");
        byte[] picture = {9, 8, 7, 6, 5};
        File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "session.jpg");
        try (FileOutputStream out = new FileOutputStream(image)) {
            out.write(picture);
        }

        PocApi.getSessionManager().sendTextMessage("hi bob", alice, "Alice", sessionId, server.getAddress(), "chat");
        PocApi.getSessionManager().sendImageMessage(image.getPath(), sessionId, "look", alice, "Alice", server.getAddress(), "chat");
        waitFor(() -> {
            List<EchatSession> list = records(alice, sessionId);
            // Both of Alice's records must reach success before the server's count of kept
            // messages is checked.
            return list.size() == 2 && list.get(0).getStatusEnum() == MsgStatusEnum.success
                    && list.get(1).getStatusEnum() == MsgStatusEnum.success ? list : null;
        });
        assertEquals(2, server.getSessionMessages().size());

        PocApi.getSessionManager().requestOffLineSessionMsg(server.getAddress(), bob);
        EchatSession received = waitFor(() -> {
            for (EchatSession message : records(bob, sessionId)) {
                // The image counts as received only once its local file holds all 5 bytes.
                if (message.getTypeEnum() == MsgTypeEnum.image && message.getImageAttachment() != null
                        && message.getImageAttachment().getOriginalPath() != null
                        && new File(message.getImageAttachment().getOriginalPath()).length() == picture.length) {
                    return message;
                }
            }
            return null;
        });
        assertEquals(MsgDirectionEnum.In, received.getDirectionEnum());
        assertEquals("Alice", received.getUserName());
        assertArrayEquals(picture, Files.readAllBytes(new File(received.getImageAttachment().getOriginalPath()).toPath()));
        // Bob ends with exactly two records, so the fetch stored each message once.
        assertEquals(2, records(bob, sessionId).size());
    }

    @Test
    public void aMessageToASessionTheServerDoesNotKnowFails() throws Exception {
        final long alice = 8101;
        // 999999 is a session id the server never created, so it refuses the message.
        PocApi.getSessionManager().sendTextMessage("anyone?", alice, "Alice", 999999, server.getAddress(), "gone");
        EchatSession failed = waitFor(() -> {
            List<EchatSession> list = records(alice, 999999);
            return list.size() == 1 && list.get(0).getStatusEnum() == MsgStatusEnum.fail ? list.get(0) : null;
        });
        assertEquals("anyone?", failed.getContent());
        // The failed record keeps its text locally, and nothing reached the server's list.
        assertEquals(0, server.getSessionMessages().size());
    }

    @Test
    public void aFullPageOfSessionMessagesIsReadAsTheLatestPage() {
        // Saves 15 messages for user 8201 in session 77 directly, with times 1000 to 1014, without
        // going through the server.
        for (int i = 0; i < 15; i++) {
            DaoUtils.getEchatSessionHelper().saveEchatSessionInTx(EchatSession.createrTextMsg(8201, MsgDirectionEnum.In,
                    MsgStatusEnum.success, 1000 + i, 8202, "Bob", "", "m" + i, 77, "chat"));
        }
        // All 15 saved records come back from a single read.
        assertEquals(15, records(8201, 77).size());
    }

    private int createSession(long creator, String memberIds) throws Exception {
        final AtomicReference<String> body = new AtomicReference<>();
        PocApi.getSessionApi().addSession(server.getAddress(), creator, memberIds, new StringHttpListener() {
            @Override
            public void onSuccess(Response<String> response) {
                body.set(response.body());
            }

            @Override
            public void onFailure(Response<String> response) {
                // A failure stores text that is not JSON, so the parse or the code check below
                // fails.
                body.set("failed");
            }
        });
        String json = waitFor(body::get);
        // The TypeToken keeps the generic type, so Gson builds data as an AddSessionMemberBean.
        CodeBean<AddSessionMemberBean> code = GsonUtil.getInstance().fromJson(json, new TypeToken<CodeBean<AddSessionMemberBean>>() {
        }.getType());
        assertEquals(200, code.getCode());
        assertNotNull(code.getData());
        // The session id the server assigned, used for every later send and read.
        return code.getData().getSessionId();
    }

    private static List<EchatSession> records(long uid, int sessionId) {
        // The DAO may return null; an empty list lets callers check size directly.
        List<EchatSession> list = DaoUtils.getEchatSessionHelper().getTwentyRec(uid, sessionId, 0);
        return list == null ? new ArrayList<EchatSession>() : list;
    }
}
