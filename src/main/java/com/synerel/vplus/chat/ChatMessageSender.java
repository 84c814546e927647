/*
 * Builds outgoing chat messages, saves them locally and posts them to the send endpoint as form
 * requests. Each send method creates a ChatMessage in SENDING state, stores it through
 * saveAndNotify and then fires the request for its type; resendMessage repeats only the request
 * step for a stored message. Image and audio uploads attach the file at localPath and report
 * progress through UploadProgressListener. SendResultCallback records the server's answer on the
 * same message object.
 */
package com.synerel.vplus.chat;

import android.util.Log;

import com.synerel.vplus.base.BaseEntity;
import com.synerel.vplus.chat.event.RefreshChatMsgListEvent;
import com.synerel.vplus.chat.model.ChatMessage;
import com.synerel.vplus.chat.model.LocationContent;
import com.synerel.vplus.chat.model.MessageStatus;
import com.synerel.vplus.chat.model.MessageType;
import com.synerel.vplus.chat.model.SenderType;
import com.synerel.vplus.chat.model.ImageContent;
import com.synerel.vplus.common.JsonUtils;
import com.synerel.vplus.common.UrlConfig;
import com.synerel.vplus.http.FormPart;
import com.synerel.vplus.http.HttpRequest;
import com.synerel.vplus.http.JsonCallback;
import com.synerel.vplus.session.UserManager;

import java.io.File;

import okhttp3.MediaType;

public class ChatMessageSender {

    /**
     * Fills the fields shared by every outgoing message: the logged-in member's id, assistantId 0,
     * sender Member, SENDING status, unread, not yet sent, and the current time. getProfile() must
     * return a profile here, because its memberId is read directly.
     */
    private static ChatMessage createMessage(MessageType type, String content) {
        ChatMessage message = new ChatMessage();
        message.memberId = UserManager.getInstance().getProfile().memberId;
        message.assistantId = 0;

        message.sent = false;
        message.sender = SenderType.Member;
        message.type = type;
        message.content = content;
        message.status = MessageStatus.SENDING;
        message.read = false;
        message.timestamp = System.currentTimeMillis();
        return message;
    }

    static void resendMessage(ChatMessage message) {
        // Re-sends the same ChatMessage object, so the send callback updates that object and
        // writes it through ChatMsgStore.update; nothing is saved beforehand.
        switch (message.type) {
            case Text:
                sendTextRequest(message);
                break;
            case Image:
                sendImageRequest(message);
                break;
            case Audio:
                sendAudioRequest(message);
                break;
            case Location:
                // Coordinates are recovered by parsing the JSON content that sendLocation stored,
                // then narrowed to float for the request.
                LocationContent content = JsonUtils.fromJson(message.content, LocationContent.class);
                sendLocationRequest(message, content.latitude.floatValue(), content.longitude.floatValue(), content.label);
                break;
            // Other types only log an error; nothing on the message changes.
            default:
                Log.e("ChatMsgSender", "can not resend message of this type");
                break;
        }
    }

    private static void sendLocationRequest(ChatMessage message, float latitude, float longitude, String label) {

        // The same coordinates are sent twice: once as longitude and latitude, and once as
        // locationX and locationY, where X carries the latitude and Y the longitude.
        HttpRequest.post(UrlConfig.SEND_MSG_URL)
                .addParam("msgType", "location")
                .addParam("longitude", String.valueOf(longitude))
                .addParam("latitude", String.valueOf(latitude))
                .addParam("locationX", String.valueOf(latitude))
                .addParam("locationY", String.valueOf(longitude))
                .addParam("label", label)
                .execute(buildSendCallback(message));

    }

    public static void sendTextMessage(String text) {
        ChatMessage message = createMessage(MessageType.Text, text);
        saveAndNotify(message);

        sendTextRequest(message);
    }

    static void sendAudioMessage(String voicePath, int seconds) {
        ChatMessage message = createMessage(MessageType.Audio, "");
        // For audio, voiceLength carries the recording length in seconds. The content is empty and
        // the file is taken from localPath.
        message.voiceLength = seconds;
        message.localPath = voicePath;
        saveAndNotify(message);

        sendAudioRequest(message);
    }

    /**
     * content stores the local path as JSON through ImageContent. thumbPath is kept in its own
     * field.
     */
    static void sendImageMessage(String imagePath, String thumbPath) {
        ImageContent image = new ImageContent();
        image.url = imagePath;
        String content = JsonUtils.toJson(image);
        ChatMessage message = createMessage(MessageType.Image, content);
        message.localPath = imagePath;
        message.thumbPath = thumbPath;
        saveAndNotify(message);

        sendImageRequest(message);
    }

    static void notifyChatChanged() {
        org.greenrobot.eventbus.EventBus.getDefault().postSticky(new RefreshChatMsgListEvent());
    }

    private static void sendTextRequest(ChatMessage message) {

        HttpRequest.post(UrlConfig.SEND_MSG_URL)
                .addParam("msgType", "text")
                .addParam("content", message.content)
                .execute(buildSendCallback(message));
    }

    //发送事件信息
    public static void sendEventMessage(String key) {
        // Event messages are never saved locally or tracked, and the reply goes to
        // EventReplyCallback typed as BaseEntity.
        HttpRequest.post(UrlConfig.SEND_MSG_URL)
                .addParam("msgType", "event")
                .addParam("event", "click")
                .addParam("key", key)
                .execute(new EventReplyCallback(BaseEntity.class));
    }

    private static void sendImageRequest(ChatMessage message) {
        // Image uploads always declare image/jpeg and use the part name mediaFile, the same part
        // name the audio upload uses.
        FormPart formPart = new FormPart(new File(message.localPath), "mediaFile", MediaType
                .parse("image/jpeg"));
        HttpRequest.post(UrlConfig.SEND_MSG_URL)
                .addParam("msgType", "image")
                .addPart(formPart)
                .setBodyWrapper(buildProgressListener(message))
                .execute(buildSendCallback(message));
    }

    private static void sendAudioRequest(ChatMessage message) {
        // Audio is declared as audio/amr, and the request names its type voice rather than audio.
        FormPart formPart = new FormPart(new File(message.localPath), "mediaFile", MediaType.parse("audio/amr"));

        HttpRequest.post(UrlConfig.SEND_MSG_URL)
                .addParam("msgType", "voice")
                .addPart(formPart)
                .setBodyWrapper(buildProgressListener(message))
                .execute(buildSendCallback(message));
    }

    /**
     * Each upload gets its own listener bound to its message, so the progress events it posts
     * carry that message's local id.
     */
    private static lib.net.wrap.core.wrapper.BodyWrapper buildProgressListener(ChatMessage message) {
        return new UploadProgressListener(message);
    }

    private static JsonCallback<SendResponse> buildSendCallback(ChatMessage message) {
        return new SendResultCallback(SendResponse.class, message);
    }

    /**
     * Only a successful save posts a RefreshChatMsgListEvent. The request is sent whether or not the
     * save succeeds.
     */
    private static void saveAndNotify(ChatMessage message) {
        if (message.trySave()){
            notifyChatChanged();
        }
    }

    /**
     * The label and coordinates are stored as JSON content for display and resend, while this
     * first request is given the float values directly.
     */
    static void sendLocation(float latitude, float longitude, String label) {
        LocationContent content = new LocationContent();
        content.label = label;
        content.latitude = latitude;
        content.longitude = longitude;
        ChatMessage message = createMessage(MessageType.Location, JsonUtils.toJson(content));
        saveAndNotify(message);
        sendLocationRequest(message, latitude, longitude, label);
    }
}
