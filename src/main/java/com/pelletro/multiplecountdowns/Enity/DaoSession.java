/*
 * Gives one database session its own CountDownsDao. The session clones the master's configuration
 * for that DAO, gives the copy an identity scope of the requested type, and registers the DAO
 * under CountDowns.class. Session-wide calls such as loadAll(CountDowns.class) then reach it.
 */
package com.pelletro.multiplecountdowns.Enity;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 *
 * Written by hand in the form greenDAO generates.
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig countDownsDaoConfig;

    private final CountDownsDao countDownsDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Works on a clone, so the identity scope set up next belongs to this session alone and
        // the master's shared map stays untouched.
        countDownsDaoConfig = daoConfigMap.get(CountDownsDao.class).clone();
        countDownsDaoConfig.initIdentityScope(type);

        countDownsDao = new CountDownsDao(countDownsDaoConfig, this);

        // Without this registration, session-level calls like loadAll for CountDowns would find no
        // DAO.
        registerDao(CountDowns.class, countDownsDao);
    }

    public CountDownsDao getCountDownsDao() {
        return countDownsDao;
    }

}
