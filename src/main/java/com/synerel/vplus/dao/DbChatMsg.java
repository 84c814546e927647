/*
 * The entity for one chat message row, read and written by DbChatMsgDao against DB_CHAT_MSG. Its
 * reference fields are id, content, time, url, localPath and localThumbPath. The DAO binds content
 * and time unconditionally, so both must be non-null before saving; the last three may be null.
 * All other fields are primitives and always have a value.
 */
package com.synerel.vplus.dao;

import java.util.Date;

public class DbChatMsg {

    /**
     * The local primary key, separate from msgId; it is null until insert, when DbChatMsgDao sets
     * it from the row id.
     */
    private Long id; // ID
    private long msgId; // 消息ID
    private long memberId; // 用户ID
    private long assistantId; // 助手ID
    /**
     * type, source and status are stored as INTEGER and read back through getShort with a byte
     * cast, so the stored number is the signed byte value: (byte) 200 is saved as -56.
     */
    private byte type; // 消息类型
    private byte source; // 消息来源
    private String content; // 消息内容
    /**
     * Persisted as epoch milliseconds via getTime; reading builds a new Date from that number.
     */
    private java.util.Date time; // 消息时间
    /**
     * unread and ack are each saved as 1 or 0, and any nonzero stored value reads back as true.
     */
    private boolean unread; // 是否未读
    private byte status; // 消息状态
    private boolean ack; // 是否已确认
    private int voiceLength; // 语音时长
    private String url; // 消息图片/语音下载地址
    private String localPath; // 图片/语音本地路径
    private String localThumbPath; // 图片缩略图本地路径

    /**
     * Leaves content and time null and the primitives at zero or false, so content and time must
     * be set before the entity reaches the DAO.
     */
    public DbChatMsg() {
    }

    /**
     * Used by DbChatMsgDao.readEntity, with arguments in column order 0 to 14.
     */
    public DbChatMsg(Long id, long msgId, long memberId, long assistantId, byte type, byte source, String content, Date time, boolean unread, byte status, boolean ack, int voiceLength, String url, String localPath, String localThumbPath) {
        this.id = id;
        this.msgId = msgId;
        this.memberId = memberId;
        this.assistantId = assistantId;
        this.type = type;
        this.source = source;
        this.content = content;
        this.time = time;
        this.unread = unread;
        this.status = status;
        this.ack = ack;
        this.voiceLength = voiceLength;
        this.url = url;
        this.localPath = localPath;
        this.localThumbPath = localThumbPath;
    }

    public Long getId() {
        return this.id;
    }

    public void setTime(java.util.Date time) {
        this.time = time;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setUnread(boolean unread) {
        this.unread = unread;
    }

    public void setType(byte type) {
        this.type = type;
    }

    public void setVoiceLength(int voiceLength) {
        this.voiceLength = voiceLength;
    }

    public void setMsgId(long msgId) {
        this.msgId = msgId;
    }

    public long getMsgId() {
        return msgId;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setAck(boolean ack) {
        this.ack = ack;
    }

    public void setSource(byte source) {
        this.source = source;
    }

    public void setMemberId(long memberId) {
        this.memberId = memberId;
    }

    public long getMemberId() {
        return memberId;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setStatus(byte status) {
        this.status = status;
    }

    public void setAssistantId(long assistantId) {
        this.assistantId = assistantId;
    }

    public long getAssistantId() {
        return assistantId;
    }

    public void setLocalThumbPath(String localThumbPath) {
        this.localThumbPath = localThumbPath;
    }

    public byte getType() {
        return type;
    }

    public byte getSource() {
        return source;
    }

    public String getContent() {
        return content;
    }

    public java.util.Date getTime() {
        return time;
    }

    public boolean isUnread() {
        return unread;
    }

    public byte getStatus() {
        return status;
    }

    public boolean isAck() {
        return ack;
    }

    public int getVoiceLength() {
        return voiceLength;
    }

    public String getUrl() {
        return url;
    }

    public String getLocalPath() {
        return localPath;
    }

    public String getLocalThumbPath() {
        return localThumbPath;
    }

}
