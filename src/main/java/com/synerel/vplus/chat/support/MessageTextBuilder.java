/*
 * Builds a short preview string for a chat message: an assistant nickname prefix, then either the
 * text or a fixed phrase chosen by message type. buildSummaryText swaps in a count phrase for two
 * or more messages. The notify, sound, badge and feature checks return true whatever message is
 * passed.
 */
package com.synerel.vplus.chat.support;

import android.text.TextUtils;
import android.util.Log;

import com.synerel.vplus.chat.model.ChatMessage;
import com.synerel.vplus.chat.model.SenderType;
import com.synerel.vplus.chat.model.TemplateContent;
import com.synerel.vplus.chat.utils.AssistantUtils;
import com.synerel.vplus.common.JsonUtils;
import com.synerel.vplus.dao.DbAssistant;

/**
 * 生成消息摘要文本
 *
 */
public class MessageTextBuilder {
    public static String buildMessageText(ChatMessage message) {
        StringBuilder sb = new StringBuilder();
        String prefix = "";
        // The prefix is set only for assistant senders whose record is not marked unknown, and
        // stays empty otherwise.
        if (message.sender == SenderType.Assistant) {
            DbAssistant assistant = AssistantUtils.getAssistant(message.assistantId);
            if (!assistant.getUnknown()) {
                prefix = assistant.getNickname();
            }
        }
        TemplateContent templateContent;
        // Types not listed here leave the builder empty, so the result is "".
        switch (message.type) {
            case Text:
                // Only text adds a colon, and only when there is a prefix. The other types join
                // the prefix directly, so a nickname X gives "X发来一张图片".
                sb.append(TextUtils.isEmpty(prefix) ? "" : prefix + ":").append(message.content);
                break;
            case Image:
                sb.append(prefix).append("发来一张图片");
                break;
            case Audio:
                sb.append(prefix).append("发来一段语音");
                break;
            case Video:
                sb.append(prefix).append("发来一个视频");
                break;
            case Link:
                sb.append(prefix).append("发来一个链接");
                break;
            case Location:
                sb.append(prefix).append("发来一个位置");
                break;
            case Articles:
                sb.append(prefix).append("发来一个图文消息");
                break;
            case Template:
                // A body that fails to parse is logged and handled like a null result, which falls
                // back to the generic template phrase.
                try {
                    templateContent = JsonUtils.fromJson(message.content, TemplateContent.class);
                } catch (Exception e) {
                    Log.e("NotificationSettings", "parse Template body error", e);
                    templateContent = null;
                }

                if (templateContent != null) {
                    long templateId = templateContent.templateId;
                    // Template id 11006 gets a fixed label. Other templates use their title, and
                    // neither adds the sender prefix.
                    if (11006==templateId){
                        sb.append("天气预报");
                    }else{
                        sb.append(templateContent.title);
                    }
                } else {
                    sb.append(prefix).append("发来一个模板消息");
                }

                break;
            }

        return sb.toString();
    }

    public static boolean shouldNotify(ChatMessage message) {
        return true;
    }

    public static boolean shouldPlaySound(ChatMessage message) {
        return true;
    }

    public static boolean shouldShowBadge(ChatMessage message) {
        return true;
    }

    public static String buildSummaryText(ChatMessage message, int count) {
        // Any count below 2, including 0 or a negative count, gives the single-message text. A
        // count of 3 gives "助理发来3条消息".
        if (count < 2) {
            return buildMessageText(message);
        }
        return String.format("助理发来%d条消息", count);
    }

    public static boolean isFeatureEnabled() {
        return true;
    }
}
