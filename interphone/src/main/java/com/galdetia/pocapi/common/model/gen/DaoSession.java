/*
 * Builds one DAO per entity over a shared Database and binds all of them to one identity scope
 * setting. The constructor first clones each DaoConfig from the master's map and gives each clone
 * its own identity scope of the requested type. It then builds each DAO on its clone with this
 * session, and registers each DAO under its entity class. clear empties those scopes. Because the
 * configs are cloned, each session keeps its own entity cache, separate from other sessions made
 * by the same DaoMaster.
 */
package com.galdetia.pocapi.common.model.gen;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.galdetia.pocapi.common.model.EchatMessage;
import com.galdetia.pocapi.common.model.EchatSession;
import com.galdetia.pocapi.common.model.AudioAttachment;
import com.galdetia.pocapi.common.model.ImageAttachment;
import com.galdetia.pocapi.common.model.VideoAttachment;
import com.galdetia.pocapi.common.model.LocationAttachment;
import com.galdetia.pocapi.common.model.CallRecordEnum;

/**
 * Session over pocapi's database: one DAO per entity, in the shape greenDAO's generator gives.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * There is one config per table. Each holds this session's identity scope, which clear()
     * empties.
     */
    private final DaoConfig echatMessageDaoConfig;
    private final DaoConfig echatSessionDaoConfig;
    private final DaoConfig audioAttachmentDaoConfig;
    private final DaoConfig imageAttachmentDaoConfig;
    private final DaoConfig videoAttachmentDaoConfig;
    private final DaoConfig locationAttachmentDaoConfig;
    private final DaoConfig callRecordEnumDaoConfig;

    /**
     * Each DAO reads and writes through its config above, so the entities it caches stay within
     * this session.
     */
    private final EchatMessageDao echatMessageDao;
    private final EchatSessionDao echatSessionDao;
    private final AudioAttachmentDao audioAttachmentDao;
    private final ImageAttachmentDao imageAttachmentDao;
    private final VideoAttachmentDao videoAttachmentDao;
    private final LocationAttachmentDao locationAttachmentDao;
    private final CallRecordEnumDao callRecordEnumDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // get returns null for a DAO class that DaoMaster's constructor never registered, and the
        // clone call would then throw a NullPointerException. Cloning leaves the master's shared
        // config untouched while this session attaches its own scope to the copy.
        echatMessageDaoConfig = daoConfigMap.get(EchatMessageDao.class).clone();
        // With IdentityScopeType.None, no cache is kept and every load builds a new object. With
        // Session, one object is kept per key.
        echatMessageDaoConfig.initIdentityScope(type);

        echatSessionDaoConfig = daoConfigMap.get(EchatSessionDao.class).clone();
        echatSessionDaoConfig.initIdentityScope(type);

        audioAttachmentDaoConfig = daoConfigMap.get(AudioAttachmentDao.class).clone();
        audioAttachmentDaoConfig.initIdentityScope(type);

        imageAttachmentDaoConfig = daoConfigMap.get(ImageAttachmentDao.class).clone();
        imageAttachmentDaoConfig.initIdentityScope(type);

        videoAttachmentDaoConfig = daoConfigMap.get(VideoAttachmentDao.class).clone();
        videoAttachmentDaoConfig.initIdentityScope(type);

        locationAttachmentDaoConfig = daoConfigMap.get(LocationAttachmentDao.class).clone();
        locationAttachmentDaoConfig.initIdentityScope(type);

        callRecordEnumDaoConfig = daoConfigMap.get(CallRecordEnumDao.class).clone();
        callRecordEnumDaoConfig.initIdentityScope(type);

        // The DAOs are built only after every config has its scope, because each DAO takes its
        // cache from its config.
        echatMessageDao = new EchatMessageDao(echatMessageDaoConfig, this);
        echatSessionDao = new EchatSessionDao(echatSessionDaoConfig, this);
        audioAttachmentDao = new AudioAttachmentDao(audioAttachmentDaoConfig, this);
        imageAttachmentDao = new ImageAttachmentDao(imageAttachmentDaoConfig, this);
        videoAttachmentDao = new VideoAttachmentDao(videoAttachmentDaoConfig, this);
        locationAttachmentDao = new LocationAttachmentDao(locationAttachmentDaoConfig, this);
        callRecordEnumDao = new CallRecordEnumDao(callRecordEnumDaoConfig, this);

        // Maps each entity class to its DAO, so the session's generic calls, such as
        // insert(entity) or load(Class, key), reach the right table.
        registerDao(EchatMessage.class, echatMessageDao);
        registerDao(EchatSession.class, echatSessionDao);
        registerDao(AudioAttachment.class, audioAttachmentDao);
        registerDao(ImageAttachment.class, imageAttachmentDao);
        registerDao(VideoAttachment.class, videoAttachmentDao);
        registerDao(LocationAttachment.class, locationAttachmentDao);
        registerDao(CallRecordEnum.class, callRecordEnumDao);
    }

    /**
     * Drops the cached entities from all seven scopes, so later loads read rows from the database
     * again. This matters after a table was changed by SQL that did not go through these DAOs,
     * since cached objects would otherwise show the old values.
     */
    public void clear() {
        echatMessageDaoConfig.clearIdentityScope();
        echatSessionDaoConfig.clearIdentityScope();
        audioAttachmentDaoConfig.clearIdentityScope();
        imageAttachmentDaoConfig.clearIdentityScope();
        videoAttachmentDaoConfig.clearIdentityScope();
        locationAttachmentDaoConfig.clearIdentityScope();
        callRecordEnumDaoConfig.clearIdentityScope();
    }

    /**
     * Returns the same instance for the whole life of the session. That instance shares the
     * session's identity scope.
     */
    public EchatMessageDao getEchatMessageDao() {
        return echatMessageDao;
    }

    public EchatSessionDao getEchatSessionDao() {
        return echatSessionDao;
    }

    public AudioAttachmentDao getAudioAttachmentDao() {
        return audioAttachmentDao;
    }

    public ImageAttachmentDao getImageAttachmentDao() {
        return imageAttachmentDao;
    }

    public VideoAttachmentDao getVideoAttachmentDao() {
        return videoAttachmentDao;
    }

    public LocationAttachmentDao getLocationAttachmentDao() {
        return locationAttachmentDao;
    }

    public CallRecordEnumDao getCallRecordEnumDao() {
        return callRecordEnumDao;
    }

}
