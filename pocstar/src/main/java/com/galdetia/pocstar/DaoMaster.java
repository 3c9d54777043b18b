/*
 * greenDAO schema entry point for four entity tables: messages, sessions, session members and
 * voice call records. The usual path opens a database through an OpenHelper subclass, wraps it in
 * a DaoMaster, and calls newSession to reach the DAOs. The constructor registers each DAO class so
 * that its config lands in daoConfigMap, which every new DaoSession receives. OpenHelper builds
 * all tables on first creation, while DevOpenHelper drops and rebuilds them on any version change.
 * SCHEMA_VERSION is passed to both the helper and the master.
 */
package com.galdetia.pocstar;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * SQLite stores this as the database version, so raising it makes an existing database go
     * through onUpgrade on its next open.
     */
    public static final int SCHEMA_VERSION = 20904000;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // The same four DAOs are created here, dropped below and registered in the constructor, so
        // any new entity needs adding in all three places.
        MsgEntityDao.createTable(db, ifNotExists);
        SessionEntityDao.createTable(db, ifNotExists);
        SessionMemberEntityDao.createTable(db, ifNotExists);
        VoiceCallRecordEntityDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        MsgEntityDao.dropTable(db, ifExists);
        SessionEntityDao.dropTable(db, ifExists);
        SessionMemberEntityDao.dropTable(db, ifExists);
        VoiceCallRecordEntityDao.dropTable(db, ifExists);
    }

    /**
     * WARNING: Drops all table on Upgrade! Use only during development.
     * Convenience method using a {@link DevOpenHelper}.
     */
    public static DaoSession newDevSession(Context context, String name) {
        // Because this uses DevOpenHelper, any schema version change on an existing database
        // deletes all stored rows.
        Database db = new DaoMaster.DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps the platform SQLiteDatabase in greenDAO's StandardDatabase adapter so both
        // constructors share one setup path.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each registration adds a DaoConfig to daoConfigMap; a DAO left unregistered would have
        // no config in the sessions this master creates.
        registerDaoClass(MsgEntityDao.class);
        registerDaoClass(SessionEntityDao.class);
        registerDaoClass(SessionMemberEntityDao.class);
        registerDaoClass(VoiceCallRecordEntityDao.class);
    }

    @Override
    public DaoSession newSession() {
        // With session identity scope, loading the same row twice in one session returns the same
        // cached object instance.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        // Callers pick the caching mode here; IdentityScopeType.None turns off the per-session
        // object cache.
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)}.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // ifNotExists is false because onCreate runs only for a database that has no schema
            // yet.
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all table on Upgrade! Use only during development.  */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // ifExists is true so that a missing table does not abort the drop. onCreate then
            // rebuilds empty tables at the new version.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
