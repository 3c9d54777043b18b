/*
 * Maps SessionEntity objects to the five-column SESSION_ENTITY table and back. Columns line up
 * with bind slots and cursor positions by ordinal, as in the other DAO. The key, sessionId, is a
 * primitive long in a plain INTEGER PRIMARY KEY column, so it is always bound, and the row gets
 * whatever id the entity holds.
 */
package com.galdetia.pocstar;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.galdetia.pocstar.db.model.SessionEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SESSION_ENTITY".
 */
public class SessionEntityDao extends AbstractDao<SessionEntity, Long> {

    public static final String TABLENAME = "SESSION_ENTITY";

    /**
     * Properties of entity SessionEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * A primitive key cannot be null, so there is no not-yet-inserted state; an unset
         * sessionId is 0, and the row is inserted with id 0.
         */
        public final static Property SessionId = new Property(0, long.class, "sessionId", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Creator = new Property(2, long.class, "creator", false, "CREATOR");
        public final static Property CreateTime = new Property(3, long.class, "createTime", false, "CREATE_TIME");
        public final static Property UpdateTime = new Property(4, long.class, "updateTime", false, "UPDATE_TIME");
    }


    public SessionEntityDao(DaoConfig config) {
        super(config);
    }

    public SessionEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Without AUTOINCREMENT, _id takes whatever sessionId binds, and a plain insert of a
        // second row with the same value fails on the primary key.
        db.execSQL("CREATE TABLE " + constraint + "\"SESSION_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: sessionId
                "\"NAME\" TEXT," + // 1: name
                "\"CREATOR\" INTEGER NOT NULL ," + // 2: creator
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 3: createTime
                "\"UPDATE_TIME\" INTEGER NOT NULL );"); // 4: updateTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SESSION_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SessionEntity entity) {
        stmt.clearBindings();
        // Bound every time, including 0, because the field cannot be null.
        stmt.bindLong(1, entity.sessionId);

        String name = entity.name;
        // name is the only nullable column; when it is null, slot 2 stays NULL after
        // clearBindings.
        if (name != null) {
            stmt.bindString(2, name);
        }
        stmt.bindLong(3, entity.creator);
        stmt.bindLong(4, entity.createTime);
        stmt.bindLong(5, entity.updateTime);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SessionEntity entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.sessionId);

        String name = entity.name;
        if (name != null) {
            stmt.bindString(2, name);
        }
        stmt.bindLong(3, entity.creator);
        stmt.bindLong(4, entity.createTime);
        stmt.bindLong(5, entity.updateTime);
    }

    /**
     * readKey reads the key column without a null check because that column is NOT NULL.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }

    @Override
    public SessionEntity readEntity(Cursor cursor, int offset) {
        SessionEntity entity = new SessionEntity( //
            cursor.getLong(offset + 0), // sessionId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.getLong(offset + 2), // creator
            cursor.getLong(offset + 3), // createTime
            cursor.getLong(offset + 4) // updateTime
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SessionEntity entity, int offset) {
        entity.sessionId = cursor.getLong(offset + 0);
        entity.name = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.creator = cursor.getLong(offset + 2);
        entity.createTime = cursor.getLong(offset + 3);
        entity.updateTime = cursor.getLong(offset + 4);
    }

    @Override
    protected final Long updateKeyAfterInsert(SessionEntity entity, long rowId) {
        // For an INTEGER PRIMARY KEY column, SQLite's row id is the _id value itself, so this
        // writes back the same number that was bound.
        entity.sessionId = rowId;
        return rowId;
    }

    @Override
    public Long getKey(SessionEntity entity) {
        if (entity != null) {
            return entity.sessionId;
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SessionEntity entity) {
        // With a primitive key there is no null to test for, so every call to hasKey ends in this
        // exception whatever the entity holds.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Rows may be updated in place, located by their sessionId.
        return true;
    }

}
