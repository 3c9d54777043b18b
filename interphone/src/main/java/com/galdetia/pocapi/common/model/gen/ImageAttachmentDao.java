/*
 * Maps ImageAttachment objects to rows of the IMAGE_ATTACHMENT table for greenDAO's AbstractDao,
 * which calls these methods when it saves, loads or deletes. createTable and dropTable manage the
 * table, bindValues copies an entity into a statement, and readEntity copies a cursor row back.
 * Properties, the CREATE TABLE columns, the 1-based bind indexes and the cursor offsets all follow
 * one order (id, path, originalPath, url, extension), so any column change must touch all four
 * together.
 */
package com.galdetia.pocapi.common.model.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import com.galdetia.pocapi.common.model.ImageAttachment;

/**
 * DAO for table "IMAGE_ATTACHMENT", written in the shape greenDAO's generator gives (enums are kept as
 * their names).
 */
public class ImageAttachmentDao extends AbstractDao<ImageAttachment, Long> {

    public static final String TABLENAME = "IMAGE_ATTACHMENT";

    /**
     * Properties of entity ImageAttachment.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal: bindValues binds that column at ordinal + 1
         * and readEntity reads it at offset + ordinal.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Path = new Property(1, String.class, "path", false, "PATH");
        public final static Property OriginalPath = new Property(2, String.class, "originalPath", false, "ORIGINAL_PATH");
        public final static Property Url = new Property(3, String.class, "url", false, "URL");
        public final static Property Extension = new Property(4, String.class, "extension", false, "EXTENSION");
    }

    public ImageAttachmentDao(DaoConfig config) {
        super(config);
    }

    public ImageAttachmentDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // With "IF NOT EXISTS" this can run on each start without failing on an existing table;
        // INTEGER PRIMARY KEY AUTOINCREMENT makes SQLite choose the id when an insert leaves it
        // NULL, and not hand out the id of a deleted row again.
        db.execSQL("CREATE TABLE " + constraint + "\"IMAGE_ATTACHMENT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PATH\" TEXT ," + // 1: path
                "\"ORIGINAL_PATH\" TEXT ," + // 2: originalPath
                "\"URL\" TEXT ," + // 3: url
                "\"EXTENSION\" TEXT)");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"IMAGE_ATTACHMENT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ImageAttachment entity) {
        // The statement may be reused across entities, and the null fields below are simply not
        // bound, so without this clear they would keep the previous entity's values instead of
        // being NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id stays unbound, so an insert writes NULL to "_id" and SQLite picks the id,
        // which updateKeyAfterInsert then puts on the entity.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(2, path);
        }

        String originalPath = entity.getOriginalPath();
        if (originalPath != null) {
            stmt.bindString(3, originalPath);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(4, url);
        }

        String extension = entity.getExtension();
        if (extension != null) {
            stmt.bindString(5, extension);
        }
    }

    /**
     * Binds exactly like the DatabaseStatement overload but on an Android SQLiteStatement; the two
     * must stay in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ImageAttachment entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(2, path);
        }

        String originalPath = entity.getOriginalPath();
        if (originalPath != null) {
            stmt.bindString(3, originalPath);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(4, url);
        }

        String extension = entity.getExtension();
        if (extension != null) {
            stmt.bindString(5, extension);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ImageAttachment readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row; with offset 3, path comes
        // from column 4 and extension from column 7. NULL columns become null fields.
        ImageAttachment entity = new ImageAttachment( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // path
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // originalPath
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // url
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // extension
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ImageAttachment entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPath(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setOriginalPath(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setExtension(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(ImageAttachment entity, long rowId) {
        // rowId is the id SQLite gave the new row; storing it means later saves of this object
        // update that row rather than insert another.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ImageAttachment entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ImageAttachment entity) {
        // greenDAO's save() updates when this is true and inserts otherwise; unlike getKey, this
        // needs a non-null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
