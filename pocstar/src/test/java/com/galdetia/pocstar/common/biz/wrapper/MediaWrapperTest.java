/*
 * Tests MediaWrapper's local message and session storage, and its network paths against a
 * PocApiServer opened through LoggedInClient. emptyDatabase clears messages, sessions and session
 * members before each test, so the counts start from zero. Each network test opens the server in
 * try-with-resources, starts the logged-in client and stops it in finally, so a failed assertion
 * still shuts the client down. LocalServer.await polls for asynchronous results, and
 * daoSession().clear() forces entities to be reloaded from the database. send posts a form as
 * another terminal would.
 */
package com.galdetia.pocstar.common.biz.wrapper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.base.utils.EventBusUtil;
import com.galdetia.pocstar.common.bean.event.MsgSendEvent;
import com.galdetia.pocstar.common.bean.request.MediaMsgFactory;
import com.galdetia.pocstar.common.bean.response.SessionResponse;
import com.galdetia.pocstar.db.enumerate.MsgModeEnum;
import com.galdetia.pocstar.db.enumerate.MsgTypeEnum;
import com.galdetia.pocstar.db.model.MsgEntity;
import com.galdetia.pocstar.db.model.SessionMemberEntity;
import com.galdetia.pocstar.common.presenter.LoggedInClient;
import com.galdetia.pocstar.network.HttpSdk;
import com.galdetia.pocstar.network.LocalServer;
import com.galdetia.pocstar.network.ServerOption;
import com.galdetia.pocstar.network.callback.JsonCallback;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import server.pocapi.PocApiServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class MediaWrapperTest {

    @Before
    public void emptyDatabase() {
        MediaWrapper.instance().daoSession().getMsgEntityDao().deleteAll();
        MediaWrapper.instance().daoSession().getSessionEntityDao().deleteAll();
        MediaWrapper.instance().daoSession().getSessionMemberEntityDao().deleteAll();
    }

    /**
     * A group voice message with duration 3, addressed to id 5 with no name. createTime is set by
     * the caller to control the ordering.
     */
    private static MsgEntity voice(long createTime, String path) {
        MsgEntity msg = MediaMsgFactory.createMsgVoice(MsgModeEnum.GROUP, 3, path, 5L, null);
        msg.createTime = createTime;
        return msg;
    }

    @Test
    public void storedMessagesComeBackAsTheRecentVoiceListAndTheUnreadDispatcherCount() {
        MediaWrapper media = MediaWrapper.instance();
        // Inserted out of time order, so the query's ordering is what gets tested.
        media.msgInsertOrReplace(voice(1000, "/a.amr"));
        media.msgInsertOrReplace(voice(3000, "/c.amr"));
        media.msgInsertOrReplace(voice(2000, "/b.amr"));
        media.msgInsertOrReplace(voice(5000, "/late.amr"));
        MsgEntity text = MediaMsgFactory.createMsgTxt(MsgModeEnum.GROUP, "hello", 5L, null);
        text.createTime = 2500;
        media.msgInsertOrReplace(text);

        // Asks for at most 2 voice messages in [1000, 5000). The late one at exactly 5000 falls
        // outside, and the text message is not audio. Newest first gives c (3000) then b (2000),
        // and the limit cuts a (1000).
        List<MsgEntity> recent = media.msgSmallRecordList(2, 1000, 5000);
        assertEquals(2, recent.size());
        assertEquals("/c.amr", recent.get(0).filePath);
        assertEquals("/b.amr", recent.get(1).filePath);
        assertEquals(MsgTypeEnum.AUDIO, recent.get(0).msgType);
        // Over [0, 5000) the result is a, b and c. The message at exactly 5000 is left out again.
        assertEquals(3, media.msgSmallRecordList(10, 0, 5000).size());

        // An unread dispatcher message counts. The second one, left as created, does not add to
        // the count.
        MsgEntity fromDispatcher = MediaMsgFactory.createMsgTxt(MsgModeEnum.DISPATCHER, "report in", 0, null);
        fromDispatcher.read = false;
        media.msgInsertOrReplace(fromDispatcher);
        media.msgInsertOrReplace(MediaMsgFactory.createMsgTxt(MsgModeEnum.DISPATCHER, "my answer", 0, null));
        assertEquals(1, media.msgUnreadDispatchCount());
        fromDispatcher.read = true;
        // The same entity, now read, replaces its row, and the count drops to 0.
        media.msgInsertOrReplace(fromDispatcher);
        assertEquals(0, media.msgUnreadDispatchCount());
    }

    @Test
    public void aNewSessionIsStoredWithItsMembers() throws Exception {
        try (PocApiServer server = LoggedInClient.platform()) {
            LoggedInClient.start();

            AtomicReference<SessionResponse> created = new AtomicReference<>();
            // Opens a session with members 1002 and 1009, taken from the logged-in client's member
            // list.
            MediaWrapper.instance().sessionAdd(Arrays.asList(MemberWrapper.instance().getMemberByUserId(1002),
                    MemberWrapper.instance().getMemberByUserId(1009)), new JsonCallback<SessionResponse>() {
                @Override
                public void onSuccess(SessionResponse data) {
                    created.set(data);
                }
            });
            LocalServer.await(() -> created.get() != null);

            String id = String.valueOf(created.get().sessionId);
            assertEquals(created.get().name, MediaWrapper.instance().sessionDbEntity(id).name);
            List<SessionMemberEntity> members = MediaWrapper.instance().sessionMemberDbList(created.get().sessionId);
            // Picking two members stores three. The third, in stored order, is named Dispatcher,
            // and sessionIsContainUser is expected to be true for the stored session.
            assertEquals(3, members.size());
            assertEquals("Dispatcher", members.get(2).name);
            assertTrue(MediaWrapper.instance().sessionIsContainUser(MediaWrapper.instance().sessionDbEntity(id)));
        } finally {
            LoggedInClient.stop();
        }
    }

    @Test
    public void aSentMessageGoesToItsServerAndIsStoredAsSentOrFailed() throws Exception {
        try (PocApiServer server = LoggedInClient.platform()) {
            LoggedInClient.start();
            // A location message: latitude 22.5, longitude 114.1, address "Gate 3", to group 9.
            MsgEntity toGroup = MediaMsgFactory.createMsgLoc(MsgModeEnum.GROUP, 22.5, 114.1, "Gate 3", 9L, null);
            MediaWrapper.instance().msgInsertOrReplace(toGroup);
            // Sending goes through a sticky MsgSendEvent. The test polls this same object until
            // its state leaves STATE_SENDING.
            EventBusUtil.postStickyMainThread(new MsgSendEvent(toGroup));
            LocalServer.await(() -> toGroup.state != MsgEntity.STATE_SENDING);

            // The server records the group id "9" as the source, the location type, and a
            // descriptor JSON whose "add" key holds the address.
            PocApiServer.MediaMessage group = server.getMediaMessages().get(0);
            assertEquals("9", group.source);
            assertEquals(MsgTypeEnum.LOCATION.getValue(), group.msgType);
            assertEquals("Gate 3", new Gson().fromJson(group.msgDescriptor, java.util.Map.class).get("add"));
            // clear drops cached entities, so load reads the row and shows that the state and
            // msgId were written to the database.
            MediaWrapper.instance().daoSession().clear();
            MsgEntity storedGroup = MediaWrapper.instance().daoSession().getMsgEntityDao().load(toGroup.id);
            assertEquals(MsgEntity.STATE_SUCCESS, storedGroup.state);
            assertEquals(group.uuid, storedGroup.msgId);

            // a media server that refuses the report
            try (LocalServer failing = new LocalServer()) {
                // The reply has HTTP 200 but result code 500 in its body. The failure must
                // therefore be read from the body's code, not from the HTTP status.
                failing.answer("/slmedia/api/v1/media/send/report", 200, "{\"response\":{\"result\":{\"code\":500,\"msg\":\"dispatcher offline\"}}}");
                ServerOption option = new ServerOption();
                option.media = failing.address();
                // Re-initialises HttpSdk with only the media address pointing at the failing
                // server.
                HttpSdk.instance().init(option);
                MsgEntity toDispatcher = MediaMsgFactory.createMsgTxt(MsgModeEnum.DISPATCHER, "report in", 0L, null);
                MediaWrapper.instance().msgInsertOrReplace(toDispatcher);
                EventBusUtil.postStickyMainThread(new MsgSendEvent(toDispatcher));
                LocalServer.await(() -> toDispatcher.state != MsgEntity.STATE_SENDING);
                // The dispatcher message is stored as FAILED.
                assertEquals(MsgEntity.STATE_FAILED, MediaWrapper.instance().daoSession().getMsgEntityDao().load(toDispatcher.id).state);
            }
        } finally {
            LoggedInClient.stop();
        }
    }

    @Test
    public void offlineGroupAndDispatcherMessagesAreStoredUnreadOnce() throws Exception {
        try (PocApiServer server = LoggedInClient.platform()) {
            LoggedInClient.start();
            // what other terminals sent while this one was away: a text to its group, a location
            // from the dispatcher, a push-to-talk recording
            send("/send", "from=1002&from_name=Unit 1002&source=201&source_flag=1&source_name=Patrol&msg_type=1&msg=hi", server);
            send("/send/report", "from=1009&from_name=Dispatcher&msg_type=5&msg_descriptor={\"add\":\"Gate 3\",\"lat\":22.5,\"lon\":114.1}", server);
            send("/send", "from=1002&source=201&source_flag=1&msg_type=7", server);

            // The second load must not duplicate anything, so the count is still 2 after another
            // 500 ms.
            MediaWrapper.instance().loadOfflineGroupMsg();
            LocalServer.await(() -> MediaWrapper.instance().daoSession().getMsgEntityDao().count() == 2);
            MediaWrapper.instance().loadOfflineGroupMsg();
            LocalServer.idleFor(500);

            assertEquals(2, MediaWrapper.instance().daoSession().getMsgEntityDao().count());
            // The group text counts as one unread media message, and the dispatcher location as
            // one unread dispatch.
            assertEquals(1, MediaWrapper.instance().msgMediaUnreadCount());
            assertEquals(1, MediaWrapper.instance().msgUnreadDispatchCount());
            MsgEntity fromDesk = MediaWrapper.instance().daoSession().getMsgEntityDao().queryBuilder()
                    .where(com.galdetia.pocstar.MsgEntityDao.Properties.FromUid.eq(1009)).unique();
            assertEquals(MsgModeEnum.DISPATCHER, fromDesk.msgMode);
            assertEquals("Gate 3", fromDesk.msgContent);
            assertEquals(114.1, fromDesk.longitude, 0.0001);
        } finally {
            LoggedInClient.stop();
        }
    }

    @Test
    public void anotherMembersVoiceMessageIsFetchedToTheDeviceAndPlays() throws Exception {
        try (PocApiServer server = LoggedInClient.platform()) {
            LoggedInClient.start();
            // Unit 1002's 6 s voice message to its group, the .amr file sent multipart as MediaApi sends one
            File amr = new File(RuntimeEnvironment.getApplication().getCacheDir(), "unit1002.amr");
            // Arbitrary bytes with an AMR header, compared byte for byte after the download.
            byte[] voice = "#!AMR\n6 s of frames".getBytes(StandardCharsets.US_ASCII);
            Files.write(amr.toPath(), voice);
            // The "6" argument is the length text that later arrives as a duration of 6.
            HttpSdk.instance().mediaApi().sendMsg(false, 1002, "Unit 1002", 201, "Patrol", MsgTypeEnum.AUDIO.getValue(), "", "6", amr.getPath(),
                    new JsonCallback<String>() {
                        @Override
                        public void onSuccess(String data) {
                        }
                    });
            LocalServer.await(() -> !server.getMediaMessages().isEmpty());
            // With the local copy deleted, the bytes read later can only come from the download.
            amr.delete();

            MediaWrapper.instance().loadOfflineGroupMsg();
            // Waits until the newest voice record has a filePath, meaning its file has been
            // fetched.
            LocalServer.await(() -> MediaWrapper.instance().msgSmallRecordList(1, 0, Long.MAX_VALUE).stream().anyMatch(m -> m.filePath != null));
            MediaWrapper.instance().daoSession().clear();
            MsgEntity received = MediaWrapper.instance().msgSmallRecordList(1, 0, Long.MAX_VALUE).get(0);
            assertEquals(6, received.duration);
            assertArrayEquals(voice, Files.readAllBytes(new File(received.filePath).toPath()));
            // playRecord is expected to accept the fetched path together with the message's id.
            assertTrue(TalkWrapper.instance().playRecord(received.filePath, received.id.intValue()));
        } finally {
            LoggedInClient.stop();
        }
    }

    @Test
    public void anotherMembersVoiceMessageToASessionArrivesWithItsLength() throws Exception {
        try (PocApiServer server = LoggedInClient.platform()) {
            LoggedInClient.start();
            AtomicReference<SessionResponse> session = new AtomicReference<>();
            MediaWrapper.instance().sessionAdd(Arrays.asList(MemberWrapper.instance().getMemberByUserId(1002)), new JsonCallback<SessionResponse>() {
                @Override
                public void onSuccess(SessionResponse data) {
                    session.set(data);
                }
            });
            LocalServer.await(() -> session.get() != null);
            // Unit 1002's 3 s voice message to the session, sent as the app sends one (sendfile: the .amr file and msg)
            File amr = new File(RuntimeEnvironment.getApplication().getCacheDir(), "unit1002.amr");
            Files.write(amr.toPath(), "#!AMR\n3 s of frames".getBytes(StandardCharsets.US_ASCII));
            MsgEntity sent = MediaMsgFactory.createMsgVoice(MsgModeEnum.SESSION, 3, amr.getPath(), session.get().sessionId, session.get().name);
            // The outgoing entity is marked as sent by member 1002. The incoming copy is found
            // through Send set to false.
            sent.fromUid = 1002;
            sent.fromName = "Unit 1002";
            EventBusUtil.postStickyMainThread(new MsgSendEvent(sent));

            org.greenrobot.greendao.query.QueryBuilder<MsgEntity> received = MediaWrapper.instance().daoSession().getMsgEntityDao()
                    .queryBuilder().where(com.galdetia.pocstar.MsgEntityDao.Properties.Send.eq(false));
            // Waits both for the received row and for the sent entity's state to settle.
            LocalServer.await(() -> received.count() == 1 && sent.state != MsgEntity.STATE_SENDING);
            assertEquals(MsgModeEnum.SESSION, received.unique().msgMode);
            assertEquals(3, received.unique().duration);
            // The session message's msg field carries the length "3".
            assertEquals("3", server.getSessionMessages().get(0).msg);
        } finally {
            LoggedInClient.stop();
        }
    }

    /** A message another terminal sends to the media server (a form POST). */
    private static void send(String path, String form, PocApiServer server) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://" + server.getAddress() + "/slmedia/api/v1/media" + path).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        StringBuilder body = new StringBuilder();
        // Each pair is split at its first '='. The key is kept as it is and the value is
        // URL-encoded, so "from_name=Unit 1002" becomes "from_name=Unit+1002" and a JSON value
        // survives intact. Values cannot contain '&', since the form is split on it.
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            body.append(body.length() == 0 ? "" : "&").append(pair, 0, eq + 1).append(URLEncoder.encode(pair.substring(eq + 1), "UTF-8"));
        }
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        // getResponseCode sends the request, and any status other than 200 fails the test.
        assertEquals(200, connection.getResponseCode());
        connection.disconnect();
    }
}
