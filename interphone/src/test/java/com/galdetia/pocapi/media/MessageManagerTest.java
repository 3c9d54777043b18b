/*
 * Runs MessageManager's group messages for group 500 against a local PocApiServer and the local
 * database. One test sends a text and an image, checks the stored records against what the server
 * kept, then has another member fetch the offline list and download the picture. Another stops the
 * server so a send fails, restarts it on the same port and resends. The third checks that a push
 * from the receiving user himself is dropped. Records are read per user through records(), and
 * results are polled with waitFor.
 */
package com.galdetia.pocapi.media;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.galdetia.pocapi.PocApiTests.waitFor;


import org.robolectric.RuntimeEnvironment;

import com.galdetia.pocapi.PocApi;
import com.galdetia.pocapi.PocApiTests;
import com.galdetia.pocapi.common.model.EchatMessage;
import com.galdetia.pocapi.common.model.MsgDirectionEnum;
import com.galdetia.pocapi.common.model.MsgStatusEnum;
import com.galdetia.pocapi.common.model.MsgTypeEnum;
import com.galdetia.pocapi.common.utils.DaoUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import server.pocapi.PocApiServer;

@RunWith(RobolectricTestRunner.class)
public class MessageManagerTest {
    /**
     * Group id used by every send, push and read in this class.
     */
    private static final long GID = 500;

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
    public void textAndImageSentToAGroupAreStoredListedAndReceivedByAnotherMember() throws Exception {
        final long sender = 7001;
        final long member = 7002;
        // Seven bytes; their length, 7, later shows when the received copy has been downloaded in
        // full.
        byte[] picture = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, 4, 5};
        File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(image)) {
            out.write(picture);
        }

        PocApi.getMessageManager().sendTextMessage("hello group", sender, "Alice", GID, "Team", server.getAddress());
        PocApi.getMessageManager().sendImageMessage(image.getPath(), sender, "Alice", GID, "Team", "a photo", server.getAddress());

        // the sender's records: both sent, each with the uuid the server gave it
        List<EchatMessage> sent = waitFor(() -> {
            List<EchatMessage> list = records(sender);
            // Two records are not enough; both must have reached success before the server's list
            // is checked.
            return list.size() == 2 && list.get(0).getStatusEnum() == MsgStatusEnum.success
                    && list.get(1).getStatusEnum() == MsgStatusEnum.success ? list : null;
        });
        List<PocApiServer.MediaMessage> kept = server.getMediaMessages();
        assertEquals(2, kept.size());
        for (EchatMessage message : sent) {
            assertEquals(MsgDirectionEnum.Out, message.getDirectionEnum());
            // Each record's downUuid must be one of the two uuids the server assigned, whichever
            // order the server kept them in.
            assertTrue(message.getDownUuid().equals(kept.get(0).uuid) || message.getDownUuid().equals(kept.get(1).uuid));
        }
        // The image is picked by msgType, since the server may keep the two messages in either
        // order.
        PocApiServer.MediaMessage keptImage = kept.get(0).msgType == MsgTypeEnum.image.getValue() ? kept.get(0) : kept.get(1);
        // The group id travels as the message source, in string form.
        assertEquals(String.valueOf(GID), keptImage.source);
        assertArrayEquals(picture, keptImage.file);

        // the other member reads the server's list and gets both, the picture downloaded
        PocApi.getMessageManager().requestOfflineMediaMsg("test", member, server.getAddress());
        EchatMessage received = waitFor(() -> {
            List<EchatMessage> list = records(member);
            for (EchatMessage message : list) {
                // The image counts as received only when its downloaded file has all 7 bytes, and
                // the wait ends only once both messages are stored.
                if (message.getTypeEnum() == MsgTypeEnum.image && message.getImageAttachment() != null
                        && message.getImageAttachment().getOriginalPath() != null
                        && new File(message.getImageAttachment().getOriginalPath()).length() == picture.length) {
                    return list.size() == 2 ? message : null;
                }
            }
            return null;
        });
        assertEquals(MsgDirectionEnum.In, received.getDirectionEnum());
        assertEquals("a photo", received.getContent());
        assertArrayEquals(picture, Files.readAllBytes(new File(received.getImageAttachment().getOriginalPath()).toPath()));
        // The text record is picked by type, since records may come back in either order.
        EchatMessage text = records(member).get(0).getTypeEnum() == MsgTypeEnum.text ? records(member).get(0) : records(member).get(1);
        assertEquals("hello group", text.getContent());
        assertEquals("Alice", text.getFromName());
    }

    @Test
    public void aMessageTheServerRefusesIsMarkedFailedAndCanBeSentAgain() throws Exception {
        final long sender = 7101;
        String address = server.getAddress();
        // The address is kept after stopping, so the send goes to a closed port and fails.
        server.stop();
        PocApi.getMessageManager().sendTextMessage("lost", sender, "Bob", GID, "Team", address);
        EchatMessage failed = waitFor(() -> {
            List<EchatMessage> list = records(sender);
            return list.size() == 1 && list.get(0).getStatusEnum() == MsgStatusEnum.fail ? list.get(0) : null;
        });
        // A failed send is stored with sendMsgType "0"; after the resend it is "1".
        assertEquals("0", failed.getSendMsgType());

        // The server restarts on the old port parsed from host:port, so the saved address reaches
        // it again.
        server = new PocApiServer().start(Integer.parseInt(address.substring(address.indexOf(':') + 1)));
        PocApi.getMessageManager().reSendMsg(failed, "Team", address);
        EchatMessage resent = waitFor(() -> {
            List<EchatMessage> list = records(sender);
            // A single record with success shows the resend updated the failed record rather than
            // adding a second one.
            return list.size() == 1 && list.get(0).getStatusEnum() == MsgStatusEnum.success ? list.get(0) : null;
        });
        assertEquals("1", resent.getSendMsgType());
        assertEquals(server.getMediaMessages().get(0).uuid, resent.getDownUuid());
    }

    @Test
    public void aPushFromTheUserHimselfIsIgnoredAndOneFromOthersIsStored() throws Exception {
        final long me = 7201;
        // Filled with the sender uid, the uuid number and the message number, in that order.
        String push = "{\"from\":%d,\"from_name\":\"X\",\"source\":\"" + GID + "\",\"source_flag\":1,\"source_name\":\"Team\","
                + "\"uuid\":\"u%d\",\"msg_type\":1,\"msg\":\"m%d\",\"send_time\":1}";
        // Sender equals the receiving user, so this push must not be stored.
        PocApi.getMessageManager().handleMediaPush(String.format(push, me, 1, 1), server.getAddress(), me);
        // From 7202, so it is stored under me with uuid u2 and text m2.
        PocApi.getMessageManager().handleMediaPush(String.format(push, 7202, 2, 2), server.getAddress(), me);
        // Waiting for exactly one record also shows that the push from me added nothing.
        EchatMessage stored = waitFor(() -> {
            List<EchatMessage> list = records(me);
            return list.size() == 1 ? list.get(0) : null;
        });
        assertEquals("m2", stored.getContent());
        assertEquals("u2", stored.getDownUuid());
    }

    /**
     * The DAO may return null; an empty list lets callers check size without a null test.
     */
    static List<EchatMessage> records(long uid) {
        List<EchatMessage> list = DaoUtils.getEchatMessageInstance().getEchatMessageByUuid(uid, GID);
        return list == null ? new ArrayList<EchatMessage>() : list;
    }
}
