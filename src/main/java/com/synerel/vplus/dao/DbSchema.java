/*
 * Ties the two DAOs together. Static helpers create or drop both tables. A constructed instance
 * registers both DAO classes, and newSession hands out DbSession objects built from its shared
 * DaoConfig map. The no-argument newSession uses the Session identity scope; the other uses the
 * scope it is given.
 */
package com.synerel.vplus.dao;

import android.database.sqlite.SQLiteDatabase;

/**
 * Master of DAO (schema version 1): knows all DAOs.
*/
public class DbSchema extends de.greenrobot.dao.AbstractDaoMaster {
    /**
     * DbOpenHelper passes this to SQLiteOpenHelper; raising it makes an existing database run the
     * subclass's onUpgrade.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        DbAssistantDao.createTable(db, ifNotExists);
        DbChatMsgDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        DbAssistantDao.dropTable(db, ifExists);
        DbChatMsgDao.dropTable(db, ifExists);
    }

    public DbSchema(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(DbAssistantDao.class);
        // Every DAO that DbSession looks up must be registered here, or its lookup in the config
        // map returns null.
        registerDaoClass(DbChatMsgDao.class);
    }
    
    public DbSession newSession() {
        return new DbSession(db, de.greenrobot.dao.identityscope.IdentityScopeType.Session, daoConfigMap);
    }
    
    public DbSession newSession(de.greenrobot.dao.identityscope.IdentityScopeType type) {
        return new DbSession(db, type, daoConfigMap);
    }

}
