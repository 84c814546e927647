/*
 * Converts ChatMessage objects to DbChatMsg rows and back through the DAO. Writes go through toDb.
 * Loads start from query(), limited to the current member and the displayable types, and convert
 * rows with toMessages. Enums are stored by ordinal, so both conversions rely on a fixed constant
 * order.
 */
package com.synerel.vplus.chat.store;

import com.synerel.vplus.chat.event.ChatMsgChangedEvent;
import com.synerel.vplus.chat.model.ChatMessage;
import com.synerel.vplus.chat.model.MessageStatus;
import com.synerel.vplus.chat.model.MessageType;
import com.synerel.vplus.chat.model.SenderType;
import com.synerel.vplus.common.DaoManager;
import com.synerel.vplus.dao.DbChatMsg;
import com.synerel.vplus.dao.DbChatMsgDao;
import com.synerel.vplus.session.UserManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import de.greenrobot.dao.query.QueryBuilder;

import org.greenrobot.eventbus.EventBus;

/**
 * Chat messages of the current member in DB_CHAT_MSG. Loads return only displayable kinds.
 */
public class ChatMsgStore {

    private static DbChatMsgDao dao() {
        return DaoManager.getChatMsgDao();
    }

    /**
     * Returns the key the DAO assigns. toDb passes a null id when message.id is 0, so the row gets
     * a new key.
     */
    public static long insert(ChatMessage message) {
        return dao().insert(toDb(message));
    }

    public static void update(ChatMessage message) {
        // An unsaved message is inserted through trySave, which logs and swallows a failure. In
        // that case id stays 0, and the event below still carries 0.
        if (message.id == 0) {
            message.trySave();
        } else {
            dao().update(toDb(message));
        }
        EventBus.getDefault().post(new ChatMsgChangedEvent(message.id));
    }

    /**
     * Up to limit messages older than beforeId (all when null), newest first.
     */
    public static List<ChatMessage> loadMessagesDesc(int limit, Long beforeId) {
        QueryBuilder<DbChatMsg> query = query();
        if (beforeId != null) {
            // Example: beforeId 100 with limit 20 returns ids 99 downward, at most 20 of them.
            // Passing the smallest loaded id pages further back.
            query.where(DbChatMsgDao.Properties.idProp.lt(beforeId));
        }
        // Ordering comes before the limit, so the page holds the newest matching rows.
        return toMessages(query.orderDesc(DbChatMsgDao.Properties.idProp).limit(limit).list());
    }

    /**
     * All messages newer than afterId (all when null), oldest first.
     */
    public static List<ChatMessage> loadMessagesAsc(Long afterId) {
        QueryBuilder<DbChatMsg> query = query();
        if (afterId != null) {
            // Strictly greater, so afterId itself is not returned again.
            query.where(DbChatMsgDao.Properties.idProp.gt(afterId));
        }
        return toMessages(query.orderAsc(DbChatMsgDao.Properties.idProp).list());
    }

    /**
     * Resets the unread count; UNREAD is kept, as it marks voice not yet played.
     */
    public static void markAllAsRead() {
        ChatUnreadCountStore.reset();
    }

    private static QueryBuilder<DbChatMsg> query() {
        // Rows are limited to the current profile's memberId, read on each call. They are also
        // limited to type ordinals 0, 1, 2, 5, 6 and 7, which skips Video, Link and Event.
        return dao().queryBuilder().where(
                DbChatMsgDao.Properties.memberIdProp.eq(UserManager.getInstance().getProfile().memberId),
                DbChatMsgDao.Properties.typeProp.in(code(MessageType.Text), code(MessageType.Image),
                        code(MessageType.Audio), code(MessageType.Location), code(MessageType.Articles),
                        code(MessageType.Template)));
    }

    private static byte code(Enum<?> value) {
        // The ordinal is narrowed to a byte; the enums here have at most nine constants.
        return (byte) value.ordinal();
    }

    private static DbChatMsg toDb(ChatMessage m) {
        // read is stored negated as UNREAD, sent is stored as the ack flag, and progress is not
        // stored.
        return new DbChatMsg(m.id == 0 ? null : m.id, m.msgId, m.memberId, m.assistantId, code(m.type),
                code(m.sender), m.content, new Date(m.timestamp), !m.read, code(m.status), m.sent,
                m.voiceLength, m.url, m.localPath, m.thumbPath);
    }

    private static List<ChatMessage> toMessages(List<DbChatMsg> rows) {
        List<ChatMessage> messages = new ArrayList<>();
        for (DbChatMsg row : rows) {
            ChatMessage m = new ChatMessage();
            m.id = row.getId();
            m.msgId = row.getMsgId();
            m.memberId = row.getMemberId();
            m.assistantId = row.getAssistantId();
            // Each stored byte indexes values() directly, so a byte outside the enum's range
            // throws ArrayIndexOutOfBoundsException.
            m.type = MessageType.values()[row.getType()];
            m.sender = SenderType.values()[row.getSource()];
            m.content = row.getContent();
            m.timestamp = row.getTime().getTime();
            m.read = !row.isUnread();
            m.status = MessageStatus.values()[row.getStatus()];
            m.sent = row.isAck();
            m.voiceLength = row.getVoiceLength();
            m.url = row.getUrl();
            m.localPath = row.getLocalPath();
            m.thumbPath = row.getLocalThumbPath();
            messages.add(m);
        }
        return messages;
    }
}
