package com.galdetia.pocapi.common.helper;

import android.content.Context;

import com.galdetia.pocapi.common.base.BaseDao;
import com.galdetia.pocapi.common.model.VideoAttachment;
import com.galdetia.pocapi.common.model.gen.DaoSession;
import com.galdetia.pocapi.database.DaoManager;

/**
 * Stores video attachments, as the other attachment helpers do.
 */
public class VideoAttachmentHelper extends BaseDao {
    public DaoSession daoSession = DaoManager.getInstance().getDaoSession();

    public VideoAttachmentHelper(Context context) {
        super(context);
    }

    /**
     * An upsert; returns the row id the DAO reports.
     */
    public synchronized Long saveVideoAttachment2(VideoAttachment videoAttachment) {
        return daoSession.getVideoAttachmentDao().insertOrReplace(videoAttachment);
    }
}
