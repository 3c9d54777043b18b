/*
 * Maps LocationAttachment objects (id, latitude, longitude, address) to rows of
 * LOCATION_ATTACHMENT for greenDAO's AbstractDao. The column order fixed by Properties is shared
 * by createTable, the bind indexes (ordinal + 1) and the cursor reads (offset + ordinal). Unlike
 * id and address, latitude and longitude are primitive doubles: their columns are NOT NULL, they
 * are bound on every write and read without a null check, so a row written here always carries
 * both coordinates.
 */
package com.galdetia.pocapi.common.model.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import com.galdetia.pocapi.common.model.LocationAttachment;

/**
 * DAO for table "LOCATION_ATTACHMENT", written in the shape greenDAO's generator gives (enums are kept as
 * their names).
 */
public class LocationAttachmentDao extends AbstractDao<LocationAttachment, Long> {

    public static final String TABLENAME = "LOCATION_ATTACHMENT";

    /**
     * Properties of entity LocationAttachment.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * double.class marks a primitive field, matching the NOT NULL column and the reads that
         * skip isNull.
         */
        public final static Property Latitude = new Property(1, double.class, "latitude", false, "LATITUDE");
        public final static Property Longitude = new Property(2, double.class, "longitude", false, "LONGITUDE");
        public final static Property Address = new Property(3, String.class, "address", false, "ADDRESS");
    }

    public LocationAttachmentDao(DaoConfig config) {
        super(config);
    }

    public LocationAttachmentDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Every row written through this DAO has both coordinates, so the NOT NULL constraints
        // hold; only ADDRESS and a not-yet-assigned _id may arrive as NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"LOCATION_ATTACHMENT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"LATITUDE\" REAL NOT NULL ," + // 1: latitude
                "\"LONGITUDE\" REAL NOT NULL ," + // 2: longitude
                "\"ADDRESS\" TEXT)");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOCATION_ATTACHMENT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LocationAttachment entity) {
        // Clearing matters for id and address, the two fields skipped when null; the coordinates
        // are bound every time anyway.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // A primitive double has no null case, so both coordinates are written on every insert and
        // update.
        stmt.bindDouble(2, entity.getLatitude());
        stmt.bindDouble(3, entity.getLongitude());

        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(4, address);
        }
    }

    /**
     * Same bindings as the DatabaseStatement overload, for an Android SQLiteStatement; keep both
     * in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, LocationAttachment entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindDouble(2, entity.getLatitude());
        stmt.bindDouble(3, entity.getLongitude());

        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(4, address);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public LocationAttachment readEntity(Cursor cursor, int offset) {
        // The coordinates at offset + 1 and offset + 2 are read with getDouble directly; the NOT
        // NULL columns mean a row from this table always has a value there.
        LocationAttachment entity = new LocationAttachment( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getDouble(offset + 1), // latitude
            cursor.getDouble(offset + 2), // longitude
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // address
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, LocationAttachment entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLatitude(cursor.getDouble(offset + 1));
        entity.setLongitude(cursor.getDouble(offset + 2));
        entity.setAddress(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(LocationAttachment entity, long rowId) {
        // Puts the id SQLite assigned onto the object, so a later save updates this row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(LocationAttachment entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LocationAttachment entity) {
        // A non-null id makes greenDAO's save() update instead of insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
