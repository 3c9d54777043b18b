/*
 * Maps AudioAttachment objects to rows of one SQLite table for greenDAO's AbstractDao, which calls
 * these overrides: bindValues to write a row for insert or update, readKey and readEntity to turn
 * cursor columns back into objects, and updateKeyAfterInsert to store the generated row id.
 * Columns sit at fixed positions given by the Properties ordinals, and every method here relies on
 * that same order, so adding or moving a column means changing createTable, both bindValues, both
 * readEntity forms and Properties together.
 */
package com.galdetia.pocapi.common.model.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import com.galdetia.pocapi.common.model.AudioAttachment;

/**
 * DAO for table "AUDIO_ATTACHMENT", written in the shape greenDAO's generator gives (enums are kept as
 * their names).
 */
public class AudioAttachmentDao extends AbstractDao<AudioAttachment, Long> {

    public static final String TABLENAME = "AUDIO_ATTACHMENT";

    /**
     * Properties of entity AudioAttachment.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property's first argument is its column position: the bind index is that number
         * plus one and the cursor column is offset plus it, so Duration (4) binds at 5 and reads
         * at offset + 4.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property AudioId = new Property(1, String.class, "audioId", false, "AUDIO_ID");
        public final static Property Path = new Property(2, String.class, "path", false, "PATH");
        public final static Property Url = new Property(3, String.class, "url", false, "URL");
        public final static Property Duration = new Property(4, long.class, "duration", false, "DURATION");
        public final static Property Extension = new Property(5, String.class, "extension", false, "EXTENSION");
    }

    public AudioAttachmentDao(DaoConfig config) {
        super(config);
    }

    public AudioAttachmentDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"AUDIO_ATTACHMENT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"AUDIO_ID\" TEXT ," + // 1: audioId
                "\"PATH\" TEXT ," + // 2: path
                "\"URL\" TEXT ," + // 3: url
                "\"DURATION\" INTEGER NOT NULL ," + // 4: duration
                "\"EXTENSION\" TEXT)");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"AUDIO_ATTACHMENT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AudioAttachment entity) {
        // Statements are reused across entities, so old bindings are cleared first; without this a
        // null field would keep the previous entity's value instead of being written as NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id is left unbound, so SQLite's AUTOINCREMENT primary key picks a new row id on
        // insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String audioId = entity.getAudioId();
        if (audioId != null) {
            stmt.bindString(2, audioId);
        }

        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(3, path);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(4, url);
        }
        // Duration is a primitive with a NOT NULL column, so it is bound without a null check.
        stmt.bindLong(5, entity.getDuration());

        String extension = entity.getExtension();
        if (extension != null) {
            stmt.bindString(6, extension);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AudioAttachment entity) {
        // Same bindings as the DatabaseStatement version, for the raw Android statement type; the
        // two must stay identical or rows written through one path differ from the other.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String audioId = entity.getAudioId();
        if (audioId != null) {
            stmt.bindString(2, audioId);
        }

        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(3, path);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(4, url);
        }
        stmt.bindLong(5, entity.getDuration());

        String extension = entity.getExtension();
        if (extension != null) {
            stmt.bindString(6, extension);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the _id column at the row's offset; NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public AudioAttachment readEntity(Cursor cursor, int offset) {
        // Builds a new entity from six consecutive columns starting at offset; nullable columns
        // are checked with isNull first, while duration, declared NOT NULL, is read directly.
        AudioAttachment entity = new AudioAttachment( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // audioId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // path
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // url
            cursor.getLong(offset + 4), // duration
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // extension
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, AudioAttachment entity, int offset) {
        // Refills an existing entity in place with the same column mapping as the form above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAudioId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPath(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDuration(cursor.getLong(offset + 4));
        entity.setExtension(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    @Override
    protected final Long updateKeyAfterInsert(AudioAttachment entity, long rowId) {
        // Called after insert with SQLite's row id, which for this INTEGER PRIMARY KEY is the _id
        // value, so the entity and the returned key both get it.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(AudioAttachment entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AudioAttachment entity) {
        // A null id marks an entity that has not been inserted yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
