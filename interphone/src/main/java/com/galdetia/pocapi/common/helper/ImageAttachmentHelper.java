/*
 * Saves image attachment rows and looks them up by their Id column through the greenDAO session
 * taken from DaoManager when the helper is created. Both saves use insertOrReplace, so a row with
 * an existing key is overwritten.
 */
package com.galdetia.pocapi.common.helper;

import android.content.Context;

import com.galdetia.pocapi.common.base.BaseDao;
import com.galdetia.pocapi.common.model.ImageAttachment;
import com.galdetia.pocapi.common.model.gen.DaoSession;
import com.galdetia.pocapi.common.model.gen.ImageAttachmentDao;
import com.galdetia.pocapi.database.DaoManager;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class ImageAttachmentHelper extends BaseDao {
    private static final String TAG = ImageAttachmentHelper.class.getName();
    public DaoSession daoSession = DaoManager.getInstance().getDaoSession();

    public ImageAttachmentHelper(Context context) {
        super(context);
    }

    public synchronized void saveImageAttachment(ImageAttachment imageAttachment) {
        daoSession.getImageAttachmentDao().insertOrReplace(imageAttachment);
    }

    public synchronized Long saveImageAttachment2(ImageAttachment imageAttachment) {
        // Returns the row id that insertOrReplace reports, boxed as a Long.
        return daoSession.getImageAttachmentDao().insertOrReplace(imageAttachment);
    }

    public List<ImageAttachment> getImageAttachmentByUuid(String uuid) {
        QueryBuilder<ImageAttachment> queryBuilder = daoSession.getImageAttachmentDao().queryBuilder();
        queryBuilder.where(ImageAttachmentDao.Properties.Id.eq(uuid));
        // The query runs twice, once for the size check and once for the result; no match gives
        // null rather than an empty list.
        if (queryBuilder.list().size() > 0) {
            return queryBuilder.list();
        } else {
            return null;
        }

    }
}
