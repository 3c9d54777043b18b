package com.galdetia.pocapi.database;

import com.galdetia.pocapi.common.helper.ContextHelper;
import com.galdetia.pocapi.common.model.gen.DaoMaster;
import com.galdetia.pocapi.common.model.gen.DaoSession;

import org.greenrobot.greendao.database.Database;

/**
 * Owns pocapi's greenDAO database ("pocapi.db"): opened on first use with the context from
 * ContextHelper, one DaoSession shared by all helpers.
 */
public class DaoManager {
    private static final String DB_NAME = "pocapi.db";
    private static final DaoManager instance = new DaoManager();

    private DaoMaster.DevOpenHelper helper;
    private DaoSession daoSession;

    private DaoManager() {
    }

    public static DaoManager getInstance() {
        return instance;
    }

    public synchronized DaoSession getDaoSession() {
        if (daoSession == null) {
            helper = new DaoMaster.DevOpenHelper(ContextHelper.get().context(), DB_NAME);
            Database db = helper.getWritableDb();
            daoSession = new DaoMaster(db).newSession();
        }
        return daoSession;
    }
}
