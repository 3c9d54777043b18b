/*
 * Maps EchatMessage objects to rows of the ECHAT_MESSAGE table and back for greenDAO's
 * AbstractDao, which calls these methods when it inserts, updates, loads and queries. The
 * Properties ordinals, the column order in createTable, the 1-based bind positions and the 0-based
 * cursor offsets all follow one order of 21 columns. Ordinal n is bound at position n+1 and read
 * at offset+n. Enum fields are stored as the text of their constant names and booleans as 1 or 0.
 * The row id becomes the entity's Long key.
 */
package com.galdetia.pocapi.common.model.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import com.galdetia.pocapi.common.model.EchatMessage;
import com.galdetia.pocapi.common.model.MsgDirectionEnum;
import com.galdetia.pocapi.common.model.MsgStatusEnum;
import com.galdetia.pocapi.common.model.MsgTypeEnum;

/**
 * DAO for table "ECHAT_MESSAGE", written in the shape greenDAO's generator gives (enums are kept as
 * their names).
 */
public class EchatMessageDao extends AbstractDao<EchatMessage, Long> {

    /**
     * Matches the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "ECHAT_MESSAGE";

    /**
     * Properties of entity EchatMessage.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the only property flagged as primary key, and it maps to column _id. Each
         * ordinal is also that property's index in the cursor row read by readEntity. Adding a
         * column therefore means giving it the next ordinal, here 20 is the last and 21 would be
         * next, and matching it in createTable, both bindValues overloads and both readEntity
         * forms.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Uuid = new Property(1, String.class, "uuid", false, "UUID");
        public final static Property DownUuid = new Property(2, String.class, "downUuid", false, "DOWN_UUID");
        public final static Property TableUserUid = new Property(3, long.class, "tableUserUid", false, "TABLE_USER_UID");
        public final static Property From = new Property(4, long.class, "from", false, "FROM");
        public final static Property FromName = new Property(5, String.class, "fromName", false, "FROM_NAME");
        public final static Property FromGid = new Property(6, long.class, "fromGid", false, "FROM_GID");
        public final static Property GroupName = new Property(7, String.class, "groupName", false, "GROUP_NAME");
        public final static Property Content = new Property(8, String.class, "content", false, "CONTENT");
        public final static Property Time = new Property(9, long.class, "time", false, "TIME");
        /**
         * These three enum properties are typed String because the column holds the constant's
         * name. Query conditions on them compare against text such as typeEnum.name(), not against
         * the enum value.
         */
        public final static Property TypeEnum = new Property(10, String.class, "typeEnum", false, "TYPE_ENUM");
        public final static Property DirectionEnum = new Property(11, String.class, "directionEnum", false, "DIRECTION_ENUM");
        public final static Property StatusEnum = new Property(12, String.class, "statusEnum", false, "STATUS_ENUM");
        public final static Property SendMsgType = new Property(13, String.class, "sendMsgType", false, "SEND_MSG_TYPE");
        public final static Property FileSize = new Property(14, long.class, "fileSize", false, "FILE_SIZE");
        /**
         * Declared boolean, but bindValues stores these in INTEGER columns as 1 or 0.
         */
        public final static Property IsBroadCastInfo = new Property(15, boolean.class, "isBroadCastInfo", false, "IS_BROAD_CAST_INFO");
        public final static Property IsSendToDispatch = new Property(16, boolean.class, "isSendToDispatch", false, "IS_SEND_TO_DISPATCH");
        /**
         * These four are nullable Long. A null value is left unbound, stays NULL in the row and
         * reads back as null.
         */
        public final static Property AudioId = new Property(17, Long.class, "audioId", false, "AUDIO_ID");
        public final static Property MessageId = new Property(18, Long.class, "messageId", false, "MESSAGE_ID");
        public final static Property VideoId = new Property(19, Long.class, "videoId", false, "VIDEO_ID");
        public final static Property LocationId = new Property(20, Long.class, "locationId", false, "LOCATION_ID");
    }

    public EchatMessageDao(DaoConfig config) {
        super(config);
    }

    public EchatMessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists adds IF NOT EXISTS, so a repeat call on an existing table does nothing
        // instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Every name is double-quoted, which lets the SQL keyword FROM serve as a column name. The
        // NOT NULL columns are exactly the primitive fields, which bindValues binds every time.
        // AUTOINCREMENT on _id keeps SQLite from reusing the id of a deleted row.
        db.execSQL("CREATE TABLE " + constraint + "\"ECHAT_MESSAGE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"UUID\" TEXT ," + // 1: uuid
                "\"DOWN_UUID\" TEXT ," + // 2: downUuid
                "\"TABLE_USER_UID\" INTEGER NOT NULL ," + // 3: tableUserUid
                "\"FROM\" INTEGER NOT NULL ," + // 4: from
                "\"FROM_NAME\" TEXT ," + // 5: fromName
                "\"FROM_GID\" INTEGER NOT NULL ," + // 6: fromGid
                "\"GROUP_NAME\" TEXT ," + // 7: groupName
                "\"CONTENT\" TEXT ," + // 8: content
                "\"TIME\" INTEGER NOT NULL ," + // 9: time
                "\"TYPE_ENUM\" TEXT ," + // 10: typeEnum
                "\"DIRECTION_ENUM\" TEXT ," + // 11: directionEnum
                "\"STATUS_ENUM\" TEXT ," + // 12: statusEnum
                "\"SEND_MSG_TYPE\" TEXT ," + // 13: sendMsgType
                "\"FILE_SIZE\" INTEGER NOT NULL ," + // 14: fileSize
                "\"IS_BROAD_CAST_INFO\" INTEGER NOT NULL ," + // 15: isBroadCastInfo
                "\"IS_SEND_TO_DISPATCH\" INTEGER NOT NULL ," + // 16: isSendToDispatch
                "\"AUDIO_ID\" INTEGER ," + // 17: audioId
                "\"MESSAGE_ID\" INTEGER ," + // 18: messageId
                "\"VIDEO_ID\" INTEGER ," + // 19: videoId
                "\"LOCATION_ID\" INTEGER)");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists true adds IF EXISTS, so dropping a missing table is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ECHAT_MESSAGE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, EchatMessage entity) {
        // Clearing first resets every parameter to NULL. A null field skipped below is then
        // written as NULL instead of keeping a value bound for an earlier entity on the same
        // statement.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // When id is null, position 1 stays NULL and SQLite assigns the next rowid on insert.
            // updateKeyAfterInsert then copies that rowid into the entity.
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
        // Primitive fields are bound without a null check and fill the NOT NULL columns. The bind
        // position is ordinal plus one, so tableUserUid, ordinal 3, goes to position 4.
        stmt.bindLong(4, entity.getTableUserUid());
        stmt.bindLong(5, entity.getFrom());

        String fromName = entity.getFromName();
        if (fromName != null) {
            stmt.bindString(6, fromName);
        }
        stmt.bindLong(7, entity.getFromGid());

        String groupName = entity.getGroupName();
        if (groupName != null) {
            stmt.bindString(8, groupName);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(9, content);
        }
        stmt.bindLong(10, entity.getTime());

        MsgTypeEnum typeEnum = entity.getTypeEnum();
        if (typeEnum != null) {
            // The enum is written as name(). If a constant is renamed, old rows keep a name that
            // readEntity can no longer turn back into an enum.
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
        // true is stored as 1 and false as 0. readEntity reads any non-zero value back as true.
        stmt.bindLong(16, entity.getIsBroadCastInfo() ? 1L : 0L);
        stmt.bindLong(17, entity.getIsSendToDispatch() ? 1L : 0L);

        Long audioId = entity.getAudioId();
        if (audioId != null) {
            stmt.bindLong(18, audioId);
        }

        Long messageId = entity.getMessageId();
        if (messageId != null) {
            stmt.bindLong(19, messageId);
        }

        Long videoId = entity.getVideoId();
        if (videoId != null) {
            stmt.bindLong(20, videoId);
        }

        Long locationId = entity.getLocationId();
        if (locationId != null) {
            stmt.bindLong(21, locationId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, EchatMessage entity) {
        // Carries the same bindings as the DatabaseStatement overload, for callers that pass
        // Android's SQLiteStatement directly. A column change must be made in both overloads, with
        // the same positions.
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

        String fromName = entity.getFromName();
        if (fromName != null) {
            stmt.bindString(6, fromName);
        }
        stmt.bindLong(7, entity.getFromGid());

        String groupName = entity.getGroupName();
        if (groupName != null) {
            stmt.bindString(8, groupName);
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
        stmt.bindLong(16, entity.getIsBroadCastInfo() ? 1L : 0L);
        stmt.bindLong(17, entity.getIsSendToDispatch() ? 1L : 0L);

        Long audioId = entity.getAudioId();
        if (audioId != null) {
            stmt.bindLong(18, audioId);
        }

        Long messageId = entity.getMessageId();
        if (messageId != null) {
            stmt.bindLong(19, messageId);
        }

        Long videoId = entity.getVideoId();
        if (videoId != null) {
            stmt.bindLong(20, videoId);
        }

        Long locationId = entity.getLocationId();
        if (locationId != null) {
            stmt.bindLong(21, locationId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is column offset+0, which holds _id. offset is where this entity's columns start
        // in the cursor row, and it is 0 for a plain query on this table.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public EchatMessage readEntity(Cursor cursor, int offset) {
        // Nullable columns are checked with isNull and give null. Primitive columns are read
        // without a check, since the table declares them NOT NULL. For the three enum columns,
        // valueOf throws IllegalArgumentException when the stored text matches no constant, which
        // makes the whole load fail. For the two flags, getShort(...) != 0 turns 1 into true and 0
        // into false.
        EchatMessage entity = new EchatMessage( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // uuid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // downUuid
            cursor.getLong(offset + 3), // tableUserUid
            cursor.getLong(offset + 4), // from
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // fromName
            cursor.getLong(offset + 6), // fromGid
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // groupName
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // content
            cursor.getLong(offset + 9), // time
            cursor.isNull(offset + 10) ? null : MsgTypeEnum.valueOf(cursor.getString(offset + 10)), // typeEnum
            cursor.isNull(offset + 11) ? null : MsgDirectionEnum.valueOf(cursor.getString(offset + 11)), // directionEnum
            cursor.isNull(offset + 12) ? null : MsgStatusEnum.valueOf(cursor.getString(offset + 12)), // statusEnum
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // sendMsgType
            cursor.getLong(offset + 14), // fileSize
            cursor.getShort(offset + 15) != 0, // isBroadCastInfo
            cursor.getShort(offset + 16) != 0, // isSendToDispatch
            cursor.isNull(offset + 17) ? null : cursor.getLong(offset + 17), // audioId
            cursor.isNull(offset + 18) ? null : cursor.getLong(offset + 18), // messageId
            cursor.isNull(offset + 19) ? null : cursor.getLong(offset + 19), // videoId
            cursor.isNull(offset + 20) ? null : cursor.getLong(offset + 20) // locationId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, EchatMessage entity, int offset) {
        // Overwrites every field of an existing object from the row, refreshing it in place. It
        // uses the same offsets and null handling as the constructor form above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUuid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDownUuid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTableUserUid(cursor.getLong(offset + 3));
        entity.setFrom(cursor.getLong(offset + 4));
        entity.setFromName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setFromGid(cursor.getLong(offset + 6));
        entity.setGroupName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setContent(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setTime(cursor.getLong(offset + 9));
        // valueOf throws IllegalArgumentException for a stored name that has no matching constant.
        entity.setTypeEnum(cursor.isNull(offset + 10) ? null : MsgTypeEnum.valueOf(cursor.getString(offset + 10)));
        entity.setDirectionEnum(cursor.isNull(offset + 11) ? null : MsgDirectionEnum.valueOf(cursor.getString(offset + 11)));
        entity.setStatusEnum(cursor.isNull(offset + 12) ? null : MsgStatusEnum.valueOf(cursor.getString(offset + 12)));
        entity.setSendMsgType(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setFileSize(cursor.getLong(offset + 14));
        // This is the reverse of the 1L/0L binding. For example, a stored 1 gives true and a
        // stored 0 gives false.
        entity.setIsBroadCastInfo(cursor.getShort(offset + 15) != 0);
        entity.setIsSendToDispatch(cursor.getShort(offset + 16) != 0);
        entity.setAudioId(cursor.isNull(offset + 17) ? null : cursor.getLong(offset + 17));
        entity.setMessageId(cursor.isNull(offset + 18) ? null : cursor.getLong(offset + 18));
        entity.setVideoId(cursor.isNull(offset + 19) ? null : cursor.getLong(offset + 19));
        entity.setLocationId(cursor.isNull(offset + 20) ? null : cursor.getLong(offset + 20));
    }

    @Override
    protected final Long updateKeyAfterInsert(EchatMessage entity, long rowId) {
        // rowId is what SQLite returned for the insert. Storing it makes the entity's key match
        // its row, so later update or delete calls find it. For example, the first insert into a
        // new table gives rowId 1, and getId() then returns 1.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(EchatMessage entity) {
        // A null entity yields a null key instead of an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(EchatMessage entity) {
        // Unlike getKey, this dereferences the entity, so the argument must not be null. It
        // returns false when the id is null, as for an object whose insert has not yet assigned
        // one.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows AbstractDao to update rows from these entities and to refresh them
        // in place through readEntity(cursor, entity, offset).
        return true;
    }
}
