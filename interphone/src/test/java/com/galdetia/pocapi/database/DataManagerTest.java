/*
 * Checks DataManager's two cleanups of stored EchatMessage records, each taking a number of days
 * to keep and a user id. refreshotherRecord must delete only that user's non-video messages older
 * than the kept days. refreshVedioRecord then removes the old video. Records are saved through
 * DaoUtils and read back per user for group 600, polled through waitFor.
 */
package com.galdetia.pocapi.database;

import static com.galdetia.pocapi.PocApiTests.waitFor;
import static org.junit.Assert.assertEquals;


import com.galdetia.pocapi.PocApi;
import com.galdetia.pocapi.PocApiTests;
import com.galdetia.pocapi.common.model.EchatMessage;
import com.galdetia.pocapi.common.model.MsgDirectionEnum;
import com.galdetia.pocapi.common.model.MsgStatusEnum;
import com.galdetia.pocapi.common.model.MsgTypeEnum;
import com.galdetia.pocapi.common.utils.DaoUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DataManagerTest {
    /**
     * One day in milliseconds: 24 × 3600 × 1000 = 86,400,000.
     */
    private static final long DAY = 24L * 3600 * 1000;

    @Before
    public void setUp() {
        PocApiTests.initPocApi();
    }

    @Test
    public void onlyRecordsOlderThanTheDaysKeptAreDeletedVideosApart() throws Exception {
        long uid = 9501;
        long now = System.currentTimeMillis();
        // Ten days old while 3 days are kept, so this record falls outside the window and must go.
        save(uid, MsgTypeEnum.text, now - 10 * DAY, "old text");
        save(uid, MsgTypeEnum.text, now, "new text");
        save(uid, MsgTypeEnum.video, now - 10 * DAY, "old video");
        // Same age but stored under another user, so a cleanup for uid must leave it.
        save(9502, MsgTypeEnum.text, now - 10 * DAY, "another user's");

        PocApi.getDataManager().refreshotherRecord(3, uid);
        assertEquals(contents("new text", "old video"), contents(uid));
        assertEquals(contents("another user's"), contents(9502));

        PocApi.getDataManager().refreshVedioRecord(3, uid);
        assertEquals(contents("new text"), contents(uid));
    }

    private static void save(long uid, MsgTypeEnum type, long time, String content) {
        EchatMessage message = new EchatMessage("u" + content, MsgDirectionEnum.In, MsgStatusEnum.success, time, "X", "Team", 1);
        message.setTableUserUid(uid);
        // Group 600 is the gid that contents(long) reads with, so every saved record is visible to
        // it.
        message.setFromGid(600);
        message.setTypeEnum(type);
        message.setContent(content);
        DaoUtils.getEchatMessageInstance().saveEchatMessageInTx(message);
    }

    /**
     * Returns the contents stored for uid in group 600, in the order the DAO gives them; a null
     * result becomes an empty list.
     */
    private static List<String> contents(long uid) throws Exception {
        return waitFor(() -> {
            List<String> list = new ArrayList<>();
            List<EchatMessage> messages = DaoUtils.getEchatMessageInstance().getEchatMessageByUuid(uid, 600);
            if (messages != null) {
                for (EchatMessage message : messages) list.add(message.getContent());
            }
            return list;
        });
    }

    /**
     * Builds the expected list in argument order for comparison with the list read back.
     */
    private static List<String> contents(String... contents) {
        List<String> list = new ArrayList<>();
        for (String content : contents) list.add(content);
        return list;
    }
}
