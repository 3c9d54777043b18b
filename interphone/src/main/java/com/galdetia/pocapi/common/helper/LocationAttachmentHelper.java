/*
 * Saves location attachment rows and looks them up by the Id column, using the greenDAO session
 * DaoManager provides when the helper is constructed. Saving goes through insertOrReplace, so an
 * existing key replaces the stored row.
 */
package com.galdetia.pocapi.common.helper;

import android.content.Context;

import com.galdetia.pocapi.common.base.BaseDao;
import com.galdetia.pocapi.common.model.LocationAttachment;
import com.galdetia.pocapi.common.model.gen.DaoSession;
import com.galdetia.pocapi.common.model.gen.LocationAttachmentDao;
import com.galdetia.pocapi.database.DaoManager;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class LocationAttachmentHelper extends BaseDao {
    private static final String TAG = LocationAttachmentHelper.class.getName();
    public DaoSession daoSession = DaoManager.getInstance().getDaoSession();

    public LocationAttachmentHelper(Context context) {
        super(context);
    }

    public synchronized void saveLocationAttachment(LocationAttachment locationAttachment) {
        daoSession.getLocationAttachmentDao().insertOrReplace(locationAttachment);
    }

    public synchronized Long saveLocationAttachment2(LocationAttachment locationAttachment) {
        // Performs the same write as saveLocationAttachment and hands back the row id it reports,
        // boxed as a Long.
        return daoSession.getLocationAttachmentDao().insertOrReplace(locationAttachment);
    }

    public List<LocationAttachment> getLocationAttachmentByUuid(String uuid) {
        QueryBuilder<LocationAttachment> queryBuilder = daoSession.getLocationAttachmentDao().queryBuilder();
        queryBuilder.where(LocationAttachmentDao.Properties.Id.eq(uuid));
        // list() executes the query once for the size test and again for the returned list; an
        // empty match returns null.
        if (queryBuilder.list().size() > 0) {
            return queryBuilder.list();
        } else {
            return null;
        }

    }
}
