/*
 * Holds one ArticleLinkDao for a database session, built from the config that DaoMaster
 * registered. The config is cloned, so this session's identity scope, its cache of loaded
 * entities, belongs to this session alone and is not shared with others.
 */
package com.elsaria.writing.huawei.db;

import java.util.Map;

import com.elsaria.writing.huawei.ui.article.bean.ArticleLink;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The greenDAO session of the search-history database (written by hand in the form greenDAO's
 * generator gives a DaoSession).
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class SearchHistoryDaoSession extends AbstractDaoSession {

    private final DaoConfig articleLinkDaoConfig;

    private final ArticleLinkDao articleLinkDao;

    public SearchHistoryDaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // clone() gives this session a private copy; without it, initIdentityScope would put the
        // cache on the config shared by every session of the same DaoMaster.
        articleLinkDaoConfig = daoConfigMap.get(ArticleLinkDao.class).clone();
        articleLinkDaoConfig.initIdentityScope(type);

        articleLinkDao = new ArticleLinkDao(articleLinkDaoConfig, this);

        // Registering lets generic session calls that take an ArticleLink find this DAO.
        registerDao(ArticleLink.class, articleLinkDao);
    }

    public void clear() {
        // Empties this session's entity cache, so entities loaded afterwards are new objects read
        // from the database.
        articleLinkDaoConfig.clearIdentityScope();
    }
}
