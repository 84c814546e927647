package com.synerel.vplus.dao;

import de.greenrobot.dao.Property;

/**
 * Properties of entity DbAssistant.<br/>
 * Can be used for QueryBuilder and for referencing column names.
*/
public class DbAssistantDao$Properties {
    /**
     * Ordinals must match the column order in createTable and the offsets in readEntity; only _id
     * is marked as primary key.
     */
    public final static Property idProp = new Property(0, Long.class, "id", true, "_id");
    public final static Property nicknameProp = new Property(1, String.class, "nickname", false, "NICKNAME");
    public final static Property avatarIdProp = new Property(2, String.class, "avatarId", false, "AVATAR_ID");
    public final static Property avatarUrlProp = new Property(3, String.class, "avatarUrl", false, "AVATAR_URL");
    public final static Property unknownProp = new Property(4, Boolean.class, "unknown", false, "UNKNOWN");
}
