/*
 * Maps MsgEntity objects to rows of the MSG_ENTITY table for greenDAO and back. Each Properties
 * entry has an ordinal that must match four places: the column order in createTable, the 1-based
 * bind slot (ordinal + 1) in bindValues, and the cursor position (offset + ordinal) in both
 * readEntity methods. All four must change together. The two enum fields pass through converters
 * to and from integers, booleans are stored as 0 or 1, and the row id generated on insert is
 * written back into entity.id.
 */
package com.galdetia.pocstar;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.galdetia.pocstar.db.enumerate.MsgModeEnum;
import com.galdetia.pocstar.db.enumerate.MsgTypeEnum;
import com.galdetia.pocstar.db.model.MsgEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MSG_ENTITY".
 */
public class MsgEntityDao extends AbstractDao<MsgEntity, Long> {

    /**
     * The SQL strings below spell the table name out again in quotes, so renaming it means
     * changing those too.
     */
    public static final String TABLENAME = "MSG_ENTITY";

    /**
     * Properties of entity MsgEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the true flag marks the primary key, stored in SQLite's "_id" column. The
         * boxed Long lets a null id stand for a row that has not been inserted yet.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MsgId = new Property(1, String.class, "msgId", false, "MSG_ID");
        public final static Property MsgMode = new Property(2, Integer.class, "msgMode", false, "MSG_MODE");
        public final static Property MsgType = new Property(3, Integer.class, "msgType", false, "MSG_TYPE");
        /**
         * Properties with primitive types (long, int, double, boolean) correspond to the NOT NULL
         * columns and are bound without a null check. The boxed and String ones may be NULL.
         */
        public final static Property TargetId = new Property(4, long.class, "targetId", false, "TARGET_ID");
        public final static Property SessionName = new Property(5, String.class, "sessionName", false, "SESSION_NAME");
        public final static Property FromUid = new Property(6, long.class, "fromUid", false, "FROM_UID");
        public final static Property FromName = new Property(7, String.class, "fromName", false, "FROM_NAME");
        public final static Property MsgContent = new Property(8, String.class, "msgContent", false, "MSG_CONTENT");
        public final static Property FilePath = new Property(9, String.class, "filePath", false, "FILE_PATH");
        public final static Property FileName = new Property(10, String.class, "fileName", false, "FILE_NAME");
        public final static Property FileSize = new Property(11, long.class, "fileSize", false, "FILE_SIZE");
        public final static Property Duration = new Property(12, int.class, "duration", false, "DURATION");
        public final static Property Latitude = new Property(13, double.class, "latitude", false, "LATITUDE");
        public final static Property Longitude = new Property(14, double.class, "longitude", false, "LONGITUDE");
        public final static Property Dec = new Property(15, String.class, "dec", false, "DEC");
        /**
         * SQLite has no boolean type, so this is kept in an INTEGER column as 1 or 0.
         */
        public final static Property Send = new Property(16, boolean.class, "send", false, "SEND");
        public final static Property State = new Property(17, int.class, "state", false, "STATE");
        public final static Property Read = new Property(18, boolean.class, "read", false, "READ");
        public final static Property CreateTime = new Property(19, long.class, "createTime", false, "CREATE_TIME");
    }

    /**
     * These converters turn the enum values into the integers stored in MSG_MODE and MSG_TYPE, and
     * back again. Each DAO instance holds its own pair.
     */
    private final MsgModeEnum.Converter msgModeConverter = new MsgModeEnum.Converter();
    private final MsgTypeEnum.Converter msgTypeConverter = new MsgTypeEnum.Converter();

    public MsgEntityDao(DaoConfig config) {
        super(config);
    }

    /**
     * DaoSession calls this constructor with its cloned config, tying the DAO to that session.
     */
    public MsgEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // an existing table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT on _id makes SQLite hand out ever-increasing row ids that are not reused
        // after deletes. The column order here fixes the ordinals used everywhere else.
        db.execSQL("CREATE TABLE " + constraint + "\"MSG_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"MSG_ID\" TEXT," + // 1: msgId
                "\"MSG_MODE\" INTEGER," + // 2: msgMode
                "\"MSG_TYPE\" INTEGER," + // 3: msgType
                "\"TARGET_ID\" INTEGER NOT NULL ," + // 4: targetId
                "\"SESSION_NAME\" TEXT," + // 5: sessionName
                "\"FROM_UID\" INTEGER NOT NULL ," + // 6: fromUid
                "\"FROM_NAME\" TEXT," + // 7: fromName
                "\"MSG_CONTENT\" TEXT," + // 8: msgContent
                "\"FILE_PATH\" TEXT," + // 9: filePath
                "\"FILE_NAME\" TEXT," + // 10: fileName
                "\"FILE_SIZE\" INTEGER NOT NULL ," + // 11: fileSize
                "\"DURATION\" INTEGER NOT NULL ," + // 12: duration
                "\"LATITUDE\" REAL NOT NULL ," + // 13: latitude
                "\"LONGITUDE\" REAL NOT NULL ," + // 14: longitude
                "\"DEC\" TEXT," + // 15: dec
                "\"SEND\" INTEGER NOT NULL ," + // 16: send
                "\"STATE\" INTEGER NOT NULL ," + // 17: state
                "\"READ\" INTEGER NOT NULL ," + // 18: read
                "\"CREATE_TIME\" INTEGER NOT NULL );"); // 19: createTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true this builds DROP TABLE IF EXISTS "MSG_ENTITY". With false, the call
        // fails when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MSG_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MsgEntity entity) {
        // SQLite keeps earlier bindings on a statement. Without this, a null field skipped below
        // would keep the previous entity's value instead of being stored as NULL.
        stmt.clearBindings();

        Long id = entity.id;
        // A null id leaves slot 1 NULL, so SQLite assigns the next row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String msgId = entity.msgId;
        if (msgId != null) {
            stmt.bindString(2, msgId);
        }

        MsgModeEnum msgMode = entity.msgMode;
        if (msgMode != null) {
            // Slot 3 gets the converter's integer for the enum. A null enum leaves the slot NULL,
            // and readEntity turns NULL back into null.
            stmt.bindLong(3, msgModeConverter.convertToDatabaseValue(msgMode));
        }

        MsgTypeEnum msgType = entity.msgType;
        if (msgType != null) {
            stmt.bindLong(4, msgTypeConverter.convertToDatabaseValue(msgType));
        }
        // Primitive fields are bound every time, so an unset targetId is stored as 0, not NULL.
        stmt.bindLong(5, entity.targetId);

        String sessionName = entity.sessionName;
        if (sessionName != null) {
            stmt.bindString(6, sessionName);
        }
        stmt.bindLong(7, entity.fromUid);

        String fromName = entity.fromName;
        if (fromName != null) {
            stmt.bindString(8, fromName);
        }

        String msgContent = entity.msgContent;
        if (msgContent != null) {
            stmt.bindString(9, msgContent);
        }

        String filePath = entity.filePath;
        if (filePath != null) {
            stmt.bindString(10, filePath);
        }

        String fileName = entity.fileName;
        if (fileName != null) {
            stmt.bindString(11, fileName);
        }
        stmt.bindLong(12, entity.fileSize);
        stmt.bindLong(13, entity.duration);
        // Latitude and longitude go into REAL columns as doubles.
        stmt.bindDouble(14, entity.latitude);
        stmt.bindDouble(15, entity.longitude);

        String dec = entity.dec;
        if (dec != null) {
            stmt.bindString(16, dec);
        }
        // For example, send true binds 1 and false binds 0; readEntity reverses this with getShort
        // != 0.
        stmt.bindLong(17, entity.send ? 1L : 0L);
        stmt.bindLong(18, entity.state);
        stmt.bindLong(19, entity.read ? 1L : 0L);
        stmt.bindLong(20, entity.createTime);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MsgEntity entity) {
        stmt.clearBindings();

        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String msgId = entity.msgId;
        if (msgId != null) {
            stmt.bindString(2, msgId);
        }

        MsgModeEnum msgMode = entity.msgMode;
        if (msgMode != null) {
            stmt.bindLong(3, msgModeConverter.convertToDatabaseValue(msgMode));
        }

        MsgTypeEnum msgType = entity.msgType;
        if (msgType != null) {
            stmt.bindLong(4, msgTypeConverter.convertToDatabaseValue(msgType));
        }
        stmt.bindLong(5, entity.targetId);

        String sessionName = entity.sessionName;
        if (sessionName != null) {
            stmt.bindString(6, sessionName);
        }
        stmt.bindLong(7, entity.fromUid);

        String fromName = entity.fromName;
        if (fromName != null) {
            stmt.bindString(8, fromName);
        }

        String msgContent = entity.msgContent;
        if (msgContent != null) {
            stmt.bindString(9, msgContent);
        }

        String filePath = entity.filePath;
        if (filePath != null) {
            stmt.bindString(10, filePath);
        }

        String fileName = entity.fileName;
        if (fileName != null) {
            stmt.bindString(11, fileName);
        }
        stmt.bindLong(12, entity.fileSize);
        stmt.bindLong(13, entity.duration);
        stmt.bindDouble(14, entity.latitude);
        stmt.bindDouble(15, entity.longitude);

        String dec = entity.dec;
        if (dec != null) {
            stmt.bindString(16, dec);
        }
        stmt.bindLong(17, entity.send ? 1L : 0L);
        stmt.bindLong(18, entity.state);
        stmt.bindLong(19, entity.read ? 1L : 0L);
        stmt.bindLong(20, entity.createTime);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns; a NULL there becomes a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public MsgEntity readEntity(Cursor cursor, int offset) {
        // offset is where this entity's 20 columns start in the cursor. With offset 0, id is
        // column 0 and createTime is column 19; with offset 5, they are columns 5 and 24. The
        // constructor arguments follow the same order.
        MsgEntity entity = new MsgEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // msgId
            cursor.isNull(offset + 2) ? null : msgModeConverter.convertToEntityProperty(cursor.getInt(offset + 2)), // msgMode
            cursor.isNull(offset + 3) ? null : msgTypeConverter.convertToEntityProperty(cursor.getInt(offset + 3)), // msgType
            cursor.getLong(offset + 4), // targetId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // sessionName
            cursor.getLong(offset + 6), // fromUid
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // fromName
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // msgContent
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // filePath
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // fileName
            cursor.getLong(offset + 11), // fileSize
            cursor.getInt(offset + 12), // duration
            cursor.getDouble(offset + 13), // latitude
            cursor.getDouble(offset + 14), // longitude
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // dec
            cursor.getShort(offset + 16) != 0, // send
            cursor.getInt(offset + 17), // state
            cursor.getShort(offset + 18) != 0, // read
            cursor.getLong(offset + 19) // createTime
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MsgEntity entity, int offset) {
        // Fills an existing instance in place with the same column mapping, instead of
        // constructing a new one.
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.msgId = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        // A NULL column maps back to a null enum without calling the converter.
        entity.msgMode = cursor.isNull(offset + 2) ? null : msgModeConverter.convertToEntityProperty(cursor.getInt(offset + 2));
        entity.msgType = cursor.isNull(offset + 3) ? null : msgTypeConverter.convertToEntityProperty(cursor.getInt(offset + 3));
        entity.targetId = cursor.getLong(offset + 4);
        entity.sessionName = cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5);
        entity.fromUid = cursor.getLong(offset + 6);
        entity.fromName = cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7);
        entity.msgContent = cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8);
        entity.filePath = cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9);
        entity.fileName = cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10);
        entity.fileSize = cursor.getLong(offset + 11);
        entity.duration = cursor.getInt(offset + 12);
        entity.latitude = cursor.getDouble(offset + 13);
        entity.longitude = cursor.getDouble(offset + 14);
        entity.dec = cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15);
        // Any nonzero stored value reads back as true.
        entity.send = cursor.getShort(offset + 16) != 0;
        entity.state = cursor.getInt(offset + 17);
        entity.read = cursor.getShort(offset + 18) != 0;
        entity.createTime = cursor.getLong(offset + 19);
    }

    @Override
    protected final Long updateKeyAfterInsert(MsgEntity entity, long rowId) {
        // Runs after an insert so the entity carries its new row id and can later be updated or
        // deleted by key. The same value is returned as the key.
        entity.id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(MsgEntity entity) {
        // A null entity yields a null key rather than an exception.
        if (entity != null) {
            return entity.id;
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MsgEntity entity) {
        // The id is non-null only once it has been set, bound on insert, or read back. A null
        // entity here throws NullPointerException, unlike getKey.
        return entity.id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Rows of this table may be updated in place by id, not only inserted and deleted.
        return true;
    }

}
