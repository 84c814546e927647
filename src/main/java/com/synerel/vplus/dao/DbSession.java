/*
 * Holds one DbAssistantDao and one DbChatMsgDao for a single scope. The constructor clones each
 * DaoConfig from the map DbSchema supplies and gives each clone its own identity scope of the
 * requested type, so entity caches are not shared between sessions. It then registers each DAO
 * under its entity class for the generic session methods.
 */
package com.synerel.vplus.dao;

import android.database.sqlite.SQLiteDatabase;

import java.util.Map;

/**
 * A session representing a specific scope. Each call to newSession() will create a new scope.
*/
public class DbSession extends de.greenrobot.dao.AbstractDaoSession {

    private final de.greenrobot.dao.internal.DaoConfig assistantDaoConfig;
    private final de.greenrobot.dao.internal.DaoConfig chatMsgDaoConfig;

    private final DbAssistantDao assistantDao;
    private final DbChatMsgDao chatMsgDao;

    public DbSession(SQLiteDatabase db, de.greenrobot.dao.identityscope.IdentityScopeType type, Map<Class<? extends de.greenrobot.dao.AbstractDao<?, ?>>, de.greenrobot.dao.internal.DaoConfig> daoConfigMap) {
        super(db);

        // If the DAO class were missing from the map, get would return null and clone would throw
        // NullPointerException.
        assistantDaoConfig = daoConfigMap.get(DbAssistantDao.class).clone();
        assistantDaoConfig.initIdentityScope(type);

        chatMsgDaoConfig = daoConfigMap.get(DbChatMsgDao.class).clone();
        chatMsgDaoConfig.initIdentityScope(type);

        assistantDao = new DbAssistantDao(assistantDaoConfig, this);
        chatMsgDao = new DbChatMsgDao(chatMsgDaoConfig, this);

        registerDao(DbAssistant.class, assistantDao);
        registerDao(DbChatMsg.class, chatMsgDao);
    }
    
    public DbAssistantDao getAssistantDao() {
        return assistantDao;
    }

    public DbChatMsgDao getChatMsgDao() {
        return chatMsgDao;
    }

}
