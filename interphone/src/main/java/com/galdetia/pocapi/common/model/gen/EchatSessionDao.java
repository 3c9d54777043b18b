/*
 * Converts EchatSession objects to and from rows of ECHAT_SESSION for greenDAO's AbstractDao,
 * which drives these methods on insert, update, load and query. Properties, createTable,
 * bindValues and readEntity share one order of 19 columns. Property ordinal n is SQL parameter n+1
 * and cursor column offset+n. Enum fields are stored as constant names, sessionId as an int, and
 * the autoincrement _id becomes the Long key. The column list follows ECHAT_MESSAGE's, with user
 * and session columns at ordinals 5 to 7 and without the two boolean flags. As a result, the four
 * id columns sit at 15 to 18.
 */
package com.galdetia.pocapi.common.model.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import com.galdetia.pocapi.common.model.EchatSession;
import com.galdetia.pocapi.common.model.MsgDirectionEnum;
import com.galdetia.pocapi.common.model.MsgStatusEnum;
import com.galdetia.pocapi.common.model.MsgTypeEnum;

/**
 * DAO for table "ECHAT_SESSION", written in the shape greenDAO's generator gives (enums are kept as
 * their names).
 */
public class EchatSessionDao extends AbstractDao<EchatSession, Long> {

    /**
     * Matches the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "ECHAT_SESSION";

    /**
     * Properties of entity EchatSession.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0, flagged as primary key, maps to column _id. Every ordinal doubles as the
         * cursor index that readEntity uses. A new column takes ordinal 19 and needs matching
         * entries in createTable, both bindValues overloads and both readEntity forms.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Uuid = new Property(1, String.class, "uuid", false, "UUID");
        public final static Property DownUuid = new Property(2, String.class, "downUuid", false, "DOWN_UUID");
        public final static Property TableUserUid = new Property(3, long.class, "tableUserUid", false, "TABLE_USER_UID");
        public final static Property From = new Property(4, long.class, "from", false, "FROM");
        public final static Property UserName = new Property(5, String.class, "userName", false, "USER_NAME");
        /**
         * sessionId is the only int field. It is bound through bindLong and read back with getInt,
         * so values beyond the int range cannot round-trip.
         */
        public final static Property SessionId = new Property(6, int.class, "sessionId", false, "SESSION_ID");
        public final static Property SessionName = new Property(7, String.class, "sessionName", false, "SESSION_NAME");
        public final static Property Content = new Property(8, String.class, "content", false, "CONTENT");
        public final static Property Time = new Property(9, long.class, "time", false, "TIME");
        /**
         * Typed String because each enum is stored as its constant's name. Query conditions on
         * these columns compare against that text, for example statusEnum.name().
         */
        public final static Property TypeEnum = new Property(10, String.class, "typeEnum", false, "TYPE_ENUM");
        public final static Property DirectionEnum = new Property(11, String.class, "directionEnum", false, "DIRECTION_ENUM");
        public final static Property StatusEnum = new Property(12, String.class, "statusEnum", false, "STATUS_ENUM");
        public final static Property SendMsgType = new Property(13, String.class, "sendMsgType", false, "SEND_MSG_TYPE");
        public final static Property FileSize = new Property(14, long.class, "fileSize", false, "FILE_SIZE");
        /**
         * The four trailing ids are nullable Long. Null leaves the column NULL, and a NULL column
         * reads back as null.
         */
        public final static Property AudioId = new Property(15, Long.class, "audioId", false, "AUDIO_ID");
        public final static Property MessageId = new Property(16, Long.class, "messageId", false, "MESSAGE_ID");
        public final static Property VideoId = new Property(17, Long.class, "videoId", false, "VIDEO_ID");
        public final static Property LocationId = new Property(18, Long.class, "locationId", false, "LOCATION_ID");
    }

    public EchatSessionDao(DaoConfig config) {
        super(config);
    }

    public EchatSessionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS is added only when ifNotExists is true. Otherwise, creating a table that
        // already exists raises an SQL error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Quoting each name lets FROM be a column despite being an SQL keyword. The NOT NULL
        // columns match the primitive fields, which are always bound. AUTOINCREMENT stops SQLite
        // from handing out the id of a deleted row again.
        db.execSQL("CREATE TABLE " + constraint + "\"ECHAT_SESSION\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"UUID\" TEXT ," + // 1: uuid
                "\"DOWN_UUID\" TEXT ," + // 2: downUuid
                "\"TABLE_USER_UID\" INTEGER NOT NULL ," + // 3: tableUserUid
                "\"FROM\" INTEGER NOT NULL ," + // 4: from
                "\"USER_NAME\" TEXT ," + // 5: userName
                "\"SESSION_ID\" INTEGER NOT NULL ," + // 6: sessionId
                "\"SESSION_NAME\" TEXT ," + // 7: sessionName
                "\"CONTENT\" TEXT ," + // 8: content
                "\"TIME\" INTEGER NOT NULL ," + // 9: time
                "\"TYPE_ENUM\" TEXT ," + // 10: typeEnum
                "\"DIRECTION_ENUM\" TEXT ," + // 11: directionEnum
                "\"STATUS_ENUM\" TEXT ," + // 12: statusEnum
                "\"SEND_MSG_TYPE\" TEXT ," + // 13: sendMsgType
                "\"FILE_SIZE\" INTEGER NOT NULL ," + // 14: fileSize
                "\"AUDIO_ID\" INTEGER ," + // 15: audioId
                "\"MESSAGE_ID\" INTEGER ," + // 16: messageId
                "\"VIDEO_ID\" INTEGER ," + // 17: videoId
                "\"LOCATION_ID\" INTEGER)");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ECHAT_SESSION\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, EchatSession entity) {
        // All parameters are reset to NULL first. The null checks below can then skip a field
        // without leaving an earlier entity's value on a reused statement.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A null id leaves parameter 1 NULL, so SQLite picks the next rowid.
            // updateKeyAfterInsert writes that rowid back into the entity.
            stmt.bindLong(1, id);
        }

        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(2, uuid);
        }

        String downUuid = entity.getDownUuid();
        if (downUuid != null) {
            stmt.bindString(3, downUuid);
        }
        stmt.bindLong(4, entity.getTableUserUid());
        stmt.bindLong(5, entity.getFrom());

        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(6, userName);
        }
        // sessionId is ordinal 6, so it binds at position 7, widened from int to long.
        stmt.bindLong(7, entity.getSessionId());

        String sessionName = entity.getSessionName();
        if (sessionName != null) {
            stmt.bindString(8, sessionName);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(9, content);
        }
        stmt.bindLong(10, entity.getTime());

        MsgTypeEnum typeEnum = entity.getTypeEnum();
        if (typeEnum != null) {
            // Each enum goes in as name(). A constant renamed later leaves stored names that
            // readEntity cannot map back.
            stmt.bindString(11, typeEnum.name());
        }

        MsgDirectionEnum directionEnum = entity.getDirectionEnum();
        if (directionEnum != null) {
            stmt.bindString(12, directionEnum.name());
        }

        MsgStatusEnum statusEnum = entity.getStatusEnum();
        if (statusEnum != null) {
            stmt.bindString(13, statusEnum.name());
        }

        String sendMsgType = entity.getSendMsgType();
        if (sendMsgType != null) {
            stmt.bindString(14, sendMsgType);
        }
        // fileSize is primitive, so it is always bound, even when it is 0.
        stmt.bindLong(15, entity.getFileSize());

        Long audioId = entity.getAudioId();
        if (audioId != null) {
            stmt.bindLong(16, audioId);
        }

        Long messageId = entity.getMessageId();
        if (messageId != null) {
            stmt.bindLong(17, messageId);
        }

        Long videoId = entity.getVideoId();
        if (videoId != null) {
            stmt.bindLong(18, videoId);
        }

        Long locationId = entity.getLocationId();
        if (locationId != null) {
            stmt.bindLong(19, locationId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, EchatSession entity) {
        // Binds exactly as the DatabaseStatement overload does, for the SQLiteStatement path. A
        // change to one overload needs the same change, at the same positions, in the other.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(2, uuid);
        }

        String downUuid = entity.getDownUuid();
        if (downUuid != null) {
            stmt.bindString(3, downUuid);
        }
        stmt.bindLong(4, entity.getTableUserUid());
        stmt.bindLong(5, entity.getFrom());

        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(6, userName);
        }
        stmt.bindLong(7, entity.getSessionId());

        String sessionName = entity.getSessionName();
        if (sessionName != null) {
            stmt.bindString(8, sessionName);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(9, content);
        }
        stmt.bindLong(10, entity.getTime());

        MsgTypeEnum typeEnum = entity.getTypeEnum();
        if (typeEnum != null) {
            stmt.bindString(11, typeEnum.name());
        }

        MsgDirectionEnum directionEnum = entity.getDirectionEnum();
        if (directionEnum != null) {
            stmt.bindString(12, directionEnum.name());
        }

        MsgStatusEnum statusEnum = entity.getStatusEnum();
        if (statusEnum != null) {
            stmt.bindString(13, statusEnum.name());
        }

        String sendMsgType = entity.getSendMsgType();
        if (sendMsgType != null) {
            stmt.bindString(14, sendMsgType);
        }
        stmt.bindLong(15, entity.getFileSize());

        Long audioId = entity.getAudioId();
        if (audioId != null) {
            stmt.bindLong(16, audioId);
        }

        Long messageId = entity.getMessageId();
        if (messageId != null) {
            stmt.bindLong(17, messageId);
        }

        Long videoId = entity.getVideoId();
        if (videoId != null) {
            stmt.bindLong(18, videoId);
        }

        Long locationId = entity.getLocationId();
        if (locationId != null) {
            stmt.bindLong(19, locationId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key comes from offset+0, the _id column. It is null only when that column is NULL in
        // the cursor row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public EchatSession readEntity(Cursor cursor, int offset) {
        // Nullable text and id columns pass through isNull and become null. NOT NULL columns are
        // read directly, and sessionId uses getInt to match its int field. Each enum column goes
        // through valueOf, which throws IllegalArgumentException on a stored name with no matching
        // constant, so one bad row makes the load fail.
        EchatSession entity = new EchatSession( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // uuid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // downUuid
            cursor.getLong(offset + 3), // tableUserUid
            cursor.getLong(offset + 4), // from
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // userName
            cursor.getInt(offset + 6), // sessionId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // sessionName
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // content
            cursor.getLong(offset + 9), // time
            cursor.isNull(offset + 10) ? null : MsgTypeEnum.valueOf(cursor.getString(offset + 10)), // typeEnum
            cursor.isNull(offset + 11) ? null : MsgDirectionEnum.valueOf(cursor.getString(offset + 11)), // directionEnum
            cursor.isNull(offset + 12) ? null : MsgStatusEnum.valueOf(cursor.getString(offset + 12)), // statusEnum
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // sendMsgType
            cursor.getLong(offset + 14), // fileSize
            cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15), // audioId
            cursor.isNull(offset + 16) ? null : cursor.getLong(offset + 16), // messageId
            cursor.isNull(offset + 17) ? null : cursor.getLong(offset + 17), // videoId
            cursor.isNull(offset + 18) ? null : cursor.getLong(offset + 18) // locationId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, EchatSession entity, int offset) {
        // Refreshes an existing object from the current row, setting all 19 fields with the same
        // offsets and null handling as the constructor form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUuid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDownUuid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTableUserUid(cursor.getLong(offset + 3));
        entity.setFrom(cursor.getLong(offset + 4));
        entity.setUserName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        // getInt pairs with the int-typed sessionId property at ordinal 6.
        entity.setSessionId(cursor.getInt(offset + 6));
        entity.setSessionName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setContent(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setTime(cursor.getLong(offset + 9));
        // An unknown stored name makes valueOf throw here, and the refresh stops partway, after
        // ten fields have already been set.
        entity.setTypeEnum(cursor.isNull(offset + 10) ? null : MsgTypeEnum.valueOf(cursor.getString(offset + 10)));
        entity.setDirectionEnum(cursor.isNull(offset + 11) ? null : MsgDirectionEnum.valueOf(cursor.getString(offset + 11)));
        entity.setStatusEnum(cursor.isNull(offset + 12) ? null : MsgStatusEnum.valueOf(cursor.getString(offset + 12)));
        entity.setSendMsgType(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setFileSize(cursor.getLong(offset + 14));
        entity.setAudioId(cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15));
        entity.setMessageId(cursor.isNull(offset + 16) ? null : cursor.getLong(offset + 16));
        entity.setVideoId(cursor.isNull(offset + 17) ? null : cursor.getLong(offset + 17));
        entity.setLocationId(cursor.isNull(offset + 18) ? null : cursor.getLong(offset + 18));
    }

    @Override
    protected final Long updateKeyAfterInsert(EchatSession entity, long rowId) {
        // Copies SQLite's new rowid into the entity so that later updates and deletes can find its
        // row. For example, a table whose highest id so far is 41 gives the next insert id 42.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(EchatSession entity) {
        // Returns null for a null entity instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(EchatSession entity) {
        // Dereferences the entity, so the argument must not be null. An id still null, as before
        // an insert assigns one, gives false.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true lets AbstractDao write updates from these entities and refresh them in place with
        // readEntity(cursor, entity, offset).
        return true;
    }
}
