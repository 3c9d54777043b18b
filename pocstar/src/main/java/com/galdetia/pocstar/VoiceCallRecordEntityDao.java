/*
 * Stores VoiceCallRecordEntity objects in a six-column SQLite table through greenDAO's
 * AbstractDao. bindValues writes an entity's fields to statement positions 1 to 6, readEntity
 * reads them back from cursor columns offset + 0 to offset + 5, and updateKeyAfterInsert copies
 * the row id assigned by SQLite into the entity. The column order in createTable, the Properties
 * ordinals, the bind indexes and the cursor offsets all have to match, so adding or moving a
 * column means changing every one of them.
 */
package com.galdetia.pocstar;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.galdetia.pocstar.db.model.VoiceCallRecordEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "VOICE_CALL_RECORD_ENTITY".
 */
public class VoiceCallRecordEntityDao extends AbstractDao<VoiceCallRecordEntity, Long> {

    /**
     * The same name appears quoted inside createTable and dropTable and must be changed along with
     * this constant.
     */
    public static final String TABLENAME = "VOICE_CALL_RECORD_ENTITY";

    /**
     * Properties of entity VoiceCallRecordEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The Id property is the nullable key kept in "_id"; null means the entity has not been
         * inserted yet.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Uid = new Property(1, long.class, "uid", false, "UID");
        /**
         * groupName is the only nullable column besides the key; the other columns are NOT NULL.
         */
        public final static Property GroupName = new Property(2, String.class, "groupName", false, "GROUP_NAME");
        /**
         * GroupType and State are Java ints stored as SQLite INTEGER. They are written with
         * bindLong and read back with getInt.
         */
        public final static Property GroupType = new Property(3, int.class, "groupType", false, "GROUP_TYPE");
        public final static Property InviteTime = new Property(4, long.class, "inviteTime", false, "INVITE_TIME");
        public final static Property State = new Property(5, int.class, "state", false, "STATE");
    }


    public VoiceCallRecordEntityDao(DaoConfig config) {
        super(config);
    }

    public VoiceCallRecordEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true, the SQL starts "CREATE TABLE IF NOT EXISTS", so a repeated
        // call leaves an existing table and its rows untouched.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"VOICE_CALL_RECORD_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"UID\" INTEGER NOT NULL ," + // 1: uid
                "\"GROUP_NAME\" TEXT," + // 2: groupName
                "\"GROUP_TYPE\" INTEGER NOT NULL ," + // 3: groupType
                "\"INVITE_TIME\" INTEGER NOT NULL ," + // 4: inviteTime
                "\"STATE\" INTEGER NOT NULL );"); // 5: state
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // When ifExists is true, dropping a table that is not there does not fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VOICE_CALL_RECORD_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VoiceCallRecordEntity entity) {
        // Null fields are left unbound. Clearing the reused statement first makes them NULL, not
        // the values bound for the previous entity.
        stmt.clearBindings();

        Long id = entity.id;
        // Leaving a null id unbound lets AUTOINCREMENT pick the next _id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.uid);

        String groupName = entity.groupName;
        // A null groupName is stored as NULL in the nullable GROUP_NAME column.
        if (groupName != null) {
            stmt.bindString(3, groupName);
        }
        // The int groupType is widened to long for binding; state is handled the same way.
        stmt.bindLong(4, entity.groupType);
        stmt.bindLong(5, entity.inviteTime);
        stmt.bindLong(6, entity.state);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, VoiceCallRecordEntity entity) {
        // Mirrors the DatabaseStatement overload with Android's SQLiteStatement; both must bind
        // the same positions.
        stmt.clearBindings();

        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.uid);

        String groupName = entity.groupName;
        if (groupName != null) {
            stmt.bindString(3, groupName);
        }
        stmt.bindLong(4, entity.groupType);
        stmt.bindLong(5, entity.inviteTime);
        stmt.bindLong(6, entity.state);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset shifts every column index. For example, with offset 3 the key is read from
        // cursor column 3 and the state from column 8.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public VoiceCallRecordEntity readEntity(Cursor cursor, int offset) {
        // The constructor receives values in column order: id, uid, groupName, groupType,
        // inviteTime, state.
        VoiceCallRecordEntity entity = new VoiceCallRecordEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // uid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // groupName
            cursor.getInt(offset + 3), // groupType
            cursor.getLong(offset + 4), // inviteTime
            cursor.getInt(offset + 5) // state
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, VoiceCallRecordEntity entity, int offset) {
        // Overwrites every field of an existing entity from the cursor, checking for null only on
        // the id and groupName.
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.uid = cursor.getLong(offset + 1);
        entity.groupName = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.groupType = cursor.getInt(offset + 3);
        entity.inviteTime = cursor.getLong(offset + 4);
        entity.state = cursor.getInt(offset + 5);
    }

    @Override
    protected final Long updateKeyAfterInsert(VoiceCallRecordEntity entity, long rowId) {
        // _id is an INTEGER PRIMARY KEY, so the insert's rowid is the row's _id. After this step,
        // hasKey returns true.
        entity.id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(VoiceCallRecordEntity entity) {
        // For a null entity, this method returns null rather than throwing.
        if (entity != null) {
            return entity.id;
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(VoiceCallRecordEntity entity) {
        // A null entity throws NullPointerException here, because entity.id is read directly.
        return entity.id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO issue updates for these entities.
        return true;
    }

}
