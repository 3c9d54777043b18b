/*
 * Stores and looks up audio attachment rows through the greenDAO session that DaoManager hands out
 * when the helper is created. The save methods go through insertOrReplace, so a row with an
 * existing key is overwritten rather than duplicated. The lookups match either the Id column or
 * the AudioId column and return null instead of an empty result.
 */
package com.galdetia.pocapi.common.helper;

import android.content.Context;

import com.galdetia.pocapi.common.base.BaseDao;
import com.galdetia.pocapi.common.model.AudioAttachment;
import com.galdetia.pocapi.common.model.gen.AudioAttachmentDao;
import com.galdetia.pocapi.common.model.gen.DaoSession;
import com.galdetia.pocapi.database.DaoManager;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class AudioAttachmentHelper extends BaseDao {
    private static final String TAG = AudioAttachmentHelper.class.getName();
    /**
     * Read once from DaoManager when the helper is built, so every call on this instance uses that
     * same session.
     */
    public DaoSession daoSession = DaoManager.getInstance().getDaoSession();

    public AudioAttachmentHelper(Context context) {
        super(context);
    }

    public synchronized void saveAudioAttachment(AudioAttachment audioAttachment) {
        daoSession.getAudioAttachmentDao().insertOrReplace(audioAttachment);
    }

    /**
     * Same write as saveAudioAttachment, but passes back the row id that insertOrReplace reports
     * for the stored entity.
     */
    public synchronized long saveAudioAttachment2(AudioAttachment audioAttachment) {
        return daoSession.getAudioAttachmentDao().insertOrReplace(audioAttachment);
    }

    public List<AudioAttachment> getAudioAttachmentByUuid(String uuid) {
        QueryBuilder<AudioAttachment> queryBuilder = daoSession.getAudioAttachmentDao().queryBuilder();
        queryBuilder.where(AudioAttachmentDao.Properties.Id.eq(uuid));
        // The query runs once to test the size and a second time to build the returned list; an
        // empty match yields null, not an empty list.
        if (queryBuilder.list().size() > 0) {
            return queryBuilder.list();
        } else {
            return null;
        }

    }

    public List<AudioAttachment> getAudioAttachmentByid(long uuid) {
        QueryBuilder<AudioAttachment> queryBuilder = daoSession.getAudioAttachmentDao().queryBuilder();
        queryBuilder.where(AudioAttachmentDao.Properties.Id.eq(uuid));
        if (queryBuilder.list().size() > 0) {
            return queryBuilder.list();
        } else {
            return null;
        }

    }

    public AudioAttachment getAudioAttachmentByAudioId(String audioId) {
        QueryBuilder<AudioAttachment> queryBuilder = daoSession.getAudioAttachmentDao().queryBuilder();
        queryBuilder.where(AudioAttachmentDao.Properties.AudioId.eq(audioId));
        List<AudioAttachment> audios = queryBuilder.list();
        // If several rows share the AudioId, only the first one the query returns is used.
        if(audios == null || audios.isEmpty()){
            return null;
        }

        return audios.get(0);
    }



}
