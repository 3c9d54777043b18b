/*
 * Maps VideoAttachment objects to rows of VIDEO_ATTACHMENT for greenDAO's AbstractDao. bindValues
 * writes an entity's six fields into an insert or update statement, readEntity builds or refreshes
 * an entity from a cursor row, and updateKeyAfterInsert stores the id SQLite assigns. The four
 * text columns (path, thumbnailPath, url, extension) are nullable: they are left unbound or read
 * back as null when null, while duration is a primitive long in a NOT NULL column. The column
 * order set in Properties drives the SQL, bind index ordinal + 1 and cursor column offset +
 * ordinal.
 */
package com.galdetia.pocapi.common.model.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import com.galdetia.pocapi.common.model.VideoAttachment;

/**
 * DAO for table "VIDEO_ATTACHMENT", written in the shape greenDAO's generator gives (enums are kept as
 * their names).
 */
public class VideoAttachmentDao extends AbstractDao<VideoAttachment, Long> {

    public static final String TABLENAME = "VIDEO_ATTACHMENT";

    /**
     * Properties of entity VideoAttachment.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Path = new Property(1, String.class, "path", false, "PATH");
        public final static Property ThumbnailPath = new Property(2, String.class, "thumbnailPath", false, "THUMBNAIL_PATH");
        public final static Property Url = new Property(3, String.class, "url", false, "URL");
        public final static Property Extension = new Property(4, String.class, "extension", false, "EXTENSION");
        /**
         * Duration is the last column, ordinal 5, so it is bound at index 6 and read at offset +
         * 5.
         */
        public final static Property Duration = new Property(5, long.class, "duration", false, "DURATION");
    }

    public VideoAttachmentDao(DaoConfig config) {
        super(config);
    }

    public VideoAttachmentDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // DURATION is INTEGER NOT NULL to match the primitive long; every other column besides _id
        // is TEXT and accepts NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"VIDEO_ATTACHMENT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PATH\" TEXT ," + // 1: path
                "\"THUMBNAIL_PATH\" TEXT ," + // 2: thumbnailPath
                "\"URL\" TEXT ," + // 3: url
                "\"EXTENSION\" TEXT ," + // 4: extension
                "\"DURATION\" INTEGER NOT NULL)");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VIDEO_ATTACHMENT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VideoAttachment entity) {
        // Every bind below except duration is conditional, so this clear is what makes a null text
        // field NULL rather than a value left over from the statement's last use.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(2, path);
        }

        String thumbnailPath = entity.getThumbnailPath();
        if (thumbnailPath != null) {
            stmt.bindString(3, thumbnailPath);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(4, url);
        }

        String extension = entity.getExtension();
        if (extension != null) {
            stmt.bindString(5, extension);
        }
        // Duration is bound on every call because a long has no null case; index 6 is its ordinal
        // 5 plus one.
        stmt.bindLong(6, entity.getDuration());
    }

    /**
     * Mirrors the DatabaseStatement overload for an Android SQLiteStatement; a change to one must
     * be made to the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, VideoAttachment entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(2, path);
        }

        String thumbnailPath = entity.getThumbnailPath();
        if (thumbnailPath != null) {
            stmt.bindString(3, thumbnailPath);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(4, url);
        }

        String extension = entity.getExtension();
        if (extension != null) {
            stmt.bindString(5, extension);
        }
        stmt.bindLong(6, entity.getDuration());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the id column at offset, so greenDAO can find the entity by key without
        // reading the other columns; a NULL id gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public VideoAttachment readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's order, which matches the columns; with offset 0, path
        // is column 1 and duration column 5. Duration uses getLong with no null check because its
        // column is NOT NULL.
        VideoAttachment entity = new VideoAttachment( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // path
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // thumbnailPath
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // url
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // extension
            cursor.getLong(offset + 5) // duration
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, VideoAttachment entity, int offset) {
        // Fills an existing object from the row instead of creating one, using the same offsets as
        // the constructor form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPath(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setThumbnailPath(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setExtension(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDuration(cursor.getLong(offset + 5));
    }

    @Override
    protected final Long updateKeyAfterInsert(VideoAttachment entity, long rowId) {
        // After an insert, rowId is the new row's id; writing it onto the entity gives it a key,
        // so later saves update that row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(VideoAttachment entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(VideoAttachment entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True lets AbstractDao write into existing VideoAttachment objects, as this class's
        // setter-based methods do.
        return true;
    }
}
