/*
 * Maps ConfigProperties objects to rows of the one table DaoManager owns, and back, through the
 * database DaoManager.getInstance() opens. DaoManager.init must have run first, or getDatabase
 * throws IllegalStateException.
 */
package com.ixlanex.configuration.database.genHelper;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ixlanex.configuration.database.model.ConfigProperties;

/**
 * Reads and writes ConfigProperties rows, keyed by name.
 */
public class ConfigPropertiesHelper {

    /**
     * Inserts the entry, or replaces the one with the same name.
     */
    public void saveConfigProperties(ConfigProperties configProperties) {
        ContentValues values = new ContentValues();
        values.put(DaoManager.COLUMN_NAME, configProperties.getName());
        values.put(DaoManager.COLUMN_VALUE, configProperties.getValue());
        // The boolean is stored as 1 or 0 in the INTEGER column. Reading it back gives true for
        // any non-zero value.
        values.put(DaoManager.COLUMN_IS_MODIFIED, configProperties.getIsModified() ? 1 : 0);
        values.put(DaoManager.COLUMN_REMARK, configProperties.getRemark());
        // NAME is the primary key, so CONFLICT_REPLACE removes the row with that name and inserts
        // this one. Saving name "X" twice leaves one row, holding the second value.
        DaoManager.getInstance().getDatabase()
                .insertWithOnConflict(DaoManager.TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Returns null when no entry has this name.
     */
    public ConfigProperties getConfigPropretiesById(String name) {
        if (name == null) {
            return null;
        }
        Cursor cursor = DaoManager.getInstance().getDatabase().query(DaoManager.TABLE,
                new String[]{DaoManager.COLUMN_NAME, DaoManager.COLUMN_VALUE, DaoManager.COLUMN_IS_MODIFIED, DaoManager.COLUMN_REMARK},
                DaoManager.COLUMN_NAME + " = ?", new String[]{name}, null, null, null);
        try {
            if (cursor.moveToFirst()) {
                // Columns are read by position, in the order of the projection array above, so
                // that order and these indexes must change together.
                return new ConfigProperties(cursor.getString(0), cursor.getString(1), cursor.getInt(2) != 0, cursor.getString(3));
            }
            return null;
        } finally {
            cursor.close();
        }
    }
}
