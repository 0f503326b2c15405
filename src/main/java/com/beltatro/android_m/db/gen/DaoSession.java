/*
 * Builds one DAO per entity class for a single session over a database, giving each DAO its own
 * copy of a shared configuration. For each entity, the constructor clones the config from
 * daoConfigMap, sets up an identity scope of the requested type, creates the DAO with this
 * session, and registers it under its entity class. The getters hand out these DAOs, and clear
 * empties all four identity scopes.
 */
package com.beltatro.android_m.db.gen;

import com.beltatro.android_m.entity.CheckInEntity;
import com.beltatro.android_m.entity.CrashExceptionEntity;
import com.beltatro.android_m.entity.SearchRecordEntity;
import com.beltatro.android_m.entity.TalentSearchRecoredEntity;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig checkInEntityDaoConfig;
    private final DaoConfig crashExceptionEntityDaoConfig;
    private final DaoConfig searchRecordEntityDaoConfig;
    private final DaoConfig talentSearchRecoredEntityDaoConfig;

    private final CheckInEntityDao checkInEntityDao;
    private final CrashExceptionEntityDao crashExceptionEntityDao;
    private final SearchRecordEntityDao searchRecordEntityDao;
    private final TalentSearchRecoredEntityDao talentSearchRecoredEntityDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // daoConfigMap must hold an entry for each DAO class, or get returns null and clone
        // throws; cloning keeps the identity scope set up next private to this session.
        checkInEntityDaoConfig = daoConfigMap.get(CheckInEntityDao.class).clone();
        checkInEntityDaoConfig.initIdentityScope(type);

        crashExceptionEntityDaoConfig = daoConfigMap.get(CrashExceptionEntityDao.class).clone();
        crashExceptionEntityDaoConfig.initIdentityScope(type);

        searchRecordEntityDaoConfig = daoConfigMap.get(SearchRecordEntityDao.class).clone();
        searchRecordEntityDaoConfig.initIdentityScope(type);

        talentSearchRecoredEntityDaoConfig = daoConfigMap.get(TalentSearchRecoredEntityDao.class).clone();
        talentSearchRecoredEntityDaoConfig.initIdentityScope(type);

        // DAOs are built after their configs so each receives the scoped copy, and each gets this
        // session as its owner.
        checkInEntityDao = new CheckInEntityDao(checkInEntityDaoConfig, this);
        crashExceptionEntityDao = new CrashExceptionEntityDao(crashExceptionEntityDaoConfig, this);
        searchRecordEntityDao = new SearchRecordEntityDao(searchRecordEntityDaoConfig, this);
        talentSearchRecoredEntityDao = new TalentSearchRecoredEntityDao(talentSearchRecoredEntityDaoConfig, this);

        // Registering maps each entity class to its DAO, so the session's generic methods that
        // take an entity object find the right DAO.
        registerDao(CheckInEntity.class, checkInEntityDao);
        registerDao(CrashExceptionEntity.class, crashExceptionEntityDao);
        registerDao(SearchRecordEntity.class, searchRecordEntityDao);
        registerDao(TalentSearchRecoredEntity.class, talentSearchRecoredEntityDao);
    }
    
    /**
     * Drops entity instances cached in the identity scopes, so later loads read from the database
     * again; stored rows are untouched.
     */
    public void clear() {
        checkInEntityDaoConfig.clearIdentityScope();
        crashExceptionEntityDaoConfig.clearIdentityScope();
        searchRecordEntityDaoConfig.clearIdentityScope();
        talentSearchRecoredEntityDaoConfig.clearIdentityScope();
    }

    public CheckInEntityDao getCheckInEntityDao() {
        return checkInEntityDao;
    }

    public CrashExceptionEntityDao getCrashExceptionEntityDao() {
        return crashExceptionEntityDao;
    }

    public SearchRecordEntityDao getSearchRecordEntityDao() {
        return searchRecordEntityDao;
    }

    public TalentSearchRecoredEntityDao getTalentSearchRecoredEntityDao() {
        return talentSearchRecoredEntityDao;
    }

}
