/*
 * Holds one DAO per entity type for a single database session. The constructor copies each DAO's
 * configuration from the given map and gives each copy an identity scope of the requested type. It
 * then builds the DAO on that copy and registers it under its entity class, so the base session
 * can route entity-level calls to it. clear() empties all four identity scopes at once.
 */
package com.galdetia.pocstar;

import com.galdetia.pocstar.db.model.MsgEntity;
import com.galdetia.pocstar.db.model.SessionEntity;
import com.galdetia.pocstar.db.model.SessionMemberEntity;
import com.galdetia.pocstar.db.model.VoiceCallRecordEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig msgEntityDaoConfig;
    private final DaoConfig sessionEntityDaoConfig;
    private final DaoConfig sessionMemberEntityDaoConfig;
    private final DaoConfig voiceCallRecordEntityDaoConfig;

    private final MsgEntityDao msgEntityDao;
    private final SessionEntityDao sessionEntityDao;
    private final SessionMemberEntityDao sessionMemberEntityDao;
    private final VoiceCallRecordEntityDao voiceCallRecordEntityDao;

    /**
     * daoConfigMap must hold an entry for each of the four DAO classes. If one is missing, get
     * returns null and the clone call throws NullPointerException.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity scope apart from the template config in the map
        // and from other sessions built on the same map.
        msgEntityDaoConfig = daoConfigMap.get(MsgEntityDao.class).clone();
        msgEntityDaoConfig.initIdentityScope(type);

        sessionEntityDaoConfig = daoConfigMap.get(SessionEntityDao.class).clone();
        sessionEntityDaoConfig.initIdentityScope(type);

        sessionMemberEntityDaoConfig = daoConfigMap.get(SessionMemberEntityDao.class).clone();
        sessionMemberEntityDaoConfig.initIdentityScope(type);

        voiceCallRecordEntityDaoConfig = daoConfigMap.get(VoiceCallRecordEntityDao.class).clone();
        voiceCallRecordEntityDaoConfig.initIdentityScope(type);

        // Each DAO is built only after its config has a scope, and it is handed this session as
        // its owner.
        msgEntityDao = new MsgEntityDao(msgEntityDaoConfig, this);
        sessionEntityDao = new SessionEntityDao(sessionEntityDaoConfig, this);
        sessionMemberEntityDao = new SessionMemberEntityDao(sessionMemberEntityDaoConfig, this);
        voiceCallRecordEntityDao = new VoiceCallRecordEntityDao(voiceCallRecordEntityDaoConfig, this);

        // Registration keys each DAO by its entity class, which is how the inherited generic
        // methods find the DAO for an object passed to them.
        registerDao(MsgEntity.class, msgEntityDao);
        registerDao(SessionEntity.class, sessionEntityDao);
        registerDao(SessionMemberEntity.class, sessionMemberEntityDao);
        registerDao(VoiceCallRecordEntity.class, voiceCallRecordEntityDao);
    }

    /**
     * Drops cached entities from every identity scope, so later reads load rows from the database
     * again instead of returning previously seen instances.
     */
    public void clear() {
        msgEntityDaoConfig.clearIdentityScope();
        sessionEntityDaoConfig.clearIdentityScope();
        sessionMemberEntityDaoConfig.clearIdentityScope();
        voiceCallRecordEntityDaoConfig.clearIdentityScope();
    }

    public MsgEntityDao getMsgEntityDao() {
        return msgEntityDao;
    }

    public SessionEntityDao getSessionEntityDao() {
        return sessionEntityDao;
    }

    public SessionMemberEntityDao getSessionMemberEntityDao() {
        return sessionMemberEntityDao;
    }

    public VoiceCallRecordEntityDao getVoiceCallRecordEntityDao() {
        return voiceCallRecordEntityDao;
    }

}
