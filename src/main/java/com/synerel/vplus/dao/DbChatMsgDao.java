/*
 * A greenDAO data access object mapping DbChatMsg to the DB_CHAT_MSG table. The Properties
 * ordinals 0 to 14 match the cursor offsets in readEntity, the bind indexes 1 to 15 in bindValues
 * and the column order in createTable, so adding or moving a field means editing all four
 * together. Columns 1 to 11 are NOT NULL and bound without checks; only _id, url, localPath and
 * localThumbPath may be null. Dates become epoch milliseconds, booleans 1 or 0, and bytes are
 * widened to long. DbSession creates each instance with its own cloned DaoConfig.
 */
package com.synerel.vplus.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.Property;

import java.util.Date;

public class DbChatMsgDao extends de.greenrobot.dao.AbstractDao<DbChatMsg, Long> {

    public static final String TABLENAME = "DB_CHAT_MSG";

    /**
     * Properties of entity DbChatMsg.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property idProp = new Property(0, Long.class, "id", true, "_id");
        public final static Property msgIdProp = new Property(1, long.class, "msgId", false, "MSG_ID");
        public final static Property memberIdProp = new Property(2, long.class, "memberId", false, "MEMBER_ID");
        public final static Property assistantIdProp = new Property(3, long.class, "assistantId", false, "ASSISTANT_ID");
        public final static Property typeProp = new Property(4, byte.class, "type", false, "TYPE");
        public final static Property sourceProp = new Property(5, byte.class, "source", false, "SOURCE");
        public final static Property contentProp = new Property(6, String.class, "content", false, "CONTENT");
        /**
         * The TIME column holds epoch milliseconds, as written by bindValues.
         */
        public final static Property timeProp = new Property(7, Date.class, "time", false, "TIME");
        public final static Property unreadProp = new Property(8, boolean.class, "unread", false, "UNREAD");
        public final static Property statusProp = new Property(9, byte.class, "status", false, "STATUS");
        public final static Property ackProp = new Property(10, boolean.class, "ack", false, "ACK");
        public final static Property voiceLengthProp = new Property(11, int.class, "voiceLength", false, "VOICE_LENGTH");
        public final static Property urlProp = new Property(12, String.class, "url", false, "URL");
        public final static Property localPathProp = new Property(13, String.class, "localPath", false, "LOCAL_PATH");
        public final static Property localThumbPathProp = new Property(14, String.class, "localThumbPath", false, "LOCAL_THUMB_PATH");
    }

    public DbChatMsgDao(de.greenrobot.dao.internal.DaoConfig config, DbSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT, unlike DB_ASSISTANT, means SQLite never reuses the id of a deleted row,
        // so a message inserted with a null id gets a value above any id used before.
        db.execSQL("CREATE TABLE " + constraint + "\"DB_CHAT_MSG\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"MSG_ID\" INTEGER NOT NULL ," + // 1: msgId
                "\"MEMBER_ID\" INTEGER NOT NULL ," + // 2: memberId
                "\"ASSISTANT_ID\" INTEGER NOT NULL ," + // 3: assistantId
                "\"TYPE\" INTEGER NOT NULL ," + // 4: type
                "\"SOURCE\" INTEGER NOT NULL ," + // 5: source
                "\"CONTENT\" TEXT NOT NULL ," + // 6: content
                "\"TIME\" INTEGER NOT NULL ," + // 7: time
                "\"UNREAD\" INTEGER NOT NULL ," + // 8: unread
                "\"STATUS\" INTEGER NOT NULL ," + // 9: status
                "\"ACK\" INTEGER NOT NULL ," + // 10: ack
                "\"VOICE_LENGTH\" INTEGER NOT NULL ," + // 11: voiceLength
                "\"URL\" TEXT," + // 12: url
                "\"LOCAL_PATH\" TEXT," + // 13: localPath
                "\"LOCAL_THUMB_PATH\" TEXT);"); // 14: localThumbPath
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DB_CHAT_MSG\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, DbChatMsg entity) {
        // The insert statement is reused, and the three nullable text columns are skipped when
        // null; without this clear, they would keep the previous message's values.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getMsgId());
        stmt.bindLong(3, entity.getMemberId());
        stmt.bindLong(4, entity.getAssistantId());
        // bindLong widens the signed byte, so a type of (byte) 200 is stored as -56, and
        // readEntity's byte cast turns it back into the same byte.
        stmt.bindLong(5, entity.getType());
        stmt.bindLong(6, entity.getSource());
        // Android's bindString throws IllegalArgumentException for null, so content must be set;
        // the column is NOT NULL as well.
        stmt.bindString(7, entity.getContent());
        // Throws NullPointerException if time is unset; otherwise it stores the Date as
        // milliseconds since the epoch.
        stmt.bindLong(8, entity.getTime().getTime());
        stmt.bindLong(9, entity.isUnread() ? 1L: 0L);
        stmt.bindLong(10, entity.getStatus());
        // ack, like unread, is saved as 1 or 0, and any nonzero value reads back as true.
        stmt.bindLong(11, entity.isAck() ? 1L: 0L);
        // voiceLength is widened from int for binding and read back with getInt.
        stmt.bindLong(12, entity.getVoiceLength());
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(13, url);
        }
 
        String localPath = entity.getLocalPath();
        if (localPath != null) {
            stmt.bindString(14, localPath);
        }
 
        String localThumbPath = entity.getLocalThumbPath();
        if (localThumbPath != null) {
            stmt.bindString(15, localThumbPath);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL _id gives null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DbChatMsg readEntity(Cursor cursor, int offset) {
        // Columns 1 to 11 are read without isNull checks because the schema declares them NOT
        // NULL. Only _id and the last three text columns turn NULL into null. Byte fields come
        // from getShort plus a cast, and booleans are true for any nonzero value.
        DbChatMsg entity = new DbChatMsg(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // msgId
            cursor.getLong(offset + 2), // memberId
            cursor.getLong(offset + 3), // assistantId
            (byte) cursor.getShort(offset + 4), // type
            (byte) cursor.getShort(offset + 5), // source
            cursor.getString(offset + 6), // content
            new Date(cursor.getLong(offset + 7)), // time
            cursor.getShort(offset + 8) != 0, // unread
            (byte) cursor.getShort(offset + 9), // status
            cursor.getShort(offset + 10) != 0, // ack
            cursor.getInt(offset + 11), // voiceLength
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // url
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // localPath
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14) // localThumbPath
        );
        return entity;
    }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DbChatMsg entity, long rowId) {
        // Writes back the row id SQLite assigned, so a newly inserted message gets its local id.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DbChatMsg entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }
    
    @Override
    protected void readEntity(Cursor cursor, DbChatMsg entity, int offset) {
        // Refreshes an existing entity in place, with the same offsets and conversions as the
        // readEntity that constructs a new entity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMsgId(cursor.getLong(offset + 1));
        entity.setMemberId(cursor.getLong(offset + 2));
        entity.setAssistantId(cursor.getLong(offset + 3));
        entity.setType((byte) cursor.getShort(offset + 4));
        entity.setSource((byte) cursor.getShort(offset + 5));
        entity.setContent(cursor.getString(offset + 6));
        entity.setTime(new Date(cursor.getLong(offset + 7)));
        entity.setUnread(cursor.getShort(offset + 8) != 0);
        entity.setStatus((byte) cursor.getShort(offset + 9));
        entity.setAck(cursor.getShort(offset + 10) != 0);
        entity.setVoiceLength(cursor.getInt(offset + 11));
        entity.setUrl(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setLocalPath(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setLocalThumbPath(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Returning true lets greenDAO update rows of this table in place.
        return true;
    }

}
