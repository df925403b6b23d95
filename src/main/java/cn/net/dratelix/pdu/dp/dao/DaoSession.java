/*
 * Gives one session its own SKBEntityDao: the master's config is cloned so each session gets a
 * separate identity scope of the requested type, and the DAO is registered for PoolEntity so
 * generic session calls reach it.
 */
package cn.net.dratelix.pdu.dp.dao;

import android.database.sqlite.SQLiteDatabase;

import cn.net.dratelix.pdu.PoolEntity;

import java.util.Map;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig sKBEntityDaoConfig;

    private final SKBEntityDao sKBEntityDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        sKBEntityDaoConfig = daoConfigMap.get(SKBEntityDao.class).clone();
        sKBEntityDaoConfig.initIdentityScope(type);

        sKBEntityDao = new SKBEntityDao(sKBEntityDaoConfig, this);

        registerDao(PoolEntity.class, sKBEntityDao);
    }

    public void clear() {
        // Only the cached entities go; the table's rows stay.
        sKBEntityDaoConfig.getIdentityScope().clear();
    }

    public SKBEntityDao getSKBEntityDao() {
        return sKBEntityDao;
    }
}
