/*
 * A greenDAO data access object mapping DbAssistant to the DB_ASSISTANT table. The ordinals 0 to 4
 * in Properties match the cursor offsets in both readEntity methods and the bind indexes 1 to 5 in
 * bindValues, so all of them must change together. Null fields are left unbound and so become SQL
 * NULL, and NULL columns are read back as null. The unknown flag is stored as 1 or 0. DbSession
 * constructs each instance with its own cloned DaoConfig.
 */
package com.synerel.vplus.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.Property;

public class DbAssistantDao extends de.greenrobot.dao.AbstractDao<DbAssistant, Long> {

    public static final String TABLENAME = "DB_ASSISTANT";

    /**
     * Properties of entity DbAssistant.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Marks "_id" as the primary key column; ordinal 0 is its offset in every row the cursor
         * methods read.
         */
        public final static Property idProp = new Property(0, Long.class, "id", true, "_id");
        public final static Property nicknameProp = new Property(1, String.class, "nickname", false, "NICKNAME");
        public final static Property avatarIdProp = new Property(2, String.class, "avatarId", false, "AVATAR_ID");
        public final static Property avatarUrlProp = new Property(3, String.class, "avatarUrl", false, "AVATAR_URL");
        public final static Property unknownProp = new Property(4, Boolean.class, "unknown", false, "UNKNOWN");
    }

    public DbAssistantDao(de.greenrobot.dao.internal.DaoConfig config, DbSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id" is INTEGER PRIMARY KEY without AUTOINCREMENT, so it aliases SQLite's rowid; a row
        // inserted with a null id gets the next rowid, which may reuse the id of a deleted row.
        db.execSQL("CREATE TABLE " + constraint + "\"DB_ASSISTANT\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"NICKNAME\" TEXT," + // 1: nickname
                "\"AVATAR_ID\" TEXT," + // 2: avatarId
                "\"AVATAR_URL\" TEXT," + // 3: avatarUrl
                "\"UNKNOWN\" INTEGER);"); // 4: unknown
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DB_ASSISTANT\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, DbAssistant entity) {
        // The statement is reused between entities, so clearing is needed: without it, a field
        // skipped for being null would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(2, nickname);
        }
 
        String avatarId = entity.getAvatarId();
        if (avatarId != null) {
            stmt.bindString(3, avatarId);
        }
 
        String avatarUrl = entity.getAvatarUrl();
        if (avatarUrl != null) {
            stmt.bindString(4, avatarUrl);
        }
 
        Boolean unknown = entity.getUnknown();
        if (unknown != null) {
            // Writes 1 for true and 0 for false; the readers treat any nonzero stored value as
            // true.
            stmt.bindLong(5, unknown ? 1L: 0L);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column; a NULL _id gives null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DbAssistant readEntity(Cursor cursor, int offset) {
        DbAssistant entity = new DbAssistant(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // nickname
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // avatarId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // avatarUrl
            cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0 // unknown
        );
        return entity;
    }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DbAssistant entity, long rowId) {
        // Copies the row id SQLite assigned onto the entity, so later updates and deletes find the
        // row by its key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DbAssistant entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }
    
    @Override
    protected void readEntity(Cursor cursor, DbAssistant entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setNickname(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAvatarId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAvatarUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // Fills an existing entity in place, using the same offsets and null handling as the
        // readEntity that builds a new entity.
        entity.setUnknown(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

}
