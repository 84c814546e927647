/*
 * A plain entity for one assistant row: an id, a nickname, an avatar id and URL, and an unknown
 * flag, which DbAssistantDao reads from and writes to DB_ASSISTANT. Every field is boxed, so any
 * of them may be null; null values are stored as SQL NULL and read back as null.
 */
package com.synerel.vplus.dao;

public class DbAssistant {

    /**
     * Primary key; it is null before the first insert, and updateKeyAfterInsert then sets it to
     * the row id SQLite assigned.
     */
    private Long id; // 助手ID
    private String nickname; // 昵称
    private String avatarId; // 头像ID
    private String avatarUrl; // 头像地址
    private Boolean unknown; // 是否未知助手

    public DbAssistant() {
    }

    public DbAssistant(Long id) {
        this.id = id;
    }

    /**
     * Used by DbAssistantDao.readEntity, with arguments in column order 0 to 4.
     */
    public DbAssistant(Long id, String nickname, String avatarId, String avatarUrl, Boolean unknown) {
        this.id = id;
        this.nickname = nickname;
        this.avatarId = avatarId;
        this.avatarUrl = avatarUrl;
        this.unknown = unknown;
    }

    public Long getId() {
        return this.id;
    }

    public void setUnknown(Boolean unknown) {
        this.unknown = unknown;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getNickname() {
        return this.nickname;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setAvatarId(String avatarId) {
        this.avatarId = avatarId;
    }

    public String getAvatarId() {
        return avatarId;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public Boolean getUnknown() {
        return unknown;
    }

}
