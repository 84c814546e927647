/*
 * Turns an incoming Hyphenate text message into the app's ChatMessage, or into null when the
 * message can't be used. convertMessage copies the ids, sender, text and time from the message and
 * its attributes. applyMessageType then resets the per-message state and picks the type from the
 * msgType attribute. For non-text types, the text body carries a JSON or raw payload that is
 * checked or parsed before it goes back into content or url. Unknown, malformed, link and video
 * messages all give null, so callers must check the result.
 */
package com.synerel.vplus.chat;

import android.util.Log;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.synerel.vplus.chat.model.ArticleItem;
import com.synerel.vplus.chat.model.ChatMessage;
import com.synerel.vplus.chat.model.ImageContent;
import com.synerel.vplus.chat.model.SenderType;
import com.synerel.vplus.chat.model.TemplateContent;
import com.synerel.vplus.chat.utils.ChatImageUtils;
import com.synerel.vplus.common.JsonUtils;
import com.synerel.vplus.common.UrlConfig;

import java.util.List;

final class ChatMsgConverter {
    static ChatMessage convertMessage(EMMessage message) {
        if (message == null || message.getType() != EMMessage.Type.TXT)
            return null;
        ChatMessage result = new ChatMessage();
        // A missing "msgId" attribute gives msgId 0.
        result.msgId = message.getLongAttribute("msgId", 0);
        // Recipient and sender ids use different offsets; see the two parse methods below.
        result.memberId = parseToUserId(message.getTo());
        result.assistantId = parseFromUserId(message.getUserName());
        // A missing msgSource attribute counts as a system message.
        result.sender = parseMessageSource(message.getStringAttribute("msgSource", "SYS"));
        result.content = ((EMTextMessageBody) message.getBody()).getMessage();
        result.timestamp = message.getMsgTime();
        // A missing msgType becomes "", which falls to the default case and drops the message.
        return applyMessageType(message.getStringAttribute("msgType", ""), result);
    }

    /**
     * Clears the delivery, media and progress fields before the type is chosen. Every accepted
     * message therefore starts unread, unsent and SENT, with no url or paths.
     */
    private static ChatMessage applyMessageType(String type, ChatMessage message) {
        message.read = false;
        message.sent = false;
        message.progress = 0;
        message.voiceLength = 0;
        message.url = null;
        message.localPath = null;
        message.thumbPath = null;
        message.status = com.synerel.vplus.chat.model.MessageStatus.SENT;
        if ("TEXT".equals(type)) {
            message.type = com.synerel.vplus.chat.model.MessageType.Text;
            return message;
        }

        // For non-text types the body is a payload and not display text. It moves out of content,
        // and only types that need it copy it back.
        String body = message.content;
        message.content = "";
        switch (type) {
            case "IMAGE":
                message.type = com.synerel.vplus.chat.model.MessageType.Image;
                ImageContent image = JsonUtils.fromJson(body, ImageContent.class);
                if (image == null) {
                    Log.e("ChatMsgConverter", "invalid imgUrl msg format");
                    return null;
                }
                message.url = image.url;
                // A relative media path gets the web base URL in front, so "/media/a.jpg" becomes
                // base + "/media/a.jpg". Absolute URLs are kept as they are.
                if(message.url.startsWith("/media/")){
                    message.url = UrlConfig.getWebBaseUrl() + message.url;
                }
                // Local file paths come from the final absolute URL, so they are computed after
                // the prefix step.
                message.localPath = ChatImageUtils.originalFilePath(message.url);
                message.thumbPath = ChatImageUtils.thumbnailFilePath(message.url);
                return message;
            case "LOCATION":
                message.type = com.synerel.vplus.chat.model.MessageType.Location;
                message.content = body;
                return message;
            case "LINK":
                message.type = com.synerel.vplus.chat.model.MessageType.Link;
                break;
            case "VIDEO":
                message.type = com.synerel.vplus.chat.model.MessageType.Video;
                break;
            case "AUDIO":
                message.type = com.synerel.vplus.chat.model.MessageType.Audio;
                // Audio reuses the ImageContent shape and also reads its length field as the voice
                // length.
                ImageContent audio = JsonUtils.fromJson(body, ImageContent.class);
                if (audio == null) {
                    Log.e("ChatMsgConverter", "invalid audio msg format");
                    return null;
                }
                message.url = audio.url;
                message.voiceLength = audio.length;
                if(message.url.startsWith("/media/")){
                    message.url = UrlConfig.getWebBaseUrl() + message.url;
                }
                message.localPath = ChatImageUtils.originalFilePath(message.url);
                message.thumbPath = ChatImageUtils.thumbnailFilePath(message.url);
                return message;
            case "TEMPLATE":
                message.type = com.synerel.vplus.chat.model.MessageType.Template;
                // Valid means the body parses to a non-null template.
                if (isValidTemplate(body)) {
                    message.content = body;
                } else {
                    return null;
                }
                return message;
            case "ARTICLES":
                message.type = com.synerel.vplus.chat.model.MessageType.Articles;
                if (isValidArticles(body)) {
                    message.content = body;
                } else {
                    Log.w("ChatMsgConverter", "invalid articles msg format: " + body);
                    return null;
                }
                return message;
            case "EVENT":
                message.type = com.synerel.vplus.chat.model.MessageType.Event;
                message.content = body;
                return message;
            default:
                // Any type not listed here is dropped.
                return null;
        }

        // link and video messages are dropped
        return null;
    }

    // hx user ids carry a fixed offset; "admin" maps to 0
    private static long parseFromUserId(String hxUserId) {
        long userId = 0;
        if (!"admin".equals(hxUserId)) {
            try {
                // Example: "1010000000000042" gives 42. Non-numeric or null ids are logged and
                // give 0.
                userId = Long.parseLong(hxUserId) - 1010000000000000L;
            } catch (Exception e) {
                Log.e("ChatMsgConverter", String.format("invalid hxUserId %s", hxUserId));
            }
        }
        return userId;
    }

    /**
     * Recipient ids use a smaller offset, so "1000000000000007" gives 7. Parse failures, including
     * null, are logged and give 0.
     */
    private static long parseToUserId(String hxUserId) {
        long userId = 0;
        try {
            userId = Long.parseLong(hxUserId) - 1000000000000000L;
        } catch (Exception e) {
            Log.e("ChatMsgConverter", String.format("invalid hxUserId %s", hxUserId));
        }
        return userId;
    }

    /**
     * A parse exception counts as invalid and is logged with the body, so it never reaches the
     * caller.
     */
    private static boolean isValidTemplate(String content) {
        try {
            return JsonUtils.fromJson(content, TemplateContent.class) != null;
        } catch (Exception e) {
            Log.w("ChatMsgConverter", "invalid template msg format: " + content, e);
            return false;
        }
    }

    /**
     * An empty array is also rejected, so an articles message always holds at least one item.
     */
    private static boolean isValidArticles(String content) {
        List<ArticleItem> list = JsonUtils.fromJson(content, new ArticleListType());
        return list != null && list.size() > 0;
    }

    /**
     * Unrecognised sources fall back to System, the same as the "SYS" default.
     */
    private static SenderType parseMessageSource(String source) {
        SenderType senderType;
        switch (source) {
            case "SYS":
                senderType = SenderType.System;
                break;
            case "KF":
                senderType = SenderType.Assistant;
                break;
            case "MEMBER":
                senderType = SenderType.Member;
                break;
            default:
                senderType = SenderType.System;
                break;
        }
        return senderType;
    }
}
