package com.synerel.vplus.dao;

import de.greenrobot.dao.Property;

import java.util.Date;

/**
 * Properties of entity DbChatMsg.<br/>
 * Can be used for QueryBuilder and for referencing column names.
*/
public class DbChatMsgDao$Properties {
    /**
     * Ordinals must match the column order in createTable and the cursor offsets in readEntity;
     * idProp is the only primary key.
     */
    public final static Property idProp = new Property(0, Long.class, "id", true, "_id");
    public final static Property msgIdProp = new Property(1, long.class, "msgId", false, "MSG_ID");
    public final static Property memberIdProp = new Property(2, long.class, "memberId", false, "MEMBER_ID");
    public final static Property assistantIdProp = new Property(3, long.class, "assistantId", false, "ASSISTANT_ID");
    /**
     * type, source and status are byte here though stored as INTEGER, so only values from -128 to
     * 127 read back unchanged.
     */
    public final static Property typeProp = new Property(4, byte.class, "type", false, "TYPE");
    public final static Property sourceProp = new Property(5, byte.class, "source", false, "SOURCE");
    public final static Property contentProp = new Property(6, String.class, "content", false, "CONTENT");
    public final static Property timeProp = new Property(7, Date.class, "time", false, "TIME");
    /**
     * unread and ack hold 1 or 0 in the database.
     */
    public final static Property unreadProp = new Property(8, boolean.class, "unread", false, "UNREAD");
    public final static Property statusProp = new Property(9, byte.class, "status", false, "STATUS");
    public final static Property ackProp = new Property(10, boolean.class, "ack", false, "ACK");
    public final static Property voiceLengthProp = new Property(11, int.class, "voiceLength", false, "VOICE_LENGTH");
    public final static Property urlProp = new Property(12, String.class, "url", false, "URL");
    public final static Property localPathProp = new Property(13, String.class, "localPath", false, "LOCAL_PATH");
    public final static Property localThumbPathProp = new Property(14, String.class, "localThumbPath", false, "LOCAL_THUMB_PATH");
}
