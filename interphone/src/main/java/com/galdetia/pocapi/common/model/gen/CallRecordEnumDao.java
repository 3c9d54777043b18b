/*
 * Stores CallRecordEnum objects in an eight-column SQLite table through greenDAO's AbstractDao:
 * bindValues writes the fields in column order for inserts and updates, readEntity and readKey
 * read them back from a cursor starting at a given offset, and updateKeyAfterInsert copies the
 * generated id into the entity. Only id, groupName and members may be NULL; the five numeric
 * fields are NOT NULL columns and are bound and read without null checks. Properties, createTable,
 * the bind indexes and the cursor offsets all share one column order and must change together.
 */
package com.galdetia.pocapi.common.model.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import com.galdetia.pocapi.common.model.CallRecordEnum;

/**
 * DAO for table "CALL_RECORD_ENUM", written in the shape greenDAO's generator gives (enums are kept as
 * their names).
 */
public class CallRecordEnumDao extends AbstractDao<CallRecordEnum, Long> {

    public static final String TABLENAME = "CALL_RECORD_ENUM";

    /**
     * Properties of entity CallRecordEnum.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 7 give the column order; the bind index is ordinal + 1, so Uid (7) is
         * parameter 8 and cursor column offset + 7.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Gid = new Property(1, long.class, "gid", false, "GID");
        public final static Property GroupName = new Property(2, String.class, "groupName", false, "GROUP_NAME");
        public final static Property InviteTime = new Property(3, long.class, "inviteTime", false, "INVITE_TIME");
        public final static Property State = new Property(4, int.class, "state", false, "STATE");
        public final static Property GroupType = new Property(5, int.class, "groupType", false, "GROUP_TYPE");
        public final static Property Members = new Property(6, String.class, "members", false, "MEMBERS");
        public final static Property Uid = new Property(7, long.class, "uid", false, "UID");
    }

    public CallRecordEnumDao(DaoConfig config) {
        super(config);
    }

    public CallRecordEnumDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false this is a bare CREATE TABLE, which fails if the table already
        // exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"CALL_RECORD_ENUM\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"GID\" INTEGER NOT NULL ," + // 1: gid
                "\"GROUP_NAME\" TEXT ," + // 2: groupName
                "\"INVITE_TIME\" INTEGER NOT NULL ," + // 3: inviteTime
                "\"STATE\" INTEGER NOT NULL ," + // 4: state
                "\"GROUP_TYPE\" INTEGER NOT NULL ," + // 5: groupType
                "\"MEMBERS\" TEXT ," + // 6: members
                "\"UID\" INTEGER NOT NULL)");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false this is a bare DROP TABLE, which fails if the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CALL_RECORD_ENUM\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CallRecordEnum entity) {
        // Clearing matters because a reused statement would otherwise keep the last entity's
        // groupName or members when the current one has null there.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // gid, inviteTime, state, groupType and uid are bound unconditionally because their
        // columns are NOT NULL.
        stmt.bindLong(2, entity.getGid());

        String groupName = entity.getGroupName();
        if (groupName != null) {
            stmt.bindString(3, groupName);
        }
        stmt.bindLong(4, entity.getInviteTime());
        stmt.bindLong(5, entity.getState());
        stmt.bindLong(6, entity.getGroupType());

        String members = entity.getMembers();
        if (members != null) {
            stmt.bindString(7, members);
        }
        stmt.bindLong(8, entity.getUid());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CallRecordEnum entity) {
        // Mirror of the DatabaseStatement overload for the raw SQLiteStatement; both must bind the
        // same indexes.
        stmt.clearBindings();

        Long id = entity.getId();
        // An unbound id stays NULL, letting the AUTOINCREMENT key assign the row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getGid());

        String groupName = entity.getGroupName();
        if (groupName != null) {
            stmt.bindString(3, groupName);
        }
        stmt.bindLong(4, entity.getInviteTime());
        stmt.bindLong(5, entity.getState());
        stmt.bindLong(6, entity.getGroupType());

        String members = entity.getMembers();
        if (members != null) {
            stmt.bindString(7, members);
        }
        stmt.bindLong(8, entity.getUid());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public CallRecordEnum readEntity(Cursor cursor, int offset) {
        // Column offset + k feeds constructor argument k, so the constructor's parameter order
        // must match Properties; state and groupType are read with getInt, the other numbers with
        // getLong.
        CallRecordEnum entity = new CallRecordEnum( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // gid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // groupName
            cursor.getLong(offset + 3), // inviteTime
            cursor.getInt(offset + 4), // state
            cursor.getInt(offset + 5), // groupType
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // members
            cursor.getLong(offset + 7) // uid
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CallRecordEnum entity, int offset) {
        // Overwrites every field of the given entity, id included, from the row at offset.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGid(cursor.getLong(offset + 1));
        entity.setGroupName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setInviteTime(cursor.getLong(offset + 3));
        entity.setState(cursor.getInt(offset + 4));
        entity.setGroupType(cursor.getInt(offset + 5));
        entity.setMembers(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setUid(cursor.getLong(offset + 7));
    }

    @Override
    protected final Long updateKeyAfterInsert(CallRecordEnum entity, long rowId) {
        // The row id from SQLite equals _id here, so setting it makes the in-memory entity match
        // its stored row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CallRecordEnum entity) {
        // A null entity yields a null key instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CallRecordEnum entity) {
        // True when the entity already carries an _id, meaning it was inserted or loaded.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
