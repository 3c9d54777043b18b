/*
 * Maps SessionMemberEntity objects to rows of a four-column SQLite table through greenDAO's
 * AbstractDao. greenDAO calls bindValues to write an entity into an insert or update statement,
 * calls readEntity and readKey to turn cursor rows back into entities, and calls
 * updateKeyAfterInsert to copy the new row id into the entity. Four places must keep the same
 * column order: the Properties ordinals, the createTable columns, the bind indexes (ordinal + 1)
 * and the cursor offsets (offset + ordinal).
 */
package com.galdetia.pocstar;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.galdetia.pocstar.db.model.SessionMemberEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SESSION_MEMBER_ENTITY".
 */
public class SessionMemberEntityDao extends AbstractDao<SessionMemberEntity, Long> {

    /**
     * createTable and dropTable repeat this name as a literal, so a rename has to change all
     * three.
     */
    public static final String TABLENAME = "SESSION_MEMBER_ENTITY";

    /**
     * Properties of entity SessionMemberEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The boxed Long key is null until the row is inserted; true marks it as the primary key
         * stored in "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Primitive long properties are NOT NULL columns and are read without a null check.
         */
        public final static Property SessionId = new Property(1, long.class, "sessionId", false, "SESSION_ID");
        public final static Property Uid = new Property(2, long.class, "uid", false, "UID");
        /**
         * Name and id are the only values that can be null.
         */
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
    }


    public SessionMemberEntityDao(DaoConfig config) {
        super(config);
    }

    public SessionMemberEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement becomes "CREATE TABLE IF NOT EXISTS ...", so
        // running it on an existing table does nothing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"SESSION_MEMBER_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SESSION_ID\" INTEGER NOT NULL ," + // 1: sessionId
                "\"UID\" INTEGER NOT NULL ," + // 2: uid
                "\"NAME\" TEXT);"); // 3: name
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SESSION_MEMBER_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SessionMemberEntity entity) {
        // Null values are skipped rather than bound, and the statement is reused. Clearing first
        // makes a skipped slot NULL instead of keeping the previous entity's value.
        stmt.clearBindings();

        Long id = entity.id;
        // A null id stays NULL, so SQLite's AUTOINCREMENT assigns a new _id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.sessionId);
        stmt.bindLong(3, entity.uid);

        String name = entity.name;
        if (name != null) {
            stmt.bindString(4, name);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SessionMemberEntity entity) {
        // Same binding as the DatabaseStatement overload; the two must stay in step.
        stmt.clearBindings();

        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.sessionId);
        stmt.bindLong(3, entity.uid);

        String name = entity.name;
        if (name != null) {
            stmt.bindString(4, name);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset is the cursor index of this entity's first column. With offset 0, the key is
        // column 0, sessionId is column 1, and so on.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SessionMemberEntity readEntity(Cursor cursor, int offset) {
        // The constructor arguments follow the column order id, sessionId, uid, name.
        SessionMemberEntity entity = new SessionMemberEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // sessionId
            cursor.getLong(offset + 2), // uid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // name
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SessionMemberEntity entity, int offset) {
        // Refills an existing entity in place, using the same offsets as the constructor form.
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.sessionId = cursor.getLong(offset + 1);
        entity.uid = cursor.getLong(offset + 2);
        entity.name = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
    }

    @Override
    protected final Long updateKeyAfterInsert(SessionMemberEntity entity, long rowId) {
        // _id is an INTEGER PRIMARY KEY, so SQLite's rowid is the _id. Storing it makes hasKey
        // true for an entity inserted with a null id.
        entity.id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(SessionMemberEntity entity) {
        // A null entity gives a null key here.
        if (entity != null) {
            return entity.id;
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SessionMemberEntity entity) {
        // Unlike getKey, this method dereferences the entity, so a null argument throws
        // NullPointerException.
        return entity.id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO run update statements for this entity.
        return true;
    }

}
