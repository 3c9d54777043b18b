/*
 * Round-trips MsgEntity and SessionEntity rows through a greenDAO session on a Robolectric
 * database. Each test writes through a DAO, calls session.clear() to empty the identity cache, and
 * reads back. This makes every assertion reflect what was stored in SQLite rather than the same
 * Java object. The tests cover enum-backed columns, default values, and replacement by primary
 * key.
 */
package com.galdetia.pocstar.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.galdetia.pocstar.DaoMaster;
import com.galdetia.pocstar.DaoSession;
import com.galdetia.pocstar.MsgEntityDao;
import com.galdetia.pocstar.SessionEntityDao;
import com.galdetia.pocstar.db.enumerate.MsgModeEnum;
import com.galdetia.pocstar.db.enumerate.MsgTypeEnum;
import com.galdetia.pocstar.db.model.MsgEntity;
import com.galdetia.pocstar.db.model.SessionEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MsgDaoTest {

    private DaoSession session;

    @Before
    public void openDatabase() {
        // A new dev session on the named database is opened before each test.
        session = DaoMaster.newDevSession(RuntimeEnvironment.getApplication(), "msg-test.db");
    }

    @Test
    public void storesAMessageAndReadsItBackWithItsModeAndType() {
        MsgEntity msg = new MsgEntity();
        msg.msgMode = MsgModeEnum.SESSION;
        msg.msgType = MsgTypeEnum.PTT_AUDIO;
        msg.targetId = 42;
        msg.sessionName = "night shift";
        msg.fromName = "Ana";
        msg.filePath = "/sdcard/a.amr";
        msg.duration = 7;
        msg.createTime = 1000;
        session.getMsgEntityDao().insert(msg);
        // insert assigns the generated key back onto the entity.
        assertNotNull(msg.id);

        // Without clearing, the query could return the cached instance itself and prove nothing
        // about the stored columns.
        session.clear();
        // Both conditions must hold. The type is compared through its stored value, and read was
        // never set, so it matches false.
        List<MsgEntity> found = session.getMsgEntityDao().queryBuilder()
                .where(MsgEntityDao.Properties.MsgType.eq(MsgTypeEnum.PTT_AUDIO.getValue()),
                        MsgEntityDao.Properties.Read.eq(false))
                .list();
        assertEquals(1, found.size());
        MsgEntity read = found.get(0);
        assertEquals(MsgModeEnum.SESSION, read.msgMode);
        assertEquals(MsgTypeEnum.PTT_AUDIO, read.msgType);
        assertEquals("night shift", read.sessionName);
        assertEquals("/sdcard/a.amr", read.filePath);
        assertEquals(7, read.duration);
        // A field left unset is read back as false.
        assertFalse(read.send);
    }

    @Test
    public void insertOrReplaceUpdatesTheStoredRowAndSessionsAreKeyedByTheirId() {
        MsgEntity msg = new MsgEntity();
        msg.msgMode = MsgModeEnum.DISPATCHER;
        msg.msgType = MsgTypeEnum.TEXT;
        msg.msgContent = "sending";
        // The first call inserts and fills msg.id; the second finds that id and replaces the row,
        // so the count stays 1 with the later content.
        session.getMsgEntityDao().insertOrReplace(msg);
        msg.msgContent = "sent";
        msg.read = true;
        session.getMsgEntityDao().insertOrReplace(msg);
        session.clear();
        List<MsgEntity> all = session.getMsgEntityDao().loadAll();
        assertEquals(1, all.size());
        assertEquals("sent", all.get(0).msgContent);
        assertTrue(all.get(0).read);

        // Both sessions use key 77, so the second replaces the first. That the name is "b" and
        // updateTime is 4 shows that the later row won, both when loaded by key and when queried
        // by SessionId.
        session.getSessionEntityDao().insertOrReplace(new SessionEntity(77, "a", 1, 2, 3));
        session.getSessionEntityDao().insertOrReplace(new SessionEntity(77, "b", 1, 2, 4));
        session.clear();
        assertEquals(1, session.getSessionEntityDao().count());
        assertEquals("b", session.getSessionEntityDao().load(77L).name);
        assertEquals(4, session.getSessionEntityDao().queryBuilder()
                .where(SessionEntityDao.Properties.SessionId.eq(77)).unique().updateTime);
    }
}
