/*
 * Keeps one process-wide SQLiteOpenHelper for configuration.db, which init creates and getDatabase
 * uses. Calling getDatabase or deleSQL before init throws IllegalStateException.
 */
package com.ixlanex.configuration.database.genHelper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Owns the configuration database (one table of ConfigProperties rows).
 */
public class DaoManager {

    private static final String DB_NAME = "configuration.db";
    private static final int DB_VERSION = 1;

    static final String TABLE = "CONFIG_PROPERTIES";
    static final String COLUMN_NAME = "NAME";
    static final String COLUMN_VALUE = "VALUE";
    static final String COLUMN_IS_MODIFIED = "IS_MODIFIED";
    static final String COLUMN_REMARK = "REMARK";

    /**
     * Built eagerly; the helper inside it stays null until init runs.
     */
    private static final DaoManager instance = new DaoManager();

    private SQLiteOpenHelper helper;

    private DaoManager() {
    }

    public static DaoManager getInstance() {
        return instance;
    }

    /**
     * Because the method is synchronized and checks for null, repeated or concurrent init calls
     * create the helper only once. The helper gets the application context, not the context passed
     * in.
     */
    public synchronized void init(Context context) {
        if (helper != null) {
            return;
        }
        helper = new SQLiteOpenHelper(context.getApplicationContext(), DB_NAME, null, DB_VERSION) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " ("
                        + COLUMN_NAME + " TEXT PRIMARY KEY NOT NULL, "
                        + COLUMN_VALUE + " TEXT, "
                        + COLUMN_IS_MODIFIED + " INTEGER NOT NULL DEFAULT 0, "
                        + COLUMN_REMARK + " TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                // Raising DB_VERSION drops the table and recreates it empty, so every stored entry
                // is lost on upgrade.
                db.execSQL("DROP TABLE IF EXISTS " + TABLE);
                onCreate(db);
            }
        };
    }

    public SQLiteDatabase getDatabase() {
        if (helper == null) {
            throw new IllegalStateException("DaoUtils.init() first");
        }
        // getWritableDatabase opens or creates the file on its first call, and runs onCreate at
        // that point if the file is new.
        return helper.getWritableDatabase();
    }

    /**
     * 清空配置表
     */
    public void deleSQL() {
        // A null where clause deletes every row; the table itself remains.
        getDatabase().delete(TABLE, null, null);
    }
}
